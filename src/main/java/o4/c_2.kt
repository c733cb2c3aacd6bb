package o4

import d4.v_2
import t4.k0_2
import y4.a_2

/**
 * a returns true only when the checks on v_2, k0_2 and a_2 pass and the cached e_2.b is true. Any
 * Throwable is handed to a_2.a with the class involved, and the method then returns false.
 */
object c_2 {
  @JvmField
  val b: Set<String> = setOf(
    "fb_mobile_purchase",
    "StartTrial",
    "Subscribe",
  )

  @JvmStatic
  fun a(): Boolean {
    if (a_2.b(c_2::class.java)) return false
    try {
      if (v_2.f(v_2.a()) || k0_2.x()) return false
      if (a_2.b(e_2::class.java)) return false
      try {
        // e_2.b caches whether e_2.a(context) returned a result
        if (e_2.b == null) {
          e_2.b = e_2.a(v_2.a()) != null
        }
        if (e_2.b == true) return true
      } catch (t: Throwable) {
        a_2.a(e_2::class.java, t)
      }
    } catch (t: Throwable) {
      a_2.a(c_2::class.java, t)
    }
    return false
  }
}
