/*
 * Location screen that shows the stored IP location record in the toolbar and binding, a map page
 * in a WebView and a native ad. The record is read synchronously first and read again after
 * PlaceDataCoroutine finishes, so the view updates once fresh data is stored.
 */
package com.cytario.space.fast.ui

import android.webkit.WebSettings
import android.webkit.WebViewClient
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.cytario.space.fast.R
import com.cytario.space.fast.http.model.SsbLocationModel
import ads.AdPresenter
import ads.AdSpace
import app.databinding.LocationBindingBase
import app.tools.DataStoreSSB.getSyncDs
import app.ssb.handlers.PlaceDataCoroutine
import kotlinx.coroutines.launch
import speedboost.core.BaseActivity

class PlaceSSbActivity : BaseActivity() {
    var locationModel: SsbLocationModel? = null

    /**
     * Back is delayed until the location ad's callback runs, which then performs the normal back
     * action.
     */
    override fun onBackPressed() {
        AdPresenter.showAd(this, AdSpace.slocation, callback = {
            super.onBackPressed()
        })
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_place_ssb
    }

    override fun initBind(binding: ViewDataBinding) {
        val b = binding as LocationBindingBase
        lifecycleScope.launch {
            PlaceDataCoroutine()
            // The fetched location is stored by now: show it (a first visit has none stored yet).
            locationModel = Gson().fromJson(getSyncDs(this@PlaceSSbActivity, "ssb_ip_json", "") as String, SsbLocationModel::class.java)
            b.toolbarBinding.setToolbarTitle(locationModel?.geoplugin_request ?: "")
            b.location = locationModel
        }
        // Immediate read so the screen shows whatever record is stored before the coroutine
        // refreshes it.
        val rf = getSyncDs(this@PlaceSSbActivity, "ssb_ip_json", "") as String
        locationModel = Gson().fromJson(rf, SsbLocationModel::class.java)

        supportActionBar(b.toolbarBinding)
        b.toolbarBinding.setToolbarTitle(locationModel?.geoplugin_request ?: "")

        b.location = locationModel
        val mWebSettings: WebSettings = b.webView.settings
        // JavaScript is enabled for the map page; setting a WebViewClient keeps navigation inside
        // this WebView rather than an external browser.
        mWebSettings.javaScriptEnabled = true
        b.webView.webViewClient = WebViewClient()
        b.webView.loadUrl("https://www.google.com/maps/@?api=1&map_action=map")
        // Layout mode is set before showAd so the native ad uses it inside placeLayout.
        AdPresenter.nativeLayoutMode = 1
        AdPresenter.showAd(this, AdSpace.shome, (this.binding as LocationBindingBase).placeLayout)
    }

}
