/*
 * Encrypts and decrypts strings with AES in ECB mode with PKCS5 padding, and carries ciphertext as
 * upper-case hex text. A text secret is padded with '0' or cut to 32 characters, and its UTF-8
 * bytes form the key. encrypt and decrypt use the class's fixed key string, while encryptToHex and
 * decryptFromHex take one from the caller. The byte-level methods print any exception and return
 * null instead of throwing.
 */
package com.teltavel.libu.api;

import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto {

    //构建秘钥SecretKeySpec
    private static SecretKeySpec buildKey(String secretStr) {
        if (secretStr == null) {
            secretStr = "";
        }
        // Pads with '0' up to 32 characters, then truncates, so "abc" becomes "abc" followed by 29
        // zeros and a null secret is treated as empty. The UTF-8 bytes make a 256-bit key only
        // when all 32 characters are single-byte; otherwise cipher.init rejects the key length and
        // the caller gets null.
        StringBuffer key = new StringBuffer(32);
        key.append(secretStr);
        while (key.length() < 32) {
            key.append("0");
        }

        if (key.length() > 32) {
            key.setLength(32);
        }
        byte[] bytes = null;
        try {
            bytes = key.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        SecretKeySpec secretKeySpec = new SecretKeySpec(bytes, "AES");
        return secretKeySpec;
    }
    
    //将输入字符串进行AES加密，并且返回大写hex字符串
    public static String encrypt(String input) {
        // Uses the fixed key string, so only decrypt, or decryptFromHex with that same string, can
        // reverse the result.
        String hexStr = encryptToHex(input, "<AES_KEY>");
        return hexStr;
    }

    public static byte[] encryptBytes(byte[] rawBytes, String secretStr) {
        byte[] encryptedBytes = null;
        try {
            SecretKeySpec secretKeySpec = buildKey(secretStr);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");  // 加密类型
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
            // PKCS5 padding rounds the output up to the next multiple of 16 bytes, so 5 input
            // bytes give 16 and 16 input bytes give 32.
            encryptedBytes = cipher.doFinal(rawBytes);
        } catch(Exception e) {
            e.printStackTrace();
        }
        return encryptedBytes;
    }

    public static String encryptToHex(String str, String secretStr) {
        byte[] strBytes = null;
        try {
            strBytes = str.getBytes("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        byte[] encryptedBytes = encryptBytes(strBytes, secretStr);
        String hexStr = toHex(encryptedBytes);
        return hexStr;
    }

    //输入经过AES加密过的hex字符串，进行AES解密
    public static String decrypt(String hexStr) {
        return decryptFromHex(hexStr, "<AES_KEY>");
    }

    public static byte[] decryptBytes(byte[] rawBytes, String secretStr) {
        byte[] decryptedBytes = null;
        try {
            SecretKeySpec secretKeySpec = buildKey(secretStr);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");  // 加密类型
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            // Input that is not a multiple of 16 bytes, or whose padding does not check out (for
            // example, one made with another key), throws here and is returned as null.
            decryptedBytes = cipher.doFinal(rawBytes);
        } catch(Exception e) {
            e.printStackTrace();
        }
        return decryptedBytes;
    }

    public static String decryptFromHex(String hexStr, String secretStr) {
        byte[] rawBytes = null;
        try {
            rawBytes = fromHex(hexStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        byte[] strBytes = decryptBytes(rawBytes, secretStr);
        String str = null;
        // A null from decryptBytes is passed on as a null result rather than being turned into
        // text.
        if (strBytes != null) {
            try {
                str = new String(strBytes, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return str;
    }
    
    //用于将bytes数据转化为大写hex字符串
    public static String toHex(byte[] bytes) {
        StringBuffer sb = new StringBuffer(bytes.length * 2);
        for (int i=0; i<bytes.length; i++) {
            // The mask keeps values in 0..255, so the byte -1 becomes "ff" rather than "ffffffff".
            // A single digit gets a leading 0, so 10 becomes "0A".
            int si = bytes[i] & 0xFF;
            String hs = Integer.toHexString(si);
            if (hs.length() == 1) {
                sb.append("0");
            }
            sb.append(hs);
        }
        String hex = sb.toString().toUpperCase();
        return hex;
    }
    
    private static byte[] fromHex(String hexStr) {
        byte[] bytes = null;
        // Null or one-character input gives an empty array. With an odd length the last character
        // is dropped, so "ABC" decodes only "AB". A non-hex pair throws NumberFormatException,
        // which decryptFromHex catches, and that call then returns null.
        if (hexStr != null && hexStr.length() >= 2) {
            hexStr = hexStr.toLowerCase();
            bytes = new byte[hexStr.length()/2];
            for (int i=0; i<bytes.length; i++) {
                String hs = hexStr.substring(2*i, 2*i+2);
                int si = Integer.parseInt(hs, 16);
                bytes[i] = (byte)(si & 0xFF);
            }
        } else {
            bytes = new byte[0];
        }
        return bytes;
    }
}
