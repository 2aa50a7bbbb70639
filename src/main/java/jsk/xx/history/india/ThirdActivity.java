/*
 * Shows one page from Constant.arr_page_url in a full-screen WebView, chosen by the "pos" extra,
 * which is 0 when the extra is absent.
 */
package jsk.xx.history.india;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class ThirdActivity extends Activity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView web = new WebView(this);
		setContentView(web);
		// the page of the row that SecondActivity passed on as "pos"
		web.loadUrl(Constant.arr_page_url[getIntent().getIntExtra("pos", 0)]);
	}
}
