/*
 * Checks that the user-agreement and privacy screens each load their page into R.id.webView, and
 * that the page actually exists. The test fetches the same address over HTTP and expects status
 * 200 and an h1 holding the page title. The page hosts must answer while the test runs.
 */
package com.ralverel.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.hongdenglong.appandroid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class AgreementPagesTest extends SiteTest {

    /**
     * Takes the activity through its whole startup lifecycle and compares the WebView's last
     * loaded URL with url. It then opens a live connection, where a different status code or a
     * missing heading fails the test.
     */
    private static void showsPage(Class<? extends Activity> screen, String url, String title) throws Exception {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, page.getResponseCode());
        try (InputStream in = page.getInputStream()) {
            // The body is decoded as UTF-8 so that the non-ASCII title compares character for
            // character.
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>" + title + "</h1>"));
        }
    }

    @Test
    public void agreementAndPrivacyPagesLoadTheirText() throws Exception {
        showsPage(YhxyActivity.class, "http://agreement.example:8090/yhxy.html", "用户协议");
        showsPage(YsxyActivity.class, "http://privacy.example:8090/policy.html", "隐私政策");
    }
}
