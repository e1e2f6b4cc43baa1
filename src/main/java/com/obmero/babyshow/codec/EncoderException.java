/*
 * Checked exception for failures of the codec Encoder; each constructor passes message and cause
 * straight to Exception.
 */
package com.obmero.babyshow.codec;

public class EncoderException extends Exception {

    public EncoderException() {
        super();
    }

    public EncoderException(String pMessage) {
        super(pMessage);
    }

    public EncoderException(String pMessage, Throwable pCause) {
        super(pMessage, pCause);
    }

    public EncoderException(Throwable pCause) {
        super(pCause);
    }

}
