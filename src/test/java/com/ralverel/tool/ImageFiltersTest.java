/*
 * Tests the blur and low-poly image screens on real pixels; GraphicsMode NATIVE makes Bitmap
 * operations compute actual colours. Each test picks a half-black, half-white image through the
 * screen's picker intent. It then measures where the black-to-white edge lands or which colours
 * remain, and checks saving through the path given in the latest toast. Processing is
 * asynchronous, so results are awaited with SiteTest.await.
 */
package com.ralverel.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.hongdenglong.appandroid.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageFiltersTest {

    /** One external storage root for every test: FileProvider keeps the root it first saw. */
    @Before
    public void fixedExternalStorage() {
        ShadowEnvironment.setExternalStorageDirectory(new File("target/external").getAbsoluteFile().toPath());
    }

    /** Picks a 200 x 100 image, black on the left half and white on the right. */
    static void pickEdgeImage(Activity screen) throws Exception {
        // Columns 0 to 99 are black and 100 to 199 white, so the edge sits at x = 100 on every
        // row.
        Bitmap image = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.WHITE);
        for (int x = 0; x < 100; x++) {
            for (int y = 0; y < 100; y++) {
                image.setPixel(x, y, Color.BLACK);
            }
        }
        // The image is written as lossless PNG to the cache, so the screen decodes exactly these
        // pixels.
        File file = new File(screen.getCacheDir(), "edge.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        screen.findViewById(R.id.xztp).performClick();
        // The picker is launched for a result, and answering it with a file Uri is what loads the
        // image.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("image/*", pick.getType());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    static Bitmap shown(BlurActivity blur) throws Exception {
        // Waits until the screen has set any drawable, then returns that drawable's bitmap.
        SiteTest.await(() -> blur.imageView.getDrawable() != null);
        return ((BitmapDrawable) blur.imageView.getDrawable()).getBitmap();
    }

    /** Releases the seek bar at the given fraction of its width, as a finger would. */
    static void release(View seekBar, float fraction) {
        // x is measured inside the padded track: a width of 300 with 20 px padding on each side
        // puts fraction 0.5 at 20 + 0.5 * 260 = 150.
        float x = seekBar.getPaddingLeft() + fraction * (seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight());
        long now = SystemClock.uptimeMillis();
        seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, seekBar.getHeight() / 2f, 0));
        // A DOWN followed by an UP at the same point is a tap that moves the thumb there and
        // releases it.
        seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, seekBar.getHeight() / 2f, 0));
    }

    /** The first column from the left from the left, on the middle row, that is no longer black. */
    static int firstGrey(Bitmap image) {
        for (int x = 0; x < image.getWidth(); x++) {
            // Testing red alone is enough because the image is grey-scale; -1 means the middle row
            // is black all the way across.
            if (Color.red(image.getPixel(x, 50)) > 0) {
                return x;
            }
        }
        return -1;
    }

    @Test
    public void blurSpreadsTheEdgeByTheRadiusAndSavesIt() throws Exception {
        BlurActivity blur = Robolectric.buildActivity(BlurActivity.class).setup().get();
        // Releasing the seek bar before any image is picked must leave the image view empty.
        release(blur.seekBar, 0.5f);
        assertNull(blur.imageView.getDrawable());

        // At radius 4, white bleeds left into the black half by about two radii, so the first
        // non-black column is about 92, give or take 4.
        blur.seekBar.setProgress(4);
        pickEdgeImage(blur);
        Bitmap blurred = shown(blur);
        assertEquals(100 - 2 * 4, firstGrey(blurred), 4);
        // The far right stays pure white, so the blur does not tint the whole image.
        assertEquals(Color.WHITE, blurred.getPixel(199, 50));

        // Releasing at full width sets the maximum progress, 25. Waiting for a different bitmap
        // object shows that the blur ran again, and the edge now starts near 100 - 50 = 50.
        release(blur.seekBar, 1f);
        assertEquals(25, blur.seekBar.getProgress());
        SiteTest.await(() -> ((BitmapDrawable) blur.imageView.getDrawable()).getBitmap() != blurred);
        assertEquals(100 - 2 * 25, firstGrey(shown(blur)), 25);

        blur.findViewById(R.id.bctp).performClick();
        // The toast text is the prefix followed by the saved path; the decoded file keeps the 200
        // px width.
        String saved = ShadowToast.getTextOfLatestToast().toString().replace("已保存到：", "");
        assertEquals(200, BitmapFactory.decodeFile(saved).getWidth());
    }

    @Test
    public void lowPolySavesAndSharesFlatTriangles() throws Exception {
        LowActivity low = Robolectric.buildActivity(LowActivity.class).setup().get();
        // Saving with no image picked shows no toast at all.
        low.findViewById(R.id.bctp).performClick();
        assertNull(ShadowToast.getTextOfLatestToast());

        pickEdgeImage(low);
        low.findViewById(R.id.bctp).performClick();
        // busy is polled so that the save has finished before the toast is read.
        SiteTest.await(() -> !low.busy);
        String saved = ShadowToast.getTextOfLatestToast().toString().replace("已保存到：", "");
        Bitmap result = BitmapFactory.decodeFile(saved);
        Set<Integer> colours = new HashSet<>();
        // A 5 px grid samples 40 by 20 points, and every one must be pure black or white, which
        // shows the triangles are filled flat with no blended colours.
        for (int x = 0; x < 200; x += 5) {
            for (int y = 0; y < 100; y += 5) {
                colours.add(result.getPixel(x, y));
            }
        }
        assertEquals(Set.of(Color.BLACK, Color.WHITE), colours);

        low.findViewById(R.id.sctp).performClick();
        SiteTest.await(() -> !low.busy);
        // Sharing starts a chooser that wraps an ACTION_SEND intent. Its stream is a content URI
        // from the app's FileProvider, not a file path.
        Intent chooser = shadowOf(low).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).toString().startsWith("content://com.hongdenglong.appandroid.files/"));
    }
}
