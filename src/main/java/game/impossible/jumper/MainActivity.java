/*
 * Runs the main menu: a logo splash, then panels for the main menu, the level chooser, stats and
 * help. Each button handler sets a pressed image and plays a click, then posts a message to
 * splashHandler. After a short delay the handler restores the image and does the action, such as
 * switching panels, opening the rating link or loading stats. The stats panel pages through
 * stats_level, reading saved integers through openFile. The level buttons start GameActivity with
 * a "level" extra, and menu music plays between onStart and onPause.
 */
package game.impossible.jumper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class MainActivity extends Activity {

	public Typeface tf;
	/**
	 * Highest stats page index. onCreate overwrites it from the number_levels string resource, and
	 * Next stops there.
	 */
	public static int max_curent_level = 1;
	/**
	 * Current stats page: -1 is the totals page, 0 the infinity level, and 1 up to
	 * max_curent_level the numbered levels. The M_menuBut handler resets it to -1.
	 */
	public int stats_level = -1;
	/**
	 * Step of the help slideshow. 1 means hidden. The delayed M_helpBut message shows help_1 and
	 * moves it to 2. Each later tap advances it, and reaching 6 hides the help and returns it to
	 * 1.
	 */
	public int help_view = 1;

	public TextView practice_mode_progress;
	public TextView name_level;
	public TextView no_flag_progress;
	public TextView persent_no_flags;
	public TextView persent_practice;
	public int distance;
	public int persent_level;
	public int persent_practice_level;
	public int total_jump;
	public int total_attempt;

	public AdvancedProgressBar bar_no_flag;
	public AdvancedProgressBar bar_practice;

	/**
	 * Base text size for the menu labels. The level title uses 1.5 times it, which is 36.
	 */
	public int size_text = 24;

	// CODE_BUTTON
	public static final int M_backBut = 1;
	/**
	 * These codes and M_backBut above are the what values of messages posted to splashHandler.
	 * They must differ from each other and from STOPSPLASH (0), or the switch would run the wrong
	 * case.
	 */
	public static final int M_menuBut = 2;
	public static final int M_nextBut = 3;
	public static final int M_Next = 4;
	public static final int M_Back = 5;
	public static final int M_helpBut = 6;
	public static final int M_startBut = 7;
	public static final int M_statsBut = 8;
	public static final int M_rateBut = 9;
	// CODE_BUTTON

	// FILE
	public static final String total_jump_str = "total_jump.txt";
	/**
	 * Private files read by openFile for the totals page and the infinity page. The per-level
	 * percentages come from p_l<level>.txt and p_p_l<level>.txt instead.
	 */
	public static final String total_attempt_str = "total_attempt.txt";
	public static final String infinity_distance_str = "infinity_distance.txt";
	// FILE

	boolean logoVisible = true;
	/**
	 * logoVisible above is cleared when the logo is tapped, so the STOPSPLASH timeout does not
	 * switch panels again. When isOnlineScores is true, Next and Back show the online scores
	 * layout only on stats page 0.
	 */
	boolean isOnlineScores = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(BuildConfig.DEBUG)
		System.gc();

		// A number_levels string that is not numeric throws NumberFormatException here.
		max_curent_level = Integer.valueOf(getString(R.string.number_levels));

		// Turn off window title
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The title feature above and these flags are set before setContentView, because
		// requestWindowFeature must come before content is added.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Set the view to be the main menu
		setContentView(R.layout.main);

		// Init font for all TextViews
		tf = Typeface.createFromAsset(getAssets(), "fonts/font_1.ttf");
		// Init Progress bar
		practice_mode_progress = (TextView) findViewById(R.id.textView1);
		persent_no_flags = (TextView) findViewById(R.id.persent_no_flags);
		persent_practice = (TextView) findViewById(R.id.persent_practice);
		no_flag_progress = (TextView) findViewById(R.id.textView2);
		name_level = (TextView) findViewById(R.id.name_level);

		bar_no_flag = (AdvancedProgressBar) findViewById(R.id.bar_no_flag);
		bar_practice = (AdvancedProgressBar) findViewById(R.id.bar_practice);

		// patterns font, colour, size
		practice_mode_progress.setTypeface(tf);
		no_flag_progress.setTypeface(tf);
		name_level.setTypeface(tf);
		persent_no_flags.setTypeface(tf);
		persent_practice.setTypeface(tf);

		name_level.setTextSize((float) (size_text * 1.5));
		practice_mode_progress.setTextSize(size_text);
		no_flag_progress.setTextSize(size_text);
		persent_no_flags.setTextSize(size_text);
		persent_practice.setTextSize(size_text);

		findViewById(R.id.logo).setBackgroundColor(Color.WHITE);
		findViewById(R.id.RelativeLayout1).setBackgroundColor(Color.BLACK);
		findViewById(R.id.change_level).setBackgroundColor(Color.BLACK);

		// default value invisible menu
		findViewById(R.id.menu_stats).setVisibility(View.GONE);
		// Only the main menu starts visible, beside the logo. The stats, level chooser and help
		// panels start gone.
		findViewById(R.id.main_menu).setVisibility(View.VISIBLE);
		findViewById(R.id.change_level).setVisibility(View.GONE);
		findViewById(R.id.help_view).setVisibility(View.GONE);

		// After SPLASHTIME_1 (1000 ms), STOPSPLASH hides the logo unless logo() has already done
		// so.
		Message msg = new Message();
		msg.what = STOPSPLASH;
		splashHandler.sendMessageDelayed(msg, SPLASHTIME_1);
	}

	// Ф-ция лоад статистики

	static int openFile(Context context, String n_file) {

		// Starts at "0", so a missing file, caught below, yields 0.
		String answer = "0";
		try {
			InputStream instream = context.openFileInput(n_file);

			if (instream != null) {
				InputStreamReader inputreader = new InputStreamReader(instream);
				BufferedReader buffreader = new BufferedReader(inputreader);
				// Only the first line is used. Any failure while opening or reading is swallowed,
				// keeping whatever answer holds at that point.
				answer = buffreader.readLine();
				instream.close();
			}
		} catch (java.io.FileNotFoundException e1) {

		} catch (Throwable e) {

		}

		// An empty file leaves answer null, and a non-numeric line is not a number, so parseInt
		// throws NumberFormatException outside the try.
		return Integer.parseInt(answer);

	}

	public void Stats(View v) {

		// The M_statsBut message restores this image after SPLASHTIME_2 and fills the panel for
		// the current stats_level. Next and Back call this method to redraw the page.
		findViewById(R.id.stats).setBackgroundResource(R.drawable.b_stats_);
		Sound.Play(getBaseContext(), R.raw.button_sound);
		Message msg = new Message();
		msg.what = M_statsBut;
		splashHandler.sendMessageDelayed(msg, SPLASHTIME_2);

	}

	public void logo(View v) {

		// Skips the splash early. Clearing logoVisible makes the pending STOPSPLASH message do
		// nothing.
		findViewById(R.id.logo).setVisibility(View.GONE);
		findViewById(R.id.main_menu).setVisibility(View.VISIBLE);
		logoVisible = false;
	}

	public void Rate(View v) {

		// The M_rateBut handler opens the uri_rating link with ACTION_VIEW and restores this
		// image.
		findViewById(R.id.rate).setBackgroundResource(R.drawable.b_rate_);
		Sound.Play(getBaseContext(), R.raw.button_sound);
		Message msg = new Message();
		msg.what = M_rateBut;
		splashHandler.sendMessageDelayed(msg, SPLASHTIME_2);

	}

	public void Start(View v) {

		// The M_startBut handler swaps the main menu for the level chooser.
		findViewById(R.id.start).setBackgroundResource(R.drawable.b_start_);
		Sound.Play(getBaseContext(), R.raw.button_sound);
		Message msg = new Message();
		msg.what = M_startBut;
		splashHandler.sendMessageDelayed(msg, SPLASHTIME_2);

	}

	public void next_ch_lev(View v) {

		findViewById(R.id.next_ch_lev).setBackgroundResource(R.drawable.b_next_);
		// Scrolls the chooser right by the width of level_1, which moves one cell when all level
		// cells share that width.
		findViewById(R.id.scroll_1).scrollBy(
				findViewById(R.id.level_1).getWidth(), 0);
		Sound.Play(getBaseContext(), R.raw.button_sound);
		Message msg = new Message();
		msg.what = M_nextBut;
		splashHandler.sendMessageDelayed(msg, SPLASHTIME_2);
	}

	public void back_ch_lev(View v) {

		// Same step as next_ch_lev, to the left.
		findViewById(R.id.scroll_1).scrollBy(
				-findViewById(R.id.level_1).getWidth(), 0);
		findViewById(R.id.back_ch_lev).setBackgroundResource(R.drawable.b_back_);
		Sound.Play(getBaseContext(), R.raw.button_sound);
		Message msg = new Message();
		msg.what = M_backBut;
		splashHandler.sendMessageDelayed(msg, SPLASHTIME_2);

	}

	public void How_to_play(View v) {

		Sound.Play(getBaseContext(), R.raw.button_sound);
		// On the first tap, the M_helpBut handler shows the help and does the increment from 1 to
		// 2.
		if (help_view == 1) {
			findViewById(R.id.how_to_play).setBackgroundResource(
					R.drawable.b_how_to_play_);
			Message msg = new Message();
			msg.what = M_helpBut;
			splashHandler.sendMessageDelayed(msg, SPLASHTIME_2);
		}
		if (help_view == 2) {
			findViewById(R.id.help_view).setBackgroundResource(R.drawable.help_2);
		}
		if (help_view == 3) {
			findViewById(R.id.help_view).setBackgroundResource(R.drawable.help_3);
		}
		if (help_view == 4) {
			findViewById(R.id.help_view).setBackgroundResource(R.drawable.help_4);
		}
		// A tap at step 5 sets no new image and moves to 6, which closes the help on the fifth
		// tap.
		if (help_view != 1) {
			help_view++;
		}
		if (help_view == 6) {
			help_view = 1;
			findViewById(R.id.help_view).setVisibility(View.GONE);
		}
	}

	public void Menu(View v) {

		findViewById(R.id.menu_ch_lev).setBackgroundResource(R.drawable.b_menu_3_);
		findViewById(R.id.menu_3).setBackgroundResource(R.drawable.b_menu_3_);
		Sound.Play(getBaseContext(), R.raw.button_sound);
		Message msg = new Message();
		msg.what = M_menuBut;
		splashHandler.sendMessageDelayed(msg, SPLASHTIME_2);
		// Hidden at once. The M_menuBut message returns to the main menu and resets stats_level to
		// -1, so the next Stats opens the totals page.
		findViewById(R.id.online_scores_layout).setVisibility(View.GONE);

	}

	public void Next(View v) {

		// Moves one page forward and calls Stats. Both M_statsBut and M_Next are posted with the
		// same delay, so the panel is redrawn first and the next image is set after it. At
		// max_curent_level, only the dimmed b_next_2 image is shown.
		if (stats_level < max_curent_level) {
			stats_level = stats_level + 1;
			Stats(v);
			findViewById(R.id.next).setBackgroundResource(R.drawable.b_next_);
			Message msg = new Message();
			msg.what = M_Next;
			splashHandler.sendMessageDelayed(msg, SPLASHTIME_2);
		} else
			findViewById(R.id.next).setBackgroundResource(R.drawable.b_next_2);

		if (isOnlineScores) {
			if (stats_level == 0)
				findViewById(R.id.online_scores_layout).setVisibility(View.VISIBLE);
			else
				findViewById(R.id.online_scores_layout).setVisibility(View.GONE);
		}
	}

	public void Back(View v) {

		// Mirrors Next, stopping at the totals page (-1) and dimming back with b_back_2.
		if (stats_level > -1) {
			stats_level = stats_level - 1;
			Stats(v);
			findViewById(R.id.back).setBackgroundResource(R.drawable.b_back_);
			Message msg = new Message();
			msg.what = M_Back;
			splashHandler.sendMessageDelayed(msg, SPLASHTIME_2);
		} else
			findViewById(R.id.back).setBackgroundResource(R.drawable.b_back_2);

		if (isOnlineScores) {
			if (stats_level == 0)
				findViewById(R.id.online_scores_layout).setVisibility(View.VISIBLE);
			else
				findViewById(R.id.online_scores_layout).setVisibility(View.GONE);
		}
	}

	public void Score(View v) {

		// Only plays the click sound.
		Sound.Play(getBaseContext(), R.raw.button_sound);
	}

	// TIME FOR SPLASH
	public static final long SPLASHTIME_1 = 1000; // logo image
	/**
	 * Milliseconds a pressed button image stays before the handler restores it and runs the
	 * action.
	 */
	public static final long SPLASHTIME_2 = 70; // button image
	public static final int STOPSPLASH = 0x0;

	/**
	 * Built with no Looper argument, so it uses the thread that constructs the activity.
	 * handleMessage therefore runs on the main thread and may touch views.
	 */
	public Handler splashHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case STOPSPLASH: {

				if (logoVisible) {
					findViewById(R.id.logo).setVisibility(View.GONE);
					findViewById(R.id.main_menu).setVisibility(View.VISIBLE);
				}
				break;
			}
			case M_rateBut: {

				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.uri_rating))));
				findViewById(R.id.rate).setBackgroundResource(R.drawable.b_rate);

				break;
			}
			case M_backBut: {

				findViewById(R.id.back_ch_lev).setBackgroundResource(R.drawable.b_back);
				break;
			}
			case M_nextBut: {

				findViewById(R.id.next_ch_lev).setBackgroundResource(R.drawable.b_next);
				break;
			}
			case M_helpBut: {

				findViewById(R.id.help_view).setVisibility(View.VISIBLE);
				findViewById(R.id.help_view).setBackgroundResource(R.drawable.help_1);
				// Moves help_view from 1 to 2, so the next How_to_play tap shows help_2.
				help_view++;
				findViewById(R.id.how_to_play).setBackgroundResource(
						R.drawable.b_how_to_play);
				break;
			}
			case M_menuBut: {

				findViewById(R.id.menu_ch_lev).setBackgroundResource(R.drawable.b_menu_3);

				findViewById(R.id.menu_3).setBackgroundResource(R.drawable.b_menu_3);

				findViewById(R.id.change_level).setVisibility(View.GONE);
				findViewById(R.id.menu_stats).setVisibility(View.GONE);
				findViewById(R.id.main_menu).setVisibility(View.VISIBLE);
				stats_level = -1;
				break;
			}
			case M_startBut: {

				findViewById(R.id.main_menu).setVisibility(View.GONE);
				findViewById(R.id.change_level).setVisibility(View.VISIBLE);
				findViewById(R.id.start).setBackgroundResource(R.drawable.b_start);
				break;
			}
			case M_statsBut: {

				findViewById(R.id.stats).setBackgroundResource(R.drawable.b_stats);
				findViewById(R.id.menu_stats).setVisibility(View.VISIBLE);
				findViewById(R.id.main_menu).setVisibility(View.GONE);
				findViewById(R.id.next).setBackgroundResource(R.drawable.b_next);
				findViewById(R.id.back).setBackgroundResource(R.drawable.b_back);
				// Both buttons are reset first, then dimmed at the ends of the page range: next on
				// the last level, back on the totals page.
				if (stats_level == max_curent_level)
					findViewById(R.id.next).setBackgroundResource(R.drawable.b_next_2);
				if (stats_level == -1)
					findViewById(R.id.back).setBackgroundResource(R.drawable.b_back_2);

				// For levels, both bars show saved percentages. For example, stats_level 3 reads
				// p_l3.txt and p_p_l3.txt, and a stored 75 fills three quarters of a bar with the
				// default maximum of 100.
				if (stats_level > 0) {
					persent_level = openFile(MainActivity.this, "p_l" + stats_level + ".txt");
					persent_practice_level = openFile(MainActivity.this, "p_p_l" + stats_level + ".txt");

					name_level.setText("STATS  LEVEL "+stats_level);
					persent_no_flags.setText(" " + persent_level + " %");
					persent_practice.setText(" " + persent_practice_level + " %");

					practice_mode_progress.setText("PRACTICE  MODE  PROGRESS");
					no_flag_progress.setText("NO CHECKPOINTS  PROGRESS");
					findViewById(R.id.bar_no_flag).setVisibility(View.VISIBLE);
					findViewById(R.id.bar_practice).setVisibility(View.VISIBLE);

					bar_no_flag.setValue(persent_level);

					bar_practice.setValue(persent_practice_level);

				} else if (stats_level == -1) {
					// The totals page shows plain counts, so the bars are hidden. The attempt
					// count goes beside the TOTAL ATTEMPTS label and the jump count beside TOTAL
					// JUMPS.
					total_jump = openFile(MainActivity.this, total_jump_str);
					total_attempt = openFile(MainActivity.this, total_attempt_str);

					name_level.setText("STATS  TOTAL: ");
					persent_no_flags.setText(" " + total_attempt);
					persent_practice.setText(" " + total_jump);
					practice_mode_progress.setText("TOTAL  JUMPS   ");
					no_flag_progress.setText("TOTAL  ATTEMPTS");
					findViewById(R.id.bar_no_flag).setVisibility(View.GONE);
					findViewById(R.id.bar_practice).setVisibility(View.GONE);

				}

				// Page 0 matches neither branch above, so only this block runs for it. It shows
				// the best infinity distance.
				if (stats_level == 0) {
					distance = openFile(MainActivity.this, infinity_distance_str);
					name_level.setText("INFINITY  LEVEL: ");
					persent_no_flags.setText(" ");
					persent_practice.setText(" " + distance);
					practice_mode_progress.setText("MY  DISTANCE  BEST    ");
					no_flag_progress.setText(" ");
					findViewById(R.id.bar_no_flag).setVisibility(View.GONE);
					findViewById(R.id.bar_practice).setVisibility(View.GONE);
				}

				break;
			}
			case M_Next: {

				// Sets the final next image after a Next press: dimmed once the last level is
				// reached.
				if (stats_level < max_curent_level)
					findViewById(R.id.next).setBackgroundResource(R.drawable.b_next);
				else
					findViewById(R.id.next).setBackgroundResource(R.drawable.b_next_2);
				break;
			}
			case M_Back: {

				// Sets the final back image after a Back press: dimmed on the totals page.
				if (stats_level > -1)
					findViewById(R.id.back).setBackgroundResource(R.drawable.b_back);
				else
					findViewById(R.id.back).setBackgroundResource(R.drawable.b_back_2);
				break;
			}
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public void onStart() {

		super.onStart();
		// Menu music starts each time the activity becomes visible and is stopped in onPause, so
		// it is silent while GameActivity is in front.
		Menu_music.Play(getBaseContext(), R.raw.mus_track_3);
	}

	@Override
	public void onRestart() {
		super.onRestart();
	}

	@Override
	public void onResume() {

		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	public void onPause() {
		super.onPause();
		Menu_music.Stop(getBaseContext());
	}

	// ButtonLevels
	public void levelStart_infinity(View v) {
		Sound.Play(getBaseContext(), R.raw.button_sound);
		Intent gameIntent = new Intent(this, GameActivity.class);
		// Level 0 starts the infinity mode, the same index as stats page 0. It is passed as the
		// "level" int extra.
		int numberOfLevel = 0;
		gameIntent.putExtra("level", numberOfLevel);
		startActivity(gameIntent);
	}

	public void levelStart_1(View v) {
		Sound.Play(getBaseContext(), R.raw.button_sound);
		Intent gameIntent = new Intent(this, GameActivity.class);
		// Each numbered level button, from 1 through 8, starts GameActivity the same way with its
		// own number.
		int numberOfLevel = 1;
		gameIntent.putExtra("level", numberOfLevel);
		startActivity(gameIntent);
	}

	public void levelStart_2(View v) {
		Sound.Play(getBaseContext(), R.raw.button_sound);
		Intent gameIntent = new Intent(this, GameActivity.class);
		int numberOfLevel = 2;
		gameIntent.putExtra("level", numberOfLevel);
		startActivity(gameIntent);
	}

	public void levelStart_3(View v) {
		Sound.Play(getBaseContext(), R.raw.button_sound);
		Intent gameIntent = new Intent(this, GameActivity.class);
		int numberOfLevel = 3;
		gameIntent.putExtra("level", numberOfLevel);
		startActivity(gameIntent);
	}

	public void levelStart_4(View v) {
		Sound.Play(getBaseContext(), R.raw.button_sound);
		Intent gameIntent = new Intent(this, GameActivity.class);
		int numberOfLevel = 4;
		gameIntent.putExtra("level", numberOfLevel);
		startActivity(gameIntent);
	}

	public void levelStart_5(View v) {
		Sound.Play(getBaseContext(), R.raw.button_sound);
		Intent gameIntent = new Intent(this, GameActivity.class);
		int numberOfLevel = 5;
		gameIntent.putExtra("level", numberOfLevel);
		startActivity(gameIntent);
	}

	public void levelStart_6(View v) {
		Sound.Play(getBaseContext(), R.raw.button_sound);
		Intent gameIntent = new Intent(this, GameActivity.class);
		int numberOfLevel = 6;
		gameIntent.putExtra("level", numberOfLevel);
		startActivity(gameIntent);
	}

	public void levelStart_7(View v) {
		Sound.Play(getBaseContext(), R.raw.button_sound);
		Intent gameIntent = new Intent(this, GameActivity.class);
		int numberOfLevel = 7;
		gameIntent.putExtra("level", numberOfLevel);
		startActivity(gameIntent);
	}

	public void levelStart_8(View v) {
		Sound.Play(getBaseContext(), R.raw.button_sound);
		Intent gameIntent = new Intent(this, GameActivity.class);
		int numberOfLevel = 8;
		gameIntent.putExtra("level", numberOfLevel);
		startActivity(gameIntent);
	}

}
