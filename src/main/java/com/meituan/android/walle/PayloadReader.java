/*
 * Opens an APK read-only, builds a map from integer IDs to byte buffers, and looks up one entry by
 * ID, returned as a byte array or a UTF-8 string. getString builds on get, and get builds on
 * getAll, so each call reopens and rescans the file. Any exception caught in getAll makes the
 * lookup return null.
 */
package com.meituan.android.walle;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.Map;

public final class PayloadReader {
    public static String getString(File apk, int id) {
        String result = null;
        byte[] bytes = get(apk, id);
        if (bytes != null) {
            try {
                result = new String(bytes, "UTF-8");
            } catch (UnsupportedEncodingException ex) {
                ex.printStackTrace();
            }
        }

        return result;
    }

    public static byte[] get(File apk, int id) {
        Map<Integer, ByteBuffer> idValues = getAll(apk);
        if (idValues == null) {
            return null;
        } else {
            ByteBuffer byteBuffer = idValues.get(Integer.valueOf(id));
            // An ID absent from the map gives null rather than an empty array.
            return byteBuffer == null ? null : getBytes(byteBuffer);
        }
    }

    private static byte[] getBytes(ByteBuffer buffer) {
        byte[] bytes = buffer.array();
        int arrayOffset = buffer.arrayOffset();
        // Copies only the bytes between position and limit, shifted by arrayOffset, so a buffer
        // that is a slice of a larger array yields just its own region; e.g. arrayOffset 100,
        // position 0 and limit 8 copy array indexes 100 to 107.
        return Arrays.copyOfRange(bytes, buffer.position() + arrayOffset, arrayOffset + buffer.limit());
    }

    private static Map<Integer, ByteBuffer> getAll(File apk) {
        RandomAccessFile file = null;
        FileChannel channel = null;

        try {
            file = new RandomAccessFile(apk, "r");
            channel = file.getChannel();
            ByteBuffer apkSigningBlock = (ByteBuffer) a_2.c(channel).getFirst();
            return a_2.a(apkSigningBlock);
        } catch (IOException ignored) {
        } catch (f ignored) {
        } finally {
            // Channel and file are closed separately, each ignoring its own close error, so a
            // failure closing one still lets the other close.
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException ignored) {
                }
            }

            if (file != null) {
                try {
                    file.close();
                } catch (IOException ignored) {
                }
            }
        }

        // Reached only after an exception was caught, since the try block returns on success.
        return null;
    }
}
