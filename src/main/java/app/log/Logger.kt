/*
 * Writes each message to logcat under the tag MultiCounter at debug, info or error level, with a
 * throwable's stack trace when one is given. A null message is logged as the text null.
 */
package app.log

import android.util.Log

/**
 * The app's log: every line goes to logcat under one tag.
 */
object Logger {
    private const val TAG = "MultiCounter"

    val instance: Logger
        get() = this

    fun log(message: String?) = d(message)

    fun d(message: String?) {
        Log.d(TAG, message ?: "null")
    }

    fun d(t: Throwable?, message: String?) {
        Log.d(TAG, message ?: "null", t)
    }

    fun info(message: String?) {
        Log.i(TAG, message ?: "null")
    }

    fun error(message: String?) {
        Log.e(TAG, message ?: "null")
    }

    fun error(t: Throwable?, message: String?) {
        Log.e(TAG, message ?: "null", t)
    }
}
