/*
 * Holds an int array together with the product of its elements and a float buffer of that length.
 */
package mathutil

class IntProductArray(var values: IntArray) {

    /**
     * Computed once at construction, so reassigning values updates neither this nor buffer.
     */
    var product: Int = Reducer.reduceProduct(values)
    /**
     * A negative product throws NegativeArraySizeException here, and a zero product gives an empty
     * buffer.
     */
    var buffer: FloatArray = FloatArray(product)

    companion object Reducer {

        fun reduceProduct(array: IntArray): Int {
            // Int multiplication wraps on overflow; for example, [65536, 65536] reduces to 0.
            if (array.size == 0) throw UnsupportedOperationException("Empty array can't be reduced.")

            var product = array[0]

            for (i in 1..array.size - 1) {
                product *= array[i]
            }

            return product

        }

    }
}
