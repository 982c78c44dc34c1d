/*
 * Shows a progress bar drawn in the view's background. setValue scales a value against mMaxValue
 * into the 0 to 10000 level range of the clip layer, so the clip shows that share of the bar.
 */
package game.impossible.jumper;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class AdvancedProgressBar extends TextView {

	private int mMaxValue = 100;

	public AdvancedProgressBar(Context context) {
		super(context);
	}

	public AdvancedProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AdvancedProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public void setMaxValue(int maxValue) {
		mMaxValue = maxValue;
	}
	
	public synchronized void setValue(int value) {
		// The background must be a LayerDrawable whose second layer is a ClipDrawable, or these
		// casts throw ClassCastException.
		LayerDrawable backLayerDrawable = (LayerDrawable) getBackground();
		ClipDrawable barValue = (ClipDrawable) backLayerDrawable.getDrawable(1);
		// With the default maximum of 100, a value of 42 gives 42 * 10000 / 100 = 4200, showing 42
		// % of the bar.
		int newClipLevel = value * 10000 / mMaxValue;
		barValue.setLevel(newClipLevel);
		drawableStateChanged();
	}

}
