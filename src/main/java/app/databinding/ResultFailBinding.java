/*
 * Binds the failure-result layout. mapBindings fills ten slots, and the constructor gives the
 * containers, both buttons and the toolbar binding to ResultFailBaseBinding. A single dirty bit
 * tracks the pending pass, which only clears it, since no variables or observed fields exist.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;

import layout.IncludedToolbarBinding;

public final class ResultFailBinding extends ResultFailBaseBinding {

  /**
   * Ids fill slots 1 to 9 of the ten that mapBindings allocates; slot 0 is the root.
   */
  public static final SparseIntArray idToViewMap;
  public long dirtyFlags = -1;

  static {
    idToViewMap = new SparseIntArray();
    idToViewMap.put(com.cytario.space.fast.R.id.ssb_toolbar, 1);
    idToViewMap.put(com.cytario.space.fast.R.id.result_img, 2);
    idToViewMap.put(com.cytario.space.fast.R.id.ads_container_nav, 3);
    idToViewMap.put(com.cytario.space.fast.R.id.result_fail, 4);
    idToViewMap.put(com.cytario.space.fast.R.id.state_title, 5);
    idToViewMap.put(com.cytario.space.fast.R.id.state_tip, 6);
    idToViewMap.put(com.cytario.space.fast.R.id.try_again_result, 7);
    idToViewMap.put(com.cytario.space.fast.R.id.server_list_result, 8);
    idToViewMap.put(com.cytario.space.fast.R.id.ads_container_ban, 9);
  }

  public ResultFailBinding(DataBindingComponent component, View bindView) {
    this(component, bindView, ViewDataBinding.mapBindings(component, bindView, 10, null, idToViewMap));
  }

  // Takes the views mapped once from the layout and hands them to the base binding
  private ResultFailBinding(DataBindingComponent component, View bindView, Object[] bindings) {
    // Slot 9 becomes adsContainerBan, slot 3 rightContainer, slot 8 (server_list_result)
    // primaryButton and slot 7 (try_again_result) secondaryButton; a null slot 1 leaves
    // statusInclude null.
    super(component, bindView, (FrameLayout) bindings[9], (FrameLayout) bindings[3],
      (ShapeTextView) bindings[8],
      bindings[1] != null ? IncludedToolbarBinding.bind((View) bindings[1]) : null,
      (ShapeTextView) bindings[7]);

    final ConstraintLayout failPanel = (ConstraintLayout) bindings[4];
    final ImageView resultImage = (ImageView) bindings[2];
    final TextView stateTip = (TextView) bindings[6];
    final ImageView stateTitle = (ImageView) bindings[5];

    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(bindView);
    synchronized (this) {
      // Same bit that invalidateAll() sets, so the constructor's requestRebind() has a pass
      // pending.
      dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public void executeBindings() {
    // Nothing is bound; the pass only clears the bit that hasPendingBindings() reports.
    synchronized (this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // This layout declares no variables.
    return false;
  }
}
