/*
 * Same shape as the media variant but without a MediaView: it keeps the body, call-to-action, icon
 * and title views as final fields, and bind builds the binding for a view from
 * R.layout.ssb_native.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytario.space.fast.R;
import com.hjq.shape.view.ShapeTextView;

public abstract class NativeAdBaseBinding extends ViewDataBinding {
    public final TextView adBody;
    public final ShapeTextView adCallToAction;
    public final ImageView adIcon;
    public final TextView adTitle;

    public NativeAdBaseBinding(Object bindingComponent, View root, TextView adBody, ShapeTextView adCallToAction, ImageView adIcon, TextView adTitle) {
        // The 0 tells the library that no local fields are observed.
        super(bindingComponent, root, 0);
        this.adBody = adBody;
        this.adCallToAction = adCallToAction;
        this.adIcon = adIcon;
        this.adTitle = adTitle;
    }

    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }

    public static NativeAdBaseBinding bind(View view) {
        return (NativeAdBaseBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.ssb_native);
    }
}
