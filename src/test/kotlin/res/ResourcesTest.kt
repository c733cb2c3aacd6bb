package res

import ads.AdPresenter
import ads.AdSpace
import android.app.Application
import android.graphics.drawable.BitmapDrawable
import android.util.Base64
import android.widget.ImageView
import app.databinding.HomeBinding
import app.speedtest.ui.CytaRioUtils
import app.viewmodel.MainViewModel
import androidx.databinding.DataBindingUtil
import com.cytario.space.fast.R
import com.cytario.space.fast.http.model.SsbConfigModel
import com.cytario.space.fast.http.model.SsbVpslistModel
import com.cytario.space.fast.ui.SettingSSBActivity
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import speedboost.core.VpnConstants

/** Issue 3: the literal ids and the bundled assets, read the way the app reads them. */
@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * The assets are stored as Base64 text; they are decoded before being parsed, as the app reads
     * them.
     */
    private fun asset(name: String) = String(Base64.decode(app.assets.open(name).readBytes(), Base64.DEFAULT))

    @Test
    fun literalIdsGiveTheDrawablesMeant() {
        // BindingActivity paints every screen's root with 2131230870.
        val screen = Robolectric.buildActivity(SettingSSBActivity::class.java).setup().get()
        // createdFromResId checks which resource was loaded, not how it looks.
        assertEquals(R.drawable.ssb_screen_bg, shadowOf(screen.binding.root.background).createdFromResId)
        // HomeBinding shows 2131231019 as the idle connect icon.
        val home = DataBindingUtil.inflate<HomeBinding>(screen.layoutInflater, R.layout.activity_main, null, false)
        // State 0 is the idle state, whose icon the binding should pick.
        home.viewModel = MainViewModel().also { it.connectionState.value = 0 }
        home.executePendingBindings()
        assertEquals(R.drawable.vpn_disconnected, shadowOf(home.iconImage.drawable).createdFromResId)
    }

    @Test
    fun assetsDecodeAndParseThroughTheAppsModels() {
        // config: as SsbApp reads it, then applied: every ad space and both strategy types.
        val config = Gson().fromJson(asset("config"), SsbConfigModel::class.java)
        // Cleared so the key-set equality proves that applyConfig filled every ad space itself.
        AdPresenter.adConfigs.clear()
        VpnConstants.applyConfig(config)
        assertEquals(AdSpace.values().toSet(), AdPresenter.adConfigs.keys)
        assertTrue(AdPresenter.adConfigs.values.all { it.openSwitch && it.innerConfig.isNotEmpty() })
        assertEquals(setOf(1, 2), config.strategyList.flatMap { s -> s.policyConfig.map { it.strategyType } }.toSet())
        // vps: servers, each with a flag that setFlagImage finds.
        val servers = Gson().fromJson(asset("vps"), SsbVpslistModel::class.java).gratisList
        assertTrue(servers.isNotEmpty())
        // "US" is checked even if no listed server uses it.
        for (code in servers.map { it.serverCouAbbr } + "US") {
            val flag = ImageView(app).also { CytaRioUtils.setFlagImage(it, code) }
            // The cast fails if setFlagImage leaves anything other than a bitmap drawable.
            assertNotNull("flag $code", (flag.drawable as BitmapDrawable).bitmap)
        }
        // spaceCytaRio.ovpn: parsed by loadConfig into a profile with a remote.
        assertEquals("127.0.0.1", CytaRioUtils.loadConfig(app).remotes.first().host)
    }
}
