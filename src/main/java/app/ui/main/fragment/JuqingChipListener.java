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

    /**
     * Same selection flow as the other six-chip listeners: first chip highlighted, the rest reset,
     * result view shown.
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
        // Views are swapped before loading, so the result view is already visible when the
        // callback fires.
        chipTabHost.contentView.setVisibility(View.GONE);
        chipTabHost.resultView.setVisibility(View.VISIBLE);
        // Only chip0 gets fabColor. Any chip left unset would keep a stale highlight from an
        // earlier click.
        chip0.setChipBackgroundColorResource(R.color.fabColor);
        chip1.setChipBackgroundColorResource(R.color.itemBackColor);
        chip2.setChipBackgroundColorResource(R.color.itemBackColor);
        chip3.setChipBackgroundColorResource(R.color.itemBackColor);
        chip4.setChipBackgroundColorResource(R.color.itemBackColor);
        chip5.setChipBackgroundColorResource(R.color.itemBackColor);
        // chip1 and chip4 colours come through AppUtils.getTextColor with chip0 and chip3 as
        // arguments. chip2 and chip5 read editTextColor directly.
        chip1.setTextColor(AppUtils.getTextColor(chipTabHost.getResources(), R.color.white, chip0, chipTabHost, R.color.editTextColor));
        chip2.setTextColor(chipTabHost.getResources().getColor(R.color.editTextColor));
        chip4.setTextColor(AppUtils.getTextColor(chipTabHost.getResources(), R.color.editTextColor, chip3, chipTabHost, R.color.editTextColor));
        chip5.setTextColor(chipTabHost.getResources().getColor(R.color.editTextColor));
        chipTabHost.getContext();
        // A page is requested only when ConnectionUtils.isConnected() is false.
        boolean shouldLoad = !ConnectionUtils.isConnected();
        if (shouldLoad) {
            chipTabHost.url = "http://www.97kpz.com/juqing/index";
            HtmlLoader loader = AppUtils.buildHtmlLoader(new StringBuilder(), chipTabHost.url, ".html", chipTabHost.getContext(), "Charset", "UTF-8");
            // The callback is attached before load() so the response is handled by
            // JuqingLoadCallback.
            loader.callback = new JuqingLoadCallback(chipTabHost);
            loader.load();
        }
    }
}
