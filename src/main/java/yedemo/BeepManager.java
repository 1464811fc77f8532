/*
 * Plays a short beep through a ToneGenerator that resume creates and that pause or shutdown
 * releases. The methods are synchronized so these steps don't overlap across threads.
 */
package yedemo;

import android.app.Activity;
import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * The beep when a code is read; silent where the device has no audio.
 */
public class BeepManager {
    public static final int VOLUME = 80;
    public static final int BEEP_MS = 150;

    private ToneGenerator toneGenerator;

    public BeepManager(Activity activity) {
        // The hardware volume keys then adjust the music stream, which the beep plays on, while
        // this activity is in front.
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    public synchronized void resume() {
        if (toneGenerator == null) {
            try {
                // If the constructor throws, the generator stays null and playBeep does nothing.
                toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, VOLUME);
            } catch (RuntimeException e) {
                // no audio
                toneGenerator = null;
            }
        }
    }

    public synchronized void playBeep() {
        if (toneGenerator != null) {
            toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, BEEP_MS);
        }
    }

    public synchronized void pause() {
        // Releases the generator; the next resume creates a new one.
        shutdown();
    }

    public synchronized void shutdown() {
        if (toneGenerator != null) {
            toneGenerator.release();
            toneGenerator = null;
        }
    }
}
