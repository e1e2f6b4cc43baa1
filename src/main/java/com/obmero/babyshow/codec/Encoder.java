package com.obmero.babyshow.codec;

/**
 * Generic encoding contract. Failures surface as the checked EncoderException.
 */
public interface Encoder {
    /**
     * Encodes an Object using the codec specific algorithm.
     * 
     * @param pObject
     *            an object to encode
     * @return An "encoded" Object
     * @throws EncoderException
     *             An encoder exception is thrown if the encoder experiences a failure condition during the encoding process.
     */
	   Object encode(Object pObject) throws EncoderException;
}
