/*
 * Wraps a Java class as a ClassReference whose equality and hash follow that class. Asking for
 * Kotlin reflection members throws KotlinReflectionNotSupportedError.
 */
package support

import kotlin.jvm.KotlinReflectionNotSupportedError
import kotlin.reflect.KCallable

class ClassReferenceImpl(private val jClass: Class<*>) : ClassReference {
    override fun getJavaClass() = jClass

    override fun equals(other: Any?) =
        other is ClassReferenceImpl && jClass == other.jClass

    override fun hashCode() =
        jClass.hashCode()

    override fun toString(): String =
        jClass.toString() + " (Kotlin reflection is not available)"

    override val members: Collection<KCallable<*>>
        get() = throw KotlinReflectionNotSupportedError()
}
