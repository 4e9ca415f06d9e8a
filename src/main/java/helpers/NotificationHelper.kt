/*
 * Builds and posts system notifications for push messages. Both send methods go through builder,
 * which makes sure the "notice" channel exists and attaches a PendingIntent for intent, and then
 * through post; the image variant first loads the picture with Glide and adds it when it arrives.
 * The request code and the notification id are both data.hashCode(), so a message whose data
 * hashes the same replaces the notification already shown.
 */
package helpers

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.counter.notify.ActivityTracker
import app.log.Logger
import com.bumptech.glide.Glide
import com.meldatro.apps.multicounter.R
import com.meldatro.apps.multicounter.data.NotificationData

/**
 * Posts push messages as system notifications on the "notice" channel; a tap opens intent.
 */
class NotificationHelper(private val context: Context) {

    fun sendNotification(title: String?, message: String?, timeStamp: String?, intent: Intent, priority: Int, data: NotificationData) {
        post(builder(title, message, timeStamp, intent, priority, data), data)
    }

    /** The image variant; when the image can't be loaded, the plain notification is posted. */
    fun sendImageNotification(title: String?, message: String?, timeStamp: String?, intent: Intent, priority: Int, data: NotificationData, imageUrl: String?) {
        val image: Bitmap? = try {
            // submit().get() blocks the calling thread until Glide has loaded the bitmap or
            // failed; any failure is logged and gives null.
            Glide.with(context).asBitmap().load(imageUrl).submit().get()
        } catch (e: Exception) {
            Logger.error(e, "notification image $imageUrl")
            null
        }
        val builder = builder(title, message, timeStamp, intent, priority, data)
        // Only a loaded image adds the large icon and the big-picture style; otherwise the
        // notification matches what sendNotification posts.
        image?.let { builder.setLargeIcon(it).setStyle(NotificationCompat.BigPictureStyle().bigPicture(it)) }
        post(builder, data)
    }

    private fun builder(title: String?, message: String?, timeStamp: String?, intent: Intent, priority: Int, data: NotificationData): NotificationCompat.Builder {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from Android O; creating a channel that already exists with the
            // same settings does nothing, so this runs before every notification.
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT))
        }
        // One request code per message, so that each notification opens with its own data.
        val pendingIntent = PendingIntent.getActivity(context, data.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        return NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.icon_plus_circle)
            .setContentTitle(title)
            .setContentText(message)
            .setSubText(timeStamp)
            .setPriority(priority)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
    }

    private fun post(builder: NotificationCompat.Builder, data: NotificationData) {
        try {
            NotificationManagerCompat.from(context).notify(data.hashCode(), builder.build())
        } catch (e: SecurityException) {
            // A SecurityException, as when the app may not post notifications, is logged and the
            // notification is dropped.
            Logger.error(e, "notification not allowed")
        }
    }

    /**
     * isAppInForeground compares the applications by identity and is false when no activity is
     * tracked.
     */
    companion object {
        private const val CHANNEL_ID = "notice"

        /** True while one of the app's activities is resumed. */
        fun isAppInForeground(context: Context): Boolean =
            ActivityTracker.getCurrentActivity()?.application === context.applicationContext
    }
}
