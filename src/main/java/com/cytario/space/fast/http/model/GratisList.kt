/*
 * Server entry with its connection details and location. The last three fields are var with zero
 * or false defaults, so they can be updated after construction; isAd marks an ad view in the list.
 */
package com.cytario.space.fast.http.model

data class GratisList(
    val serverName: String,
    val serverPassWord: String,
    val alias_ser: String,//别名
    val serverAddress: String,
    val serverCouAbbr: String,
    val cityName: String,
    val load: Int,//负载
    val groupName: String,//列表名称
    val vpWorth: Int,
    val serverArea: String,
    val tcpPorts: String,
    val tports: String,
    val encryptPort: String,
    val icon: String,
    var pingValue: Float = 0.0f,
    var isChecked: Boolean = false,
    var isAd: Boolean = false //判断是不是广告视图
)
