/*
 * Runs LiveEffectEngine through RecorderService on Robolectric's audio shadows and checks what
 * reaches the output. The shadow microphone answers every read with the sample 8192, a quarter of
 * full scale. The output listener adds up the bytes written and keeps the last burst, and heard()
 * polls that count from the test thread while the engine's worker writes.
 */
package com.torvolin.LiveMic

import android.widget.SeekBar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowAudioTrack
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

/** The microphone gives a steady 0.25 of full scale; the test hears what reaches the output. */
class EngineTest : AppTest() {
    private val written = AtomicLong()
    private val lastBurst = AtomicReference<ShortArray>()
    private val service = Robolectric.buildService(RecorderService::class.java)

    @Before
    fun microphoneAndSpeaker() {
        // Every read is filled in full and reports its whole size, so the engine's loop never sees
        // a negative count and keeps running.
        ShadowAudioRecord.setSourceProvider {
            object : ShadowAudioRecord.AudioRecordSource {
                override fun readInByteArray(data: ByteArray, offset: Int, size: Int, blocking: Boolean): Int {
                    ByteBuffer.wrap(data, offset, size).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().apply { while (hasRemaining()) put(8192) }
                    return size
                }
            }
        }
        ShadowAudioTrack.addAudioDataListener { _, data, _ ->
            val samples = ShortArray(data.size / 2)
            ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(samples)
            lastBurst.set(samples)
            written.addAndGet(data.size.toLong())
        }
    }

    @After
    fun off() {
        // The engine's worker lives in its companion and so outlasts a single test; turning it off
        // here stops a worker that a failed test left running, and does nothing if the engine is
        // already off.
        LiveEffectEngine.setEffectOn(false)
    }

    /** Waits for half a second of audio at 48 kHz, then gives the last burst heard. */
    private fun heard(): ShortArray {
        val until = written.get() + 48000
        val deadline = System.currentTimeMillis() + 10000
        while (written.get() < until && System.currentTimeMillis() < deadline) Thread.sleep(5)
        return lastBurst.get()
    }

    @Test
    fun serviceStreamsTheMicWithGainAndEffectsUntilDestroyed() {
        LiveEffectEngine.native_setDefaultStreamValues(48000, 192)
        LiveEffectEngine.setGain(0.5f)
        LiveEffectEngine.setEffectMask(0)
        service.create()
        assertNotNull(shadowOf(service.get()).lastForegroundNotification)
        // 0.25 times gain 0.5 is 0.125, and times 32767 that gives 4095.875, which the engine
        // truncates to 4095.
        heard().forEach { assertEquals(4095f, it.toFloat(), 1f) }
        for (bit in 0..5) {
            LiveEffectEngine.setEffectMask(1 shl bit)
            assertNotEquals("effect bit ${1 shl bit}", 4095, heard().maxOf { it }.toInt())
        }
        // Destroy joins the worker, so no write can land after it returns and the byte count stays
        // put.
        service.destroy()
        val after = written.get()
        Thread.sleep(50)
        assertEquals(after, written.get())
    }

    @Test
    fun screenDrivesTheEngine() {
        prefs.edit().putInt("volume", 30).putInt("effect", 0).commit()
        LiveEffectEngine.setGain(1f)
        val activity = launch().get()
        service.create()
        // The values match a gain of volume / 100. Volume 30 gives 0.25 × 0.3 × 32767 ≈ 2457, and
        // volume 60 gives about 4914. Distortion clips 0.25 × 8 to 1 and scales it by 0.7, so 0.7
        // × 0.6 × 32767 ≈ 13762. The privacy-policy tap clears the effects, which brings back
        // 4914.
        assertEquals(2457f, heard()[0].toFloat(), 1f)
        activity.findViewById<SeekBar>(R.id.seekbar).progress = 60
        assertEquals(4914f, heard()[0].toFloat(), 1f)
        activity.tap(R.id.effect_distortion)
        assertEquals(13762f, heard()[0].toFloat(), 1f)
        activity.tap(R.id.privacy_policy)
        assertEquals(4914f, heard()[0].toFloat(), 1f)
        service.destroy()
    }
}
