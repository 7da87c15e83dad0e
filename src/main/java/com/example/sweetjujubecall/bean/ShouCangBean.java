package com.example.sweetjujubecall.bean;

/**
 * Reply of diggMusic / unDiggMusic: only the envelope's success is read.
 */
public class ShouCangBean extends BaseResp {
}
