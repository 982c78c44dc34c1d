/*
 * Groups parallel x/y coordinate arrays for three element kinds, each paired with a count.
 */
package game.impossible.jumper;

class block
{
	int[] cub_x;
	int[] cub_y;
	int[] tri_x;
	int[] tri_y;
	int[] bl_line_x;
	int[] bl_line_y;
	int num_cub;
	int num_tri;
	int num_bl_line;
	int level_rotate;
	/**
	 * Counts and level_rotate start at zero; the arrays stay null until assigned.
	 */
	block()
	{
		num_cub = 0;
		num_tri = 0;
		num_bl_line = 0;
		level_rotate = 0;
	}
	
}
