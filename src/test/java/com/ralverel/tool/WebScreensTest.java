/*
 * Tests the web screens, which take their address from the 网址 extra and host a WebView two levels
 * below R.id.lin. The class extends SiteTest so the page sites are running, and await can wait for
 * video parsing and image listing, which do not finish within the click.
 */
package com.ralverel.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.hongdenglong.appandroid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebScreensTest extends SiteTest {

    private static <T extends Activity> T open(Class<T> screen, String address) {
        return Robolectric.buildActivity(screen, new Intent().putExtra("网址", address)).setup().get();
    }

    private static WebView webView(Activity screen) {
        // The WebView is the first child of lin's first child; a change to that nesting breaks
        // this lookup.
        return (WebView) ((ViewGroup) ((ViewGroup) screen.findViewById(R.id.lin)).getChildAt(0)).getChildAt(0);
    }

    @Test
    public void browserLoadsItsAddressShowsTheTitleCopiesTheUrlAndClosesOnBack() {
        BrowserActivity browser = open(BrowserActivity.class, "https://pics.example/flowers.html");
        WebView page = webView(browser);
        assertEquals("https://pics.example/flowers.html", shadowOf(page).getLastLoadedUrl());
        assertTrue(page.getSettings().getJavaScriptEnabled());
        // Calling the chrome client directly feeds it a title, and the toolbar must then show it.
        browser.chromeClient.onReceivedTitle(page, "flowers");
        assertEquals("flowers", browser.toolbar.getTitle().toString());

        // Menu item 1 copies the current address to the clipboard. The confirming snackbar is
        // posted, hence the idle before its text is read.
        shadowOf(browser).clickMenuItem(1);
        ClipboardManager clipboard = (ClipboardManager) browser.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://pics.example/flowers.html", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("复制成功\n链接已成功复制到剪切板", ((TextView) browser.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());

        // Back with no earlier page finishes the browser.
        browser.onBackPressed();
        assertTrue(browser.isFinishing());
    }

    @Test
    public void playerPlaysMediaWithoutAGesture() {
        Browser1Activity player = open(Browser1Activity.class, "http://jiexi.example:8090/?url=x");
        WebView page = webView(player);
        assertEquals("http://jiexi.example:8090/?url=x", shadowOf(page).getLastLoadedUrl());
        assertFalse(page.getSettings().getMediaPlaybackRequiresUserGesture());
    }

    @Test
    public void videoParseOpensThePlayerOnTheConfiguredAddressAndThePage() throws Exception {
        VideoActivity video = open(VideoActivity.class, "http://www.97kpz.com/movie/1.html");
        assertEquals("http://www.97kpz.com/movie/1.html", shadowOf(webView(video)).getLastLoadedUrl());
        // The player is not started within the click, so await polls for it; the one-element array
        // lets the lambda hand the intent out.
        video.findViewById(R.id.fab).performClick();
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(video).getNextStartedActivity()) != null);
        assertEquals(Browser1Activity.class.getName(), started[0].getComponent().getClassName());
        // The player address is the configured prefix followed by the page URL as is, without
        // encoding it.
        assertEquals("http://jiexi.example:8090/?url=http://www.97kpz.com/movie/1.html", started[0].getStringExtra("网址"));
    }

    @Test
    public void webImagesAreListedAndOpenInTheBrowser() throws Exception {
        WytpActivity images = Robolectric.buildActivity(WytpActivity.class).setup().get();
        images.findViewById(R.id.fab).performClick();
        // An empty address puts the error on the address layout.
        assertEquals("请输入网址", images.urlInputLayout.getError().toString());

        images.urlInputEditText.setText("http://pics.example/flowers.html");
        images.findViewById(R.id.fab).performClick();
        // The adapter is set only once the page has been read, so its presence marks the end of
        // loading.
        await(() -> images.imageList.getAdapter() != null);
        assertEquals(2, images.imageItems.size());
        assertEquals("//pics.example/flowers/rose.png", images.imageItems.get(0).get("img"));
        ReadingScreensTest.layout(images.imageList);
        images.imageList.getChildAt(0).performClick();
        Intent browser = shadowOf(images).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("https://pics.example/flowers/rose.png", browser.getStringExtra("网址"));
    }
}
