package ads.support;

import android.view.MotionEvent;
import android.view.View;

import com.mopub.mobileads.BaseHtmlWebView;

public class WebViewTouchListener implements View.OnTouchListener {
    public final BaseHtmlWebView webView;

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Every event is passed to the gesture detector first.
        this.webView.gestureDetector.onTouchEvent(motionEvent);
        // Only ACTION_MOVE is consumed. Other events go on to the view's own handling.
        return motionEvent.getAction() == MotionEvent.ACTION_MOVE;
    }

    public WebViewTouchListener(BaseHtmlWebView baseHtmlWebView) {
        this.webView = baseHtmlWebView;
    }
}
