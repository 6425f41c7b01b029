package app.ui;

/**
 * With no constructor of its own, it goes through BaseTextView's protected no-argument one.
 */
public class TypewriterTextView extends BaseTextView {
    public interface OnTypeWriterListener {
    }

    public void setCharacterDelay(long lngMill) {
    }

    public void setOnTypeWriterListener(OnTypeWriterListener listener) {
    }
}
