package com.obmero.babyshow.codec;

/**
 * Generic decoding contract. Failures surface as the checked DecoderException.
 */
public interface Decoder {

	
    /**
     * Decodes an "encoded" Object and returns a "decoded" Object.
     * 
     * @param pObject
     *            An object capable of being decoded
     * @return An object that has been decoded
     * @throws DecoderException
     *             A decoder exception is thrown if a Decoder encounters a failure condition during the decode process.
     */
    Object decode(Object pObject) throws DecoderException;

}
