/*
 * Builds and checks 48-character tokens that tie a string to a random 16-digit salt. The MD5 hex
 * of data plus salt is interleaved with the salt, one digest character on each side of every salt
 * character. verifyToken splits the token apart and recomputes the digest to compare.
 */
package com.torderix.qrcode.support;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Random;

import org.apache.commons.codec.binary.Hex;

public class Md5Util {
	public static String generateToken(String data) {
		Random r = new SecureRandom();
		StringBuilder sb = new StringBuilder(16);
		sb.append(r.nextInt(99999999)).append(r.nextInt(99999999));
		int len = sb.length();

		// Each random part has at most 8 digits, so padding brings the salt to exactly 16; e.g.
		// 1234567 and 89 give 123456789 plus seven zeros.
		if (len < 16) {
			for (int i = 0; i < 16 - len; i++) {
				sb.append("0");
			}
		}

		String salt = sb.toString();
		data = md5Hex(data + salt);
		char[] cs = new char[48];

		for (int i = 0; i < 48; i += 3) {
			cs[i] = data.charAt(i / 3 * 2);
			char c = salt.charAt(i / 3);
			cs[i + 1] = c;
			cs[i + 2] = data.charAt(i / 3 * 2 + 1);
		}

		return new String(cs);
	}

	public static boolean verifyToken(String data, String token) {
		char[] cs1 = new char[32];
		char[] cs2 = new char[16];

		for (int i = 0; i < 48; i += 3) {
			cs1[i / 3 * 2] = token.charAt(i);
			cs1[i / 3 * 2 + 1] = token.charAt(i + 2);
			cs2[i / 3] = token.charAt(i + 1);
		}

		String target = new String(cs2);
		String source = new String(cs1);
		String digest = md5Hex(data + target);
		return digest.equals(source);
	}

	public static String md5Hex(String data) {
		String result = null;
		try {
			MessageDigest e = MessageDigest.getInstance("MD5");
			byte[] hash = e.digest(data.getBytes());
			result = new String((new Hex()).encode(hash));
		} catch (Exception ignored) {
			;
		}

		return result;
	}
}
