/*
 * Declares the launch-consent binding: it holds the four views the concrete binding resolves, plus
 * the agreed and activity variables that subclasses set through the two abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.cytario.space.fast.ui.LaunchSSBActivity;
import com.hjq.shape.view.ShapeTextView;

public abstract class LaunchAgreeBaseBinding extends ViewDataBinding {

  public final ShapeTextView actionButton;

  public final CheckBox agreeCheckBox;

  public final LottieAnimationView animationView;

  public final TextView privacy;

  /**
   * Nullable; only setAgreed() in the subclass writes it.
   */
  public Boolean agreed;

  /** The screen the layout is bound to. */
  public LaunchSSBActivity activity;

  public LaunchAgreeBaseBinding(Object obj, View view, ShapeTextView actionButton, CheckBox agreeCheckBox, LottieAnimationView animationView, TextView privacyText) {
    // The 0 registers no observable local fields, so onFieldChange has nothing to track.
    super(obj, view, 0);
    this.actionButton = actionButton;
    this.agreeCheckBox = agreeCheckBox;
    this.animationView = animationView;
    this.privacy = privacyText;
  }

  public abstract void setAgreed(Boolean agreed);

  public abstract void setActivity(LaunchSSBActivity activity);
}
