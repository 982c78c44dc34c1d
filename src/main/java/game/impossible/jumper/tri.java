/*
 * Plain holder for an integer x, y position and a res value that starts at zero.
 */
package game.impossible.jumper;

class tri
{
	int x;
	int y;
	int res;
	tri() {
		res = 0;
	}
}
