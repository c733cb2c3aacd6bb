/*
 * Zero-argument callback that does nothing, for wherever an action is required.
 */
package app.http

object NoOpAction3 : () -> Unit {
    override fun invoke() {
    }
}
