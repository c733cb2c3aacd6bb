/*
 * Zero-argument callback that does nothing, for wherever an action is required.
 */
package app.http

object NoOpAction2 : () -> Unit {
    override fun invoke() = Unit
}
