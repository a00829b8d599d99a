/*
 * Category chips for the video listing: a click highlights the tapped chip, resets the other three
 * to the item colours, points activity.baseUrl at the chip's category and loads page 1. The static
 * load and parse are shared with RefreshListener, and load writes its results into
 * activity.videoList, activity.page and the recycler view's adapter.
 */
package app.tool.ui;

import android.view.View;

import com.google.android.material.chip.Chip;
import com.hongdenglong.appandroid.R;
import com.ralverel.tool.Mhys1Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import app.http.request.HtmlLoader;
import app.tool.ui.net.ConnectionUtils;

/**
 * The 全部 chip: highlights itself, resets the other chips and lists its category from page 1.
 * The other chips extend it with their own category.
 */
public class ChipListener1 implements View.OnClickListener {
    /**
     * Opening tag of one listing entry; parse splits the page on it.
     */
    public static final String ENTRY = "<li class=\"col-md-7 col-sm-4 col-xs-3\">";
    public final Mhys1Activity activity;
    public final Chip chip;
    public final Chip[] others;
    public final String category;

    public ChipListener1(Mhys1Activity activity, Chip chip, Chip second, Chip third, Chip fourth) {
        // This chip's category is "dongman"; the subclasses pass their own category through the
        // protected constructor.
        this(activity, chip, new Chip[] {second, third, fourth}, "dongman");
    }

    protected ChipListener1(Mhys1Activity activity, Chip chip, Chip[] others, String category) {
        this.activity = activity;
        this.chip = chip;
        this.others = others;
        this.category = category;
    }

    @Override
    public void onClick(View view) {
        chip.setChipBackgroundColorResource(R.color.fabColor);
        chip.setTextColor(activity.getResources().getColor(R.color.white));
        for (Chip other : others) {
            other.setChipBackgroundColorResource(R.color.itemBackColor);
            other.setTextColor(activity.getResources().getColor(R.color.editTextColor));
        }
        // baseUrl ends with the category and a dash so that load can append the page: category
        // "riben" with page 2 requests a path ending "riben-2.html".
        activity.baseUrl = "https://www.chok8.com/vodtype/" + category + "-";
        load(activity, 1, null);
    }

    /** The titles of a listing or search page: name, url, img, name1 (its note) and name2 (its line). */
    public static ArrayList<HashMap<String, Object>> parse(String html) {
        ArrayList<HashMap<String, Object>> entries = new ArrayList<>();
        // extractBetween narrows the page to the run from ENTRY to the closing list tag. Splitting
        // that run on ENTRY gives one piece per entry, and empty pieces are skipped.
        for (String entry : Arrays.asList(ConnectionUtils.extractBetween(html, ENTRY, "</ul>").split(ENTRY))) {
            if (entry.isEmpty()) {
                continue;
            }
            HashMap<String, Object> item = new HashMap<>();
            item.put("name", ConnectionUtils.extractBetween(entry, "title=\"", "\""));
            item.put("url", "https://www.chok8.com" + ConnectionUtils.extractBetween(entry, "<a href=\"", "\""));
            item.put("img", ConnectionUtils.extractBetween(entry, "data-original=\"", "\""));
            item.put("name1", ConnectionUtils.extractBetween(entry, "<span class=\"pic-text text-right\">", "</span>"));
            item.put("name2", ConnectionUtils.extractBetween(entry, "<p class=\"text text-overflow text-muted hidden-xs\">", "</p>"));
            entries.add(item);
        }
        return entries;
    }

    /** Loads page of the listing at baseUrl: page 1 replaces the list, a later page is appended. */
    public static void load(final Mhys1Activity activity, final int page, final Runnable done) {
        HtmlLoader loader = HtmlLoader.create(activity, activity.baseUrl + page + ".html");
        loader.addParam("Charset", "UTF-8");
        loader.callback = (html, error) -> {
            // done runs before the error check, so a refresh or load-more spinner is finished even
            // when the request fails.
            if (done != null) {
                done.run();
            }
            if (error != null) {
                // On error nothing changes, including activity.page, so the next load-more asks
                // for the same page again.
                return;
            }
            ArrayList<HashMap<String, Object>> entries = parse(html);
            // page is recorded only after a successful fetch; RefreshListener adds one to it to
            // get the next page.
            activity.page = page;
            if (page == 1) {
                activity.videoList.clear();
            }
            activity.videoList.addAll(entries);
            if (activity.recyclerView.getAdapter() == null) {
                // The adapter is created once, over activity.videoList itself, so later clears and
                // additions reach it through that same list.
                activity.recyclerView.setAdapter(activity.new VideoAdapter(activity.videoList));
            }
            activity.recyclerView.getAdapter().notifyDataSetChanged();
        };
        loader.execute();
    }
}
