/*
 * Binds the disconnection-result layout. mapBindings fills fifteen slots from the id table and the
 * root. The constructor passes the two containers, the four content text views and the toolbar
 * binding to ResultDetailBaseBinding. A single dirty bit marks a pending pass, and since the
 * layout has no variables or observed fields, executeBindings() only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import layout.IncludedToolbarBinding;

public final class ResultDetailBinding extends ResultDetailBaseBinding {

  /**
   * Ids fill slots 1 to 14; slot 0 is the root ConstraintLayout and has no entry.
   */
  public static final SparseIntArray idToViewMap;
  /**
   * Replaced by 1 in the constructor body; -1 holds only before that.
   */
  public long dirtyFlags = -1;

  static {
    idToViewMap = new SparseIntArray();
    idToViewMap.put(com.cytario.space.fast.R.id.ssb_toolbar, 1);
    idToViewMap.put(com.cytario.space.fast.R.id.result_img, 2);
    idToViewMap.put(com.cytario.space.fast.R.id.ads_container_nav, 3);
    idToViewMap.put(com.cytario.space.fast.R.id.result_disconnect, 4);
    idToViewMap.put(com.cytario.space.fast.R.id.guideline_disconnect, 5);
    idToViewMap.put(com.cytario.space.fast.R.id.result_title_Duration, 6);
    idToViewMap.put(com.cytario.space.fast.R.id.result_content_Duration, 7);
    idToViewMap.put(com.cytario.space.fast.R.id.result_title_Traffic, 8);
    idToViewMap.put(com.cytario.space.fast.R.id.result_content_Traffic, 9);
    idToViewMap.put(com.cytario.space.fast.R.id.result_title_Region, 10);
    idToViewMap.put(com.cytario.space.fast.R.id.result_content_Region, 11);
    idToViewMap.put(com.cytario.space.fast.R.id.result_title_Address_dis, 12);
    idToViewMap.put(com.cytario.space.fast.R.id.result_content_Address_dis, 13);
    idToViewMap.put(com.cytario.space.fast.R.id.ads_container_ban, 14);
  }

  public ResultDetailBinding(DataBindingComponent component, View bindView) {
    this(component, bindView, ViewDataBinding.mapBindings(component, bindView, 15, null, idToViewMap));
  }

  // Takes the views mapped once from the layout and hands them to the base binding
  private ResultDetailBinding(DataBindingComponent component, View bindView, Object[] bindings) {
    // Slot 14 goes to adsContainerBan and slot 3 to bottomContainer; content views map 13 to
    // firstText, 7 to secondText, 11 to thirdText and 9 to fourthText, so thirdText is the
    // result_content_Region view and fourthText the result_content_Traffic view.
    super(bindView, (FrameLayout) bindings[14], (FrameLayout) bindings[3], (TextView) bindings[13], (TextView) bindings[7], (TextView) bindings[11], (TextView) bindings[9],
      bindings[1] != null ? IncludedToolbarBinding.bind((View) bindings[1]) : null,
      component);

    final Guideline disconnectGuideline = (Guideline) bindings[5];
    final ConstraintLayout disconnectPanel = (ConstraintLayout) bindings[4];
    final ImageView resultImage = (ImageView) bindings[2];
    final TextView addressTitle = (TextView) bindings[12];
    final TextView durationTitle = (TextView) bindings[6];
    final TextView regionTitle = (TextView) bindings[10];
    final TextView trafficTitle = (TextView) bindings[8];

    ((ConstraintLayout) bindings[0]).setTag(null);
    // Clears the root's mapping tag, then setRootTag() stores this binding on the root view.
    setRootTag(bindView);
    synchronized (this) {
      // Marks the binding dirty so the requestRebind() call schedules an initial pass.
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

  /**
   * With nothing to bind, a pass only resets the bit so hasPendingBindings() turns false.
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
    // Sets the same bit as the constructor, making hasPendingBindings() true until the requested
    // pass runs.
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
