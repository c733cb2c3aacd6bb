package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cytario.space.fast.common.SsbApp

/**
 * State of the main screen. connectionState is the app-wide VPN status (SsbApp.statusData), so the
 * home binding follows every status change.
 */
class MainViewModel : ViewModel() {
    /**
     * The same LiveData object as SsbApp.statusData, not a copy: a value set here changes the
     * app-wide status.
     */
    @JvmField
    val connectionState: MutableLiveData<Int> = SsbApp.statusData

    /** Lets one focus gain pass without loading the home ad (set when a dialog takes the focus). */
    var skipNextFocus = false

    /** Set once a connect or stop was requested from this screen, so result screens may open. */
    var showResult = false

    /** True when a stop was asked while still connecting; the next disconnected state then reports a failure. */
    @JvmField
    var wasConnecting = false

    /** Debounce of the connect button. */
    var canToggle = true
}
