/*
 * Checked exception for failures of the codec Decoder; each constructor passes message and cause
 * straight to Exception.
 */
package com.obmero.babyshow.codec;

public class DecoderException extends Exception {

    public DecoderException() {
        super();
    }

    public DecoderException(String pMessage) {
        super(pMessage);
    }

    public DecoderException(String pMessage, Throwable pCause) {
        super(pMessage, pCause);
    }

    public DecoderException(Throwable pCause) {
        super(pCause);
    }

}
