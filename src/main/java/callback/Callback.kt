/*
 * The map may be null, and its key and value types are unchecked.
 */
package callback

/**
 * Hands a result map (keys and values as the sender documents them) back to whoever asked.
 */
interface Callback {
    fun onResult(map: HashMap<*, *>?)
}
