package support

/**
 * Adds the number of parameters the function takes.
 */
interface ArityFunction<R> : bc.a_2<R> {
    val arity: Int
}
