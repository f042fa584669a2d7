/*
 * Event object for EventBus: what is an int code identifying the event, and data is an optional
 * payload that stays null unless passed in.
 */
package com.android.com.newqz.utils;

public class MessageEvent {
    public int what;
    public Object data;

    public MessageEvent() {
    }

    public MessageEvent(int what) {
        this.what = what;
    }

    public MessageEvent(int what, Object data) {
        this.what = what;
        this.data = data;
    }
}
