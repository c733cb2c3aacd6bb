/*
 * Binds the ad layout without media: the constructor finds the icon, title, body and
 * call-to-action views by id, hands them to NativeAdBaseBinding and schedules one pass.
 * setVariable accepts no variable and onFieldChange handles nothing, so dirtyBits is the only
 * state it tracks.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the native ad layout without media; it has no bound expressions, so executeBindings
 * only clears the dirty state.
 */
public final class NativeAdBinding extends NativeAdBaseBinding  {

    /**
     * Slots 1 to 4 receive the views found by these ids; slot 0 is the root.
     */
    public static final SparseIntArray viewIdsMap;
    public long dirtyBits;

    static {
        viewIdsMap = new SparseIntArray();
        viewIdsMap.put(com.cytario.space.fast.R.id.ad_icon, 1);
        viewIdsMap.put(com.cytario.space.fast.R.id.ad_title, 2);
        viewIdsMap.put(com.cytario.space.fast.R.id.ad_body, 3);
        viewIdsMap.put(com.cytario.space.fast.R.id.ad_call_to_action, 4);
    }
    public NativeAdBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root at 0 and the four ids from viewIdsMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdsMap));
    }

    private NativeAdBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the base constructor's order: body from 3, call-to-action from 4, icon from
        // 1, title from 2.
        super(bindingComponent, root
            , (android.widget.TextView) bindings[3]
            , (com.hjq.shape.view.ShapeTextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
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
            // Setting 1 makes hasPendingBindings return true until the scheduled pass clears it.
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
