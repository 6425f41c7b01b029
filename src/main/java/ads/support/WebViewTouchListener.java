package ads.support;

import android.view.MotionEvent;
import android.view.View;

import com.mopub.mobileads.BaseHtmlWebView;

public class WebViewTouchListener implements View.OnTouchListener {
    public final BaseHtmlWebView webView;

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Every event is passed to C first.
        this.webView.C.onTouchEvent(motionEvent);
        // Only ACTION_MOVE (2) is consumed. Other events go on to the view's own handling.
        return motionEvent.getAction() == 2;
    }

    public WebViewTouchListener(BaseHtmlWebView baseHtmlWebView) {
        this.webView = baseHtmlWebView;
    }
}
