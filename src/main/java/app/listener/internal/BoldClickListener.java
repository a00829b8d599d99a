/*
 * Click handlers for the rich-text style buttons: onClick fetches the activity's editor and hands
 * it to apply, which each subclass overrides to set its own style.
 */
package app.listener.internal;

import android.view.View;

import com.ralverel.tool.Note1Activity;

import jp.wasabeef.richeditor.RichEditor;

/** Applies bold in the editor; the other style cards extend this with their own style. */
public class BoldClickListener implements View.OnClickListener {
    public final Note1Activity activity;

    public BoldClickListener(Note1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The editor is read at click time, so whichever editor the activity holds at that moment
        // receives the style.
        apply(activity.editor);
    }

    protected void apply(RichEditor editor) {
        editor.setBold();
    }
}
