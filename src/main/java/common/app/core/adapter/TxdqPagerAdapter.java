/*
 * Turns each tab of the avatar screen into a TxdqPageFragment; the tab index is the category
 * number, so tab 1, "女生", loads category 1.
 */
package common.app.core.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.tool.ui.adapter.SectionsPagerAdapter;

/** The avatar categories, one tab and page each. */
public class TxdqPagerAdapter extends SectionsPagerAdapter {
    public static final String[] TITLES = {"男生", "女生", "情侣", "动漫", "可爱", "风景"};

    /**
     * The context is not used; count goes to the parent adapter together with the six titles.
     */
    public TxdqPagerAdapter(Context context, FragmentManager fragmentManager, int count) {
        super(fragmentManager, count, TITLES);
    }

    @Override
    public Fragment getItem(int position) {
        return TxdqPageFragment.newInstance(position);
    }
}
