package shared.tool.core;

import android.app.Activity;
import android.view.View;

public class SearchBackClickListener implements View.OnClickListener {
    public final Activity activity;

    public SearchBackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
