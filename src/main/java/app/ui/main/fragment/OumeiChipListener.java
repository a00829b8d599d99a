package app.ui.main.fragment;

import android.view.View;

import com.google.android.material.chip.Chip;
import com.hongdenglong.appandroid.R;

import app.common.core.util.AppUtils;
import app.http.core.HtmlLoader;
import app.ui.main.util.ConnectionUtils;

// 欧美电影标签监听器
public final class OumeiChipListener implements View.OnClickListener {
    public final ChipTabPage page;
    public final Chip firstChip;
    public final Chip secondChip;
    public final Chip thirdChip;
    public final Chip fourthChip;

    public OumeiChipListener(ChipTabPage page, Chip firstChip, Chip secondChip, Chip thirdChip, Chip fourthChip) {

        this.page = page;
        this.firstChip = firstChip;
        this.secondChip = secondChip;
        this.thirdChip = thirdChip;
        this.fourthChip = fourthChip;
    }

    /**
     * Four-chip variant: the first chip is selected, the other three are reset, and every text
     * colour is set straight from resources.
     */
    @Override
    public final void onClick(View view) {
        ChipTabPage viewPager = page;
        Chip chip1 = firstChip;
        Chip chip2 = secondChip;
        Chip chip3 = thirdChip;
        Chip chip4 = fourthChip;
        // The result view replaces the content view before any load is started.
        viewPager.contentView.setVisibility(View.GONE);
        viewPager.resultView.setVisibility(View.VISIBLE);
        // The selected chip is white on fabColor. The others are editTextColor on itemBackColor.
        chip1.setChipBackgroundColorResource(R.color.fabColor);
        chip2.setChipBackgroundColorResource(R.color.itemBackColor);
        chip3.setChipBackgroundColorResource(R.color.itemBackColor);
        chip4.setChipBackgroundColorResource(R.color.itemBackColor);
        chip1.setTextColor(viewPager.getResources().getColor(R.color.white));
        chip2.setTextColor(viewPager.getResources().getColor(R.color.editTextColor));
        chip3.setTextColor(viewPager.getResources().getColor(R.color.editTextColor));
        chip4.setTextColor(viewPager.getResources().getColor(R.color.editTextColor));
        viewPager.getContext();
        // The load happens only when ConnectionUtils.isConnected() returns false.
        if (!(ConnectionUtils.isConnected())) {
            viewPager.url = "http://www.97kpz.com/oumei/index";
            HtmlLoader loader = AppUtils.buildHtmlLoader(new StringBuilder(), viewPager.url, ".html", viewPager.getContext(), "Charset", "UTF-8");
            // The callback is set before load() so OumeiLoadCallback receives the page.
            loader.callback = new OumeiLoadCallback(viewPager);
            loader.load();
        }
    }
}
