/*
 * Shows the full-screen success report. initBind installs the toolbar, observes
 * VpnConnector.selectedServer, and starts three lifecycle-scoped coroutines from
 * connectSuccessSpeed, connectSuccessStatus and ConnectStatusCoroutine, each given this activity.
 * Banner handling matches the other report screens: the banner is hidden and loaded in initBind
 * when AdPresenter.isAdLoading is false, and on focus either the AdSpace.sreport ad fills
 * bottomContainer or the banner is shown.
 */
package com.cytario.space.fast.ui

import android.view.View

import ads.BannerAdHolder
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope

import ads.AdPresenter
import ads.AdSpace

import app.databinding.ResultConnectBaseBinding

import app.ssb.handlers.ConnectSuccessServerObserver
import app.ssb.handlers.ConnectStatusCoroutine
import app.ssb.handlers.connectSuccessSpeed
import app.ssb.handlers.connectSuccessStatus

import app.vpn.VpnConnector

import com.cytario.space.fast.R

import kotlinx.coroutines.flow.MutableStateFlow

import speedboost.core.BaseActivity

class ConnectSuccessSSBActivity : BaseActivity() {
    /**
     * Both flows start at 0 and this class never writes them afterwards, so any change comes from
     * code that holds the activity.
     */
    val connectionState = MutableStateFlow(0)
    val trafficState = MutableStateFlow(0)

    override fun getContentViewId(): Int {
        return R.layout.activity_connect_success_ssbactivity
    }

    override fun initBind(binding: ViewDataBinding) {
        val mBinding = binding as ResultConnectBaseBinding
        val toolbar = mBinding.toolbarInclude
        supportActionBar(toolbar)
        toolbar.setToolbarTitle("Report")
        VpnConnector.selectedServer.observe(this,ConnectSuccessServerObserver(mBinding))
        // launchWhenStarted starts each block once the activity is started, pauses it while the
        // activity is below that state, and cancels it on destroy. Launching the blocks separately
        // keeps one suspended block from holding up the others.
        lifecycleScope.launchWhenStarted { connectSuccessSpeed(this@ConnectSuccessSSBActivity, mBinding) }
        lifecycleScope.launchWhenStarted { connectSuccessStatus(this@ConnectSuccessSSBActivity, mBinding) }
        lifecycleScope.launchWhenStarted { ConnectStatusCoroutine(this@ConnectSuccessSSBActivity) }
        // With no ad loading, the banner is hidden and passed to BannerAdHolder.loadBanner, then made visible again on
        // focus.
        if (!AdPresenter.isAdLoading) {
            (binding as ResultConnectBaseBinding).adsContainerBan.visibility = View.GONE
            BannerAdHolder.loadBanner(this, (binding as ResultConnectBaseBinding).adsContainerBan)
        }
    }
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            if (AdPresenter.isAdLoading) {
                AdPresenter.showAd(this, AdSpace.sreport, (binding as ResultConnectBaseBinding).bottomContainer)
            } else {
                (binding as ResultConnectBaseBinding).adsContainerBan.visibility = View.VISIBLE
            }
        }
    }


    override fun isFullScreen(): Boolean {
        return true
    }

}
