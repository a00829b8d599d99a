package common.app.core.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/** The avatar categories, one tab and page each. */
public class TxdqPagerAdapter extends FragmentPagerAdapter {
    public static final String[] TITLES = {"男生", "女生", "情侣", "动漫", "可爱", "风景"};
    public final Context context;
    public final int count;

    public TxdqPagerAdapter(Context context, FragmentManager fragmentManager, int count) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        this.count = count;
    }

    @Override
    public Fragment getItem(int position) {
        return TxdqPageFragment.newInstance(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }

    @Override
    public int getCount() {
        return count;
    }
}
