/*
 * Lets the user pick a search type (CNIC, licence, passport or foreign licence), type a number and
 * see the licence history that Api_LicenseHistory returns. Picking a spinner entry sets typeid,
 * the input type, the length filter and the label text. The text watcher and search then read that
 * label text to decide how to format and check the input. search checks the length for each type
 * and calls GetLicenseHistory. Its callback fills the summary views from the first record and
 * lists every record through CustListAdapter. Tapping a row, or its arrow, opens
 * License_History_Detail with that row's record.
 */
package com.fendalix.mobile.searchlicence.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.fendalix.mobile.searchlicence.Api_Client.Api_LicenseHistory;
import com.fendalix.mobile.searchlicence.Custom.CShowProgress;
import com.fendalix.mobile.searchlicence.Interface.IApiClient;
import com.fendalix.mobile.searchlicence.Modal.JsonConvert_Model;
import com.fendalix.mobile.searchlicence.Modal.License_History_Modal;
import com.fendalix.mobile.searchlicence.Modal.Type_Model;
import com.fendalix.mobile.searchlicence.R;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;
import com.fendalix.mobile.searchlicence.Utility.Enum.Searctype;
import com.fendalix.mobile.searchlicence.Utility.General_Method;
import com.fendalix.mobile.searchlicence.Utility.Navigation_BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class License_History extends Navigation_BaseActivity {
    ImageView btnsearch;
    ListView lvlichistory;
    TextView viewname, viewfname, viewcnic, viewlicno, viewdob,
            viewliccategory, viewdateissue, viewsearchtypename;
    EditText txtcnicno;
    Spinner sptype;
    LinearLayout ll;
    List<License_History_Modal> lichistorylist = new ArrayList<>();
    /**
     * Guard set while afterTextChanged edits the text itself, so the watcher calls caused by its
     * own setText and delete do nothing.
     */
    private boolean isFormatting;
    /**
     * Set by beforeTextChanged when a single '-' or '#' is about to be deleted, and read by the
     * next afterTextChanged together with hyphenStart and deletingBackward.
     */
    private boolean deletingHyphen;
    private int hyphenStart;
    private boolean deletingBackward;
    private Context context = this;
    Api_LicenseHistory api_licenseHistory;
    /**
     * Foreign-licence label taken from a string resource; search compares the label built from it
     * (this text plus ":") to pick its branch.
     */
    String foreignlicno;
    List<Type_Model> type_model = new ArrayList<>();
    CustListAdapter adapter;
    /**
     * Replaced by each successful response; the adapter built from it holds this same list.
     */
    List<License_History_Modal> model = new ArrayList<>();
    /**
     * Id of the selected spinner entry, sent with the query. Both licence entries share the
     * Licenseno id, so they send the same value.
     */
    int typeid;
    ProgressDialog progressDialog;
    private CShowProgress cShowProgress;
    String selectedtype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FrameLayout contentFrameLayout = (FrameLayout) findViewById(R.id.content_frame);
        // The screen layout is added as a child of content_frame rather than set as the whole
        // content view.
        getLayoutInflater().inflate(R.layout.activity_license__history, contentFrameLayout);

        BaseClass.header(this, "License History", getResources().getDrawable(R.drawable.license_history_logo));
        initcontrols();
        // The result panel stays hidden until a search returns records; INVISIBLE keeps its space,
        // while a type change uses GONE.
        ll.setVisibility(View.INVISIBLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    public void initcontrols() {
        ll = (LinearLayout) findViewById(R.id.ll);
        lvlichistory = (ListView) findViewById(R.id.lvlichistory);
        sptype = (Spinner) findViewById(R.id.sptype);
        txtcnicno = (EditText) findViewById(R.id.txtcnicno);
        viewsearchtypename = (TextView) findViewById(R.id.txtsearchtypename);
        btnsearch = (ImageView) findViewById(R.id.btnsearch);
        viewname = (TextView) findViewById(R.id.viewname);
        viewfname = (TextView) findViewById(R.id.viewfname);
        viewlicno = (TextView) findViewById(R.id.viewlicno);
        viewdob = (TextView) findViewById(R.id.viewdob);
        viewdateissue = (TextView) findViewById(R.id.viewdateissue);
        api_licenseHistory = new Api_LicenseHistory(this);

        btnsearch.setOnTouchListener(BaseClass.mOnTouchListener);
        btnsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                search();

            }
        });

        foreignlicno = getResources().getString(R.string.foreignlicno);

        // The licence and foreign-licence entries share one id and differ only in the last
        // argument, which onItemSelected reads back through getHinid (2 or 4).
        type_model.add(new Type_Model(Searctype.CNIC.getType(), "CNIC No.", 1));
        type_model.add(new Type_Model(Searctype.Licenseno.getType(), "License No.", 2));
        type_model.add(new Type_Model(Searctype.passportno.getType(), "Passport No.", 3));
        type_model.add(new Type_Model(Searctype.Licenseno.getType(),foreignlicno +".", 4));
        General_Method summary = new General_Method();
        summary.Fill_Spinner_Gen(this, type_model, sptype, "typename", 20);

        sptype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, final View view, final int position, final long id) {

                // The selected row's tag is cast to Type_Model, so the spinner rows must carry
                // their model as the tag.
                final Type_Model m = (Type_Model) view.getTag();
                typeid = m.getId();
                // Clears the old value so text formatted for the previous type is not kept under
                // the new rules.
                txtcnicno.setText("");
                if (m.getId() == Searctype.Licenseno.getType()) {
                    // The second number splits the two licence entries: 2 takes digits up to 19
                    // characters, and 4 takes free text up to 20.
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


                    // Builds the label from the entry name, for example "License No." becomes
                    // "License No:", which is the exact text the watcher and search compare
                    // against.
                    viewsearchtypename.setText(m.getTypename().replace(".", "") + ":");
                    ll.setVisibility(View.GONE);

                } else if (m.getId() == Searctype.CNIC.getType()) {
                    txtcnicno.setInputType(InputType.TYPE_CLASS_NUMBER);
                    InputFilter[] FilterArray = new InputFilter[1];
                    // 15 matches the watcher's format: 5 digits, '-', 7 digits, '-', 1 digit.
                    FilterArray[0] = new InputFilter.LengthFilter(15);
                    txtcnicno.setFilters(FilterArray);
                    viewsearchtypename.setText("CNIC No:");
                    ll.setVisibility(View.GONE);
                } else if (m.getId() == Searctype.passportno.getType()) {
                    txtcnicno.setInputType(InputType.TYPE_CLASS_TEXT);
                    InputFilter[] FilterArray = new InputFilter[2];
                    FilterArray[0] = new InputFilter.LengthFilter(25);
                    // AllCaps turns typed passport letters to upper case as they are entered.
                    FilterArray[1] = new InputFilter.AllCaps();

                    txtcnicno.setFilters(FilterArray);


                    viewsearchtypename.setText("Passport No:");
                    ll.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        txtcnicno.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                // The label text is the mode switch: separator tracking happens for CNIC and
                // licence input.
                if (viewsearchtypename.getText().equals("CNIC No:") || viewsearchtypename.getText().equals("License No:")) {


                    // Skipped during the watcher's own edits so they don't reset the deletion
                    // flags.
                    if (!isFormatting) {
                        int start2 = Selection.getSelectionStart(s);
                        int end = Selection.getSelectionEnd(s);

                        // A single-character deletion (count 1, after 0) of a '-' or '#' with
                        // no selection range.
                        if ((s.length() > 1)
                                && (count == 1) && (after == 0)
                                && (s.charAt(start) == '-' || s.charAt(start) == '#')
                                && (start2 == end)) {
                            deletingHyphen = true;
                            hyphenStart = start;
                            // Check if the user is deleting forward or backward
                            if (start2 == start + 1) {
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
            public void afterTextChanged(Editable s) {
                if (viewsearchtypename.getText().equals("CNIC No:")) {


                    if (!isFormatting) {
                        isFormatting = true;
                        // If deleting hyphen, also delete character before or after it
                        if (deletingHyphen && hyphenStart > 0) {
                            if (deletingBackward) {
                                if (hyphenStart - 1 < s.length())
                                    s.delete(hyphenStart - 1, hyphenStart);
                            } else if (hyphenStart < s.length()) {
                                s.delete(hyphenStart, hyphenStart + 1);
                            }
                        }
                        // Typing the 5th digit gives length 5; the text is reset with a hyphen
                        // (length 6) and the cursor moved to the end. setText calls the watcher
                        // again, and isFormatting makes that call do nothing.
                        if (s.length() == 5) {
                            txtcnicno.setText(s + "-");
                            txtcnicno.setSelection(s.length() + 1);
                        }
                        // Second hyphen after 7 more digits: length 13 becomes 14, so one more
                        // digit reaches the 15 that search requires for CNIC.
                        if (s.length() == 13) {
                            txtcnicno.setText(s + "-");
                            txtcnicno.setSelection(s.length() + 1);
                        }


                        isFormatting = false;
                    }

                } else if (viewsearchtypename.getText().equals("License No:")) {


                    if (!isFormatting) {
                        isFormatting = true;
                        // If deleting hyphen, also delete character before or after it
                        if (deletingHyphen && hyphenStart > 0) {
                            if (deletingBackward) {
                                if (hyphenStart - 1 < s.length())
                                    s.delete(hyphenStart - 1, hyphenStart);
                            } else if (hyphenStart < s.length()) {
                                s.delete(hyphenStart, hyphenStart + 1);
                            }
                        }
                        if (s.length() == 5) {
                            txtcnicno.setText(s + "-");
                            txtcnicno.setSelection(s.length() + 1);
                        }
                        if (s.length() == 13) {
                            txtcnicno.setText(s + "-");
                            txtcnicno.setSelection(s.length() + 1);
                        }
                        // Licence numbers get a third separator: length 15 becomes 16 with '#',
                        // and three more digits reach the 19 that both the filter and search
                        // expect.
                        if (s.length() == 15) {
                            txtcnicno.setText(s +"#");
                            txtcnicno.setSelection(s.length() + 1);
                        }

                        isFormatting = false;
                    }

                }
            }
        });
        // The keyboard's send action runs the same search as the search button.
        txtcnicno.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    search();
                    handled = true;
                }
                return handled;
            }
        });


    }


    /**
     * Validates the entry against the current label and starts the lookup. Empty input asks for
     * the value, and a length that doesn't fit the type shows "Invalid" plus the label, for
     * example "Invalid CNIC No:".
     */
    private void search() {
        try {
            if (txtcnicno.getText().length() == 0) {
                BaseClass.showDialog(this, BaseClass.entityname, "Enter " + viewsearchtypename.getText().toString(), "OK", null).show();
            } else {

                BaseClass baseClass = new BaseClass();
                // CNIC needs the full formatted 15 characters and a network connection before
                // querying.
                if (viewsearchtypename.getText().equals("CNIC No:") && txtcnicno.getText().length() == 15) {

                    if (baseClass.isNetworkConnected(this)) {

                        GetLicenseHistory(txtcnicno.getText().toString().trim(), typeid);
                        BaseClass.hide_keyboard(this);
                    } else {
                        BaseClass.showDialog(this, BaseClass.entityname, "Check your internet connection", "OK", null).show();
                    }

                } else if (viewsearchtypename.getText().equals("License No:") && txtcnicno.getText().length() == 19) {

                    GetLicenseHistory(txtcnicno.getText().toString().trim(), typeid);
                    BaseClass.hide_keyboard(this);
                } else if (viewsearchtypename.getText().equals(foreignlicno + ":") && txtcnicno.getText().length() > 0) {

                    GetLicenseHistory(txtcnicno.getText().toString().trim(), typeid);
                    BaseClass.hide_keyboard(this);
                } else if (viewsearchtypename.getText().equals("Passport No:")) {
                    if (baseClass.isNetworkConnected(this)) {


                       if(baseClass.isNetworkConnected(this)) {

                            GetLicenseHistory(txtcnicno.getText().toString().trim(), typeid);

                        }else{

                            BaseClass.showDialog(this, BaseClass.entityname, "Check your internet connection", "OK", null).show();
                        }
                        BaseClass.hide_keyboard(this);
                    } else {
                        BaseClass.showDialog(this, BaseClass.entityname, "Check your internet connection", "OK", null).show();
                    }
                } else {
                    BaseClass.showDialog(this, BaseClass.entityname, "Invalid " + viewsearchtypename.getText().toString(), "OK", null).show();
                }
            }
        }catch (Exception e){
            BaseClass.showDialog(this, BaseClass.entityname, e.getMessage().toString(), "OK", null).show();
        }
    }


    /**
     * The first parameter carries whatever value the chosen type searches by, not only a CNIC. On
     * success with records, the summary and list are filled; on an empty list the panel is hidden
     * and "Record Not Found..." is shown; on errors they are passed to showError.
     */
    private void GetLicenseHistory(String cnic, int typeid) {
        api_licenseHistory.GetLicHistory(cnic, typeid, this, new IApiClient<List<License_History_Modal>>() {
            @Override
            public void GetResponse(JsonConvert_Model<List<License_History_Modal>> response) {
                if (response.getErrors()==null) {

                    model = response.getData();
                if (model.size() > 0) {

                    ll.setVisibility(View.VISIBLE);
                    // The summary header comes from the first record only, while the list below
                    // shows all records, that one included.
                    License_History_Modal m = model.get(0);
                    viewname.setText(m.getFirstname());
                    viewfname.setText(m.getFathername());
                    viewlicno.setText(m.getLicenseno());
                    viewdateissue.setText(m.getIssuedate());
                    viewdob.setText(m.getDateofbirth());
                    // A new adapter is built for each response, so the list always reflects the
                    // latest results.
                    adapter = new CustListAdapter(License_History.this, model);
                    lvlichistory.setAdapter(adapter);

                } else {
                    BaseClass.showDialog(License_History.this, BaseClass.entityname, "Record Not Found...", "Ok", null).show();
                    ll.setVisibility(View.INVISIBLE);
                }
            }else{
                    BaseClass.showError(License_History.this,response.getErrors());
                }
            }

        });


    }

    /**
     * Row adapter over the list passed in; it holds a reference to that list.
     */
    class CustListAdapter extends BaseAdapter {
        private Context activity;
        private LayoutInflater inflater;
        private List<License_History_Modal> license_data;

        public CustListAdapter(Context activity, List<License_History_Modal> _license_data) {
            this.activity = activity;
            this.license_data = _license_data;
        }

        @Override
        public int getCount() {
            return license_data.size();
        }

        @Override
        public Object getItem(int location) {
            return license_data.get(location);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // The inflater is fetched on first use and reused for later rows.
            if (inflater == null)
                inflater = (LayoutInflater) activity
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Recycled row views are reused and only inflated when none is given; the fields and
            // click listeners are set again on every call, so a reused row opens its current
            // record.
            if (convertView == null)
                convertView = inflater.inflate(R.layout.view_licensehistory_detail, null);
            TextView txtsno = (TextView) convertView.findViewById(R.id.txtsno);
            TextView txtlictype = (TextView) convertView.findViewById(R.id.txtlictype);
            TextView txtissuedate = (TextView) convertView.findViewById(R.id.txtissuedate);
            TextView txtexpirydate = (TextView) convertView.findViewById(R.id.txtexpirydate);
            ImageView imageView = (ImageView) convertView.findViewById(R.id.imgarrow);
            LinearLayout layout = (LinearLayout) findViewById(R.id.llhistory);
            final License_History_Modal m = license_data.get(position);
            // The serial number is 1-based: position 0 shows "1".
            txtsno.setText(String.valueOf(position + 1));
            txtlictype.setText(m.getLicensetypestxt());
            txtissuedate.setText(m.getIssuedate());
            txtexpirydate.setText(m.getExpirtydatestr());

            imageView.setOnTouchListener(BaseClass.mOnTouchListener);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(License_History.this, License_History_Detail.class);
                    // The record goes to the detail screen under "licdetail", the key that screen
                    // reads with getSerializableExtra.
                    i.putExtra("licdetail", m);
                    startActivity(i);
                }
            });

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(License_History.this, License_History_Detail.class);
                    i.putExtra("licdetail", m);
                    startActivity(i);
                }
            });
            return convertView;
        }
    }


}
