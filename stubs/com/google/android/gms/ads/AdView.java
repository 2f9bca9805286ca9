// Stand-in for the ad SDK's banner view: the real SDK (play-services-ads) is not run here; it
// shows nothing and loads no ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * An empty view in the banner's place in the layout. Every ad call does nothing.
 */
public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    /** Used when the view is inflated from a layout. */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Does nothing: no ad is requested. */
    public void loadAd(AdRequest request) {
    }

    public void resume() {
    }

    /**
     * Does nothing, unlike the SDK's pause of ad processing.
     */
    public void pause() {
    }

    public void destroy() {
    }
}
