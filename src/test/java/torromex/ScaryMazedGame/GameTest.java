package torromex.ScaryMazedGame;

import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.mobile.bizo.moreapps.MoreAppsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// The game played through Traffic's panel, with touches and the frames that the host draws.
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	Traffic traffic;
	Panel panel;

	@Before
	public void setUp() throws Exception {
		Start.registerSound();
		traffic = Start.traffic("czy#0");
		panel = Start.panel(traffic);
		Start.frame(panel);
	}

	void finger(int action, float x, float y) {
		panel.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	// a touch whose pointer stands at fractions px, py of the maze
	void pointer(int action, float px, float py) {
		finger(action, px * panel.new_width + 40, py * panel.new_height + panel.odstepOdPalca);
	}

	void startGame() {
		finger(MotionEvent.ACTION_DOWN, panel.new_width * 0.35f, panel.new_height * 0.8f);
		finger(MotionEvent.ACTION_UP, panel.new_width * 0.35f, panel.new_height * 0.8f);
	}

	void toLevelTwo() {
		startGame();
		pointer(MotionEvent.ACTION_DOWN, 0.33f, 0.84f);
		pointer(MotionEvent.ACTION_MOVE, 0.33f, 0.05f);
		Start.frame(panel);
		finger(MotionEvent.ACTION_UP, panel.x, panel.y);
	}

	@Test
	public void startRegionOpensLevelOne() {
		finger(MotionEvent.ACTION_DOWN, panel.new_width * 0.8f, panel.new_height * 0.8f);
		assertEquals(0, panel.poziom);
		startGame();
		assertEquals(1, panel.poziom);
	}

	@Test
	public void redOpensTheNextLevelAndLiftingResetsThePointer() {
		toLevelTwo();
		assertEquals(2, panel.poziom);
		assertEquals(panel.x0[2], panel.x);
		assertEquals(panel.y0[2], panel.y);
		finger(MotionEvent.ACTION_DOWN, panel.x, panel.y);
		pointer(MotionEvent.ACTION_MOVE, 0.1f, 0.11f);
		Start.frame(panel);
		// level 3 opens where level 2's goal is, in the top 32 %, so the scare follows at once
		assertEquals(4, panel.poziom);
	}

	@Test
	public void wallsAndJumpsLoseWithNoAdLoaded() {
		startGame();
		pointer(MotionEvent.ACTION_DOWN, 0.33f, 0.84f);
		pointer(MotionEvent.ACTION_MOVE, 0.9f, 0.84f);
		Start.frame(panel);
		assertEquals(0, panel.poziom);
		assertEquals(1, panel.cc);
		assertTrue(((LinearLayout) traffic.findViewById(R.id.linearLayout1)).getChildAt(0) instanceof com.facebook.ads.AdView);

		toLevelTwo();
		finger(MotionEvent.ACTION_DOWN, panel.x, panel.y);
		// off the maze's top: no wall there, only the jump loses
		finger(MotionEvent.ACTION_MOVE, panel.x, panel.y - 55);
		Start.frame(panel);
		assertEquals(0, panel.poziom);
	}

	@Test
	public void levelThreeScaresInTheTopOfTheMaze() {
		// through play, level 3 opens in its top (see above): here it starts with the finger lifted at its start
		panel.poziom = 3;
		finger(MotionEvent.ACTION_UP, panel.x0[3], panel.y0[3]);
		Start.frame(panel);
		assertEquals(3, panel.poziom);
		finger(MotionEvent.ACTION_DOWN, panel.x, panel.y);
		for (float py = 0.88f; py > 0.2f; py -= 0.1f)
			pointer(MotionEvent.ACTION_MOVE, 0.11f, py);
		int stwor = Start.frame(panel).getPixel(panel.getWidth() / 2, panel.getHeight() / 2);
		assertEquals(4, panel.poziom);
		assertEquals(0xFF60E060, stwor);
		assertTrue(panel.sound.isPlaying());
	}

	@Test
	public void bottomRightCornerOpensMoreApps() {
		finger(MotionEvent.ACTION_UP, panel.screen_width + 10, panel.screen_height + 10);
		assertEquals(MoreAppsActivity.class.getName(), shadowOf(traffic).getNextStartedActivity().getComponent().getClassName());
	}
}
