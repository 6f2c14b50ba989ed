/*
 * Decrypts hex-encoded AES ciphertext in CBC mode with no padding. The key and IV are built from
 * the bytes of the two strings given to the constructor. hexToBytes turns the hex text into raw
 * bytes, and decrypt passes them to a Cipher that is re-initialised with the same key and IV on
 * each call.
 */
package ads.store;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesDecryptor {

    private Cipher cipher = null;
    private SecretKeySpec keySpec = null;
    private IvParameterSpec ivSpec = null;

    public AesDecryptor(String iv, String key) {
        ivSpec = new IvParameterSpec(iv.getBytes());
        keySpec = new SecretKeySpec(key.getBytes(), "AES");

        try {
            cipher = Cipher.getInstance("AES/CBC/NoPadding");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();

        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes two characters per byte and drops an odd trailing character, so "0aF" gives one byte,
     * 0x0a. A string under two characters gives null, and a non-hex pair throws
     * NumberFormatException.
     */
    public static byte[] hexToBytes(String str) {
        if (str == null) {
            return null;
        } else if (str.length() < 2) {
            return null;
        } else {
            int len = str.length() / 2;
            byte[] buffer = new byte[len];
            for (int i = 0; i < len; i++) {
                buffer[i] = (byte) Integer.parseInt(str.substring(i * 2, i * 2 + 2), 16);
            }
            return buffer;
        }
    }

    /**
     * With no padding, the input must be a multiple of 16 bytes. Any failure, including a cipher
     * left null by the constructor, is rethrown as an Exception whose message starts with
     * "[decrypt] ".
     */
    public byte[] decrypt(String code) throws Exception {
        if (code == null || code.length() == 0) {
            throw new Exception("Empty string");
        }

        try {
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
            return cipher.doFinal(hexToBytes(code));
        } catch (Exception e) {
            throw new Exception("[decrypt] " + e.getMessage());
        }
    }
}
