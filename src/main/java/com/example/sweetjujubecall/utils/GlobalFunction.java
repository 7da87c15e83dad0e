package com.example.sweetjujubecall.utils;

import com.example.sweetjujubecall.adapter.NewHomeAdapter;

public class GlobalFunction {

    /** A count as shown on the lists, in the ringtone lists' format (9999, then 1.23万). */
    public static String toNumber(long count) {
        return NewHomeAdapter.formatPlayCount(count);
    }
}
