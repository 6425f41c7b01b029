package app.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class BaseTextView extends AppCompatTextView {
    /**
     * Protected, so only subclasses can call it.
     */
    protected BaseTextView() {
        super(null, null);
    }

    /**
     * Used when the view is inflated from a layout.
     */
    public BaseTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
