/*
 * A null test that Java code calls as the static NullChecks.isNull.
 */
package utils

/** Null checks for Java and Kotlin callers alike. */

object NullChecks {
    @JvmStatic
    fun isNull(value: Any?): Boolean = value == null
}
