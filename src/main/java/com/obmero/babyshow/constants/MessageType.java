/*
 * Direction of a message: sent from this side or received.
 */
package com.obmero.babyshow.constants;

public enum MessageType {
    send,
    receive;
}
