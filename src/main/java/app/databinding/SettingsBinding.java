/*
 * Binds the settings screen, which has no variables or binding expressions. It only maps the views
 * and hands three background views and the included toolbar to the base class. The single dirty
 * bit keeps the binding lifecycle working: the constructor and invalidateAll set it and queue a
 * rebind, and executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cytario.space.fast.R;

import layout.IncludedToolbarBinding;

public final class SettingsBinding extends SettingsBindingBase {
    /**
     * All eleven ids take slots 1 to 11, and slot 0 is the root found by tag, for 12 slots in all.
     */
    public static final SparseIntArray VIEW_INDEX_MAP;

    public long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseintarray = new SparseIntArray();
        VIEW_INDEX_MAP = sparseintarray;

        sparseintarray.put(R.id.ssb_toolbar, 1);
        sparseintarray.put(R.id.setting_img, 2);
        sparseintarray.put(R.id.rate_bg, 3);
        sparseintarray.put(R.id.rate_img, 4);
        sparseintarray.put(R.id.rate_jiantou, 5);
        sparseintarray.put(R.id.share_bg, 6);
        sparseintarray.put(R.id.share_img, 7);
        sparseintarray.put(R.id.share_jiantou, 8);
        sparseintarray.put(R.id.about_bg, 9);
        sparseintarray.put(R.id.about_img, 10);
        sparseintarray.put(R.id.about_jiantou, 11);
    }

    public SettingsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, VIEW_INDEX_MAP));
    }

    // the layout's views are mapped once and handed to the base binding
    private SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A missing toolbar include gives a null toolbarBinding.
        super(bindingComponent, root, (View) bindings[9],
                (View) bindings[3],
                (View) bindings[6],
                bindings[1] != null ? IncludedToolbarBinding.bind((View) bindings[1]) : null);

        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        synchronized (this) {
            // 0x1 is the only bit in use; it keeps hasPendingBindings true until the first
            // executeBindings runs.
            mDirtyFlags = 0x1L;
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
    public final void executeBindings() {
        synchronized (this) {
            // There is nothing to draw, so clearing the flag is all that a pass does.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // This layout has no observables, so no change is ever reported.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables.
        return false;
    }
}
