/*
 * Loads each Html image source as a file in the cached image folder, sizes it to a fixed 240 by
 * 240 box, and returns null when the file cannot be decoded.
 */
package com.ac.libs.handler;

import android.graphics.drawable.Drawable;
import android.text.Html;

import com.ac.libs.utils.ACConst;

/**
 * 更换静态资源引用的类
 */
public class UploadImageGetter implements Html.ImageGetter {
	@Override
	public Drawable getDrawable(String source) {
		Drawable drawable = Drawable.createFromPath(ACConst.CACHE_DIR_IMG + "/" + source);
		if (drawable!=null) {
			drawable.setBounds(0, 0, 240, 240);
		}
		return drawable;
	}
}
