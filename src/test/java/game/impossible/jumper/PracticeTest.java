/*
 * Covers practice mode and the saved records. It checks where a death restarts after flags are
 * placed with the FLAG button, and how deleting flags and leaving practice behave. It also checks
 * how the records written on pause add up over separate games and show on the menu's stats pages.
 * Leave presses MENU and runs the activity through pause, stop and destroy, so onPause has saved
 * the records before the next Play.Menu reads them.
 */
package game.impossible.jumper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PracticeTest {

	@Test
	public void aDeathRestartsAtTheNewestFlag() {
		GameActivity game = Play.Game(R.id.level_1).get();
		GameView game_view = game.game_view;
		Play.Frames(game_view, 30);
		int no_flags = GameView.persent_level_max;
		// Placing a flag turns on practice mode and shows EXIT PRACTICE; f_you_x holds the
		// player's x at that moment.
		game.flag_button.performClick();
		assertTrue(GameView.is_practice_mod);
		assertEquals(View.VISIBLE, game.exit_practice_button.getVisibility());
		float flag_x = game_view.flag.get(0).f_you_x;

		// The death restarts the player at the flag's x. The no-flag best is unchanged, while the
		// practice best goes above it, so progress under a flag counts only as practice.
		Play.FramesUntil(game_view, () -> game_view.attempt == 2);
		assertEquals(flag_x, game_view.you_x, 0);
		assertEquals(no_flags, GameView.persent_level_max);
		assertTrue(GameView.persent_practice_level_max > no_flags);
	}

	@Test
	public void deleteRemovesTheNewestFlagAndExitLeavesPractice() {
		GameActivity game = Play.Game(R.id.level_1).get();
		GameView game_view = game.game_view;
		// Delete with no flags does nothing. With two flags placed ten frames apart, it removes
		// the later one and keeps the first.
		game.del_flag_button.performClick();
		assertEquals(0, game_view.flag.size());
		game.flag_button.performClick();
		Play.Frames(game_view, 10);
		game.flag_button.performClick();
		flag first = game_view.flag.get(0);
		game.del_flag_button.performClick();
		assertEquals(1, game_view.flag.size());
		assertEquals(first, game_view.flag.get(0));

		Play.Frames(game_view, 10);
		// Leaving practice clears every flag, ends practice mode and rebuilds the level through
		// game_view.create(). That makes attempt 2 and puts the player back at you_x_0.
		game.exit_practice_button.performClick();
		assertEquals(0, game_view.flag.size());
		assertFalse(GameView.is_practice_mod);
		assertEquals(2, game_view.attempt);
		assertEquals(game_view.you_x_0, game_view.you_x, 0);
		assertEquals(View.GONE, game.exit_practice_button.getVisibility());

		// Infinity has no FLAG button, so flag_button stays null.
		assertNull(Play.Game(R.id.level_infinity).get().flag_button);
	}

	private static void Leave(ActivityController<GameActivity> controller) {
		controller.get().menu_button.performClick();
		controller.pause().stop().destroy();
	}

	/**
	 * Taps a stats button, waits out its delay and returns both text fields joined by "|",
	 * practice first.
	 */
	private static String Stats(MainActivity menu, int button) {
		Play.Click(menu, button);
		return ((TextView) menu.findViewById(R.id.persent_practice)).getText() + "|"
				+ ((TextView) menu.findViewById(R.id.persent_no_flags)).getText();
	}

	@Test
	public void recordsAddUpAcrossGamesAndShowInStats() {
		ActivityController<GameActivity> controller = Play.Game(R.id.level_1);
		GameView game_view = controller.get().game_view;
		// The first game makes one jump, dies, and plays 60 more frames without a flag to set a
		// no-flag best. It then flags and plays 5 frames so the practice best is above zero too.
		Play.Frames(game_view, 2);
		Play.Touch(game_view, MotionEvent.ACTION_DOWN);
		Play.Frames(game_view, 1);
		Play.Touch(game_view, MotionEvent.ACTION_UP);
		Play.FramesUntil(game_view, () -> game_view.attempt == 2);
		int no_flags = GameView.persent_level_max;
		Play.Frames(game_view, 60);
		controller.get().flag_button.performClick();
		Play.Frames(game_view, 5);
		int practice = GameView.persent_practice_level_max;
		assertTrue(no_flags > 0 && practice > 0);
		Leave(controller);

		controller = Play.Game(R.id.level_infinity);
		// Twenty frames of infinity, one distance unit each, give a best distance of 20.
		Play.Frames(controller.get().game_view, 20);
		Leave(controller);

		// Two games: one jump, two attempts in the first and one in the second.
		MainActivity menu = Play.Menu();
		assertEquals(" 1| 3", Stats(menu, R.id.stats));
		// On the infinity page persent_no_flags is blank, since that page shows only a distance.
		assertEquals(" 20| ", Stats(menu, R.id.next));
		assertEquals(" " + practice + " %| " + no_flags + " %", Stats(menu, R.id.next));
	}

	@Test
	public void aBestStaysTheBest() throws Exception {
		MainActivity menu = Play.Menu();
		// A level 2 best of 90 is saved before playing.
		FileOutputStream out = menu.openFileOutput("p_l2.txt", Context.MODE_PRIVATE);
		out.write("90\n".getBytes());
		out.close();
		ActivityController<GameActivity> controller = Play.Game(R.id.level_2);
		// Thirty frames reach less, so the saved no-flag best stays 90 while practice shows 0 %.
		Play.Frames(controller.get().game_view, 30);
		Leave(controller);

		menu = Play.Menu();
		Stats(menu, R.id.stats);
		Stats(menu, R.id.next);
		Stats(menu, R.id.next);
		// After stats, three nexts pass the totals, infinity and level 1 to land on level 2.
		assertEquals(" 0 %| 90 %", Stats(menu, R.id.next));
	}
}
