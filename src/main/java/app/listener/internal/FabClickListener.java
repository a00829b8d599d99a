/*
 * On each click, starts Note1Activity from the activity it was built with, using an explicit
 * intent.
 */
package app.listener.internal;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ralverel.tool.Note1Activity;

/** Opens the note editor. */
public class FabClickListener implements View.OnClickListener {
    public final Activity activity;

    public FabClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, Note1Activity.class));
    }
}
