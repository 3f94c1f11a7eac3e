/*
 * Exercises MainActivity on Robolectric. Each test seeds its preferences, taps views or feeds in
 * permission results and intents, then reads back texts, selections, preferences, toasts, logs and
 * the services and activities it started. startedService pops Robolectric's next started service,
 * so each read consumes one start and null means none is left.
 */
package com.torvolin.LiveMic

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.SeekBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration

class MainActivityTest : AppTest() {
    private val startedService get() = shadowOf(app).nextStartedService?.component?.className

    @Test
    fun startShowsTheSavedStateAndCountsTheLaunch() {
        // Effect 5 is bits 1 and 4, so tremolo and reverb are the selected views. The saved
        // counter 4 becomes 5 on this launch, and this launch requests no review.
        prefs.edit().putBoolean("onoff", true).putInt("volume", 40).putInt("effect", 5).putInt("counter", 4).commit()
        val activity = launch().get()
        assertEquals("LISTENING", activity.text(R.id.mic_status_text))
        assertEquals("40%", activity.text(R.id.volume_text))
        assertEquals(40, activity.findViewById<SeekBar>(R.id.seekbar).progress)
        assertEquals(listOf(true, false, true, false, false, false), effects.map { activity.findViewById<View>(it).isSelected })
        assertEquals(5, prefs.getInt("counter", 0))
        assertFalse(logs("PlayCore").any { "requestInAppReview" in it })
    }

    @Test
    fun micToggleNeedsAnOutputDevice() {
        grantMic()
        // No output device is plugged in, so the tap shows a toast and starts nothing.
        launch().get().tap(R.id.start_service)
        assertEquals("Please connect to a Headphone or a Speaker", ShadowToast.getTextOfLatestToast())
        assertNull(startedService)
    }

    @Test
    fun micToggleAsksForThePermission() {
        plugHeadphones()
        launch().get().let {
            it.tap(R.id.start_service)
            // Headphones are plugged in but the mic is not granted, so the tap requests it under
            // the record-audio code.
            assertEquals(MainActivity.MY_PERMISSIONS_RECORD_AUDIO, shadowOf(it).lastRequestedPermission.requestCode)
        }

        // When a rationale is due, the tap shows a snackbar instead, and only its OK action
        // requests the permission.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, true)
        val activity = launch().get()
        activity.tap(R.id.mic_status_text)
        assertNull(shadowOf(activity).lastRequestedPermission)
        val ok = activity.snackbarAction()
        assertEquals("OK", ok.text)
        ok.performClick()
        assertEquals(MainActivity.MY_PERMISSIONS_RECORD_AUDIO, shadowOf(activity).lastRequestedPermission.requestCode)
    }

    @Test
    fun micToggleStartsAndStopsTheService() {
        plugHeadphones()
        grantMic()
        val activity = launch().get()
        activity.tap(R.id.start_service)
        assertEquals(RecorderService::class.java.name, startedService)
        assertEquals("LISTENING", activity.text(R.id.mic_status_text))
        // Starting also opens the battery-optimisation exemption screen for this package.
        val battery = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, battery.action)
        assertEquals("package:" + app.packageName, battery.dataString)

        // Tapping the status text while listening stops the service and shows the idle label.
        activity.tap(R.id.mic_status_text)
        assertEquals(RecorderService::class.java.name, shadowOf(app).nextStoppedService.component?.className)
        assertEquals("TAP TO START", activity.text(R.id.mic_status_text))
    }

    /** Instrumented, so that the activity's clock is the looper's. */
    @Test
    @Config(instrumentedPackages = ["com.torvolin.LiveMic"])
    fun everySecondLongSessionShowsTheInterstitial() {
        plugHeadphones()
        grantMic()
        val activity = launch().get()
        idle()
        fun session(length: Long) {
            activity.tap(R.id.start_service)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(length))
            activity.tap(R.id.start_service)
        }
        // A 5-second session is not counted. The first 11-second session makes the count 1 and
        // shows no ad; the second shows the interstitial and resets the count to 0.
        session(5)
        assertEquals(0, prefs.getInt("session_count", 0))
        session(11)
        assertEquals(1, prefs.getInt("session_count", -1))
        assertFalse(logs("Ads").contains("Interstitial ad shown"))
        session(11)
        assertTrue(logs("Ads").contains("Interstitial ad shown"))
        assertEquals(0, prefs.getInt("session_count", -1))
    }

    @Test
    fun permissionResultStartsOrExplains() {
        plugHeadphones()
        val activity = launch().get()
        val mic = arrayOf<String?>(Manifest.permission.RECORD_AUDIO)
        // A denial shows the permission message and starts nothing. Once the mic is granted, a
        // grant result starts the service.
        activity.onRequestPermissionsResult(200, mic, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(activity.getString(R.string.mic_permission_message), ShadowToast.getTextOfLatestToast())
        assertNull(startedService)

        grantMic()
        activity.onRequestPermissionsResult(200, mic, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(RecorderService::class.java.name, startedService)
    }

    @Test
    fun volumeLabelFollowsTheBarAndIsSavedWhenTheDragEnds() {
        val activity = launch().get()
        val bar = activity.findViewById<SeekBar>(R.id.seekbar)
        val drag = shadowOf(bar).onSeekBarChangeListener
        drag.onStartTrackingTouch(bar)
        // The label follows the bar at once, but the volume is saved only when the drag ends, so
        // until then the read falls back to its default of 100.
        bar.progress = 30
        assertEquals("30%", activity.text(R.id.volume_text))
        assertEquals(100, prefs.getInt("volume", 100))
        drag.onStopTrackingTouch(bar)
        assertEquals(30, prefs.getInt("volume", 100))
    }

    @Test
    fun eachEffectTogglesItsOwnBit() {
        val activity = launch().get()
        effects.forEachIndexed { i, id ->
            activity.tap(id)
            assertTrue(activity.findViewById<View>(id).isSelected)
            // Effect i saves as 1 shl i on its own, and a second tap clears it back to 0.
            assertEquals(1 shl i, prefs.getInt("effect", -1))
            activity.tap(id)
            assertEquals(0, prefs.getInt("effect", -1))
        }
        activity.tap(R.id.effect_echo)
        activity.tap(R.id.effect_chorus)
        // With echo and chorus both on, 2 + 16 = 18, the privacy-policy tap still clears every
        // effect and every selection.
        activity.tap(R.id.privacy_policy)
        assertEquals(0, prefs.getInt("effect", -1))
        assertTrue(effects.none { activity.findViewById<View>(it).isSelected })
    }

    @Test
    fun pauseSavesTheState() {
        plugHeadphones()
        grantMic()
        val controller = launch()
        val activity = controller.get()
        activity.tap(R.id.start_service)
        activity.findViewById<SeekBar>(R.id.seekbar).progress = 70
        // Pausing saves the listening state and the volume from the bar.
        controller.pause()
        assertTrue(prefs.getBoolean("onoff", false))
        assertEquals(70, prefs.getInt("volume", -1))
    }

    @Test
    fun autoStartIntentCancelsTheNotificationAndTogglesLater() {
        plugHeadphones()
        grantMic()
        val notifications = app.getSystemService(NotificationManager::class.java)
        // Notification 1001 is posted first. The auto-start intent leaves no notification at once,
        // but it starts the service only after 500 ms.
        notifications.notify(1001, android.app.Notification())
        val activity = launch(Intent(app, MainActivity::class.java).putExtra("auto_start_service", true)).get()
        assertTrue(shadowOf(notifications).allNotifications.isEmpty())
        assertNull(startedService)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(RecorderService::class.java.name, startedService)
        assertEquals("LISTENING", activity.text(R.id.mic_status_text))
    }

    @Test
    fun autoStartAsANewIntentWaitsForThePermission() {
        plugHeadphones()
        val controller = launch()
        val auto = Intent(app, MainActivity::class.java).putExtra("auto_start_service", true)
        controller.newIntent(auto)
        // Without the permission, an auto-start intent delivered to the running activity starts
        // nothing even after a second. Once the mic is granted, a second delivery starts the
        // service within 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertNull(startedService)
        grantMic()
        controller.newIntent(auto)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(RecorderService::class.java.name, startedService)
    }
}
