/*
 * One null-safe emptiness check that Java reaches as a static method; any value other than null,
 * text, collections, maps and object arrays, including numbers and primitive arrays such as
 * IntArray, counts as non-empty.
 */
package helpers

/**
 * Emptiness checks for values of any type.
 */
object ObjectUtils {
    /** True for null, and for an empty text, collection, map or array. */
    @JvmStatic
    fun isEmpty(value: Any?): Boolean = when (value) {
        null -> true
        is CharSequence -> value.isEmpty()
        is Collection<*> -> value.isEmpty()
        is Map<*, *> -> value.isEmpty()
        is Array<*> -> value.isEmpty()
        else -> false
    }
}
