package torromex.ScaryMazedGame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

import static org.robolectric.Shadows.shadowOf;

// Starts the game under Robolectric, doing the host's part only: it launches the launcher activity,
// starts the activity that it asks for, makes the panel's surface and composites one frame into target/screen.png.
// Run: mvn -q test -Dtest=Start
@RunWith(RobolectricTestRunner.class)
public class Start {
	// the sound that the host's media player knows
	static void registerSound() {
		Context context = RuntimeEnvironment.getApplication();
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + context.getPackageName() + "/" + R.raw.krzyk),
				new ShadowMediaPlayer.MediaInfo(400, 0));
	}

	// a promo text on this machine, for Traffic's textSource
	static String promo(String text) throws IOException {
		File file = File.createTempFile("promo", ".txt");
		file.deleteOnExit();
		Files.write(file.toPath(), text.getBytes());
		return file.toURI().toString();
	}

	@SuppressWarnings("unchecked")
	static Activity launch(Intent intent, String textSource) throws Exception {
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(
				(Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
		if (controller.get() instanceof Traffic)
			((Traffic) controller.get()).textSource = textSource;
		return controller.setup().get();
	}

	static Traffic traffic(String promoText) throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		return (Traffic) launch(new Intent(context, Traffic.class), promo(promoText));
	}

	static Panel panel(Activity traffic) {
		return (Panel) ((LinearLayout) traffic.findViewById(R.id.mylayout)).getChildAt(0);
	}

	// one frame, as the compositor shows what the panel draws on its surface
	static Bitmap frame(Panel panel) {
		Bitmap screen = Bitmap.createBitmap(panel.getWidth(), panel.getHeight(), Bitmap.Config.ARGB_8888);
		panel.onDraw(new Canvas(screen));
		return screen;
	}

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		registerSound();
		Intent main = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity splash = launch(main, null);
		Activity traffic = launch(shadowOf(splash).getNextStartedActivity(), promo("czy#0"));
		Panel panel = panel(traffic);
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(panel).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks())
			callback.surfaceCreated(holder);
		File screen = new File("target/screen.png");
		try (FileOutputStream out = new FileOutputStream(screen)) {
			frame(panel).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println(screen.getAbsolutePath());
		for (SurfaceHolder.Callback callback : holder.getCallbacks())
			callback.surfaceDestroyed(holder);
	}
}
