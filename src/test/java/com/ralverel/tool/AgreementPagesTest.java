package com.ralverel.tool;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.hongdenglong.appandroid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AgreementPagesTest {

    private static String loadedUrl(Class<? extends Activity> screen) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        return shadowOf(webView).getLastLoadedUrl();
    }

    @Test
    public void userAgreementLoadsItsPage() {
        assertEquals("http://agreement.example:8090/yhxy.html", loadedUrl(YhxyActivity.class));
    }

    @Test
    public void privacyPolicyLoadsItsPage() {
        assertEquals("http://privacy.example:8090/policy.html", loadedUrl(YsxyActivity.class));
    }
}
