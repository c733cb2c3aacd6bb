/*
 * Shows the full-screen failure report. initBind installs the toolbar, puts
 * ConnectFailFinishClickListener on secondaryButton and ConnectFailRetryClickListener on
 * primaryButton, and hides and loads the banner when AdPresenter.isAdLoading is false. Each later
 * focus gain either shows the AdSpace.sreport ad or makes the banner visible.
 */
package com.cytario.space.fast.ui

import android.view.View

import ads.BannerAdHolder
import androidx.databinding.ViewDataBinding

import ads.AdPresenter
import ads.AdSpace

import app.databinding.ResultFailBaseBinding

import app.ssb.handlers.ConnectFailFinishClickListener
import app.ssb.handlers.ConnectFailRetryClickListener

import com.cytario.space.fast.R

import speedboost.core.BaseActivity

class ConnectFailSSBActivity : BaseActivity() {

    override fun getContentViewId(): Int {
        return R.layout.activity_connect_fail_ssbactivity
    }

    override fun initBind(binding: ViewDataBinding) {
        // The cast throws ClassCastException if the layout's binding is not a
        // ResultFailBaseBinding.
        val mBinding = binding as ResultFailBaseBinding
        val toolbar = mBinding.statusInclude
        supportActionBar(toolbar)
        toolbar.setToolbarTitle("Report")
        mBinding.secondaryButton.setOnClickListener(ConnectFailFinishClickListener(this))
        mBinding.primaryButton.setOnClickListener(ConnectFailRetryClickListener(this))
        // With no ad loading, the banner is hidden and passed to BannerAdHolder.loadBanner; it reappears on focus.
        if (!AdPresenter.isAdLoading) {
            (binding as ResultFailBaseBinding).adsContainerBan.visibility = View.GONE
            BannerAdHolder.loadBanner(this, (binding as ResultFailBaseBinding).adsContainerBan)
        }
    }
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Only focus gains act; losing focus changes nothing.
        if (hasFocus) {
            if (AdPresenter.isAdLoading) {
                // On this screen the ad goes into rightContainer rather than a bottom container.
                AdPresenter.showAd(this, AdSpace.sreport, (binding as ResultFailBaseBinding).rightContainer)
            } else {
                (binding as ResultFailBaseBinding).adsContainerBan.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Always true, so this screen answers the base class's full-screen query with yes.
     */
    override fun isFullScreen(): Boolean {
        return true
    }


}
