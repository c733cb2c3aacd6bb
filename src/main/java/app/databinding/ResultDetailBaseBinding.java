/*
 * Holds the disconnection-result views for its subclass: two frame containers, four text views and
 * the included toolbar binding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import layout.IncludedToolbarBinding;

public abstract class ResultDetailBaseBinding extends ViewDataBinding {

  public final FrameLayout adsContainerBan;

  public final FrameLayout bottomContainer;

  public final TextView firstText;

  public final TextView secondText;

  public final TextView thirdText;

  public final TextView fourthText;

  public final IncludedToolbarBinding toolbarInclude;

  /**
   * Takes the view first and the binding component last, forwards both to ViewDataBinding with no
   * observable local fields, and stores topContainer as adsContainerBan.
   */
  public ResultDetailBaseBinding(View view, FrameLayout topContainer, FrameLayout bottomContainer, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText, IncludedToolbarBinding toolbarInclude, Object obj) {
    super(obj, view, 0);
    this.adsContainerBan = topContainer;
    this.bottomContainer = bottomContainer;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.toolbarInclude = toolbarInclude;
  }
}
