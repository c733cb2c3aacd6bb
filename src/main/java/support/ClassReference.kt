/*
 * A declaration container that also exposes its backing Java class.
 */
package support

interface ClassReference : kotlin.reflect.KDeclarationContainer {
    fun getJavaClass(): Class<*>
}
