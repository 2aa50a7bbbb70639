/*
 * Walks from MainActivity's start button to the 108-row topic list. It then opens two rows whose
 * titles repeat, checks that each one loads its own numbered HTML asset, and finally checks that
 * back finishes the list.
 */
package jsk.xx.history.india;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The topics from the main screen's start button, a topic's page, and back. */
@RunWith(RobolectricTestRunner.class)
public class SecondActivityTest {

	@Test
	public void startButtonListsTheTopicsAndEachRowOpensItsOwnPage() throws IOException {
		// the ad server's downloads are not run here
		ShadowPausedAsyncTask.overrideExecutor(download -> { });
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.start).performClick();
		SecondActivity second = Robolectric.buildActivity(SecondActivity.class, shadowOf(main).getNextStartedActivity())
				.setup().get();

		ListView list = (ListView) second.findViewById(R.id.list);
		// There are 108 rows, one per entry in second.arr_data, and the first and last titles are
		// checked against that array.
		assertEquals(108, list.getAdapter().getCount());
		assertEquals(second.arr_data[0], title(list, 0));
		assertEquals(second.arr_data[107], title(list, 107));
		assertTrue(((ViewGroup) second.findViewById(R.id.adView)).getChildAt(0) instanceof AdView);

		// rows 8 and 20 have the same title and open pages 9 and 21
		for (int pos : new int[] { 8, 20 }) {
			list.performItemClick(null, pos, pos);
			Intent page = shadowOf(second).getNextStartedActivity();
			assertEquals(pos, page.getIntExtra("pos", -1));
			ThirdActivity third = Robolectric.buildActivity(ThirdActivity.class, page).setup().get();
			WebView web = (WebView) ((ViewGroup) third.findViewById(android.R.id.content)).getChildAt(0);
			String url = shadowOf(web).getLastLoadedUrl();
			// Position pos loads file number pos + 1, so row 8 loads IndianHistory (9).html and
			// row 20 loads IndianHistory (21).html.
			assertEquals("file:///android_asset/www/IndianHistory (" + (pos + 1) + ").html", url);
			InputStream asset = third.getAssets().open(url.substring("file:///android_asset/".length()));
			// The \A delimiter makes next() return the whole asset, and the page must carry the
			// row's own title as its heading.
			assertTrue(new Scanner(asset, "UTF-8").useDelimiter("\\A").next().contains("<h1>" + second.arr_data[pos] + "</h1>"));
		}

		second.onBackPressed();
		shadowOf(getMainLooper()).idle();
		assertTrue(second.isFinishing());
	}

	/**
	 * Builds the row anew with no recycled view and reads its title text.
	 */
	private static String title(ListView list, int pos) {
		return ((TextView) list.getAdapter().getView(pos, null, list).findViewById(R.id.title)).getText().toString();
	}
}
