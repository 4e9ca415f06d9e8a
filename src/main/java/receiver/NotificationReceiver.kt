/*
 * Shows a received push message as a toast.
 */
package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.meldatro.apps.multicounter.data.NotificationData
import common.utils.AppUtils

/**
 * Receives push messages that arrive while the app is in front and shows their title and message.
 */
class NotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // A broadcast without a "notification" extra is ignored.
        val data = intent.getParcelableExtra<NotificationData>("notification") ?: return
        // A missing title or message is left out; when both are present they are shown on two
        // lines.
        AppUtils.showToast(context, listOfNotNull(data.title, data.message).joinToString("\n"))
    }
}
