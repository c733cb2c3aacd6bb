/*
 * Main screen that binds MainViewModel to the layout, wires click listeners and observers, and
 * drives connecting and disconnecting through toggleConnection. State is read from
 * SsbApp.statusData and shared with other handlers through VpnConnector flags (connected,
 * pendingFlag, allowConnect). toggleConnection either stops the VPN through ServiceHolder.service,
 * after a confirmation dialog when AdPresenter.hasInstallReferrer() is true, or launches
 * ChangeConnectCoroutine. navigateToResult later opens one of three result screens. Lifecycle
 * callbacks pause, resume and release the ad objects, and stop or record the session depending on
 * the status value.
 */
package com.cytario.space.fast.ui

import android.content.Intent
import android.os.Bundle
import android.os.RemoteException
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.cytario.space.fast.R
import com.cytario.space.fast.common.SsbApp
import com.soltavan.vpnssb.core.VpnLog
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.databinding.StateBaseBinding
import app.viewmodel.MainViewModel
import speedboost.core.DialogHelper
import speedboost.core.VpnConstants
import ads.AdPresenter
import ads.AdSpace
import app.callbacks.MainServerObserver
import listeners.ActionClickListener
import app.results.MainResultCallback
import app.ssb.handlers.showAds
import app.ssb.handlers.MainRefreshClickListener
import app.ssb.handlers.MainStartClickListener
import app.ssb.handlers.initView
import app.ssb.handlers.MainStateObserver
import app.ssb.handlers.MainStopClickListener
import app.ssb.handlers.ChangeConnectCoroutine
import app.tools.DataStoreSSB
import util.AppLog
import app.vpn.VpnConnector
import vpnmanager.VpnManager
import app.vpn.service.ServiceHolder

class MainActivity : AppCompatActivity() {
    /**
     * Banner ad view that is paused, resumed and destroyed along with the activity; every use is
     * null-safe, so it may stay unset.
     */
    var connectionHelper: com.google.android.gms.ads.AdView? = null
    lateinit var bindView: StateBaseBinding
    val viewModel: MainViewModel by lazy {
        ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras).get(
            MainViewModel::class.java
        )
    }
    /**
     * Native ad released in onDestroy; it may stay null.
     */
    var adManager: com.google.android.gms.ads.nativead.NativeAd? = null
    val logTag = "MainActivity"

    @JvmField
    var pendingFlag = false

    /**
     * Registered as a property initializer because the activity-result API requires registration
     * before the activity reaches STARTED.
     */
    val permissionLauncher = registerForActivityResult(StartActivityForResult(), MainResultCallback(this))

    companion object {
        const val defaultCode = 0
    }

    /**
     * Back is ignored unless hasInstallReferrer() is true.
     */
    override fun onBackPressed() {
        if (AdPresenter.hasInstallReferrer()) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindView =
            DataBindingUtil.setContentView(this, R.layout.activity_main) as StateBaseBinding
        bindView.lifecycleOwner = this
        bindView.viewModel = viewModel
        // The binding's first pass observes the status now, ahead of MainStateObserver below.
        bindView.executePendingBindings()

        VpnConnector.selectedServer.observe(
            this,
            MainServerObserver(this)
        )
        // launchWhenStarted defers initView until the lifecycle reaches STARTED and suspends it
        // while the activity is below that state.
        lifecycleScope.launchWhenStarted { initView(this@MainActivity) }
        // loadBitmap may return null; the icon then keeps its layout default.
        val uri = AppLog.loadBitmap(this, "ssb_guoqi/US.webp")
        if (uri != null) {
            bindView.leftIcon.setImageBitmap(uri)
        }
        bindView.closeIcon.setOnClickListener(MainStartClickListener(this))
        bindView.rightIcon.setOnClickListener(MainStopClickListener(this))
        bindView.dividerView.setOnClickListener(ActionClickListener(2, this))
        bindView.iconImage.setOnClickListener(MainRefreshClickListener(this))

        // Registered after the binding pass, so this observer follows the binding's own status
        // handling.
        SsbApp.statusData.observe(this, MainStateObserver(this))

        // Auto-connect prompt: only when the update check reports true, autoConnect is set and the
        // status is not 2 does dialog 6 offer ConnectRetryAction, which calls toggleConnection.
        DialogHelper.checkUpdate(this) {
            if (it && SsbApp.autoConnect) {
                val state = SsbApp.statusData.value
                if (state == null || state != 2) {
                    DialogHelper.show(
                        this,
                        6, null, null,
                        onPositive = ConnectRetryAction(this),
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        connectionHelper?.destroy()
        adManager?.destroy()
        // Clears the stored IP record that PlaceSSbActivity reads, so the next visit there starts
        // with nothing stored.
        DataStoreSSB.setDs(SsbApp.appContext, "ssb_ip_json", "")
        SsbApp.appScope?.cancel()
        val state = SsbApp.statusData.value
        // Status 2 keeps the service running and saves the current time and SsbApp.runTimeSeconds;
        // any other value, null included, stops the service.
        if (state == null || state != 2) {
            VpnConstants.stopService()
        } else {
            DataStoreSSB.setDs(SsbApp.appContext, "ssb_count_connect_time", System.currentTimeMillis())
            DataStoreSSB.setDs(SsbApp.appContext, "ssb_count_connect_second", SsbApp.runTimeSeconds)
        }
    }

    override fun onPause() {
        super.onPause()
        connectionHelper?.pause()
    }

    override fun onResume() {
        super.onResume()
        connectionHelper?.resume()
    }

    override fun onStop() {
        super.onStop()
        val state = SsbApp.statusData.value
        // Only status 1 triggers a stop when the activity leaves the foreground; connected is
        // cleared first, so later handlers can tell this stop was not user-confirmed.
        if (state != null && state == 1) {
            VpnConnector.connected = false
            // make sure the manager is created
            VpnManager.instance
            try {
                ServiceHolder.service?.stopVpn(false)
            } catch (e: RemoteException) {
                VpnLog.logException(null, e)
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // Consumes exactly one focus gain: the first regain after the flag is set skips
            // showAds and resets the flag.
            if (viewModel.skipNextFocus) {
                viewModel.skipNextFocus = false
                return
            }
            lifecycleScope.launch(Dispatchers.Main) { showAds(this@MainActivity) }
        }
    }

    fun toggleConnection() {
        // Without a selected server nothing is changed, not even showResult or connected.
        if (VpnConnector.selectedServer.value == null) {
            AppLog.toast(this@MainActivity, "The server is not ready, please wait")
            return
        }

        if (!viewModel.showResult) {
            viewModel.showResult = true
        }
        VpnConnector.connected = true
        val state = SsbApp.statusData.value
        // Branch choice by status: null, 1 or 2 take the stop path, while 0, 4 or 5 take the
        // connect path below.
        if ((state == null || state != 0) && (state == null || state != 4) && (state == null || state != 5)) {
            // With an install referrer the user confirms via dialog 3; otherwise
            // VpnConnector.checkAndConnect decides when to run the same stop block.
            if (AdPresenter.hasInstallReferrer()) {
                DialogHelper.show(
                    this,
                    3, null, null,
                    onPositive = { id ->
                        VpnConnector.pendingFlag = true
                        VpnConnector.connected = true
                        val state = SsbApp.statusData.value
                        viewModel.wasConnecting = state != null && state == 1
                        // make sure the manager is created
                        VpnManager.instance
                        try {
                            ServiceHolder.service?.stopVpn(false)
                        } catch (e: RemoteException) {
                            VpnLog.logException(null, e)
                        }
                    },
                )
            } else {
                VpnConnector.checkAndConnect(this) {
                    VpnConnector.pendingFlag = true
                    VpnConnector.connected = true
                    val state = SsbApp.statusData.value
                    // wasConnecting records whether the stop interrupted status 1.
                    viewModel.wasConnecting = state != null && state == 1
                    // make sure the manager is created
                    VpnManager.instance
                    try {
                        ServiceHolder.service?.stopVpn(false)
                    } catch (e: RemoteException) {
                        VpnLog.logException(null, e)
                    }
                }
            }
        } else {
            // Debounce: canToggle is false for one second after a launch, so two taps 300 ms apart
            // start ChangeConnectCoroutine once.
            if (viewModel.canToggle) {
                viewModel.canToggle = false
                VpnConnector.allowConnect =
                    true
                AppLog.launchOn(Dispatchers.Main) { ChangeConnectCoroutine(this@MainActivity, this) }
                lifecycleScope.launch {
                    delay(1 * 1000L)
                    viewModel.canToggle = true
                }
            }
        }
    }

    fun navigateToResult(flag: Int) {
        VpnConnector.allowConnect =
            false

        // A cancel result (flag 0) after connected was cleared opens nothing; it just sets
        // connected back to true.
        if (flag == 0) {
            if (!VpnConnector.connected) {
                VpnConnector.connected = true
                return
            }
        }
        if (viewModel.showResult) {
            // flag 0 opens the cancel screen, 1 the success screen and any other value the fail
            // screen, e.g. flag 3 gives ConnectFailSSBActivity.
            val intent = Intent(
                this,
                if (flag == 0) ConnectCancelSSBActivity::class.java else if (flag == 1) ConnectSuccessSSBActivity::class.java else ConnectFailSSBActivity::class.java
            )

            startActivity(intent)
            // The finish ad is shown right after the result screen is started.
            AdPresenter.showAd(this, AdSpace.sfinish)
        }
    }

}
