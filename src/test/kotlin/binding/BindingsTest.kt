/*
 * Checks under Robolectric that each listed data-binding layout inflates into its expected
 * generated binding class with every view field filled. It also checks that two bindings show
 * their inputs: the home title and animation follow MainViewModel.connectionState, and a
 * ServerAdapter row shows name, flag, delay text and colour and reports taps. A reflective walk
 * over binding fields does the fill check and recurses into nested bindings.
 */
package binding

import android.graphics.drawable.BitmapDrawable
import android.os.Looper.getMainLooper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import app.adapter.ServerAdapter
import app.databinding.*
import app.viewmodel.MainViewModel
import com.cytario.space.fast.R
import com.cytario.space.fast.http.model.GratisList
import layout.IncludedToolbarBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Modifier

/** Issues 3 and 6: every layout inflates and binds; the bindings show what they are given. */
@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val inflater = LayoutInflater.from(activity)
    /**
     * Runs work queued on the paused main looper, so LiveData changes reach the binding before
     * executePendingBindings.
     */
    private fun idle() = shadowOf(getMainLooper()).idle()

    /** Every View or ViewBinding field the binding declares holds a view. */
    private fun assertViewsSet(binding: Any) {
        // Climbs the binding's class chain and stops before ViewDataBinding and Any, so only
        // fields of the generated subclasses are inspected.
        generateSequence<Class<*>>(binding.javaClass) { it.superclass }
            .takeWhile { it != ViewDataBinding::class.java && it != Any::class.java }
            .flatMap { it.declaredFields.asSequence() }
            .filter { !Modifier.isStatic(it.modifiers) }
            .filter { View::class.java.isAssignableFrom(it.type) || ViewBinding::class.java.isAssignableFrom(it.type) }
            .forEach { field ->
                field.isAccessible = true
                val value = field.get(binding)
                assertNotNull("${binding.javaClass.simpleName}.${field.name}", value)
                // Bindings of included layouts are walked too, so their views must also be
                // non-null.
                if (value is ViewBinding) assertViewsSet(value)
            }
    }

    @Test
    fun everyLayoutInflatesAndBindsItsViewsInTheirFields() {
        // Maps each layout resource to the binding class it must produce; a layout absent from
        // this map is not checked.
        val layouts = mapOf(
            R.layout.activity_about_ssbactivity to AboutBinding::class.java,
            R.layout.activity_connect_cancel_ssbactivity to ResultDetailBinding::class.java,
            R.layout.activity_connect_fail_ssbactivity to ResultFailBinding::class.java,
            R.layout.activity_connect_success_ssbactivity to ResultConnectBinding::class.java,
            R.layout.activity_launch_ssbactivity to LaunchAgreeBinding::class.java,
            R.layout.activity_main to HomeBinding::class.java,
            R.layout.activity_node_ssbactivity to ServerListBinding::class.java,
            R.layout.activity_place_ssb to LocationBinding::class.java,
            R.layout.activity_setting_ssbactivity to SettingsBinding::class.java,
            R.layout.item_node_ssb to ItemBinding::class.java,
            R.layout.ssb_dialog to DialogsBinding::class.java,
            R.layout.ssb_native to NativeAdBinding::class.java,
            R.layout.ssb_native1 to NativeAdMediaBinding::class.java,
        )
        val parent = FrameLayout(activity)
        for ((layout, bindingClass) in layouts) {
            // attachToParent is false, so parent only supplies layout params and the binding's
            // root stays detached.
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layout, parent, false)
            // The layout's entry name is the failure message, which points at the offending
            // layout.
            assertEquals(activity.resources.getResourceEntryName(layout), bindingClass, binding?.javaClass)
            binding.executePendingBindings()
            assertViewsSet(binding)
        }
        // The toolbar layout is bound through the plain view-binding bind on its inflated root
        // instead of DataBindingUtil.
        assertViewsSet(IncludedToolbarBinding.bind(inflater.inflate(R.layout.ssb_toolbar_layout, parent, false)))
    }

    @Test
    fun homeFollowsTheConnectionState() {
        val home = DataBindingUtil.inflate<HomeBinding>(inflater, R.layout.activity_main, null, false)
        home.lifecycleOwner = activity
        val model = MainViewModel()
        home.viewModel = model
        // Each triple is state, expected title and expected animation visibility. States 1 and 2
        // both read Connecting, and the final 0 checks that the view goes back.
        for ((state, title, animation) in listOf(Triple(0, "Tap to Connect", View.GONE), Triple(1, "Connecting", View.VISIBLE),
                Triple(2, "Connecting", View.VISIBLE), Triple(0, "Tap to Connect", View.GONE))) {
            model.connectionState.value = state
            idle()
            home.executePendingBindings()
            assertEquals("state $state", title, home.titleText.text.toString())
            assertEquals("state $state", animation, home.animationView.visibility)
        }
    }

    @Test
    fun serverRowShowsNameFlagAndColouredDelay() {
        // pingValue is 400, yet the row is expected to show 200 in the ssb_delay_1 colour, so the
        // adapter displays a value derived from the ping rather than the raw number.
        val server = GratisList("jp-tokyo-1", "ssb-local", "jp1", "127.0.0.1", "JP", "Tokyo", 10, "Japan - Tokyo", 0,
            "Asia", "udp:1194,tcp:443", "", "", "", pingValue = 400f)
        var tapped: GratisList? = null
        // The trailing lambda is the click callback; it keeps the tapped server for the identity
        // check below.
        val adapter = ServerAdapter(activity, listOf(server)) { tapped = it }
        // The holder is created and bound through the adapter's public entry points without any
        // RecyclerView, using view type 0.
        val holder = adapter.createViewHolder(FrameLayout(activity), 0)
        adapter.bindViewHolder(holder, 0)
        val row = holder.binding
        assertEquals("Japan - Tokyo", row.nameText.text.toString())
        assertNotNull((row.flagImage.drawable as BitmapDrawable).bitmap)
        assertEquals(activity.getString(R.string.delay_ssb, 200), row.pingText.text.toString())
        assertEquals(activity.getColor(R.color.ssb_delay_1), row.pingText.currentTextColor)
        holder.itemView.performClick()
        assertSame(server, tapped)
    }
}
