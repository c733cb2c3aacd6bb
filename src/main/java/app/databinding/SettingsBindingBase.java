/*
 * Holds the settings screen's three background views and the included toolbar binding for the
 * concrete binding to fill. It declares no variables.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import layout.IncludedToolbarBinding;

public abstract class SettingsBindingBase extends ViewDataBinding {

    public SettingsBindingBase(Object _bindingComponent, View _root, View rateView , View shareView , View aboutView , IncludedToolbarBinding toolbarBinding) {
        // 0 local fields, since the layout observes nothing.
        super(_bindingComponent, _root, 0);
        this.rateView = rateView;
        this.shareView = shareView;
        this.aboutView = aboutView;
        this.toolbarBinding = toolbarBinding;
    }

    public final View rateView;

    public final View shareView;

    public final View aboutView;

    public final IncludedToolbarBinding toolbarBinding;

}
