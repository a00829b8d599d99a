/*
 * Drives the image tool screens TpwzActivity, TpxsActivity and TpyjActivity under Robolectric with
 * native graphics, so bitmaps are really drawn, written and decoded back from disk. Each test
 * picks the edge image through ImageFiltersTest.pickEdgeImage and starts a conversion. It then
 * waits for the ConnectionUtils loading or progress dialog to close and checks the saved file's
 * pixels, the snackbar or toast text, and the view intent that opens the result. Output paths come
 * from each activity's getOutputFile, so tests delete or block that path first to prove the
 * current run is what wrote it.
 */
package com.ralverel.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.hongdenglong.appandroid.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.tool.ui.dialog.ConnectionUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageToolsTest {

    /**
     * Reuses ImageFiltersTest's storage setup so every output path here resolves the same way as
     * in that class.
     */
    @Before
    public void fixedExternalStorage() {
        new ImageFiltersTest().fixedExternalStorage();
    }

    /**
     * Idling the main looper first lets a posted snackbar be shown; the caller compares the whole
     * text, which may hold a prompt and a message separated by a newline.
     */
    private static String alert(Activity screen) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) screen.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString();
    }

    /**
     * Consumes the next started activity, so it must be called once per save; it checks only the
     * action and that the data URI ends with the file name, not the full path.
     */
    private static void opened(Activity screen, File file) {
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getData().toString().endsWith(file.getName()));
    }

    @Test
    public void textArtDrawsTheTextInTheChosenColourAndSavesIt() throws Exception {
        TpwzActivity textArt = Robolectric.buildActivity(TpwzActivity.class).setup().get();
        ImageFiltersTest.pickEdgeImage(textArt);
        // The save button is visible only once an image has been picked.
        assertEquals(View.VISIBLE, textArt.saveButton.getVisibility());
        // The colour chip opens a list dialog; clicking position 1 must set textColor to that
        // entry's value.
        textArt.chip.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        assertEquals(0xFFF44336, textArt.textColor);

        // The first confirm with an empty field must set the input error and leave the dialog open
        // rather than start a conversion.
        textArt.saveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        edit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("请输入文字内容", ((TextInputLayout) edit.findViewById(R.id.textInputLayout)).getError().toString());
        assertTrue(edit.isShowing());

        ((TextView) edit.findViewById(R.id.editText)).setText("字");
        // With text entered the conversion runs in the background, and the loading dialog closing
        // marks its end.
        edit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        SiteTest.await(() -> !ConnectionUtils.loadingDialog.isShowing());
        File saved = textArt.getOutputFile();
        assertTrue(saved.getPath().endsWith("示例工具箱/图片文字化/edge.png"));
        assertEquals("转换成功\n已保存到：" + saved.getPath(), alert(textArt));
        Bitmap art = BitmapFactory.decodeFile(saved.getPath());
        // Counts pixels whose red channel is above 200 and green below 120 over a 200 by 100 area;
        // all must lie at x below 100 and there must be more than 100. This shows the text was
        // drawn in the chosen colour and stays in the left half.
        int red = 0;
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 100; y++) {
                int pixel = art.getPixel(x, y);
                if (Color.red(pixel) > 200 && Color.green(pixel) < 120) {
                    red++;
                    assertTrue(x < 100);
                }
            }
        }
        assertTrue(red > 100);
        opened(textArt, saved);
    }

    @Test
    public void textArtOffersTheTextCardOnlyAfterAPick() throws Exception {
        TpwzActivity textArt = Robolectric.buildActivity(TpwzActivity.class).setup().get();
        // The text card starts hidden.
        assertEquals(View.GONE, textArt.editCard.getVisibility());
        textArt.selectButton.performClick();
        // A RESULT_OK with no data must keep the card hidden; only a real pick reveals it.
        shadowOf(textArt).receiveResult(shadowOf(textArt).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertEquals(View.GONE, textArt.editCard.getVisibility());
        ImageFiltersTest.pickEdgeImage(textArt);
        assertEquals(View.VISIBLE, textArt.editCard.getVisibility());
    }

    @Test
    public void textArtConvertsAgainInTheSameVisit() throws Exception {
        TpwzActivity textArt = Robolectric.buildActivity(TpwzActivity.class).setup().get();
        // Two rounds run on one activity instance; deleting the output first makes isFile prove
        // each round wrote a new file rather than finding the previous one.
        for (String text : new String[] {"一", "二"}) {
            ImageFiltersTest.pickEdgeImage(textArt);
            File saved = textArt.getOutputFile();
            saved.delete();
            VoiceActivityTest.enterText(textArt.saveButton, text);
            SiteTest.await(() -> !ConnectionUtils.loadingDialog.isShowing());
            assertTrue(saved.isFile());
        }
    }

    @Test
    public void aFailedConversionClosesTheLoadingDialog() throws Exception {
        TpwzActivity textArt = Robolectric.buildActivity(TpwzActivity.class).setup().get();
        ImageFiltersTest.pickEdgeImage(textArt);
        File blocked = textArt.getOutputFile();
        blocked.delete();
        // A directory sitting at the output path makes the file write fail, which exercises the
        // error branch: the loading dialog must still close and the failure alert must appear.
        blocked.mkdir();
        VoiceActivityTest.enterText(textArt.saveButton, "字");
        SiteTest.await(() -> !ConnectionUtils.loadingDialog.isShowing());
        assertEquals("提示\n转换失败", alert(textArt));

        TpxsActivity pixels = Robolectric.buildActivity(TpxsActivity.class).setup().get();
        ImageFiltersTest.pickEdgeImage(pixels);
        File blockedToo = pixels.getOutputFile();
        blockedToo.delete();
        blockedToo.mkdir();
        pixels.saveButton.performClick();
        // TpxsActivity reports through progressDialog rather than loadingDialog, so the wait
        // watches that one.
        SiteTest.await(() -> !ConnectionUtils.progressDialog.isShowing());
        // Both directories are removed before the final assertion, so a failure there cannot leave
        // them blocking later runs.
        blocked.delete();
        blockedToo.delete();
        assertEquals("提示\n转换失败", alert(pixels));
    }

    @Test
    public void pixelationSavesBlocksOfTheSeekBarsSize() throws Exception {
        TpxsActivity pixels = Robolectric.buildActivity(TpxsActivity.class).setup().get();
        ImageFiltersTest.pickEdgeImage(pixels);
        // Progress 30 sets the block size: columns 60–89 and 90–119 fall in different blocks, so
        // pixels 89 and 90 sit on either side of a block edge and can differ, while 90 and 119
        // share one block.
        pixels.seekBar.setProgress(30);
        pixels.saveButton.performClick();
        SiteTest.await(() -> !ConnectionUtils.progressDialog.isShowing());
        File saved = pixels.getOutputFile();
        assertTrue(saved.getPath().endsWith("/图片像素化/edge.png"));
        assertEquals("转换成功\n已保存到：" + saved.getPath(), alert(pixels));
        Bitmap blocks = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(Color.WHITE, blocks.getPixel(90, 0));
        assertEquals(Color.WHITE, blocks.getPixel(119, 29));
        assertEquals(Color.BLACK, blocks.getPixel(89, 29));
        opened(pixels, saved);
    }

    @Test
    public void roundedCornersShowAndSaveTransparentCorners() throws Exception {
        TpyjActivity corners = Robolectric.buildActivity(TpyjActivity.class).setup().get();
        ImageFiltersTest.pickEdgeImage(corners);
        // The seek bar is expected to run from 0 to 100.
        assertEquals(100, corners.seekBar.getMax());
        // Moving the seek bar to 0.3 of its track regenerates the preview asynchronously, so the
        // wait polls until the top-left pixel becomes fully transparent.
        ImageFiltersTest.release(corners.seekBar, 0.3f);
        SiteTest.await(() -> corners.imageView.getDrawable() instanceof BitmapDrawable
                && Color.alpha(((BitmapDrawable) corners.imageView.getDrawable()).getBitmap().getPixel(0, 0)) == 0);
        Bitmap shown = ((BitmapDrawable) corners.imageView.getDrawable()).getBitmap();
        // Pixels at (0,50) and (15,15) stay opaque, so the cut is limited to the corner curve and
        // clears neither the edge midpoint nor the area just inside the curve.
        assertEquals(255, Color.alpha(shown.getPixel(0, 50)));
        assertEquals(255, Color.alpha(shown.getPixel(15, 15)));

        corners.saveButton.performClick();
        SiteTest.await(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast carries the saved path after the "已保存到：" prefix; stripping the prefix gives
        // the file to decode.
        Bitmap saved = BitmapFactory.decodeFile(ShadowToast.getTextOfLatestToast().toString().replace("已保存到：", ""));
        // The bottom-right pixel is transparent and the centre is not, so the saved file keeps the
        // rounded corners and not just the preview.
        assertEquals(0, Color.alpha(saved.getPixel(199, 99)));
        assertNotEquals(0, Color.alpha(saved.getPixel(100, 50)));
    }
}
