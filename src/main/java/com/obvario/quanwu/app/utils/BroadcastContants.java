/*
 * Holds the broadcast action strings shared by senders and receivers.
 */
package com.obvario.quanwu.app.utils;

public class BroadcastContants {
    /** The user's profile changed: screens showing it reload it. */
    public static final String sendUserMessage = "com.obvario.quanwu.sendUserMessage";
}
