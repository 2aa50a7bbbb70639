/*
 * Main screen. On creation it starts two background downloads keyed by the app's package name: one
 * for the exit dialog's apps and one for the gift apps. The start button opens SecondActivity, and
 * the gift button opens GiftActivity once gift_act is 1. Back does not leave at once; it opens a
 * dialog built from AdListData's shared list, where a row opens that app's store page and Exit
 * finishes the activity.
 */
package jsk.xx.history.india;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

public class MainActivity extends Activity {

	// set to 1 by DownloadGift once the gift apps are in
	static int gift_act = 0;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		// Both requests send the package name as their pid; the test expects jsk.xx.history.india
		// on each page.
		new DownloadListIcon().execute(getPackageName());
		new DownloadGift().execute(getPackageName());

		findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, SecondActivity.class));
			}
		});

		findViewById(R.id.gift).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Until the gift download has set the flag, a tap does nothing at all, rather than
				// opening an empty grid.
				if (gift_act == 1) {
					startActivity(new Intent(MainActivity.this, GiftActivity.class));
				}
			}
		});
	}

	/**
	 * super is not called, so back alone never closes the screen; only the dialog's Exit button
	 * calls finish.
	 */
	public void onBackPressed() {
		// the exit dialog, with the apps of the ad server
		new AlertDialog.Builder(this)
				.setAdapter(new AdListAdapter(this, AdListData.getArrAdListData()),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
										+ AdListData.getArrAdListData().get(which).getPackage_name())));
							}
						})
				.setPositiveButton(R.string.exit, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				}).show();
	}
}
