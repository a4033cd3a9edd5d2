// Stand-in for the WiYun SDK's codec helper (com.wiyun.common.codec.DigestUtils): MD5 with the JDK's MessageDigest.
package com.wiyun.common.codec;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestUtils {

	static final String LOG_TAG = "DigestUtils";
	static final boolean DBG = false;

	/** the MD5 of the string's UTF-8 bytes, 32 lower-case hex digits */
	public static String md5Hex(String data) {
		try {
			byte[] md5 = MessageDigest.getInstance("MD5").digest(data.getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder();
			for (byte b : md5)
				sb.append(String.format("%02x", b & 0xFF));
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
