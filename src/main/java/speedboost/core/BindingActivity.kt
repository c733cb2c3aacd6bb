package speedboost.core

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.hjq.shape.view.ShapeTextView
import com.cytario.space.fast.ui.ConnectCancelSSBActivity
import layout.IncludedToolbarBinding
import ads.AdPresenter
import ads.AdSpace

/**
 * Subclasses supply getContentViewId and initBind. The binding is assigned in onCreate, so reading it
 * any earlier throws UninitializedPropertyAccessException.
 */
abstract class BindingActivity<DB : ViewDataBinding> : AppCompatActivity() {
    public lateinit var binding: DB

    override fun onBackPressed() {

        //连接 / 取消 界面，返回时弹广告
        if (isConnectCancelScreen()) {

            if (AdPresenter.isAdShowing) {

                // Finishing is deferred to this callback, so the screen stays open until
                // AdPresenter invokes it.
                AdPresenter.showAd(
                    this,
                    AdSpace.sfinish
                ) {
                    super.onBackPressed()
                }

            } else {
                super.onBackPressed()

            }

        } else {
            //其他界面 正常返回
            super.onBackPressed()

        }
    }

    //连接取消界面-返回时弹广告
    open fun isConnectCancelScreen() = this is ConnectCancelSSBActivity

    @LayoutRes
    abstract fun getContentViewId(): Int

    /**
     * A full-screen screen draws under a transparent status bar; the root still keeps clear of
     * the bars through fitsSystemWindows.
     */
    open fun isFullScreen(): Boolean = false

    /**
     * This is final so that every subclass gets the same inflate, lifecycle and root setup before
     * initBind runs.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFullScreen()) {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.statusBarColor = Color.TRANSPARENT
        }

        binding = DataBindingUtil.setContentView<DB>(this, getContentViewId())
        // This lets LiveData used in the layout follow this activity's lifecycle.
        binding.lifecycleOwner = this

        binding.root.apply {
            fitsSystemWindows = true
            setBackgroundResource(2131230870)

        }

        initBind(binding)
    }

    abstract fun initBind(binding: DB)

    fun supportActionBar(toolbar: IncludedToolbarBinding) {
        toolbar.backButton.visibility = View.VISIBLE
        toolbar.backButton.setOnClickListener {
            // This goes through onBackPressed so the toolbar button also takes the ad-on-exit
            // path.
            onBackPressed()
        }
    }

    var isAppForeground: Boolean = true

    fun IncludedToolbarBinding.setToolbarTitle(titleText: String) {
        (titleView as ShapeTextView).text = titleText
    }

    companion object {
        /** Read by the Java handlers of the subclasses. */
        const val DEFAULT_FLAG = 0
    }
}

/** The base of every screen with a toolbar; all of them bind through a plain ViewDataBinding. */
typealias BaseActivity = BindingActivity<ViewDataBinding>
