/*
 * Binds the about-screen layout to the views that ToolbarBaseBinding exposes. An id table tells
 * ViewDataBinding.mapBindings which of nine slots each view fills. The constructor casts those
 * slots and passes the named ones up to the base class. The layout has no variables or observed
 * fields, so a single dirty bit only tracks whether a pass is pending, and the pass itself only
 * clears that bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;

import layout.IncludedToolbarBinding;

public final class AboutBinding extends ToolbarBaseBinding {

  /**
   * Maps layout view ids to slots 1 to 8 of the array that mapBindings fills; slot 0 is absent
   * from the table and is read as the root ConstraintLayout.
   */
  public static final SparseIntArray idToViewMap;
  /**
   * Holds -1 only between field initialization and the constructor body, which overwrites it with
   * 1.
   */
  public long dirtyFlags = -1;

  static {
    idToViewMap = new SparseIntArray();
    idToViewMap.put(com.cytario.space.fast.R.id.ssb_toolbar, 1);
    idToViewMap.put(com.cytario.space.fast.R.id.loge, 2);
    idToViewMap.put(com.cytario.space.fast.R.id.name, 3);
    idToViewMap.put(com.cytario.space.fast.R.id.version_name, 4);
    idToViewMap.put(com.cytario.space.fast.R.id.privacy_bg, 5);
    idToViewMap.put(com.cytario.space.fast.R.id.privacy_img, 6);
    idToViewMap.put(com.cytario.space.fast.R.id.privacy_jiantou, 7);
    idToViewMap.put(com.cytario.space.fast.R.id.update, 8);
  }

  public AboutBinding(DataBindingComponent component, View bindView) {
    this(component, bindView, ViewDataBinding.mapBindings(component, bindView, 9, null, idToViewMap));
  }

  // Takes the views mapped once from the layout and hands them to the base binding
  private AboutBinding(DataBindingComponent component, View bindView, Object[] bindings) {
    // Slot 5 (privacy_bg) becomes contentView, slot 8 (update) actionButton and slot 4
    // (version_name) titleText; a null slot 1 gives a null toolbar binding instead of binding a
    // missing view.
    super(component, bindView, (View) bindings[5],
      bindings[1] != null ? IncludedToolbarBinding.bind((View) bindings[1]) : null,
      (ShapeTextView) bindings[8], (TextView) bindings[4]);

    final ImageView logoImageView = (ImageView) bindings[2];
    final TextView appNameTextView = (TextView) bindings[3];
    final ImageView privacyIconView = (ImageView) bindings[6];
    final ImageView privacyArrowView = (ImageView) bindings[7];
    ConstraintLayout outerContainer = (ConstraintLayout) bindings[0];

    // Clears the root's view tag once mapping is done, then setRootTag() stores this binding on
    // the root view.
    outerContainer.setTag(null);
    setRootTag(bindView);
    synchronized (this) {
      // One dirty bit forces the first pending rebind that requestRebind() asks for.
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  /**
   * Nothing is bound here, so a pass only clears the bit, and hasPendingBindings() then reports
   * false until invalidateAll() sets it again.
   */
  @Override
  public void executeBindings() {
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
