/*
 * Stream helpers: closing without exceptions, copying characters, reading a whole stream into a
 * String, and piping bytes from one stream to another.
 */
package com.obmero.babyshow.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;

public class IOUtils {

	/**
	 * Null-safe close that discards IOException. The OutputStream overload below behaves the same
	 * way.
	 */
	public static void closeQuitely(InputStream in) {
		if (in != null)
			try {
				in.close();
			} catch (IOException e) {

			}
	}

	public static void closeQuitely(OutputStream out) {
		if (out != null)
			try {
				out.close();
			} catch (IOException e) {

			}
	}

	/**
	 * Returns the number of chars copied in 4096-char chunks, held in an int that wraps past
	 * Integer.MAX_VALUE. Neither the reader nor the writer is closed.
	 */
	public static int copy(Reader input, Writer ouput) throws IOException {
		int size = 4096;
		char[] buffer = new char[size];

		int count = 0;
		int n = -1;
		while (-1 != (n = input.read(buffer))) {
			ouput.write(buffer, 0, n);
			count += n;
		}
		return count;
	}

	/**
	 * The reader uses the platform default charset, the input stream is not closed, and null is
	 * returned on IOException.
	 */
	public static String toString(InputStream in) {
		StringWriter sw = new StringWriter();
		try {
			copy(new InputStreamReader(in), sw);
			return sw.toString();
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Does nothing if either stream is null. Otherwise it closes both streams in finally, even on
	 * failure, so the caller must not reuse them, and any error is rethrown unchecked.
	 */
	public static void write(InputStream in, OutputStream outputStream) {
		if (in != null && outputStream != null) {
			byte b[] = new byte[4096];
			int n = 0;
			try {
				while ((n = in.read(b)) != -1) {
					outputStream.write(b, 0, n);
				}
				outputStream.flush();
			} catch (Exception e) {
				throw new RuntimeException(e);
			} finally {
				closeQuitely(in);
				closeQuitely(outputStream);
			}
		}
	}
}
