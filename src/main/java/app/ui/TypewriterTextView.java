package app.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

/**
 * Types its text one character per delay. The listener hears when the last character is shown.
 */
public class TypewriterTextView extends BaseTextView {
    public interface OnTypeWriterListener {
        void onTypingEnd();
    }

    public CharSequence fullText = "";
    public int index;
    public long characterDelay = 150L;
    public OnTypeWriterListener listener;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable characterAdder = new Runnable() {
        @Override
        public void run() {
            setText(fullText.subSequence(0, ++index));
            if (index < fullText.length()) handler.postDelayed(this, characterDelay);
            else if (listener != null) listener.onTypingEnd();
        }
    };

    public TypewriterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts typing text from its first character; a typing still running is dropped.
     */
    public void animateText(CharSequence text) {
        fullText = text;
        index = 0;
        handler.removeCallbacks(characterAdder);
        if (text.length() > 0) handler.postDelayed(characterAdder, characterDelay);
    }

    public void setCharacterDelay(long lngMill) {
        characterDelay = lngMill;
    }

    public void setOnTypeWriterListener(OnTypeWriterListener listener) {
        this.listener = listener;
    }
}
