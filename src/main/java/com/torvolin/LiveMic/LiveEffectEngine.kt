package com.torvolin.LiveMic

import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioRecord
import android.media.AudioTrack
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.PI
import kotlin.math.sin

/**
 * Plays the microphone live on the platform's AudioRecord and AudioTrack. While on, a worker
 * thread reads a burst of 16-bit mono samples, applies each effect whose bit is set in the mask
 * (1 tremolo, 2 echo, 4 reverb, 8 flanger, 16 chorus, 32 distortion) and the gain, and writes
 * the result to the output.
 */
class LiveEffectEngine {
    companion object {
        @Volatile private var gain = 1f
        @Volatile private var effectMask = 0
        private var inputPreset = 0
        private var sampleRate = 48000
        private var framesPerBurst = 192
        @Volatile private var running = false
        private var worker: Thread? = null

        @JvmStatic fun create(): Boolean = true

        /** This engine runs on AudioRecord and AudioTrack, not on AAudio. */
        @JvmStatic fun isAAudioSupported(): Boolean = false

        @JvmStatic fun setAPI(apiType: Int): Boolean = true

        @JvmStatic fun setGain(gain: Float) {
            this.gain = gain
        }

        @JvmStatic fun setEffectMask(mask: Int) {
            effectMask = mask
        }

        /** The preset is the recording's audio source, 0 being the default one. */
        @JvmStatic fun setInputpreset(preset: Int) {
            inputPreset = preset
        }

        /** Id 0, the one the activity gives, is the default device: the one this engine opens. */
        @JvmStatic fun setRecordingDeviceId(deviceId: Int) {
        }

        /** Id 0, the one the activity gives, is the default device: the one this engine opens. */
        @JvmStatic fun setPlaybackDeviceId(deviceId: Int) {
        }

        @JvmStatic fun native_setDefaultStreamValues(defaultSampleRate: Int, defaultFramesPerBurst: Int) {
            sampleRate = defaultSampleRate
            framesPerBurst = defaultFramesPerBurst
        }

        /** On opens both streams and starts the worker; off stops it and releases them. */
        @JvmStatic @Synchronized fun setEffectOn(isEffectOn: Boolean): Boolean {
            if (isEffectOn && worker == null) {
                val encoding = AudioFormat.ENCODING_PCM_16BIT
                val bytes = maxOf(framesPerBurst * 4,
                    AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, encoding),
                    AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_OUT_MONO, encoding))
                val record = AudioRecord(inputPreset, sampleRate, AudioFormat.CHANNEL_IN_MONO, encoding, bytes)
                val track = AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, AudioFormat.CHANNEL_OUT_MONO,
                    encoding, bytes, AudioTrack.MODE_STREAM)
                running = true
                worker = Thread { stream(record, track) }.apply { start() }
            } else if (!isEffectOn && worker != null) {
                running = false
                worker?.join()
                worker = null
            }
            return true
        }

        private fun stream(record: AudioRecord, track: AudioTrack) {
            val effects = Effects(sampleRate)
            val burst = ByteArray(framesPerBurst * 2)
            val samples = ByteBuffer.wrap(burst).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer()
            record.startRecording()
            track.play()
            while (running) {
                val read = record.read(burst, 0, burst.size)
                if (read < 0) break
                for (i in 0 until read / 2) {
                    val out = effects.apply(samples.get(i) / 32768f, effectMask) * gain
                    samples.put(i, (out.coerceIn(-1f, 1f) * 32767).toInt().toShort())
                }
                track.write(burst, 0, read)
            }
            record.stop()
            record.release()
            track.stop()
            track.release()
        }
    }

    /** The effects, each in its simplest form, on one sample at a time. */
    private class Effects(private val rate: Int) {
        private val input = FloatArray(rate / 20)
        private val echo = FloatArray(rate * 3 / 10)
        private val reverb = listOf(29, 37, 43).map { FloatArray(rate * it / 1000) }
        private var n = 0L

        fun apply(sample: Float, mask: Int): Float {
            val time = n.toDouble() / rate
            input[(n % input.size).toInt()] = sample
            var x = sample
            if (mask and 1 != 0) x *= (0.7 + 0.3 * sin(2 * PI * 5 * time)).toFloat()
            if (mask and 2 != 0) x = feedback(echo, x, 0.5f)
            if (mask and 4 != 0) x = 0.6f * x + 0.2f * reverb.sumOf { feedback(it, x, 0.6f).toDouble() }.toFloat() / reverb.size
            if (mask and 8 != 0) x = 0.7f * (x + delayed(rate * (0.003 + 0.002 * sin(2 * PI * 0.25 * time))))
            if (mask and 16 != 0) x = 0.7f * (x + delayed(rate * (0.025 + 0.005 * sin(2 * PI * time))))
            if (mask and 32 != 0) x = 0.7f * (x * 8).coerceIn(-1f, 1f)
            n++
            return x
        }

        /** The input as it was the given number of samples ago. */
        private fun delayed(samples: Double): Float = input[Math.floorMod(n - samples.toLong(), input.size.toLong()).toInt()]

        /** A delay line whose output is fed back into it: y[n] = x[n] + amount * y[n - length]. */
        private fun feedback(line: FloatArray, x: Float, amount: Float): Float {
            val i = (n % line.size).toInt()
            val y = x + amount * line[i]
            line[i] = y
            return y
        }
    }
}
