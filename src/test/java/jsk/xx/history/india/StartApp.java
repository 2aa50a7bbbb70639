/*
 * Starts MainActivity with the real AsyncTask executor against a local AdServer. It waits for the
 * gift download, then prints every text on the main screen and the sizes of both shared lists.
 */
package jsk.xx.history.india;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import adserver.AdServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as Android would, under Robolectric, against the ad server stand-in, and prints
 * what the main screen shows. Not one of the tests: README's start command runs it by name.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		AdServer server = new AdServer(new String[][] { { "Maths Quiz", "jsk.xx.maths" }, { "Hindi Stories", "jsk.xx.stories" } },
				new String[][] { { "Gita", "jsk.xx.gita" }, { "Ramayan", "jsk.xx.ramayan" } });
		Constant.AD_SERVER_URL = server.url();
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		// The loop polls up to 200 times with 50 ms between polls, which is 10 s in all. It idles
		// the looper each time, so the posted result step can set gift_act; if that never happens,
		// the counts are printed anyway.
		for (int wait = 0; wait < 200 && MainActivity.gift_act != 1; wait++) {
			Thread.sleep(50);
			shadowOf(getMainLooper()).idle();
		}
		// The server stops once the wait ends, whether or not the gift download arrived; the lists
		// are already held in memory.
		server.stop();
		System.out.println("Main screen of " + main.getTitle() + ":");
		print(main.getWindow().getDecorView());
		System.out.println("Apps for the exit dialog: " + AdListData.getArrAdListData().size()
				+ ", gift apps: " + GiftData.getArrGiftData().size() + " (gift_act " + MainActivity.gift_act + ")");
	}

	/**
	 * Walks the view tree depth first and prints only TextViews, which include buttons. Other leaf
	 * views print nothing.
	 */
	private static void print(View view) {
		if (view instanceof TextView) {
			System.out.println("  [" + ((TextView) view).getText() + "]");
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
