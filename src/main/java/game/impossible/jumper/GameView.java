/*
 * Runs a side-scrolling jump game on a SurfaceView: a loop thread, started when the surface is
 * created and joined when it is destroyed, drives onDraw once per frame. onDraw moves the player
 * and camera forward and tracks either level percent or endless distance. It then updates sprite
 * choices, vertical motion and collisions; after a hit it only runs the particle burst, whose end
 * calls create() to restart the run. Obstacles come from a fixed table of blocks authored for a
 * 480-pixel-high screen, scaled by sH/480 and passed through the shared coord_x/coord_y buffers
 * into the cub, tri and bl_line lists. Touch input only sets toJump, which onDraw reads.
 */
package game.impossible.jumper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.PixelFormat;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.math.BigInteger;
import java.util.ArrayList;

public class GameView extends SurfaceView {

	/**
	 * Static counters shared by every GameView instance; create() does not reset them. total_jump
	 * grows in Jump(), total_attempt in create(), distanceMax in endless mode, and the two percent
	 * maxima hold the best progress per mode.
	 */
	public static int total_jump = 0;
	public static int total_attempt = 0;
	public static int distanceMax = 0;
	public static int persent_level_max = 0;
	public static int persent_practice_level_max = 0;

	/**
	 * While begin is false, onDraw neither updates nor draws anything. win is set once you_x
	 * passes finish_x and switches the status text to the win message.
	 */
	public static boolean begin = false;
	public static boolean win = false;

	/**
	 * Chooses which percent field onDraw records and whether the PRACTICE MODE line is drawn.
	 */
	public static boolean is_practice_mod = false;

	public int persent_level;
	public int persent_practice_level;

	public int attempt = 0;

	/**
	 * World x of the player. onDraw adds cam_speed to you_x and subtracts it from cam_x in the
	 * same frame, and every reset moves the pair together. The on-screen x, you_x + cam_x,
	 * therefore stays at you_x_0.
	 */
	public float you_x;
	public float you_y;
	/**
	 * Starting x. Progress percent is measured from it, and the player and particles rotate about
	 * it.
	 */
	public float you_x_0;

	/**
	 * Screen y of the ground line; a resting player has you_y = floor - size_48.
	 */
	public float floor;

	/**
	 * Percent is (you_x - you_x_0) / (finish_x - you_x_0) * 100. For example, with you_x_0 = 100
	 * and finish_x = 10100, you_x = 5100 gives 50.
	 */
	public float finish_x = 1000000;

	/**
	 * Offsets added to every world coordinate when drawing; cam_y also scrolls vertically to
	 * follow the player.
	 */
	public float cam_x;
	public float cam_y;
	/**
	 * Horizontal step per frame. create() sets it to 3*sH/480, onDraw grows it by 3% per frame up
	 * to 9*sH/480, and any hit sets it to 0. At sH = 480 it climbs from 3 to 9 in about 38 frames.
	 */
	public float cam_speed;

	/**
	 * 0 means grounded on the floor or a cube, as set by Collision(); Jump() fires only then.
	 */
	public int is_jump;
	/**
	 * In degrees: 90 at takeoff, lowered every frame by Math_you_y(), clamped at -90 and reset to
	 * 0 on landing. Its sine sets the vertical speed.
	 */
	public float dir; // Угол поворота модельки игрока, наклон носа.
	
	/**
	 * index_you selects one of the 20 frames in s_you; for_index_you counts draws between frame
	 * changes.
	 */
	public int index_you = 0;
	public int for_index_you = 0;
	
	/**
	 * Number of particles that have slowed below 1% of their start speed in the current
	 * Math_particle() pass.
	 */
	public int particle_stop;
	
	/**
	 * Counts frames survived since the last create(), not pixels.
	 */
	public int distance; //Дистанция игрока в режиме бесконечности.

	/**
	 * Live obstacles in scaled world pixels. Each entry's res picks its sprite, and Add_* appends
	 * to these lists without clearing them.
	 */
	public ArrayList<cub> cub = new ArrayList<cub>();
	public ArrayList<tri> tri = new ArrayList<tri>();
	public ArrayList<bl_line> bl_line = new ArrayList<bl_line>();
	public ArrayList<flag> flag = new ArrayList<flag>();
	public ArrayList<particle> particle = new ArrayList<particle>();

	/**
	 * Scratch buffers that Add_BLOCK fills and Add_CUB/Add_TRI/Add_BL_LINE read. A block may hold
	 * at most 1000 items of one kind; the largest table entry holds 69.
	 */
	public int[] coord_x = new int[1000];
	public int[] coord_y = new int[1000];
	
	/**
	 * Counts telling each Add_* method how many leading buffer entries to read.
	 */
	public int num_cub;
	public int num_tri;
	public int num_bl_line;

	/**
	 * Field initializers run after super(context), so getResources() is already usable here. The
	 * constructor later rescales the width to 566/854 of the screen width.
	 */
	public Bitmap s_wh_line = BitmapFactory.decodeResource(getResources(),
			R.drawable.s_wh_line);

	/**
	 * Index 0 is drawn in the central band and 1..7 further from it, as picked by Math_res().
	 * Cubes also use index 8 for a few frames after being landed on.
	 */
	public Bitmap[] s_cub = new Bitmap[9]; // Кубики.
	public Bitmap[] s_tri = new Bitmap[8]; // Треугольники.
	public Bitmap[] s_bl_line = new Bitmap[8]; // Линии.
	public Bitmap[] s_flag = new Bitmap[8]; // Флаг.
	/**
	 * Twenty animation frames cut from one horizontal strip in the constructor.
	 */
	public Bitmap[] s_you = new Bitmap[20];

	/**
	 * Display size in pixels. Layout is authored for 854x480, so x positions scale by sW/854 and
	 * sizes and heights by sH/480.
	 */
	public float sW;
	public float sH;

	// Генератор блоков.
	public int num_blocks = 10;
	/**
	 * Table index last picked by AddNewBlock().
	 */
	public int random;
	public int level;
	public float scale;
	/**
	 * Authored as 5000 at a 480-pixel height and scaled in the constructor; at sH = 720 it becomes
	 * 7500. In endless mode, crossing it swaps in a new block.
	 */
	public int distanceToUpdate = 5000;
	/**
	 * Degrees of scene rotation about the screen center, re-rolled for each new block.
	 */
	public int level_rotate;
	/**
	 * Endless mode: create() rebuilds obstacles from a random block, and onDraw counts distance
	 * instead of percent.
	 */
	public boolean isInfinity = false;
	/**
	 * Holds num_blocks block designs, filled once in the constructor and read by index in
	 * Add_BLOCK.
	 */
	public ArrayList<block> block = new ArrayList<block>();

	// Переменные для градиента подложки (заднего фона).
	public int[] colors = { Color.BLACK, Color.WHITE };
	/**
	 * Current channel values and their targets; toStringColor() moves each channel one step toward
	 * its target per frame.
	 */
	public int RR = 128, GG = 128, BB = 128, RR_to = 255, GG_to = 255,
			BB_to = 255;

	/**
	 * One 48-unit tile in pixels, used for sprite size and hit boxes. For example, sH = 720 gives
	 * 72 and sH = 1080 gives 108.
	 */
	public float size_48;
	public Paint paintText;
	public Paint paintParticle;
	/**
	 * Reused every frame; only its shader is replaced.
	 */
	Paint paintGradient = new Paint();
	/**
	 * Latch that lets the win sound play once per run; create() resets it to 0.
	 */
	public int sound_win;

	/**
	 * Held true from touch down to touch up, so holding the screen jumps again at each landing.
	 */
	public boolean toJump;

	/**
	 * Replaced in surfaceDestroyed, so a fresh thread object exists for the next surfaceCreated.
	 */
	public GameManager gameLoopThread;
	public SurfaceHolder holder;

	/**
	 * Sets up the surface callbacks, then computes sizes from the display, loads and scales every
	 * sprite, and fills the block table.
	 */
	public GameView(Context context) {
		super(context);
		gameLoopThread = new GameManager(this);
		holder = getHolder();

		// Requests a 32-bit surface so the alpha-faded particles and gradient keep full color
		// depth.
		holder.setFormat(PixelFormat.RGBA_8888);

		holder.addCallback(new SurfaceHolder.Callback() {

			@Override
			public void surfaceDestroyed(SurfaceHolder holder) {
				// join() can be interrupted, so the loop keeps waiting until the thread has really
				// finished. This keeps surfaceDestroyed from returning while the thread is still
				// running.
				boolean retry = true;
				// Clears the run flag before joining so the loop has a way to exit.
				gameLoopThread.setRunning(false);
				while (retry) {
					try {
						gameLoopThread.join();
						retry = false;
					} catch (InterruptedException e) {
					}
				}
				// A finished Thread cannot start again: the next surfaceCreated gets a new loop.
				gameLoopThread = new GameManager(GameView.this);
			}

			@Override
			public void surfaceCreated(SurfaceHolder holder) {
				// Sets the run flag before starting the thread so its loop begins in the running
				// state.
				gameLoopThread.setRunning(true);
				gameLoopThread.start();
			}

			@Override
			public void surfaceChanged(SurfaceHolder holder, int format,
					int width, int height) {
			}
		});

		// These are display metrics, not the view's size; Draw fills the background with
		// getWidth()/getHeight().
		sW = getResources().getDisplayMetrics().widthPixels;
		sH = getResources().getDisplayMetrics().heightPixels;

		size_48 = sH / 480f * 48f;

		Bitmap s_you_0 = BitmapFactory.decodeResource(getResources(),
				R.drawable.s_you);
		// Scales the strip to exactly 20 tiles by 1 tile so each frame can be cut at tile offsets.
		s_you_0 = Bitmap.createScaledBitmap(s_you_0,
				(int) (size_48 * 20f),
				(int) size_48, true);

		for (int i = 0; i < 20; i++) {
			// Frame i starts at i * size_48; with size_48 = 72, frame 3 starts at x = 216.
			s_you[i] = Bitmap.createBitmap(s_you_0, (int) (i * size_48), 0,
					(int) size_48, (int) size_48);
		}

		paintText = new Paint();
		paintText.setARGB(255, 255, 255, 255);
		// Text is 40 design units high, scaled to the screen height.
		paintText.setTextSize((int) (40f * sH / 480f));
		paintText.setTextAlign(Align.CENTER);

		// Only the width is scaled, to 566/854 of the screen width; the height stays as decoded.
		s_wh_line = Bitmap.createScaledBitmap(s_wh_line,
				(int) (566f * sW / 854f), s_wh_line.getHeight(), true);

		s_cub[0] = BitmapFactory.decodeResource(getResources(), R.drawable.s_cub_0);
		s_cub[1] = BitmapFactory.decodeResource(getResources(), R.drawable.s_cub_1);
		s_cub[2] = BitmapFactory.decodeResource(getResources(), R.drawable.s_cub_2);
		s_cub[3] = BitmapFactory.decodeResource(getResources(), R.drawable.s_cub_3);
		s_cub[4] = BitmapFactory.decodeResource(getResources(), R.drawable.s_cub_4);
		s_cub[5] = BitmapFactory.decodeResource(getResources(), R.drawable.s_cub_5);
		s_cub[6] = BitmapFactory.decodeResource(getResources(), R.drawable.s_cub_6);
		s_cub[7] = BitmapFactory.decodeResource(getResources(), R.drawable.s_cub_7);
		s_cub[8] = BitmapFactory.decodeResource(getResources(), R.drawable.s_cub_8);

		// Cubes and triangles are one square tile.
		for (int i = 0; i < 9; i++) {
			s_cub[i] = Bitmap.createScaledBitmap(s_cub[i], (int) size_48,
					(int) size_48, true);
		}

		s_tri[0] = BitmapFactory.decodeResource(getResources(),
				R.drawable.s_tri_0);
		s_tri[1] = BitmapFactory.decodeResource(getResources(),
				R.drawable.s_tri_1);
		s_tri[2] = BitmapFactory.decodeResource(getResources(),
				R.drawable.s_tri_2);
		s_tri[3] = BitmapFactory.decodeResource(getResources(),
				R.drawable.s_tri_3);
		s_tri[4] = BitmapFactory.decodeResource(getResources(),
				R.drawable.s_tri_4);
		s_tri[5] = BitmapFactory.decodeResource(getResources(),
				R.drawable.s_tri_5);
		s_tri[6] = BitmapFactory.decodeResource(getResources(),
				R.drawable.s_tri_6);
		s_tri[7] = BitmapFactory.decodeResource(getResources(),
				R.drawable.s_tri_7);

		for (int i = 0; i < 8; i++) {
			s_tri[i] = Bitmap.createScaledBitmap(s_tri[i], (int) size_48,
					(int) size_48, true);
		}

		s_bl_line[0] = BitmapFactory.decodeResource(getResources(),
				R.drawable.s_bl_line_0);
		s_bl_line[1] = BitmapFactory.decodeResource(getResources(),
				R.drawable.s_bl_line_1);
		s_bl_line[2] = BitmapFactory.decodeResource(getResources(),
				R.drawable.s_bl_line_2);
		s_bl_line[3] = BitmapFactory.decodeResource(getResources(),
				R.drawable.s_bl_line_3);
		s_bl_line[4] = BitmapFactory.decodeResource(getResources(),
				R.drawable.s_bl_line_4);
		s_bl_line[5] = BitmapFactory.decodeResource(getResources(),
				R.drawable.s_bl_line_5);
		s_bl_line[6] = BitmapFactory.decodeResource(getResources(),
				R.drawable.s_bl_line_6);
		s_bl_line[7] = BitmapFactory.decodeResource(getResources(),
				R.drawable.s_bl_line_7);

		for (int i = 0; i < 8; i++) {
			// Line sprites are one tile wide and half a tile high.
			s_bl_line[i] = Bitmap.createScaledBitmap(s_bl_line[i],
					(int) size_48, (int) (size_48 / 2f), true);
		}

		s_flag[0] = BitmapFactory.decodeResource(getResources(),
				R.drawable.s_flag_0);
		s_flag[1] = BitmapFactory.decodeResource(getResources(),
				R.drawable.s_flag_1);
		s_flag[2] = BitmapFactory.decodeResource(getResources(),
				R.drawable.s_flag_2);
		s_flag[3] = BitmapFactory.decodeResource(getResources(),
				R.drawable.s_flag_3);
		s_flag[4] = BitmapFactory.decodeResource(getResources(),
				R.drawable.s_flag_4);
		s_flag[5] = BitmapFactory.decodeResource(getResources(),
				R.drawable.s_flag_5);
		s_flag[6] = BitmapFactory.decodeResource(getResources(),
				R.drawable.s_flag_6);
		s_flag[7] = BitmapFactory.decodeResource(getResources(),
				R.drawable.s_flag_7);

		for (int i = 0; i < 8; i++) {
			// Flags are two tiles high; see their placement in Draw.
			s_flag[i] = Bitmap.createScaledBitmap(s_flag[i], (int) size_48,
					(int) (2 * size_48), true);
		}

		paintParticle = new Paint();
		// Particle strokes are 3 design units wide.
		paintParticle.setStrokeWidth((int) (3f * sH / 480f));
		
		paintParticle.setARGB(255, 255, 255, 255);

		// Converts the endless-mode swap distance into pixels for this screen.
		distanceToUpdate = (int) (distanceToUpdate * sH / 480f);

		// The table assigns into block.get(i), so the empty objects must exist before the table is
		// filled.
		for (int i = 0; i < num_blocks; i++) {
			block.add(new block());
		}

		// With the condition i < 1 and no update clause, the body runs exactly once; the manual
		// increments inside fill indices 0..9. Each num_* must match the length of its arrays,
		// because Add_BLOCK reads that many entries.
		for (int i = 0; i < 1;){

			block.get(i).num_cub = 5;
			block.get(i).num_tri = 13;
			block.get(i).num_bl_line = 0;

			block.get(i).level_rotate = 0;

			// Arrays pair by index: cub_x[k] with cub_y[k] is one cube, in design units that
			// Add_BLOCK multiplies by sH/480.
			block.get(i).cub_x = new int[] { 3936, 4272, 4464, 3984, 4032 };
			block.get(i).cub_y = new int[] { 240, 288, 240, 240, 240 };
			block.get(i).tri_x = new int[] { 864, 1392, 1728, 2064, 2544, 2712, 3120, 3168, 3648, 3936, 4464, 3984, 4032 };
			block.get(i).tri_y = new int[] { 288, 288, 288, 288, 288, 288, 288, 288, 288, 192, 192, 192, 192 };
			block.get(i).bl_line_x = new int[] {  };
			block.get(i).bl_line_y = new int[] {  };
			
			i = i + 1;

			block.get(i).num_cub = 18;
			block.get(i).num_tri = 8;
			block.get(i).num_bl_line = 7;

			block.get(i).level_rotate = 0;

			block.get(i).cub_x = new int[] { 672, 864, 864, 2208, 2208, 2976, 3024, 3072, 3120, 3168, 3216, 3264, 2928, 3984, 4200, 4416, 1152, 1152 };
			block.get(i).cub_y = new int[] { 288, 240, 192, 288, 144, 240, 240, 240, 240, 240, 240, 240, 240, 288, 288, 288, 240, 288 };
			block.get(i).tri_x = new int[] { 864, 3264, 4032, 4080, 4128, 4272, 4320, 4368 };
			block.get(i).tri_y = new int[] { 144, 192, 288, 288, 288, 288, 288, 288 };
			block.get(i).bl_line_x = new int[] { 3072, 3120, 3168, 3216, 3264, 3312, 3360 };
			block.get(i).bl_line_y = new int[] { 336, 336, 336, 336, 336, 336, 336 };
			
			i = i + 1;

			block.get(i).num_cub = 1;
			block.get(i).num_tri = 7;
			block.get(i).num_bl_line = 13;

			block.get(i).level_rotate = 0;

			block.get(i).cub_x = new int[] { 4272 };
			block.get(i).cub_y = new int[] { 288 };
			block.get(i).tri_x = new int[] { 3456, 4224, 4176, 4320, 4368, 4416, 4128 };
			block.get(i).tri_y = new int[] { 288, 288, 288, 288, 288, 288, 288 };
			block.get(i).bl_line_x = new int[] { 1056, 1104, 1248, 1728, 2016, 2736, 2928, 2976, 2448, 2400, 1488, 3504, 3552 };
			block.get(i).bl_line_y = new int[] { 336, 336, 336, 336, 336, 336, 336, 336, 336, 336, 336, 336, 336 };

			i = i + 1;

			block.get(i).num_cub = 12;
			block.get(i).num_tri = 5;
			block.get(i).num_bl_line = 28;

			block.get(i).level_rotate = 0;

			block.get(i).cub_x = new int[] { 1056, 1488, 1728, 1728, 3648, 3840, 4032, 4224, 4416, 1920, 4560, 816 };
			block.get(i).cub_y = new int[] { 288, 240, 288, 240, 288, 240, 192, 144, 96, 216, 192, 288 };
			block.get(i).tri_x = new int[] { 1488, 2496, 3024, 3072, 1920 };
			block.get(i).tri_y = new int[] { 192, 288, 288, 288, 168 };
			block.get(i).bl_line_x = new int[] { 864, 912, 960, 1008, 4656, 4608, 4560, 4512, 4464, 4416, 4368, 4320, 4272, 4224, 4176, 4128, 4080, 4032, 3984, 3936, 3888, 3840, 3792, 3744, 3696, 4704, 4752, 4800 };
			block.get(i).bl_line_y = new int[] { 336, 336, 336, 336, 336, 336, 336, 336, 336, 336,
					336, 336, 336, 336, 336, 336, 336, 336, 336, 336,
					336, 336, 336, 336, 336, 336, 336, 336 };

			i = i + 1;
			
			block.get(i).num_cub = 18;
			block.get(i).num_tri = 0;
			block.get(i).num_bl_line = 69;

			block.get(i).level_rotate = 0;

			block.get(i).cub_x = new int[] { 816, 1008, 1200, 1392, 1584, 1776, 1920, 2112, 2304, 2448, 2640, 2832, 2976, 3192, 3384, 3600, 3744, 4032 };
			block.get(i).cub_y = new int[] { 288, 240, 192, 144, 96, 48, 144, 96, 48, 144, 96, 48, 144, 144, 96, 96, 192, 288 };
			block.get(i).tri_x = new int[] {  };
			block.get(i).tri_y = new int[] {  };
			block.get(i).bl_line_x = new int[] { 3936, 3888, 3840, 3792, 3744, 3696, 3648, 3600, 3552, 3504, 3456, 3408, 864, 912, 960, 1008, 1056, 1104, 1152, 1200, 1248, 1296, 1344, 1392, 1440, 1488, 1536, 1584, 1632, 1680, 1728, 1776, 1824, 1872, 1920, 1968, 2016, 2064, 2112, 2160, 2208, 2256, 2304, 2352, 2400, 2448, 2496, 2544, 2592, 2640, 2688, 2736, 2784, 2832, 2880, 2928, 2976, 3024, 3072, 3120, 3168, 3216, 3264, 3312, 3360, 3984, 4080, 4128, 4176 };
			block.get(i).bl_line_y = new int[] { 336, 336, 336, 336, 336, 336, 336, 336, 336, 336,
					336, 336, 336, 336, 336, 336, 336, 336, 336, 336,
					336, 336, 336, 336, 336, 336, 336, 336, 336, 336,
					336, 336, 336, 336, 336, 336, 336, 336, 336, 336,
					336, 336, 336, 336, 336, 336, 336, 336, 336, 336,
					336, 336, 336, 336, 336, 336, 336, 336, 336, 336,
					336, 336, 336, 336, 336, 336, 336, 336, 336 };

			i = i + 1;

			block.get(i).num_cub = 39;
			block.get(i).num_tri = 11;
			block.get(i).num_bl_line = 54;

			block.get(i).level_rotate = 0;

			block.get(i).cub_x = new int[] { 1248, 1440, 1632, 1680, 1728, 1776, 1824, 1728, 1776, 1824, 1872, 1920, 1920, 1968, 2016, 2064, 2112, 2400, 2160, 2208, 2256, 2304, 2352, 2400, 2448, 2448, 2496, 2544, 2592, 3360, 3576, 3768, 3864, 1056, 864, 2304, 2088, 2040, 4104 };
			block.get(i).cub_y = new int[] { 192, 144, 96, 96, 96, 96, 96, 0, 0, 0, 0, 0, 192, 192, 192, 192, 192, 0, 192, 192, 192, 192, 96, 96, 96, 0, 0, 0, 192, 288, 288, 240, 288, 240, 288, 96, 96, 96, 288 };
			block.get(i).tri_x = new int[] { 1728, 1776, 1824, 1872, 1920, 2400, 2448, 2496, 2544, 2040, 2088 };
			block.get(i).tri_y = new int[] { -48, -48, -48, -48, -48, -48, -48, -48, -48, 48, 48 };
			block.get(i).bl_line_x = new int[] { 2784, 2736, 2688, 2640, 2592, 2544, 2496, 2448, 2400, 2352, 2304, 2256, 2208, 2160, 2112, 2064, 2016, 1968, 1920, 1872, 1824, 1776, 1728, 1680, 1632, 1584, 1536, 1488, 1440, 1392, 1344, 1296, 1248, 1200, 1152, 1104, 1056, 1008, 960, 3816, 3768, 3720, 3624, 3672, 3864, 3912, 3960, 4008, 4056, 912, 3528, 3480, 3456, 3408 };
			block.get(i).bl_line_y = new int[] { 336, 336, 336, 336, 336, 336, 336, 336, 336, 336,
					336, 336, 336, 336, 336, 336, 336, 336, 336, 336,
					336, 336, 336, 336, 336, 336, 336, 336, 336, 336,
					336, 336, 336, 336, 336, 336, 336, 336, 336, 336,
					336, 336, 336, 336, 336, 336, 336, 336, 336, 336,
					336, 336, 336, 336 };

			i = i + 1;

			block.get(i).num_cub = 4;
			block.get(i).num_tri = 11;
			block.get(i).num_bl_line = 9;

			block.get(i).level_rotate = 0;

			block.get(i).cub_x = new int[] { 3408, 3312, 3192, 3000 };
			block.get(i).cub_y = new int[] { 240, 240, 240, 288 };
			block.get(i).tri_x = new int[] { 864, 1344, 1728, 1968, 2304, 2592, 3312, 3696, 3648, 4128, 4368 };
			block.get(i).tri_y = new int[] { 288, 288, 288, 288, 288, 288, 192, 288, 288, 288, 288 };
			block.get(i).bl_line_x = new int[] { 3048, 3096, 3144, 3192, 3240, 3288, 3336, 3384, 3432 };
			block.get(i).bl_line_y = new int[] { 336, 336, 336, 336, 336, 336, 336, 336, 336 };

			i = i + 1;

			block.get(i).num_cub = 65;
			block.get(i).num_tri = 11;
			block.get(i).num_bl_line = 0;

			block.get(i).level_rotate = 0;

			block.get(i).cub_x = new int[] { 816, 864, 1008, 1056, 1104, 1152, 1200, 1248, 1872, 1920, 1968, 2016, 2064, 2064, 2064, 2064, 2112, 2160, 2208, 2256, 2304, 2304, 2592, 2544, 2496, 2448, 2400, 2352, 2640, 2688, 2736, 2784, 2832, 2880, 2928, 2976, 2784, 2784, 2784, 3456, 3456, 3648, 3648, 3648, 3888, 3888, 960, 912, 912, 912, 768, 720, 672, 2568, 2568, 4368, 4560, 1200, 1200, 1296, 1344, 1392, 1440, 1488, 1536 };
			block.get(i).cub_y = new int[] { 288, 288, 192, 192, 192, 192, 96, 96, 240, 240, 240, 240, 192, 240, 144, 96, 96, 96, 96, 96, 96, 288, 96, 96, 96, 96, 96, 96, 96, 96, 96, 240, 240, 240, 240, 240, 96, 144, 192, 288, 240, 240, 288, 192, 192, 240, 192, 192, 240, 288, 288, 288, 288, 240, 288, 288, 240, 192, 144, 96, 96, 96, 96, 96, 96 };
			block.get(i).tri_x = new int[] { 3888, 1872, 1920, 1968, 2016, 2832, 2880, 2928, 2976, 4560, 1440 };
			block.get(i).tri_y = new int[] { 144, 192, 192, 192, 192, 192, 192, 192, 192, 192, 48 };
			block.get(i).bl_line_x = new int[] {  };
			block.get(i).bl_line_y = new int[] {  };

			i = i + 1;

			block.get(i).num_cub = 2;
			block.get(i).num_tri = 7;
			block.get(i).num_bl_line = 15;

			block.get(i).level_rotate = -5;

			block.get(i).cub_x = new int[] { 3264, 3264 };
			block.get(i).cub_y = new int[] { 288, 240 };
			block.get(i).tri_x = new int[] { 2400, 2592, 2784, 3312, 3360, 3408, 3456 };
			block.get(i).tri_y = new int[] { 288, 288, 288, 288, 288, 288, 288 };
			block.get(i).bl_line_x = new int[] { 864, 912, 1056, 1296, 1344, 1488, 1824, 1872, 2016, 3888, 3936, 4080, 4368, 4416, 4560 };
			block.get(i).bl_line_y = new int[] { 336, 336, 336, 336, 336, 336, 336, 336, 336, 336,
					336, 336, 336, 336, 336 };

			i = i + 1;
			
			block.get(i).num_cub = 21;
			block.get(i).num_tri = 25;
			block.get(i).num_bl_line = 26;

			block.get(i).level_rotate = 0;

			block.get(i).cub_x = new int[] { 720, 912, 1104, 1296, 1488, 1680, 1872, 2064, 2256, 2448, 2592, 2736, 2880, 3096, 3240, 3432, 3648, 3792, 4008, 4224, 4416 };
			block.get(i).cub_y = new int[] { 288, 240, 192, 144, 96, 48, 0, -48, -96, -144, -48, 48, 144, 144, 240, 192, 192, 288, 288, 288, 240 };
			block.get(i).tri_x = new int[] { 3120, 3024, 2928, 2832, 2736, 2640, 2544, 2448, 2352, 2256, 2160, 2064, 1968, 1872, 1776, 1680, 1584, 1488, 1392, 1296, 1200, 1104, 1008, 912, 816 };
			block.get(i).tri_y = new int[] { 288, 288, 288, 288, 288, 288, 288, 288, 288, 288,
					288, 288, 288, 288, 288, 288, 288, 288, 288, 288,
					288, 288, 288, 288, 288 };
			block.get(i).bl_line_x = new int[] { 4608, 4560, 4512, 4464, 4416, 4368, 4320, 4272, 4176, 4128, 4080, 4224, 3936, 3888, 3840, 3792, 3984, 4032, 3744, 3696, 3648, 3600, 3552, 3504, 3456, 3408 };
			block.get(i).bl_line_y = new int[] { 336, 336, 336, 336, 336, 336, 336, 336, 336, 336,
					336, 336, 336, 336, 336, 336, 336, 336, 336, 336,
					336, 336, 336, 336, 336, 336 };
		}

	}
	
	/**
	 * Picks a random table entry, lays it out, then rolls a new scene tilt.
	 */
	public void AddNewBlock(){
			
		// Math.random() is in [0,1), so the cast gives an index from 0 to num_blocks-1.
		random = (int) (Math.random() * num_blocks);

		if (random == num_blocks) {
			random = random - 1;
		}

		Add_BLOCK(random);
		
		// The value lies in (-7.5, 7.5], and the int cast truncates toward zero to give -7..7
		// degrees. For example, a random value of 0.9 gives -13.5 + 7.5 = -6.
		level_rotate = (int) (-Math.random() * 15 + 7.5);
		
	}

	// Lays out block number index of the table at its design coordinates.
	public void Add_BLOCK(int index){
		
		// index must be in 0..num_blocks-1.
		block temp = block.get(index);
		
		//CUB.
		for (int i = 0; i < temp.num_cub; i++){
			// Scales and truncates each coordinate; at sH = 720, x 3936 becomes 5904 and y 240
			// becomes 360.
			coord_x[i] = (int) (temp.cub_x[i] * sH / 480f);
			coord_y[i] = (int) (temp.cub_y[i] * sH / 480f);
		}
		// The same buffers are reused for each kind, so each Add_* call must run before the
		// buffers are refilled for the next kind. Callers clear the lists first, because Add_*
		// only appends.
		num_cub = temp.num_cub;
		Add_CUB();
		
		//TRI.
		for (int i = 0; i < temp.num_tri; i++){
			coord_x[i] = (int) (temp.tri_x[i] * sH / 480f);
			coord_y[i] = (int) (temp.tri_y[i] * sH / 480f);
		}
		num_tri = temp.num_tri;
		Add_TRI();
	
		//BL_LINE.
		for (int i = 0; i < temp.num_bl_line; i++){
			coord_x[i] = (int) (temp.bl_line_x[i] * sH / 480f);
			coord_y[i] = (int) (temp.bl_line_y[i] * sH / 480f);
		}
		num_bl_line = temp.num_bl_line;
		Add_BL_LINE();
		
	}

	/**
	 * Resets a run. In endless mode it swaps in fresh obstacles; it then bumps the attempt
	 * counters, clears particles, resets speed, camera and player, and finally restores the last
	 * checkpoint if one exists. Math_particle() calls it when the death burst fades.
	 */
	public void create() {
		
		if (isInfinity == true){
			
			// Cleared first because the Add_* methods append.
			cub.clear();
			tri.clear();
			bl_line.clear();
			
			distance = 0;
			
			AddNewBlock();

		}
		
		
		sound_win = 0;

		scale = 1;

		attempt = attempt + 1;
		total_attempt = total_attempt + 1;

		// An empty particle list is what lets onDraw resume normal updates on the next frame.
		particle.clear(); //Очищаем массив с частицами.

		cam_speed = 3f * sH / 480f;

		you_x = you_x_0;
		// Places the player standing on the floor.
		you_y = (int)(floor - size_48);

		cam_x = 0;
		cam_y = 0;

		// Starts falling steeply: sin(-90°) = -1, so Math_you_y() lowers the player by
		// 1.6*cam_speed per frame until Collision() grounds them.
		dir = -90f;

		is_jump = 1;

		if (flag.size() > 0) { // Если есть флаги, продолжаем с последнего.
			flag i = flag.get(flag.size() - 1); // i - последний flag из
												// массива.

			cam_x = i.f_cam_x;
			// cam_x and you_x were saved together, so their sum, the player's on-screen x, is
			// kept.
			cam_y = i.f_cam_y;

			dir = i.f_dir;

			is_jump = i.f_is_jump;

			you_x = i.f_you_x;
			you_y = i.f_you_y;

		}

	}

	/**
	 * Appends one cube per buffer entry. Its res keeps the class default until Math_res() runs.
	 */
	public void Add_CUB() {
		// Добавление нового кубика.
		for (int i = 0; i < num_cub; i++) {
			cub temp = new cub();
			temp.x = coord_x[i];
			temp.y = coord_y[i];

			cub.add(temp);
		}
	}

	public void Add_TRI() {
		// Добавление нового треугольника.
		for (int i = 0; i < num_tri; i++) {
			tri temp = new tri();
			temp.x = coord_x[i];
			temp.y = coord_y[i];

			tri.add(temp);
		}
	}

	public void Add_BL_LINE() {
		// Добавление новых линий.
		for (int i = 0; i < num_bl_line; i++) {
			bl_line temp = new bl_line();
			temp.x = coord_x[i];
			temp.y = coord_y[i];

			bl_line.add(temp);
		}
	}

	/**
	 * Snapshots the player and camera as a checkpoint. create() resumes from the newest one, and
	 * Draw shows every flag at its saved player position.
	 */
	public void Flag() {
		// Сохраняем текущее состояние игрока и камеры.
		flag temp = new flag();

		temp.f_cam_x = cam_x;
		temp.f_cam_y = cam_y;

		temp.f_dir = dir;

		temp.f_is_jump = is_jump;

		temp.f_you_x = you_x;
		temp.f_you_y = you_y;

		flag.add(temp);

	}

	/**
	 * Spawns the 12-particle burst only when none exist. The sound plays on every call, so several
	 * hits in one Collision() pass play it several times.
	 */
	public void Add_PARTICLE(){
		
		if (particle.size() == 0){ //Частицы ограничены 12-ю штуками!
		
		// Directions are i*30 plus 0..20 degrees, spreading the 12 particles around the full
		// circle; for example, i = 5 gives 150..170.
		for (int i = 0; i < 12; i++){
		
			particle temp = new particle();
			
		temp.x = (int) (you_x + size_48 / 2f);
		temp.y = (int) (you_y + size_48 / 2f);
		
		// 10..20 design units per frame at start; at sH = 480 with a random value of 0.5 this is
		// 15. speed_0 keeps the start value for fade ratios.
		temp.speed = (int) ((Math.random() * 10 + 10) * sH / 480);
		temp.speed_0 = temp.speed;
		
		temp.dir = (int) (Math.random() * 20 + i * 30);
		
		particle.add(temp);
		
		}
		
		}
		
		Sound.Play(getContext(), R.raw.bum);
		
	}
	
	/**
	 * Writes the current color into colors[1], then steps each channel by 1 toward its target. A
	 * channel that reaches its target gets a new one in 96..254 in the same call.
	 */
	public void toStringColor() {

		String result_r, result_g, result_b;

		// toHexString does not pad, but every channel starts at 128 and only moves between values
		// of at least 96, so each is two hex digits. For example, 128, 200, 255 gives "#80c8ff".
		result_r = Integer.toHexString(RR);
		result_g = Integer.toHexString(GG);
		result_b = Integer.toHexString(BB);

		colors[1] = getBackgoundColorAsInt("#" + result_r + result_g + result_b);

		if (RR < RR_to) {
			RR = RR + 1;
		}
		if (RR > RR_to) {
			RR = RR - 1;
		}
		if (RR == RR_to) {
			RR_to = (int) (Math.random() * (255 - 96) + 96);
		}

		if (GG < GG_to) {
			GG = GG + 1;
		}
		if (GG > GG_to) {
			GG = GG - 1;
		}
		if (GG == GG_to) {
			GG_to = (int) (Math.random() * (255 - 96) + 96);
		}

		if (BB < BB_to) {
			BB = BB + 1;
		}
		if (BB > BB_to) {
			BB = BB - 1;
		}
		if (BB == BB_to) {
			BB_to = (int) (Math.random() * (255 - 96) + 96);
		}

	}

	//read as getHashColorAsInt
	public int getBackgoundColorAsInt(String bgcolor) {
		int color = 0;
		// Replacing "#" with "FF" adds opaque alpha, as in FF80c8ff. That value exceeds int range,
		// and intValue() keeps the low 32 bits, which is the signed ARGB int Android expects.
		try {
			// takes 0xAARRGGBB
			color = new BigInteger(bgcolor.replace("#", "FF"), 16).intValue();
		} catch (Exception e) {
			// If parsing fails, fall back to light gray.
			color = new BigInteger("FFCCCCCC", 16).intValue();
		}
		return color;
	}

	/**
	 * Paints in layers: background gradient, then the tilted world (player or particles, ground
	 * line, obstacles, flags), then untilted status text.
	 */
	protected void Draw(Canvas canvas) {
		
		toStringColor();
		
		// A new shader is built each frame because colors[1] changes every frame.
		Shader shader = new LinearGradient(0, 0, 0, sH, colors, null,
				Shader.TileMode.REPEAT);

		paintGradient.setShader(shader);

		canvas.drawRect(0, 0, getWidth(), getHeight(), paintGradient);

		canvas.save();

		// Tilts everything until the matching restore about the screen center.
		canvas.rotate(level_rotate, (int) (sW / 2.0f), (int) (sH / 2.0f));

		if (isInfinity == false){
	
			// Past 95% of the level, this trims speed by 3% per frame, but not below the starting
			// speed. Combined with onDraw's 3% growth, the net factor per frame is 1.03 × 0.97 =
			// 0.9991.
			if ((you_x - you_x_0) / (finish_x - you_x_0) * 100f > 95 && cam_speed > 3f * sH / 480) {
				cam_speed = (float) (0.97 * cam_speed);
			}
			
		}
		
		if (particle.size() == 0){//Если нет активных частиц - рисуем игрока как обычно!
			
		canvas.save();
		
		// Rotates by -dir about the player's center. you_x_0 is used because the player's screen x
		// equals you_x_0; cam_y is added so the pivot follows vertical scrolling.
		canvas.rotate(-(int) dir, (int) you_x_0 + size_48 / 2f, (int) you_y + size_48 / 2f + cam_y);
		canvas.drawBitmap(s_you[index_you], (int)(you_x + cam_x), (int)(you_y + cam_y), null);
		
		//s_you - у нас 20 кадров анимации. 0-19. Смена индекса происходит раз в 10 кадров.
		
		if (for_index_you == 10){
			for_index_you = 0;
			
			// Wraps from frame 19 back to frame 0.
			if (index_you < 19){
				index_you = index_you + 1;
			}else{
				index_you = 0;
			}
			
		}
		
		for_index_you = for_index_you + 1;
		
		canvas.restore();	
		
		}else{//Иначе рисуем линии.
			
			for (particle i : particle) {
				
				canvas.save();

				// Each particle is drawn as a horizontal dash, and Math_particle() moves it only
				// along x. This rotation by its dir turns that into motion outward from the
				// player.
				canvas.rotate((int)i.dir, (int) you_x_0 + size_48 / 2f, (int) you_y + size_48 / 2f + cam_y);
				
				// Alpha depends on the ratio of current to starting speed. A ratio of 1 gives 76,
				// 0.5 gives 204 and 0.2 gives 51, so each dash brightens as it slows, then fades
				// out.
				if (i.speed / i.speed_0 >= 0.3){
					paintParticle.setAlpha((int)(255 - ((i.speed / i.speed_0) - 0.3 ) * 255 ));
				}
				
				if (i.speed / i.speed_0 < 0.3){
					paintParticle.setAlpha((int)(255 * (i.speed / i.speed_0)));
				}
				
				canvas.drawLine(i.x + cam_x, i.y + cam_y,
								i.x + size_48 / 3f + cam_x, i.y + cam_y, 
								paintParticle);
				
				canvas.restore();
			}
			
		}

		// Ground strip starts at 144/854 of the width and is centered vertically on the scrolled
		// floor line.
		canvas.drawBitmap(s_wh_line, 144f * sW / 854f, floor + cam_y
				- s_wh_line.getHeight() / 2, null);

		// CUB.
		for (cub i : cub) {
			// Draws only items whose screen x lies between 48/854 and 710/854 of the width, which
			// at sW = 854 is 48..710.
			if (i.x + cam_x > 48f * sW / 854f && i.x + cam_x < 710f * sW / 854f) {
				canvas.drawBitmap(s_cub[i.res], i.x + cam_x, i.y + cam_y, null);
			}
		}

		// TRI.
		for (tri i : tri) {
			if (i.x + cam_x > 48f * sW / 854f && i.x + cam_x < 710f * sW / 854f) {
				canvas.drawBitmap(s_tri[i.res], i.x + cam_x, i.y + cam_y, null);
			}
		}

		// BL_LINE.
		for (bl_line i : bl_line) {
			if (i.x + cam_x > 48f * sW / 854f && i.x + cam_x < 710f * sW / 854f) {
				canvas.drawBitmap(s_bl_line[i.res], i.x + cam_x, (i.y + cam_y)
						- 1, null);
			}
		}

		// FLAG.
		for (flag i : flag) {
			if (i.f_you_x + cam_x > 48f * sW / 854f && i.f_you_x + cam_x < 710f * sW / 854f) {
				// Drawn one tile above the saved player top, so the two-tile flag ends at the
				// player's bottom edge.
				canvas.drawBitmap(s_flag[i.res], i.f_you_x + cam_x,
						(i.f_you_y - size_48 + cam_y), null);
			}
		}

		// Undoes the level tilt so the text below is drawn level.
		canvas.restore();

		if (win == false) {

			if (isInfinity == false) {
				if (is_practice_mod == true) {
					canvas.drawText("PRACTICE MODE", sW / 2f, 40f * sH / 480f,
							paintText);
				}
				canvas.drawText("ATTEMPT " + Integer.toString(attempt), sW / 2f,
						80f * sH / 480f, paintText);
			} else {
				canvas.drawText("DISTANCE:  " + Integer.toString(distance), sW / 2f,
						60f * sH / 480f, paintText);
			}

		}

		if (win == true) {

			canvas.drawText("YOU WIN!!!", sW / 2f, sH / 2f - size_48 * 2, paintText);

			// These calls change paintText for later frames too: from the second win frame on, the
			// title is drawn at 2*size_48, not the constructor's 40 units.
			paintText.setTextSize(size_48);

			canvas.drawText("PRESS MENU BUTTON...", sW / 2f, sH / 2f, paintText);

			paintText.setTextSize(size_48 * 2);

		}

	}
	
	/**
	 * Tests the player against the floor, then cubes (land or die), lines and triangles (die). A
	 * hit stops the camera and starts the burst. Positions are compared in world x, with cam_x
	 * left out.
	 */
	public void Collision(){
		
		// Snaps the player onto the floor and marks them grounded, which re-enables Jump().
		if (you_y + size_48 >= floor) {
			you_y = (int)(floor - size_48);
			dir = 0;
			is_jump = 0;
		}
		
		for (cub i : cub) {
			// Inclusive horizontal overlap, with the cube's top above the player's bottom.
			if (i.x <= you_x + size_48 && i.x + size_48 >= you_x
					&& i.y < you_y + size_48) {
				// A cube top in the lower half of the player counts as a landing. The player is
				// snapped one pixel into the cube, so with size_48 = 48 and a cube at y = 240,
				// you_y becomes 193. The cube shows sprite 8 for 5 Math_res() passes, and continue
				// skips the side-hit test.
				if (i.y >= you_y + size_48 / 2f) {
					you_y = (int) (i.y - (size_48 - 1));
					dir = 0;
					is_jump = 0;
					
					i.res = 8;
					i.res_8 = 5;
					
					continue;
				}
				// Otherwise the cube overlaps the player's side or top, which counts as a crash.
				if (i.y + size_48 > you_y) {

					cam_speed = 0;
					
					Add_PARTICLE();

				}
			}
		}

		for (bl_line i : bl_line) {
			// Uses a 5/6-tile hit box and triggers once the player's bottom reaches the line's y.
			if (i.x <= you_x + size_48 * 5f / 6f
					&& i.x + 5f * size_48 / 6f >= you_x
					&& you_y + size_48 >= i.y) {
				
			    Add_PARTICLE();
				
				cam_speed = 0;
			}
		}

		for (tri i : tri) {
			// The last term adds a slanted edge: the player's right edge must pass i.x + (i.y -
			// you_y)/2. With size 48, i.x = 1000, i.y = 300 and you_y = 260, the player crashes
			// only once you_x + 48 > 1020.
			if (i.x < you_x + size_48 && i.x + size_48 / 2f > you_x
					&& you_y + size_48 * 0.8 > i.y && i.y + size_48 * 0.8 > you_y
					&& i.x + (i.y - you_y) / 2f - you_x - size_48 < 0) {

				cam_speed = 0;
				
				Add_PARTICLE();
			}
		}
		
	}
	
	/**
	 * Picks each item's sprite from its screen x. Items between 192 and 486 of 854 get 0. Further
	 * left the index rises every 20 units to 7 below 72; further right it rises every 32 units to
	 * 7 above 678. Later tests override earlier ones, so at x = 120 the last true test gives 4.
	 */
	public void Math_res(){
		
		for (cub i : cub) {

			if (i.x + cam_x >= sW * 192f / 854f
					&& i.x + cam_x <= 486f * sW / 854f) {
				i.res = 0;
			} else {

				if (i.x + cam_x < 192f * sW / 854f) {
					i.res = 1;
				}

				if (i.x + cam_x < 172f * sW / 854f) {
					i.res = 2;
				}

				if (i.x + cam_x < 152f * sW / 854f) {
					i.res = 3;
				}

				if (i.x + cam_x < 132f * sW / 854f) {
					i.res = 4;
				}

				if (i.x + cam_x < 112f * sW / 854f) {
					i.res = 5;
				}

				if (i.x + cam_x < 92f * sW / 854f) {
					i.res = 6;
				}

				if (i.x + cam_x < 72f * sW / 854f) {
					i.res = 7;
				}

				if (i.x + cam_x > 486f * sW / 854f) {
					i.res = 1;
				}

				if (i.x + cam_x > 518f * sW / 854f) {
					i.res = 2;
				}

				if (i.x + cam_x > 550f * sW / 854f) {
					i.res = 3;
				}

				if (i.x + cam_x > 582f * sW / 854f) {
					i.res = 4;
				}

				if (i.x + cam_x > 614f * sW / 854f) {
					i.res = 5;
				}

				if (i.x + cam_x > 646f * sW / 854f) {
					i.res = 6;
				}

				if (i.x + cam_x > 678f * sW / 854f) {
					i.res = 7;
				}

			}
			
			// After a landing, this overrides the band choice with sprite 8 while the countdown
			// lasts.
			if (i.res_8 != 0) {
					i.res = 8;
					i.res_8 = i.res_8 - 1;
			}
			
		}

		// Same bands for triangles, without the landing override.
		for (tri i : tri) {

			if (i.x + cam_x >= 192f * sW / 854f
					&& i.x + cam_x <= 486f * sW / 854f) {
				i.res = 0;
			} else {

				if (i.x + cam_x < 192f * sW / 854f) {
					i.res = 1;
				}

				if (i.x + cam_x < 172f * sW / 854f) {
					i.res = 2;
				}

				if (i.x + cam_x < 152f * sW / 854f) {
					i.res = 3;
				}

				if (i.x + cam_x < 132f * sW / 854f) {
					i.res = 4;
				}

				if (i.x + cam_x < 112f * sW / 854f) {
					i.res = 5;
				}

				if (i.x + cam_x < 92f * sW / 854f) {
					i.res = 6;
				}

				if (i.x + cam_x < 72f * sW / 854f) {
					i.res = 7;
				}

				if (i.x + cam_x > 486f * sW / 854f) {
					i.res = 1;
				}

				if (i.x + cam_x > 518f * sW / 854f) {
					i.res = 2;
				}

				if (i.x + cam_x > 550f * sW / 854f) {
					i.res = 3;
				}

				if (i.x + cam_x > 582f * sW / 854f) {
					i.res = 4;
				}

				if (i.x + cam_x > 614f * sW / 854f) {
					i.res = 5;
				}

				if (i.x + cam_x > 646f * sW / 854f) {
					i.res = 6;
				}

				if (i.x + cam_x > 678f * sW / 854f) {
					i.res = 7;
				}

			}

		}

		// Same bands for lines.
		for (bl_line i : bl_line) {

			if (i.x + cam_x >= 192f * sW / 854f
					&& i.x + cam_x <= 486f * sW / 854f) {
				i.res = 0;
			} else {

				if (i.x + cam_x < 192f * sW / 854f) {
					i.res = 1;
				}

				if (i.x + cam_x < 172f * sW / 854f) {
					i.res = 2;
				}

				if (i.x + cam_x < 152f * sW / 854f) {
					i.res = 3;
				}

				if (i.x + cam_x < 132f * sW / 854f) {
					i.res = 4;
				}

				if (i.x + cam_x < 112f * sW / 854f) {
					i.res = 5;
				}

				if (i.x + cam_x < 92f * sW / 854f) {
					i.res = 6;
				}

				if (i.x + cam_x < 72f * sW / 854f) {
					i.res = 7;
				}

				if (i.x + cam_x > 486f * sW / 854f) {
					i.res = 1;
				}

				if (i.x + cam_x > 518f * sW / 854f) {
					i.res = 2;
				}

				if (i.x + cam_x > 550f * sW / 854f) {
					i.res = 3;
				}

				if (i.x + cam_x > 582f * sW / 854f) {
					i.res = 4;
				}

				if (i.x + cam_x > 614f * sW / 854f) {
					i.res = 5;
				}

				if (i.x + cam_x > 646f * sW / 854f) {
					i.res = 6;
				}

				if (i.x + cam_x > 678f * sW / 854f) {
					i.res = 7;
				}

			}

		}

		// Flags use their saved player x as position.
		for (flag i : flag) {

			if (i.f_you_x + cam_x >= 192f * sW / 854f
					&& i.f_you_x + cam_x <= 486f * sW / 854f) {
				i.res = 0;
			} else {

				if (i.f_you_x + cam_x < 192f * sW / 854f) {
					i.res = 1;
				}

				if (i.f_you_x + cam_x < 172f * sW / 854f) {
					i.res = 2;
				}

				if (i.f_you_x + cam_x < 152f * sW / 854f) {
					i.res = 3;
				}

				if (i.f_you_x + cam_x < 132f * sW / 854f) {
					i.res = 4;
				}

				if (i.f_you_x + cam_x < 112f * sW / 854f) {
					i.res = 5;
				}

				if (i.f_you_x + cam_x < 92f * sW / 854f) {
					i.res = 6;
				}

				if (i.f_you_x + cam_x < 72f * sW / 854f) {
					i.res = 7;
				}

				if (i.f_you_x + cam_x > 486f * sW / 854f) {
					i.res = 1;
				}

				if (i.f_you_x + cam_x > 518f * sW / 854f) {
					i.res = 2;
				}

				if (i.f_you_x + cam_x > 550f * sW / 854f) {
					i.res = 3;
				}

				if (i.f_you_x + cam_x > 582f * sW / 854f) {
					i.res = 4;
				}

				if (i.f_you_x + cam_x > 614f * sW / 854f) {
					i.res = 5;
				}

				if (i.f_you_x + cam_x > 646f * sW / 854f) {
					i.res = 6;
				}

				if (i.f_you_x + cam_x > 678f * sW / 854f) {
					i.res = 7;
				}

			}

		}
		
	}
	
	/**
	 * Lowers you_y by 1.6*cam_speed*sin(dir), so a positive dir moves up. dir then drops by
	 * cam_speed*480/sH when |dir| > 60, or 7/9 of that otherwise. At sH = 480 and speed 9, a jump
	 * rises 14.4 pixels in its first frame and dir goes from 90 to 81.
	 */
	public void Math_you_y() {
		// Вертикальное движение игрока по текущему углу наклона.
		if (dir < -90) {
			dir = -90;
		}
		if (dir >= -90) {
			you_y = you_y - (float) (1.6 * cam_speed
					* Math.sin(dir * 3.14 / 180));

			if (Math.abs(dir) > 60) {
				dir = dir - (cam_speed * 9 / 9) / sH * 480;
			} else {
				dir = dir - (cam_speed * 7 / 9) / sH * 480;
			}

		}
	}

	/**
	 * dir == 0 and is_jump == 0 hold only right after Collision() grounded the player on the
	 * previous frame.
	 */
	public void Jump() {
		// This is jump (:-
		if ((dir == 0 && is_jump == 0)) {
			dir = 90;
			total_jump = total_jump + 1;
			is_jump = 1;
		}
	}

	/**
	 * Slows each particle by 10% per frame and moves it along x. Once every particle is below 1%
	 * of its start speed, after 44 frames since 0.9^44 ≈ 0.0097, create() restarts the run.
	 */
	public void Math_particle(){
		
		particle_stop = 0;
		
		for (particle i : particle) {
			 i.speed = (float) (i.speed * 0.9);
			 
			 i.x = (int)(i.x + i.speed);
			 
			 if (i.speed / i.speed_0 < 0.01){
				 particle_stop = particle_stop + 1;
			 }
			
		}
		
		if (particle_stop == particle.size()){
			create();
		}
		
	}
	
	/**
	 * One frame: progress or distance, movement, vertical camera, jump input, then either normal
	 * updates or the particle burst, and finally drawing.
	 */
	@Override
	public void onDraw(Canvas canvas) {

		if (begin == true) {
			
				if (isInfinity == false){
			
				// The percent is truncated, so it reads 100 for ratios in [1.0, 1.01). The sound
				// latch keeps the win sound from repeating.
				int proc = (int) ((you_x - you_x_0) / (finish_x - you_x_0) * 100f);
	
				if (sound_win == 0 && proc == 100) {
					Sound_win.Play(getContext(), R.raw.win_sound);
					sound_win = 1;
				}
	
				if (you_x > finish_x) {
					win = true;
					proc = 100;
				}
	
				if (is_practice_mod == false) {
					persent_level = proc;
					// Using >= keeps the best percent reached in this mode.
					if (persent_level >= persent_level_max) {
						persent_level_max = persent_level;
					}
				}
	
				if (is_practice_mod == true) {
					persent_practice_level = proc;
					if (persent_practice_level >= persent_practice_level_max) {
						persent_practice_level_max = persent_practice_level;
					}
				}
				
			}else{
					
					// Distance only grows while alive.
					if (particle.size() == 0){
						distance = distance + 1;
						
						if (distanceMax < distance){
							distanceMax = distance;
						}
						
					}
					
					// Rewinds you_x and cam_x together, keeping the player's screen x, and swaps
					// in a new random block.
					if (you_x - you_x_0 >= distanceToUpdate){
						you_x = you_x_0;
						cam_x = 0;
						
						cub.clear();
						tri.clear();
						bl_line.clear();
						
						AddNewBlock();
					}
					
			}
			
			you_x = you_x + cam_speed;
			cam_x = cam_x - cam_speed;
	
			// Growth is capped at 9*sH/480 per frame.
			if (cam_speed < sH * 9f / 480) {
				cam_speed = (float) (cam_speed * 1.03);
			}
	
			if (cam_speed > sH * 9f / 480) {
				cam_speed = sH * 9f / 480;
			}
	
			// Compares the player's screen position with the floor line. Within 1.25 tiles of the
			// floor the camera scrolls one way by 9 units; more than 4.25 tiles up it scrolls back
			// by 3 units. This keeps the player inside that band.
			if ((floor - you_y) - cam_y - 1.25 * size_48 < 0) {
				cam_y = cam_y - (sH * 9f / 480);
			}
			if (floor - you_y - size_48 / 2f - cam_y > 4.25 * size_48) {
				cam_y = cam_y + (3f * sH / 480);
			}
	
			// Runs before Math_you_y() and Collision(), so it sees the grounded state from the
			// previous frame's Collision().
			if (toJump) {
				Jump();
			}
	
			if (particle.size() == 0){ //После смерти обновляются только частицы.
			
			// Collision() runs after the move so that any snap corrects this frame's position
			// before it is drawn.
			Math_res();
	
			Math_you_y();
			
			Collision();

			}else{
				
				Math_particle();
				
			}
			
			// Drawing runs every frame, including during the burst.
			Draw(canvas);
			
		}
		
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// getAction() includes pointer bits in multi-touch, so only the first finger's down and up
		// match these cases.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			
			toJump = true;
			
			break;
		case MotionEvent.ACTION_UP:
			
			toJump = false;
			
			break;
		}

		// Returning true keeps the gesture's later events, including ACTION_UP, coming to this
		// view.
		return true;
	}
	
}
