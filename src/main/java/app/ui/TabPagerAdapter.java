/*
 * Feeds a ViewPager from a list of fragments supplied by the caller. A BaseMvpFragment's getTitle
 * becomes its tab title, and any other fragment gets a null title.
 */
package app.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import base.BaseMvpFragment;

public class TabPagerAdapter extends FragmentPagerAdapter {
    private List<? extends Fragment> pages;

    public TabPagerAdapter(FragmentManager fm) {
        // With this behaviour only the fragment on screen moves to the resumed state; the others
        // stay started.
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public int getCount() {
        return pages != null ? pages.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        Fragment page = pages.get(position);
        return page instanceof BaseMvpFragment ? ((BaseMvpFragment<?>) page).getTitle() : null;
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    /** Keyed by the fragment itself, so a replaced page is not taken for the cached one. */
    @Override
    public long getItemId(int position) {
        return System.identityHashCode(pages.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        // A fragment no longer in the list gets POSITION_NONE, so the pager removes it after
        // notifyDataSetChanged; one still present is placed at its new index.
        int position = pages.indexOf(object);
        return position < 0 ? POSITION_NONE : position;
    }

    public void setPages(List<? extends Fragment> pages) {
        this.pages = pages;
    }
}
