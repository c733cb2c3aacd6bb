/*
 * Zero-argument callback that does nothing, for wherever an action is required.
 */
package app.http

object NoOpAction4 : () -> Unit {
    override fun invoke() = Unit
}
