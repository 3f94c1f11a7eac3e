/*
 * Keeps MainActivity's volume, its label and the native engine gain in step with a seek bar, and
 * saves the volume to preferences when a drag ends.
 */
package app.ui;

import android.content.SharedPreferences;
import android.widget.SeekBar;

import com.torvolin.LiveMic.LiveEffectEngine;
import com.torvolin.LiveMic.MainActivity;

public final class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final MainActivity owner;

    public VolumeSeekListener(MainActivity mainActivity) {
        this.owner = mainActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        MainActivity mainActivity = this.owner;
        mainActivity.volume = progress;
        mainActivity.setVolumeLabel(mainActivity.volume);
        // Gain is progress over 100, so 75 gives 0.75; the float divisor avoids integer division,
        // which would give 0.
        float f = mainActivity.volume / 100.0f;
        LiveEffectEngine.setGain(f);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        MainActivity mainActivity = this.owner;
        SharedPreferences sharedPreferences = mainActivity.sharedPref;
        // Saving only when tracking stops gives one write per drag; an unassigned sharedPref
        // throws instead.
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("volume", mainActivity.volume);
            editor.apply();
            return;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sharedPref");
        throw null;
    }
}
