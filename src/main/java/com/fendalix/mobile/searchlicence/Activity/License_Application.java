/*
 * Looks up a driving-licence applicant by a 15-character CNIC. Input comes from the Proceed button
 * or the keyboard's send action, goes through Validation and searchvalue, and reaches
 * GetApplicantEnquiry. There, Api_applicantenquiry returns either a record, which is shown in
 * License_Application_Found, or no data, which opens OnlineRegistration with the entered CNIC. Two
 * AsyncTask inner classes give a second path through WebService: License_Verify queries the
 * enquiry URL, and on an empty result it starts LicenseCategory, which fetches categories and
 * opens OnlineRegistration. Both tasks share the cShowProgress field and read the static
 * WebService.responsecode after each call.
 */
package com.fendalix.mobile.searchlicence.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.fendalix.mobile.searchlicence.Api_Client.Api_applicantenquiry;
import com.fendalix.mobile.searchlicence.Custom.CShowProgress;
import com.fendalix.mobile.searchlicence.Custom.CustomTextwatcher;
import com.fendalix.mobile.searchlicence.Interface.IApiClient;
import com.fendalix.mobile.searchlicence.Modal.ApplicantEnquiry_Modal;
import com.fendalix.mobile.searchlicence.Modal.JsonConvert_Model;
import com.fendalix.mobile.searchlicence.Modal.Report_Complain_Modal;
import com.fendalix.mobile.searchlicence.Modal.Site_Modal;
import com.fendalix.mobile.searchlicence.R;
import com.fendalix.mobile.searchlicence.Service.WebService;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;
import com.fendalix.mobile.searchlicence.Utility.Navigation_BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class License_Application extends Navigation_BaseActivity {
    String[] sitearray;
    EditText txtcnicno;
    Button btnproceed;
    Spinner spbranch;
    /**
     * Must hold one entry per spinner item, in the same order, because onItemSelected reads it by
     * the selected position.
     */
    private List<Site_Modal> site_mod = new ArrayList<Site_Modal>();
    private Context context = this;
    private List<String> error = new ArrayList<String>();
    /**
     * Set from CShowProgress.getInstance() in each task's onPreExecute and hidden again in its
     * onPostExecute.
     */
    private CShowProgress cShowProgress;
    RadioButton rbcnic;
    RadioGroup rgtype;
    List<Report_Complain_Modal> posts;
    /**
     * Starts as "2" and changes only when a spinner item is selected; LicenseCategory sends it as
     * the "siteid" extra.
     */
    private String siteid="2";
    Api_applicantenquiry api_applicantenquiry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen's layout is inflated into content_frame instead of replacing the whole
        // content view, and initcontrols must run after this, since every view it looks up comes
        // from this inflated layout.
        FrameLayout contentFrameLayout = (FrameLayout) findViewById(R.id.content_frame);
        getLayoutInflater().inflate(R.layout.activity_license__application,contentFrameLayout);
        OnActivityLoad();
        BaseClass.header(this,getResources().getString(R.string.title_learner_application), getResources().getDrawable(R.drawable.learner_application_logo));
        initcontrols();
    }

    private void OnActivityLoad() {
    }

    public void initcontrols() {
        txtcnicno=(EditText)findViewById(R.id.txtcnicno);
        spbranch=(Spinner) findViewById(R.id.spbranch);
        rbcnic=(RadioButton)findViewById(R.id.rbcnic);
        rgtype=(RadioGroup)findViewById(R.id.rgtype);
        btnproceed = (Button) findViewById(R.id.btnproceed);
        api_applicantenquiry=new Api_applicantenquiry(this);
        txtcnicno.setText("");
        // Asks for the soft keyboard to be shown on entry so the CNIC can be typed straight away.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        btnproceed.setOnTouchListener(BaseClass.mOnTouchListener1);
        btnproceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Validation();
            }
        });


        txtcnicno.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the send action starts a search; any other action returns false so the
                // editor's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    Validation();
                    handled = true;
                }

                return handled;
            }
        });
        txtcnicno.addTextChangedListener(new CustomTextwatcher(txtcnicno));
        spbranch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Throws IndexOutOfBoundsException if site_mod has fewer entries than the spinner;
                // the id is kept as a string because it is passed on as an intent extra.
                Site_Modal site = site_mod.get(i);
                siteid = site.getSiteid().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        rgtype.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Only the CNIC option changes the field: it clears the text, allows digits only,
                // and replaces any earlier filters with a single 15-character LengthFilter, which
                // matches the length searchvalue requires.
                if (i == R.id.rbcnic) {
                    txtcnicno.setInputType(InputType.TYPE_CLASS_NUMBER);
                    txtcnicno.setText("");
                    int maxLength = 15;
                    InputFilter[] FilterArray = new InputFilter[1];
                    FilterArray[0] = new InputFilter.LengthFilter(maxLength);
                    txtcnicno.setFilters(FilterArray);

                }
            }
        });
    }

    /**
     * Checks run in order: empty text shows "Enter CNIC No:", a trimmed length other than 15 shows
     * "Invalid CNIC No:" (for example "12345" has length 5), and no network shows a toast. Only
     * text of exactly 15 characters with a connection is sent, and it is sent untrimmed, with
     * typeid 1.
     */
    private void searchvalue() {
        try {

            if (txtcnicno.getText().toString().trim().length()!=0) {
                if (txtcnicno.getText().toString().trim().length() == 15) {
                    if(BaseClass.isNetworkConnected(this)) {
                        GetApplicantEnquiry(1, txtcnicno.getText().toString());
                    }
                    else
                    {
                        Toast.makeText(this, BaseClass.internetissue, Toast.LENGTH_SHORT).show();
                    }
                }
                else
                    BaseClass.showDialog(context, BaseClass.entityname, "Invalid CNIC No:", "OK", null).show();
            }
            else
                BaseClass.showDialog(context, BaseClass.entityname, "Enter CNIC No:", "OK", null).show();

        } catch (Exception e) {
            Log.d(BaseClass.entityname, e.getMessage().toString());
        }
    }

    @Override
    protected void onResume() {
        // Clears the field each time the screen comes back to the front, for example after
        // returning from a result screen, so an old CNIC is not resubmitted.
        txtcnicno.setText("");
        super.onResume();
    }

    private void Validation() {

        // Clearing first keeps messages from an earlier attempt out of this one; any collected
        // messages are joined one per line into a single dialog, and the search runs only when
        // none are present.
        error.clear();
        if(error.size()>0)
        {
            String err="";
           for (int i=0;i<error.size();i++)
           {
               err=err+error.get(i).toString()+"\n";
           }

            BaseClass.showDialog(this, BaseClass.entityname, err.toString(), "OK", null).show();
        }
        else
        {
            searchvalue();
        }
    }


    /**
     * Takes the CNIC as strings[0] and appends it to a query with typeid=3; the raw response body
     * is what onPostExecute inspects.
     */
    class License_Verify extends AsyncTask<String,Void,String> {

        String response;

        @Override
        protected String doInBackground(String... strings) {
            String method = "Get";
            String url = "DLApplicantprofilehdronline/ApplicantEnquiry?typeid=3&cnic="+strings[0];
            response = new WebService().GetMethod(url, method,null);
            return response;
        }

        @Override
        protected void onPreExecute() {
            cShowProgress = CShowProgress.getInstance();
            cShowProgress.showProgress(context);

        }

        @Override
        protected void onPostExecute(String s) {
            try {
                // responsecode is a static field on WebService, read here on the UI thread after
                // GetMethod has returned.
                if(WebService.responsecode==200) {
                    // An exact match with "[]\n", an empty JSON array plus a newline, means no
                    // record. Any other body, including the same array with different whitespace,
                    // counts as found and is passed raw in the "jsonvalue" extra.
                    if (!s.equals("[]\n")) {
                        Intent i = new Intent(context, License_Application_Found.class);
                        i.putExtra("jsonvalue", s);
                        startActivity(i);

                    } else {
                        // This branch starts LicenseCategory and also opens OnlineRegistration at
                        // once with only the CNIC, so a second OnlineRegistration, carrying the
                        // categories, follows when the task finishes.
                        cShowProgress.hideProgress();
                        LicenseCategory lc = new LicenseCategory();
                        lc.execute();
                        Intent i=new Intent(context,OnlineRegistration.class);
                       i.putExtra("CNIC",txtcnicno.getText().toString());
                        startActivity(i);
                    }
                }
                else
                {
                    BaseClass.showDialog(context, BaseClass.entityname, s.toString(), "OK", null).show();
                }

            } catch (Exception e) {
                // Any exception here, such as a null body reaching equals, shows the generic
                // message instead of the server text.
                BaseClass.showDialog(context, BaseClass.entityname, "Server not responding", "OK", null).show();

            }
            // Runs after every branch, so the progress indicator is hidden whether the search
            // succeeded, failed or threw.
            cShowProgress.hideProgress();
            super.onPostExecute(s);
        }
    }

    /**
     * Fetches the licence category list and hands the raw body to OnlineRegistration as "category"
     * together with the CNIC. The branch, siteid and bit "1" extras are added only when the
     * spinner has a selected item.
     */
    class LicenseCategory extends AsyncTask<String,Void,String> {

        String response;

        @Override
        protected String doInBackground(String... strings) {
            String method = "Get";
            String url = "DLLicenseCategory/LicenseCategory";
            response = new WebService().GetMethod(url, method,null);
            return response;
        }

        @Override
        protected void onPreExecute() {
            cShowProgress = CShowProgress.getInstance();
            cShowProgress.showProgress(License_Application.this);

        }

        @Override
        protected void onPostExecute(String s) {
            try
            {
                if(WebService.responsecode==200)
                {
                    Intent i=new Intent(License_Application.this,OnlineRegistration.class);
                    i.putExtra("category",s);
                    i.putExtra("CNIC", txtcnicno.getText().toString());
                    if(spbranch.getSelectedItem()!=null) {
                        String branch = spbranch.getSelectedItem().toString();
                        i.putExtra("branch",branch);
                        i.putExtra("siteid",siteid);
                        i.putExtra("bit","1");
                    }
                    startActivity(i);
                }
                else
                {
                    BaseClass.showDialog(License_Application.this, BaseClass.entityname, s.toString(), "OK", null).show();
                }
            }
            catch (Exception ex)
            {
                BaseClass.showDialog(License_Application.this, BaseClass.entityname, "Server not responding...", "OK", null).show();
            }

            cShowProgress.hideProgress();
        }
    }




    private boolean isFormatting;
    private boolean deletingHyphen;
    private int hyphenStart;
    private boolean deletingBackward;


    /**
     * The callback treats a null error list with non-null data as an existing applicant, sent on
     * as the serializable "Applicantdetail" extra. A null error list with null data leads to
     * registration. A non-null error list goes to BaseClass.showError, and no screen change
     * follows.
     */
    public void GetApplicantEnquiry(int typeid,String cnic)
    {
        api_applicantenquiry.GetOnlineEnquiry(typeid, cnic, License_Application.this, new IApiClient<ApplicantEnquiry_Modal>() {
            @Override
            public void GetResponse(JsonConvert_Model<ApplicantEnquiry_Modal> response) {
                if(response.getErrors()==null)
                {
                    ApplicantEnquiry_Modal m1= response.getData();
                    if(m1!=null) {

                        Intent i = new Intent(License_Application.this, License_Application_Found.class);
                        i.putExtra("Applicantdetail", m1);
                        startActivity(i);
                    }
                    else
                    {
                        // No existing record: continue with a new online registration
                        Intent i = new Intent(License_Application.this, OnlineRegistration.class);
                        i.putExtra("CNIC", txtcnicno.getText().toString());
                        startActivity(i);
                    }
                }
                else
                    BaseClass.showError(License_Application.this,response.getErrors());
            }
        });
    }
}
