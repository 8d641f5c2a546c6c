// Stand-in for the ButterKnife runtime: the project mixes ButterKnife 7 and 8 generated code, so
// neither real runtime fits. Used by both forms of generated binders for @OnClick methods.
package butterknife.internal;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * A click listener that lets one click through per main-thread frame, app-wide: after a click
 * is handled, further clicks on any debounced view are dropped until the main thread has run
 * the re-enable message posted by that click. Main thread only.
 */
public abstract class DebouncingOnClickListener implements View.OnClickListener {
    private static final int ENABLE_AGAIN = 0;

    /**
     * The pending ENABLE_AGAIN message is the "disabled" flag. Unlike a separate boolean, it
     * cannot stay stuck if the message queue is cleared before the message runs (as a test
     * harness may do); then clicks are simply enabled again.
     */
    private static Handler mainHandler;

    @Override
    public final void onClick(View v) {
        Handler handler = mainHandler();
        if (handler.hasMessages(ENABLE_AGAIN)) {
            return;
        }
        handler.sendEmptyMessage(ENABLE_AGAIN);
        doClick(v);
    }

    public abstract void doClick(View v);

    private static Handler mainHandler() {
        Looper main = Looper.getMainLooper();
        if (mainHandler == null || mainHandler.getLooper() != main) {
            mainHandler = new Handler(main);
        }
        return mainHandler;
    }
}
