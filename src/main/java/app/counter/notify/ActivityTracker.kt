/*
 * Registered once with the application, it records each resumed activity and drops it when that
 * activity pauses, so getCurrentActivity returns null between a pause and the next resume. It
 * holds only weak references, so it keeps neither the activity nor the application alive.
 */
package app.counter.notify

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * Knows the app's activity in front: the last one resumed, until it pauses.
 */
object ActivityTracker : Application.ActivityLifecycleCallbacks {
    private var current: WeakReference<Activity>? = null
    private var application: WeakReference<Application>? = null

    /** Starts tracking the application's activities; later calls for it change nothing. */
    @JvmStatic
    fun register(application: Application) {
        if (this.application?.get() === application) return
        this.application = WeakReference(application)
        application.registerActivityLifecycleCallbacks(this)
    }

    @JvmStatic
    fun getCurrentActivity(): Activity? = current?.get()

    override fun onActivityResumed(activity: Activity) {
        current = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        // Only the tracked activity clears it, so a late pause of another activity cannot wipe a
        // newer one.
        if (current?.get() === activity) current = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
