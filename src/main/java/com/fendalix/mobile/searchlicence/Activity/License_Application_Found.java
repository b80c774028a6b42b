/*
 * Shows one applicant or licence record and lets the user continue to OnlineRegistration. onCreate
 * reads an ApplicantEnquiry_Modal from the "Applicantdetail" extra, fills the text views, and
 * picks which of the licence, permit and passport number rows to show from the status text and
 * licence type. Update runs GetOnline_ApplicantRecord with Appprocessid; a non-empty result is
 * kept in applicantrecord and chains LicenseCategory, which opens OnlineRegistration with the
 * categories, CNIC, record, branch and bit "2". Getjson fills the same views from a "<"-separated
 * string instead. Both tasks share cShowProgress and read the static WebService.responsecode.
 */
package com.fendalix.mobile.searchlicence.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.fendalix.mobile.searchlicence.Custom.CShowProgress;
import com.fendalix.mobile.searchlicence.Modal.ApplicantEnquiry_Modal;
import com.fendalix.mobile.searchlicence.R;
import com.fendalix.mobile.searchlicence.Service.WebService;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;
import com.fendalix.mobile.searchlicence.Utility.Navigation_BaseActivity;

public class License_Application_Found extends Navigation_BaseActivity {
    TextView viewname,viewFatherName,viewcnicno,viewlictype,viewliccategry,viewappstatus,
            viewappprocessdate,viewapptype,viewlastactdate,viewrecord,viewsearchtypename,viewlicno,viewpassportno,viewpermitno;
    private TableRow rowpassportno;
    private TableRow rowpermitno;
    private TableRow rowlicno;
    Button btnclose,btnupdate;
    private Context context=this;
    /**
     * Set only in Getjson, when the record's status type is "1"; it is sent as the id query value
     * by GetOnline_ApplicantRecord.
     */
    String Appprocessid;
    /**
     * branch is read from the "branch" extra in Getjson, and applicantrecord is filled by
     * GetOnline_ApplicantRecord; LicenseCategory forwards both, and either may still be null.
     */
    String branch,applicantrecord;
    private CShowProgress cShowProgress;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.content_frame);
        getLayoutInflater().inflate(R.layout.activity_license__application__found,frameLayout);

        BaseClass.header(this,getResources().getString(R.string.title_learner_application), getResources().getDrawable(R.drawable.learner_application_logo));
         initcontrols();
        // Must follow initcontrols, because it writes into the views that initcontrols looks up.
        GetApplicantLicense();
    }

    private void initcontrols() {
        viewname=(TextView) findViewById(R.id.viewusername);
        viewFatherName=(TextView)findViewById(R.id.viewFatherName);
        viewcnicno=(TextView)findViewById(R.id.viewcnicno);
        viewlictype=(TextView)findViewById(R.id.viewlictype);
        viewliccategry=(TextView)findViewById(R.id.viewliccatgry);
        viewappstatus=(TextView)findViewById(R.id.viewappstatus);
        viewappprocessdate=(TextView)findViewById(R.id.viewappprocessdate);
        viewapptype=(TextView)findViewById(R.id.viewapptype);
        viewlastactdate=(TextView)findViewById(R.id.viewlastactdate);
        viewrecord=(TextView)findViewById(R.id.viewrecord);
        viewpassportno=(TextView)findViewById(R.id.viewpassportno);
        viewpermitno=(TextView)findViewById(R.id.viewpermitno);
        viewlicno=(TextView)findViewById(R.id.viewlicno);
        rowpassportno =(TableRow) findViewById(R.id.rowpassportno);
        rowpermitno=(TableRow)findViewById(R.id.rowpermitno);
        rowlicno=(TableRow)findViewById(R.id.rowlicno);


        // The close button is bound to the btndetail view and simply finishes, returning to the
        // previous screen.
        btnclose=(Button)findViewById(R.id.btndetail);
        btnupdate=(Button)findViewById(R.id.btnupdate);
        btnclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnupdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                       // A new task is created on each click because an AsyncTask instance can be
                       // executed only once.
                       GetOnline_ApplicantRecord record=new GetOnline_ApplicantRecord();
                        record.execute(Appprocessid);
            }
        });
        btnclose.setOnTouchListener(BaseClass.mOnTouchListener1);
        btnupdate.setOnTouchListener(BaseClass.mOnTouchListener1);
    }

    // Parses a "<"-separated applicant record passed in the "jsonvalue" extra
    private void Getjson() {
        try {
            String displaytext = getIntent().getStringExtra("jsonvalue");
            branch=getIntent().getStringExtra("branch");
            // A null extra makes contains throw, which the outer catch turns into the "Server not
            // responding..." dialog; the two text markers are checked before any parsing.
            if (displaytext.contains("failed to connect")) {
                BaseClass.showDialog(context, BaseClass.entityname, "Server not Responding", "OK", null).show();
            } else {
                if (displaytext.contains("Record Not Found"))
                    BaseClass.showDialog(context, BaseClass.entityname, "Record not found...", "OK", null).show();
                else {
                    try {
                        // The -1 limit keeps trailing empty strings, so blank fields at the end
                        // still keep their positions. At least 18 fields are needed, since index
                        // 17 is read; fewer throw ArrayIndexOutOfBoundsException, which the inner
                        // catch reports. Fields 9, 11 and 13 are never shown.
                        String[] result1 = displaytext.split("<", -1);
                        // Fields 0 and 1 are joined with a space and upper-cased to form the
                        // displayed name.
                        viewname.setText(result1[0].toUpperCase() + " " + result1[1].toUpperCase());
                        viewFatherName.setText(result1[2]);
                        viewcnicno.setText(result1[3]);
                        viewlicno.setText(result1[4]);
                        viewlictype.setText(result1[5]);
                        viewapptype.setText(result1[6]);
                        viewliccategry.setText(result1[7]);
                        viewappprocessdate.setText(result1[10]);
                        viewappstatus.setText(result1[12]);
                        viewlastactdate.setText(result1[14]);
                        String statustype = result1[15];
                        viewpermitno.setText(result1[16]);
                        viewpassportno.setText(result1[17]);
                        // Status type "1" marks an application: its process id, field 8, is kept,
                        // and the update button is shown; any other value is shown as a licence.
                        if (statustype.equals("1")) {
                            viewrecord.setText("Application Found");
                            Appprocessid = result1[8];
                            btnupdate.setVisibility(View.VISIBLE);
                        } else
                            viewrecord.setText("License Found");
                        // Three cases: "License Issued" with type "IDP" shows all three number
                        // rows, "License Issued" with any other type shows only the licence
                        // number, and every other status hides all three. Both comparisons are
                        // trimmed and case-sensitive.
                        if (viewappstatus.getText().toString().trim().equals("License Issued")&&viewlictype.getText().toString().trim().equals("IDP")) {
                            rowpassportno.setVisibility(View.VISIBLE);
                            rowpermitno.setVisibility(View.VISIBLE);
                            rowlicno.setVisibility(View.VISIBLE);
                        } else if (viewappstatus.getText().toString().trim().equals("License Issued")&&!viewlictype.getText().toString().trim().equals("IDP")) {
                            rowlicno.setVisibility(View.VISIBLE);
                            rowpassportno.setVisibility(View.GONE);
                            rowpermitno.setVisibility(View.GONE);

                        } else {
                            rowpassportno.setVisibility(View.GONE);
                            rowpermitno.setVisibility(View.GONE);
                            rowlicno.setVisibility(View.GONE);
                        }
                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                        BaseClass.showDialog(context, BaseClass.entityname, "Server not responding...", "OK", null).show();


                    }
                }
            }
        }
        catch (WindowManager.BadTokenException exb)
        {
            BaseClass.showDialog(context, BaseClass.entityname, "Server not responding...", "OK", null).show();
        }
        catch (Exception e)
        {
            BaseClass.showDialog(context, BaseClass.entityname, "Server not responding...", "OK", null).show();
        }
    }

    public void GetApplicantLicense()
    {
        // The activity needs a non-null "Applicantdetail" extra; without it, m1 is null and the
        // first getter throws inside onCreate, where nothing catches it.
        ApplicantEnquiry_Modal m1=(ApplicantEnquiry_Modal)getIntent().getSerializableExtra("Applicantdetail");
        // Only the first and father names are null-checked and upper-cased; a null name shows as
        // an empty string, and the other fields are set as returned.
        viewname.setText(m1.getFirstname()!=null?m1.getFirstname().toUpperCase():"");
        viewFatherName.setText(m1.getFathername()!=null?m1.getFathername().toUpperCase():"");
        viewcnicno.setText(m1.getCnic());
        viewlictype.setText(m1.getLicensetypestxt());
        viewapptype.setText(m1.getApplicanttypestxt());
        viewliccategry.setText(m1.getCategories());
        // Both dates go through BaseClass.Retdate before display rather than being shown as stored
        // on the model.
        viewappprocessdate.setText(BaseClass.Retdate(m1.getAppprocessdate()));
        viewappstatus.setText(m1.getAppstatusstxt());
        viewlastactdate.setText(BaseClass.Retdate(m1.getLastactivitydate()));
        viewlicno.setText(m1.getLicenseNo());
        viewpermitno.setText(m1.getPermitno());
        viewpassportno.setText(m1.getPassportno());
        // Here a status type id of 1 is shown as "License Found" and any other value as
        // "Application Found".
        if (m1.getStatustypeid() == 1) {
            viewrecord.setText("License Found");
        } else
            viewrecord.setText("Application Found");
        // Uses the same row rules as Getjson: issued IDP shows all three rows, another issued type
        // shows only the licence number, and otherwise all three rows are hidden.
        if (viewappstatus.getText().toString().trim().equals("License Issued")&&viewlictype.getText().toString().trim().equals("IDP")) {
            rowpassportno.setVisibility(View.VISIBLE);
            rowpermitno.setVisibility(View.VISIBLE);
            rowlicno.setVisibility(View.VISIBLE);
        } else if (viewappstatus.getText().toString().trim().equals("License Issued")&&!viewlictype.getText().toString().trim().equals("IDP")) {
            rowlicno.setVisibility(View.VISIBLE);
            rowpassportno.setVisibility(View.GONE);
            rowpermitno.setVisibility(View.GONE);

        } else {
            rowpassportno.setVisibility(View.GONE);
            rowpermitno.setVisibility(View.GONE);
            rowlicno.setVisibility(View.GONE);
        }
    }
    /**
     * Same category fetch as on the search screen, but it adds the fetched applicant record and
     * marks the hand-off with bit "2". The CNIC is taken from the displayed text rather than from
     * the model.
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
            cShowProgress.showProgress(context);

        }

        @Override
        protected void onPostExecute(String s) {
            try
            {
                if(WebService.responsecode==200)
                {
                    Intent i=new Intent(context,OnlineRegistration.class);
                    i.putExtra("category",s);
                    i.putExtra("CNIC", viewcnicno.getText().toString());
                    i.putExtra("applicantrecord",applicantrecord);
                    i.putExtra("branch",branch);
                    i.putExtra("bit","2");
                    startActivity(i);
                }
                else
                {
                    BaseClass.showDialog(context, BaseClass.entityname, s.toString(), "OK", null).show();
                }
            }
            catch (Exception ex)
            {
                BaseClass.showDialog(context, BaseClass.entityname, "Server not responding...", "OK", null).show();
            }

            cShowProgress.hideProgress();
        }
    }

    /**
     * strings[0] is the application process id and is appended unencoded as the id query value; a
     * null id yields the text "null" in the URL.
     */
    class GetOnline_ApplicantRecord extends AsyncTask<String,Void,String> {

        String response=null;

        @Override
        protected String doInBackground(String... strings) {
            String method = "Get";
            String url = "DLApplicantprofilehdronline?id="+ strings[0];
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
             try
                {
                    if(WebService.responsecode==200)
                    {
                        // For a non-empty body, the record is stored and progress is hidden before
                        // LicenseCategory starts, because that task shows its own indicator. The
                        // early return skips the final hideProgress. A 200 response of exactly
                        // "[]\n" falls through with no message, only hiding the progress.
                        if (!s.equals("[]\n")) {
                            applicantrecord=s;
                            cShowProgress.hideProgress();
                            LicenseCategory licenseCategory=new LicenseCategory();
                            licenseCategory.execute();
                            return;
                        }
                    }
                else
                {
                    BaseClass.showDialog(context, BaseClass.entityname, s.toString(), "OK", null).show();
                }
                }
             catch (Exception ex)
             {
                 // Any exception, for example a null body reaching equals, is reported with the
                 // generic dialog, and progress is then hidden below.
                 BaseClass.showDialog(context, BaseClass.entityname, "Server not responding", "OK", null).show();
             }

            cShowProgress.hideProgress();
            super.onPostExecute(s);
        }
    }

}
