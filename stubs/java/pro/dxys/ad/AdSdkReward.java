package pro.dxys.ad;

import android.app.Activity;

/**
 * Stand-in for the ad service's reward ad, which is not rebuilt here: it shows no ad and tells its
 * listener, if any, at once that the ad is over.
 */
public class AdSdkReward {
    public final AdSdkSplash.OnAdListener listener;

    public AdSdkReward(Activity activity, AdSdkSplash.OnAdListener listener) {
        this.listener = listener;
    }

    public void show() {
        if (listener != null) {
            listener.onAdClose();
        }
    }
}
