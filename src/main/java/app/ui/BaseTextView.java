package app.ui;

import androidx.appcompat.widget.AppCompatTextView;

public class BaseTextView extends AppCompatTextView {
    /**
     * Protected, so only subclasses can call it.
     */
    protected BaseTextView() {
        super(null, null);
    }
}
