/*
 * An empty event class whose type alone signals subscribers.
 */
package com.example.sweetjujubecall.event;

public class RefreshUserInfo {
}
