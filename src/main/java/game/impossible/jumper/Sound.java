package game.impossible.jumper;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays a short raw clip once; its player is released when the clip completes.
 */
public class Sound {

	public static void Play(Context context, int res) {
		MediaPlayer player = MediaPlayer.create(context, res);
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.release();
			}
		});
		player.start();
	}
}
