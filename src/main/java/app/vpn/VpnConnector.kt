/*
 * Builds a VPN connection from the stored global config and the selected server, and loads the
 * server list that feeds that selection. connect reads the config, sorts the selected server's
 * port strings into four transport buckets, and turns the modeCode 1 strategies into UDP and TCP
 * nodes. It groups the nodes by connectMode, sets package exclusions on the VPN manager and the
 * loaded profile, starts the VPN, and attaches a status fragment. loadVpsList reads the list from
 * the data store, or seeds it from a Base64 asset, and hands it to loadVpnServers for asynchronous
 * filtering. selectedServer must hold a value before connect runs.
 */
package app.vpn

import android.content.Context
import android.util.Base64
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.speedtest.ui.CytaRioUtils
import app.tools.getSyncDs
import app.tools.setDs
import com.google.gson.Gson
import com.cytario.space.fast.common.SsbApp
import com.cytario.space.fast.http.model.GratisList
import com.cytario.space.fast.http.model.SsbConfigModel
import com.cytario.space.fast.http.model.SsbVpslistModel
import org.json.JSONObject
import privacy.GlobalState
import kotlinx.coroutines.Dispatchers
import util.AppLog
import model.ServerProfile
import vpnkit.VpnCache
import vpnkit.VpnDebugConfig
import vpnkit.VpnStatusFragment
import vpnmanager.VpnManager
import vpnmanager.VpnStateListener
import vpnnode.ServerNode
import vpnnode.VpnGroup
import wb.PortCheckResult

/**
 * 1.设置连接逻辑及调用VPN lib入口
 */
object VpnConnector {

    val callbacks = ArrayList<GratisList>()

    /**
     * Passed as the state argument when loadVpsList calls loadVpnServers.
     */
    @JvmField
    var vpnState = 0

    var connected = false

    var vpnRunning = false

    /**
     * connect reads this server's address, alias, credentials and both port strings. It
     * dereferences the value with !!, so a null here throws once port parsing starts.
     */
    val selectedServer = MutableLiveData<GratisList>()

    @JvmField
    val serverList = MutableLiveData<GratisList>()

    // 为true时不发起连接，仅提示正在连接
    @JvmField
    var allowConnect = false

    var pendingFlag = false

    var retryCount = 0

    /**
     * connectMode 0 merges UDP and TCP nodes in strategy order, 1 uses only UDP nodes and 2 only
     * TCP nodes. onFail runs when the config is blank or no node group can be built; any other
     * failure, such as a missing asset or bad JSON, throws instead.
     */
    fun connect(context: FragmentActivity, connectMode: Int, onFail: () -> Unit) {

        // A blank stored config means no config has been saved, so connect stops here before
        // reading any server data.
        val localConfig = context.getSyncDs("ssb_global_config", "")
        if (localConfig.isBlank()) {
            onFail()
            return
        }

        var serverName = ""
        var serverPassWord = ""
        selectedServer.value?.let {
            // A null or blank name or password becomes the empty string, so VpnGroup always
            // receives non-null credentials.
            serverName = it.serverName?.ifBlank { serverName } ?: ""
            serverPassWord = it.serverPassWord?.ifBlank { serverPassWord } ?: ""
        }

        var config: SsbConfigModel = Gson().fromJson(localConfig, SsbConfigModel::class.java)

        val udpNodes = arrayListOf<ServerNode>()
        val tcpNodes = arrayListOf<ServerNode>()

        // The linked map keeps its keys in insertion order, and every bucket starts empty so later
        // isNullOrEmpty checks simply test for ports.
        val transportOptions = linkedMapOf(
            TransportMode.encryptTcp to arrayListOf<String>(),
            TransportMode.encryptUdp to arrayListOf<String>(),
            TransportMode.unEncryptTcp to arrayListOf<String>(),
            TransportMode.unEncryptUdp to arrayListOf<String>(),
        )

        // 填充差异化加密或非加密配置
        selectedServer.value!!.tcpPorts?.let {
            // Each entry has the form protocol:port. For example, "udp:53,tcp:80" puts 53 in the
            // unencrypted UDP bucket and 80 in the unencrypted TCP bucket.
            val ports = it.split(",")
            for (item in ports) {
                val baseElement = item.split(":")
                // Entries whose prefix is neither udp nor tcp are skipped.
                when (baseElement[0]) {
                    "udp" -> {
                        transportOptions[TransportMode.unEncryptUdp]?.add(baseElement[1])
                    }

                    "tcp" -> {
                        transportOptions[TransportMode.unEncryptTcp]?.add(baseElement[1])
                    }
                }
            }
        }

        // Same parsing as above, but these ports fill the encrypted buckets.
        selectedServer.value!!.encryptPort?.let {
            val ports = it.split(",")

            for (item in ports) {
                val baseElement = item.split(":")
                when (baseElement[0]) {
                    "udp" -> {
                        transportOptions[TransportMode.encryptUdp]?.add(baseElement[1])
                    }

                    "tcp" -> {
                        transportOptions[TransportMode.encryptTcp]?.add(baseElement[1])
                    }
                }
            }
        }

        // 填充连接模式配置
        config.strategyList?.forEach {
            // Each policy item of a modeCode 1 strategy adds at most one node, so several items of
            // the same type yield several nodes for the same address.
            it.policyConfig.forEach { policyItem ->
                val strategyTimeOut = policyItem.strategyTimeout
                // Only modeCode 1 is handled; strategies with any other code add no nodes.
                when (it.modeCode) {
                    // 智能模式
                    1 -> {
                        when (policyItem.strategyType) {
                            // tcp
                            1 -> {
                                val item = selectedServer.value!!
                                // Encrypted TCP ports are preferred, and unencrypted ones are used
                                // only when none are encrypted. When neither bucket has ports,
                                // return@forEach ends only the current policy item and the loop
                                // moves on.
                                if (transportOptions[TransportMode.encryptTcp].isNullOrEmpty()) {
                                    if (transportOptions[TransportMode.unEncryptTcp].isNullOrEmpty()) {
                                        return@forEach
                                    }
                                    // random() picks one port from the bucket for each node, and
                                    // the policy's strategyTimeout is passed in as an Int. The
                                    // third argument is false for every TCP node.
                                    tcpNodes.add(
                                        ServerNode(
                                            item.serverAddress,
                                            transportOptions[TransportMode.unEncryptTcp]!!.random(),
                                            false,
                                            item.alias_ser,
                                            strategyTimeOut.toInt()
                                        )
                                    )
                                } else {
                                    tcpNodes.add(
                                        ServerNode(
                                            item.serverAddress,
                                            transportOptions[TransportMode.encryptTcp]!!.random(),
                                            false,
                                            item.alias_ser,
                                            strategyTimeOut.toInt()
                                        )
                                    )
                                }
                            }
                            // udp
                            2 -> {
                                val item = selectedServer.value!!
                                // UDP follows the same rule as TCP: encrypted ports first, then
                                // unencrypted, and nothing when neither bucket has ports. The
                                // third argument is true for UDP nodes.
                                if (transportOptions[TransportMode.encryptUdp].isNullOrEmpty()) {
                                    if (transportOptions[TransportMode.unEncryptUdp].isNullOrEmpty()) {
                                        return@forEach
                                    }
                                    udpNodes.add(
                                        ServerNode(
                                            item.serverAddress,
                                            transportOptions[TransportMode.unEncryptUdp]!!.random(),
                                            true,
                                            item.alias_ser,
                                            strategyTimeOut.toInt(),
                                        )
                                    )
                                } else {
                                    udpNodes.add(
                                        ServerNode(
                                            item.serverAddress,
                                            transportOptions[TransportMode.encryptUdp]!!.random(),
                                            true,
                                            item.alias_ser,
                                            strategyTimeOut.toInt(),
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }


        // 兼容服务器没有配置策略参数的情况
        if (tcpNodes.isEmpty() && udpNodes.isEmpty()) run {
            // 优先设置UDP加密配置，其次UDP非加密，再次TCP加密，最后TCP非加密
            var item = selectedServer.value!!
            // Fallback nodes omit the timeout argument, so they use ServerNode's own default
            // rather than a strategy timeout.
            if (transportOptions[TransportMode.encryptUdp].isNullOrEmpty()) {
                if (transportOptions[TransportMode.unEncryptUdp].isNullOrEmpty()) {
                    // 没有可用的UDP端口时不再设置TCP配置
                    return@run
                }
                udpNodes.add(
                    ServerNode(
                        item.serverAddress,
                        transportOptions[TransportMode.unEncryptUdp]!!.random(),
                        true,
                        item.alias_ser,
                    )
                )
            } else {
                udpNodes.add(
                    ServerNode(
                        item.serverAddress,
                        transportOptions[TransportMode.encryptUdp]!!.random(),
                        true,
                        item.alias_ser,
                    )
                )
            }

            // This step is reached only after a UDP node was added. TCP then gets a node from the
            // encrypted bucket, or the unencrypted one, or none.
            if (transportOptions[TransportMode.encryptTcp].isNullOrEmpty()) {
                if (!transportOptions[TransportMode.unEncryptTcp].isNullOrEmpty()) {
                    tcpNodes.add(
                        ServerNode(
                            item.serverAddress,
                            transportOptions[TransportMode.unEncryptTcp]!!.random(),
                            false,
                            item.alias_ser,
                        )
                    )
                }
            } else {
                tcpNodes.add(
                    ServerNode(
                        item.serverAddress,
                        transportOptions[TransportMode.encryptTcp]!!.random(),
                        false,
                        item.alias_ser,
                    )
                )
            }
        }

        var nodeList = ArrayList<VpnGroup>()

        when (connectMode) {
            // Mode 0 always adds exactly one group, even when no strategy adds nodes and
            // serverList stays empty.
            0 -> {
                val serverList = arrayListOf<ServerNode>()
                // These flags make sure each node type is added only once, at the first policy
                // item of its type. For example, policy types 2, 1, 2 produce all UDP nodes
                // followed by all TCP nodes.
                var isUdpSet = true
                var isTcpSet = true

                config.strategyList?.forEach {
                    if (it.modeCode == 1) {
                        it.policyConfig.forEach { policyItem ->
                            // UDP
                            if (policyItem.strategyType == 2 && isUdpSet) {
                                if (udpNodes.isNotEmpty()) {
                                    serverList.addAll(udpNodes)
                                }
                                isUdpSet = false
                            } else if (policyItem.strategyType == 1 && isTcpSet) {
                                if (tcpNodes.isNotEmpty()) {
                                    serverList.addAll(tcpNodes)
                                }
                                isTcpSet = false
                            }
                        }
                    }
                }
                nodeList.add(VpnGroup(serverName, serverPassWord, serverList))
            }

            1 -> {
                // Modes 1 and 2 add a group only when their node list has entries. Any other
                // connectMode adds no group at all, and the check below then calls onFail.
                if (udpNodes.isNotEmpty()) {
                    nodeList.add(VpnGroup(serverName, serverPassWord, udpNodes))
                }
            }

            2 -> {
                if (tcpNodes.isNotEmpty()) {
                    nodeList.add(VpnGroup(serverName, serverPassWord, tcpNodes))
                }
            }
        }

        if (nodeList.isEmpty()) {
            onFail()
            return
        }

        AppLog.log("连接vpn类型（0.Auto 1.OpenUdp 2.OpenTcp）：$connectMode")
        AppLog.log("传给VPN Core的信息：$nodeList")

        //启动vpn
        if (config.blackList) {
            // The fixed Google service packages and this app's own package form the exclusion set
            // handed to VpnManager. This step runs only when config.blackList is true.
            val packagesToRemove = HashSet<String>().apply {

                val baseAppsString =
                    "com.google.android.gms,com.google.android.gsf,com.android.vending," +
                            context.packageName

                if (baseAppsString.isNotBlank()) {
                    baseAppsString.split(",").forEach { add(it) }
                }
            }

            AppLog.log("vpn过滤包名：$packagesToRemove")

            VpnManager.instance.setPackagesToRemove(packagesToRemove)
        } else {
            AppLog.log("vpn过滤黑名单状态为：${config.blackList}")
        }

        GlobalState.isEnableDefaultPrivacyConfig = true
        val vpnManager = VpnManager.instance

        // The cache is cleared and the firewall turned off before the new profile is assembled and
        // the VPN started.
        VpnCache.items.clear()
        vpnManager.enableFirewall = false

        //region======黑名单过滤设置======
        val inputStream = context.assets.open("blackssb.txt")
        // The asset holds Base64 text, and its decoded form is a JSON object whose pkg array lists
        // package names.
        val srcText = String(inputStream.use { it.readBytes() })
        val decodeBytes = Base64.decode(srcText, Base64.DEFAULT)
        val finalText = String(decodeBytes)

        val packageList = JSONObject(finalText).getJSONArray("pkg")
        if (VpnDebugConfig.logEnabled) {
            Log.d(
                "VPN_Log", "黑名单: $packageList"
            )
        }
        // The cached profile is preferred, and the profile is loaded from context only when there
        // is no cached one.
        val configLocal: ServerProfile? = CytaRioUtils.getConfig() ?: CytaRioUtils.loadConfig(context)
        if (configLocal != null) {
            configLocal.apply {
                useCustomBlackList = true
                // The profile's blacklist is rebuilt from scratch: first the asset packages, then
                // whatever packagesToRemove the manager holds. The manager's set is updated above
                // only when config.blackList is true.
                blackList.clear()
                for (i in 0 until packageList.length()) {
                    blackList.add(packageList.getString(i))
                }
                blackList.addAll(vpnManager.packagesToRemove)
            }
        }
        //endregion

        val cfg = CytaRioUtils.getConfig()

        // getConfig is read again: it holds the profile loaded and edited above.
        if (cfg != null) {
            // nodeList is non-empty here, since the onFail check above has already returned for an
            // empty one.
            VpnManager.startVpn(cfg, nodeList)
        } else {
            val configLocal = CytaRioUtils.loadConfig(context)
            VpnManager.startVpn(configLocal, nodeList)
        }

        // The status fragment gets a listener bound to this manager and is added over the
        // activity's content view. It is committed after startVpn is called.
        val listener = VpnStateListener(vpnManager, context)
        VpnStatusFragment().apply {
            callback = listener
            context.supportFragmentManager.beginTransaction()
                .add(android.R.id.content, this).commit()
        }
    }

    @JvmStatic
    fun checkAndConnect(context: Context, block: () -> Unit) {
        // A statusData of 1 or a true allowConnect shows the connecting tip in place of running
        // block, so a second tap does not start a second connection.
        if (SsbApp.statusData.value == 1 || allowConnect) {
            AppLog.toast(context, com.cytario.space.fast.R.string.ssb_connecting_tip)
        } else {
            block()
        }
    }

    fun loadVpsList(context: Context, method: (List<GratisList>?) -> Unit) {
        // A null model or an empty gratisList reports null to method; otherwise the list goes to
        // loadVpnServers, which calls method asynchronously.
        val adFilter: (SsbVpslistModel?) -> Unit = { vpsList ->
            if (vpsList?.gratisList.isNullOrEmpty()) {
                method(null)
            } else {
                //获取vps列表
                loadVpnServers(
                    vpServers = vpsList!!.gratisList, vpnState, context, method
                )
            }
        }

        val app = SsbApp.appContext
        // The cached list, when present, takes precedence over the bundled asset.
        val loadString = app.getSyncDs("ssb_vpn_list", "")

        //存在缓存信息则取缓存信息
        if (loadString.isNotBlank()) {
            AppLog.log("-------从缓存中获取vpn列表-------")
            val vpnListCache = Gson().fromJson(loadString, SsbVpslistModel::class.java)
            adFilter(vpnListCache)
        } else {
            //缓存为空则直接读取assets目录的vps文件
            var loadVpsString = ""
            try {
                loadVpsString = String(context.assets.open("vps").use { it.readBytes() })
            } catch (e: Exception) {

            }
            // If the asset cannot be read, the string stays empty, the decoded text is blank, and
            // the callback gets null.
            val base64DecodeToTest = Base64.decode(loadVpsString, Base64.DEFAULT)
            val loadVpsStringToTest = String(base64DecodeToTest)
            if (loadVpsStringToTest.isBlank()) {
                AppLog.log("从本地中获取vpn列表失败！-------")
                adFilter(null)
            } else {
                AppLog.log("本地vpn列表信息为： $loadVpsStringToTest")
                //将本地vps文件内容写入缓存
                context.setDs("ssb_vpn_list", loadVpsStringToTest)

                val vpsListModel =
                    Gson().fromJson(loadVpsStringToTest, SsbVpslistModel::class.java)
                adFilter(vpsListModel)
            }
        }
    }

    //vpServers:"服务器列表" vpnState:"状态" context:"上下文" adListener:"回调函数"
    fun loadVpnServers(
        vpServers: List<GratisList>,
        vpnState: Int,
        context: Context,
        adListener: (List<GratisList>?) -> Unit
    ) {
        // The result reaches adListener only through the selector, after SsbPingFilter runs on the
        // IO dispatcher. Callers get the callback asynchronously, so they must not expect the
        // list on return.
        val selector = BestServerSelector {
            adListener(it)
        }
        AppLog.log("vpServers.size = ${vpServers.size}")
        AppLog.launchOn(Dispatchers.IO) {
            SsbPingFilter(vpServers, context, selector).run(this)
        }
    }

    /**
     * 处理VPN Core返回的信息
     * @param coreRespServers core层返回的服务器信息
     */
    fun reportCoreResult(coreRespServers: List<PortCheckResult>) {
        AppLog.log("VPN Core返回的信息：${coreRespServers}")

        // The update task is launched and not awaited, so this method returns before
        // ServerUpdateTask has finished processing the results.
        AppLog.launchTask { ServerUpdateTask(coreRespServers).run() }
    }

    /**
     * These values are the keys of connect's four port buckets. Encrypted and unencrypted ports
     * are kept apart so each protocol can prefer its encrypted ports.
     */
    enum class TransportMode {
        encryptTcp,
        encryptUdp,
        unEncryptTcp,
        unEncryptUdp
    }
}
