/*
 * Stand-in for the yuntongxun (容联) chat SDK's FileAccessor: makes the chat's file folder under the
 * app's files.
 */
package com.yuntongxun.ecdemo.common.utils;

import com.yuntongxun.ecdemo.common.CCPAppManager;

import java.io.File;

public class FileAccessor {

	public static File initFileAccess() {
		File dir = new File(CCPAppManager.getContext().getFilesDir(), "ECSDK_Demo");
		dir.mkdirs();
		return dir;
	}
}
