/*
 * Sends PAUSE_ALL to the main activity's sound player when the start screen's typewriter text
 * finishes; nothing happens if the fragment has no main activity.
 */
package app.intro;

import app.game.StartFragment;
import app.ui.SoundType;
import app.ui.TypewriterTextView;

/**
 * Stops the typewriter sound once the welcome line is typed.
 */
public final class TypewriterListener implements TypewriterTextView.OnTypeWriterListener {
    public final StartFragment fragment;

    public TypewriterListener(StartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTypingEnd() {
        if (fragment.getMainActivity() != null) fragment.mainActivity.playSound(SoundType.PAUSE_ALL, true);
    }
}
