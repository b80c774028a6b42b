/*
 * Shows a list of branch records fetched from the server in an expandable list, with one group per
 * record. onCreate inflates the screen into the navigation base's content frame and sets the
 * header. initcontrols then checks connectivity and requests the records for entity id 1. The
 * callback builds ExpandableListAdapter with the same returned list as both group and child
 * source, so each header shows a record's getStxt value and its single child row shows that
 * record's getLtxt value and landline. Without a connection only a dialog appears and the list
 * keeps no adapter.
 */
package com.fendalix.mobile.searchlicence.Activity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendalix.mobile.searchlicence.Api_Client.Api_LicenseBranch;
import com.fendalix.mobile.searchlicence.Custom.CShowProgress;
import com.fendalix.mobile.searchlicence.Interface.IApiClient;
import com.fendalix.mobile.searchlicence.Modal.JsonConvert_Model;
import com.fendalix.mobile.searchlicence.Modal.License_Branch_Modal;
import com.fendalix.mobile.searchlicence.R;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;
import com.fendalix.mobile.searchlicence.Utility.Navigation_BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Branch_Address_Activity extends Navigation_BaseActivity {

    List<License_Branch_Modal> model = new ArrayList<License_Branch_Modal>();
    Api_LicenseBranch api_licenseBranch;
    private CShowProgress cShowProgress;
    ExpandableListView expListView;
    ExpandableListAdapter listAdapter;
    List<String> listDataHeader;
    HashMap<String, List<String>> listDataChild;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout goes into content_frame, which must already exist after super.onCreate, since
        // Navigation_BaseActivity supplies the outer layout instead of this activity calling
        // setContentView.
        FrameLayout contentFrameLayout = (FrameLayout) findViewById(R.id.content_frame);
        getLayoutInflater().inflate(R.layout.activity_branch__address_, contentFrameLayout);

        BaseClass.header(Branch_Address_Activity.this,"License Branch",getResources().getDrawable(R.drawable.license_brach_logo));

        initcontrols();

    }


    public void initcontrols(){

        expListView = (ExpandableListView) findViewById(R.id.tvexplistbranch);

        // The request is sent only when a connection is present; otherwise a dialog is shown and
        // expListView is left without any adapter.
        if (BaseClass.isNetworkConnected(this)) {
            GetLicenseBranch(1);
        }else
            BaseClass.showDialog(this,BaseClass.entityname,"Check your internet connection","OK",null).show();


    }

    /**
     * Requests the records for the given entity id. An adapter is installed only when the callback
     * reports no errors and a non-empty list. An empty list leaves the view unchanged with no
     * message, while any errors show a Record Not Found dialog.
     */
    private void GetLicenseBranch(int entityid) {
         api_licenseBranch = new Api_LicenseBranch(this);

        api_licenseBranch.GetLicBranch(entityid, this, new IApiClient<List<License_Branch_Modal>>() {
            @Override
            public void GetResponse(JsonConvert_Model<List<License_Branch_Modal>> response) {

                if (response.getErrors() == null) {

                    List<License_Branch_Modal> m = response.getData();
                    if(m.size() > 0) {

                        // The same list is passed as both header and child data, so group and
                        // child rows both read the record at the group position.
                        listAdapter = new ExpandableListAdapter(Branch_Address_Activity.this, m, m);
                        expListView.setAdapter(listAdapter);
                    }
                }else {

                    BaseClass.showDialog(Branch_Address_Activity.this,BaseClass.entityname,"Record Not Found...","Ok",null).show();
                }
            }
        });

    }


    /**
     * Adapter over one flat list where each record is one group with exactly one child. For
     * example, group 2 shows record 2's getStxt value as its header and, when expanded, record 2's
     * getLtxt value and landline.
     */
    class ExpandableListAdapter extends BaseExpandableListAdapter {

        private List<License_Branch_Modal> lic_branch;
        private Context _context;
        private List<License_Branch_Modal> _listDataHeader; // header titles
        private List<License_Branch_Modal> _listDataChild;

        public ExpandableListAdapter(Context context, List<License_Branch_Modal> listDataHeader,
                                     List<License_Branch_Modal> listChildData) {
            this._context = context;
            this._listDataHeader = listDataHeader;
            this._listDataChild = listChildData;
        }

        /**
         * Returns the record at groupPosition and ignores childPosition, since every group has
         * exactly one child.
         */
        @Override
        public Object getChild(int groupPosition, int childPosititon) {
            return this._listDataChild.get(groupPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        /**
         * Fills the child row from the group's own record; childPosition is unused because
         * getChildrenCount is always 1. A recycled convertView is reused, and both of its texts
         * are overwritten on every bind.
         */
        @Override
        public View getChildView(int groupPosition, final int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {

           License_Branch_Modal m = _listDataHeader.get(groupPosition);



            if (convertView == null) {
                LayoutInflater infalInflater = (LayoutInflater) this._context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = infalInflater.inflate(R.layout.branch_detail_layout_detail, null);
            }

            TextView txtListChild = (TextView) convertView
                    .findViewById(R.id.viewbranchadd);

            TextView landline=(TextView)convertView.findViewById(R.id.viewlandline);

            landline.setText(m.getLandlineno());
            txtListChild.setText(m.getLtxt());

            return convertView;
        }

           /**
            * Fixed at one, so each record expands to a single detail row.
            */
           @Override
        public int getChildrenCount(int groupPosition) {
            return 1;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return this._listDataHeader.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return this._listDataHeader.size();
        }

        /**
         * Ids are plain positions and hasStableIds returns false, so the list does not treat ids
         * as stable across data changes.
         */
        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {

            License_Branch_Modal m = _listDataHeader.get(groupPosition);

            if (convertView == null) {
                LayoutInflater infalInflater = (LayoutInflater) this._context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = infalInflater.inflate(R.layout.branch_detail_layout_header, null);
            }

            // Setting the selected state from isExpanded on every bind keeps a recycled header's
            // indicator matching its current group rather than the group it last showed.
            ImageView ivGroupIndicator=(ImageView)convertView.findViewById(R.id.ivGroupIndicator);

            ivGroupIndicator.setSelected(isExpanded);


            TextView lblListHeader = (TextView) convertView
                    .findViewById(R.id.viewbranchname);
            lblListHeader.setTypeface(null, Typeface.BOLD);
            lblListHeader.setText(m.getStxt());


            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }





}
