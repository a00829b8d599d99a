/*
 * Confirms before extracting: a dialog names the tapped app, and only the positive button records
 * the position on the activity and starts a SaveApkTask.
 */
package app.ui.main;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.ralverel.tool.AppActivity;
import com.shared.util.helper.AppUtils;

/** Asks to extract the tapped app's APK and, confirmed, saves it. */
public class ItemClickListener2 implements View.OnClickListener {
    public final AppActivity.AppListAdapter adapter;
    public final int position;

    public ItemClickListener2(AppActivity.AppListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        final AppActivity activity = (AppActivity) AppUtils.getActivity(view);
        new AlertDialog.Builder(activity).setTitle("提取安装包").setMessage("提取「" + adapter.items.get(position).name + "」的安装包？")
                .setNegativeButton("取消", null)
                .setPositiveButton("提取", (dialog, which) -> {
                    // The index is stored before the task starts, so it is already in place when
                    // the task runs.
                    activity.selectedIndex = position;
                    activity.new SaveApkTask().execute();
                }).show();
    }
}
