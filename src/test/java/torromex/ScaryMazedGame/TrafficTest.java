/*
 * Checks the game's activities under Robolectric, using Start's helpers to launch Traffic with a
 * promo text written to a temp file and to draw panel frames into a bitmap. SharedPreferences
 * persist between the activities launched within one test, so later launches see the turn value
 * and rating choice that earlier ones left. The tests prove that no new dialog appeared by finding
 * that ShadowDialog.getLatestDialog still returns the same object. They idle the main looper so
 * that dismiss listeners queued by button clicks run before finishing is checked.
 */
package torromex.ScaryMazedGame;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.ImageView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// The launch, the main screen, the Back and Home keys and the promo dialog.
@RunWith(RobolectricTestRunner.class)
public class TrafficTest {
	@Test
	public void splashHandsOnToTrafficOnceOnlineAndOffline() {
		Context context = RuntimeEnvironment.getApplication();
		// Runs first with the default network, then with no active network, so both paths must
		// start Traffic.
		for (int online = 1; online >= 0; online--) {
			if (online == 0)
				shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
			Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
			assertTrue(splash.isFinishing());
			assertEquals(Traffic.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
			// A second pull that gives null proves Splash started exactly one activity.
			assertNull(shadowOf(splash).getNextStartedActivity());
		}
	}

	@Test
	public void mainScreenHoldsThePanelAndDrawsTheMenu() throws Exception {
		Traffic traffic = Start.traffic("czy#0");
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, traffic.getRequestedOrientation());
		assertTrue((traffic.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		Panel panel = Start.panel(traffic);
		Bitmap menu = Start.frame(panel);
		int w = panel.getWidth();
		// Opaque ARGB colours sampled near the top centre, at 5 % of the width across and 90 % of
		// the width down, and 5 px above the bottom centre.
		assertEquals(0xFFE0A020, menu.getPixel(w / 2, 5));
		assertEquals(0xFF208020, menu.getPixel((int) (w * 0.05), (int) (w * 0.9)));
		assertEquals(0xFF402040, menu.getPixel(w / 2, panel.getHeight() - 5));
	}

	static void back(Traffic traffic) {
		traffic.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	static String turn(Context context) {
		// Gives null when the key was never written; the tests compare it with the strings "1" and
		// "0".
		return context.getSharedPreferences("zmasowanySett", 0).getString("zmasowany", null);
	}

	@Test
	public void keysAskForARatingUntilTheUserSaysNever() throws Exception {
		Traffic traffic = Start.traffic("czy#0");
		traffic.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME));
		AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(rate.isShowing());
		rate.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		// The dismissal from the click is posted to the main looper, and idling runs the dismiss
		// listener that finishes the activity.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(traffic.isFinishing());

		traffic = Start.traffic("czy#0");
		assertEquals("1", turn(traffic));
		// Presses Back until a dialog other than the earlier one shows; the bound of 100 stops a
		// dialog that never comes from looping forever and leaves the asserts to fail.
		for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == rate; i++)
			back(traffic);
		assertEquals("0", turn(traffic));
		rate = (AlertDialog) ShadowDialog.getLatestDialog();
		rate.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(traffic.isFinishing());

		// After Never, Back presses must finish the activity without showing a rate dialog,
		// checked by the latest dialog still being the earlier one.
		traffic = Start.traffic("czy#0");
		for (int i = 0; i < 100 && !traffic.isFinishing(); i++)
			back(traffic);
		assertTrue(traffic.isFinishing());
		assertSame(rate, ShadowDialog.getLatestDialog());
	}

	@Test
	public void promoShowsOnceATurnAndOpensItsLink() throws Exception {
		// named without an image ending: on the JVM a *.png URL's content is an image producer, not a stream
		File picture = File.createTempFile("picture", ".bin");
		picture.deleteOnExit();
		Files.copy(Paths.get("src/main/res/drawable-nodpi/info.png"), picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
		// The promo text is pipe-separated key#value pairs, and each launch appends the pakiet
		// value.
		String text = "czy#1|obrazek#" + picture.toURI() + "|link#market://details?id=other.game|pakiet#";
		Traffic traffic = Start.traffic(text + "other.game");
		Dialog promo = ShadowDialog.getLatestDialog();
		assertTrue(promo.isShowing());
		assertNotNull(((ImageView) promo.findViewById(R.id.picview)).getDrawable());
		promo.findViewById(R.id.button1).performClick();
		assertFalse(promo.isShowing());

		Start.traffic(text + "other.game");
		// The same turn and the same text, so the second launch shows no new dialog.
		assertSame(promo, ShadowDialog.getLatestDialog());

		// After one Back press on the first activity, the next launch's latest dialog takes the
		// picture click, which must start a view intent on the link.
		back(traffic);
		traffic = Start.traffic(text + "other.game");
		promo = ShadowDialog.getLatestDialog();
		promo.findViewById(R.id.picview).performClick();
		Intent open = shadowOf(traffic).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("market://details?id=other.game", open.getDataString());

		for (String none : new String[] {"czy#0", text + "torromex.ScaryMazedGame"}) {
			// Resets the turn to "0" each round so only the text decides: either czy#0 or a pakiet
			// equal to this app's own package makes ShowAd return false.
			traffic.getSharedPreferences("zmasowanySett", 0).edit().putString("zmasowany", "0").commit();
			traffic.textSource = Start.promo(none);
			assertFalse(traffic.ShowAd());
		}
		// Neither ShowAd call showed a dialog.
		assertSame(promo, ShadowDialog.getLatestDialog());
	}
}
