/*
 * Callback shapes for the config and server-list fetches.
 */
package app.http

import com.cytario.space.fast.http.model.SsbConfigModel
import com.cytario.space.fast.http.model.SsbVpslistModel

/**
 * The config may be null, unlike the list.
 */
typealias ApplySSbConfig = (SsbConfigModel?) -> Unit

typealias LogConfigDoneAction = () -> Unit

typealias ApplySSbListConfig = (SsbVpslistModel) -> Unit

typealias LogListDoneAction = () -> Unit
