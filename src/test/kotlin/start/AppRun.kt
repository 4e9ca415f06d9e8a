/*
 * Drives activities as the system would inside a Robolectric test: launch() sets up the launcher
 * activity, and follow() loops, draining the main looper, building what the top activity asked to
 * start and tearing down what finished. The stack is the only state, and its last entry is top.
 */
package start

import android.app.Activity
import android.content.Intent
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Runs the app under Robolectric as a phone would: launch() starts the manifest's launcher
 * activity, and follow() starts each activity that is asked for, pausing the one below, and hands
 * a finished activity's result back to the one that asked for it.
 */
class AppRun {
    /** The caller is kept as its controller: a recreated activity (a theme change) is its current one. */
    private class Running(val controller: ActivityController<out Activity>, val caller: ActivityController<out Activity>?, val request: Intent)

    private val stack = mutableListOf<Running>()

    val top: Activity get() = stack.last().controller.get()

    fun launch(): AppRun {
        val app = RuntimeEnvironment.getApplication()
        start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!, null)
        return follow()
    }

    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent, caller: ActivityController<out Activity>?) {
        // A finishing activity is skipped here because follow() pauses it when it destroys it, so
        // it is never paused twice.
        stack.lastOrNull()?.controller?.takeIf { !it.get().isFinishing }?.pause()
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        stack += Running(Robolectric.buildActivity(type, intent).setup(), caller, intent)
    }

    /** Starts what was asked for and returns results, until nothing more happens. */
    fun follow(): AppRun {
        var changed = true
        while (changed) {
            settle()
            changed = false
            // Robolectric also records plain startActivity calls, with request code -1, and
            // removes each intent it returns, so every request is handled once.
            val next = stack.lastOrNull()?.let { shadowOf(it.controller.get()).nextStartedActivityForResult }
            if (next != null && next.intent.component != null) {
                // Only a request code of 0 or more, as from startActivityForResult, records a
                // caller; code -1 gets no result back.
                start(next.intent, if (next.requestCode >= 0) stack.last().controller else null)
                changed = true
                continue
            }
            // Searches the whole stack from the top; when nothing is finishing, changed stays
            // false and the loop ends.
            val finished = stack.lastOrNull { it.controller.get().isFinishing } ?: continue
            stack.remove(finished)
            val activity = finished.controller.get()
            finished.caller?.get()?.takeIf { !it.isDestroyed }?.let {
                shadowOf(it).receiveResult(finished.request, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
            }
            finished.controller.pause().stop().destroy()
            stack.lastOrNull()?.controller?.takeIf { !it.get().isFinishing }?.resume()
            changed = true
        }
        return this
    }

    companion object {
        /**
         * Runs what the main thread has queued until it has stayed empty for `rounds` checks in a
         * row, 15 ms apart, so that background work has had time to post back.
         */
        fun settle(rounds: Int = 6) {
            val looper = shadowOf(Looper.getMainLooper())
            var quiet = 0
            var checks = 0
            // Needs six idle checks in a row by default, and any busy one restarts the count; 400
            // checks cap the sleep near 6 s.
            while (quiet < rounds && checks++ < 400) {
                if (looper.isIdle) quiet++ else quiet = 0
                looper.idle()
                Thread.sleep(15)
            }
            looper.idle()
        }
    }
}
