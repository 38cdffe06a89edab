// Stand-in for Google Mobile Ads, which no registry here serves: it lets the app's ad code run.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import g.e.b.a.a.n;

/** Shows the media of a native ad. */
public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores its argument, unlike Google Mobile Ads' MediaView.
     */
    public void setMediaContent(n mediaContent) {
    }
}
