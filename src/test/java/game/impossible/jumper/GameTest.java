/*
 * Drives the game screen through Play. Each test opens a level from the menu, then draws frames by
 * calling onDraw on a bitmap canvas instead of running the loop thread. It then checks the state
 * GameView keeps in public fields: camera, player position, particles, attempts and records. Some
 * tests add cub or bl_line objects, or empty the course lists, to stage a landing, a collision or
 * a clear run.
 */
package game.impossible.jumper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	@Test
	public void levelScrollsAndAnObstacleEndsTheAttempt() {
		// The level_1 tile starts level 1, a fixed course rather than infinity, and play begins on
		// attempt 1.
		GameView game_view = Play.Game(R.id.level_1).get().game_view;
		assertFalse(game_view.isInfinity);
		assertEquals(1, game_view.attempt);
		Play.Frames(game_view, 10);
		// After ten frames the camera has moved left, while you_x plus cam_x still equals you_x_0,
		// so the player keeps one screen position as the course scrolls.
		assertTrue(game_view.cam_x < 0);
		assertEquals(game_view.you_x_0, game_view.you_x + game_view.cam_x, 0.01);

		// The first triangle of level 1 stands at 864.
		Play.FramesUntil(game_view, () -> game_view.particle.size() > 0);
		// A death shows as 12 particles with the camera stopped, and the player is still between
		// 700 and the triangle.
		assertEquals(12, game_view.particle.size());
		assertEquals(0, game_view.cam_speed, 0);
		assertTrue(game_view.you_x > 700 && game_view.you_x < 864);

		// Waiting for attempt 2 lets the death play out; the restart clears the particles, puts
		// the player back at you_x_0 and counts both attempts in the stored total.
		Play.FramesUntil(game_view, () -> game_view.attempt == 2);
		assertEquals(0, game_view.particle.size());
		assertEquals(game_view.you_x_0, game_view.you_x, 0);
		assertEquals(2, GameView.total_attempt);
	}

	@Test
	public void touchJumpsAndThePlayerLandsOnTheFloor() {
		GameView game_view = Play.Game(R.id.level_1).get().game_view;
		Play.Frames(game_view, 2);
		// Standing means the player's top is one size_48 above the floor.
		float standing = game_view.floor - game_view.size_48;
		assertEquals(standing, game_view.you_y, 0);

		// A press, one frame, then a release: the player is already rising and exactly one jump is
		// counted.
		Play.Touch(game_view, MotionEvent.ACTION_DOWN);
		Play.Frames(game_view, 1);
		Play.Touch(game_view, MotionEvent.ACTION_UP);
		assertTrue(game_view.you_y < standing);
		assertEquals(1, GameView.total_jump);

		// When is_jump is back to 0 the player is at standing height again with no particles, so a
		// landing is not a death and adds no jump.
		Play.FramesUntil(game_view, () -> game_view.is_jump == 0);
		assertEquals(standing, game_view.you_y, 0);
		assertEquals(0, game_view.particle.size());
		assertEquals(1, GameView.total_jump);
	}

	@Test
	public void aCubeTopHoldsThePlayerButItsSideKills() {
		GameView game_view = Play.Game(R.id.level_1).get().game_view;
		Play.Frames(game_view, 2);
		// A cube at the player's x whose top is a quarter size_48 below the player's top, so it
		// overlaps the player's lower part.
		cub step = new cub();
		step.x = (int) game_view.you_x;
		step.y = (int) (game_view.you_y + game_view.size_48 * 0.75f);
		game_view.cub.add(step);
		Play.Frames(game_view, 1);
		// One frame later the player rests on the cube: with size_48 of 48 and step.y of 324,
		// you_y becomes 277. The cube's res is 8 and no particles appear.
		assertEquals(step.y - game_view.size_48 + 1, game_view.you_y, 0);
		assertEquals(8, step.res);
		assertEquals(0, game_view.particle.size());

		// A second cube one size_48 ahead, at the player's height, meets the player side-on and
		// gives the 12 death particles.
		cub wall = new cub();
		wall.x = (int) (game_view.you_x + game_view.size_48);
		wall.y = (int) game_view.you_y;
		game_view.cub.add(wall);
		Play.Frames(game_view, 1);
		assertEquals(12, game_view.particle.size());
	}

	@Test
	public void runningPastTheFinishWins() {
		GameView game_view = Play.Game(R.id.level_1).get().game_view;
		// With no cubes, triangles or black lines nothing can kill, so play runs to the win.
		// Passing finish_x records 100 percent and sets sound_win to 1.
		game_view.cub.clear();
		game_view.tri.clear();
		game_view.bl_line.clear();
		Play.FramesUntil(game_view, () -> GameView.win);
		assertTrue(game_view.you_x > game_view.finish_x);
		assertEquals(100, GameView.persent_level_max);
		assertEquals(1, game_view.sound_win);
	}

	@Test
	public void infinityCountsDistanceAndReplacesTheCourse() {
		GameView game_view = Play.Game(R.id.level_infinity).get().game_view;
		assertTrue(game_view.isInfinity);
		// In infinity each frame adds one to distance, and distanceMax follows it.
		Play.Frames(game_view, 10);
		assertEquals(10, game_view.distance);
		assertEquals(10, GameView.distanceMax);

		cub old = game_view.cub.get(0);
		// Putting the player distanceToUpdate past you_x_0 makes the next frame swap in a new
		// course and bring the camera back near 0.
		game_view.you_x = game_view.you_x_0 + game_view.distanceToUpdate;
		Play.Frames(game_view, 1);
		assertTrue(game_view.cam_x > -20);
		assertFalse(game_view.cub.contains(old));

		// A black line under the player: a death rebuilds the course.
		old = game_view.cub.get(0);
		bl_line line = new bl_line();
		line.x = (int) game_view.you_x;
		line.y = (int) game_view.floor;
		game_view.bl_line.add(line);
		// The death resets distance to 0 and builds new cubes, while distanceMax keeps the 12
		// reached before it.
		Play.FramesUntil(game_view, () -> game_view.attempt == 2);
		assertEquals(0, game_view.distance);
		assertFalse(game_view.cub.contains(old));
		assertEquals(12, GameView.distanceMax);
	}

	@Test
	public void menuButtonAndBackKeyReturn() {
		// GameActivity does not override onBackPressed, so the back key finishes it just as the
		// MENU button does.
		GameActivity game = Play.Game(R.id.level_2).get();
		game.menu_button.performClick();
		assertTrue(game.isFinishing());

		game = Play.Game(R.id.level_infinity).get();
		game.onBackPressed();
		assertTrue(game.isFinishing());
	}

	@Test
	public void leavingAndComingBackStartsTheLoopAgain() {
		ActivityController<GameActivity> controller = Play.Game(R.id.level_1);
		GameView game_view = controller.get().game_view;
		// Each round creates the surface by hand and finds the loop thread alive. It then pauses,
		// stops and destroys the surface and finds the thread ended; the second round shows that a
		// restart and resume start a thread again.
		for (int i = 0; i < 2; i++) {
			Play.Surface(game_view, true);
			assertTrue(game_view.gameLoopThread.isAlive());
			controller.pause().stop();
			Play.Surface(game_view, false);
			assertFalse(game_view.gameLoopThread.isAlive());
			controller.restart().resume();
		}
	}
}
