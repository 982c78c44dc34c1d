package game.impossible.jumper;

import android.graphics.Canvas;

/**
 * The game loop: draws GameView frame by frame at a steady rate, as every speed in GameView is
 * given per frame.
 */
public class GameManager extends Thread {

	public static final long FPS = 60;

	private GameView view;
	// Set from the UI thread, read by the loop.
	private volatile boolean running = false;

	public GameManager(GameView view) {
		this.view = view;
	}

	public void setRunning(boolean run) {
		running = run;
	}

	@Override
	public void run() {
		long ticksPS = 1000 / FPS;
		while (running) {
			long startTime = System.currentTimeMillis();
			Canvas canvas = view.getHolder().lockCanvas();
			// No canvas while the surface is not ready: skip this frame.
			if (canvas != null) {
				try {
					synchronized (view.getHolder()) {
						view.onDraw(canvas);
					}
				} finally {
					view.getHolder().unlockCanvasAndPost(canvas);
				}
			}
			long sleepTime = ticksPS - (System.currentTimeMillis() - startTime);
			try {
				sleep(sleepTime > 0 ? sleepTime : 10);
			} catch (InterruptedException e) {
			}
		}
	}
}
