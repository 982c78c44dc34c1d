package game.impossible.jumper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Plays the app as a player would, for the tests and for Device.
 */
class Play {

	// A device reads each clip's length from the file; Robolectric's MediaPlayer has to be told.
	static void Clips() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
	}

	static void Idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	// A tap on a view, and the pressed image's delay.
	static void Click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		Idle(MainActivity.SPLASHTIME_2);
	}

	static void Touch(GameView game_view, int action) {
		game_view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100, 100, 0));
	}

	// Robolectric's surface never calls surfaceCreated or surfaceDestroyed: this calls them.
	static void Surface(GameView game_view, boolean created) {
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(game_view).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			if (created)
				callback.surfaceCreated(holder);
			else
				callback.surfaceDestroyed(holder);
		}
	}

	// The main menu, once the splash has passed.
	static MainActivity Menu() {
		Clips();
		MainActivity menu = Robolectric.setupActivity(MainActivity.class);
		Idle(MainActivity.SPLASHTIME_1);
		return menu;
	}

	// Start, then the level tile: the game screen that the tile starts.
	static ActivityController<GameActivity> Game(int tile) {
		MainActivity menu = Menu();
		Click(menu, R.id.start);
		menu.findViewById(tile).performClick();
		Intent started = shadowOf(menu).getNextStartedActivity();
		return Robolectric.buildActivity(GameActivity.class, started).setup();
	}

	// Draws frames as the game loop does, on a canvas in the surface's place.
	static void Frames(GameView game_view, int frames) {
		int[] drawn = { 0 };
		FramesUntil(game_view, () -> drawn[0]++ == frames);
	}

	// Draws frames until done holds, for at most 3000 frames.
	static void FramesUntil(GameView game_view, BooleanSupplier done) {
		Canvas canvas = new Canvas(Bitmap.createBitmap(854, 480, Bitmap.Config.ARGB_8888));
		for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
			game_view.onDraw(canvas);
		}
	}
}
