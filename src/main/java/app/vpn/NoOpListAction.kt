/*
 * A list callback that ignores its argument, for callers that need one but no reaction.
 */
package app.vpn

import com.cytario.space.fast.http.model.GratisList

val NoOpListAction: (List<GratisList>?) -> Unit = { _ -> }
