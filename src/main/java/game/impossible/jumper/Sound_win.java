package game.impossible.jumper;

import android.content.Context;

/**
 * The win clip is a sound effect like any other.
 */
public class Sound_win {

	public static void Play(Context context, int res) {
		Sound.Play(context, res);
	}
}
