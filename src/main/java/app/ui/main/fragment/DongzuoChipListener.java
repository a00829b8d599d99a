/*
 * Handles a click on one chip in a ChipTabHost's row of six. It hides the host's content view and
 * shows its result view, then recolours all six chips so that firstChip alone is highlighted. When
 * ConnectionUtils.isConnected() returns false, it also stores a page address on the host and
 * starts an HtmlLoader. That loader reports to a DongzuoLoadCallback on the same host.
 */
package app.ui.main.fragment;

import android.view.View;

import com.google.android.material.chip.Chip;
import com.hongdenglong.appandroid.R;

import app.common.core.util.AppUtils;
import app.http.core.HtmlLoader;
import app.ui.main.util.ConnectionUtils;

// 动作电影标签监听器
public final class DongzuoChipListener implements View.OnClickListener {
    public final ChipTabHost host;
    public final Chip firstChip;
    public final Chip secondChip;
    public final Chip thirdChip;
    public final Chip fourthChip;
    public final Chip fifthChip;
    public final Chip sixthChip;

    public DongzuoChipListener(ChipTabHost host, Chip firstChip, Chip secondChip, Chip thirdChip, Chip fourthChip, Chip fifthChip, Chip sixthChip) {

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
        // The view switch happens on every click, whether or not a page load starts below.
        host.contentView.setVisibility(View.GONE);
        host.resultView.setVisibility(View.VISIBLE);
        // firstChip is the selected chip and gets fabColor. The other five go back to
        // itemBackColor.
        firstChip.setChipBackgroundColorResource(R.color.fabColor);
        secondChip.setChipBackgroundColorResource(R.color.itemBackColor);
        thirdChip.setChipBackgroundColorResource(R.color.itemBackColor);
        fourthChip.setChipBackgroundColorResource(R.color.itemBackColor);
        fifthChip.setChipBackgroundColorResource(R.color.itemBackColor);
        sixthChip.setChipBackgroundColorResource(R.color.itemBackColor);
        // secondChip and fifthChip take colours from AppUtils.getTextColor, which is passed
        // firstChip and fourthChip. firstChip and fourthChip get no text colour directly here.
        secondChip.setTextColor(AppUtils.getTextColor(host.getResources(), R.color.white, firstChip, host, R.color.editTextColor));
        // thirdChip and sixthChip read editTextColor straight from the host's resources.
        thirdChip.setTextColor(host.getResources().getColor(R.color.editTextColor));
        fifthChip.setTextColor(AppUtils.getTextColor(host.getResources(), R.color.editTextColor, fourthChip, host, R.color.editTextColor));
        sixthChip.setTextColor(host.getResources().getColor(R.color.editTextColor));
        if (!(ConnectionUtils.isConnected())) {
            // The address is stored on the host first, and buildHtmlLoader reads it back from
            // host.url, so the host holds the same address the request uses.
            host.url = "http://www.97kpz.com/dongzuo/index";
            // The loader gets a fresh StringBuilder, the address, a ".html" suffix, the host's
            // context and a "Charset" and "UTF-8" pair.
            HtmlLoader loader = AppUtils.buildHtmlLoader(new StringBuilder(), host.url, ".html", host.getContext(), "Charset", "UTF-8");
            // The callback is assigned before load() is called, so it is in place by the time the
            // loader runs.
            loader.callback = new DongzuoLoadCallback(host);
            loader.load();
        }
    }
}
