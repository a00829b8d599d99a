/*
 * On a tap on a voice row, builds the recording folder from the stored number, then either
 * explains why nothing can be done or copies the chosen file over the first file listAudioFiles
 * returns. The outcome is reported in a toast.
 */
package app.ui.main;

import android.view.View;
import android.widget.Toast;

import com.ralverel.tool.VoiceActivity;
import com.shared.util.helper.AppUtils;

import java.io.File;
import java.util.List;

import lib.utils.support.DensityUtils;

/**
 * The swap: the tapped voice file replaces the newest recording in the bound QQ number's
 * recording folder (tencent/MobileQQ/NUMBER/ptt under the external storage), keeping its name.
 */
public class ItemClickListener implements View.OnClickListener {
    public final VoiceActivity.AudioAdapter adapter;
    public final int position;

    public ItemClickListener(VoiceActivity.AudioAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        VoiceActivity activity = (VoiceActivity) AppUtils.getActivity(view);
        // "无" is the default when no number is stored, and it is checked below before any copy.
        String qq = activity.preferences.getString("qq", "无");
        // The folder is listed even when no number is bound; the listing is then not used.
        List<File> recordings = VoiceActivity.listAudioFiles(DensityUtils.getStoragePath() + "/tencent/MobileQQ/" + qq + "/ptt/");
        String said;
        if (qq.equals("无")) {
            said = "请先绑定QQ";
        } else if (recordings.isEmpty()) {
            said = "没有找到QQ录音";
        } else {
            // "name" holds the full file path that OverlayPermissionCallback stored.
            String voice = String.valueOf(adapter.items.get(position).get("name"));
            // A false result from copyFile shows the failure text instead of the file name.
            said = DensityUtils.copyFile(voice, recordings.get(0).getPath()) ? "已替换：" + recordings.get(0).getName() : "替换失败";
        }
        Toast.makeText(activity, said, Toast.LENGTH_SHORT).show();
    }
}
