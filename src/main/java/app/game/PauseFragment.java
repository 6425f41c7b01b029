/*
 * Shows a panel that acts as an in-game pause menu when built with a non-negative "position"
 * argument, and as a settings screen otherwise. onCreate reads that argument into level and
 * hasLevel. onCreateView uses both to pick the header text and images and to decide whether the
 * reset button appears. Every button routes to onClick, which toggles audio, closes the overlay,
 * opens the store listing, or removes the panel and schedules a scene change through navigateTo. A
 * click sound follows every tap while an activity is attached.
 */
package app.game;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import app.image.ViewBackgroundTarget;
import app.ui.AnimatedImageLoader;
import app.ui.SoundType;
import nu.galrovia.real.R;
import nu.galrovia.room.customview.TintImageView;

public class PauseFragment extends BaseFragment implements View.OnClickListener {
    public static final int DEFAULT_POSITION;

    public TintImageView musicButton;

    public boolean hasLevel;

    public int level;

    public TintImageView resetButton;

    public TintImageView soundButton;

    /**
     * Time of the last accepted navigation, in epoch milliseconds. Starting at 0 lets the first
     * navigation through.
     */
    public long lastNavigationTime = 0;

    public PauseFragment() {
        this.hasLevel = false;
    }

    static {
        DEFAULT_POSITION = 0;
    }

    /**
     * Closes the panel by asking the activity to close its overlay; a detached fragment does
     * nothing.
     */
    public final void dismissPanel() {
        if (this.getMainActivity() != null) {
            this.getMainActivity().closeOverlay();
        }
    }

    // Ignores repeated taps within three seconds, then switches scenes after a short delay.
    public final void navigateTo(BaseFragment newFragment) {
        final long now = System.currentTimeMillis();
        // Example: a navigation accepted at time T blocks any other until T + 3000 ms, so a double
        // tap on reset or home schedules only one scene switch.
        if (now - this.lastNavigationTime < 3000L) {
            return;
        }
        this.lastNavigationTime = now;
        // Runs on the main looper after 500 ms; SceneSwitchRunnable receives both this panel and
        // the target fragment.
        new Handler(Looper.getMainLooper()).postDelayed((Runnable) new SceneSwitchRunnable(this, newFragment), 500L);
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                this.dismissPanel();
                break;
            case R.id.ivMusic:
                // A selected button means that channel is off, so the activity gets the negation
                // of each selected state, sound first and music second.
                this.musicButton.setSelected(!this.musicButton.isSelected());
                if (this.getMainActivity() != null) {
                    this.getMainActivity().updateAudioSettings(!this.soundButton.isSelected(), !this.musicButton.isSelected());
                    break;
                }
                break;
            case R.id.ivSound:
                this.soundButton.setSelected(!this.soundButton.isSelected());
                if (this.getMainActivity() != null) {
                    this.getMainActivity().updateAudioSettings(!this.soundButton.isSelected(), !this.musicButton.isSelected());
                    break;
                }
                break;
            case R.id.ivResumeOrRateUs:
                // In a level this button resumes play; in settings mode it opens this app's store
                // listing.
                if (this.hasLevel) {
                    this.dismissPanel();
                    break;
                }
                final Context context = this.getMainActivity();
                if (context == null) {
                    break;
                }
                final String value = context.getPackageName();
                final StringBuilder sb = new StringBuilder();
                sb.append("market://details?id=");
                sb.append(value);
                // The listing address is built from the runtime package name. NO_HISTORY,
                // NEW_DOCUMENT and MULTIPLE_TASK open the store in its own task without keeping it
                // in history.
                final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sb.toString()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + value)));
                    } catch (Exception ex2) {
                    }
                }
                break;
            case R.id.ivReset:
                // The panel removes itself first, and then a fresh game for the same level is
                // scheduled, which restarts the level.
                if (this.getMainActivity() != null) {
                    this.getMainActivity().removeFragment(this, true);
                }
                this.navigateTo((BaseFragment)PictureGameFragment.newInstance(this.level));
                break;
            case R.id.ivHome:
                // In a level, home leaves the game for the level list; in settings mode it only
                // closes the panel.
                if (this.hasLevel) {
                    if (this.getMainActivity() != null) {
                        this.getMainActivity().removeFragment(this, true);
                    }
                    this.navigateTo((BaseFragment)new LevelSelectFragment());
                    break;
                }
                this.dismissPanel();
                break;
            default:
                break;
        }
        // Reached after every case, unknown ids included, so each tap gets the click sound while
        // an activity is attached.
        SoundType soundType;
        if (this.getMainActivity() != null) {
            soundType = SoundType.BTN_CLICK;
            this.mainActivity.playSound(soundType, true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle x = this.getArguments();
        if (x != null) {
            // A missing key gives -1, so hasLevel is false. With no arguments at all, level stays
            // 0 and hasLevel stays false.
            this.level = x.getInt("position", -1);
            this.hasLevel = (this.level >= 0);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View inflate = layoutInflater.inflate(R.layout.fragment_setting_pause, viewGroup, false);
        final AppCompatImageView bottomImage = inflate.findViewById(R.id.ivBgBottom);
        final AppCompatImageView levelFrameImage = inflate.findViewById(R.id.ivLevelFrame);
        final AppCompatTextView tvHeader = (AppCompatTextView)inflate.findViewById(R.id.tvHeader);
        final TintImageView closeButton = inflate.findViewById(R.id.ivClose);
        closeButton.setOnClickListener(this);
        final TintImageView ivHome = (TintImageView)inflate.findViewById(R.id.ivHome);
        ivHome.setOnClickListener((View.OnClickListener)this);
        final SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences((Context)this.getMainActivity());
        this.musicButton = (TintImageView)inflate.findViewById(R.id.ivMusic);
        // Preferences store enabled flags while the buttons show a disabled channel as selected,
        // hence the negation. Both channels default to enabled.
        this.musicButton.setSelected(!defaultSharedPreferences.getBoolean("isMusicEnable", true));
        this.musicButton.setOnClickListener((View.OnClickListener)this);
        this.soundButton = (TintImageView)inflate.findViewById(R.id.ivSound);
        this.soundButton.setSelected(!defaultSharedPreferences.getBoolean("isSoundEnable", true));
        this.soundButton.setOnClickListener((View.OnClickListener)this);
        final TintImageView ivResumeOrRateUs = (TintImageView)inflate.findViewById(R.id.ivResumeOrRateUs);
        ivResumeOrRateUs.setOnClickListener((View.OnClickListener)this);
        // Button icons load at high priority; the shared button background and the decorative
        // frames use low priority.
        final Priority highPriority = Priority.HIGH;
        new AnimatedImageLoader(this.getContext(), R.drawable.pause_closed1, closeButton, highPriority).resetProgress();
        new AnimatedImageLoader(this.getContext(), R.drawable.pause_home1, ivHome, highPriority).resetProgress();
        new AnimatedImageLoader(this.getContext(), R.drawable.selector_music, this.musicButton, highPriority).beginFade();
        new AnimatedImageLoader(this.getContext(), R.drawable.selector_sound, this.soundButton, highPriority).beginFade();
        new AnimatedImageLoader(this.getContext(), this.hasLevel ? R.drawable.pause_play1 : R.drawable.pause_rateus1, ivResumeOrRateUs, highPriority).resetProgress();
        if (this.hasLevel) {
            // The reset button is looked up and shown only in a level; otherwise resetButton stays
            // null.
            this.resetButton = (TintImageView)inflate.findViewById(R.id.ivReset);
            new AnimatedImageLoader(this.getContext(), R.drawable.pause_reset1, this.resetButton, highPriority).resetProgress();
            this.resetButton.setVisibility(0);
            this.resetButton.setOnClickListener((View.OnClickListener)this);
        }
        final RequestBuilder<Drawable> buttonBackground = Glide.with(this).load(R.drawable.pause_button);
        final BaseRequestOptions<RequestOptions> options = new RequestOptions();
        final Priority lowPriority = Priority.LOW;
        final RequestBuilder<Drawable> prioritizedBackground = buttonBackground.apply(options.priority(lowPriority));
        // One Glide request for the button background is delivered to a ViewBackgroundTarget that
        // covers the sound, music, resume, home and reset buttons.
        prioritizedBackground.into(new ViewBackgroundTarget(this.soundButton, this.musicButton, ivResumeOrRateUs, ivHome, this.resetButton));
        // When the pkg_name resource equals one fixed package name, the header uses plain
        // sans-serif (style 0 is normal).
        if ("nu.galrovia.real".equals(this.getString(R.string.pkg_name))) {
            tvHeader.setTypeface(Typeface.SANS_SERIF, 0);
        }
        final int level = this.level;
        if (!this.hasLevel) {
            tvHeader.setText((CharSequence)this.getString(R.string.settings));
            new AnimatedImageLoader(this.getContext(), R.drawable.pause_bot1, bottomImage, lowPriority).resetProgress();
        }
        else {
            // The header shows level + 1, so the zero-based level 4 is formatted into level_X as
            // 5.
            tvHeader.setText((CharSequence)this.getString(R.string.level_X, new Object[] { level + 1 }));
            new AnimatedImageLoader(this.getContext(), R.drawable.setting_bot1, bottomImage, lowPriority).resetProgress();
        }
        new AnimatedImageLoader(this.getContext(), R.drawable.pause_levelframe1, levelFrameImage, lowPriority).resetProgress();
        return inflate;
    }
}
