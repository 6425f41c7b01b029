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
        setBackgroundColor(0xCC000000);
        setClickable(true);
        TextView question = new TextView(context);
        question.setText(R.string.hint_question);
        question.setTextColor(Color.WHITE);
        question.setTextSize(22);
        question.setGravity(Gravity.CENTER);
        addView(question);
        confirmButton = new Button(context);
        confirmButton.setText(R.string.yes);
        confirmButton.setOnClickListener(this);
        addView(confirmButton);
        Button cancelButton = new Button(context);
        cancelButton.setText(R.string.no);
        cancelButton.setOnClickListener(this);
        addView(cancelButton);
    }

    public void setOnViewConfirmedListener(View.OnClickListener listener) {
        confirmedListener = listener;
    }

    @Override
    public void onClick(View view) {
        ((ViewGroup) getParent()).removeView(this);
        if (view == confirmButton && confirmedListener != null) confirmedListener.onClick(view);
    }
}
