/*
 * Checks the main menu screen: the splash and its looping music, the level-select scroller, the
 * help pages, the stats pages that read the record files, and the rating link. Before each test
 * Play.Clips gives every media clip a length so MainActivity can play its music and sounds under
 * Robolectric. The small helpers read a view's visibility, the drawable resource its background
 * was built from, and its text. Assertions therefore compare ids and strings rather than view
 * objects.
 */
package game.impossible.jumper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Before
	public void setUp() {
		Play.Clips();
	}

	private static int Visibility(MainActivity menu, int id) {
		return menu.findViewById(id).getVisibility();
	}

	private static int Image(MainActivity menu, int id) {
		// getCreatedFromResId on the shadow names the drawable resource behind the background;
		// this is how pressed and greyed images are told apart.
		return shadowOf(menu.findViewById(id).getBackground()).getCreatedFromResId();
	}

	private static String Text(MainActivity menu, int id) {
		return ((TextView) menu.findViewById(id)).getText().toString();
	}

	@Test
	public void splashGivesWayToMenuOrATapSkipsIt() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity menu = controller.get();
		assertEquals(View.VISIBLE, Visibility(menu, R.id.logo));
		// Idling the main looper for SPLASHTIME_1 runs the delayed switch from logo to main menu
		// and starts the looping menu music.
		Play.Idle(MainActivity.SPLASHTIME_1);
		assertEquals(View.GONE, Visibility(menu, R.id.logo));
		assertEquals(View.VISIBLE, Visibility(menu, R.id.main_menu));
		assertTrue(Menu_music.player.isPlaying());
		assertTrue(Menu_music.player.isLooping());
		// Pausing stops the music and releases its player, leaving Menu_music.player null for the
		// next Play.
		controller.pause();
		assertNull(Menu_music.player);

		MainActivity tapped = Robolectric.setupActivity(MainActivity.class);
		// A tap on the logo skips the wait.
		tapped.findViewById(R.id.logo).performClick();
		assertEquals(View.GONE, Visibility(tapped, R.id.logo));
	}

	@Test
	public void startShowsLevelSelectThatScrollsByATile() {
		MainActivity menu = Play.Menu();
		menu.findViewById(R.id.start).performClick();
		// The start button shows its pressed image b_start_ until SPLASHTIME_2 has passed. Then it
		// returns to b_start and level select replaces the main menu.
		assertEquals(R.drawable.b_start_, Image(menu, R.id.start));
		Play.Idle(MainActivity.SPLASHTIME_2);
		assertEquals(R.drawable.b_start, Image(menu, R.id.start));
		assertEquals(View.VISIBLE, Visibility(menu, R.id.change_level));
		assertEquals(View.GONE, Visibility(menu, R.id.main_menu));

		// One scroll step is one level_1 tile width. Two nexts and one back go from 0 to 2 tiles
		// and back to 1 tile.
		int tile = menu.findViewById(R.id.level_1).getWidth();
		assertTrue(tile > 0);
		Play.Click(menu, R.id.next_ch_lev);
		Play.Click(menu, R.id.next_ch_lev);
		Play.Click(menu, R.id.back_ch_lev);
		assertEquals(tile, menu.findViewById(R.id.scroll_1).getScrollX());

		// menu_ch_lev hides level select and brings back the main menu.
		Play.Click(menu, R.id.menu_ch_lev);
		assertEquals(View.GONE, Visibility(menu, R.id.change_level));
		assertEquals(View.VISIBLE, Visibility(menu, R.id.main_menu));
	}

	@Test
	public void howToPlayTurnsFourPagesThenHides() {
		MainActivity menu = Play.Menu();
		// how_to_play shows help_1 and each tap turns one page. Taps one to three reach help_4,
		// and a fourth tap past it hides the view.
		Play.Click(menu, R.id.how_to_play);
		assertEquals(View.VISIBLE, Visibility(menu, R.id.help_view));
		assertEquals(R.drawable.help_1, Image(menu, R.id.help_view));
		Play.Click(menu, R.id.help_view);
		Play.Click(menu, R.id.help_view);
		assertEquals(R.drawable.help_3, Image(menu, R.id.help_view));
		Play.Click(menu, R.id.help_view);
		assertEquals(R.drawable.help_4, Image(menu, R.id.help_view));
		Play.Click(menu, R.id.help_view);
		assertEquals(View.GONE, Visibility(menu, R.id.help_view));
	}

	/**
	 * Writes a record as GameActivity.saveFile does: the number and a newline, in a private file.
	 */
	private static void Write(Context context, String n_file, int value) throws Exception {
		FileOutputStream out = context.openFileOutput(n_file, Context.MODE_PRIVATE);
		out.write((value + "\n").getBytes());
		out.close();
	}

	@Test
	public void statsShowWhatTheFilesHoldAndStopAtEitherEnd() throws Exception {
		MainActivity menu = Play.Menu();
		Write(menu, "total_jump.txt", 12);
		Write(menu, "total_attempt.txt", 7);
		Write(menu, "infinity_distance.txt", 345);
		Write(menu, "p_l1.txt", 40);
		Write(menu, "p_p_l1.txt", 75);

		// Stats opens on page -1, the totals. persent_practice holds the total jumps and
		// persent_no_flags the total attempts, each after a space.
		Play.Click(menu, R.id.stats);
		assertEquals(View.VISIBLE, Visibility(menu, R.id.menu_stats));
		assertEquals(" 12", Text(menu, R.id.persent_practice));
		assertEquals(" 7", Text(menu, R.id.persent_no_flags));
		// back is greyed (b_back_2) on the first page, and a tap on it leaves stats_level at -1,
		// so -1 is the lower bound.
		assertEquals(R.drawable.b_back_2, Image(menu, R.id.back));
		Play.Click(menu, R.id.back);
		assertEquals(-1, menu.stats_level);

		Play.Click(menu, R.id.next);
		// The next page, infinity, shows the best distance and brings in online_scores_layout.
		assertEquals(" 345", Text(menu, R.id.persent_practice));
		assertEquals(View.VISIBLE, Visibility(menu, R.id.online_scores_layout));

		Play.Click(menu, R.id.next);
		// Level pages show both percentages with " %" and hide the online scores.
		assertEquals("STATS  LEVEL 1", Text(menu, R.id.name_level));
		assertEquals(" 40 %", Text(menu, R.id.persent_no_flags));
		assertEquals(" 75 %", Text(menu, R.id.persent_practice));
		assertEquals(View.GONE, Visibility(menu, R.id.online_scores_layout));
		LayerDrawable bar = (LayerDrawable) menu.findViewById(R.id.bar_practice).getBackground();
		// The practice bar's second layer takes the percentage times 100 on the drawable level
		// scale of 0 to 10000, so 75 becomes 7500.
		assertEquals(7500, bar.getDrawable(1).getLevel());

		// Seven nexts reach level 8 and an eighth is ignored, so 8 is the upper bound. next turns
		// grey (b_next_2), and level 8, with no record file, shows 0 %.
		for (int i = 2; i <= 9; i++) {
			Play.Click(menu, R.id.next);
		}
		assertEquals(8, menu.stats_level);
		assertEquals(" 0 %", Text(menu, R.id.persent_no_flags));
		assertEquals(R.drawable.b_next_2, Image(menu, R.id.next));

		// menu_3 closes stats and sets stats_level back to -1 for the next visit.
		Play.Click(menu, R.id.menu_3);
		assertEquals(View.GONE, Visibility(menu, R.id.menu_stats));
		assertEquals(-1, menu.stats_level);
	}

	@Test
	public void rateOpensTheRatingAddress() {
		MainActivity menu = Play.Menu();
		// rate starts an ACTION_VIEW intent for the uri_rating string, and the menu stays open.
		Play.Click(menu, R.id.rate);
		Intent intent = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse(menu.getString(R.string.uri_rating)), intent.getData());
		assertFalse(menu.isFinishing());
	}
}
