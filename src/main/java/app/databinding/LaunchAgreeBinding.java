/*
 * Binds the launch-consent layout and switches its views on the agreed variable. setAgreed() or
 * setVariable() stores the value, sets dirty bit 1 and requests a rebind. executeBindings() then
 * takes and clears the flags under the lock. When either low bit is set, it shows the info group
 * and hides the animation and info button if agreed is true, and does the reverse otherwise.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.cytario.space.fast.BR;
import com.cytario.space.fast.ui.LaunchSSBActivity;
import com.hjq.shape.view.ShapeTextView;

public final class LaunchAgreeBinding extends LaunchAgreeBaseBinding {

  /**
   * Slots 0 to 3 are absent from this table; they are the tagged views whose tags the constructor
   * clears.
   */
  public static final SparseIntArray idToViewMap;
  public long dirtyFlags = -1;

  static {
    idToViewMap = new SparseIntArray();
    idToViewMap.put(com.cytario.space.fast.R.id.loge, 4);
    idToViewMap.put(com.cytario.space.fast.R.id.name, 5);
    idToViewMap.put(com.cytario.space.fast.R.id.launch_check, 6);
    idToViewMap.put(com.cytario.space.fast.R.id.privacy, 7);
    idToViewMap.put(com.cytario.space.fast.R.id.launch_agree, 8);
  }

  public final ShapeTextView infoButton;
  public final Group infoGroup;

  public LaunchAgreeBinding(DataBindingComponent component, View bindView) {
    this(component, bindView, ViewDataBinding.mapBindings(component, bindView, 9, null, idToViewMap));
  }

  // Takes the views mapped once from the layout and hands them to the base binding
  private LaunchAgreeBinding(DataBindingComponent component, View bindView, Object[] bindings) {
    super(component, bindView, (ShapeTextView) bindings[8], (CheckBox) bindings[6], (LottieAnimationView) bindings[1], (TextView) bindings[7]);

    final ImageView logoImageView = (ImageView) bindings[4];
    final ShapeTextView appNameView = (ShapeTextView) bindings[5];

    animationView.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.infoButton = (ShapeTextView) bindings[2];
    infoButton.setTag(null);
    this.infoGroup = (Group) bindings[3];
    infoGroup.setTag(null);
    setRootTag(bindView);
    synchronized (this) {
      // Bit 2 is the initial bind; bit 1 marks agreed changed, and both fall in the 3L mask used
      // by executeBindings().
      dirtyFlags = 2;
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
  public void setAgreed(Boolean bool) {
    this.agreed = bool;
    synchronized (this) {
      // Sets the agreed bit before requestRebind() so the next pass reapplies visibility.
      dirtyFlags |= 1;
    }
    notifyPropertyChanged(BR.agreed);
    requestRebind();
  }

  @Override
  public void setActivity(LaunchSSBActivity activity) {
    // Only stores the reference; no dirty bit is set and no rebind is requested, since
    // executeBindings() never reads it.
    this.activity = activity;
  }

  @Override
  public void executeBindings() {
    long flags = 0;
    // Copies and clears the flags in one locked step, so a setAgreed() arriving mid-pass sets a
    // fresh bit and requests another pass instead of being lost.
    synchronized (this) {
      flags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    Boolean agreed = this.agreed;

    int visibility = 0;
    int infoGroupVisibility = 0;

    long agreedDirty = flags & 3L;
    if (agreedDirty != 0) {
      boolean isAgreed = agreed == null ? false : agreed;
      if (agreedDirty != 0) {
        if (isAgreed) {
          flags |= 8L;
          flags |= 32L;
        } else {
          flags |= 4L;
          flags |= 16L;
        }
      }
      // Example: agreed true gives infoGroupVisibility 0 (View.VISIBLE) and visibility 8
      // (View.GONE); false or null gives infoGroupVisibility 8 and visibility 0.
      infoGroupVisibility = isAgreed ? 0 : 8;
      visibility = isAgreed ? 8 : 0;
    }

    // Views are touched only when bit 1 or bit 2 was set, so a pass with neither leaves visibility
    // as it was.
    if ((flags & 3L) != 0) {
      animationView.setVisibility(visibility);
      infoButton.setVisibility(visibility);
      infoGroup.setVisibility(infoGroupVisibility);
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Sets the initial-bind bit 2, which the 3L mask in executeBindings() picks up, so the next
      // pass reapplies visibility from the current agreed value.
      dirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Routes the agreed variable through setAgreed() so it gets the same dirty bit and property
    // notification; any other id returns false.
    if (BR.agreed == variableId) {
      setAgreed((Boolean) variable);
      return true;
    }
    return false;
  }
}
