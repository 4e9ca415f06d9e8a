/*
 * Handles Firebase Cloud Messaging tokens and data messages. A new token is saved under PUSH_TOKEN
 * and logged, and the device subscribes to two notice topics. A data payload is turned into
 * NotificationData and tagged with its sender. In the foreground it goes out as a local broadcast.
 * In the background it becomes a system notification, with or without an image, unless the
 * NOTIFICATION_IS_ENABLE preference is 0. Tapping the notification opens SplashActivity with the
 * data in the notification extra.
 */
package com.meldatro.apps.multicounter.services.fcm

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.text.TextUtils

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.meldatro.apps.multicounter.R
import com.meldatro.apps.multicounter.data.NotificationData
import com.meldatro.apps.multicounter.ui.splash.SplashActivity
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import helpers.NotificationHelper
import helpers.ObjectUtils

import app.log.Logger

import common.utils.AppUtils

class FireBaseMessagingService : FirebaseMessagingService() {
    /**
     * A new helper is assigned on every notification shown.
     */
    private lateinit var notificationHelper: NotificationHelper

    /**
     * 파이어베이스 토큰을 리프래쉬 할때 호출 (새로운 토큰을 획득할수 있는것)
     */
    override fun onNewToken(token: String) {
        Logger.log("Refreshed token: $token")
        // 기본: 전역공간에 토큰값을 넣어준다.
        saveToken(token)
        sendRegistrationToServer(token)

        // 공지 토픽을 구독한다.
        FirebaseMessaging.getInstance().subscribeToTopic("notice")
        FirebaseMessaging.getInstance().subscribeToTopic("notice_android")
    }

    /**
     * 받은 토큰 값을 저장한다.
     */
    private fun saveToken(refreshedToken: String) {
        AppUtils.putStringPref(applicationContext, "PUSH_TOKEN", refreshedToken)
    }

    /**
     * 토큰값을 로그로만 남긴다.
     */
    private fun sendRegistrationToServer(token: String) {
        Logger.log("sendRegistrationToServer : $token")
    }

    /**
     * 푸시 메세지가 왔을때 처리하는 곳
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val from = remoteMessage.from
        Logger.log("From: $from")
        if (ObjectUtils.isEmpty(remoteMessage)) {
            Logger.log("remoteMessage == null")
            return
        }

        // Check if message contains a data payload.
        if (remoteMessage.data.size > 0) {
            try {
                // objectmapper를 이용해서 데이터컨버팅
                val objectMapper = ObjectMapper()
                objectMapper.configure(JsonParser.Feature.ALLOW_UNQUOTED_FIELD_NAMES, true)
                val jsonData = objectMapper.writeValueAsString(remoteMessage.data)
                Logger.log("Message Data $jsonData")
                val notificationData: NotificationData? = objectMapper.readValue(jsonData, NotificationData::class.java)
                if (null != notificationData) {
                    notificationData.from = from
                    handleNotificationData(remoteMessage, notificationData)
                }
            } catch (e: Exception) {
                Logger.error(e, "notification data json parsing")
            }
        }
    }

    private fun showNotification(context: Context, title: String?, message: String?, timeStamp: String?, intent: Intent) {
        notificationHelper = NotificationHelper(context)

        // handleNotificationData puts this extra before calling here, and its priority is passed
        // on to the helper.
        val notificationData = intent.getParcelableExtra<NotificationData>("notification") as NotificationData
        // NEW_TASK lets a service context start an activity. CLEAR_TASK makes SplashActivity open
        // in a fresh task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        notificationHelper.sendNotification(title, message, timeStamp, intent, notificationData.priority, notificationData)
    }

    private fun showImageNotification(context: Context, title: String?, message: String?, timeStamp: String?, intent: Intent, imageUrl: String?) {
        notificationHelper = NotificationHelper(context)
        val notificationData = intent.getParcelableExtra<NotificationData>("notification") as NotificationData
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        notificationHelper.sendImageNotification(title, message, timeStamp, intent, notificationData.priority, notificationData, imageUrl)
    }

    /**
     * 실제 알림 처리하는곳
     */
    private fun handleNotificationData(remoteMessage: RemoteMessage, notificationData: NotificationData) {
        // Uses the app name when the payload's title is empty or missing.
        var title: String? = applicationContext.getString(R.string.app_name)
        if (!ObjectUtils.isEmpty(notificationData.title)) {
            title = notificationData.title
            Logger.log("타이틀 : $title")
        }
        val intent = Intent(applicationContext, SplashActivity::class.java)

        // While the app is in the foreground, no system notification is shown; the data goes out
        // as a local broadcast with priority forced to 0.
        if (NotificationHelper.isAppInForeground(applicationContext)) {
            Logger.log("app is in foreground")
            notificationData.priority = 0
            broadcastNotification(notificationData)
            return
        } else {
            Logger.log("app is in background")
            // Defaults to 1, so notifications stay on unless the stored value is exactly 0.
            val notificationIsEnable = AppUtils.getIntPref(applicationContext, "NOTIFICATION_IS_ENABLE", 1)
            if (notificationIsEnable == 0) {
                Logger.log("설정에 알림 설정에 따라 알람 유무 : $notificationIsEnable")
                return
            }
            intent.putExtra("notification", notificationData as Parcelable)
            // An empty or null photoUrl picks the plain notification; otherwise the URL goes to
            // the image variant.
            if (TextUtils.isEmpty(notificationData.photoUrl)) {
                showNotification(applicationContext, title, notificationData.message, notificationData.timeStamp.toString(), intent)
            } else {
                showImageNotification(applicationContext, title, notificationData.message, notificationData.timeStamp.toString(), intent, notificationData.photoUrl)
            }
        }

        // Reached only after a system notification was requested, because the foreground and
        // disabled paths return earlier.
        Logger.log("\n[FCM JSON DATA START]\n$notificationData\n[FCM JSON DATA END]\n")
    }

    /**
     * 백그라운드가 아닌 포그라운드에서 푸시 수신시 쓰이는 부분
     */
    private fun broadcastNotification(notificationData: NotificationData) {
        val pushNotification = Intent("com.meldatro.apps.multicounter.NOTIFICATION_RECEIVER")
        pushNotification.putExtra("notification", notificationData as Parcelable)
        // The local broadcast stays inside this app process, and receivers for this action find
        // the data in the notification extra.
        LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification)
    }
}
