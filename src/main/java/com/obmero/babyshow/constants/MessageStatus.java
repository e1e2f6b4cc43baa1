/*
 * Read state of a message; getMessageStatus maps 0 to unread and any other int to read.
 */
package com.obmero.babyshow.constants;

public enum MessageStatus {
    unread,
    read;

    public static MessageStatus getMessageStatus(int status) {
        return status == 0 ? unread : read;
    }
}
