/*
 * Static helpers that hash with MD5 and render the digest as lowercase hex. getMessageDigest
 * hashes raw bytes and hex-encodes them with a shift-and-mask loop, returning null if hashing
 * fails. MD5Encode hashes a string's bytes in the given encoding, or in the platform default when
 * the encoding is null or empty. It then hex-encodes through byteArrayToHexString and
 * byteToHexString.
 */
package com.example.newksbao.utils;

import java.security.MessageDigest;

public class MD5 {
	
	private static final String[] hexDigits = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f" };  

	private MD5()  
	{  
	}

	public static final String getMessageDigest(byte[] buffer) {
		char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9','a', 'b', 'c', 'd', 'e', 'f' };
		try {
			MessageDigest mdTemp = MessageDigest.getInstance("MD5");
			mdTemp.update(buffer);
			byte[] md = mdTemp.digest();
			int j = md.length;
			char str[] = new char[j * 2];
			int k = 0;
			for (int i = 0; i < j; i++) {
				byte byte0 = md[i];
				// Each byte yields two characters, high nibble first. The & 0xf removes the sign
				// bits that >>> 4 leaves on a negative byte; for example, 0xA7 yields 'a' then
				// '7'.
				str[k++] = hexDigits[byte0 >>> 4 & 0xf];
				str[k++] = hexDigits[byte0 & 0xf];
			}
			return new String(str);
		} catch (Exception e) {
			return null;
		}
	}

	/** 
	* 转换字节数组为16进制字串 
	* @param b 字节数组 
	* @return 16进制字串 
	*/  
	private static String byteArrayToHexString(byte[] b) {  
	    StringBuffer resultSb = new StringBuffer();  
	    for (int i = 0; i < b.length; i++) {  
	        resultSb.append(byteToHexString(b[i]));  
	    }  
	    return resultSb.toString();  
	}  
	
	/** 
	* 字节转换为16进制字串 
	* @param b 字节 
	* @return 16进制字串 
	*/  
	private static String byteToHexString(byte b) {  
	    int n = b;  
	    //如果 n是一个负数  
	    if (n < 0)  
	    n = 256 + n;  
	    // After the shift above, n lies in 0 to 255 (for example, -1 becomes 255), so d1 and d2
	    // both index hexDigits in range and give "ff".
	    int d1 = n / 16;  
	    int d2 = n % 16;  
	    return hexDigits[d1] + hexDigits[d2];  
	}
	
	public static String MD5Encode(String str, String characterEncoding) {
		String resultString = null;
		try {
			// resultString holds the input until hashing succeeds, so if getBytes throws for an
			// unknown encoding, the original string is returned unhashed.
			resultString = new String(str);
			MessageDigest md = MessageDigest.getInstance("MD5");
			// md.digest() 该函数返回值为存放哈希值结果的byte数组
			if (null == characterEncoding || "".equals(characterEncoding)) {
				resultString = byteArrayToHexString(md.digest(resultString.getBytes()));
			} else {
				resultString = byteArrayToHexString(md.digest(resultString.getBytes(characterEncoding)));
			}
		} catch (Exception e) {
		}

		return resultString;
	}
}
