package speedboost.core

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.hjq.shape.view.ShapeTextView
import com.cytario.space.fast.ui.ConnectCancelSSBActivity
import views.IncludedToolbarBinding
import ads.AdPresenter
import ads.AdSpace

/**
 * Subclasses supply ssbLayoutId and bindLayout. The binding is assigned in onCreate, so reading it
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

    @get:LayoutRes
    abstract val ssbLayoutId: Int

    /**
     * This is final so that every subclass gets the same inflate, lifecycle and root setup before
     * bindLayout runs.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView<DB>(this, ssbLayoutId)
        // This lets LiveData used in the layout follow this activity's lifecycle.
        binding.lifecycleOwner = this

        binding.root.apply {
            fitsSystemWindows = true
            setBackgroundResource(2131230870)

        }

        bindLayout(binding)
    }

    abstract fun bindLayout(binding: DB)

    fun showBackButton(toolbar: IncludedToolbarBinding) {
        toolbar.backButton.visibility = View.VISIBLE
        toolbar.backButton.setOnClickListener {
            // This goes through onBackPressed so the toolbar button also takes the ad-on-exit
            // path.
            onBackPressed()
        }
    }

    var isAppForeground: Boolean = true

    companion object {
        fun setTitleText(toolbar: IncludedToolbarBinding, titleText: String) {
            (toolbar.titleView as ShapeTextView).text = titleText
        }
    }
}
