/*
 * Decodes percent-encoded form text into a UTF-8 string. The two getContentType overloads return
 * fixed values ("png" and null) whatever their argument is.
 */
package com.obmero.babyshow.utils;

import java.io.File;
import java.io.UnsupportedEncodingException;

public class HttpUtils {
    public static String formParamDecode(String encoded) {
        // The first pass sizes the byte buffer: each "%XX" counts as one byte and every other
        // character as one. For example, "a%20b" gives 3.
        int count = 0;
        int i = 0;
        while (i < encoded.length()) {
            if (encoded.charAt(i) == '%') {
                i += 2;
            }
            count++;
            i++;
        }
        byte[] _buffer = new byte[count];
        int count1 = 0;
        for (i = 0; i < encoded.length(); i++) {
            if (encoded.charAt(i) != '%') {
                // A plain character is narrowed to its low 8 bits, so only ASCII passes through
                // intact, and '+' is kept as '+' rather than turned into a space. A '%' without
                // two characters after it throws StringIndexOutOfBoundsException, and non-hex
                // digits throw NumberFormatException.
                _buffer[count1++] = (byte)encoded.charAt(i);
            } else {
                _buffer[count1++] = Integer.valueOf("" + encoded.charAt(i + 1) + encoded.charAt(i + 2), 16).byteValue();
                i += 2;
            }
        }
        String s = "";
        try {
            // Decoding all the bytes together lets a run of "%XX" escapes form one multi-byte
            // UTF-8 character.
            s = new String(_buffer, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return s;
    }

    public static String getContentType(File file) {
		return "png";
    }

    public static String getContentType(final String filename) {
		return null;
    }
}
