/*
 * Helpers for comparing byte ranges, creating and cancelling coroutine scopes, checking bounds,
 * building sets, looking up values in parallel arrays and resolving a string resource by package.
 * The scope helpers pair up: createCoroutineScope always gives the scope a Job, which cancelScope
 * requires.
 */
package support

import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import k7.jb_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import o7.e3_2
import o7.q1_2
import java.util.Collections
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

object Utils : q1_2 {

    override fun a_8(): Any? {
        return jb_2.b.a.a().b()
    }

    fun regionMatches(
        thisOffset: Int, otherOffset: Int,
        length: Int, current: ByteArray, other: ByteArray
    ): Boolean {
        // No bounds checks are made, so an index past either array throws
        // ArrayIndexOutOfBoundsException. A length of 0 returns true.
        for (k in 0 until length) {
            if (current.get(k + thisOffset) != other.get(k + otherOffset)) {
                return false
            }
        }
        return true
    }

    fun createCoroutineScope(context: CoroutineContext) =
        CoroutineScope(if (context[Job] != null) context else context + Job())

    fun cancelScope(scope: CoroutineScope, e: CancellationException?) {
        // Throws IllegalStateException when the context holds no Job.
        val job = scope.coroutineContext[Job] ?: error("Scope cannot be cancelled because it does not have a job: $scope")
        job.cancel(e)
    }

    fun checkOffsetAndCount(arraySize: Long, offset: Long, count: Long) {
        // offset or count is negative when either value is, because the sign bit survives the OR.
        // For example, with size 10 and offset 4, a count of 7 fails because 10 - 4 < 7, while a
        // count of 6 passes.
        if (offset or count < 0 || offset > arraySize || arraySize - offset < count) {
            throw ArrayIndexOutOfBoundsException("size=$arraySize offset=$offset byteCount=$count")
        }
    }

    /**
     * Duplicates collapse and insertion order is not kept.
     */
    fun hashSetOf(vararg elements: Any?): HashSet<Any?> = elements.toCollection(HashSet(c7.b_2.i(elements.size)))

    /**
     * Zero or one element gives an immutable set. More elements give a LinkedHashSet in first-seen
     * order, with duplicates dropped.
     */
    fun setOf(vararg elements: Any?): Set<Any?> = when (elements.size) {
        0 -> emptySet()
        1 -> Collections.singleton(elements[0])
        else -> elements.toCollection(LinkedHashSet(c7.b_2.i(elements.size)))
    }

    fun findCorrespondingValue(key: String?, keys: Array<String?>, values: Array<String?>): String? {
        // Pairs keys with values by index and ignores entries past the shorter array. The first
        // matching key wins, and a null key matches a null entry.
        val count = minOf(keys.size, values.size)
        for (i in 0 until count) {
            if (key == keys[i]) {
                return values[i]
            }
        }
        return null
    }

    fun getGoogleAppId(
        context: Context,
        packageName: String?
    ): String? {
        com.google.android.gms.common.internal.Preconditions.checkNotNull(context)
        val resources = context.resources
        // A null or empty packageName falls back to e3_2.a(context) as the package to search.
        val resourceId = resources.getIdentifier(
                "google_app_id", "string",
                if (TextUtils.isEmpty(packageName)) e3_2.a(context) else packageName
        )
        // getIdentifier returns 0 when no such resource exists. Both that case and a missing
        // string yield null instead of throwing.
        return if (resourceId == 0) {
            null
        } else try {
            resources.getString(resourceId)
        } catch (e: Resources.NotFoundException) {
            null
        }
    }

}
