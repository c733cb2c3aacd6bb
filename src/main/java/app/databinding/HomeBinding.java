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
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.cytario.space.fast.R;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import animated.AnimatedImage;
import animated.AnimatedImageTransformation;
import cache.CacheKey;
import listener.ImageLoadListener;
import request.LoadOptions;
import signature.SignatureCache;
import signature.UiModeKey;
import signature.VersionKey;
import transform.ImageTransformation;
import viewmodel.MainViewModel;

/**
 * Binding for the home screen layout; the connection state from the view model drives the icon,
 * the title text and the Lottie animation.
 */
public final class HomeBinding extends StateBaseBinding {
    public static final SparseIntArray VIEW_INDEX_MAP;

    /**
     * Dirty bits: 0x1 connectionState value changed, 0x2 view model replaced, 0x4 initial full
     * bind. Starting at -1 marks every bit dirty until the constructor narrows it.
     */
    public long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseintarray = new SparseIntArray();
        VIEW_INDEX_MAP = sparseintarray;

        // Views without a binding expression get slots 4 to 11; slots 0 to 3 hold the root and the
        // bound views, so the array size passed below is 12.
        sparseintarray.put(R.id.setting_home, 4);
        sparseintarray.put(R.id.title, 5);
        sparseintarray.put(R.id.location_home, 6);
        sparseintarray.put(R.id.jiedian_bg, 7);
        sparseintarray.put(R.id.jiedian_img, 8);
        sparseintarray.put(R.id.jiedian_content, 9);
        sparseintarray.put(R.id.jiantou_shang, 10);
        sparseintarray.put(R.id.ads_container, 11);
    }

    public HomeBinding(androidx.databinding.d_2 bindingComponent, View root) {
        // The 12 here must equal one more than the highest slot in VIEW_INDEX_MAP, or the indexed
        // casts below fail.
        this(bindingComponent, root, ViewDataBinding.C(root, 12, VIEW_INDEX_MAP));
    }

    // the layout's views are mapped once and handed to the base binding
    private HomeBinding(androidx.databinding.d_2 bindingComponent, View root, Object[] bindings) {
        // Slot numbers must match VIEW_INDEX_MAP and the layout's bound views; a mismatch shows up
        // as a ClassCastException or a null view.
        super(bindingComponent, root, (FrameLayout) bindings[11],
                (ImageView) bindings[1],
                (TextView) bindings[2],
                (View) bindings[7],
                (TextView) bindings[9],
                (ImageView) bindings[8],
                (ImageView) bindings[6],
                (LottieAnimationView) bindings[3],
                (ImageView) bindings[4]);

        // Clearing the tags on the bound views drops the layout's binding tags so those views can
        // carry other tags later.
        this.iconImage.setTag(null);
        this.titleText.setTag(null);
        this.animationView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);

        // Tagging the root lets the binding be found from the view again later.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // 0x4 forces the first executeBindings to bind everything even before a view model is
            // set.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean D(int localFieldId, int fieldId, Object obj) {
        boolean changed = false;
        // local field 0 holds viewModel.connectionState
        if (localFieldId != 0) {
            return false;
        }
        // Field id 0 means the observed value itself changed, so the value bit 0x1 is set.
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
        this.viewModel = ViewModel;
        synchronized (this) {
            // A new view model forces a rebind and a re-registration of the connectionState
            // observer.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared under the lock so changes made during binding are kept for
        // the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        java.lang.Integer viewModelConnectionStateLiveEnum = null;

        MainViewModel ViewModel = this.viewModel;
        PackageInfo packageInfo = null;
        int connectionState = 0;
        androidx.lifecycle.y_2<Integer> ViewModelConnectionStateLive = null;

        // 0x7 covers all three bits; any change re-reads the state and rebinds the three views.
        if ((dirtyFlags & 0x7L) != 0) {

            if (ViewModel != null) {
                // read viewModel.connectionState
                ViewModelConnectionStateLive = ViewModel.connectionState;
            }

            // observe viewModel.connectionState in local field 0
            H = true;
            // H is held true while the observer is swapped and set back in finally even if
            // registration throws.
            try {
                Object listenerCreator = ViewDataBinding.J;
                // With no LiveData the old listener is detached; a different LiveData replaces it;
                // the same LiveData keeps it.
                if (ViewModelConnectionStateLive == null) {
                    androidx.databinding.h_2 listener = y[0];
                    if (listener != null) {
                        listener.a();
                    }
                } else {
                    androidx.databinding.h_2 listener = y[0];
                    if (listener == null) {
                        E(ViewModelConnectionStateLive, listenerCreator);
                    } else if (listener.c != ViewModelConnectionStateLive) {
                        if (listener != null) {
                            listener.a();
                        }
                        E(ViewModelConnectionStateLive, listenerCreator);
                    }
                }
            } finally {
                H = false;
            }

            if (ViewModelConnectionStateLive != null) {
                // read the current connection state
                viewModelConnectionStateLiveEnum = ViewModelConnectionStateLive.d();
            }

            // A null view model, LiveData or value leaves the state at 0, which binds the idle
            // look.
            if (viewModelConnectionStateLiveEnum != null) {
                connectionState = viewModelConnectionStateLiveEnum;
            }
        }

        if ((dirtyFlags & 0x7L) != 0) {
            ImageView imageView = this.iconImage;
            // State 1 loads the animated image; state 2 leaves the icon as it is; any other state
            // shows the static resource.
            if (connectionState != 1) {
                if (connectionState != 2) {
                    imageView.setImageResource(2131231019);
                }
            } else {
                // animated "connecting" image, cached per app version and night mode
                Context context = imageView.getContext();
                ImageTransformation transformation = new ImageTransformation();
                com.bumptech.glide.l_2 requestManager = com.bumptech.glide.b_2.c(context).f(context);
                Integer resourceId = R.raw.ssb_connecting;
                com.bumptech.glide.k_2 builder = new com.bumptech.glide.k_2<>(requestManager.a, requestManager,
                        Drawable.class, requestManager.b);
                com.bumptech.glide.k_2 requestBuilder = builder.v(resourceId);
                Context builderContext = builder.U;
                // Version keys are cached per package name so the package lookup runs once per
                // process.
                ConcurrentHashMap signatures = SignatureCache.cache;
                String packageName = builderContext.getPackageName();
                CacheKey versionKey = (CacheKey) SignatureCache.cache.get(packageName);
                if (versionKey == null) {
                    try {
                        packageInfo = builderContext.getPackageManager().getPackageInfo(builderContext.getPackageName(), 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        Log.e("AppVersionSignature",
                                android.support.v4.media.d_2.c("Cannot resolve info for")
                                .append(builderContext.getPackageName()).toString(), e);
                    }
                    // Without package info a random UUID is used, so that key matches no earlier
                    // cache entry.
                    String version = packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
                    versionKey = new VersionKey(version);
                    // putIfAbsent keeps the first key stored when two threads race, so both use
                    // the same signature.
                    CacheKey existingKey = (CacheKey) SignatureCache.cache.putIfAbsent(packageName, versionKey);
                    if (existingKey != null) {
                        versionKey = existingKey;
                    }
                }
                // 0x30 masks the night-mode bits of uiMode, so a day/night switch gives a new
                // cache key.
                int nightMode = builderContext.getResources().getConfiguration().uiMode & 0x30;
                UiModeKey signature = new UiModeKey(nightMode, versionKey);
                ((com.bumptech.glide.k_2) requestBuilder.q((LoadOptions) new LoadOptions().withSignature(signature))
                        .n(AnimatedImage.class, new AnimatedImageTransformation(transformation), false))
                        .p(new ImageLoadListener(imageView)).t(imageView);
            }
            TextView textView = this.titleText;
            // States 1 and 2 both count as connecting for the title and the animation.
            textView.setText(connectionState != 1 && connectionState != 2 ? "Tap to Connect" : "Connecting");
            LottieAnimationView lottie = this.animationView;
            if (connectionState != 1 && connectionState != 2) {
                // 8 is View.GONE and 0 is View.VISIBLE; the animation is stopped when hidden and
                // started when shown.
                lottie.setVisibility(8);
                lottie.c();
            } else {
                lottie.setVisibility(0);
                lottie.f();
            }
        }
    }
}
