/*
 * Converts a file's length in bytes to mebibytes; 1572864 bytes gives 1.5.
 */
package com.ac.libs.utils;

import java.io.File;

/**
 * 文件工具
 */
public class ACFileUtil {

	/**
	 * 文件大小,单位MB
	 */
	public static double getFileMB(File file) {
		return file.length() / 1024.0 / 1024.0;
	}
}
