/*
 * Holds the failure-result views for its subclass: two frame containers, two buttons and the
 * included toolbar binding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;

import layout.IncludedToolbarBinding;

public abstract class ResultFailBaseBinding extends ViewDataBinding {

  public final FrameLayout adsContainerBan;

  public final FrameLayout rightContainer;

  public final ShapeTextView primaryButton;

  public final IncludedToolbarBinding statusInclude;

  public final ShapeTextView secondaryButton;

  /**
   * leftContainer is stored as adsContainerBan; the 0 registers no observable local fields.
   */
  public ResultFailBaseBinding(Object obj, View view, FrameLayout leftContainer, FrameLayout rightContainer, ShapeTextView primaryButton, IncludedToolbarBinding statusInclude, ShapeTextView secondaryButton) {
    super(obj, view, 0);
    this.adsContainerBan = leftContainer;
    this.rightContainer = rightContainer;
    this.primaryButton = primaryButton;
    this.statusInclude = statusInclude;
    this.secondaryButton = secondaryButton;
  }
}
