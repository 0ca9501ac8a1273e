/*
 * Hosts three child pages in a ViewPager with a linked TabLayout, and opens on the middle page.
 * initViews builds the page list and title list in matching order and hands both to a
 * FragmentStatePagerAdapter. Permission results that reach this fragment are passed on to every
 * child fragment, so a page that asked for a permission gets the answer.
 */
package com.evralix.vtshow.home;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import butterknife.BindView;

import com.evralix.vtshow.R;
import com.evralix.vtshow.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {
    /**
     * Pages and titles are parallel lists: the page at index i is labelled by the title at index
     * i, so both must be filled in the same order.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @BindView(R.id.home_frag_tab)
    TabLayout homeTabs;
    @BindView(R.id.home_frag_vp)
    ViewPager homeVp;

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Each child page receives the same result and has to check the request code itself to see
        // whether it applies.
        for (Fragment page : getChildFragmentManager().getFragments()) {
            page.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    @Override
    protected void initViews() {
        super.initViews();
        fragments.add(new RecommendFragment());
        fragments.add(new WallpaperCategoryFragment());
        fragments.add(new LatestFragment());

        titles.add(getString(R.string.recommend));
        titles.add(getString(R.string.category));
        titles.add(getString(R.string.latest));

        // With three pages, a limit of 2 keeps every created page alive whichever page is current.
        homeVp.setOffscreenPageLimit(2);
        homeVp.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            public BaseFragment getFragment(int pos) {
                return fragments.get(pos);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                super.destroyItem(container, position, object);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int pos) {
                return getFragment(pos);
            }

            @Override
            public CharSequence getPageTitle(int pos) {
                return titles.get(pos);
            }
        });
        homeTabs.setupWithViewPager(homeVp);
        // Index 1 is the category page, the second entry added above.
        homeVp.setCurrentItem(1);


    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_frag;
    }
}
