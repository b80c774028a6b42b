package com.fendalix.mobile.searchlicence.Activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;

import com.fendalix.mobile.searchlicence.Fragment.Fragment_hire_Driving_Van;
import com.fendalix.mobile.searchlicence.Fragment.Fragment_hire_Driving_Van_PersonalDetail;
import com.fendalix.mobile.searchlicence.R;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;
import com.fendalix.mobile.searchlicence.Utility.Navigation_BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabbed form of Request_for_Van: tab 0 the activity details, tab 1 the requester's details.
 * Needs a signed-in user, because the second page reads BaseClass.userdetail.get(0).
 */
public class Activity_Hire_Driving_Van extends Navigation_BaseActivity {

    /**
     * Fragment_hire_Driving_Van selects tab 1 through this field.
     */
    public static TabLayout tabLayout;
    ViewPager viewPager;
    ViewPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout contentFrameLayout = (FrameLayout) findViewById(R.id.content_frame);
        getLayoutInflater().inflate(R.layout.activity_hire_driving_van, contentFrameLayout);
        BaseClass.header(this, "Request for Activity", getResources().getDrawable(R.drawable.request_for_activity_header));

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(new Fragment_hire_Driving_Van(), "Activity Detail");
        adapter.addFrag(new Fragment_hire_Driving_Van_PersonalDetail(), "Personal Detail");
        viewPager.setAdapter(adapter);
        // The second page reads the first page's fields through the activity, so both pages are
        // kept alive.
        viewPager.setOffscreenPageLimit(1);

        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        tabLayout.setupWithViewPager(viewPager);
    }

    class ViewPagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> mFragmentList = new ArrayList<Fragment>();
        private final List<String> mFragmentTitleList = new ArrayList<String>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
}
