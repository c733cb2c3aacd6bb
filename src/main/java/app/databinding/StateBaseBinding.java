/*
 * Declares a binding over nine state-screen views and a MainViewModel variable, leaving
 * setViewModel() to the concrete binding; unlike the other base bindings here, it reserves one
 * observable local field.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import app.viewmodel.MainViewModel;

public abstract class StateBaseBinding extends ViewDataBinding {

  public final FrameLayout containerLayout;

  public final ImageView iconImage;

  public final TextView titleText;

  public final View dividerView;

  public final TextView subtitleText;

  public final ImageView leftIcon;

  public final ImageView rightIcon;

  public final LottieAnimationView animationView;

  public final ImageView closeIcon;

  /**
   * Protected so the subclass's setViewModel() can store it; getViewModel() returns it unchanged,
   * and null if it was never set.
   */
  protected MainViewModel mViewModel;

  public StateBaseBinding(Object obj, View view, FrameLayout containerLayout, ImageView iconImage, TextView titleText, View dividerView, TextView subtitleText, ImageView leftIcon, ImageView rightIcon, LottieAnimationView animationView, ImageView closeIcon) {
    // The 1 gives the subclass one local field slot in which to register an observable.
    super(obj, view, 1);
    this.containerLayout = containerLayout;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.dividerView = dividerView;
    this.subtitleText = subtitleText;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.animationView = animationView;
    this.closeIcon = closeIcon;
  }

  public abstract void setViewModel(MainViewModel viewModel);

  public MainViewModel getViewModel() {
    return mViewModel;
  }
}
