/*
 * Stand-in for the share SDK's OnekeyShare: collects what is to be shared and show() hands the title,
 * the text and the link to Android's share chooser (ACTION_SEND, text/plain).
 */
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class OnekeyShare {
	private String title = "";
	private String text = "";
	private String url = "";

	public void setSilent(boolean silent) {
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleUrl(String titleUrl) {
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setImagePath(String imagePath) {
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setSite(String site) {
	}

	public void setSiteUrl(String siteUrl) {
	}

	/**
	 * The link is added after the text unless the text already holds it.
	 */
	public void show(Context cxt) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT, title);
		send.putExtra(Intent.EXTRA_TEXT, text.contains(url) ? text : text + " " + url);
		Intent chooser = Intent.createChooser(send, title);
		if (!(cxt instanceof Activity)) {
			chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		cxt.startActivity(chooser);
	}
}
