/*
 * Calls Throwable.addSuppressed through reflection, so the call does nothing when that method
 * cannot be found, and supplies a DefaultDelegate; both methods are open to overriding.
 */
package app.exception

import delegates.DefaultDelegate
import delegates.Delegate

/**
 * 处理throwable.的实用程序方法。addSuppressed调用，如果可用。
 */
open class ThrowableSuppressor {

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        addSuppressedHolder.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun createDelegate(): Delegate {
        return DefaultDelegate()
    }

    class addSuppressedHolder {
        companion object {
            /**
             * Found once, when the companion loads, by matching the single-Throwable-parameter
             * method; null means addSuppressed does nothing.
             */
            val addSuppressedMethod = Throwable::class.java.methods.firstOrNull { it.name == "addSuppressed" && it.parameterTypes.size == 1 && it.parameterTypes[0] == Throwable::class.java }

            val getSuppressedMethod = Throwable::class.java.methods.firstOrNull { it.name == "getSuppressed" }
        }
    }
}
