/*
 * Handles the hint button by playing a click sound, clearing the onRewarded preference and logging
 * the tap. If a rewarded ad is loaded, it offers a popup; if not, it briefly shows a notice. The
 * popup is a PopupHost that fills the container and sends its confirm callback to
 * HintConfirmListener. The notice is a text view added to the game's root layout and kept in
 * game.spareText, a field this listener shares with the game.
 */
package app.game;

import android.graphics.Color;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.log.ErrorLogger;
import widget.PopupHost;
import app.ui.SoundType;
import nu.galrovia.real.R;

public final class HintClickListener implements View.OnClickListener
{
    public final ViewGroup container;
    public final PictureGameFragment game;

    public HintClickListener(final PictureGameFragment game, final ViewGroup container) {
        this.game = game;
        this.container = container;
    }

    @Override
    public final void onClick(final View view) {
        final PictureGameFragment game = this.game;
        final ViewGroup container = this.container;
        final SoundType btn_CLICK = SoundType.BTN_CLICK;
        if (game.getMainActivity() != null) {
            game.mainActivity.playSound(btn_CLICK, true);
        }
        // Written false on every tap, before either branch runs.
        PreferenceManager.getDefaultSharedPreferences(game.getMainActivity()).edit().putBoolean("onRewarded", false).apply();
        // The event value is level + 1, so the zero-based level 0 is logged as 1.
        ErrorLogger.logEvent(game.getContext(), "Click Hint", game.level + 1);
        if (game.rewardedAd != null) {
            // With no context no popup is built, so the tap then has no visible effect beyond the
            // sound and the log entry.
            if (game.getContext() != null) {
                final PopupHost popupHost = new PopupHost(game.getContext());
                popupHost.setOnViewConfirmedListener(new HintConfirmListener(game));
                container.addView(popupHost, new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));
            }
        }
        else {
            // A notice still attached to a parent is left alone, so taps during its fade add no
            // second copy.
            final TextView spareText = game.spareText;
            // Shows a short-lived notice when no rewarded ad is available.
            if (spareText == null || spareText.getParent() == null) {
                game.spareText = new AppCompatTextView(game.getMainActivity(), null);
                game.spareText.setText(R.string.cant_load_rewarded);
                game.spareText.setBackgroundResource(R.drawable.time_frame);
                // Copies foundText's typeface so both texts share one font.
                game.spareText.setTypeface(game.foundText.getTypeface());
                game.spareText.setTextColor(Color.WHITE);
                game.spareText.setPadding(5, 5, 5, 5);
                // Text auto-sizes from 2 to 50 sp in steps of 1.
                game.spareText.setAutoSizeTextTypeUniformWithConfiguration(2, 50, 1, TypedValue.COMPLEX_UNIT_SP);
                game.spareText.setGravity(Gravity.CENTER);
                game.spareText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                // Zero width and height mean match-constraint. The percents then size it to 41% of
                // the parent's width and 6% of its height, placed below the bulb icon and aligned
                // to the parent's right edge (0 is the parent id).
                final ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, 0);
                layoutParams.matchConstraintPercentWidth = 0.41f;
                layoutParams.matchConstraintPercentHeight = 0.06f;
                layoutParams.topToBottom = R.id.ivBulb;
                layoutParams.rightToRight = 0;
                game.rootLayout.addView(game.spareText, layoutParams);
                // Timeline: fade in from 0 to 200 ms, hold, then fade out from 2000 to 2200 ms.
                // Both alphas share the set's linear interpolator.
                final AnimationSet animation = new AnimationSet(true);
                animation.setInterpolator(new LinearInterpolator());
                final AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                alphaAnimation.setDuration(200L);
                animation.addAnimation(alphaAnimation);
                final AlphaAnimation alphaAnimation2 = new AlphaAnimation(1.0f, 0.0f);
                alphaAnimation2.setStartOffset(2000L);
                alphaAnimation2.setDuration(200L);
                animation.addAnimation(alphaAnimation2);
                animation.setAnimationListener(new RemoveAfterFadeListener(game));
                game.spareText.startAnimation(animation);
            }
        }
    }
}
