/*
 * Holds the location screen's views, the included toolbar binding and the current SsbLocationModel
 * for the concrete binding to fill. setLocation is left to the subclass so that it can mark its
 * dirty bits and queue a rebind, while getLocation returns the stored model, which is null until
 * one is set.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cytario.space.fast.http.model.SsbLocationModel;

import layout.IncludedToolbarBinding;

public abstract class LocationBindingBase extends ViewDataBinding {

    public LocationBindingBase(Object _bindingComponent, View _root, TextView placeTitleText , FrameLayout placeLayout , TextView placeInfoText , TextView regionText , View guideView , WebView placeWebView , IncludedToolbarBinding toolbarBinding) {
        // 0 local fields, because nothing in this layout is observed.
        super(_bindingComponent, _root, 0);
        this.placeTitleText = placeTitleText;
        this.placeLayout = placeLayout;
        this.placeInfoText = placeInfoText;
        this.regionText = regionText;
        this.guideView = guideView;
        this.webView = placeWebView;
        this.toolbarBinding = toolbarBinding;
    }

    public SsbLocationModel mLocation;

    public final TextView placeTitleText;

    public final FrameLayout placeLayout;

    public final TextView placeInfoText;

    public final TextView regionText;

    public final View guideView;

    public final WebView webView;

    public final IncludedToolbarBinding toolbarBinding;

    public abstract void setLocation(SsbLocationModel location);

    public SsbLocationModel getLocation() {
        return mLocation;
    }
}
