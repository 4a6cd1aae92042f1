// Small stand-in for SeekBarCompat (app.minimize.com.seek_bar_compat), written from its callers.
package app.minimize.com.seek_bar_compat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/** A plain SeekBar; callers use only SeekBar's own members. */
public class SeekBarCompat extends SeekBar {

    public SeekBarCompat(Context context) {
        super(context);
    }

    public SeekBarCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SeekBarCompat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
