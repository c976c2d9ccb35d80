/*
 * Encrypts and decrypts short strings with AES in CBC mode with PKCS5 padding under a fixed
 * built-in key. encrypt draws a fresh random IV on each call, prepends it to the ciphertext and
 * Base64-encodes the result without line breaks. decrypt reverses this by splitting off the first
 * 16 bytes as the IV.
 */
package com.sylalor.app.common.util;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC encoding of short local secrets: Base64 of a random 16-byte IV followed by the
 * ciphertext.
 */
public class AESCipherUtil {
	private static final Charset UTF_8 = Charset.forName("UTF-8");
	private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
	private static final SecretKeySpec KEY =
			new SecretKeySpec("sylalor.app.pref".getBytes(UTF_8), "AES");

	public static String encrypt(String plain) throws Exception {
		byte[] iv = new byte[16];
		new SecureRandom().nextBytes(iv);
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.ENCRYPT_MODE, KEY, new IvParameterSpec(iv));
		byte[] body = cipher.doFinal(plain.getBytes(UTF_8));
		byte[] out = Arrays.copyOf(iv, iv.length + body.length);
		System.arraycopy(body, 0, out, iv.length, body.length);
		return Base64.encodeToString(out, Base64.NO_WRAP);
	}

	public static String decrypt(String encoded) throws Exception {
		byte[] data = Base64.decode(encoded, Base64.NO_WRAP);
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		// The first 16 bytes are the IV written by encrypt and the rest is decrypted, so a decoded
		// input shorter than 16 bytes fails here.
		cipher.init(Cipher.DECRYPT_MODE, KEY, new IvParameterSpec(data, 0, 16));
		return new String(cipher.doFinal(data, 16, data.length - 16), UTF_8);
	}
}
