package game.impossible.jumper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric, the stand-in for a device, on the landscape screen of
 * robolectric.properties: MainActivity is launched, the splash passes, the view ids in -Dtaps
 * (comma separated) are tapped in order, an activity of the app that a tap starts is followed,
 * and a PNG screenshot of the screen is saved. Not a test: run it as the README says.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Device {

	@Test
	public void run() throws Exception {
		Activity activity = Play.Menu();
		for (String tap : System.getProperty("taps", "").split(",")) {
			if (tap.isEmpty())
				continue;
			Play.Click(activity, activity.getResources().getIdentifier(tap, "id",
					activity.getPackageName()));
			Intent started = shadowOf(activity).getNextStartedActivity();
			if (started == null)
				continue;
			System.out.println("started: " + started);
			if (started.getComponent() != null)
				activity = Robolectric.buildActivity(
						Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class),
						started).setup().get();
		}

		Bitmap screen = Bitmap.createBitmap(854, 480, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(screen);
		if (activity instanceof GameActivity) {
			// Robolectric's surface never calls surfaceCreated and gives no canvas: this run calls
			// the holder's callbacks and draws the frames on a canvas as a device's surface would.
			GameView game_view = ((GameActivity) activity).game_view;
			Play.Surface(game_view, true);
			for (int i = 0; i < 60; i++) {
				synchronized (game_view.getHolder()) {
					game_view.onDraw(canvas);
				}
			}
			Play.Surface(game_view, false);
			// The game's buttons, on top of the course.
			((ViewGroup) game_view.getParent()).getChildAt(1).draw(canvas);
		} else {
			activity.getWindow().getDecorView().draw(canvas);
		}
		File file = new File("target/screenshot.png").getAbsoluteFile();
		FileOutputStream out = new FileOutputStream(file);
		screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("screenshot: " + file);
	}
}
