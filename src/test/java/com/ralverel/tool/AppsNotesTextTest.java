/*
 * Covers three screens: the app manager, the note editor and a bottom text sheet. The app manager
 * lists installed packages, filters them by a search query and extracts an APK copy; the note
 * editor is checked through its formatting cards and undo and redo menu; the text sheet must
 * refuse empty input. Packages are faked by writing bytes to the cache and registering a
 * PackageInfo whose sourceDir points there, so extraction copies a known file. Background work is
 * either awaited with SiteTest.await or, in the second test, held in a list and run by hand to fix
 * its order against the UI.
 */
package com.ralverel.tool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputLayout;
import com.hongdenglong.appandroid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.common.utils.DensityUtils;
import jp.wasabeef.richeditor.RichEditor;
import lib.app.util.net.ConnectionUtils;

@RunWith(RobolectricTestRunner.class)
public class AppsNotesTextTest {

    /**
     * Registers packageName with the shadow package manager as if it were installed. label becomes
     * the non-localized app label and version the versionName. The APK bytes are written to a
     * cache file named after the package, which sourceDir names as the file to extract.
     */
    private static void install(Context context, String packageName, String label, String version, byte[] apk) throws Exception {
        File file = new File(context.getCacheDir(), packageName + ".apk");
        Files.write(file.toPath(), apk);
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = version;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.sourceDir = file.getPath();
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    @Test
    public void appManagerListsFiltersAndExtractsAnApk() throws Exception {
        byte[] apk = "PK fake apk bytes".getBytes();
        install(RuntimeEnvironment.getApplication(), "com.example.camera", "Camera Pro", "2.1", apk);
        install(RuntimeEnvironment.getApplication(), "com.example.calendar", "Calendar", "1.0", new byte[] {1, 2, 3});
        AppActivity screen = Robolectric.buildActivity(AppActivity.class).setup().get();
        SiteTest.await(() -> screen.recyclerView.getAdapter() != null);
        // Three apps: the two installed here plus one package already present in the test runtime.
        assertEquals(3, screen.allApps.size());

        SearchView search = (SearchView) ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().findItem(R.id.app_bar_search).getActionView();
        // The query CAM matches one app although it is written in capitals, so filtering ignores
        // case; the calendar app drops out.
        search.setQuery("CAM", false);
        assertEquals(1, screen.appAdapter.getItemCount());
        ReadingScreensTest.layout(screen.recyclerView);
        // The row shows the version with a V prefix in the packagename view.
        assertEquals("V 2.1", ReadingScreensTest.text(screen.recyclerView.getChildAt(0), R.id.packagename));
        // Tapping the card asks for confirmation, and the positive button confirms the extraction.
        screen.recyclerView.getChildAt(0).findViewById(R.id.cardview1).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs work the click posted.
        shadowOf(Looper.getMainLooper()).idle();
        // The copy is named label-version.apk in the app's folder under the external root, here
        // Camera Pro-2.1.apk.
        File saved = new File(DensityUtils.getExternalRoot() + "/红灯笼/应用管理/安装包/Camera Pro-2.1.apk");
        // The test also waits for the shared progress dialog to close, so that the copy has
        // finished before its bytes are compared.
        SiteTest.await(() -> saved.exists() && !ConnectionUtils.progressDialog.isShowing());
        assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
        // A second idle lets the result snackbar appear; its text names the saved path.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("提取成功\n已保存到：" + saved.getPath(), ((TextView) screen.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());

        // Clearing the query restores the full list of three.
        search.setQuery("", false);
        assertEquals(3, screen.appAdapter.getItemCount());
    }

    @Test
    public void appManagerWaitsForItsListAndReportsAnApkThatCannotBeRead() throws Exception {
        // AsyncTask work is captured in tasks instead of running, so the test decides when the
        // list load and the extraction happen.
        List<Runnable> tasks = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
        Context app = RuntimeEnvironment.getApplication();
        // The package is registered with an empty APK whose file is then deleted, so its sourceDir
        // names a missing file.
        install(app, "com.example.gone", "Gone", "1.0", new byte[0]);
        new File(app.getCacheDir(), "com.example.gone.apk").delete();
        AppActivity screen = Robolectric.buildActivity(AppActivity.class).setup().get();
        SearchView search = (SearchView) ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().findItem(R.id.app_bar_search).getActionView();
        // Typing and then clearing a query before any captured task has run must not fail the
        // test.
        search.setQuery("Gone", false);
        search.setQuery("", false);
        // The first captured task is the one started with the screen; idling delivers its result
        // to the UI.
        tasks.remove(0).run();
        shadowOf(Looper.getMainLooper()).idle();

        search.setQuery("Gone", false);
        ReadingScreensTest.layout(screen.recyclerView);
        screen.recyclerView.getChildAt(0).findViewById(R.id.cardview1).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The second captured task is the extraction. Reading the missing file fails, and the
        // snackbar shows a title line followed by the failure message.
        tasks.remove(0).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("提示\n提取失败", ((TextView) screen.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
    }

    @Test
    public void notesOpenTheEditorWhoseCardsAndMenuReachIt() {
        // The floating button starts the editor; the recorded intent is passed to a new
        // Note1Activity, as the system would do.
        NoteActivity notes = Robolectric.buildActivity(NoteActivity.class).setup().get();
        notes.findViewById(R.id.fab).performClick();
        Note1Activity note = Robolectric.buildActivity(Note1Activity.class, shadowOf(notes).getNextStartedActivity()).setup().get();
        RichEditor editor = note.editor;
        // Robolectric's WebView loads no page, so the editor's page-finished callback is fired by
        // hand before formatting calls are expected to reach it.
        shadowOf(editor).getWebViewClient().onPageFinished(editor, "file:///android_asset/editor.html");
        // cards and styles are paired by index, so each card click must evaluate exactly the
        // matching RE function as a javascript: URL.
        int[] cards = {R.id.bold, R.id.italic, R.id.strikethrough, R.id.underline};
        String[] styles = {"setBold", "setItalic", "setStrikeThrough", "setUnderline"};
        for (int i = 0; i < cards.length; i++) {
            note.findViewById(cards[i]).performClick();
            assertEquals("javascript:RE." + styles[i] + "();", shadowOf(editor).getLastEvaluatedJavascript());
        }
        Toolbar toolbar = note.findViewById(R.id.toolbar);
        // Menu items are sent straight to onOptionsItemSelected, without clicking the toolbar.
        note.onOptionsItemSelected(toolbar.getMenu().findItem(R.id.undo));
        assertEquals("javascript:RE.undo();", shadowOf(editor).getLastEvaluatedJavascript());
        note.onOptionsItemSelected(toolbar.getMenu().findItem(R.id.redo));
        assertEquals("javascript:RE.redo();", shadowOf(editor).getLastEvaluatedJavascript());
    }

    @Test
    public void textSheetShowsTheConfirmedTextAndRefusesAnEmptyOne() {
        ZjdActivity screen = Robolectric.buildActivity(ZjdActivity.class).setup().get();
        // The button opens a dialog sheet; in it, button2 confirms and button1 cancels.
        screen.findViewById(R.id.button).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Confirming with nothing typed sets an error on the input layout and keeps the sheet
        // open.
        sheet.findViewById(R.id.button2).performClick();
        assertEquals("请输入内容", ((TextInputLayout) sheet.findViewById(R.id.textInputLayout)).getError().toString());
        assertTrue(sheet.isShowing());
        ((TextView) sheet.findViewById(R.id.textInputEditText)).setText("你好");
        // With text present, confirming copies the text into the screen's textView and closes the
        // sheet.
        sheet.findViewById(R.id.button2).performClick();
        assertEquals("你好", screen.textView.getText().toString());
        assertFalse(sheet.isShowing());

        // The latest dialog is taken again, and cancelling it closes it.
        screen.findViewById(R.id.button).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.button1).performClick();
        assertFalse(again.isShowing());
    }
}
