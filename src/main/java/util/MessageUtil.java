/*
 * Posts the toast to the main looper, so show can be called from any thread; the toast uses the
 * context from AdManager's singleton.
 */
package util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import manager.AdManager;

public class MessageUtil {
    public static void show(final String message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AdManager.getInstance().getContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
