package com.fendalix.mobile.searchlicence.Activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;

import com.fendalix.mobile.searchlicence.Fragment.Fragment_hire_Driving_Van;
import com.fendalix.mobile.searchlicence.Fragment.Fragment_hire_Driving_Van_PersonalDetail;
import com.fendalix.mobile.searchlicence.Custom.Tab_PagerAdapter;
import com.fendalix.mobile.searchlicence.R;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;
import com.fendalix.mobile.searchlicence.Utility.Navigation_BaseActivity;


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
    Tab_PagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout contentFrameLayout = (FrameLayout) findViewById(R.id.content_frame);
        getLayoutInflater().inflate(R.layout.activity_hire_driving_van, contentFrameLayout);
        BaseClass.header(this, "Request for Activity", getResources().getDrawable(R.drawable.request_for_activity_header));

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        adapter = new Tab_PagerAdapter(getSupportFragmentManager());
        adapter.addFrag(new Fragment_hire_Driving_Van(), "Activity Detail");
        adapter.addFrag(new Fragment_hire_Driving_Van_PersonalDetail(), "Personal Detail");
        viewPager.setAdapter(adapter);
        // The second page reads the first page's fields through the activity, so both pages are
        // kept alive.
        viewPager.setOffscreenPageLimit(1);

        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        tabLayout.setupWithViewPager(viewPager);
    }
}
