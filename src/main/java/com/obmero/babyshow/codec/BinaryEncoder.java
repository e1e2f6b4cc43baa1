package com.obmero.babyshow.codec;

/**
 * Byte-array form of Encoder; both input and output are raw bytes.
 */
public interface BinaryEncoder extends Encoder {

    /**
     * Encodes a byte array and return a byte array result.
     * 
     * @param pArray
     *            a byte array to encode
     * @return byte[] a byte array containing the encoded data.
     */
    public byte[] encode(final byte[] pArray);

}
