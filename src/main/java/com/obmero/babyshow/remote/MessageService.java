/*
 * Declares an empty service class with no fields or methods.
 */
package com.obmero.babyshow.remote;

public class MessageService {
}
