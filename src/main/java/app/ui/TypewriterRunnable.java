/*
 * Runs one of two start-screen steps chosen by the action code. Code 0 loads a banner ad on the
 * activity behind a BannerCallback target, and any exception thrown while loading is swallowed.
 * Any other code plays the typewriter sound when the activity has window focus. It then restarts
 * the welcome text on both the main and shadow text views at 100 ms per character.
 */
package app.ui;

import ads.AdRequests;

import app.game.StartFragment;

import nu.galrovia.real.R;
import nu.galrovia.room.MainActivity;

public final class TypewriterRunnable implements Runnable {
    public final Object target;
    public final int action;

    public TypewriterRunnable(Object target, int action){
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                MainActivity activity = ((MainActivity.BannerCallback)this.target).mainActivity;
                if(activity.bannerAd != null) {
                    try {
                        activity.bannerAd.loadAd(AdRequests.create());
                    } catch (Exception ignored) {
                    }
                }
                break;
            default:
                // Initialize typewriter effect
                StartFragment fragment = (StartFragment)this.target;
                // Without window focus, the typing still runs, only silently.
                boolean animate = fragment.getMainActivity() != null && fragment.mainActivity.hasWindowFocus();
                if(animate) {
                    SoundType sound = SoundType.TYPE_WRITER;
                    if(fragment.getMainActivity() != null) {
                        fragment.mainActivity.playSound(sound, true);
                    }
                }
                TypewriterTextView welcomeTypewriter = fragment.welcomeTypewriter;
                if(welcomeTypewriter != null) {
                    welcomeTypewriter.setCharacterDelay(100L);
                    // Clearing the text first keeps the old text hidden until the first character
                    // appears 100 ms later.
                    fragment.welcomeTypewriter.setText("");
                    welcomeTypewriter.animateText(welcomeTypewriter.getContext().getString(R.string.welcome_text));
                }
                TypewriterTextView welcomeShadow = fragment.welcomeShadow;
                if(welcomeShadow != null) {
                    welcomeShadow.setCharacterDelay(100L);
                    fragment.welcomeShadow.setText("");
                    welcomeShadow.animateText(welcomeShadow.getContext().getString(R.string.welcome_text));
                }
                break;
        }
    }
}
