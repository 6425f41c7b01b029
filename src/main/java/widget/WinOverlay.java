/*
 * A tinted layout with one centred message; the whole overlay is its own click listener, so any
 * tap removes it from its parent.
 */
package widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import nu.galrovia.real.R;

/**
 * Congratulates the player once every level is passed; a tap closes it.
 */
public class WinOverlay extends RelativeLayout implements View.OnClickListener {

    public WinOverlay(Context context) {
        super(context);
        setBackgroundColor(0xDD1B3A5C);
        setGravity(Gravity.CENTER);
        // Setting a click listener also makes the view clickable, so touches stop here.
        setOnClickListener(this);
        addView(PopupHost.message(context, R.string.win_message));
    }

    @Override
    public void onClick(View view) {
        ((ViewGroup) getParent()).removeView(this);
    }
}
