// Stand-in for the blankj utilcode library, whose served version has none of these members: short
// toasts.
package com.blankj.utilcode.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/** Short toasts on the main thread. */
public final class ToastUtils {

    private ToastUtils() {
    }

    /** Shows the string resource {@code resId}. */
    public static void b(int resId) {
        c(Utils.getApp().getString(resId));
    }

    /** Shows {@code text}. */
    public static void c(CharSequence text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> c(text));
        }
    }
}
