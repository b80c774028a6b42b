/*
 * Runs the applicant enquiry screen. The user picks CNIC or passport in a spinner and types a
 * number, and for CNIC a TextWatcher inserts hyphens while the user types. The search button or
 * the keyboard's send action calls Api_applicantenquiry with the spinner's typeid and the trimmed
 * text, and the callback fills the result views inside ll. The detail button then opens
 * Licence_Verification with the number shown and the searchby value taken from that result. The
 * spinner handler, the two TextWatcher callbacks and the response callback pass state to each
 * other through the activity's fields. EnquiryDetail is a separate AsyncTask that loads a profile
 * through WebService into the same views.
 */
package com.fendalix.mobile.searchlicence.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.fendalix.mobile.searchlicence.Api_Client.Api_applicantenquiry;
import com.fendalix.mobile.searchlicence.Custom.CShowProgress;
import com.fendalix.mobile.searchlicence.Interface.IApiClient;
import com.fendalix.mobile.searchlicence.Modal.ApplicantEnquiry_Modal;
import com.fendalix.mobile.searchlicence.Modal.JsonConvert_Model;
import com.fendalix.mobile.searchlicence.Modal.Type_Model;
import com.fendalix.mobile.searchlicence.R;
import com.fendalix.mobile.searchlicence.Service.WebService;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;
import com.fendalix.mobile.searchlicence.Utility.Enum.RequestType;
import com.fendalix.mobile.searchlicence.Utility.Enum.Searctype;
import com.fendalix.mobile.searchlicence.Utility.General_Method;
import com.fendalix.mobile.searchlicence.Utility.Navigation_BaseActivity;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ApplicantEnquiryDetail extends Navigation_BaseActivity {

    ImageView btnsearch;
    Button btndetail;
    /**
     * Set while afterTextChanged edits the text, so the watcher calls that those edits cause
     * (s.delete and setText) change nothing further.
     */
    private boolean isFormatting;
    TextView viewFatherName;
    ProgressDialog progressDialog;
    ImageView imgperson;
    EditText txtcnicno;
    TextView viewname, viewcnicno, viewlictype, viewliccategry, viewappstatus, viewappprocessdate,
            viewapptype, viewlastactdate, viewpassportno, viewlicno, viewpermitno, viewsearchtypename, viewcnicheader;

    LinearLayout ll;
    private Spinner sptype;
    /**
     * Id of the spinner entry last picked, sent as the search type. It is 0 until onItemSelected
     * first runs.
     */
    int typeid;
    /**
     * Application status id from the last successful response. It decides whether the licence
     * number and the detail button are shown.
     */
    int statusid;
    /**
     * Set only in the search callback from the licence type text, so it stays 0 if the detail
     * button is tapped before any result.
     */
    private int searchby;
    Api_applicantenquiry applicantenquiry;
    private int searchtypevalue = Searctype.CNIC.getType();
    /**
     * Holds the spinner's two entries, CNIC and passport, in that order.
     */
    List<Type_Model> type_model = new ArrayList<>();
    private TextView viewsearchtype;
    private TableRow rowpassportno, rowlicno, rowpermitno;

    /**
     * Index of the hyphen that beforeTextChanged saw about to be deleted. afterTextChanged reads
     * it in the same edit.
     */
    private int hyphenStart;
    private SpotsDialog pg;
    /**
     * True only when a single hyphen is being deleted with no selection. It is reset on every
     * other CNIC edit that happens while no formatting is in progress.
     */
    private boolean deletingHyphen;
    /**
     * Tells afterTextChanged to remove the character before the hyphen (backspace) or after it
     * (forward delete).
     */
    private boolean deletingBackward;
    private CShowProgress cShowProgress;



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Inflates this screen into the content_frame of the navigation base layout rather than
        // calling setContentView.
        FrameLayout contentFrameLayout = (FrameLayout) findViewById(R.id.content_frame);
        getLayoutInflater().inflate(R.layout.activity_applicant_enquiry_detail, contentFrameLayout);

        BaseClass.header(this, "Application Enquiry", getResources().getDrawable(R.drawable.applicant_enquiry_logo));
        // initcontrols must run before the next line, because ll stays null until it is looked up
        // there.
        initcontrols();
        // Results stay hidden until a search returns data. INVISIBLE, unlike GONE, keeps their
        // space in the layout.
        ll.setVisibility(View.INVISIBLE);
        cShowProgress = CShowProgress.getInstance();

    }

    public void initcontrols() {
        btnsearch = (ImageView) findViewById(R.id.btnsearch);
        btndetail = (Button) findViewById(R.id.btndetail);
        txtcnicno = (EditText) findViewById(R.id.txtcnicno);
        imgperson = (ImageView) findViewById(R.id.imgperson);
        viewname = (TextView) findViewById(R.id.viewusername);
        viewFatherName = (TextView) findViewById(R.id.viewFatherName);
        viewcnicno = (TextView) findViewById(R.id.viewcnicno);
        viewlictype = (TextView) findViewById(R.id.viewlictype);
        viewliccategry = (TextView) findViewById(R.id.viewliccatgry);
        viewappstatus = (TextView) findViewById(R.id.viewappstatus);
        viewappprocessdate = (TextView) findViewById(R.id.viewappprocessdate);
        viewapptype = (TextView) findViewById(R.id.viewapptype);
        viewlastactdate = (TextView) findViewById(R.id.viewlastactdate);
        viewpassportno = (TextView) findViewById(R.id.viewpassportno);
        viewlicno = (TextView) findViewById(R.id.viewlicno);
        viewpermitno = (TextView) findViewById(R.id.viewpermitno);
        viewcnicheader = (TextView) findViewById(R.id.viewcnicheader);
        rowpassportno = (TableRow) findViewById(R.id.rowpassportno);
        rowlicno = (TableRow) findViewById(R.id.rowlicno);
        rowpermitno = (TableRow) findViewById(R.id.rowpermitno);
        sptype = (Spinner) findViewById(R.id.sptype);
        viewsearchtype = (TextView) findViewById(R.id.txtsearchtypename);
        // The API client is built with this activity as its context and is reused for every
        // search.
        applicantenquiry = new Api_applicantenquiry(this);
        ll = (LinearLayout) findViewById(R.id.ll);


        btnsearch.setOnTouchListener(BaseClass.mOnTouchListener);
        btnsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (BaseClass.isNetworkConnected(ApplicantEnquiryDetail.this)) {
                    // The choice depends on the label text that onItemSelected sets, so these
                    // strings must match it exactly. A CNIC must be 15 characters, which is 13
                    // digits plus the two hyphens the watcher adds. A passport number of any
                    // length is accepted, even an empty one.
                    if (viewsearchtype.getText().equals("CNIC No:") && txtcnicno.getText().length() == 15) {
                        search();
                    } else if (viewsearchtype.getText().equals("Passport No:")) {
                        search();
                    } else {
                        // For example, a 10-character CNIC entry shows "Invalid CNIC No:".
                        BaseClass.showDialog(ApplicantEnquiryDetail.this, BaseClass.entityname, "Invalid " + viewsearchtype.getText().toString(), "OK", null)
                                .show();
                    }
                } else {
                    BaseClass.showDialog(ApplicantEnquiryDetail.this, BaseClass.entityname, "Check your internet connection", "OK", null)
                            .show();
                }
            }
        });

        btndetail.setOnTouchListener(BaseClass.mOnTouchListener1);
        btndetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(ApplicantEnquiryDetail.this, Licence_Verification.class);
                // The "typeid" extra carries searchtypevalue, which is Searctype.CNIC and is never
                // reassigned in this class, not the spinner's typeid.
                i.putExtra("bit", "2");
                // The "CNIC" extra is whatever the result view shows. For a foreign applicant,
                // that is the number listed under the "Passport No:" header.
                i.putExtra("Verify", true);
                i.putExtra("CNIC", viewcnicno.getText().toString());
                i.putExtra("searchby", searchby);
                i.putExtra("typeid", searchtypevalue);
                startActivity(i);
            }
        });

        // Ids come from Searctype and are compared in onItemSelected. The second argument is the
        // text the spinner shows.
        type_model.add(new Type_Model(Searctype.CNIC.getType(), "CNIC No."));
        type_model.add(new Type_Model(Searctype.passportno.getType(), "Passport No."));
        General_Method m = new General_Method();
        m.Fill_Spinner_Gen(this, type_model, sptype, "typename", 20);
        sptype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Reads the Type_Model from the row view's tag, so each view the spinner adapter
                // returns must carry one as its tag, or the cast fails.
                Type_Model t = (Type_Model) view.getTag();
                typeid = t.getId();
                // Clears the field before the input type and filters change, so a value typed for
                // one type is not searched as the other.
                txtcnicno.setText("");

                if (t.getId() == Searctype.CNIC.getType()) {
                    // Numeric keypad with a 15-character cap. The hyphens are inserted by the
                    // watcher through setText, not typed by the user.
                    txtcnicno.setInputType(InputType.TYPE_CLASS_NUMBER);
                    InputFilter[] FilterArray = new InputFilter[1];
                    FilterArray[0] = new InputFilter.LengthFilter(15);
                    txtcnicno.setFilters(FilterArray);
                    viewsearchtype.setText("CNIC No:");
                    // Hides results from an earlier search whenever the type changes.
                    ll.setVisibility(View.GONE);
                } else if (t.getId() == Searctype.passportno.getType()) {
                    // Free text up to 25 characters, changed to uppercase as the user types.
                    txtcnicno.setInputType(InputType.TYPE_CLASS_TEXT);
                    InputFilter[] FilterArray = new InputFilter[2];
                    FilterArray[0] = new InputFilter.LengthFilter(25);
                    FilterArray[1] = new InputFilter.AllCaps();
                    txtcnicno.setFilters(FilterArray);
                    viewsearchtype.setText("Passport No:");
                    ll.setVisibility(View.GONE);

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        BaseClass.Edittext_property(txtcnicno, 15, false, 1);
        txtcnicno.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the send action searches. Unlike the button, this path runs no length or
                // type check before calling search.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (BaseClass.isNetworkConnected(ApplicantEnquiryDetail.this)) {
                        search();
                    } else {
                        BaseClass.showDialog(ApplicantEnquiryDetail.this, BaseClass.entityname, "Check your internet connection", "OK", null)
                                .show();
                    }
                    handled = true;
                }
                return handled;
            }
        });

        txtcnicno.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Hyphen handling applies only while the label reads "CNIC No:". Passport input
                // passes through untouched.
                if (viewsearchtype.getText().equals("CNIC No:")) {
                    if (!isFormatting) {
                        //Measure if the start position of the string is about to change, and if so, detect is a hyphen then dont automatically allow the textwatcher to reformat.
                        int selStart = Selection.getSelectionStart(s);
                        int selEnd = Selection.getSelectionEnd(s);

                        // Only relevant if more than one char and deleting just one char as If deleting more than one char it means they are just highlighting text to change it and they should be treated normally
                        if (s.length() > 1 && count == 1 && after == 0) {
                            // Is this string about to be deleted
                            if (s.charAt(start) == '-' && selStart == selEnd) {
                                // For example, with "12345-6" and the cursor at 6, a backspace
                                // reports start 5, count 1 and after 0, so hyphenStart becomes 5.
                                deletingHyphen = true;
                                hyphenStart = start;
                                // The parameter 'start' holds the position of the character about to be deleted
                                // Check if deletion type is backspace or forward delete
                                if (selStart == start + 1) {
                                    // In the example above the cursor was at 6, which equals start
                                    // + 1, so the deletion is a backspace. With the cursor at 5,
                                    // it is a forward delete.
                                    deletingBackward = true;
                                } else {
                                    deletingBackward = false;
                                }
                            } else {
                                deletingHyphen = false;
                            }
                        } else {
                            deletingHyphen = false;
                        }
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (viewsearchtype.getText().equals("CNIC No:")) {
                    if (!isFormatting) {
                        // Raised before any edit, because s.delete and setText below call back
                        // into this watcher, and those calls must skip their formatting.
                        isFormatting = true;

                        // If there is a hyphen to delete and that hyphen is still in that position (i.e. the user pressed backspace/ forward delete with cursor sitting just after the hyphen) then delete the character as desired
                        if (deletingHyphen && hyphenStart > 0) {
                            // Tracing "12345-6" again: the hyphen is already gone, leaving
                            // "123456". A backspace then removes index 4, giving "12346". A
                            // forward delete removes index 5, giving "12345". Either result is 5
                            // long, so the check below adds the hyphen back after it. The
                            // hyphenStart > 0 check skips a hyphen at index 0.
                            if (deletingBackward) {
                                // Bounds checks so a shorter text than expected does not make
                                // delete throw.
                                if (hyphenStart - 1 < s.length())
                                    s.delete(hyphenStart - 1, hyphenStart);
                            } else {
                                if (hyphenStart < s.length()) s.delete(hyphenStart, hyphenStart + 1);
                            }
                        }

                        // Insert the hyphen at the appropriate place and shift the cursor if necessary
                        if (s.length() == 5 || s.length() == 13) {
                            // Replaces the whole text, which calls the watcher again. isFormatting
                            // is still true, so that call changes nothing.
                            txtcnicno.setText(s + "-");
                            // Puts the cursor after the new hyphen. Without this, setText would
                            // move the cursor back to the start.
                            txtcnicno.setSelection(s.length() + 1);
                        }
                        isFormatting = false;
                    }
                }
            }
        });


    }


    /**
     * Sends the current typeid and the trimmed input. The screen is updated only inside the
     * callback, when the API client calls GetResponse.
     */
    public void search() {

        applicantenquiry.GetApplicatEnquiry(typeid, txtcnicno.getText().toString().trim(),
                this, new IApiClient<ApplicantEnquiry_Modal>() {

                    @Override
                    public void GetResponse(JsonConvert_Model<ApplicantEnquiry_Modal> response) {

                        // A null errors value means the request worked. If data is then null, the
                        // user sees "Record Not Found..." and the results hide. A non-null errors
                        // value goes to showError instead.
                        if (response.getErrors() == null) {
                            ApplicantEnquiry_Modal _ApplicantEnquiryModal = response.getData();
                            if (_ApplicantEnquiryModal != null) {
                                ll.setVisibility(View.VISIBLE);
                                viewname.setText(_ApplicantEnquiryModal.getFirstname());
                                viewFatherName.setText(_ApplicantEnquiryModal.getFathername());
                                viewcnicno.setText(_ApplicantEnquiryModal.getCnic());
                                viewappstatus.setText(_ApplicantEnquiryModal.getAppstatusstxt());
                                viewappprocessdate.setText(BaseClass.Retdate(_ApplicantEnquiryModal.getAppprocessdate()));
                                viewliccategry.setText(_ApplicantEnquiryModal.getCategories());
                                viewlastactdate.setText(BaseClass.Retdate(_ApplicantEnquiryModal.getLastactivitydate()));
                                viewapptype.setText(_ApplicantEnquiryModal.getApplicanttypestxt());
                                viewlictype.setText(_ApplicantEnquiryModal.getLicensetypestxt());
                                // Only the header label depends on this flag. The value shown
                                // under it is getCnic in both cases.
                                boolean isforigner = _ApplicantEnquiryModal.getIsforeigner();
                                // Kept in a field so the checks further down read the status from
                                // this same response.
                                statusid = _ApplicantEnquiryModal.getAppstatusid();

                                if (isforigner) {
                                    rowpassportno.setVisibility(View.GONE);
                                    viewcnicheader.setText("Passport No:");
                                    viewcnicno.setText(_ApplicantEnquiryModal.getCnic());

                                } else {
                                    viewcnicheader.setText("CNIC No:");
                                    viewcnicno.setText(_ApplicantEnquiryModal.getCnic());
                                }

                                if (!viewpassportno.getText().toString().trim().equals("") && !isforigner) {
                                    rowpassportno.setVisibility(View.GONE);
                                } else {
                                    rowpassportno.setVisibility(View.GONE);
                                }
                                if (statusid == 34) {
                                    btndetail.setVisibility(View.GONE);
                                } else {
                                    btndetail.setVisibility(View.GONE);
                                }
                                // searchby is RequestType.Passport for the "IDP" licence type and
                                // Cnic otherwise. It is passed on to the detail screen.
                                if (viewlictype.getText().toString().equals("IDP")) {
                                    searchby = RequestType.Passport.getReqtype();
                                } else {
                                    searchby = RequestType.Cnic.getReqtype();
                                }

                                // When statusid equals 34, the licence number goes into viewlicno
                                // and the detail button is made visible, replacing the GONE set
                                // earlier in this callback. Otherwise, the licence and permit rows
                                // stay hidden.
                                if (statusid == 34) {
                                    rowlicno.setVisibility(View.GONE);
                                    rowpermitno.setVisibility(View.GONE);
                                    viewlicno.setText(_ApplicantEnquiryModal.getLicenseNo());
                                    btndetail.setVisibility(View.VISIBLE);
                                } else if (!isforigner && statusid == 34 && viewlictype.getText().toString().trim().equals("IDP")) {
                                    rowlicno.setVisibility(View.GONE);
                                    rowpermitno.setVisibility(View.GONE);
                                    viewlicno.setText(_ApplicantEnquiryModal.getLicenseNo());
                                } else if (!isforigner && statusid == 34) {
                                    rowlicno.setVisibility(View.GONE);
                                    rowpermitno.setVisibility(View.GONE);
                                    viewlicno.setText(_ApplicantEnquiryModal.getLicenseNo());
                                } else {
                                    rowlicno.setVisibility(View.GONE);
                                    rowpermitno.setVisibility(View.GONE);
                                }

                            } else {
                                BaseClass.showDialog(ApplicantEnquiryDetail.this, BaseClass.entityname, "Record Not Found...", "Ok", null)
                                        .show();
                                // INVISIBLE keeps the empty result area's space, the same as the
                                // state right after onCreate.
                                ll.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            BaseClass.showError(ApplicantEnquiryDetail.this, response.getErrors());

                        }

                    }
                });
    }

    /**
     * Takes the CNIC as its first argument and runs WebService.GetMethod off the UI thread. It
     * then fills the result views in onPostExecute on the UI thread. progressDialog is created in
     * onPreExecute and dismissed at the end of onPostExecute.
     */
    class EnquiryDetail extends AsyncTask<String, Void, String> {

        /**
         * Keeps the raw body. onPostExecute parses this field, which holds the same string that is
         * passed to it as s.
         */
        String response = null;

        @Override
        protected String doInBackground(String... strings) {
            String type = "Get";

            // The argument is appended directly to the query string.
            String url = "DLApplicantprofilehdr/LastPendingApplication?CNIC=" + strings[0];

            WebService service = new WebService();

            response = service.GetMethod(url, type, null);
            return response;
        }

        @Override
        protected void onPreExecute() {

            progressDialog = new ProgressDialog(ApplicantEnquiryDetail.this, R.style.AppTheme_Dark_Dialog);
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String s) {

            try {
                // Success is read from the static WebService.responsecode, not from the string
                // this task received.
                if (WebService.responsecode == 200) {
                    // Only the literal "[]\n" counts as no record. Any other body is parsed as a
                    // JSON array.
                    if (!s.equals("[]\n")) {
                        ll.setVisibility(View.VISIBLE);
                        // Only the first element of the array is used.
                        JSONArray jsonArray = new JSONArray(response);
                        String image = jsonArray.getJSONObject(0).getString("Image");
                        // The photo is decoded only when the Image string is not empty. Otherwise,
                        // whatever imgperson already shows is left in place.
                        if (image.length() > 0) {
                            // An undecodable image makes decodeByteArray return null, and
                            // setImageBitmap(null) clears the view.
                            byte[] imageAsBytes = Base64.decode(image, Base64.DEFAULT);
                            Bitmap i = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
                            imgperson.setImageBitmap(i);
                        }
                        // The first and last names are uppercased and joined with a single space.
                        viewname.setText(jsonArray.getJSONObject(0).getString("FirstName").toUpperCase() + " " + jsonArray.getJSONObject(0).getString("LastName").toUpperCase());
                        viewcnicno.setText(jsonArray.getJSONObject(0).getString("CNIC"));
                        viewFatherName.setText(jsonArray.getJSONObject(0).getString("FatherName").toUpperCase());
                        viewlictype.setText(jsonArray.getJSONObject(0).getString("licensetype"));
                        viewapptype.setText(jsonArray.getJSONObject(0).getString("apptype"));
                        viewliccategry.setText(jsonArray.getJSONObject(0).getString("Categories"));
                        viewappstatus.setText(jsonArray.getJSONObject(0).getString("applicationstatus"));
                        viewappprocessdate.setText(jsonArray.getJSONObject(0).getString("appprocessdate"));

                    } else {
                        BaseClass.showDialog(ApplicantEnquiryDetail.this, BaseClass.entityname, "Record not found...", "OK", null)
                                .show();
                        ll.setVisibility(View.INVISIBLE);
                    }
                } else {
                    // A status other than 200 shows the body text itself as the message.
                    BaseClass.showDialog(ApplicantEnquiryDetail.this, BaseClass.entityname, s.toString(), "OK", null)
                            .show();
                    ll.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) {
                BaseClass.showDialog(ApplicantEnquiryDetail.this, BaseClass.entityname, "Record not found...", "OK", null)
                        .show();
                ll.setVisibility(View.INVISIBLE);
            }
            // Runs after the try/catch, so the dialog closes on every path, including the
            // exception path.
            progressDialog.dismiss();
            super.onPostExecute(s);
        }
    }
}
