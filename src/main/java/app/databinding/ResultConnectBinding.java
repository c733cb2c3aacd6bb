/*
 * Binds the connection-result layout. mapBindings fills fifteen slots from the id table and the
 * root. The constructor hands the two containers, the four content text views and the toolbar
 * binding to ResultConnectBaseBinding. One dirty bit tracks the pending pass, and since there are
 * no variables or observed fields, executeBindings() only clears it.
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

public final class ResultConnectBinding extends ResultConnectBaseBinding {

  /**
   * Ids fill slots 1 to 14; slot 0, absent from the table, is the root ConstraintLayout.
   */
  public static final SparseIntArray idToViewMap;
  /**
   * Overwritten with 1 by the constructor body; -1 lasts only until then.
   */
  public long dirtyFlags = -1;

  static {
    idToViewMap = new SparseIntArray();
    idToViewMap.put(com.cytario.space.fast.R.id.ssb_toolbar, 1);
    idToViewMap.put(com.cytario.space.fast.R.id.result_img, 2);
    idToViewMap.put(com.cytario.space.fast.R.id.ads_container_nav, 3);
    idToViewMap.put(com.cytario.space.fast.R.id.result_connect, 4);
    idToViewMap.put(com.cytario.space.fast.R.id.guideline_connect, 5);
    idToViewMap.put(com.cytario.space.fast.R.id.result_title_Download, 6);
    idToViewMap.put(com.cytario.space.fast.R.id.result_content_Download, 7);
    idToViewMap.put(com.cytario.space.fast.R.id.result_title_Server, 8);
    idToViewMap.put(com.cytario.space.fast.R.id.result_content_Server, 9);
    idToViewMap.put(com.cytario.space.fast.R.id.result_title_Upload, 10);
    idToViewMap.put(com.cytario.space.fast.R.id.result_content_Upload, 11);
    idToViewMap.put(com.cytario.space.fast.R.id.result_title_Address, 12);
    idToViewMap.put(com.cytario.space.fast.R.id.result_content_Address, 13);
    idToViewMap.put(com.cytario.space.fast.R.id.ads_container_ban, 14);
  }

  public ResultConnectBinding(DataBindingComponent component, View bindView) {
    this(component, bindView, ViewDataBinding.mapBindings(component, bindView, 15, null, idToViewMap));
  }

  // Takes the views mapped once from the layout and hands them to the base binding
  private ResultConnectBinding(DataBindingComponent component, View bindView, Object[] bindings) {
    // Slot 14 (ads_container_ban) becomes adsContainerBan and slot 3 bottomContainer; the content
    // views map slot 13 to firstText, 7 to secondText, 9 to thirdText and 11 to fourthText, while
    // the title views stay local.
    super(bindView, (FrameLayout) bindings[14], (FrameLayout) bindings[3], (TextView) bindings[13], (TextView) bindings[7],
      (TextView) bindings[9], (TextView) bindings[11],
      bindings[1] != null ? IncludedToolbarBinding.bind((View) bindings[1]) : null,
      component);

    final Guideline connectGuideline = (Guideline) bindings[5];
    final ConstraintLayout connectPanel = (ConstraintLayout) bindings[4];
    final ImageView resultImage = (ImageView) bindings[2];
    final TextView addressTitle = (TextView) bindings[12];
    final TextView downloadTitle = (TextView) bindings[6];
    final TextView serverTitle = (TextView) bindings[8];
    final TextView uploadTitle = (TextView) bindings[10];

    ((ConstraintLayout) bindings[0]).setTag(null);
    // The root's mapping tag is cleared first, then setRootTag() attaches this binding to the root
    // view.
    setRootTag(bindView);
    synchronized (this) {
      // Forces the first rebind after requestRebind().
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
   * A pass binds nothing; clearing the bit makes hasPendingBindings() false until invalidateAll()
   * sets it again.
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
    // Restores the same single bit the constructor sets, so the requested pass is reported as
    // pending.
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
