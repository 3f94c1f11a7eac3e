/*
 * Tests MainActivity's in-app update and review against a Play Store that a test may install as a
 * package, with metadata holding what the store reports. Launching and idling lets the store's
 * answers and listeners run. PlayCore log lines, the last intent-sender request code, started
 * activities, registered receivers and snackbar actions show which path ran.
 */
package com.torvolin.LiveMic

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Bundle
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The Play Store is on the device only where a test installs it, with what it reports in its metadata. */
class StoreTest : AppTest() {
    private fun installStore(vararg reports: Pair<String, Any>) {
        val metaData = Bundle()
        // Booleans go in as booleans; any other value must be an Int, or the cast throws.
        reports.forEach { (key, value) -> if (value is Boolean) metaData.putBoolean(key, value) else metaData.putInt(key, value as Int) }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.android.vending"
            applicationInfo = ApplicationInfo().apply { packageName = "com.android.vending"; this.metaData = metaData }
        })
    }

    private val playCore get() = logs("PlayCore")
    /**
     * Null when no update flow was started for a result.
     */
    private val MainActivity.updateFlow get() = shadowOf(this).lastIntentSenderRequest?.requestCode

    /** Launches the activity and lets the store's answers and the listeners run. */
    private fun launched(): MainActivity = launch().get().also { idle() }
    private val installListeners get() = shadowOf(app).registeredReceivers.size

    private fun sendInstallStatus(status: Int) {
        app.sendBroadcast(Intent("com.google.android.play.core.install.ACTION_INSTALL_STATUS").putExtra("install.status", status))
        idle()
    }

    @Test
    fun withNoStoreUpdateAndReviewFail() {
        // With no store, each update call fails with onError(-9). This is the third launch, since
        // the counter goes from 2 to 3, so it also logs the review failure. The launch makes two
        // failing update calls, and the restart action adds one more.
        prefs.edit().putInt("counter", 2).commit()
        val activity = launched()
        assertNull(activity.updateFlow)
        assertNull(shadowOf(app).nextStartedActivity)
        assertTrue(playCore.contains("ReviewService : Play Store app is either not installed or not the official version"))
        val errors = playCore.count { it == "AppUpdateService : onError(-9)" }
        assertEquals(2, errors)

        activity.showRestartSnackbar()
        activity.snackbarAction().performClick()
        assertEquals(errors + 1, playCore.count { it == "AppUpdateService : onError(-9)" })
    }

    @Test
    fun availableUpdateStartsTheFlexibleFlowAndAsksForARestartWhenDownloaded() {
        // With availability 2 and types 3 the flexible flow starts with request code 0, and one
        // install listener is registered. Status 11 then removes that listener and offers RESTART,
        // which completes the update once the looper is idled.
        installStore("availability" to 2, "update.types" to 3)
        val activity = launched()
        assertEquals(0, activity.updateFlow)
        assertEquals(1, installListeners)

        sendInstallStatus(11)
        assertEquals(0, installListeners)
        val restart = activity.snackbarAction()
        assertEquals("RESTART", restart.text)
        restart.performClick()
        assertTrue(playCore.contains("AppUpdateService : completeUpdate(com.torvolin.LiveMic)"))
        idle()
        assertTrue(playCore.contains("AppUpdateService : onCompleteUpdate(com.torvolin.LiveMic)"))
    }

    @Test
    fun onlyTheImmediateFlowStartsWhenOnlyItIsOffered() {
        // Offering only type 2 starts the immediate flow, with request code 1.
        installStore("availability" to 2, "update.types" to 2)
        val activity = launched()
        assertEquals(1, activity.updateFlow)
    }

    @Test
    fun resumeAsksForARestartAndResumesTheImmediateFlow() {
        // Availability 3 with status 11 both resumes the immediate flow and asks for a restart.
        installStore("availability" to 3, "install.status" to 11, "update.types" to 2)
        val activity = launched()
        assertEquals(1, activity.updateFlow)
        assertEquals("RESTART", activity.snackbarAction().text)
    }

    @Test
    fun destroyRemovesTheInstallListener() {
        installStore("availability" to 2, "update.types" to 1)
        val controller = launch()
        idle()
        assertEquals(1, installListeners)
        // Destroying the activity unregisters the listener it registered on launch.
        controller.pause().stop().destroy()
        assertEquals(0, installListeners)
    }

    @Test
    fun thirdLaunchReviewsThroughTheStoreDialog() {
        // With a store that reports nothing, the third launch opens the store's dialog activity
        // with its three extras. The review flow finishes only once that activity is created.
        installStore()
        prefs.edit().putInt("counter", 2).commit()
        launched()
        val dialog = shadowOf(app).nextStartedActivity
        assertEquals(PlayCoreDialogWrapperActivity::class.java.name, dialog.component?.className)
        assertTrue(listOf("confirmation_intent", "window_flags", "result_receiver").all { dialog.hasExtra(it) })
        assertFalse(playCore.contains("Flow 1 finished, successful: true"))

        Robolectric.buildActivity(PlayCoreDialogWrapperActivity::class.java, dialog).create()
        idle()
        assertTrue(playCore.contains("Flow 1 finished, successful: true"))
    }

    @Test
    fun noOpReviewCompletesAtOnce() {
        // A no-op review starts no activity and finishes during the launch.
        installStore("review.noop" to true)
        prefs.edit().putInt("counter", 2).commit()
        launched()
        assertNull(shadowOf(app).nextStartedActivity)
        assertTrue(playCore.contains("Flow 1 finished, successful: true"))
    }
}
