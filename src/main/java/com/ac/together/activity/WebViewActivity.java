/*
 * Shows a title bar with a back button, titled by the keyTitle extra, and loads the keyUrlStr
 * extra into a WebView after ACServer.url rewrites its server prefix.
 */
package com.ac.together.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.ac.libs.http.ACServer;
import com.ac.together.R;
import com.ac.together.base.BaseFragmentActivity;
import com.ac.together.view.TitleView;

/**
 * 网页: 标题为 keyTitle, 加载 keyUrlStr
 */
public class WebViewActivity extends BaseFragmentActivity {
	public static final String KEY_TITLE = "keyTitle";
	public static final String KEY_URL_STR = "keyUrlStr";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_view);
		iniNav(new TitleView.TitleViewBuilder().navLeftBtnText(R.string.nav_item_back).onClickLeftBtn(new OnClickBack())
				.navTitleText(getIntent().getStringExtra(KEY_TITLE)));

		WebView webView = (WebView) findViewById(R.id.web_view);
		// Rewriting here lets the configured server address replace the built-in one for page
		// loads too; other URLs pass through unchanged.
		webView.loadUrl(ACServer.url(getIntent().getStringExtra(KEY_URL_STR)));
	}
}
