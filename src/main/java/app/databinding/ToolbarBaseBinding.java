/*
 * Holds a content view, the included toolbar binding, an action button and a title text for a
 * subclass such as AboutBinding, with no observable local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;

import layout.IncludedToolbarBinding;

public abstract class ToolbarBaseBinding extends ViewDataBinding {

  /**
   * Typed as a plain View so that any view class can fill it; AboutBinding passes its privacy_bg
   * view.
   */
  public final View contentView;

  public final IncludedToolbarBinding includedLayout;

  public final ShapeTextView actionButton;

  public final TextView titleText;

  public ToolbarBaseBinding(Object obj, View view, View contentView, IncludedToolbarBinding includedLayout, ShapeTextView actionButton, TextView titleText) {
    super(obj, view, 0);
    this.contentView = contentView;
    this.includedLayout = includedLayout;
    this.actionButton = actionButton;
    this.titleText = titleText;
  }
}
