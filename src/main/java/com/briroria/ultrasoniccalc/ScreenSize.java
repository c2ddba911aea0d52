/*
 * Static helpers that read the default display's pixel metrics for an activity and test them
 * against fixed widths. The Is checks combine the configuration's screen size bucket with a width
 * from GetWidth, while GetWidth and GetHeight fill a fresh DisplayMetrics on each call. Every
 * method catches its own exceptions, toasts and logs them, and then returns 0 or false.
 */
package com.briroria.ultrasoniccalc;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

public class ScreenSize {

    /**
     * True only when the size bucket, isolated with SCREENLAYOUT_SIZE_MASK, is NORMAL and the
     * width is exactly 480 pixels; a 480-pixel screen classed as small or large gives false.
     */
    public static boolean Is480(Activity activity)
    {
        boolean isTrue = false;
        try {

            if ((activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
                int width = GetWidth(activity);
                if (width == 480) {
                    isTrue = true;
                }
            }
        }
        catch (Exception ex) {
            String f = "ScreenSize.Is480";
            Toast.makeText(activity, f + ": " + ex.getMessage(), Toast.LENGTH_LONG).show();
            Log.e(f, ex.getMessage());
        }
        return isTrue;
    }

    /**
     * Same test as Is480 but for exactly 540 pixels within the NORMAL bucket.
     */
    public static boolean Is540(Activity activity)
    {
        boolean isTrue = false;
        try {

            if ((activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
                int width = GetWidth(activity);
                if (width == 540) {
                    isTrue = true;
                }
            }
        }
        catch (Exception ex) {
            String f = "ScreenSize.Is480";
            Toast.makeText(activity, f + ": " + ex.getMessage(), Toast.LENGTH_LONG).show();
            Log.e(f, ex.getMessage());
        }
        return isTrue;
    }

    /**
     * Unlike the two exact checks, this accepts any width up to 240 in the SMALL bucket, including
     * the 0 that GetWidth returns when it fails.
     */
    public static boolean Is240(Activity activity)
    {
        boolean isTrue = false;
        try {

            if ((activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
                int width = GetWidth(activity);
                if (width <= 240) {
                    isTrue = true;
                }
            }
        }
        catch (Exception ex) {
            String f = "ScreenSize.Is480";
            Toast.makeText(activity, f + ": " + ex.getMessage(), Toast.LENGTH_LONG).show();
            Log.e(f, ex.getMessage());
        }
        return isTrue;
    }

    //#region Measured Metrics Width or Height

    public static boolean Is480_2(Activity activity)
    {
        // Reads widthPixels directly and skips the size bucket test, so any display exactly 480
        // pixels wide matches.
        boolean alert = false;
        try {

            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            if (dm.widthPixels  == 480) alert = true;

        } catch (Exception ex) {
            String f = "ScreenSize.Is480";
            Toast.makeText(activity, f + ": " + ex.getMessage(), Toast.LENGTH_LONG).show();
            Log.e(f, ex.getMessage());
        }
        return alert;
    }

    public static int GetWidth(Activity activity)
    {
        int width = 0;
        try {

            // widthPixels follows the current rotation, so width and height swap when the device
            // turns; 0 is returned if the lookup throws.
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            width = dm.widthPixels;

        } catch (Exception ex) {
            String f = "ScreenSize.GetWidth";
            Toast.makeText(activity, f + ": " + ex.getMessage(), Toast.LENGTH_LONG).show();
            Log.e(f, ex.getMessage());
        }
        return width;
    }

    public static int GetHeight(Activity activity)
    {
        int height = 0;
        try {

            // Same lookup as GetWidth but returns heightPixels, with 0 on failure; MainActivity
            // compares this against 1500.
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            height = dm.heightPixels;

        } catch (Exception ex) {
            String f = "ScreenSize.GetHeight";
            Toast.makeText(activity, f + ": " + ex.getMessage(), Toast.LENGTH_LONG).show();
            Log.e(f, ex.getMessage());
        }
        return height;
    }

    //#endregion

}
