/*
 * Encodes bytes to single-line Base64 with no line breaks, and decodes Base64 text back to bytes.
 */
package com.alrivia.ls.rst.crypto;

import android.util.Base64;

/**
 * Base64 for the AES request encoding.
 */
public final class ByteCodec {

    public static byte[] encode(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String data) {
        return Base64.decode(data, Base64.DEFAULT);
    }
}
