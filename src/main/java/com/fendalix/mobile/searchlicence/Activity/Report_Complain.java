/*
 * Lists the logged-in user's complaints and opens the detail screen for one. onCreate inflates the
 * list layout into the base activity's content frame, sets the header and points the add button at
 * the new-complaint screen. Each onResume checks the network and calls Api_Complain.GetComplain,
 * whose callback binds the returned list to CustListAdapter. Tapping a row or its proceed text
 * passes that complaint and its entity id to Report_Complain_Detail. The reportComplainHistory
 * task fetches the same user's complaints through WebService and parses them into posts.
 */
package com.fendalix.mobile.searchlicence.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fendalix.mobile.searchlicence.Api_Client.Api_Complain;
import com.fendalix.mobile.searchlicence.Api_Client.Api_DLPublicuser;
import com.fendalix.mobile.searchlicence.Custom.CShowProgress;
import com.fendalix.mobile.searchlicence.Interface.IApiClient;
import com.fendalix.mobile.searchlicence.Modal.JsonConvert_Model;
import com.fendalix.mobile.searchlicence.Modal.Report_Complain_Modal;
import com.fendalix.mobile.searchlicence.R;
import com.fendalix.mobile.searchlicence.Service.WebService;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;
import com.fendalix.mobile.searchlicence.Utility.Navigation_BaseActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Report_Complain extends Navigation_BaseActivity {
    public static TabLayout tabLayout;
    ListView lvReportComplain;
    List<Report_Complain_Modal> posts;
    List<Report_Complain_Modal> complain = new ArrayList<>();
    List<String> complainerror = new ArrayList<>();
    CustListAdapter adapter;
    Api_DLPublicuser api_dlpublicuser;
    Api_Complain apicomplain;
    private CShowProgress cShowProgress;
    int entityid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout contentFrameLayout = (FrameLayout) findViewById(R.id.content_frame);
        // content_frame is looked up after super.onCreate, so the base activity must already have
        // set a layout containing it; this screen's list layout is inflated inside it.
        getLayoutInflater().inflate(R.layout.activity_report__violation, contentFrameLayout);

        ImageView fab = (ImageView) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Report_Complain.this, Activity_New_ReportComplain.class);
                startActivity(i);
            }
        });
        BaseClass.header(this, "Report Complaint", getResources().getDrawable(R.drawable.report_complain_logo));
    }

    @Override
    protected void onResume() {
        // Loading here rather than in onCreate refreshes the list each time the screen comes back
        // to the front, such as after returning from the new-complaint or detail screen.
        super.onResume();
        if (BaseClass.isNetworkConnected(this)) {
            GetComplain(BaseClass.login_user_id);
        } else {
            // Without a connection no request is sent, and whatever list is already shown stays.
            BaseClass.showDialog(Report_Complain.this, BaseClass.entityname, "Check your internet connection", "OK", null).show();
        }
    }

    public void GetComplain(int userid) {
        apicomplain = new Api_Complain(this);
        apicomplain.GetComplain(userid, this, new IApiClient<List<Report_Complain_Modal>>() {
            @Override
            public void GetResponse(JsonConvert_Model<List<Report_Complain_Modal>> response) {
                // A null error list means success; otherwise the errors are shown and the list is
                // left as it is.
                if (response.getErrors() == null) {
                    lvReportComplain = (ListView) findViewById(R.id.lvReportComplain);
                    complain = response.getData();
                    // An empty result does not replace the adapter, so rows from an earlier load
                    // stay on screen.
                    if (complain.size() > 0) {
                        adapter = new CustListAdapter(Report_Complain.this, complain);
                        lvReportComplain.setAdapter(adapter);
                    }
                } else {
                    BaseClass.showError(Report_Complain.this, response.getErrors());
                }
            }
        });
    }

    /**
     * Adapts a list of complaints to rows of view_report_complain_history. It holds the list it is
     * given, so getCount and getItem read that same list.
     */
    public class CustListAdapter extends BaseAdapter {
        private Context activity;
        private LayoutInflater inflater;
        private List<Report_Complain_Modal> report_modal;

        public CustListAdapter(Activity activity, List<Report_Complain_Modal> reportval) {
            this.activity = activity;
            this.report_modal = reportval;
        }

        @Override
        public int getCount() {
            return report_modal.size();
        }

        @Override
        public Object getItem(int location) {
            return report_modal.get(location);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            try {
                // The inflater is created on the first call and kept for later rows.
                if (inflater == null)
                    inflater = (LayoutInflater) activity
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // A recycled row is reused as it is, so every text and listener below is set again
                // on each call, replacing the previous item's values.
                if (convertView == null)
                    convertView = inflater.inflate(R.layout.view_report_complain_history, null);

                TextView subject = (TextView) convertView.findViewById(R.id.subject);
                TextView complain_no = (TextView) convertView.findViewById(R.id.complain_no);
                TextView date = (TextView) convertView.findViewById(R.id.date);

                final TextView proceed = (TextView) convertView.findViewById(R.id.proceed);

                LinearLayout viocharges = (LinearLayout) convertView.findViewById(R.id.viocharges);

                final Report_Complain_Modal report_complain_modal = report_modal.get(position);

                subject.setText(report_complain_modal.getSubject());
                date.setText(report_complain_modal.getComplaindate());
                // A null complaint number clears the text, so a recycled row does not keep another
                // complaint's number; "ab12" shows as "AB12".
                if (report_complain_modal.getComplainno() != null) {
                    complain_no.setText(report_complain_modal.getComplainno().toUpperCase());
                } else {
                    complain_no.setText("");
                }

                viocharges.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(Report_Complain.this, Report_Complain_Detail.class);
                        i.putExtra("list", report_complain_modal);
                        // The detail screen receives 0 when the complaint has no entity id. The
                        // value passes through the activity-wide entityid field before it is put
                        // in the intent.
                        if (report_complain_modal.getEntityid() == null) {
                            entityid = 0;
                        } else {
                            entityid = report_complain_modal.getEntityid();
                        }
                        i.putExtra("entityid", entityid);
                        // Request code 1 tags this launch for any result the detail screen
                        // returns.
                        startActivityForResult(i, 1);
                    }
                });


                // Tapping the proceed text does the same as tapping the row.
                proceed.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent i = new Intent(Report_Complain.this, Report_Complain_Detail.class);
                        i.putExtra("list", report_complain_modal);
                        if (report_complain_modal.getEntityid() == null) {
                            entityid = 0;
                        } else {
                            entityid = report_complain_modal.getEntityid();
                        }
                        i.putExtra("entityid", entityid);
                        startActivityForResult(i, 1);
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return convertView;
        }

    }

    /**
     * Fetches the complaint list in the background. doInBackground runs the GET call off the UI
     * thread, while onPreExecute and onPostExecute show and hide the progress indicator on it.
     */
    class reportComplainHistory extends AsyncTask<String, Void, String> {
        String response = null;
        String displaytext;

        @Override
        protected String doInBackground(String... strings) {
            // For user id 42 the relative path is "Tvcomplain/Complains?userid=42".
            String url = "Tvcomplain/Complains?userid=" + BaseClass.login_user_id;
            WebService webService = new WebService();
            response = webService.GetMethod(url, com.fendalix.mobile.searchlicence.Utility.Enum.Get, null);
            return response;
        }

        @Override
        protected void onPreExecute() {
            // The progress instance is kept in an activity field, so onPostExecute can hide the
            // same one.
            cShowProgress = CShowProgress.getInstance();
            cShowProgress.showProgress(Report_Complain.this);
        }

        @Override
        protected void onPostExecute(String s) {
            try {
                // The status comes from WebService's static responsecode field, not from the
                // string this task returned.
                if (WebService.responsecode == 200) {
                    // Only a body that is exactly "[]\n" counts as empty, and then posts keeps its
                    // previous value. A body of "[]" without the newline goes to Gson and gives an
                    // empty list.
                    if (!s.equals("[]\n")) {
                        Gson gson = new Gson();
                        String jsonOutput = s;
                        // The anonymous TypeToken subclass keeps the generic type, so Gson builds
                        // a List of Report_Complain_Modal rather than a list of maps.
                        Type listType = new TypeToken<List<Report_Complain_Modal>>() {
                        }.getType();
                        posts = (List<Report_Complain_Modal>) new Gson().fromJson(jsonOutput.toString(), listType);
                    }
                } else {
                    // On a non-200 status the body itself is shown as the dialog message.
                    BaseClass.showDialog(Report_Complain.this, BaseClass.entityname, s.toString(), "OK", null).show();
                }
            } catch (Exception ex) {
                // A parse failure also shows the raw body.
                BaseClass.showDialog(Report_Complain.this, BaseClass.entityname, s, "OK", null).show();
            }
            super.onPostExecute(s);
            // The progress is hidden after both the success path and the error paths above.
            cShowProgress.hideProgress();
        }
    }
}
