package com.example.sweetjujubecall.utils;

import java.util.Locale;

public class GlobalFunction {

    /** A count as shown on the lists: 9999, then 1.23万, cut not rounded like the ringtone lists. */
    public static String toNumber(long count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        return String.format(Locale.getDefault(), "%d.%02d万", count / 10000, count % 10000 / 100);
    }
}
