/*
 * Holds an integer position with float dir, speed and speed_0; with no constructor, all fields
 * start at zero.
 */
package game.impossible.jumper;

class particle
{
	int x, y;
	float dir; 
	float speed;
	float speed_0;
}
