package game.impossible.jumper;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * The menu's music: one looping player, from Play until Stop.
 */
public class Menu_music {

	static MediaPlayer player;

	public static void Play(Context context, int res) {
		if (player == null) {
			player = MediaPlayer.create(context, res);
			player.setLooping(true);
		}
		player.start();
	}

	public static void Stop(Context context) {
		if (player != null) {
			player.stop();
			player.release();
			player = null;
		}
	}
}
