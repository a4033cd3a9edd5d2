/*
 * Fills the whole screen with a new WebView and loads the intent's data Uri into it as a URL.
 */
package com.norvarix.game.arcade2;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the help page named by the intent's data Uri.
 */
public class HelpActivity extends Activity {
	static final String LOG_TAG = "HelpActivity";
	static final boolean DBG = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		setContentView(webView);
		Uri uri = getIntent().getData();
		// Without a data Uri the page simply stays blank.
		if (uri != null)
			webView.loadUrl(uri.toString());
	}
}
