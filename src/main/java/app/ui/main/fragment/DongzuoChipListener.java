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

    /**
     * Marks the first chip as selected, resets the other five, shows the result view and may start
     * a page load.
     */
    @Override
    public final void onClick(View view) {
        ChipTabHost chipTabHost = host;
        Chip chip0 = firstChip;
        Chip chip1 = secondChip;
        Chip chip2 = thirdChip;
        Chip chip3 = fourthChip;
        Chip chip4 = fifthChip;
        Chip chip5 = sixthChip;
        // The content view is hidden and the result view shown before any load starts, so results
        // appear in the visible view.
        chipTabHost.contentView.setVisibility(View.GONE);
        chipTabHost.resultView.setVisibility(View.VISIBLE);
        // chip0 is the selected chip and gets fabColor. The other five go back to itemBackColor.
        chip0.setChipBackgroundColorResource(R.color.fabColor);
        chip1.setChipBackgroundColorResource(R.color.itemBackColor);
        chip2.setChipBackgroundColorResource(R.color.itemBackColor);
        chip3.setChipBackgroundColorResource(R.color.itemBackColor);
        chip4.setChipBackgroundColorResource(R.color.itemBackColor);
        chip5.setChipBackgroundColorResource(R.color.itemBackColor);
        // chip1 and chip4 take colours from AppUtils.getTextColor, which is passed chip0 and
        // chip3. chip0 and chip3 get no text colour directly here.
        chip1.setTextColor(AppUtils.getTextColor(chipTabHost.getResources(), R.color.white, chip0, chipTabHost, R.color.editTextColor));
        chip2.setTextColor(chipTabHost.getResources().getColor(R.color.editTextColor));
        chip4.setTextColor(AppUtils.getTextColor(chipTabHost.getResources(), R.color.editTextColor, chip3, chipTabHost, R.color.editTextColor));
        chip5.setTextColor(chipTabHost.getResources().getColor(R.color.editTextColor));
        chipTabHost.getContext();
        // The load only runs when ConnectionUtils.isConnected() returns false. Otherwise only the
        // chip styling changes.
        if (!(ConnectionUtils.isConnected())) {
            // The url is stored on the host, so it keeps the last requested category.
            chipTabHost.url = "http://www.97kpz.com/dongzuo/index";
            HtmlLoader loader = AppUtils.buildHtmlLoader(new StringBuilder(), chipTabHost.url, ".html", chipTabHost.getContext(), "Charset", "UTF-8");
            // The callback is set before load() so the result has a receiver.
            loader.callback = new DongzuoLoadCallback(chipTabHost);
            loader.load();
        }
    }
}
