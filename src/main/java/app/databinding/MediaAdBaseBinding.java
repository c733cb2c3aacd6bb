/*
 * Base binding for a native ad layout that includes a MediaView: it holds the ad body,
 * call-to-action, icon, media and title views as final fields that a subclass fills through the
 * constructor. bind builds the binding for a view inflated from R.layout.ssb_native1, using the
 * default DataBindingComponent.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.cytario.space.fast.R;
import com.hjq.shape.view.ShapeTextView;

public abstract class MediaAdBaseBinding extends ViewDataBinding {
    public final TextView adBody;
    public final ShapeTextView adCallToAction;
    public final ImageView adIcon;
    public final MediaView adMedia;
    public final TextView adTitle;

    public MediaAdBaseBinding(Object bindingComponent, View root, TextView adBody, ShapeTextView adCallToAction, ImageView adIcon, MediaView adMedia, TextView adTitle) {
        // The 0 tells the library this binding observes no local fields.
        super(bindingComponent, root, 0);
        this.adBody = adBody;
        this.adCallToAction = adCallToAction;
        this.adIcon = adIcon;
        this.adMedia = adMedia;
        this.adTitle = adTitle;
    }

    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }

    public static MediaAdBaseBinding bind(View view) {
        return (MediaAdBaseBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.ssb_native1);
    }
}
