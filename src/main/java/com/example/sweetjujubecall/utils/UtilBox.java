/*
 * Small static helpers over Calendar, PackageManager and display metrics; none depends on another.
 */
package com.example.sweetjujubecall.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Calendar;

public class UtilBox {

    /** Both times fall on the same calendar day in the device's time zone. */
    public static boolean isSameDay(long millisA, long millisB) {
        // Two Calendar instances in the default time zone; comparing calendar fields instead of a
        // millisecond difference makes 23:59 and 00:01 of the next day different days.
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(millisA);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(millisB);
        // Year must match too, so day 5 of two different years is not the same day.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /** A manifest meta-data value as the manifest gives it, or null. */
    public static String getAppMetaData(Context context, String key) {
        try {
            // metaData is the application's meta-data Bundle; getString gives null when the key is
            // absent or its value is not a string.
            return context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup is of the app's own package; on failure this returns null just as a
            // missing key does.
            return null;
        }
    }

    public static String getVersionName(Context context) {
        try {
            // versionName as the package declares it; null if the package lookup fails.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Window width in pixels. */
    public static int getWindowWith(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(float dp, Context context) {
        // Adding 0.5 before the int cast rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5
        // = 28 px rather than 27.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
