// Stand-in for AppLovin MAX's banner MaxAdView: a View (inflated from the layout) that never gets
// an ad. Each load answers onAdLoadFailed (no fill), posted to the main thread.
package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

public class MaxAdView extends View {
    private MaxAdViewAdListener listener;

    public MaxAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void startAutoRefresh() {
        // Nothing to refresh: no ad is ever shown.
    }

    public void stopAutoRefresh() {
    }

    public void loadAd() {
        final MaxAdViewAdListener target = listener;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onAdLoadFailed(null, new MaxError(204, "No fill"));
            }
        });
    }
}
