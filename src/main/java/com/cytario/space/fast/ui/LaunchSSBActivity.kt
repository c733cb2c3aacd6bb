/*
 * Runs the launch screen. onCreate reads the "launch" extra and the stored "ssb_agree_privacy"
 * flag. When that flag is true it turns the "Privacy Policy" words into a link and leaves the
 * start to actionButton's listener; otherwise it calls loadConfigAndStart at once.
 * loadConfigAndStart picks the splash length for startSplashTimer, which runs the countdown, the
 * hand animation and ad preloading. Its finish runnable launches joinMode at most once, while
 * navigationPending holds.
 */
package com.cytario.space.fast.ui

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope

import ads.AdPresenter

import app.databinding.LaunchAgreeBaseBinding

import app.ssb.handlers.ClickableLinkSpan
import app.ssb.handlers.LaunchAgreePrivacyClickListener
import app.ssb.handlers.LaunchCountdownTimer
import app.ssb.handlers.LaunchFlagCallback
import app.ssb.handlers.PrivacyPolicyOpener

import com.cytario.space.fast.R
import com.cytario.space.fast.http.model.SsbConfigModel

import com.google.gson.Gson

import kotlinx.coroutines.launch

import speedboost.core.VpnConstants

import app.tools.getSyncDs

class LaunchSSBActivity : AppCompatActivity() {
    companion object {
        /** Read by the Java handlers of this screen. */
        const val DEFAULT_FLAG = 0
    }

    private val logTag = "LaunchSSBActivity"
    internal lateinit var binding: LaunchAgreeBaseBinding

    internal var launchFlag: Int = 0

    /**
     * Fallback splash length, used when the global config is blank or parses to null.
     */
    private var splashDelayMs: Long = 3000L

    internal var countDownTimer: LaunchCountdownTimer? = null

    private var agreePrivacy = true

    /**
     * The finish runnable clears this before launching joinMode, so running it again does nothing.
     */
    internal var navigationPending = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_launch_ssbactivity)

        binding.setActivity(this)

        // Keeps 0 when the intent has no "launch" extra.
        launchFlag = intent.getIntExtra("launch", launchFlag)

        agreePrivacy = getSyncDs("ssb_agree_privacy", agreePrivacy)
        binding.setAgreed(agreePrivacy)

        if (agreePrivacy) {
            val linkTextView = binding.privacy
            val fullText = binding.privacy.text.toString()
            val linkTarget = PrivacyPolicyOpener(this)
            val spannableString = SpannableStringBuilder(fullText)
            val linkStartIndex = fullText.indexOf("Privacy Policy")

            val clickableSpan = ClickableLinkSpan(linkTarget, false)
            // 14 is the length of "Privacy Policy", so the span covers exactly that phrase.
            spannableString.setSpan(clickableSpan, linkStartIndex, linkStartIndex + 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            // A transparent highlight stops a tapped link from painting a background, and
            // LinkMovementMethod is what lets the span receive clicks.
            linkTextView.highlightColor = Color.TRANSPARENT
            linkTextView.text = spannableString
            linkTextView.movementMethod = LinkMovementMethod.getInstance()

            binding.actionButton.setOnClickListener(LaunchAgreePrivacyClickListener(binding,this))
        } else {
            loadConfigAndStart()
        }
    }

    fun loadConfigAndStart() {
        val json = VpnConstants.loadGlobalConfig()

        if (json.isBlank()) {
            startSplashTimer(splashDelayMs)
            return
        }

        // Gson can return null here, for example for the JSON text null, and the fallback below
        // covers that case.
        val parsedConfig: SsbConfigModel? = Gson().fromJson(json, SsbConfigModel::class.java)

        val durationMillis =
            if (parsedConfig != null) parsedConfig.sTime * 1000L
            else splashDelayMs

        startSplashTimer(durationMillis)
    }

    fun startSplashTimer(durationMillis: Long) {
        val onFinishedRunnable = {
            if (navigationPending) {
                navigationPending = false
                lifecycleScope.launch { joinMode(this@LaunchSSBActivity) }
            }
        }

        // Cancelling any earlier timer keeps repeated calls from running two countdowns at once.
        countDownTimer?.cancel()

        countDownTimer = LaunchCountdownTimer(durationMillis, this, onFinishedRunnable)
        countDownTimer?.start()
        lifecycleScope.launchWhenStarted {
            handAnimation(this@LaunchSSBActivity)
        }

        val onAdCompleteListener = LaunchFlagCallback(this)
        for (id in AdPresenter.adConfigs.keys) {
            AdPresenter.preloadAd(id)
        }

        // With retryCount 0 the callback fires at once with true; otherwise awaitAds receives it
        // inside a coroutine.
        if (AdPresenter.retryCount == 0) {
            onAdCompleteListener.invoke(true)
        } else {
            lifecycleScope.launch { awaitAds(onAdCompleteListener) }
        }
    }

    /**
     * Left empty, so the back key does nothing on this screen.
     */
    override fun onBackPressed() {}
}
