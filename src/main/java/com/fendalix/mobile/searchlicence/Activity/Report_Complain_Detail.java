package com.fendalix.mobile.searchlicence.Activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;

import com.fendalix.mobile.searchlicence.Fragment.Frag_ReportComplain_Complain;
import com.fendalix.mobile.searchlicence.Fragment.Frag_Report_Complain_Chatting;
import com.fendalix.mobile.searchlicence.Custom.Tab_PagerAdapter;
import com.fendalix.mobile.searchlicence.R;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;
import com.fendalix.mobile.searchlicence.Utility.Navigation_BaseActivity;


/**
 * One complaint opened from Report_Complain: tab 0 shows its details, tab 1 the replies. Both
 * pages read the extras "list" (Report_Complain_Modal) and "entityid" from this intent.
 * Report_Complain reloads its list in onResume, so no result is set.
 */
public class Report_Complain_Detail extends Navigation_BaseActivity {

    TabLayout tabLayout;
    ViewPager viewPager;
    Tab_PagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout contentFrameLayout = (FrameLayout) findViewById(R.id.content_frame);
        getLayoutInflater().inflate(R.layout.activity_report_complain_detail, contentFrameLayout);
        BaseClass.header(this, "Report Complaint", getResources().getDrawable(R.drawable.report_complain_logo));

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        adapter = new Tab_PagerAdapter(getSupportFragmentManager());
        adapter.addFrag(new Frag_ReportComplain_Complain(), "Complaint");
        adapter.addFrag(new Frag_Report_Complain_Chatting(), "Response");
        viewPager.setAdapter(adapter);

        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        tabLayout.setupWithViewPager(viewPager);
    }
}
