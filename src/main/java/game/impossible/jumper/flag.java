/*
 * Records camera and f_you coordinates, a direction, f_is_jump state and res as plain fields.
 */
package game.impossible.jumper;

class flag
{
	float f_cam_x, f_cam_y;
	float f_you_x, f_you_y;
	float f_dir;
	int f_is_jump;
	int res;
	flag()
	{
		res = 0;
	}
}
