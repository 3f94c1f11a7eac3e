package com.torvolin.LiveMic

import android.Manifest
import android.content.Context
import android.content.Intent
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.google.android.material.snackbar.SnackbarContentLayout
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.AudioDeviceInfoBuilder
import org.robolectric.shadows.ShadowLog

/** The host's part for the app's tests: a device with or without headphones, the mic permission and the clock. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val app get() = RuntimeEnvironment.getApplication()
    val prefs get() = app.getSharedPreferences("MainActivity", Context.MODE_PRIVATE)
    val effects = listOf(R.id.effect_tremolo, R.id.effect_echo, R.id.effect_reverb, R.id.effect_flanger, R.id.effect_chorus, R.id.effect_distortion)

    /** The update component is created once per process; each test is a new process. */
    @Before
    fun newProcess() {
        X1.b_2.a = null
    }

    fun plugHeadphones() = plugHeadphones(app)

    fun grantMic() = shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)

    fun launch(intent: Intent? = null): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup()

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    fun MainActivity.tap(id: Int) = findViewById<View>(id).performClick()

    /** The action of the snackbar last shown at the end of the main screen. */
    fun MainActivity.snackbarAction(): Button {
        val screen = findViewById<ViewGroup>(R.id.coordinator)
        return ((screen.getChildAt(screen.childCount - 1) as ViewGroup).getChildAt(0) as SnackbarContentLayout).actionView
    }

    fun logs(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }

    companion object {
        fun plugHeadphones(context: Context) = shadowOf(context.getSystemService(AudioManager::class.java)).setOutputDevices(
            listOf(AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_WIRED_HEADPHONES).build())
        )
    }
}
