/*
 * Shows the gift apps from GiftData in a grid and, on a tap, opens that app's store page by its
 * package name.
 */
package jsk.xx.history.india;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

public class GiftActivity extends Activity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gift);

		GridView grid = (GridView) findViewById(R.id.grid);
		grid.setAdapter(new GiftAdapter(this, GiftData.getArrGiftData()));
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
				// The tapped app is found by pos in a new call to GiftData.getArrGiftData(), so it
				// matches the grid only while that call keeps the adapter's order.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
						+ GiftData.getArrGiftData().get(pos).getPackage_name())));
			}
		});
	}
}
