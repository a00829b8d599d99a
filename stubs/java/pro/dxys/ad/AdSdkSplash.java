package pro.dxys.ad;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Stand-in for the ad service's splash ad, which is not rebuilt here: it shows no ad and tells its
 * listener at once that the ad is over, so the app goes on.
 */
public class AdSdkSplash {

    public interface OnAdListener {
        void onAdClose();
    }

    public final OnAdListener listener;

    public AdSdkSplash(Activity activity, ViewGroup container, OnAdListener listener) {
        this.listener = listener;
    }

    public void show() {
        if (listener != null) {
            listener.onAdClose();
        }
    }
}
