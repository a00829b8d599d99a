/*
 * Tests the voice screen: status cards that follow storage and overlay permissions, and a number
 * bound through a text dialog that is kept across instances. It also covers audio imported into
 * the voice folder on external storage, and a floating panel that copies a chosen voice over the
 * newest recording in the bound number's folder. allowBoth sets both permissions the way the
 * screen reads them, and enterText drives the shared input dialog. Tests call these helpers before
 * building the screen or before checking its state.
 */
package com.ralverel.tool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.hongdenglong.appandroid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class VoiceActivityTest {

    /** All-files access is an app op, drawing over other apps a setting, as on the device. */
    private static void allowBoth(boolean allowed) {
        // Setting the app op needs the app's uid and package; MODE_ERRORED is what marks it
        // denied.
        Context app = RuntimeEnvironment.getApplication();
        app.getSystemService(AppOpsManager.class).setMode(AppOpsManager.OP_MANAGE_EXTERNAL_STORAGE, app.getApplicationInfo().uid,
                app.getPackageName(), allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
        ShadowSettings.setCanDrawOverlays(allowed);
    }

    /** Opens the text dialog with the button, types the text and confirms it. */
    static void enterText(View button, String text) {
        button.performClick();
        // Idling runs what the click posted, so the dialog is showing before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.editText)).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void statusCardsFollowThePermissionsHeld() {
        allowBoth(false);
        VoiceActivity without = Robolectric.buildActivity(VoiceActivity.class).setup().get();
        assertEquals("未获取储存权限", without.storageStatusText.getText().toString());
        assertEquals("未获取悬浮窗权限", without.floatStatusText.getText().toString());
        allowBoth(true);
        VoiceActivity with = Robolectric.buildActivity(VoiceActivity.class).setup().get();
        assertEquals("已获取储存权限", with.storageStatusText.getText().toString());
        assertEquals("已获取悬浮窗权限", with.floatStatusText.getText().toString());
    }

    @Test
    public void bindingANumberShowsItAndKeepsIt() {
        VoiceActivity voice = Robolectric.buildActivity(VoiceActivity.class).setup().get();
        assertEquals("未绑定QQ", voice.qqStatusText.getText().toString());
        // An empty entry sets the error on the dialog's own input layout.
        enterText(voice.qqButton, "");
        assertEquals("请输入QQ号", ((TextInputLayout) ShadowDialog.getLatestDialog().findViewById(R.id.textInputLayout)).getError().toString());
        enterText(voice.qqButton, "12345");
        assertEquals("12345", voice.qqStatusText.getText().toString());
        // A freshly built instance shows the same number, so the binding is stored outside the
        // activity.
        assertEquals("12345", Robolectric.buildActivity(VoiceActivity.class).setup().get().qqStatusText.getText().toString());
    }

    @Test
    public void firstOpenExtractsTheVoicesAndImportsAddOne() throws Exception {
        VoiceActivity voice = Robolectric.buildActivity(VoiceActivity.class).setup().get();
        // A first open puts three voices in place, and the status text counts them.
        assertEquals("共3条音频", voice.voiceCountText.getText().toString());
        File picked = new File(voice.getCacheDir(), "笑声.wav");
        Files.write(picked.toPath(), new byte[] {1, 2, 3});
        voice.importButton.performClick();
        // The picker is started for a result, and its intent comes from the shadow so the test can
        // answer it.
        Intent pick = shadowOf(voice).getNextStartedActivityForResult().intent;
        assertEquals("audio/*", pick.getType());
        // A file URI is copied under its own file name, so 笑声.wav lands in the voice folder and
        // the count rises from 3 to 4.
        shadowOf(voice).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertEquals("共4条音频", voice.voiceCountText.getText().toString());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "红灯笼/QQ语音/笑声.wav").exists());
        // The success snackbar is posted, so the looper is idled before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((TextView) voice.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString().startsWith("导入成功"));

        // A content URI carries no usable file name, so the name comes from the cursor registered
        // for it and the bytes from the registered stream.
        Uri document = Uri.parse("content://com.android.providers.media.documents/document/audio%3A77");
        shadowOf(voice.getContentResolver()).registerInputStream(document, new ByteArrayInputStream(new byte[] {4, 5}));
        // Only the calls the lookup needs are answered: moveToFirst succeeds and any column
        // returns the display name.
        shadowOf(voice.getContentResolver()).setCursor(document, new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public String getString(int column) {
                return "鸟叫.mp3";
            }

            @Override
            public void close() {
            }
        });
        voice.importButton.performClick();
        shadowOf(voice).receiveResult(shadowOf(voice).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(document));
        assertArrayEquals(new byte[] {4, 5}, Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "红灯笼/QQ语音/鸟叫.mp3").toPath()));

        voice.importButton.performClick();
        // A result with no data adds nothing, so the count stays at 5: the three first voices plus
        // the two imports.
        shadowOf(voice).receiveResult(shadowOf(voice).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertEquals("共5条音频", voice.voiceCountText.getText().toString());
    }

    @Test
    public void theSwapReplacesTheNewestRecordingWithTheChosenVoice() throws Exception {
        allowBoth(true);
        // Recordings are looked up under the bound number's folder, which is why the number 12345
        // is bound below.
        File recordings = new File(Environment.getExternalStorageDirectory(), "tencent/MobileQQ/12345/ptt/2026");
        recordings.mkdirs();
        File older = new File(recordings, "old.amr");
        File newest = new File(recordings, "new.amr");
        Files.write(older.toPath(), new byte[] {9});
        Files.write(newest.toPath(), new byte[] {8});
        // Only the older file is backdated by a minute, so new.amr is unambiguously the newest.
        older.setLastModified(System.currentTimeMillis() - 60000);
        VoiceActivity voice = Robolectric.buildActivity(VoiceActivity.class).setup().get();
        enterText(voice.qqButton, "12345");

        // The fab adds its panel to the window manager rather than to the activity, so the panel
        // is found among the shadow's views by the list it contains.
        voice.findViewById(R.id.fab).performClick();
        WindowManager windows = (WindowManager) voice.getApplicationContext().getSystemService(WindowManager.class);
        View panel = ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews().stream()
                .filter(view -> view.findViewById(R.id.rv) != null).findFirst().get();
        RecyclerView files = panel.findViewById(R.id.rv);
        assertEquals(3, files.getAdapter().getItemCount());
        ReadingScreensTest.layout(files);
        files.getChildAt(0).findViewById(R.id.card1).performClick();
        // The first item's name entry is the voice file's path. After the click, the newest
        // recording holds that voice's bytes while the older one still holds 9.
        String chosen = String.valueOf(((VoiceActivity.AudioAdapter) files.getAdapter()).items.get(0).get("name"));
        assertArrayEquals(Files.readAllBytes(new File(chosen).toPath()), Files.readAllBytes(newest.toPath()));
        assertArrayEquals(new byte[] {9}, Files.readAllBytes(older.toPath()));
    }
}
