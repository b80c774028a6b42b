/*
 * Hosts three message pages in a ViewPager inside the navigation base frame. onCreate inflates the
 * page layout into content_frame, sets the header and finds the pager and tab strip.
 * setupViewPager then fills the adapter and links the tabs. Tab order is the order of the addFrag
 * calls, so moving a call moves its tab.
 */
package com.fendalix.mobile.searchlicence.Activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;

import com.fendalix.mobile.searchlicence.Fragment.Frag_AIG;
import com.fendalix.mobile.searchlicence.Fragment.Frag_DIGP;
import com.fendalix.mobile.searchlicence.Fragment.Frag_IGP;
import com.fendalix.mobile.searchlicence.Custom.Tab_PagerAdapter;
import com.fendalix.mobile.searchlicence.R;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;
import com.fendalix.mobile.searchlicence.Utility.Navigation_BaseActivity;


/**
 * Messages of the police heads: tab 0 Frag_IGP, tab 1 Frag_AIG, tab 2 Frag_DIGP. Each page reads
 * the list from this intent's extra "modal", which every opener loads and puts there.
 */
public class Message extends Navigation_BaseActivity {

    TabLayout tabLayout;
    ViewPager viewPager;
    Tab_PagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on super.onCreate having set a layout that holds content_frame, so this must stay
        // after that call.
        FrameLayout contentFrameLayout = (FrameLayout) findViewById(R.id.content_frame);
        getLayoutInflater().inflate(R.layout.activity_message, contentFrameLayout);
        BaseClass.header(this, "Message", getResources().getDrawable(R.drawable.message));

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // Both views must be found before setupViewPager, which uses them at once.
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        setupViewPager();
    }

    private void setupViewPager() {
        adapter = new Tab_PagerAdapter(getSupportFragmentManager());
        adapter.addFrag(new Frag_IGP(), "IGP");
        adapter.addFrag(new Frag_AIG(), "AIG");
        adapter.addFrag(new Frag_DIGP(), "DIGP");
        viewPager.setAdapter(adapter);
        // setupWithViewPager takes the tab labels from the adapter's getPageTitle, so it must run
        // after setAdapter or the tabs would have no pages to mirror.
        tabLayout.setupWithViewPager(viewPager);
    }
}
