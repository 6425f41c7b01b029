// Stand-in for the unavailable ad SDK class: plain code, no network.
package com.mopub.mobileads;

import android.content.Context;
import android.view.GestureDetector;
import android.webkit.WebView;

import ads.support.WebViewTouchListener;

/** A web view for HTML ads; every touch goes through WebViewTouchListener to gestureDetector. */
public class BaseHtmlWebView extends WebView {
    public GestureDetector gestureDetector;

    public BaseHtmlWebView(Context context) {
        super(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener());
        setOnTouchListener(new WebViewTouchListener(this));
    }
}
