package com.fendalix.mobile.searchlicence.Activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;

import com.fendalix.mobile.searchlicence.Api_Client.Api_AuthMessage;
import com.fendalix.mobile.searchlicence.Fragment.Frag_AIG;
import com.fendalix.mobile.searchlicence.Fragment.Frag_DIGP;
import com.fendalix.mobile.searchlicence.Fragment.Frag_IGP;
import com.fendalix.mobile.searchlicence.Interface.IApiClient;
import com.fendalix.mobile.searchlicence.Modal.DLAuthMessage_Modal;
import com.fendalix.mobile.searchlicence.Modal.JsonConvert_Model;
import com.fendalix.mobile.searchlicence.R;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;
import com.fendalix.mobile.searchlicence.Utility.Navigation_BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Messages of the police heads: tab 0 Frag_IGP, tab 1 Frag_AIG, tab 2 Frag_DIGP. Each page reads
 * the list from this intent's extra "modal". When the screen is opened without it (drawer item of
 * Navigation_BaseActivity), the list is loaded here first and put into the intent.
 */
public class Message extends Navigation_BaseActivity {

    TabLayout tabLayout;
    ViewPager viewPager;
    ViewPagerAdapter adapter;
    Api_AuthMessage authMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout contentFrameLayout = (FrameLayout) findViewById(R.id.content_frame);
        getLayoutInflater().inflate(R.layout.activity_message, contentFrameLayout);
        BaseClass.header(this, "Message", getResources().getDrawable(R.drawable.message));

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        if (getIntent().getSerializableExtra("modal") != null) {
            setupViewPager();
        } else {
            GetAuthMessage();
        }
    }

    private void setupViewPager() {
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(new Frag_IGP(), "IGP");
        adapter.addFrag(new Frag_AIG(), "AIG");
        adapter.addFrag(new Frag_DIGP(), "DIGP");
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    public void GetAuthMessage() {
        authMessage = new Api_AuthMessage(this);
        authMessage.GetAuthMessage(this, new IApiClient<List<DLAuthMessage_Modal>>() {
            @Override
            public void GetResponse(JsonConvert_Model<List<DLAuthMessage_Modal>> response) {
                if (response.getErrors() == null) {
                    List<DLAuthMessage_Modal> model = response.getData();
                    getIntent().putExtra("modal", (Serializable) (model == null ? new ArrayList<DLAuthMessage_Modal>() : model));
                    setupViewPager();
                } else {
                    BaseClass.showError(Message.this, response.getErrors());
                }
            }
        });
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
