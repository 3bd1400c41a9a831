/*
 * Static file helpers: derives a cache file name from a URL through ACMD5Generator.encode, reads
 * an extension, copies one file to another, sums the bytes under a folder and empties a cache
 * folder. The folder helpers walk subfolders recursively and treat a null or non-directory
 * argument as empty.
 */
package com.ac.libs.file;

import com.ac.libs.utils.ACMD5Generator;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ACIOHelper {

	public static String getName(String url) {
		return ACMD5Generator.encode(url);
	}

	public static String getExtension(String name) {
		// With no dot, lastIndexOf gives -1 and the whole name is returned; "a.tar.gz" gives "gz".
		return name.substring(name.lastIndexOf(".") + 1);
	}

	/**
	 * Errors are only printed and the method returns normally either way; an existing dest is
	 * overwritten.
	 */
	public static void copy(final File src, final File dest) {
		BufferedInputStream bis = null; // 读取文件
		BufferedOutputStream bos = null; // 写入文件
		byte[] buffer = new byte[1024]; // 数据缓冲区

		try {
			// 建立输入输出流
			bis = new BufferedInputStream(new FileInputStream(src));

			bos = new BufferedOutputStream(new FileOutputStream(dest));

			int c = 0; // 每次实际读取的字节个数
			while ((c = bis.read(buffer)) != -1)
				bos.write(buffer, 0, c);
			bos.flush();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (bis != null) {
				try {
					bis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			if (bos != null) {
				try {
					bos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	// 取得指定下文件夹大小
	public static long totalFileSize(final File baseFolder) {
		long size = 0;
		if (baseFolder == null || !baseFolder.isDirectory()) {
			return size;
		}
		File[] fileL = baseFolder.listFiles();
		// listFiles returns null for a folder it cannot read, which counts as empty.
		int sizeFiles = fileL == null ? 0 : fileL.length;
		for (int i = 0; i < sizeFiles; i++) {
			final File indexFile = fileL[i];
			if (indexFile.isFile()) {
				size += indexFile.length();
			} else {
				size += totalFileSize(indexFile);
			}
		}
		return size;
	}

	/**
	 * Returns the number of files deleted; folders themselves are only emptied, never removed, and
	 * a subfolder named smiley is kept at any depth.
	 */
	public static int clearCacheFolder(final File baseFolder) {
		int count = 0;
		if (baseFolder == null || !baseFolder.isDirectory()) {
			return count;
		}
		final File[] fileL = baseFolder.listFiles();
		final int sizeFiles = fileL == null ? 0 : fileL.length;
		for (int i = 0; i < sizeFiles; i++) {
			final File indexFile = fileL[i];
			if (indexFile.isFile()) {
				if (indexFile.delete()) {
					count++;
				}
			} else {
				if (!indexFile.getName().equals("smiley")) { // 保留 smiley 文件夹
					count += clearCacheFolder(indexFile);
				}
			}
		}
		return count;
	}

}
