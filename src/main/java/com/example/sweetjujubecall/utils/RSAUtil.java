package com.example.sweetjujubecall.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Signs request data for the server: RSA encryption with the server's public key, Base64 text.
 */
public class RSAUtil {

    /**
     * The server's public key (X.509, Base64); the server holds the private key.
     */
    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCn2lMeSdHNUe14xIvBc9xaiwe0V/kW9+OSodzsarvCKaDWtm0GQZ0nJ8Cvn8VUI35utywnHcTyocdNnig2U0VIcAEyCdQRrrVgXGoyKk2g+Ls6b4ytoDisaD9IDcgRFRsTjRv6+Lq15ehCzJL8NPoYLV8+dh78eiYKTeorZhcG6QIDAQAB";

    /**
     * A 1024-bit key with PKCS#1 padding encrypts at most 117 bytes per block.
     */
    private static final int MAX_ENCRYPT_BLOCK = 117;

    /**
     * Encrypts the UTF-8 bytes of data block by block and returns the joined blocks as Base64
     * (no line breaks).
     */
    public static String encryptByPublicKey(String data) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.NO_WRAP)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] bytes = data.getBytes(StandardCharsets.UTF_8);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int i = 0; i < bytes.length; i += MAX_ENCRYPT_BLOCK) {
                out.write(cipher.doFinal(bytes, i, Math.min(MAX_ENCRYPT_BLOCK, bytes.length - i)));
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
