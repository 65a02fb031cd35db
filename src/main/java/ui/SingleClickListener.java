package ui;

import android.os.SystemClock;
import android.view.View;

/** A click listener that lets through one click and drops the repeats of the next half second. */
public abstract class SingleClickListener implements View.OnClickListener {

    private static final long MIN_INTERVAL_MS = 500;

    private long lastClick;

    public abstract void onSingleClick(View view);

    @Override
    public void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        if (lastClick != 0 && now - lastClick < MIN_INTERVAL_MS) {
            return;
        }
        lastClick = now;
        onSingleClick(view);
    }
}
