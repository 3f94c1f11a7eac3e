package com.torvolin.LiveMic

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Starts the app as the launcher does, on a device with headphones, and prints the main screen. */
@RunWith(RobolectricTestRunner::class)
class Launcher {
    @Test
    fun start() {
        AppTest.plugHeadphones(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        println("Main screen:")
        show(activity.findViewById(R.id.coordinator))
    }

    /** Prints each text that is shown, marking the effects that are selected. */
    private fun show(view: View) {
        if (view is TextView && view.isShown) println("  " + view.text + if (view.isSelected) " [selected]" else "")
        if (view is ViewGroup) for (i in 0 until view.childCount) show(view.getChildAt(i))
    }
}
