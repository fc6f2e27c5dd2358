package com.pelvaro.eurostatquizz;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.webkit.WebView;

/**
 * Screen that only shows a web page, keeping the default title bar.
 */
public class WebCeActivity extends Activity {
	WebView webView1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_ce);
		webView1 = (WebView) findViewById(R.id.webView1);
		// The fixed store page opens inside this WebView instead of an external browser.
		webView1.loadUrl("https://play.google.com/store/apps/developer?id=Eurostat&hl=en");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_test, menu);
		return true;
	}

}
