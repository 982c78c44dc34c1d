/*
 * Holds an integer position plus the res and res_8 values.
 */
package game.impossible.jumper;

class cub
{
	int x;
	int y;
	int res;
	int res_8;
	
	
	/**
	 * Only res is set explicitly; res_8 keeps Java's default of zero.
	 */
	cub()
	{
		res = 0;
	}
}
