/*
 * Handles a click on one chip in a ChipTabPage's row of four. It hides the page's content view and
 * shows its result view. It then gives firstChip fabColor with white text and the other three
 * itemBackColor with editTextColor text. When ConnectionUtils.isConnected() returns false, it
 * stores a page address on the page and starts an HtmlLoader reporting to an OumeiLoadCallback.
 */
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

    @Override
    public final void onClick(View view) {
        page.contentView.setVisibility(View.GONE);
        page.resultView.setVisibility(View.VISIBLE);
        firstChip.setChipBackgroundColorResource(R.color.fabColor);
        secondChip.setChipBackgroundColorResource(R.color.itemBackColor);
        thirdChip.setChipBackgroundColorResource(R.color.itemBackColor);
        fourthChip.setChipBackgroundColorResource(R.color.itemBackColor);
        // Here every chip's text colour comes directly from the page's resources, firstChip
        // included.
        firstChip.setTextColor(page.getResources().getColor(R.color.white));
        secondChip.setTextColor(page.getResources().getColor(R.color.editTextColor));
        thirdChip.setTextColor(page.getResources().getColor(R.color.editTextColor));
        fourthChip.setTextColor(page.getResources().getColor(R.color.editTextColor));
        if (!(ConnectionUtils.isConnected())) {
            // The address goes on page.url first because buildHtmlLoader is then handed page.url.
            page.url = "http://www.97kpz.com/oumei/index";
            // The other arguments are a new StringBuilder, a ".html" suffix, the page's context
            // and a "Charset" and "UTF-8" pair.
            HtmlLoader loader = AppUtils.buildHtmlLoader(new StringBuilder(), page.url, ".html", page.getContext(), "Charset", "UTF-8");
            // The callback is set before load() so it is in place when the loader runs.
            loader.callback = new OumeiLoadCallback(page);
            loader.load();
        }
    }
}
