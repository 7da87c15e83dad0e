package com.lzy.okgo.model;

/**
 * Stands in for OkGo's Progress (com.lzy.okgo): how much of a download has arrived.
 */
public class Progress {
    /** 0 to 1; 0 while the total size is unknown. */
    public float fraction;
}
