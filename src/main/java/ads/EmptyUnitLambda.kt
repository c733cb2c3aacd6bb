/*
 * Shared no-op callback that accepts any value and ignores it.
 */
package ads

object EmptyUnitLambda: (Any?) -> Unit {
    override operator fun invoke(value: Any?) {
    }
}
