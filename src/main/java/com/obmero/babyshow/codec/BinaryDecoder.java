package com.obmero.babyshow.codec;

/**
 * Byte-array form of Decoder; both input and output are raw bytes.
 */
public interface BinaryDecoder extends Decoder {

    /**
     * Decodes a byte array and return a byte array result.
     * 
     * @param pArray
     *            a byte array to decode.
     * @return A byte array containing the decoded data.
     */
    public byte[] decode(final byte[] pArray);

}
