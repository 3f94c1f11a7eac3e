package com.torvolin.LiveMic;

import android.media.AudioSystem;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioSystem;

/** The device's part: the output sample rate and burst size that a phone reports. */
@Implements(AudioSystem.class)
public class ShadowOutputAudio extends ShadowAudioSystem {
    @Implementation
    protected static int getPrimaryOutputSamplingRate() {
        return 48000;
    }

    @Implementation
    protected static int getPrimaryOutputFrameCount() {
        return 192;
    }
}
