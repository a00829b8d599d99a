/*
 * Supplies the tab fragments for a ViewPager. Position 0 gets a ChipTabHost and later positions
 * get a ChipTabPage; each carries a listing address built from LISTINGS and is titled from titles.
 */
package app.tool.ui.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.ui.main.fragment.ChipTabHost;
import app.ui.main.fragment.ChipTabPage;

/** The movie tabs: films with genre chips, and three more listings with region chips. */
public class SectionsPagerAdapter extends FragmentPagerAdapter {
    public static final String[] TITLES = {"电影", "电视剧", "综艺", "动漫"};
    public static final String[] LISTINGS = {"dianying", "dianshiju", "zongyi", "dongman"};
    /**
     * The tab count comes from the caller, but getItem indexes LISTINGS, so it must not exceed 4.
     */
    public final int count;
    public final String[] titles;

    public SectionsPagerAdapter(Context context, FragmentManager fragmentManager, int count) {
        this(fragmentManager, count, TITLES);
    }

    /** The tabs' titles; the avatar tabs extend this adapter with their own. */
    protected SectionsPagerAdapter(FragmentManager fragmentManager, int count, String[] titles) {
        // Only the visible page's fragment is resumed; the others stay started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.count = count;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // ChipTabPage is assignable to ChipTabHost, so both kinds share one variable and one
        // arguments path.
        ChipTabHost page = position == 0 ? new ChipTabHost() : new ChipTabPage();
        Bundle arguments = new Bundle();
        // Subclasses with other titles still get these four listings unless they override getItem.
        arguments.putString("url", "http://www.97kpz.com/" + LISTINGS[position] + "/index");
        page.setArguments(arguments);
        return page;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        return count;
    }
}
