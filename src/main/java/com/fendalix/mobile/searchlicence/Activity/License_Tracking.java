/*
 * Looks up a licence's delivery record by one of three search types chosen in a spinner, then
 * shows the returned fields in a result panel. Choosing a type sets the input field's length
 * limits and the shared label text. That label text then drives both the live formatting in the
 * TextWatcher and the length check in search(). search() validates the input, checks connectivity
 * and passes the selected type id and the typed text to GetLicenseTracking, whose API callback
 * fills the panel or reports an error. The watcher's before and after callbacks share the
 * separator-deletion flags, so they work as a pair for each edit.
 */
package com.fendalix.mobile.searchlicence.Activity;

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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.fendalix.mobile.searchlicence.Api_Client.Api_License_Tracking;
import com.fendalix.mobile.searchlicence.Interface.IApiClient;
import com.fendalix.mobile.searchlicence.Modal.JsonConvert_Model;
import com.fendalix.mobile.searchlicence.Modal.LicenseTracking_Modal;
import com.fendalix.mobile.searchlicence.Modal.Type_Model;
import com.fendalix.mobile.searchlicence.R;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;
import com.fendalix.mobile.searchlicence.Utility.Enum.Searctype;
import com.fendalix.mobile.searchlicence.Utility.General_Method;
import com.fendalix.mobile.searchlicence.Utility.Navigation_BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class License_Tracking extends Navigation_BaseActivity {
    /**
     * Id of the search type last picked in the spinner; it is sent unchanged as the type argument
     * of the lookup.
     */
    int typeid;
    Spinner sptype;
    TextView viewconsigmentno, viewconsigmentdate, viewcinic, viewname, viewcategory, viewbranh, viewdeliveruydate, viewlicenseno, viewstatus, viewdeliverystatus,
            viewsearchtype, txtsearchtypename, viewreceivedby;
    /**
     * Result panel; it stays hidden until a lookup returns a record, and it is hidden again
     * whenever the search type changes or nothing is found.
     */
    LinearLayout ll;
    List<Type_Model> type_model = new ArrayList<>();
    Api_License_Tracking api_license_tracking;
    ImageView btnsearch;
    EditText txtcnicno;
    int searchby;
    /**
     * Set while afterTextChanged is editing the text itself, so the watcher ignores the nested
     * calls caused by its own delete and setText edits.
     */
    private boolean isFormatting;
    /**
     * Set by beforeTextChanged when the pending edit removes exactly one separator ('-', or '#'
     * for licence numbers) with no selected range. hyphenStart is that separator's index, and
     * deletingBackward tells a backspace from a forward delete.
     */
    private boolean deletingHyphen;
    private int hyphenStart;
    private boolean deletingBackward;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // content_frame is looked up after super.onCreate, so the base activity's layout must
        // already contain it; this screen's layout is inflated into it.
        super.onCreate(savedInstanceState);
        FrameLayout content_Frame = findViewById(R.id.content_frame);
        getLayoutInflater().inflate(R.layout.activity_license__tracking, content_Frame);
        BaseClass.header(this, getResources().getString(R.string.Track_license), getResources().getDrawable(R.drawable.tcs_header));
        initcontrols();
        // Nothing has been searched yet, so the result panel starts hidden but still keeps its
        // space in the layout.
        ll.setVisibility(View.INVISIBLE);
    }

    /**
     * Binds every view and listener; onCreate calls it right after inflating the layout, and
     * nothing on the screen responds until it has run.
     */
    private void initcontrols() {
        sptype = findViewById(R.id.sptype);
        viewconsigmentno = findViewById(R.id.viewconsigmentno);
        viewstatus = findViewById(R.id.viewdeliverystatus);
        viewconsigmentdate = findViewById(R.id.viewconsigmentdate);
        viewcinic = findViewById(R.id.viewcnic);
        viewlicenseno = findViewById(R.id.viewlicno);
        viewcategory = findViewById(R.id.viewcatgry);
        viewbranh = findViewById(R.id.viewbranch);
        viewdeliveruydate = findViewById(R.id.viewdatedelivere);
        viewdeliverystatus = findViewById(R.id.viewdeliverystatus);
        // txtsearchtypename and viewsearchtype are both bound to this same view, so the label
        // written by the spinner listener is the text that search() compares against.
        txtsearchtypename = findViewById(R.id.txtsearchtypename);
        viewname = findViewById(R.id.txtname);
        txtcnicno = findViewById(R.id.txtcnicno);
        viewsearchtype = findViewById(R.id.txtsearchtypename);
        btnsearch = findViewById(R.id.btnsearch);
        viewreceivedby = findViewById(R.id.viewreceivedby);
        ll = findViewById(R.id.ll);
        api_license_tracking = new Api_License_Tracking(this);
        // Asks for the soft keyboard to be shown when the screen gets focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        // The display strings are only spinner captions; the Searctype ids are what get stored in
        // typeid and sent to the API.
        type_model.add(new Type_Model(Searctype.CNIC.getType(), "CNIC No."));
        type_model.add(new Type_Model(Searctype.Licenseno.getType(), "License No."));
        type_model.add(new Type_Model(Searctype.Trackingno.getType(), "Tracking No"));
        General_Method summary = new General_Method();
        summary.Fill_Spinner_Gen(this, type_model, sptype, "typename", 20);

        // A spinner normally reports its initial selection as well, so the first entry's input
        // rules apply before the user touches it.
        sptype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // The Type_Model is read from the selected row view's tag, so the spinner fill
                // must have stored it there.
                Type_Model m = (Type_Model) view.getTag();
                typeid = m.getId();
                // Clearing runs the TextWatcher while the label still holds the previous type, but
                // empty text matches none of the formatting lengths, so nothing is inserted.
                txtcnicno.setText("");
                if (m.getId() == Searctype.Licenseno.getType()) {
                    txtcnicno.setInputType(InputType.TYPE_CLASS_NUMBER);
                    InputFilter[] FilterArray = new InputFilter[1];
                    // 19 characters fit the licence layout built in afterTextChanged: 5 digits,
                    // '-', 7 digits, '-', 1 digit, '#', then 3 digits.
                    FilterArray[0] = new InputFilter.LengthFilter(19);// max characters
                    txtcnicno.setFilters(FilterArray);
                    viewsearchtype.setText("License No:");
                    ll.setVisibility(View.GONE);
                } else if (m.getId() == Searctype.CNIC.getType()) {
                    txtcnicno.setInputType(InputType.TYPE_CLASS_NUMBER);
                    InputFilter[] FilterArray = new InputFilter[1];
                    // 15 characters are 13 digits plus the two hyphens added after the 5th and
                    // 13th characters, e.g. 12345-1234567-1.
                    FilterArray[0] = new InputFilter.LengthFilter(15);// max characters
                    txtcnicno.setFilters(FilterArray);
                    viewsearchtype.setText("CNIC No:");
                    ll.setVisibility(View.GONE);
                } else if (m.getId() == Searctype.Trackingno.getType()) {
                    txtcnicno.setInputType(InputType.TYPE_CLASS_NUMBER);
                    InputFilter[] FilterArray = new InputFilter[2];
                    // Tracking numbers get no separators; they are only capped at 25 characters
                    // and upper-cased by AllCaps.
                    FilterArray[0] = new InputFilter.LengthFilter(25);// max
                    FilterArray[1] = new InputFilter.AllCaps();
                    txtcnicno.setFilters(FilterArray);
                    viewsearchtype.setText("Tracking No:");
                    ll.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        btnsearch.setOnTouchListener(BaseClass.mOnTouchListener);
        btnsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search();
            }
        });

        // Formatting runs only while the label reads "CNIC No:" or "License No:"; with any other
        // label both callbacks leave the text alone.
        txtcnicno.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


                // The current search type is recognised by comparing the label text, so these
                // strings must match exactly what the spinner listener writes.
                if (viewsearchtype.getText().equals("CNIC No:")) {

                    /* -------cnic no format------- */
                    if (!isFormatting) {
                        // The positions are read before the edit is applied, so they describe
                        // where the cursor was when the key was pressed.
                        int cursorPosition = Selection.getSelectionStart(s);
                        int selectionEnd = Selection.getSelectionEnd(s);
                        // Matches the removal of a single hyphen (count 1 replaced by 0) with a
                        // collapsed cursor. Typing, pasting or deleting a selection clears the
                        // flag instead.
                        if (s.length() > 1
                                && count == 1
                                && after == 0
                                && s.charAt(start) == '-'
                                && cursorPosition == selectionEnd) {
                            deletingHyphen = true;
                            // A cursor right after the separator (start + 1) means backspace, and
                            // a cursor at start means a forward delete. Example: in "12345-" with
                            // the cursor at 6, backspace gives start 5, so deletingBackward is
                            // true.
                            hyphenStart = start;
                            /* Check if the user is deleting forward or backward */
                            if (cursorPosition == start + 1) {
                                deletingBackward = true;
                            } else {
                                deletingBackward = false;
                            }
                        } else {
                            deletingHyphen = false;
                        }
                    }

                } else if (viewsearchtype.getText().equals("License No:")) {
                    /* ---------license no format----------- */
                    if (!isFormatting) {
                        int cursorPosition = Selection.getSelectionStart(s);
                        int selectionEnd = Selection.getSelectionEnd(s);
                        // Licence numbers treat '#' here and '-' in the next branch as separators;
                        // both branches record the same state.
                        if (s.length() > 1
                                && count == 1
                                && after == 0
                                && s.charAt(start) == '#'
                                && cursorPosition == selectionEnd) {
                            deletingHyphen = true;
                            hyphenStart = start;
                            /* Check if the user is deleting forward or backward */
                            if (cursorPosition == start + 1) {
                                deletingBackward = true;
                            } else {
                                deletingBackward = false;
                            }
                        } else if (s.length() > 1 && count == 1 && after == 0 && s.charAt(start) == '-' && cursorPosition == selectionEnd) {
                            deletingHyphen = true;
                            hyphenStart = start;
                            /* Check if the user is deleting forward or backward */
                            if (cursorPosition == start + 1) {
                                deletingBackward = true;
                            } else {
                                deletingBackward = false;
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
                    /* CNIC No format */

                    // Do nothing if we're already formatting
                    if (!isFormatting) {
                        // Set before any edit below, because s.delete and setText call this
                        // watcher again and those nested calls must be skipped.
                        isFormatting = true;

                        /**
                         * If the user was deleting a character in front of a hyphen.
                         * Remove the character that should get deleted,
                         * this fixed the problem when the user deletes in front of a hyphen and
                         * inputs text
                         */
                        if (deletingHyphen && hyphenStart > 0) {
                            // Also removes the digit before the deleted hyphen. Without this step,
                            // backspacing "12345-" would leave "12345", whose length of 5
                            // re-appends the hyphen at once. With it, hyphenStart 5 deletes index
                            // 4 and leaves "1234".
                            if (deletingBackward) {
                                if (hyphenStart - 1 < s.length()) {
                                    s.delete(hyphenStart - 1, hyphenStart);
                                }
                            } else {
                                // For a forward delete, the character that followed the hyphen has
                                // shifted into hyphenStart and is removed instead; the bound
                                // checks skip the removal when that index no longer exists.
                                if (hyphenStart < s.length()) {
                                    s.delete(hyphenStart, hyphenStart + 1);
                                }
                            }
                        }

                        // Appends a hyphen once the text reaches 5 or 13 characters (e.g. "12345"
                        // becomes "12345-") and places the cursor after it. The setText re-enters
                        // the watcher, but isFormatting makes that nested call do nothing.
                        if (s.length() == 5 || s.length() == 13) {
                            txtcnicno.setText(s + "-");
                            txtcnicno.setSelection(s.length() + 1);
                        }

                        isFormatting = false;
                    }
                } else if (viewsearchtype.getText().equals("License No:")) {
                    if (!isFormatting) {
                        isFormatting = true;
                        // Same deletion handling as the CNIC branch, applied after either a '#' or
                        // a '-' was removed.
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
                        // After the second hyphen and one more digit the text is 15 long, so '#'
                        // is appended, leaving room for three digits before the 19-character
                        // limit.
                        if (s.length() == 15) {
                            txtcnicno.setText(s + "#");
                            txtcnicno.setSelection(s.length() + 1);
                        }
                        isFormatting = false;
                    }
                }
            }
        });

        // Only the send action starts a search; returning false for other actions leaves them to
        // the default handling.
        txtcnicno.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView l, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    search();
                    handled = true;
                }
                return handled;
            }
        });

    }

    public void search() {
        try {
            // Empty input prompts with the label, e.g. "Enter CNIC No:". CNIC and licence searches
            // then need exactly 15 and 19 characters, while tracking numbers pass at any non-empty
            // length; anything else gets the "Invalid" message.
            if (txtcnicno.getText().length() == 0) {
                BaseClass.showDialog(License_Tracking.this, BaseClass.entityname, "Enter " + txtsearchtypename.getText().toString(), "OK", null).show();
            } else if (txtsearchtypename.getText().equals("CNIC No:") && txtcnicno.getText().length() == 15) {
                if (BaseClass.isNetworkConnected(this)) {
                    GetLicenseTracking(this.typeid, txtcnicno.getText().toString());
                } else {
                    BaseClass.showDialog(License_Tracking.this, BaseClass.entityname, "Check your internet connection", "OK", null).show();
                }
            } else if (txtsearchtypename.getText().equals("License No:") && (txtcnicno.getText().length() == 19)) {
                if (isNetworkConnected()) {
                    GetLicenseTracking(this.typeid, txtcnicno.getText().toString());
                } else {
                    BaseClass.showDialog(License_Tracking.this, BaseClass.entityname, "Check your internet connection", "OK", null).show();
                }
            } else if (txtsearchtypename.getText().equals("Tracking No:")) {
                if (isNetworkConnected()) {
                    GetLicenseTracking(this.typeid, txtcnicno.getText().toString());
                } else {
                    BaseClass.showDialog(License_Tracking.this, BaseClass.entityname, "Check your internet connection", "OK", null).show();
                }
            } else {
                BaseClass.showDialog(License_Tracking.this, BaseClass.entityname, "Invalid " + txtsearchtypename.getText().toString(), "OK", null).show();
            }
        } catch (Exception e) {
            // Any exception from validation or from starting the lookup is shown as a dialog with
            // its message instead of propagating.
            BaseClass.showDialog(License_Tracking.this, BaseClass.entityname, e.getMessage().toString(), "OK", null).show();
        }
    }

    /**
     * Reports online whenever the system returns an active network, without checking whether it is
     * connected.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }


    /**
     * Cnic carries whatever the user typed for every search type, not only CNIC numbers.
     */
    private void GetLicenseTracking(int typeid, String Cnic) {
        api_license_tracking.GetLicenseTracking(typeid, Cnic, this, new IApiClient<LicenseTracking_Modal>() {
            @Override
            public void GetResponse(JsonConvert_Model<LicenseTracking_Modal> response) {
                // A response without errors but with no data means no record matched: the user is
                // told and the panel is hidden. A response carrying errors goes to
                // BaseClass.showError, and the panel is left as it was.
                if (response.getErrors() == null) {
                    LicenseTracking_Modal modal = response.getData();
                    if (modal != null) {
                        ll.setVisibility(View.VISIBLE);
                        viewconsigmentno.setText(modal.getConsignmentno());
                        viewdeliverystatus.setText(modal.getDeliverystatus());
                        viewname.setText(modal.getApplicantname());
                        viewcinic.setText(modal.getcNIC());
                        viewlicenseno.setText(modal.getLicenseno());
                        viewconsigmentdate.setText(modal.getConsignmentdate());
                        viewcategory.setText(modal.getCategories());
                        viewbranh.setText(modal.getBranch());
                        viewdeliveruydate.setText(modal.getDeliverydate());
                        viewreceivedby.setText(modal.getReceivedby());


                    } else {
                        BaseClass.showDialog(License_Tracking.this, BaseClass.entityname, "Record Not Found...", "Ok", null).show();
                        ll.setVisibility(View.INVISIBLE);
                    }
                } else {
                    BaseClass.showError(License_Tracking.this, response.getErrors());
                }
            }
        });
    }
}
