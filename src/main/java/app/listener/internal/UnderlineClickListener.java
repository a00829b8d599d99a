/*
 * Style button that swaps bold for underline and keeps the inherited click path that fetches the
 * editor.
 */
package app.listener.internal;

import com.ralverel.tool.Note1Activity;

import jp.wasabeef.richeditor.RichEditor;

public class UnderlineClickListener extends BoldClickListener {

    public UnderlineClickListener(Note1Activity activity) {
        super(activity);
    }

    @Override
    protected void apply(RichEditor editor) {
        editor.setUnderline();
    }
}
