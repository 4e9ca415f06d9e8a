/*
 * String keys under which screens pass a counter, its id and a result code to each other.
 */
package constants

/**
 * Keys of the arguments and results that screens hand each other.
 */
object ArgumentKeys {
    const val counterInfoKey = "counterInfo"
    const val counterIdKey = "counterId"
    const val resultCodeKey = "resultCode"
}
