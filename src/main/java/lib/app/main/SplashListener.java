/*
 * Closing the splash ad starts MainActivity and finishes the welcome activity, so Back from the
 * home screen does not return to it.
 */
package lib.app.main;

import android.app.Activity;
import android.content.Intent;

import com.ralverel.tool.MainActivity;

import pro.dxys.ad.AdSdkSplash;

/** When the splash ad is over, the home screen opens in place of the welcome screen. */
public class SplashListener implements AdSdkSplash.OnAdListener {
    public final Activity activity;

    public SplashListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClose() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
