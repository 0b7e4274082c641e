/*
 * The page count, the page titles and each page's argument all read the one types array fixed by
 * the subclass constructor, so they always agree. The TabLayout then takes its tabs from the
 * pager.
 */
package com.talsaro.ccppinterview;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Tabs over a ViewPager with one TabItemFragment a category; each tab's title is its "type".
 */
public abstract class TabFragment extends Fragment {
    private final String[] types;

    protected TabFragment(String... types) {
        // The array is kept as given, so argument order is tab order: in CTabFragment, position 3
        // is "C Exercise".
        this.types = types;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.tab_layout, container, false);
        ViewPager viewPager = rootView.findViewById(R.id.viewpager);
        // Pages belong to the child fragment manager, so they live and die with this fragment.
        // FragmentPagerAdapter calls getItem only for a position that has no fragment yet.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Bundle args = new Bundle();
                args.putString("type", types[position]);
                TabItemFragment tabItemFragment = new TabItemFragment();
                tabItemFragment.setArguments(args);
                return tabItemFragment;
            }

            @Override
            public int getCount() {
                return types.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return types[position];
            }
        });
        ((TabLayout) rootView.findViewById(R.id.tabs)).setupWithViewPager(viewPager);
        return rootView;
    }
}
