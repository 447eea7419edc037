/*
 * Every variant ends in showOnMain, which queues the toast on the main looper. The toast therefore
 * appears after main-thread work already queued, and it always uses the application context.
 */
package toast;

import android.widget.Toast;

import l0.AppHolder;
import thread.ThreadPool;

/**
 * Shows toasts on the main thread, from whatever thread calls.
 */
public class ToastUtil {

    public static void showToast(String text) {
        showOnMain(text, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String text) {
        showOnMain(text, Toast.LENGTH_LONG);
    }

    public static void showToastRes(int resId) {
        // The string is looked up on the calling thread; only the toast itself waits for the main
        // thread.
        showToast(AppHolder.getContext().getString(resId));
    }

    private static void showOnMain(final String text, final int duration) {
        ThreadPool.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AppHolder.getContext(), text, duration).show();
            }
        });
    }
}
