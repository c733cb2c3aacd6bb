/*
 * Server picker that lists VpnConnector.callbacks and, on a tap, makes the chosen entry
 * VpnConnector.selectedServer and closes. initBind copies the list, builds the adapter once and
 * observes serverList and selectedServer. onServerClicked asks for confirmation while the status
 * is 2 and stops the VPN before switching, then updateSelection rewrites the checked flags and
 * refreshes the list. launchSource decides how the caller learns of the change: an activity result
 * or SsbApp.booleanFlow.
 */
package com.cytario.space.fast.ui

import android.os.RemoteException
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.cytario.space.fast.R
import com.cytario.space.fast.common.SsbApp
import com.cytario.space.fast.http.model.GratisList
import com.soltavan.vpnssb.core.VpnLog
import app.adapter.ServerAdapter
import app.databinding.ServerItemBindingBase
import app.listeners.NodeServerObserver
import app.observers.NodeSelectionObserver
import app.ssb.handlers.NodeListCallback
import app.ssb.handlers.NodeLoadClickListener
import app.vpn.VpnConnector
import vpnmanager.VpnManager
import app.vpn.service.ServiceHolder
import speedboost.core.BaseActivity
import speedboost.core.DialogHelper
import java.util.ArrayList

class NodeSSBActivity : BaseActivity() {
    /**
     * Built lazily in initBind and kept across later initBind calls.
     */
    var serverAdapter: ServerAdapter? = null

    /**
     * Local copy of VpnConnector.callbacks that the adapter displays; refilled on every initBind.
     */
    val serverList = ArrayList<GratisList>()
    var couAbbr = ""


    companion object {
        const val defaultCode = 0
    }

    /**
     * Read from the "ssb_launch" extra; 2, also the default, means the caller gets RESULT_OK, any
     * other value sets booleanFlow instead.
     */
    var launchSource = 2

    override fun getContentViewId(): Int {
        return R.layout.activity_node_ssbactivity
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    fun onServerClicked(b: GratisList) {

        // Tapping the server that is already selected does nothing and leaves the screen open.
        if (VpnConnector.selectedServer.value?.serverAddress == b.serverAddress) {
            return
        }
        val state = SsbApp.statusData.value
        // While the status is 2, switching goes through the confirmation dialog; otherwise it
        // happens at once.
        if (state == null || state != 2) {
            updateSelection(b)
            if (launchSource == 2) {
                setResult(RESULT_OK)
            } else {
                SsbApp.booleanFlow.value = true

            }
            finish()
        } else {
            // Dialog 4 gets the current and the target country abbreviations; only its positive
            // button stops the VPN and switches.
            DialogHelper.show(
                this, 4, couAbbr, b.serverCouAbbr,
                onPositive = { id ->
                    VpnConnector.connected = false
                    // make sure the manager is created
                    VpnManager.instance
                    try {
                        ServiceHolder.service?.stopVpn(false)
                    } catch (e: RemoteException) {
                        VpnLog.logException(null, e)
                    }
                    updateSelection(b)
                    if (launchSource == 2) {
                        setResult(RESULT_OK)
                    } else {
                        SsbApp.booleanFlow.value = true
                    }
                    finish()
                },
            )
        }
    }

    fun updateSelection(b: GratisList) {
        // Exactly the entries whose address matches the tapped server become checked, so the list
        // shows one checked server per address.
        VpnConnector.callbacks.forEach {
            it.isChecked = it.serverAddress == b.serverAddress
        }
        VpnConnector.selectedServer.value = b
        VpnConnector.selectedServer.value?.isChecked = true
        // The separate serverList entry is checked only when it is the same address, and the check
        // image follows that flag.
        VpnConnector.serverList.value?.isChecked = VpnConnector.serverList.value?.serverAddress == b.serverAddress
        (binding as ServerItemBindingBase).checkImage.setImageResource(
            if (VpnConnector.serverList.value?.isChecked == true) R.drawable.vector_drawable_wancheng else R.drawable.vector_drawable_weigouxuan
        )
        serverAdapter?.notifyDataSetChanged()
    }

    override fun initBind(binding: ViewDataBinding) {
        val b = binding as ServerItemBindingBase
        launchSource = intent.getIntExtra("ssb_launch", 2)
        serverList.clear()
        serverList.addAll(VpnConnector.callbacks)
        // On the first call the adapter is still null, so this refresh only matters when initBind
        // runs again.
        serverAdapter?.notifyDataSetChanged()
        if (serverAdapter == null) {
            serverAdapter = ServerAdapter(this, serverList, NodeListCallback(this))
        }

        supportActionBar(b.toolbarBinding)
        b.toolbarBinding.setToolbarTitle("Change Server")

        b.recyclerView.layoutManager = LinearLayoutManager(this)
        b.recyclerView.adapter = serverAdapter
        b.selectionView.setOnClickListener(NodeLoadClickListener(this))

        VpnConnector.serverList.observe(this, NodeServerObserver(b))
        VpnConnector.selectedServer.observe(this, NodeSelectionObserver(this))
    }

}
