/*
 * Screen-size and unit helpers. dp multiplies by the system display density and dp2px rounds the
 * result, so at density 2.75, 10 dp gives 27.5, which rounds to 28.
 */
package com.wy.ad_sdk.utils;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

public class Ui {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float dp(int dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static int dp2px(int dp) {
        return Math.round(dp(dp));
    }

    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }
}
