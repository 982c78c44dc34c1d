/*
 * Plain holder for an integer x, y position and a res value that starts at zero.
 */
package game.impossible.jumper;

class bl_line
{
	int x;
	int y;
	int res;
	bl_line()
	{
		res = 0;
	}
}
