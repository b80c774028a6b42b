/*
 * Runs a licence lookup screen that either takes a search value typed by the user or runs a search
 * straight from values passed in the launching intent. The "bit" extra picks the mode: Screen_1
 * builds a spinner of search kinds, and Screen_2 searches at once with the intent values. Both
 * paths end in GetLicenseVerification, which calls the API client and fills the result table from
 * the returned model. The text of the prompt label (viewsearchtypename) acts as shared mode state.
 * The spinner listener sets it, and both search and the text watcher compare against it to pick
 * validation and auto-formatting rules.
 */
package com.fendalix.mobile.searchlicence.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.fendalix.mobile.searchlicence.Api_Client.Api_LicenseVerification;
import com.fendalix.mobile.searchlicence.Custom.CShowProgress;
import com.fendalix.mobile.searchlicence.Interface.IApiClient;
import com.fendalix.mobile.searchlicence.Modal.JsonConvert_Model;
import com.fendalix.mobile.searchlicence.Modal.License_Verification_Model;
import com.fendalix.mobile.searchlicence.Modal.Type_Model;
import com.fendalix.mobile.searchlicence.R;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;
import com.fendalix.mobile.searchlicence.Utility.Enum.RequestType;
import com.fendalix.mobile.searchlicence.Utility.Enum.Searctype;
import com.fendalix.mobile.searchlicence.Utility.General_Method;
import com.fendalix.mobile.searchlicence.Utility.Navigation_BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class Licence_Verification extends Navigation_BaseActivity {

    /**
     * Set while afterTextChanged rewrites the field, because setText and delete fire the watcher
     * again. Every watcher branch returns early while it is true, which stops the formatting from
     * running on its own edits.
     */
    private boolean isFormatting;
    /**
     * deletingHyphen, hyphenStart and deletingBackward carry state from beforeTextChanged to
     * afterTextChanged of the same edit. They record whether a single separator was removed, its
     * index, and whether the cursor sat just after it (backspace) rather than before it (forward
     * delete).
     */
    private boolean deletingHyphen;
    private int hyphenStart;
    private boolean deletingBackward;
    License_Verification_Model model = new License_Verification_Model();
    /**
     * Spinner entries built in Screen_1. Both licence entries use the Licenseno type id and differ
     * only in the third constructor value, 2 or 4, which the spinner listener reads back with
     * getHinid.
     */
    List<Type_Model> type_model = new ArrayList<>();
    LinearLayout ll, llsearchtype, llsearchvalue;
    TextView viewcnic, viewname, viewlicno, viewexpirydate, viewexpiry, viewlictype, viewliccategry,
            viewissuedate, viewbranch, viewlicstatus, viewsearchtypename, viewlicheader, viewidplicno, viewpassportno;
    RelativeLayout llexpired;
    EditText txtcnicno;
    ImageView imgperson, btnsearch;
    private CShowProgress cShowProgress;
    Button btnback;
    Spinner sptype;
    TableLayout tblic;
    ProgressDialog progressDialog;
    String name, licenceno, licencetype, category, nicno, expirydate, issuedate, siteno, address, displaytext, selectedtype;
    Context context = this;
    /**
     * Type id sent with every search. It starts from the "typeid" intent extra (0 when absent) and
     * is replaced by the id of each spinner selection.
     */
    int typeid;
    Api_LicenseVerification apiLicenseVerification;
    List<String> searchtype = new ArrayList<>();
    /**
     * Request type chosen in Screen_1 from the "type" extra. It does not follow the spinner, and
     * GetLicenseVerification compares it with the Passport request type to choose the permit
     * layout.
     */
    int searchby;
    private TableRow rowpassport;
    private TableRow rowidplicno;
    private TableRow rowcnicno;
    /**
     * Label loaded from resources in Screen_1. search compares the prompt text with this value
     * plus ":" to recognise the foreign licence mode.
     */
    String foreignlicno;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity's layout is inflated into the content_frame container rather than set
        // directly. initcontrols must run after this step because all of its findViewById lookups
        // read views from the inflated layout.
        FrameLayout contentFrameLayout = (FrameLayout) findViewById(R.id.content_frame);
        getLayoutInflater().inflate(R.layout.activity_licence__verification, contentFrameLayout);
        initcontrols();

    }

    /**
     * Binds every view, wires the back button and search button touch effects, and sets the
     * header. It then hands off to Screen_1 or Screen_2, so it must run once per activity creation
     * before any search.
     */
    public void initcontrols() {
        sptype = (Spinner) findViewById(R.id.sptype);
        txtcnicno = (EditText) findViewById(R.id.txtcnicno);
        viewsearchtypename = (TextView) findViewById(R.id.txtsearchtypename);
        ll = (LinearLayout) findViewById(R.id.ll);
        llsearchtype = (LinearLayout) findViewById(R.id.llsearchtype);
        llsearchvalue = (LinearLayout) findViewById(R.id.llsearchvalue);
        llexpired = (RelativeLayout) findViewById(R.id.llexpired);
        viewname = (TextView) findViewById(R.id.viewusername);
        viewlicno = (TextView) findViewById(R.id.viewlicno);
        viewlictype = (TextView) findViewById(R.id.viewlictype);
        viewliccategry = (TextView) findViewById(R.id.viewliccatgry);
        viewcnic = (TextView) findViewById(R.id.viewcnic);
        viewissuedate = (TextView) findViewById(R.id.viewdateissue);
        viewexpirydate = (TextView) findViewById(R.id.viewdateexpiry);
        viewbranch = (TextView) findViewById(R.id.viewbranch);
        viewpassportno = (TextView) findViewById(R.id.viewpassportno);
        viewlicheader = (TextView) findViewById(R.id.viewlicheader);
        viewidplicno = (TextView) findViewById(R.id.viewidplicno);
        viewlicstatus = (TextView) findViewById(R.id.viewlicstatus);
        tblic = (TableLayout) findViewById(R.id.tblic);
        btnback = (Button) findViewById(R.id.btnback);
        // The back button stays hidden in the interactive mode. Screen_2 makes it visible when
        // searching from intent values.
        btnback.setVisibility(View.GONE);
        btnsearch = (ImageView) findViewById(R.id.btnsearch);
        txtcnicno = (EditText) findViewById(R.id.txtcnicno);
        imgperson = (ImageView) findViewById(R.id.imgperson);
        sptype = (Spinner) findViewById(R.id.sptype);
        viewsearchtypename = (TextView) findViewById(R.id.txtsearchtypename);
        rowpassport = (TableRow) findViewById(R.id.rowpassport);
        rowidplicno = (TableRow) findViewById(R.id.rowidplicno);
        rowcnicno = (TableRow) findViewById(R.id.rowcnicno);
        apiLicenseVerification = new Api_LicenseVerification(this);
        btnback.setOnTouchListener(BaseClass.mOnTouchListener1);
        typeid = getIntent().getIntExtra("typeid", 0);
        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        // Asks for the soft keyboard to show on entry so the user can type a search value right
        // away.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        btnsearch.setOnTouchListener(BaseClass.mOnTouchListener);
        BaseClass.header(Licence_Verification.this, "License Verification", getResources().getDrawable(R.drawable.license_verification));
        ll = (LinearLayout) findViewById(R.id.ll);
        // INVISIBLE keeps the result area's space while hiding it. GetLicenseVerification shows it
        // only after a record comes back.
        ll.setVisibility(View.INVISIBLE);
        // The "bit" extra selects the mode: "1" gives the interactive search form (Screen_1), and
        // any other value runs the prefilled search (Screen_2).
        if (getIntent().getStringExtra("bit").equals("1")) {
            Screen_1();
        } else {
            Screen_2();
        }
    }


    /**
     * Reports only whether the system has an active network; a non-null active network info is
     * taken as connected.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * Validates the typed value against the rules of the current prompt label and, if it passes
     * and a network is present, starts the request with the current typeid. The label is matched
     * as exact text, so the strings set by the spinner listener must stay identical to the ones
     * compared here.
     */
    public void search(int searchby) {
        try {
            // An empty field gives a prompt built from the label, for example "Enter CNIC No:",
            // and no request is sent.
            if (txtcnicno.getText().length() == 0) {

                BaseClass.showDialog(this, BaseClass.entityname, "Enter " + viewsearchtypename.getText().toString(), "OK", null).show();

            } else {

                // A CNIC value must be exactly 15 characters, which is 13 digits plus the two
                // hyphens the watcher inserts (5 digits, "-", 7 digits, "-", 1 digit). This branch
                // checks the network through BaseClass, while the other branches use this class's
                // own check.
                if (viewsearchtypename.getText().equals("CNIC No:") && txtcnicno.getText().length() == 15) {
                    if (BaseClass.isNetworkConnected(Licence_Verification.this)) {
                        GetLicenseVerification(typeid, txtcnicno.getText().toString(), searchby);
                    } else {
                        BaseClass.showDialog(this, BaseClass.entityname, "Check your internet connection", "OK", null).show();
                    }
                } else {
                    // A licence number must be exactly 19 characters. The length filter set for
                    // this mode is also 19, so only a field filled to its limit passes.
                    if (viewsearchtypename.getText().equals("License No:") && txtcnicno.getText().length() == 19) {
                        if (isNetworkConnected()) {

                            GetLicenseVerification(typeid, txtcnicno.getText().toString(), searchby);
                        } else {
                            BaseClass.showDialog(this, BaseClass.entityname, "Check your internet connection", "OK", null).show();
                        }
                    } else {
                        // In the foreign licence mode any non-empty value is accepted, up to the
                        // 20-character filter.
                        if (viewsearchtypename.getText().equals(foreignlicno + ":") && txtcnicno.getText().length() > 0) {
                            if (isNetworkConnected()) {

                                GetLicenseVerification(typeid, txtcnicno.getText().toString(), searchby);
                            } else {
                                BaseClass.showDialog(this, BaseClass.entityname, "Check your internet connection", "OK", null).show();
                            }
                        } else {
                            // A passport value has no length rule here beyond being non-empty,
                            // which the first check already ensures.
                            if (viewsearchtypename.getText().equals("Passport No:")) {
                                if (isNetworkConnected()) {

                                    GetLicenseVerification(typeid, txtcnicno.getText().toString(), searchby);
                                } else {
                                    BaseClass.showDialog(this, BaseClass.entityname, "Check your internet connection", "OK", null).show();
                                }
                            }else {
                                // Reached when the label matches a mode but the length is wrong,
                                // for example a CNIC of 14 characters, which gives "Invalid CNIC
                                // No:".
                                BaseClass.showDialog(this, BaseClass.entityname, "Invalid " + viewsearchtypename.getText().toString(), "OK", null).show();
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {

            BaseClass.showDialog(this, BaseClass.entityname, e.getMessage().toString(), "OK", null).show();

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Sets up the interactive form: the spinner of search kinds, per-kind input rules, the search
     * triggers and the live separator formatting. searchby is fixed here once from the intent and
     * is not changed by later spinner choices.
     */
    private void Screen_1() {

        // A "type" extra of "1" searches as CNIC; any other value uses the Passport request type,
        // which later switches the result into the permit layout.
        if (getIntent().getStringExtra("type").equals("1")) {
            searchby = RequestType.Cnic.getReqtype();
        } else {
            searchby = RequestType.Passport.getReqtype();
        }
        foreignlicno = getResources().getString(R.string.foreignlicno);
        // Entry order sets the spinner order. The third value 1 to 4 is what the listener reads as
        // getHinid to tell the two licence entries apart.
        type_model.add(new Type_Model(Searctype.CNIC.getType(), "CNIC No.", 1));
        type_model.add(new Type_Model(Searctype.Licenseno.getType(), "License No.", 2));
        type_model.add(new Type_Model(Searctype.passportno.getType(), "Passport No.", 3));
        type_model.add(new Type_Model(Searctype.Licenseno.getType(), foreignlicno + ".", 4));
        General_Method summary = new General_Method();
        summary.Fill_Spinner_Gen(this, type_model, sptype, "typename", 20);
        sptype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The selected Type_Model is read back from the row view's tag, not by position.
                Type_Model m = (Type_Model) view.getTag();
                typeid = m.getId();
                viewlicheader.setText(m.getTypename());
                // Clearing the text before changing filters and labels means old input never has
                // to fit the new length rule or formatting.
                txtcnicno.setText("");

                if (m.getId() == Searctype.Licenseno.getType()) {
                    // The local licence entry gets numeric input with a 19-character limit to
                    // match search. The foreign entry gets free text up to 20 characters.
                    if (m.getHinid() == 2) {
                        txtcnicno.setInputType(InputType.TYPE_CLASS_NUMBER);
                        InputFilter[] FilterArray = new InputFilter[1];
                        FilterArray[0] = new InputFilter.LengthFilter(19);
                        txtcnicno.setFilters(FilterArray);
                    } else if (m.getHinid() == 4) {
                        txtcnicno.setInputType(InputType.TYPE_CLASS_TEXT);
                        InputFilter[] FilterArray = new InputFilter[1];
                        FilterArray[0] = new InputFilter.LengthFilter(20);
                        txtcnicno.setFilters(FilterArray);
                    }

                    ll.setVisibility(View.GONE);
                    // Dots are stripped and a colon added, so "License No." becomes "License No:",
                    // the exact text search and the watcher compare against.
                    viewsearchtypename.setText(m.getTypename().replace(".", "") + ":");
                } else {
                    // CNIC input is numeric with a 15-character limit, leaving room for the two
                    // hyphens the watcher adds.
                    if (m.getId() == Searctype.CNIC.getType()) {
                        txtcnicno.setInputType(InputType.TYPE_CLASS_NUMBER);
                        InputFilter[] FilterArray = new InputFilter[1];
                        FilterArray[0] = new InputFilter.LengthFilter(15);
                        txtcnicno.setFilters(FilterArray);
                        viewsearchtypename.setText("CNIC No:");
                        ll.setVisibility(View.GONE);
                    } else {
                        if (m.getId() == Searctype.passportno.getType()) {
                            txtcnicno.setInputType(InputType.TYPE_CLASS_TEXT);
                            // AllCaps upper-cases passport letters as they are typed, and 25
                            // characters is the limit for this mode.
                            InputFilter[] FilterArray = new InputFilter[2];
                            FilterArray[0] = new InputFilter.LengthFilter(25);
                            FilterArray[1] = new InputFilter.AllCaps();
                            txtcnicno.setFilters(FilterArray);
                            viewsearchtypename.setText("Passport No:");
                            ll.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        try {
            btnsearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    search(searchby);
                }
            });
        } catch (Exception e) {

            BaseClass.showDialog(this, BaseClass.entityname, e.getMessage().toString(), "OK", null).show();

        }
        // The keyboard's Send action runs the same search as the search button. Other editor
        // actions are reported as not handled, so the default behaviour still applies.
        txtcnicno.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    search(searchby);
                    handled = true;
                }
                return handled;
            }
        });
        // Live formatting for the CNIC and local licence modes. beforeTextChanged notes whether
        // one separator is being removed, and afterTextChanged removes the neighbouring character
        // too and inserts separators at fixed lengths. Other labels leave the text as typed.
        txtcnicno.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                // CNIC mode treats only '-' as a separator.
                if (viewsearchtypename.getText().equals("CNIC No:")) {
                    if (isFormatting)
                        return;

                    int selectionStart = Selection.getSelectionStart(s);
                    int selectionEnd = Selection.getSelectionEnd(s);
                    // Only a single-character deletion of a separator with no selected range
                    // counts. Pasting, replacing or deleting a selection resets deletingHyphen to
                    // false.
                    if (s.length() > 1 // Only if there are at least 2 character (for simplicity)
                            && count == 1 // Only if character was removed
                            && after == 0 // Only if character was removed
                            && s.charAt(start) == '-' // only if the removed character is '-'
                            && selectionStart == selectionEnd)
                    { // only if the cursor did not select a range
                        // selectionStart equal to start + 1 means the cursor sat right after the
                        // removed separator, which is a backspace; otherwise it was a forward
                        // delete.
                        deletingHyphen = true;
                        hyphenStart = start;
                        // We need to know whether the user was pressing 'backspace' or 'delete'
                        // If 'backspace', the cursor of course ends up one position backwards
                        if (selectionStart == start + 1)
                        {
                            deletingBackward = true;
                        }
                        else
                        {
                            deletingBackward = false;
                        }
                    } else
                    {
                        deletingHyphen = false;
                    }

                }

                else if (viewsearchtypename.getText().equals("License No:")) {
                    // Licence mode treats both '#' and '-' as separators, with the same
                    // single-deletion test and backspace detection as the CNIC branch.
                    if (isFormatting)
                        return;

                    int selectionStart = Selection.getSelectionStart(s);
                    int selectionEnd = Selection.getSelectionEnd(s);
                    if (s.length() > 1 // Only if there are at least 2 character (for simplicity)
                            && count == 1 // Only if character was removed
                            && after == 0 // Only if character was removed
                            && s.charAt(start) == '#' // only if the removed character is '#'
                            && selectionStart == selectionEnd) { // only if the cursor did not select a range
                        deletingHyphen = true;
                        hyphenStart = start;
                        // We need to know whether the user was pressing 'backspace' or 'delete'
                        // If 'backspace', the cursor of course ends up one position backwards
                        if (selectionStart == start + 1)
                            deletingBackward = true;
                        else
                            deletingBackward = false;
                    } else if (s.length() > 1 // Only if there are at least 2 character (for simplicity)
                            && count == 1 // Only if character was removed
                            && after == 0 // Only if character was removed
                            && s.charAt(start) == '-' // only if the removed character is '-'
                            && selectionStart == selectionEnd) {
                        { // only if the cursor did not select a range
                            deletingHyphen = true;
                            hyphenStart = start;
                            // We need to know whether the user was pressing 'backspace' or 'delete'
                            // If 'backspace', the cursor of course ends up one position backwards
                            if (selectionStart == start + 1)
                                deletingBackward = true;
                            else
                                deletingBackward = false;
                        }
                    } else
                        deletingHyphen = false;

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs the CNIC formatting. isFormatting is set first because the delete and
                // setText calls below re-enter this watcher.
                if (viewsearchtypename.getText().equals("CNIC No:")) {
                    if (isFormatting)
                        return;

                    isFormatting = true;

                    // When a separator was removed, the character beside it is removed too, so one
                    // key press clears a digit as well as the separator. With "12345-6", a
                    // backspace after the '-' removes it, giving "123456". Index 4 is then
                    // deleted, giving "12346", and the length of 5 puts the hyphen back as
                    // "12346-".
                    if (deletingHyphen && hyphenStart > 0) {
                        if (deletingBackward) {
                            if (hyphenStart - 1 < s.length()) {
                                s.delete(hyphenStart - 1, hyphenStart);
                            }
                        } else {
                            if (hyphenStart < s.length()) {
                                s.delete(hyphenStart, hyphenStart + 1);
                            }
                        }
                    }

                    // Hyphens are added when the text reaches 5 and 13 characters. "12345" becomes
                    // "12345-", and a later 13-character value gains its second hyphen. The cursor
                    // is then moved past the added separator.
                    if (s.length() == 5 || s.length() == 13) {

                        txtcnicno.setText(s + "-");
                        txtcnicno.setSelection(s.length() + 1);
                    }
                    // Cleared here so the next user edit is formatted again. The early return
                    // above means only the outermost call does the work.
                    isFormatting = false;
                }
                else {
                    // Licence mode uses the same separator deletion and hyphen positions as CNIC
                    // mode, plus one more separator.
                    if (viewsearchtypename.getText().equals("License No:")) {
                        if (isFormatting)
                            return;

                        isFormatting = true;

                        if (deletingHyphen && hyphenStart > 0) {
                            if (deletingBackward) {
                                if (hyphenStart - 1 < s.length()) {
                                    s.delete(hyphenStart - 1, hyphenStart);
                                }
                            } else {
                                if (hyphenStart < s.length()) {
                                    s.delete(hyphenStart, hyphenStart + 1);
                                }
                            }
                        }

                        if (s.length() == 5 || s.length() == 13) {
                            txtcnicno.setText(s + "-");
                            txtcnicno.setSelection(s.length() + 1);
                        }
                        // At 15 characters a '#' is appended, so the licence value reads 5 digits,
                        // "-", 7 digits, "-", 1 digit, "#". The remaining characters up to the
                        // 19-character limit follow the '#'.
                        if (s.length() == 15) {
                            txtcnicno.setText(s + "#");
                            txtcnicno.setSelection(s.length() + 1);
                        }
                        isFormatting = false;
                    }

                }

            }
        });
    }

    /**
     * Runs a search at once from intent values, without the form. Any exception is only printed,
     * so the screen then stays with the result area hidden.
     */
    private void Screen_2() {
        try {
            // A missing "Verify" extra counts as true, so this path runs unless the caller passes
            // false.
            if (getIntent().getBooleanExtra("Verify", true)) {
                String CNIC = getIntent().getStringExtra("CNIC");
                int Type = getIntent().getIntExtra("typeid", 0);
                // This local searchby comes from the intent and shadows the field, which keeps its
                // default here.
                int searchby = getIntent().getIntExtra("searchby", 0);
                // The search needs a non-null "CNIC" value and a non-zero "typeid". Without them
                // the input sections stay visible and no request is sent.
                if (CNIC != null && Type != 0) {
                    llsearchtype.setVisibility(View.GONE);
                    llsearchvalue.setVisibility(View.GONE);
                    if (BaseClass.isNetworkConnected(this)) {
                        GetLicenseVerification(Type, CNIC, searchby);
                    } else {
                        BaseClass.showDialog(this, BaseClass.entityname, "Check your internet connection", "OK", null).show();
                    }
                    // The keyboard is hidden because this mode has no visible input field.
                    BaseClass.hide_keyboard(Licence_Verification.this);
                }
                // The back button is shown whenever Verify is true, even if the search was
                // skipped. Its click handler finishes the activity.
                btnback.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the lookup through Api_LicenseVerification and fills the result table in the callback.
     * A response with errors shows them, a response with no data shows "Record Not Found...", and
     * otherwise every result view is filled.
     */
    private void GetLicenseVerification(int typeid, String refno, int licensetypeid) {
        apiLicenseVerification.GetVerification(typeid, refno, licensetypeid, Licence_Verification.this, new IApiClient<License_Verification_Model>() {
            @Override
            public void GetResponse(JsonConvert_Model<License_Verification_Model> response) {
                // Only a response whose error list is null is read for data; any error list goes
                // to BaseClass.showError.
                if (response.getErrors() == null) {
                    License_Verification_Model model = response.getData();
                    if (model != null) {
                        // A Passport request shows the permit layout. The main number row holds
                        // the permit number, and the passport and licence numbers get their own
                        // rows.
                        if (licensetypeid == RequestType.Passport.getReqtype()) {
                            viewlicheader.setText("Permit No :");
                            rowpassport.setVisibility(View.VISIBLE);
                            rowidplicno.setVisibility(View.VISIBLE);
                            viewpassportno.setText(model.getPassportno());
                            viewlicno.setText(model.getPermitno());
                            viewidplicno.setText(model.getLicenseno());
                        } else {
                            // Other request types show the licence number in the main row and hide
                            // the separate licence number row.
                            viewlicheader.setText("License No :");
                            viewlicno.setText(model.getLicenseno());
                            rowidplicno.setVisibility(View.GONE);

                        }
                        // The result area becomes visible before the fields are filled; all of
                        // this happens in the same callback.
                        ll.setVisibility(View.VISIBLE);
                        // The first name is upper-cased when present, and a null name shows as an
                        // empty string.
                        viewname.setText(model.getFirstname() != null ? model.getFirstname().toUpperCase() : "");
                        viewlictype.setText(model.getLicensetypestxt());
                        viewliccategry.setText(model.getLicensecatstxt());
                        viewcnic.setText(model.getCnic());
                        viewissuedate.setText(model.getIssuedate());
                        viewexpirydate.setText(model.getExpirty());
                        viewbranch.setText(model.getSitestxt());
                        viewlicstatus.setText(model.getLicensestatus());

                    } else {
                        // An error-free response with no data counts as no match. The result area
                        // is hidden again so values from an earlier search are not left showing.
                        BaseClass.showDialog(Licence_Verification.this, BaseClass.entityname, "Record Not Found...", "Ok", null).show();
                        ll.setVisibility(View.INVISIBLE);

                    }
                } else {
                    BaseClass.showError(Licence_Verification.this, response.getErrors());
                }
            }
        });

    }


}
