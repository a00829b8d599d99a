/*
 * Handles a click on one chip in a ChipTabHost's row of six. It hides the host's content view and
 * shows its result view, then recolours all six chips so that firstChip alone carries the
 * highlight colour. When ConnectionUtils.isConnected() returns false, it also stores a page
 * address on the host and starts an HtmlLoader. That loader reports to a JuqingLoadCallback on the
 * same host.
 */
package app.ui.main.fragment;

import android.view.View;

import com.google.android.material.chip.Chip;
import com.hongdenglong.appandroid.R;

import app.common.core.util.AppUtils;
import app.http.core.HtmlLoader;
import app.ui.main.util.ConnectionUtils;

// 剧情电影标签监听器
public final class JuqingChipListener implements View.OnClickListener {
    public final ChipTabHost host;
    public final Chip firstChip;
    public final Chip secondChip;
    public final Chip thirdChip;
    public final Chip fourthChip;
    public final Chip fifthChip;
    public final Chip sixthChip;

    public JuqingChipListener(ChipTabHost host, Chip firstChip, Chip secondChip, Chip thirdChip, Chip fourthChip, Chip fifthChip, Chip sixthChip) {

        this.host = host;
        this.firstChip = firstChip;
        this.secondChip = secondChip;
        this.thirdChip = thirdChip;
        this.fourthChip = fourthChip;
        this.fifthChip = fifthChip;
        this.sixthChip = sixthChip;
    }

    @Override
    public final void onClick(View view) {
        // The view switch runs on every click, whether or not a load follows.
        host.contentView.setVisibility(View.GONE);
        host.resultView.setVisibility(View.VISIBLE);
        // Only firstChip gets fabColor. Any chip left unset would keep a stale highlight from an
        // earlier click.
        firstChip.setChipBackgroundColorResource(R.color.fabColor);
        secondChip.setChipBackgroundColorResource(R.color.itemBackColor);
        thirdChip.setChipBackgroundColorResource(R.color.itemBackColor);
        fourthChip.setChipBackgroundColorResource(R.color.itemBackColor);
        fifthChip.setChipBackgroundColorResource(R.color.itemBackColor);
        sixthChip.setChipBackgroundColorResource(R.color.itemBackColor);
        // secondChip and fifthChip colours come through AppUtils.getTextColor with firstChip and
        // fourthChip as arguments. thirdChip and sixthChip read editTextColor directly.
        secondChip.setTextColor(AppUtils.getTextColor(host.getResources(), R.color.white, firstChip, host, R.color.editTextColor));
        thirdChip.setTextColor(host.getResources().getColor(R.color.editTextColor));
        fifthChip.setTextColor(AppUtils.getTextColor(host.getResources(), R.color.editTextColor, fourthChip, host, R.color.editTextColor));
        sixthChip.setTextColor(host.getResources().getColor(R.color.editTextColor));
        if (!ConnectionUtils.isConnected()) {
            // Writing host.url first lets buildHtmlLoader take the address from the host, so the
            // two stay the same.
            host.url = "http://www.97kpz.com/juqing/index";
            // Besides the address, the loader gets an empty StringBuilder, a ".html" suffix, the
            // host's context and a "Charset" and "UTF-8" pair.
            HtmlLoader loader = AppUtils.buildHtmlLoader(new StringBuilder(), host.url, ".html", host.getContext(), "Charset", "UTF-8");
            // The callback has to be set before load() so the loader has it when it runs.
            loader.callback = new JuqingLoadCallback(host);
            loader.load();
        }
    }
}
