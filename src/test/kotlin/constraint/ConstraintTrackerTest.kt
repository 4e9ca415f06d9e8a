/*
 * Checks ConstraintTracker's listener handling with a subclass that records startTracking and
 * stopTracking calls and reports a settable state.
 */
package constraint

import org.robolectric.RuntimeEnvironment
import androidx.work.impl.constraints.ConstraintListener
import androidx.work.impl.utils.SerialExecutor
import androidx.work.impl.utils.taskexecutor.TaskExecutor
import constraint.tracking.ConstraintTracker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
class ConstraintTrackerTest {
    /**
     * Runs every task at once on the calling thread, so each call's effects are visible to the
     * next assertion.
     */
    private val direct = object : TaskExecutor {
        override fun postToMainThread(runnable: Runnable) = runnable.run()
        override fun getMainThreadExecutor() = Executor { it.run() }
        override fun executeOnBackgroundThread(runnable: Runnable) = runnable.run()
        override fun getBackgroundExecutor(): SerialExecutor = SerialExecutor(getMainThreadExecutor())
    }

    /**
     * computeState returns current, which starts as "idle".
     */
    private class Tracker(executor: TaskExecutor) :
        ConstraintTracker(RuntimeEnvironment.getApplication(), executor) {
        val events = mutableListOf<String>()
        var current: Any? = "idle"
        override fun startTracking() { events += "start" }
        override fun stopTracking() { events += "stop" }
        override fun computeState(): Any? = current
    }

    @Test
    fun tracksWhileListenedAndPushesOnlyChanges() {
        val tracker = Tracker(direct)
        val heardA = mutableListOf<Any?>()
        val heardB = mutableListOf<Any?>()
        val a = ConstraintListener<Any?> { heardA += it }
        val b = ConstraintListener<Any?> { heardB += it }
        tracker.addListener(a)
        tracker.addListener(b)
        // Adding a listener again is ignored: tracking started once, and a hears each state only
        // once.
        tracker.addListener(a)
        assertEquals(listOf("start"), tracker.events)
        tracker.setState("busy")
        // Setting the same state again sends nothing; each listener got the state at the moment it
        // was added, then "busy".
        tracker.setState("busy")
        assertEquals(listOf("idle", "busy"), heardA)
        assertEquals(listOf("idle", "busy"), heardB)
        tracker.removeListener(a)
        // Tracking goes on while b still listens and stops when the last listener leaves.
        assertEquals(listOf("start"), tracker.events)
        tracker.removeListener(b)
        assertEquals(listOf("start", "stop"), tracker.events)
    }
}
