/*
 * Settings screen with a full-screen toolbar titled "Setting" and three rows, each handled by its
 * own click-listener class.
 */
package com.cytario.space.fast.ui

import androidx.databinding.ViewDataBinding
import com.cytario.space.fast.R
import speedboost.core.BaseActivity
import app.databinding.SettingsBindingBase
import app.ssb.handlers.SettingAboutClickListener
import app.ssb.handlers.SettingActionClickListener
import app.ssb.handlers.SettingShareClickListener

class SettingSSBActivity : BaseActivity() {
    companion object {
        const val defaultCode = 0
    }
    override fun getContentViewId(): Int {
        return R.layout.activity_setting_ssbactivity
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun initBind(binding: ViewDataBinding) {
        val b = binding as SettingsBindingBase
        supportActionBar(b.toolbarBinding)
        b.toolbarBinding.setToolbarTitle("Setting")

        // Listener class names differ from the rows they serve, so check each listener's code
        // before rewiring a row.
        b.shareView.setOnClickListener(SettingActionClickListener(this))
        b.aboutView.setOnClickListener(SettingShareClickListener(this))
        b.rateView.setOnClickListener(SettingAboutClickListener(this))
    }
}
