package com.fendalix.mobile.searchlicence.Activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;

import com.fendalix.mobile.searchlicence.Fragment.Frag_ReportComplain_Complain;
import com.fendalix.mobile.searchlicence.Fragment.Frag_Report_Complain_Chatting;
import com.fendalix.mobile.searchlicence.R;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;
import com.fendalix.mobile.searchlicence.Utility.Navigation_BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * One complaint opened from Report_Complain: tab 0 shows its details, tab 1 the replies. Both
 * pages read the extras "list" (Report_Complain_Modal) and "entityid" from this intent.
 * Report_Complain reloads its list in onResume, so no result is set.
 */
public class Report_Complain_Detail extends Navigation_BaseActivity {

    TabLayout tabLayout;
    ViewPager viewPager;
    ViewPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout contentFrameLayout = (FrameLayout) findViewById(R.id.content_frame);
        getLayoutInflater().inflate(R.layout.activity_report_complain_detail, contentFrameLayout);
        BaseClass.header(this, "Report Complaint", getResources().getDrawable(R.drawable.report_complain_logo));

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(new Frag_ReportComplain_Complain(), "Complaint");
        adapter.addFrag(new Frag_Report_Complain_Chatting(), "Response");
        viewPager.setAdapter(adapter);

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
