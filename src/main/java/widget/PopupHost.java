/*
 * Builds the popup in code: a message and two buttons that both use this view as their click
 * listener. onClick first detaches the popup from its parent and then forwards only a yes press to
 * confirmedListener, so that callback runs with the popup already gone.
 */
package widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import nu.galrovia.real.R;

/**
 * Asks whether to watch an ad for a hint. Either button closes it; yes also goes to the confirmed
 * listener.
 */
public class PopupHost extends LinearLayout implements View.OnClickListener {

    /**
     * Marks a listener bound to a popup.
     */
    public interface PopupListener {
    }

    public final Button confirmButton;
    public View.OnClickListener confirmedListener;

    public PopupHost(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // The background is translucent black, and setClickable makes the panel consume touches so
        // they do not reach the views beneath it.
        setBackgroundColor(0xCC000000);
        setClickable(true);
        addView(message(context, R.string.hint_question));
        confirmButton = new Button(context);
        confirmButton.setText(R.string.yes);
        confirmButton.setOnClickListener(this);
        addView(confirmButton);
        Button cancelButton = new Button(context);
        cancelButton.setText(R.string.no);
        cancelButton.setOnClickListener(this);
        addView(cancelButton);
    }

    /**
     * A centred white message, as the popups and overlays show it.
     */
    public static TextView message(Context context, int text) {
        TextView message = new TextView(context);
        message.setText(text);
        message.setTextColor(Color.WHITE);
        // The size is in scaled pixels, the TextView default unit.
        message.setTextSize(22);
        message.setGravity(Gravity.CENTER);
        return message;
    }

    public void setOnViewConfirmedListener(View.OnClickListener listener) {
        confirmedListener = listener;
    }

    @Override
    public void onClick(View view) {
        ((ViewGroup) getParent()).removeView(this);
        // With a null confirmedListener, yes only closes the popup, the same as no.
        if (view == confirmButton && confirmedListener != null) confirmedListener.onClick(view);
    }
}
