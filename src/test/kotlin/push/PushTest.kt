/*
 * Feeds Firebase messaging events straight into FireBaseMessagingService and checks what follows.
 * The service getter builds a fresh service on each use. Expected effects are a saved token with
 * topic subscriptions, a toast while the main screen is open, and system notifications otherwise.
 * Nothing is posted when notifications are off or the data does not fit. posted reads every
 * notification the shadowed NotificationManager has recorded.
 */
package push

import android.app.NotificationManager
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.RemoteMessage
import com.meldatro.apps.multicounter.R
import com.meldatro.apps.multicounter.data.NotificationData
import com.meldatro.apps.multicounter.services.fcm.FireBaseMessagingService
import com.meldatro.apps.multicounter.ui.splash.SplashActivity
import common.utils.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import start.AppRun
import start.MainScreen

@RunWith(RobolectricTestRunner::class)
class PushTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val service get() = Robolectric.setupService(FireBaseMessagingService::class.java)
    private val posted get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    private fun message(vararg data: Pair<String, String>) =
        RemoteMessage.Builder("sender@fcm.googleapis.com").setData(mapOf(*data)).build()

    @Test
    fun newTokenIsSavedAndTheNoticeTopicsSubscribed() {
        FirebaseApp.initializeApp(app)
        service.onNewToken("token-1")
        assertEquals("token-1", AppUtils.getStringPref(app, "PUSH_TOKEN", null))
        // Topic operations are queued in this prefs file. The loop polls it up to 100 times,
        // settling the app between checks, until notice_android appears.
        val queue = { app.getSharedPreferences("com.google.android.gms.appid", 0).getString("topic_operation_queue", "") }
        repeat(100) { if (queue()!!.contains("notice_android")) return@repeat; AppRun.settle(1) }
        // The queue must begin with the notice entry followed by the notice_android entry.
        assertTrue(queue()!!.startsWith("S!notice,S!notice_android"))
    }

    @Test
    fun inTheForegroundTheMainScreenShowsTheMessage() {
        MainScreen.open()
        service.onMessageReceived(message("title" to "Hello", "message" to "New counters", "priority" to "1"))
        AppRun.settle()
        // Title and message are joined by a newline in the toast, and no system notification is
        // posted.
        assertEquals("Hello\nNew counters", ShadowToast.getTextOfLatestToast())
        assertTrue(posted.isEmpty())
    }

    @Test
    fun inTheBackgroundASystemNotificationOpensTheApp() {
        // Without the main screen open, both messages become notifications. The one without a
        // title uses app_name.
        service.onMessageReceived(message("message" to "Plain", "timeStamp" to "5"))
        service.onMessageReceived(message("title" to "Photo", "message" to "With image", "photoUrl" to "https://img.example/a.png"))
        assertEquals(2, posted.size)
        val plain = posted.first { it.extras.getString("android.text") == "Plain" }
        assertEquals(app.getString(R.string.app_name), plain.extras.getString("android.title"))
        // Tapping the notification opens SplashActivity, which carries the message as a
        // NotificationData extra.
        val tap = shadowOf(plain.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, tap.component!!.className)
        assertEquals("Plain", tap.getParcelableExtra<NotificationData>("notification")!!.message)
        assertTrue(posted.any { it.extras.getString("android.title") == "Photo" })
    }

    @Test
    fun notificationsCanBeTurnedOffAndUnfitDataIsDropped() {
        // The first message has no "message" key. The second arrives after NOTIFICATION_IS_ENABLE
        // is set to 0. Neither posts anything.
        service.onMessageReceived(message("title" to "T", "unknown" to "x"))
        AppUtils.putIntPref(app, "NOTIFICATION_IS_ENABLE", 0)
        service.onMessageReceived(message("title" to "T", "message" to "M"))
        assertTrue(posted.isEmpty())
    }
}
