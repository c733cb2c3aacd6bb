/*
 * Runs the block in a new child scope and returns only after all coroutines it starts have
 * finished.
 */
package app.tools

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

suspend fun coroutineScopeLaunchSsb(block:suspend CoroutineScope.()->Unit) {
    coroutineScope {
        block()
    }
}
