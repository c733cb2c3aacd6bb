/*
 * Binds the server list screen's summary views to one GratisList entry, showing its ping, flag,
 * group name and checked state. The RecyclerView, the selection view and the toolbar are only
 * handed to the base class. setGratisList marks bit 0x1, and the constructor and invalidateAll
 * mark bit 0x2. executeBindings clears both bits under the lock and redraws from the current
 * entry.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.cytario.space.fast.BR;
import com.cytario.space.fast.R;
import com.cytario.space.fast.http.model.GratisList;

import app.speedtest.ui.CytaRioUtils;
import layout.IncludedToolbarBinding;

public final class ServerListBinding extends ServerItemBindingBase {
    /**
     * Supplies slots 5 to 9 for id-only views, while slots 0 to 4 are found by tag, giving 10 in
     * all. selectionView comes from slot 7, the node_info_ssb view.
     */
    public static final SparseIntArray VIEW_INDEX_MAP;

    public long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseintarray = new SparseIntArray();
        VIEW_INDEX_MAP = sparseintarray;

        sparseintarray.put(R.id.ssb_toolbar, 5);
        sparseintarray.put(R.id.node_title_ssb, 6);
        sparseintarray.put(R.id.node_info_ssb, 7);
        sparseintarray.put(R.id.server_title_ssb, 8);
        sparseintarray.put(R.id.recyclerView, 9);
    }

    public ServerListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, VIEW_INDEX_MAP));
    }

    // the layout's views are mapped once and handed to the base binding
    private ServerListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A missing toolbar include yields a null toolbarBinding instead of binding a null view.
        super(bindingComponent, root, (TextView) bindings[4],
                (ImageView) bindings[1],
                (View) bindings[7],
                (TextView) bindings[3],
                (ImageView) bindings[2],
                (RecyclerView) bindings[9],
                bindings[5] != null ? IncludedToolbarBinding.bind((View) bindings[5]) : null);

        ((ConstraintLayout) bindings[0]).setTag(null);
        this.pingText.setTag(null);
        this.flagImage.setTag(null);
        this.groupNameText.setTag(null);
        this.checkImage.setTag(null);
        setRootTag(root);
        synchronized (this) {
            // Bit 0x2 forces the first pass to run with no entry, which leaves the null defaults
            // on screen.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void setGratisList(GratisList GratisList) {
        this.mGratisList = GratisList;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // This binding's property listeners learn that the entry changed before the rebind is
        // queued.
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared in one locked step, so a setGratisList call during the
        // redraw queues a fresh pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // These are the values shown for a null entry: a ping of 0.0, null flag code and name, and
        // the unchecked icon.
        float gratisListPingValue = 0.0F;
        Drawable checkImageDrawable = null;
        java.lang.String gratisListGetServerCouAbbr = null;
        java.lang.String gratisListGetGroupName = null;
        boolean gratisListIsChecked = false;

        GratisList GratisList = this.mGratisList;

        if ((dirtyFlags & 0x3L) != 0) {

            if (GratisList != null) {
                // read gratisList.serverCouAbbr
                gratisListGetServerCouAbbr = GratisList.getServerCouAbbr();
                // read gratisList.groupName
                gratisListGetGroupName = GratisList.getGroupName();
                // read gratisList.pingValue
                gratisListPingValue = GratisList.getPingValue();
                // read gratisList.checked
                gratisListIsChecked = GratisList.isChecked();
            }

            if ((dirtyFlags & 0x3L) != 0) {
                // true selects vector_drawable_wancheng; false selects vector_drawable_weigouxuan,
                // which a null entry also gets.
                if (gratisListIsChecked) {
                    dirtyFlags |= 0x8L;
                    // read getDrawable(checkImage.getContext(), R.drawable.vector_drawable_wancheng)
                    checkImageDrawable = AppCompatResources.getDrawable(this.checkImage.getContext(), R.drawable.vector_drawable_wancheng);
                } else {
                    dirtyFlags |= 0x4L;
                    // read getDrawable(checkImage.getContext(), R.drawable.vector_drawable_weigouxuan)
                    checkImageDrawable = AppCompatResources.getDrawable(this.checkImage.getContext(), R.drawable.vector_drawable_weigouxuan);
                }
            }
        }

        // CytaRioUtils decides how the ping float and the country code are shown; the group name
        // and icon are set directly.
        if ((dirtyFlags & 0x3L) != 0) {
            CytaRioUtils.setDelayText(this.pingText, gratisListPingValue);
            CytaRioUtils.setFlagImage(this.flagImage, gratisListGetServerCouAbbr);
            TextViewBindingAdapter.setText(this.groupNameText, gratisListGetGroupName);
            this.checkImage.setImageDrawable(checkImageDrawable);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // No observable is registered, so there is no field change to act on.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false so the caller knows the variable was not taken. A
        // non-GratisList value passed with this id fails the cast.
        if (BR.GratisList == variableId) {
            setGratisList((GratisList) variable);
            return true;
        }
        return false;
    }
}
