/*
 * Hashes a string's UTF-8 bytes with MD5 and hex-encodes the digest.
 */
package com.ac.libs.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要生成
 */
public class ACMD5Generator {

	/**
	 * 字符串(UTF-8)的 MD5 摘要,32位小写十六进制
	 */
	public static String encode(String src) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] digest = md.digest(src.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff turns a byte of -1 into 255, printed as ff, and %02x pads 10
				// to 0a, keeping the result 32 characters long.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			// Java platforms are required to provide MD5 and UTF-8, so these failures are rethrown
			// unchecked.
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
