/*
 * Sets up the About screen. initBind casts the binding to ToolbarBaseBinding, installs and titles
 * the toolbar, fills titleText with a fixed label and attaches the two click listeners, while
 * getContentViewId names the layout.
 */
package com.cytario.space.fast.ui

import androidx.databinding.ViewDataBinding

import app.databinding.ToolbarBaseBinding

import app.ssb.handlers.OpenAboutPrivacyClickListener

import com.cytario.space.fast.R

import listeners.ActionClickListener

import speedboost.core.BaseActivity

class AboutSSBActivity : BaseActivity() {


    override fun initBind(binding: ViewDataBinding) {
        // The cast throws ClassCastException if the layout's binding is of another type.
        val mBinding = binding as ToolbarBaseBinding
        val toolbar = mBinding.includedLayout
        supportActionBar(toolbar)
        toolbar.setToolbarTitle("About Us")
        mBinding.titleText.text = "V1.1.1"
        mBinding.contentView.setOnClickListener(OpenAboutPrivacyClickListener(this))
        mBinding.actionButton.setOnClickListener(ActionClickListener(1,this))

    }

    override fun getContentViewId(): Int {
        return R.layout.activity_about_ssbactivity
    }
}
