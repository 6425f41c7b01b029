/*
 * Builds the prompt in code, with one button handled by this view. A click saves the choice in the
 * private rateus preferences and sets dismissed. It then tries two store addresses in turn and
 * stops at the first one an activity accepts. If neither opens, nothing more happens and the flag
 * stays set.
 */
package widget;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import nu.galrovia.real.R;

/**
 * Asks for a rating. It keeps to its content's height, so a touch below it falls outside it. Rating
 * sets the "rateus" flag, so it is not asked again, and marks it dismissed.
 */
public class RateUsView extends LinearLayout implements View.OnClickListener {
    public boolean dismissed;

    public RateUsView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xEE1B3A5C);
        setClickable(true);
        addView(PopupHost.message(context, R.string.rate_us_message));
        Button rateButton = new Button(context);
        rateButton.setText(R.string.rate_us);
        rateButton.setOnClickListener(this);
        addView(rateButton);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // The height is forced to wrap content whatever the caller passes, and the passed params
        // object is changed in place.
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        super.setLayoutParams(params);
    }

    @Override
    public void onClick(View view) {
        Context context = getContext();
        context.getSharedPreferences("rateus", Context.MODE_PRIVATE).edit().putBoolean("rateus", true).apply();
        dismissed = true;
        for (String store : new String[] {"market://details?id=", "http://play.google.com/store/apps/details?id="}) {
            try {
                // ActivityNotFoundException means no app handles this address, so the loop moves
                // on to the next one.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(store + context.getPackageName())));
                return;
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }
}
