/*
 * Binds the home screen to a MainViewModel, turning the view model's connectionState LiveData into
 * the icon image, the title text and a Lottie animation. Three events set bits in mDirtyFlags and
 * queue a rebind: setting the view model, a value change of the observed LiveData, and
 * invalidateAll. executeBindings then takes and clears those bits under the object lock and
 * redraws from the current state. The LiveData is registered as local field 0, which is how its
 * later value changes reach onFieldChange.
 */
package app.databinding;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawableTransformation;
import com.cytario.space.fast.BR;
import com.cytario.space.fast.R;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import app.viewmodel.MainViewModel;

public final class HomeBinding extends StateBaseBinding {
    /**
     * Supplies slots 4 to 11 for views that are found by id. Slots 0 to 3 are absent here and
     * belong to the views whose tags the constructor clears, so the mapped array needs 12 entries.
     */
    public static final SparseIntArray VIEW_INDEX_MAP;

    /**
     * Bit set of pending work: 0x1 means connectionState changed, 0x2 means the view model was
     * replaced and 0x4 means a full refresh. The constructor narrows the starting -1 to 0x4.
     */
    public long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseintarray = new SparseIntArray();
        VIEW_INDEX_MAP = sparseintarray;

        sparseintarray.put(R.id.setting_home, 4);
        sparseintarray.put(R.id.title, 5);
        sparseintarray.put(R.id.location_home, 6);
        sparseintarray.put(R.id.jiedian_bg, 7);
        sparseintarray.put(R.id.jiedian_img, 8);
        sparseintarray.put(R.id.jiedian_content, 9);
        sparseintarray.put(R.id.jiantou_shang, 10);
        sparseintarray.put(R.id.ads_container, 11);
    }

    public HomeBinding(DataBindingComponent bindingComponent, View root) {
        // 12 is the size of the mapped view array, covering indices 0 to 11.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, VIEW_INDEX_MAP));
    }

    // the layout's views are mapped once and handed to the base binding
    private HomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast fixes which mapped slot feeds each base-class view, so the indices must follow
        // the layout's slot numbering or the casts fail.
        super(bindingComponent, root, (FrameLayout) bindings[11],
                (ImageView) bindings[1],
                (TextView) bindings[2],
                (View) bindings[7],
                (TextView) bindings[9],
                (ImageView) bindings[8],
                (ImageView) bindings[6],
                (LottieAnimationView) bindings[3],
                (ImageView) bindings[4]);

        // The layout tags were needed only for mapBindings to locate these views; clearing them
        // leaves each view's tag free.
        this.iconImage.setTag(null);
        this.titleText.setTag(null);
        this.animationView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);

        setRootTag(root);
        synchronized (this) {
            // The full-refresh bit makes the first executeBindings run even before a view model is
            // set, in which case the state falls back to 0.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial 0x4, means executeBindings still has work to do.
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        boolean changed = false;
        // local field 0 holds viewModel.connectionState
        if (localFieldId != 0) {
            return false;
        }
        // Only fieldId 0, the LiveData's own value change, marks bit 0x1. The returned true tells
        // the base binding to schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void setViewModel(MainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // The view model swap is marked as bit 0x2, and this binding's own property listeners
            // are notified before the rebind is queued.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change arriving during the redraw
        // sets fresh bits and queues another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        java.lang.Integer viewModelConnectionStateLiveEnum = null;

        MainViewModel ViewModel = this.mViewModel;
        PackageInfo packageInfo = null;
        int connectionState = 0;
        MutableLiveData<Integer> ViewModelConnectionStateLive = null;

        // Any of the three bits forces a fresh read. With a null view model the LiveData stays
        // null and connectionState stays 0.
        if ((dirtyFlags & 0x7L) != 0) {

            if (ViewModel != null) {
                // read viewModel.connectionState
                ViewModelConnectionStateLive = ViewModel.connectionState;
            }

            // observe viewModel.connectionState in local field 0
            updateLiveDataRegistration(0, ViewModelConnectionStateLive);

            // Passing null to updateLiveDataRegistration above drops the observer on any earlier
            // LiveData, and a null getValue leaves connectionState at 0.
            if (ViewModelConnectionStateLive != null) {
                // read the current connection state
                viewModelConnectionStateLiveEnum = ViewModelConnectionStateLive.getValue();
            }

            if (viewModelConnectionStateLiveEnum != null) {
                connectionState = viewModelConnectionStateLiveEnum;
            }
        }

        // In state 1 the icon gets the animated image, the title reads Connecting and the Lottie
        // view plays. State 2 shows the same title and animation but leaves iconImage's current
        // image untouched. Any other value, including 0 for a missing model or value, sets a fixed
        // image resource, shows Tap to Connect and hides the animation.
        if ((dirtyFlags & 0x7L) != 0) {
            ImageView imageView = this.iconImage;
            if (connectionState != 1) {
                if (connectionState != 2) {
                    imageView.setImageResource(2131231019);
                }
            } else {
                // animated "connecting" image, cached per app version and night mode
                Context context = imageView.getContext();
                // Wrapping FitCenter in GifDrawableTransformation applies the same scaling to GIF
                // frames when the loaded resource turns out to be animated.
                FitCenter transformation = new FitCenter();
                // The boxed Integer selects Glide's load(Integer) overload, which treats the value
                // as a resource id.
                Integer resourceId = R.raw.ssb_connecting;
                // load(Integer) signs the request with the app version and night mode itself
                Glide.with(context).load(resourceId)
                        .optionalTransform(GifDrawable.class, new GifDrawableTransformation(transformation))
                        .into(imageView);
            }
            TextView textView = this.titleText;
            // For example, states 0 or 3 give Tap to Connect, while 1 or 2 give Connecting.
            textView.setText(connectionState != 1 && connectionState != 2 ? "Tap to Connect" : "Connecting");
            LottieAnimationView lottie = this.animationView;
            if (connectionState != 1 && connectionState != 2) {
                // 8 is View.GONE and 0 is View.VISIBLE. Cancelling when hiding stops the animation
                // from running unseen.
                lottie.setVisibility(8);
                lottie.cancelAnimation();
            } else {
                lottie.setVisibility(0);
                lottie.playAnimation();
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resets the flags to just the full-refresh bit, which the 0x7 mask in executeBindings
            // treats like any other pending change.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel variable id is accepted. A non-MainViewModel value passed with that
        // id fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((MainViewModel) variable);
            return true;
        }
        return false;
    }
}
