/*
 * Drives MainActivity under Robolectric against a local AdServer. Its AsyncTasks are held in a
 * queue, so each test decides when the downloads run, and then checks the exit dialog's rows, the
 * Exit button and the gift grid's store links. Every test must call start, since tearDown stops
 * the server it creates.
 */
package jsk.xx.history.india;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import adserver.AdServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The start with its two downloads, the exit dialog and the gift apps. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * The Runnables that AsyncTask handed to its executor, kept in the order they were queued.
	 */
	private final List<Runnable> downloads = new ArrayList<Runnable>();
	private AdServer server;

	/**
	 * The static flag and the two shared lists are reset, so apps or a set flag from an earlier
	 * test in the same run cannot leak into this one.
	 */
	@Before
	public void setUp() {
		// the downloads wait until download() lets them run
		ShadowPausedAsyncTask.overrideExecutor(downloads::add);
		MainActivity.gift_act = 0;
		AdListData.arrAdListData = new ArrayList<AdListData>();
		GiftData.arrGiftData = new ArrayList<GiftData>();
	}

	@After
	public void tearDown() {
		// server is only set by start, so a test that skips start fails here with a null
		// reference.
		server.stop();
	}

	/**
	 * The server address is set before the activity is created, because onCreate queues both
	 * downloads at that point.
	 */
	private MainActivity start(String[][] list, String[][] gift) throws IOException {
		server = new AdServer(list, gift);
		Constant.AD_SERVER_URL = server.url();
		return Robolectric.setupActivity(MainActivity.class);
	}

	/**
	 * Runs each queued task's background work on the test thread. It then idles the main looper,
	 * so the result steps posted back to it run and fill the shared lists.
	 */
	private void download() {
		for (Runnable download : downloads) {
			download.run();
		}
		shadowOf(getMainLooper()).idle();
	}

	@Test
	public void startDownloadsTheAppsThatTheExitDialogOpensInTheStore() throws IOException {
		MainActivity main = start(new String[][] { { "Maths Quiz", "jsk.xx.maths" }, { "Hindi Stories", "jsk.xx.stories" } },
				new String[0][]);
		// Exactly two tasks are queued, one for the ad list and one for the gift list, and neither
		// has run yet.
		assertEquals(2, downloads.size());
		download();
		assertEquals("jsk.xx.history.india", server.pids.get("get_jsk_app_ad_list.php"));
		assertEquals("jsk.xx.history.india", server.pids.get("get_jsk_app_ad_gift.php"));

		main.onBackPressed();
		ListView apps = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		assertEquals(2, apps.getAdapter().getCount());
		// Row 1 is built with no recycled view, so the adapter inflates it fresh; its icon comes
		// from the server's PNG.
		View row = apps.getAdapter().getView(1, null, apps);
		assertEquals("Hindi Stories", ((TextView) row.findViewById(R.id.appname)).getText().toString());
		assertNotNull(((ImageView) row.findViewById(R.id.appicon)).getDrawable());
		assertNotNull(((ImageView) row.findViewById(R.id.apprating)).getDrawable());

		// Position 1 is the second app, so the click should open the store page of jsk.xx.stories.
		apps.performItemClick(row, 1, 1);
		assertEquals("market://details?id=jsk.xx.stories", shadowOf(main).getNextStartedActivity().getDataString());
	}

	@Test
	public void withNoAppsTheExitDialogOpensEmptyAndExits() throws IOException {
		MainActivity main = start(new String[0][], new String[0][]);
		download();

		main.onBackPressed();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(0, dialog.getListView().getAdapter().getCount());
		// The button's click reaches its listener through a posted message, so the looper is idled
		// before isFinishing is checked.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertTrue(main.isFinishing());
	}

	@Test
	public void giftButtonOpensTheGiftAppsOnceTheyHaveArrived() throws IOException {
		MainActivity main = start(new String[0][], new String[][] { { "Gita", "jsk.xx.gita" }, { "Ramayan", "jsk.xx.ramayan" } });
		// This runs before download(), with gift_act still 0, so the tap must start nothing.
		main.findViewById(R.id.gift).performClick();
		assertNull(shadowOf(main).getNextStartedActivity());

		download();
		assertEquals(1, MainActivity.gift_act);
		main.findViewById(R.id.gift).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(GiftActivity.class.getName(), intent.getComponent().getClassName());

		// The new GiftActivity reads the static GiftData list, so it sees the two apps the
		// download stored.
		GiftActivity gifts = Robolectric.buildActivity(GiftActivity.class, intent).setup().get();
		GridView grid = (GridView) gifts.findViewById(R.id.grid);
		assertEquals(2, grid.getAdapter().getCount());
		View item = grid.getAdapter().getView(1, null, grid);
		assertNotNull(((ImageView) item.findViewById(R.id.appicon)).getDrawable());
		grid.performItemClick(item, 1, 1);
		assertEquals("market://details?id=jsk.xx.ramayan", shadowOf(gifts).getNextStartedActivity().getDataString());
	}
}
