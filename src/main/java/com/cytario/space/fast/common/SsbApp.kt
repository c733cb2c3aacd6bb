/*
 * Initializes process-wide services when the application starts, and keeps shared state in its
 * companion object. onCreate sets appContext, starts attribution and install-referrer reporting,
 * and attaches a ConnectionStateListener to the VpnManager before registering its core. It then
 * launches ad setup in the background. Next it applies a global configuration, using the cached
 * copy if there is one and otherwise decoding the bundled asset. Finally it launches
 * GlobalConfSetup and registers a ForegroundTracker for activity lifecycle events.
 */
package com.cytario.space.fast.common

import android.app.Application
import android.content.Context
import android.util.Base64

import androidx.lifecycle.MutableLiveData

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.google.gson.Gson
import com.cytario.space.fast.http.model.SsbConfigModel
import com.cytario.space.fast.ui.MainActivity
import com.soltavan.vpnssb.core.VpnCoreRegistry

import util.AppLog

import speedboost.core.ForegroundTracker
import speedboost.core.initAd
import speedboost.core.InstallReferrerListener
import speedboost.core.ShowLaunchCallback
import speedboost.core.VpnConstants

import app.vpn.ConnectionStateListener
import app.vpn.VpnConnector

import app.http.GlobalConfSetup

import app.tools.DataStoreSSB

import kotlinx.coroutines.flow.MutableStateFlow

import kotlinx.coroutines.Job

import vpnmanager.VpnManager

import vpnkit.VpnDebugConfig

class SsbApp : Application() {
    companion object {
        lateinit var appContext: Context
        var firstRun = true
        var appScope: Job? = null
        /**
         * runTimeSsb increments this once per second, then posts the new value to runTimeData.
         */
        var runTimeSeconds = 0
        val runTimeData = MutableLiveData<Int>()
        var autoConnect = true
        @JvmField val statusData = MutableLiveData<Int>()
        @JvmField val booleanFlow = MutableStateFlow(false)
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned first because the config branch below reads appContext when it stores the
        // decoded config.
        appContext = this
        Adjust.onCreate(
            AdjustConfig(
                this,
                "YOUR_ADJUST_APP_TOKEN",
                "production"
            )
        )

        val referrerClient = com.android.installreferrer.api.InstallReferrerClient.newBuilder(this).build()
        referrerClient.startConnection(InstallReferrerListener(referrerClient, this))



        val connectState = VpnConnector.vpnState

        VpnDebugConfig.init(this, MainActivity::class.java.name)
        val vpnManager = VpnManager.instance

        val stateListener = ConnectionStateListener()
        vpnManager.stateListener = stateListener

        VpnCoreRegistry.register(vpnManager.vpnCore)

        AppLog.launchTask { initAd(this@SsbApp) }

        if(VpnConstants.loadGlobalConfig().isBlank()) { //没有缓存
            val inputStream = assets.open("config")
            // The asset holds Base64 text; after decoding, decodeToString reads the resulting
            // bytes as UTF-8.
            val deInput = Base64.decode(inputStream.readBytes(), Base64.DEFAULT)
            val confResult = deInput.decodeToString()

            // If the decoded result is empty, no config is applied and only a log entry is
            // written.
            if (confResult.isBlank()) {
                AppLog.log("获取本地全局配置失败！")
            } else {
                //获取成功，作为本地默认
                AppLog.log("本地全局配置信息：$confResult")
                DataStoreSSB.setDs(appContext, "ssb_global_config", confResult)
                val dataBean: SsbConfigModel = Gson().fromJson(confResult, SsbConfigModel::class.java)
                VpnConstants.applyConfig(dataBean)
            }
        } else { //使用缓存的全局配置
            // Gson throws on malformed JSON and nothing here catches it, so a corrupt cached value
            // makes onCreate throw.
            val dataBean: SsbConfigModel = Gson().fromJson(VpnConstants.loadGlobalConfig(), SsbConfigModel::class.java)
            VpnConstants.applyConfig(dataBean)
        }

        // Launched only after the synchronous config step above has finished.
        AppLog.launchTask { GlobalConfSetup() }


        val foregroundTracker = ForegroundTracker()
        foregroundTracker.onForegroundChanged = ShowLaunchCallback
        registerActivityLifecycleCallbacks(foregroundTracker)
    }
}
