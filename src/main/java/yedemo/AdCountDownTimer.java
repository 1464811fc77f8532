package yedemo;

import android.os.Handler;
import android.os.Looper;

/**
 * A countdown on the main thread that can start after a delay: one tick every interval until the
 * time is up, then onFinish instead of the last tick.
 */
public abstract class AdCountDownTimer {
    private final long millisInFuture;
    private final long intervalMs;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long remaining;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remaining -= intervalMs;
            if (remaining <= 0) {
                onFinish();
            } else {
                onTick(remaining);
                handler.postDelayed(this, intervalMs);
            }
        }
    };

    public AdCountDownTimer(long millisInFuture, long intervalMs) {
        this.millisInFuture = millisInFuture;
        this.intervalMs = intervalMs;
    }

    /**
     * The first tick comes delayMs after this call.
     */
    public void start(long delayMs) {
        cancel();
        remaining = millisInFuture;
        handler.postDelayed(tick, delayMs);
    }

    public void cancel() {
        handler.removeCallbacks(tick);
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();
}
