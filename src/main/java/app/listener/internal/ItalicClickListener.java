/*
 * Style button that swaps bold for italic and keeps the inherited click path.
 */
package app.listener.internal;

import com.ralverel.tool.Note1Activity;

import jp.wasabeef.richeditor.RichEditor;

public class ItalicClickListener extends BoldClickListener {

    public ItalicClickListener(Note1Activity activity) {
        super(activity);
    }

    @Override
    protected void apply(RichEditor editor) {
        editor.setItalic();
    }
}
