/*
 * Binds one list row to a GratisList entry, showing its ping, country flag, group name and a
 * checked or unchecked icon. setGratisList stores the entry and marks bit 0x1, while the
 * constructor and invalidateAll mark bit 0x2. executeBindings takes and clears both bits under the
 * lock and redraws from whichever entry is current. No observable fields are registered, so edits
 * made inside an existing entry show only after setGratisList or invalidateAll is called again.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cytario.space.fast.BR;
import com.cytario.space.fast.R;
import com.cytario.space.fast.http.model.GratisList;

import app.speedtest.ui.CytaRioUtils;

public final class ItemBinding extends ItemBindingBase {
    public long mDirtyFlags = -1L;

    public ItemBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots and no id map: every bound view here is located through its layout tag, at
        // indices 0 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    // the layout's views are mapped once and handed to the base binding
    private ItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3, 1, 4 and 2 feed pingText, flagImage, checkImage and nameText, and slot 0 is the
        // ConstraintLayout root.
        super(bindingComponent, root, (TextView) bindings[3],
                (ImageView) bindings[1],
                (ImageView) bindings[4],
                (TextView) bindings[2]);

        this.pingText.setTag(null);
        this.flagImage.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.checkImage.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        synchronized (this) {
            // Bit 0x2 makes the first pass fill the row even if no entry has been set, using the
            // defaults in executeBindings.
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
        this.gratisList = GratisList;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // This binding's property listeners learn that the entry changed before the redraw is
        // queued.
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // These are the values shown for a null entry: a ping of 0.0, null flag code and name, and
        // the unchecked icon.
        float gratisListPingValue = 0.0F;
        java.lang.String gratisListGetServerCouAbbr = null;
        Drawable checkImageDrawable = null;
        java.lang.String gratisListGetGroupName = null;
        boolean gratisListIsChecked = false;

        GratisList GratisList = this.gratisList;

        // Either bit re-reads all four values together; no single field is refreshed on its own.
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
                // isChecked picks between the two vector drawables. AppCompatResources resolves
                // vector drawables on older platform versions too.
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

        // The ping text and flag image are produced by CytaRioUtils helpers, which decide how the
        // float and the country code are displayed.
        if ((dirtyFlags & 0x3L) != 0) {
            CytaRioUtils.setDelayText(this.pingText, gratisListPingValue);
            CytaRioUtils.setFlagImage(this.flagImage, gratisListGetServerCouAbbr);
            this.checkImage.setImageDrawable(checkImageDrawable);
            TextViewBindingAdapter.setText(this.nameText, gratisListGetGroupName);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // No field is registered for observation in this binding, so there is no change to report.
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
        // Any other variable id returns false, so the caller knows the value was not taken.
        if (BR.GratisList == variableId) {
            setGratisList((GratisList) variable);
            return true;
        }
        return false;
    }
}
