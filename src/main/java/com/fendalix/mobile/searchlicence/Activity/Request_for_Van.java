/*
 * Builds a form for requesting an activity, loads its two drop-down lists from the server and
 * posts the filled-in request. On start, a network check gates a chain of background tasks:
 * activity types load first, and only a successful load starts the organization-type load. Each
 * load fills a model list and a label array in the same order, so a spinner position indexes the
 * model list directly to get the id to send. Submitting validates the form layout, then posts the
 * user's stored details, the two selected ids and the field texts. A success dialog shows the
 * returned request number and leads back to the drawer screen.
 */
package com.fendalix.mobile.searchlicence.Activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.fendalix.mobile.searchlicence.Custom.CShowProgress;
import com.fendalix.mobile.searchlicence.Dialog.DialogButton;
import com.fendalix.mobile.searchlicence.Modal.DLActivitytype_Modal;
import com.fendalix.mobile.searchlicence.Modal.DLOrganizationtype_Modal;
import com.fendalix.mobile.searchlicence.Modal.DLPublicuser_Modal;
import com.fendalix.mobile.searchlicence.R;
import com.fendalix.mobile.searchlicence.Service.WebService;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;
import com.fendalix.mobile.searchlicence.Utility.Helper;
import com.fendalix.mobile.searchlicence.Utility.Navigation_BaseActivity;
import com.fendalix.mobile.searchlicence.Utility.Spinner_Class;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Request_for_Van extends Navigation_BaseActivity {

    private String[] activityarray;
    private EditText txtfromdate;
    private EditText txttodate;
    private Button btnsubmit;
    private Button btnreset;
    private Spinner spactivitytype;
    /**
     * Static, so it is shared by every instance of this screen and outlives it; it holds "1" until
     * a selection callback writes the chosen activity type id, and it is sent as activitytype.
     */
    public static String spactivity_selected_value = "1";
    private String[] organizationarray;
    private Spinner sporganization;
    /**
     * Static like the activity value; holds "1" until the organization spinner reports a
     * selection, and is sent as organizationid.
     */
    public static String sporganization_selected_value = "1";
    private EditText txtorgname;
    private EditText txtlocation;
    private EditText txtaudience;

    /**
     * Filled in the same loop as activityarray, so index i here matches spinner entry i; the
     * selection listener relies on that pairing.
     */
    private List<DLActivitytype_Modal> dlActivitytype = new ArrayList<DLActivitytype_Modal>();
    private List<DLOrganizationtype_Modal> dlOrganizationtype = new ArrayList<DLOrganizationtype_Modal>();

    private CShowProgress cShowProgress;
    public LinearLayout llactivity;
    /**
     * myCalendar1 backs the to-date field and myCalendar2 the from-date field; each click replaces
     * it with a fresh Calendar, so the picker opens on the current day.
     */
    Calendar myCalendar1, myCalendar2;
    /**
     * Starts false and each date click sets it false again; while false, the label methods write
     * the picked date without the isAfterToday check.
     */
    boolean chk;
    private Activity act = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout frame = (FrameLayout) findViewById(R.id.content_frame);
        getLayoutInflater().inflate(R.layout.activity_request_for__van, frame);
        // Must run after the inflate above, because the lookups in initcontrols find views inside
        // the layout just placed into content_frame.
        initcontrols();
    }

    public void initcontrols() {
        BaseClass.header(this, "Request for Activity", getResources().getDrawable(R.drawable.request_for_activity_header));

        spactivitytype = (Spinner) findViewById(R.id.spactivitytype);
        sporganization = (Spinner) findViewById(R.id.sporganization);
        llactivity = (LinearLayout) findViewById(R.id.llactivity);
        txtlocation = (EditText) findViewById(R.id.txtlocation);
        txtfromdate = (EditText) findViewById(R.id.txtfromdate);
        txttodate = (EditText) findViewById(R.id.txttodate);
        txtaudience = (EditText) findViewById(R.id.txtaudience);
        txtorgname = (EditText) findViewById(R.id.txtorgname);
        btnsubmit = (Button) findViewById(R.id.btnsubmit);
        btnreset = (Button) findViewById(R.id.btnreset);

        txtlocation.setTag("Location");
        txtfromdate.setTag("From Date");
        txttodate.setTag("To Date");
        txtaudience.setTag("Audience");

        BaseClass.Edittext_property(txtlocation, 1500, true, 2);
        BaseClass.Edittext_property(txtorgname, 150, true, 2);

        // Without a network, neither load task starts, so both spinners stay empty and only the
        // dialog is shown.
        if (BaseClass.isNetworkConnected(act)) {
            new service_call_get_activityType().execute();
        } else {
            BaseClass.showDialog(act, BaseClass.entityname, BaseClass.internetissue, "OK", null).show();
        }

        btnsubmit.setOnTouchListener(BaseClass.mOnTouchListener1);
        btnreset.setOnTouchListener(BaseClass.mOnTouchListener1);

        btnsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Verify_Fields();
            }
        });

        btnreset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clear();
            }
        });

        txtfromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myCalendar2 = Calendar.getInstance();
                DatePickerDialog.OnDateSetListener datedob = new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        // monthOfYear is zero-based, as Calendar.MONTH is, so it is copied as is;
                        // 2 means March.
                        myCalendar2.set(Calendar.YEAR, year);
                        myCalendar2.set(Calendar.MONTH, monthOfYear);
                        myCalendar2.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        updateLabel2();
                    }

                };
                DatePickerDialog datepicker = new DatePickerDialog(act, datedob, myCalendar2.get(Calendar.YEAR), myCalendar2.get(Calendar.MONTH),
                        myCalendar2.get(Calendar.DAY_OF_MONTH));
                // The minimum sits one second before now, so days before today are blocked while
                // today itself stays selectable.
                datepicker.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                datepicker.show();
                chk = false;
            }
        });

        txttodate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myCalendar1 = Calendar.getInstance();
                DatePickerDialog.OnDateSetListener datedob = new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        myCalendar1.set(Calendar.YEAR, year);
                        myCalendar1.set(Calendar.MONTH, monthOfYear);
                        myCalendar1.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        updateLabel();
                    }

                };
                DatePickerDialog datepicker = new DatePickerDialog(act, datedob, myCalendar1.get(Calendar.YEAR), myCalendar1.get(Calendar.MONTH),
                        myCalendar1.get(Calendar.DAY_OF_MONTH));
                datepicker.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                datepicker.show();
                chk = false;
            }
        });


        spactivitytype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Works because dlActivitytype and the spinner's labels were built in the same
                // order; the id sent is the one at the same position.
                DLActivitytype_Modal dlActivitytype_Modal = dlActivitytype.get(position);
                spactivity_selected_value = dlActivitytype_Modal.getActivitytypeid();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sporganization.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                DLOrganizationtype_Modal dlOrganizationtype_Modal = dlOrganizationtype.get(position);
                sporganization_selected_value = dlOrganizationtype_Modal.getOrganizationid();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * BaseClass.Mandatory inspects the form layout and returns message text; after trimming, an
     * empty string means every check passed and the request is posted, otherwise the text is shown
     * in a dialog. Any exception becomes a short toast.
     */
    public void Verify_Fields() {
        try {
            String err = BaseClass.Mandatory(llactivity).trim();
            if (err.equals("")) {
                service_call();
            } else {
                BaseClass.showDialog(act, BaseClass.entityname, err, "OK", null).show();

            }
        } catch (Exception e) {
            Toast t = Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_SHORT);
            t.show();
        }
    }

    /**
     * Clears the form by handing its layout to clearScreen; the static selected ids are left
     * unchanged.
     */
    private void clear() {
        try {
            BaseClass cm = new BaseClass();
            cm.clearScreen(llactivity);
        } catch (Exception ex) {
            Toast t = Toast.makeText(getApplicationContext(), ex.toString(), Toast.LENGTH_SHORT);
            t.show();
        }

    }

    /**
     * Compares against today with its time of day replaced by a fixed clock time, while the picked
     * date keeps the clock time from Calendar.getInstance. So picking today counts as after today
     * only when the current time is past that fixed time.
     */
    boolean isAfterToday(Date d) {
        Date today = new Date();
        today.setHours(10);
        today.setMinutes(12);
        today.setSeconds(13);
        return d.after(today);
    }

    /**
     * Formats the to date as dd-MMM-yyyy in Locale.US, giving an English month abbreviation such
     * as "Mar"; the post task parses this same pattern back.
     */
    private void updateLabel() {
        String myFormat = "dd-MMM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        String datetime = sdf.format(myCalendar1.getTime());
        Date date = myCalendar1.getTime();
        Boolean valid = isAfterToday(date);

        // With chk true, a date not after today empties the field and shows a toast instead of
        // keeping the text.
        if (chk) {
            if (valid) {
                txttodate.setText(datetime);
            } else {
                txttodate.setText("");
                Toast t = Toast.makeText(act, "Select date after current date", Toast.LENGTH_SHORT);
                t.show();
            }
        } else {
            txttodate.setText(datetime);
        }
    }

    /**
     * Same as updateLabel, but for the from date held in myCalendar2 and written to txtfromdate.
     */
    private void updateLabel2() {
        String myFormat = "dd-MMM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        String datetime = sdf.format(myCalendar2.getTime());
        Date date = myCalendar2.getTime();
        Boolean valid = isAfterToday(date);

        if (chk) {
            if (valid) {
                txtfromdate.setText(datetime);
            } else {
                txtfromdate.setText("");
                Toast t = Toast.makeText(act, "Select date after current date", Toast.LENGTH_SHORT);
                t.show();
            }
        } else {
            txtfromdate.setText(datetime);
        }
    }


    /**
     * Takes name, phone and email from the first entry of BaseClass.userdetail; an empty list
     * throws and the catch turns it into a toast. The ten arguments are read by position in
     * doInBackground, so their order must match params[0] to params[9].
     */
    public void service_call() {
        try {
            if (BaseClass.isNetworkConnected(act)) {
                DLPublicuser_Modal dl = BaseClass.userdetail.get(0);
                new service_call_post_activityRequest().execute(dl.getName(), dl.getCellno(),
                        spactivity_selected_value, sporganization_selected_value, dl.getEmail(),
                        txtlocation.getText().toString(), txtfromdate.getText().toString(),
                        txttodate.getText().toString(), txtaudience.getText().toString(), txtorgname.getText().toString());
            } else {
                BaseClass.showDialog(act, BaseClass.entityname, "Check your internet connection", "OK", null).show();
            }
        } catch (Exception e) {
            Toast t = Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_SHORT);
            t.show();
        }
    }


    /**
     * Fetches all organization types with a GET to DLOrganizationtype/All; started only from the
     * activity-type task's success branch.
     */
    class service_call_get_organizationtype extends AsyncTask<String, Void, String> {

        String response;

        @Override
        protected String doInBackground(String... params) {

            String method = "Get";
            String url = "DLOrganizationtype" + "/All";
            WebService webService = new WebService();
            response = webService.GetMethod(url, method, null);
            return response;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(String s) {

            try {
                // WebService.responsecode is a static shared across calls and is read here after
                // the request; on a non-200, the list and spinner are both emptied so positions
                // stay paired.
                if (WebService.responsecode == 200) {
                    JSONArray jsonArray = new JSONArray(s);
                    organizationarray = new String[jsonArray.length()];
                    dlOrganizationtype.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        DLOrganizationtype_Modal dlOrganizationtype_Modal = new DLOrganizationtype_Modal();
                        // Each element needs both organizationid and stxt; a missing key throws
                        // JSONException, which the catch turns into the "Server not responding..."
                        // dialog.
                        dlOrganizationtype_Modal.setOrganizationid(jsonArray.getJSONObject(i).getString("organizationid"));
                        dlOrganizationtype_Modal.setStxt(jsonArray.getJSONObject(i).getString("stxt"));
                        organizationarray[i] = dlOrganizationtype_Modal.getStxt();
                        dlOrganizationtype.add(dlOrganizationtype_Modal);
                    }
                    Spinner_Class.Fill_Spinner(getApplicationContext(), organizationarray, sporganization);
                } else {
                    dlOrganizationtype.clear();
                    organizationarray = new String[0];
                    Spinner_Class.Fill_Spinner(getApplicationContext(), organizationarray, sporganization);
                }

            } catch (Exception e) {
                BaseClass.showDialog(act, BaseClass.entityname, "Server not responding...", "OK", null).show();
            }
            super.onPostExecute(s);
        }
    }

    /**
     * Fetches all activity types with a GET to DLActivitytype/All; this is the first task in the
     * load chain.
     */
    class service_call_get_activityType extends AsyncTask<String, Void, String> {

        String response;

        @Override
        protected String doInBackground(String... params) {

            String url = "DLActivitytype" + "/All";
            WebService webService = new WebService();
            response = webService.GetMethod(url, com.fendalix.mobile.searchlicence.Utility.Enum.Get, null);
            return response;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(String s) {

            try {
                if (WebService.responsecode == 200) {
                    JSONArray jsonArray = new JSONArray(s);
                    activityarray = new String[jsonArray.length()];
                    dlActivitytype.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        DLActivitytype_Modal dlActivitytype_Modal = new DLActivitytype_Modal();
                        dlActivitytype_Modal.setActivitytypeid(jsonArray.getJSONObject(i).getString("activitytypeid"));
                        dlActivitytype_Modal.setStxt(jsonArray.getJSONObject(i).getString("stxt"));
                        activityarray[i] = dlActivitytype_Modal.getStxt();
                        dlActivitytype.add(dlActivitytype_Modal);
                    }
                    Spinner_Class.Fill_Spinner(getApplicationContext(), activityarray, spactivitytype);
                    // The organization load starts only after a successful activity load; on a
                    // non-200 or an exception, the organization spinner is never filled.
                    new service_call_get_organizationtype().execute();
                } else {
                    dlActivitytype.clear();
                    activityarray = new String[0];
                    Spinner_Class.Fill_Spinner(getApplicationContext(), activityarray, spactivitytype);
                }

            } catch (Exception e) {
                BaseClass.showDialog(act, BaseClass.entityname, "Server not responding...", "OK", null).show();
            }
            super.onPostExecute(s);
        }
    }

    /**
     * Builds the request JSON from the ten positional params and sends it to DLActivityrequest
     * with the "Post" method.
     */
    class service_call_post_activityRequest extends AsyncTask<String, Void, String> {

        String response;

        @Override
        protected String doInBackground(String... params) {

            String method = "Post";
            String url = "DLActivityrequest";
            String record = "";
            try {
                JSONObject js = new JSONObject();
                // Stored in the shared BaseClass.requestheaders before the web call is made, with
                // ReturnObject set to "true".
                js.put("ReturnObject", "true");
                BaseClass.requestheaders = js.toString();

                JSONObject obj = new JSONObject();
                // Server field names differ from the form: the user's name goes in coordinator,
                // the audience text in noofapplicant and the organization name text in
                // activityfor.
                obj.put("coordinator", params[0]);
                obj.put("cellno", params[1]);
                obj.put("activitytype", params[2]);
                obj.put("organizationid", params[3]);
                obj.put("email", params[4]);
                obj.put("activitylocation", params[5]);
                // The dates are parsed back from the text shown in the fields, with the English
                // month names the pickers write. If either parse or any put throws, record stays ""
                // and nothing is posted.
                obj.put("activityfrom", Helper.FormatDateToSQL(new SimpleDateFormat("dd-MMM-yyyy", Locale.US).parse(params[6])));
                obj.put("activityto", Helper.FormatDateToSQL(new SimpleDateFormat("dd-MMM-yyyy", Locale.US).parse(params[7])));
                obj.put("noofapplicant", params[8]);
                obj.put("activityfor", params[9]);
                record = obj.toString();

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Not a 200, so onPostExecute shows this text.
            if (record.equals("")) {
                WebService.responsecode = 0;
                return "Invalid From Date or To Date";
            }
            WebService webService = new WebService();
            response = webService.GetMethod(url, method, record);
            return response;
        }

        @Override
        protected void onPreExecute() {
            // Shown on the UI thread before the background work starts; it is hidden at the end of
            // onPostExecute on every path, because the catch there does not return early.
            cShowProgress = CShowProgress.getInstance();
            cShowProgress.showProgress(act);
        }

        @Override
        protected void onPostExecute(String s) {
            try {
                if (WebService.responsecode == 200) {
                    JSONObject js = new JSONObject(s);
                    // A 200 body must be a JSON object with requestno; pressing OK starts
                    // MainActivityDrawer with CLEAR_TOP, which removes the activities above an
                    // existing drawer instance in the task.
                    BaseClass.showDialog(act, BaseClass.entityname, "Your request has been successfully submitted against Request No : " + js.getString("requestno"), new DialogButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent intent = new Intent(act, MainActivityDrawer.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            act.startActivity(intent);
                        }
                    }), null).show();
                } else {
                    // Any non-200 shows the raw returned text, including the "Invalid From Date or
                    // To Date" message set in doInBackground.
                    BaseClass.showDialog(act, BaseClass.entityname, s.toString(), "OK", null).show();
                }
            } catch (Exception e) {
                BaseClass.showDialog(act, BaseClass.entityname, "Server not responding...", "OK", null).show();
            }
            cShowProgress.hideProgress();
            super.onPostExecute(s);
        }
    }

}
