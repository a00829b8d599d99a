/*
 * Names ResultCardClickListener in this package and passes its activity straight through.
 */
package shared.tool.core;

import android.app.Activity;

public class CardClickListener extends app.ui.main.ResultCardClickListener {

    public CardClickListener(Activity activity) {
        super(activity);
    }
}
