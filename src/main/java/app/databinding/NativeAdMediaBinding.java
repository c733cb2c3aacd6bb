package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the native ad layout with media; it has no bound expressions, so executeBindings
 * only clears the dirty state.
 */
public final class NativeAdMediaBinding extends MediaAdBaseBinding  {

    public static final SparseIntArray viewIdsMap;
    public long dirtyBits;

    static {
        viewIdsMap = new SparseIntArray();
        // Slot 0 is the root NativeAdView and is not in this map.
        viewIdsMap.put(com.cytario.space.fast.R.id.ad_media_card, 1);
        viewIdsMap.put(com.cytario.space.fast.R.id.ad_media, 2);
        viewIdsMap.put(com.cytario.space.fast.R.id.info_lay, 3);
        viewIdsMap.put(com.cytario.space.fast.R.id.ad_icon, 4);
        viewIdsMap.put(com.cytario.space.fast.R.id.ad_title, 5);
        viewIdsMap.put(com.cytario.space.fast.R.id.ad_body, 6);
        viewIdsMap.put(com.cytario.space.fast.R.id.ad_call_to_action, 7);
    }
    public NativeAdMediaBinding(DataBindingComponent bindingComponent, View root) {
        // 8 slots: the root at 0 plus the seven mapped ids in slots 1 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIdsMap));
    }

    private NativeAdMediaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.TextView) bindings[6]
            , (com.hjq.shape.view.ShapeTextView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (com.google.android.gms.ads.nativead.MediaView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.dirtyBits = -1L;
        ((com.google.android.gms.ads.nativead.NativeAdView) bindings[0]).setTag(null);
        setRootTag(root);
        synchronized(this) {
            // Marks one pending pass so the first requestRebind call runs executeBindings once.
            dirtyBits = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyBits != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is bound, so a pass only clears the flags and hasPendingBindings then returns false.
        synchronized(this) {
            dirtyBits = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyBits = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }
}
