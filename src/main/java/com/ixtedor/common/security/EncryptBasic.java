/*
 * Encrypts strings with a symmetric JCE cipher, Blowfish or DES, under a key fixed at
 * construction, and returns raw bytes or uppercase hex. Encryption uses the string's
 * platform-default bytes, and decryption turns the plaintext bytes back into a string the same
 * way. Each call builds a fresh Cipher from the algorithm name, so no cipher state is kept between
 * calls. Any cipher failure comes back as null.
 */
package com.ixtedor.common.security;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import java.util.Arrays;

/**
 * Encriptador DES ou Blowfish
 */

public class EncryptBasic
{
    public static final String ALGORITHM_BLOWFISH = "Blowfish";
    public static final String ALGORITHM_DES = "DES";
    private static final byte[] DEF_KEY = new byte[]
    {
        0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00
    };

    private byte[] key;
    private SecretKeySpec keySpec;
    private String algorithm;

    public EncryptBasic()
    {
        this(DEF_KEY, ALGORITHM_BLOWFISH);
    }

    public EncryptBasic(String algorithm)
    {
        // DES needs an 8-byte key, so the 16-byte default is cut to its first 8 bytes. Any other
        // algorithm name keeps all 16.
        this(ALGORITHM_DES.equals(algorithm) ? Arrays.copyOf(DEF_KEY, 8) : DEF_KEY, algorithm);
    }

    public EncryptBasic(byte[] key, String algorithm)
    {
        this.key = key;
        this.algorithm = algorithm;
        keySpec = new SecretKeySpec(this.key, this.algorithm);
    }

    private byte[] toByteArray(String hexString)
    {
        byte[] by = new byte[hexString.length() / 2];
        int j = 0;
        for (int i = 0; i < by.length; i++)
        {
            // Each pair of characters becomes one byte, high nibble first. For example, "A5" gives
            // 10 << 4 plus 5 = 165, which is stored as -91. Only uppercase hex digits are found by
            // indexOf.
            byte b1 = (byte) "0123456789ABCDEF".indexOf(hexString.charAt(j++));
            byte b2 = (byte) "0123456789ABCDEF".indexOf(hexString.charAt(j++));
            by[i] = (byte) ((b1 << 4) + b2);
        }
        return by;
    }

    private String toHex(byte[] buf)
    {
        char[] chars = new char[2 * buf.length];
        int j = 0;
        for (int i = 0; i < buf.length; i++)
        {
            // Masking with 0xF after the shift stops a negative byte from sign-extending, so -91
            // is written as "A5".
            chars[j++] = "0123456789ABCDEF".charAt((buf[i] >> 4) & 0xF);
            chars[j++] = "0123456789ABCDEF".charAt(buf[i] & 0xF);
        }
        return new String(chars);
    }

    public String decryptHexString(String hx)
    {
        return this.decryptString(this.toByteArray(hx));
    }

    public String decryptString(byte[] encrypted)
    {
        try
        {
            Cipher cipher = Cipher.getInstance(algorithm);
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(encrypted));
        }
        catch (Exception e)
        {
            return null;
        }
    }

    public String encryptHexString(String str)
    {
        byte[] encrypted = this.encryptString(str);
        return encrypted == null ? null : this.toHex(encrypted);
    }

    public byte[] encryptString(String str)
    {
        try
        {
            Cipher cipher = Cipher.getInstance(algorithm);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            return cipher.doFinal(str.getBytes());
        }
        catch (Exception e)
        {
            return null;
        }
    }
}
