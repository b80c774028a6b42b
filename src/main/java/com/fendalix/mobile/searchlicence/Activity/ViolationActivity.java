/*
 * Shows the list of violation types with their charges. onCreate places activity_violation inside
 * the navigation base's content frame and sets the header. When a network connection is present,
 * it asks Api_Violationcharges for the list. The callback wraps the returned list in a
 * CustListAdapter and attaches it to the ListView, and the adapter turns each Violation_Type_Modal
 * into one row of code, text and charge.
 */
package com.fendalix.mobile.searchlicence.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fendalix.mobile.searchlicence.Api_Client.Api_Violationcharges;
import com.fendalix.mobile.searchlicence.Custom.CShowProgress;
import com.fendalix.mobile.searchlicence.Interface.IApiClient;
import com.fendalix.mobile.searchlicence.Modal.JsonConvert_Model;
import com.fendalix.mobile.searchlicence.Modal.Violation_Type_Modal;
import com.fendalix.mobile.searchlicence.R;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;
import com.fendalix.mobile.searchlicence.Utility.Navigation_BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ViolationActivity extends Navigation_BaseActivity {


    CustListAdapter adapter;
    ListView violation;
    List<Violation_Type_Modal> data = new ArrayList<>();
    Api_Violationcharges api_violationcharges;
    ProgressDialog progressDialog;
    private Context context = this;
    private CShowProgress cShowProgress;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FrameLayout contentFrameLayout = (FrameLayout) findViewById(R.id.content_frame);
        getLayoutInflater().inflate(R.layout.activity_violation, contentFrameLayout);

        BaseClass.header(ViolationActivity.this,"Violation Charges",getResources().getDrawable(R.drawable.violation_charges_logo));

        // The ListView is looked up before the request starts because the response callback sets
        // its adapter. With no connection no request is made, and the list stays empty behind the
        // dialog.
        violation = (ListView)findViewById(R.id.violation);
         if(BaseClass.isNetworkConnected(ViolationActivity.this))
         {
             GetVioaltionCharges();
        }
        else
        {
            BaseClass.showDialog(ViolationActivity.this,BaseClass.entityname,"Check your internet connection","OK",null).show();
        }
    }

    private void GetVioaltionCharges()
    {

        api_violationcharges = new Api_Violationcharges(this);

        // The listener runs when the request answers, and a null error field counts as success. A
        // successful but empty list leaves the ListView without an adapter and shows no message.
        // Any errors show the "Record Not Found..." dialog instead.
        api_violationcharges.GetVioCharges(this,new IApiClient<List<Violation_Type_Modal>>(){
            @Override
            public void GetResponse(JsonConvert_Model<List<Violation_Type_Modal>> response) {
                if(response.getErrors()==null)
                {
                    List<Violation_Type_Modal> m = response.getData();
                    if(m.size()>0)
                    {                        
                        adapter = new CustListAdapter(ViolationActivity.this,m);
                        violation.setAdapter(adapter);                     
                    }

                }
                else
                {
                    BaseClass.showDialog(ViolationActivity.this,BaseClass.entityname,"Record Not Found...","Ok",null).show();
                }
            }
        });
    }

    /**
     * Read-only adapter over the list it is given: item ids are simply the row positions, and
     * getItem returns the model at that index.
     */
    class CustListAdapter extends BaseAdapter {
        private Context activity;
        private LayoutInflater inflater;
        private List<Violation_Type_Modal> viotion_data;

        public CustListAdapter(Context _activity, List<Violation_Type_Modal>_viotion_data ) {
            activity = _activity;
            viotion_data = _viotion_data;
        }

        @Override
        public int getCount() {
            return viotion_data.size();
        }

        @Override
        public Object getItem(int location) {
            return viotion_data.get(location);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // The inflater is fetched on first use and then kept. A recycled convertView is reused
            // as it is, so only its three texts are replaced for the new position.
            if (inflater == null)
                inflater = (LayoutInflater) activity
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (convertView == null)
                convertView = inflater.inflate(R.layout.view_activity_violation_detail, null);

            TextView violation_code = (TextView) convertView.findViewById(R.id.violationcode);
            TextView stxt =(TextView)convertView.findViewById(R.id.stxt);
            TextView charges =(TextView)convertView.findViewById(R.id.charges);

            Violation_Type_Modal m = viotion_data.get(position);
            violation_code.setText(m.getViolationtypecode());
            stxt.setText(m.getStxt());
            // The charge goes through String.valueOf and then loses a trailing ".0", so a value
            // printed as 500.0 shows as "500" while 500.5 keeps its fraction.
            charges.setText(String.valueOf(m.getCharges()).replaceAll("\\.0$",""));

            return convertView;
        }

    }
}
