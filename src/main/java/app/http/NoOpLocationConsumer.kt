/*
 * Location callback that ignores the model it receives and has no effect.
 */
package app.http

import com.cytario.space.fast.http.model.SsbLocationModel

object NoOpLocationConsumer : (SsbLocationModel) -> Unit {
    override fun invoke(model: SsbLocationModel) {
    }
}
