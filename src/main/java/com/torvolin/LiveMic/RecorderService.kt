/*
 * Runs the live microphone as a foreground service. onCreate posts a low-importance notification
 * whose tap opens MainActivity, puts the service in the foreground and then turns LiveEffectEngine
 * on. onDestroy turns the engine off, which waits for its worker to stop and release the recording
 * and playback streams.
 */
package com.torvolin.LiveMic

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder

import app.ui.ServiceHelper

/**
 * Keeps the live microphone running in the foreground: the engine is on from creation until the
 * service is destroyed, and the notification opens the app.
 */
class RecorderService : Service() {

    /**
     * Binding returns null, so the service is only ever started and stopped.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        // Notification channels exist from API 26, and a builder there must name one; earlier
        // versions use the builder without a channel.
        val builder = if (Build.VERSION.SDK_INT >= 26) {
            val channel = NotificationChannel(CHANNEL_ID, "Live microphone", NotificationManager.IMPORTANCE_LOW)
            ServiceHelper.setChannelDescription(channel)
            getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
            Notification.Builder(this, CHANNEL_ID)
        } else {
            Notification.Builder(this)
        }
        // Android 12 and later require a mutability flag on every PendingIntent; this one is
        // immutable.
        val openApp = PendingIntent.getActivity(
            this, 0, Intent(this, MainActivity::class.java), PendingIntent.FLAG_IMMUTABLE
        )
        val notification = builder
            .setSmallIcon(R.drawable.ic_mic_run)
            .setContentTitle("Listening")
            .setContentText("Your voice plays live")
            .setContentIntent(openApp)
            .build()
        startForeground(NOTIFICATION_ID, notification)
        LiveEffectEngine.setEffectOn(true)
    }

    override fun onDestroy() {
        LiveEffectEngine.setEffectOn(false)
        super.onDestroy()
    }

    companion object {
        private const val CHANNEL_ID = "recorder"
        private const val NOTIFICATION_ID = 1
    }
}
