package game.impossible.jumper;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.io.FileOutputStream;

public class GameActivity extends Activity implements View.OnClickListener {

	public GameView game_view;
	public int level;

	public Button menu_button;
	public Button flag_button;
	public Button del_flag_button;
	public Button exit_practice_button;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Turn off window title
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// 0 is the infinity tile, 1 to 8 the levels.
		level = getIntent().getIntExtra("level", 0);

		game_view = new GameView(this);
		// The course stands ground cubes at y 288 and lays black lines at y 336 of its 480-high
		// design space, so the floor is at 336.
		game_view.floor = 336f * game_view.sH / 480f;
		// The player's screen x, toward the left of the band (48 to 710) where Draw shows objects.
		game_view.you_x_0 = 192f * game_view.sW / 854f;
		game_view.level = level;

		GameView.begin = true;
		GameView.win = false;
		GameView.is_practice_mod = false;

		Load();

		if (level == 0) {
			game_view.isInfinity = true;
		} else {
			// Level n is block n-1 of GameView's table, tilted by its own level_rotate.
			game_view.Add_BLOCK(level - 1);
			game_view.level_rotate = game_view.block.get(level - 1).level_rotate;
			game_view.finish_x = game_view.you_x_0 + game_view.distanceToUpdate;
		}
		game_view.create();

		LinearLayout buttons = new LinearLayout(this);
		buttons.setOrientation(LinearLayout.VERTICAL);
		menu_button = AddButton(buttons, "MENU", R.drawable.b_menu, R.drawable.b_menu_2);
		// Checkpoints have no place in infinity mode, whose course is rebuilt on every restart.
		if (level > 0) {
			flag_button = AddButton(buttons, "FLAG", R.drawable.b_flag, R.drawable.b_flag_pressed);
			del_flag_button = AddButton(buttons, "DEL FLAG", R.drawable.b_del_flag,
					R.drawable.b_del_flag_pressed);
			exit_practice_button = AddButton(buttons, "EXIT PRACTICE",
					R.drawable.b_exit_practice_mod, R.drawable.b_exit_practice_mod_2);
			exit_practice_button.setVisibility(View.GONE);
		}

		FrameLayout layout = new FrameLayout(this);
		layout.addView(game_view);
		layout.addView(buttons, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT));
		setContentView(layout);
	}

	private Button AddButton(LinearLayout buttons, String word, int image, int image_pressed) {
		StateListDrawable background = new StateListDrawable();
		background.addState(new int[] { android.R.attr.state_pressed },
				getResources().getDrawable(image_pressed, null));
		background.addState(new int[] {}, getResources().getDrawable(image, null));

		Button button = new Button(this);
		button.setBackground(background);
		button.setText(word);
		button.setTextColor(Color.WHITE);
		button.setOnClickListener(this);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				(int) (150f * game_view.sH / 480f), (int) (44f * game_view.sH / 480f));
		params.setMargins(4, 4, 4, 4);
		buttons.addView(button, params);
		return button;
	}

	@Override
	public void onClick(View v) {
		Sound.Play(getBaseContext(), R.raw.button_sound);
		// The game loop draws while holding the holder's lock, so the course changes under it.
		synchronized (game_view.getHolder()) {
			if (v == menu_button) {
				finish();
			}
			if (v == flag_button) {
				game_view.Flag();
				GameView.is_practice_mod = true;
				exit_practice_button.setVisibility(View.VISIBLE);
			}
			if (v == del_flag_button && game_view.flag.size() > 0) {
				game_view.flag.remove(game_view.flag.size() - 1);
			}
			if (v == exit_practice_button) {
				game_view.flag.clear();
				GameView.is_practice_mod = false;
				exit_practice_button.setVisibility(View.GONE);
				game_view.create();
			}
		}
	}

	// Records: each file holds one integer on one line, which MainActivity.openFile reads.

	public void Load() {
		GameView.total_jump = MainActivity.openFile(this, MainActivity.total_jump_str);
		GameView.total_attempt = MainActivity.openFile(this, MainActivity.total_attempt_str);
		GameView.distanceMax = MainActivity.openFile(this, MainActivity.infinity_distance_str);
		GameView.persent_level_max = MainActivity.openFile(this, "p_l" + level + ".txt");
		GameView.persent_practice_level_max = MainActivity.openFile(this, "p_p_l" + level + ".txt");
	}

	public void Save() {
		saveFile(MainActivity.total_jump_str, GameView.total_jump);
		saveFile(MainActivity.total_attempt_str, GameView.total_attempt);
		saveFile(MainActivity.infinity_distance_str, GameView.distanceMax);
		if (level > 0) {
			saveFile("p_l" + level + ".txt", GameView.persent_level_max);
			saveFile("p_p_l" + level + ".txt", GameView.persent_practice_level_max);
		}
	}

	private void saveFile(String n_file, int value) {
		try {
			FileOutputStream out = openFileOutput(n_file, MODE_PRIVATE);
			out.write((value + "\n").getBytes());
			out.close();
		} catch (Exception e) {
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		Save();
	}

}
