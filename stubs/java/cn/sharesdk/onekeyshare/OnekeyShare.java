/*
 * Stand-in for the share SDK's OnekeyShare: collects what is to be shared and show() hands the title,
 * the text and the link to Android's share chooser (ACTION_SEND, text/plain).
 */
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class OnekeyShare {
	private boolean silent = false;
	private String title = "";
	private String titleUrl = "";
	private String text = "";
	private String imagePath = "";
	private String url = "";
	private String site = "";
	private String siteUrl = "";

	public void setSilent(boolean silent) {
		this.silent = silent;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleUrl(String titleUrl) {
		this.titleUrl = titleUrl;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setSite(String site) {
		this.site = site;
	}

	public void setSiteUrl(String siteUrl) {
		this.siteUrl = siteUrl;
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
