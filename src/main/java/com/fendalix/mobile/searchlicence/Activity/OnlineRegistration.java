package com.fendalix.mobile.searchlicence.Activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;

import com.fendalix.mobile.searchlicence.Fragment.Frag_FeeCategory;
import com.fendalix.mobile.searchlicence.Fragment.Fragment_PersonalInformation;
import com.fendalix.mobile.searchlicence.Custom.Tab_PagerAdapter;
import com.fendalix.mobile.searchlicence.R;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;
import com.fendalix.mobile.searchlicence.Utility.Navigation_BaseActivity;


/**
 * Learner-application wizard: tab 0 Fragment_PersonalInformation, tab 1 Frag_FeeCategory. The
 * pages read the extras of this intent themselves: CNIC, and when updating category,
 * applicantrecord, branch, siteid and bit ("1" new, "2" update; may be missing).
 */
public class OnlineRegistration extends Navigation_BaseActivity {

    /**
     * Fragment_PersonalInformation selects tab 1 through this field.
     */
    public static TabLayout tabLayout;
    ViewPager viewPager;
    Tab_PagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout contentFrameLayout = (FrameLayout) findViewById(R.id.content_frame);
        getLayoutInflater().inflate(R.layout.activity_online_registration, contentFrameLayout);
        BaseClass.header(this, getResources().getString(R.string.title_learner_application), getResources().getDrawable(R.drawable.learner_application_logo));

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        adapter = new Tab_PagerAdapter(getSupportFragmentManager());
        adapter.addFrag(new Fragment_PersonalInformation(), "Personal Information");
        adapter.addFrag(new Frag_FeeCategory(), "Fee Category");
        viewPager.setAdapter(adapter);
        // Frag_FeeCategory reads the EditTexts of the personal page through the activity, so
        // both pages are kept alive.
        viewPager.setOffscreenPageLimit(1);

        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        tabLayout.setupWithViewPager(viewPager);
    }
}
