/*
 * Checks AesDecryptor, which is built from an IV string and a key string. The test encrypts a JSON
 * text with the JDK's AES/CBC/NoPadding cipher using the same IV and key, hex-encodes the result,
 * and expects decrypt to return the original bytes. A second test expects an empty input to throw
 * with the message "Empty string".
 */
package ads.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.HexFormat;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

public class AesDecryptorTest {

    private static final String IV = "fedcba9876543210";
    private static final String KEY = "0123456789abcdef";

    @Test
    public void decryptsHexCiphertextBackToPlainText() throws Exception {
        // The text is exactly 32 bytes, two 16-byte AES blocks, which NoPadding needs because it
        // pads nothing.
        String plain = "{\"auto_time\":300,\"splash_ads\":1}";
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(), "AES"), new IvParameterSpec(IV.getBytes()));
        // HexFormat writes two lowercase hex characters per byte, so the 32 cipher bytes become a
        // 64-character code.
        String code = HexFormat.of().formatHex(cipher.doFinal(plain.getBytes()));

        assertEquals(plain, new String(new AesDecryptor(IV, KEY).decrypt(code)));
    }

    @Test
    public void emptyCodeThrows() {
        Exception e = assertThrows(Exception.class, () -> new AesDecryptor(IV, KEY).decrypt(""));
        assertEquals("Empty string", e.getMessage());
    }
}
