/*
 * Shows a traffic and connection report. initBind works out how many kilobytes the app's UID has
 * received since the baseline stored under "ConnectedTraffic", formats that number, and attaches
 * duration and server observers bound to this activity's lifecycle. Banner handling is split in
 * two: initBind hides and loads the banner when AdPresenter.isAdLoading is false, and
 * onWindowFocusChanged later either shows an ad or makes that banner visible.
 */
package com.cytario.space.fast.ui

import android.net.TrafficStats
import android.view.View

import ads.BannerAdHolder
import androidx.databinding.ViewDataBinding

import ads.AdPresenter
import ads.AdSpace

import app.databinding.ResultDetailBaseBinding

import app.ssb.handlers.ConnectCancelDurationObserver
import app.ssb.handlers.ConnectCancelServerObserver

import app.vpn.VpnConnector

import com.cytario.space.fast.R
import com.cytario.space.fast.common.SsbApp

import speedboost.core.BaseActivity

import app.tools.getSyncDs
import app.tools.setDs

class ConnectCancelSSBActivity : BaseActivity() {
    override fun getContentViewId(): Int {
        return R.layout.activity_connect_cancel_ssbactivity
    }

    override fun onDestroy() {
        super.onDestroy()
        // Writes 0 over the baseline when the screen is destroyed, so the next report counts from
        // a 0 baseline.
        SsbApp.appContext.setDs("ConnectedTraffic", 0L)
    }

    override fun initBind(binding: ViewDataBinding) {
        val mBinding = binding as ResultDetailBaseBinding
        val toolbar = mBinding.toolbarInclude
        supportActionBar(toolbar)
        toolbar.setToolbarTitle("Report")
        // Received KB now, minus the value stored under "ConnectedTraffic"
        val rxKb = if (TrafficStats.getUidRxBytes(SsbApp.appContext.applicationInfo.uid) == -1L) 0L
            else TrafficStats.getUidRxBytes(SsbApp.appContext.applicationInfo.uid) / 1024
        // The difference is the KB the app received since the baseline was saved; with an
        // unchanged 0 baseline it is the app's whole total.
        val trafficKb = rxKb - SsbApp.appContext.getSyncDs("ConnectedTraffic", 0L)
        // Units are binary: 1 MB is 1024 KB and 1 GB is 1048576 KB. String.format uses the default
        // locale, so the decimal mark can be a comma.
        val kbPerGb = 1024 * 1024L
        mBinding.fourthText.text = if (trafficKb >= kbPerGb) {
            String.format("%.1f GB", trafficKb.toFloat() / kbPerGb)
        } else if (trafficKb >= 1024L) {
            val mb = trafficKb.toFloat() / 1024L
            // Above 100 MB the decimals are dropped: 150000 KB gives 146.48 and shows "146 MB",
            // while 51200 KB shows "50.0 MB".
            String.format(if (mb > 100.0F) "%.0f MB" else "%.1f MB", mb)
        } else {
            String.format("%d KB", trafficKb)
        }
        SsbApp.runTimeData.observe(this, ConnectCancelDurationObserver(this,mBinding))
        VpnConnector.selectedServer.observe(this, ConnectCancelServerObserver(mBinding))
        // With no ad loading, the banner container is hidden and handed to BannerAdHolder.loadBanner instead.
        if (!AdPresenter.isAdLoading) {
            (binding as ResultDetailBaseBinding).adsContainerBan.visibility = View.GONE
            BannerAdHolder.loadBanner(this, (binding as ResultDetailBaseBinding).adsContainerBan)
        }
    }
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            if (AdPresenter.isAdLoading) {
                // This runs on every focus gain, so coming back to this window repeats the check.
                AdPresenter.showAd(this, AdSpace.sreport, (binding as ResultDetailBaseBinding).bottomContainer)
            } else {
                (binding as ResultDetailBaseBinding).adsContainerBan.visibility = View.VISIBLE
            }
        }
    }
}
