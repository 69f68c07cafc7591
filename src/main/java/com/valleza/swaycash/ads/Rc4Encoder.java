/*
 * Encrypts a string with the RC4 cipher from the Java crypto provider and returns the result as
 * Base64. Both key and source text are turned into bytes with the platform default charset, so the
 * output depends on that charset. An exception in the final encryption step is printed and the
 * method returns null.
 */
package com.valleza.swaycash.ads;

import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class Rc4Encoder {

    public static String encode(String src, String key) {
        Cipher cipher = null;
        try {
            cipher = Cipher.getInstance("RC4");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(), "RC4"));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }

        byte[] srcByte = src.getBytes();
        String encoded = null;
        try {
            byte[] dest = cipher.doFinal(srcByte);
            // NO_WRAP keeps the Base64 output on one unbroken line with no trailing newline.
            byte[] encodedBytes = Base64.encode(dest, Base64.NO_WRAP);
            encoded = new String(encodedBytes);
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }
        return encoded;
    }

}
