/*
 * Builds the first tab of a van-hire form: it inflates the layout, wires the date fields, spinners
 * and next button, and fills two spinners from the server. Activity types are fetched first in a
 * background task, and the organization-type task starts only when that call returns status 200.
 * Each spinner's labels and a matching list of model objects are built in the same loop, so a
 * selected position maps straight to an id kept in a public static field. The next button moves
 * the host activity's tab layout to its second tab.
 */
package com.fendalix.mobile.searchlicence.Fragment;

import android.app.DatePickerDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.fendalix.mobile.searchlicence.Activity.Activity_Hire_Driving_Van;
import com.fendalix.mobile.searchlicence.Custom.CShowProgress;
import com.fendalix.mobile.searchlicence.Modal.DLActivitytype_Modal;
import com.fendalix.mobile.searchlicence.Modal.DLOrganizationtype_Modal;
import com.fendalix.mobile.searchlicence.R;
import com.fendalix.mobile.searchlicence.Service.WebService;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;
import com.fendalix.mobile.searchlicence.Utility.Spinner_Class;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

public class Fragment_hire_Driving_Van extends Fragment {
    private View root;
    private Button btnsubmit, btnreset, btnnext;
    private Spinner spactivitytype, sporganization;
    private EditText txtname, txtemail, txtcellno, txtlandline, txtlocation, txtfromdate, txttodate, txtaudience;
    /**
     * Being static, this is shared by all instances and outlives the fragment; it stays "1" until
     * the activity spinner reports a selection.
     */
    public static String spactivity_selected_value = "1";
    /**
     * Same rule as the activity value: "1" until the organization spinner reports a selection.
     */
    public static String sporganization_selected_value = "1";
    private String[] activityarray;
    private String[] organizationarray;
    private CShowProgress cShowProgress;
    /**
     * Each date-field click creates its calendar anew, so a picker always opens on the current
     * date rather than on the previous choice.
     */
    Calendar myCalendar1, myCalendar2;
    /**
     * Gates the past-date check in updateLabel and updateLabel2; both date click handlers set it
     * to false.
     */
    boolean chk;
    public LinearLayout llactivity;
    /**
     * Kept in the same order as activityarray, so a spinner position indexes the matching model.
     */
    private List<DLActivitytype_Modal> dlActivitytype = new ArrayList<>();
    private List<DLOrganizationtype_Modal> dlOrganizationtype = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means no container supplies layout parameters for the root
        // view.
        root = inflater.inflate(R.layout.hire_driving_van, null);

        initcontrols();

        return root;
    }

    public void initcontrols() {
        spactivitytype = (Spinner) root.findViewById(R.id.spactivitytype);
        sporganization = (Spinner) root.findViewById(R.id.sporganization);

        llactivity = (LinearLayout) root.findViewById(R.id.llactivity);

        txtlocation = (EditText) root.findViewById(R.id.txtlocation);
        txtfromdate = (EditText) root.findViewById(R.id.txtfromdate);
        txttodate = (EditText) root.findViewById(R.id.txttodate);
        txtaudience = (EditText) root.findViewById(R.id.txtaudience);

        btnnext = (Button) root.findViewById(R.id.btnnext);
        btnnext.setOnTouchListener(BaseClass.mOnTouchListener1);

        BaseClass.Edittext_property(txtlocation, 1500, true, 2);


        // Without a connection neither spinner is loaded, so both stay empty and the static
        // selections keep their defaults.
        if (BaseClass.isNetworkConnected(getActivity())) {
            new service_call_get_activityType().execute();
        } else {
            BaseClass.showDialog(getActivity(), BaseClass.entityname, BaseClass.internetissue, "OK", null).show();
        }


        txtfromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The calendar keeps the current time of day, since onDateSet overwrites only
                // year, month and day; that time matters to the comparison in isAfterToday.
                myCalendar2 = Calendar.getInstance();
                DatePickerDialog.OnDateSetListener datedob = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                        myCalendar2.set(Calendar.YEAR, year);
                        myCalendar2.set(Calendar.MONTH, monthOfYear);
                        myCalendar2.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        updateLabel2();
                    }
                };

                DatePickerDialog datepicker = new DatePickerDialog(getActivity(), datedob, myCalendar2.get(Calendar.YEAR), myCalendar2.get(Calendar.MONTH), myCalendar2.get(Calendar.DAY_OF_MONTH));
                // Subtracting one second keeps today itself selectable while earlier days are
                // disabled.
                datepicker.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                datepicker.show();
                // chk is cleared right after the dialog is shown and before the user picks, so
                // updateLabel2 later takes its else branch and writes the date without the check.
                chk = false;
            }
        });

        txttodate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myCalendar1 = Calendar.getInstance();
                DatePickerDialog.OnDateSetListener datedob = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                        myCalendar1.set(Calendar.YEAR, year);
                        myCalendar1.set(Calendar.MONTH, monthOfYear);
                        myCalendar1.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        updateLabel();
                    }
                };

                DatePickerDialog datepicker = new DatePickerDialog(getActivity(), datedob, myCalendar1.get(Calendar.YEAR), myCalendar1.get(Calendar.MONTH), myCalendar1.get(Calendar.DAY_OF_MONTH));
                datepicker.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                datepicker.show();
                // As with the from-date, clearing chk here means updateLabel writes the picked
                // date without the past-date check.
                chk = false;
            }
        });

        btnnext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Index 1 is the second tab; this needs the host activity's static tabLayout to be
                // set already.
                Activity_Hire_Driving_Van.tabLayout.getTabAt(1).select();
            }
        });


        spactivitytype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes dlActivitytype because the spinner's labels were built from
                // that list in the same order.
                DLActivitytype_Modal pt = dlActivitytype.get(i);
                spactivity_selected_value = pt.getActivitytypeid();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        sporganization.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Relies on the same position alignment between organizationarray and
                // dlOrganizationtype.
                DLOrganizationtype_Modal pt = dlOrganizationtype.get(i);
                sporganization_selected_value = pt.getOrganizationid();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    /**
     * Compares d against today's date set to the fixed time 10:12:13. Example: a date picked today
     * while the clock reads 15:00 carries 15:00, which is later, so it counts as after today;
     * picked at 09:00 it does not.
     */
    boolean isAfterToday(Date d) {
        Date today = new Date();
        today.setHours(10);
        today.setMinutes(12);
        today.setSeconds(13);

        if (d.after(today)) {
            return true;
        } else {
            return false;
        }

    }

    private void updateLabel() {
        // Gives a two-digit day, a three-letter month and a four-digit year joined by dashes;
        // Locale.US keeps the month names in English whatever the device language.
        String myFormat = "dd-MMM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        String datetime = sdf.format(myCalendar1.getTime());
        Boolean valid = isAfterToday(myCalendar1.getTime());
        // When chk is true, a date not after today empties the field and shows a toast; when
        // false, the formatted date is written as is.
        if (chk != false) {
            if (valid) {
                txttodate.setText(datetime);
            } else {
                txttodate.setText("");
                Toast t = Toast.makeText(getActivity(), "Select date after current date", Toast.LENGTH_SHORT);
                t.show();
            }
        } else {
            txttodate.setText(datetime);
        }
    }

    /**
     * Mirrors updateLabel, but reads myCalendar2 and writes the from-date field.
     */
    private void updateLabel2() {
        String myFormat = "dd-MMM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        String datetime = sdf.format(myCalendar2.getTime());
        Boolean valid = isAfterToday(myCalendar2.getTime());
        if (chk != false) {
            if (valid) {
                txtfromdate.setText(datetime);
            } else {
                txtfromdate.setText("");
                Toast t = Toast.makeText(getActivity(), "Select date after current date", Toast.LENGTH_SHORT);
                t.show();
            }
        } else {
            txtfromdate.setText(datetime);
        }
    }

    /**
     * Makes the request in doInBackground off the main thread, then parses and fills the spinner
     * in onPostExecute, which runs on the main thread where views may be touched.
     */
    class service_call_get_activityType extends AsyncTask<String, Void, String> {
        String response;

        @Override
        protected String doInBackground(String... strings) {
            String url = "DLActivitytype/All";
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
                // Success is judged from the static WebService.responsecode, not from the returned
                // body.
                if (WebService.responsecode == 200) {
                    JSONArray jsonArray = new JSONArray(s);
                    activityarray = new String[jsonArray.length()];
                    // Clearing before refilling keeps the list and the label array the same
                    // length, so spinner positions stay aligned.
                    dlActivitytype.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        DLActivitytype_Modal pm = new DLActivitytype_Modal();
                        pm.setActivitytypeid(jsonArray.getJSONObject(i).getString("activitytypeid"));
                        pm.setStxt(jsonArray.getJSONObject(i).getString("stxt"));
                        activityarray[i] = pm.getStxt();
                        dlActivitytype.add(pm);
                    }
                    Spinner_Class.Fill_Spinner(getContext(), activityarray, spactivitytype);

                    // Organization types are loaded only after activity types succeeded
                    new service_call_get_organizationtype().execute();

                } else {
                    // On any other status the list and the spinner are emptied, and organization
                    // types are never requested.
                    dlActivitytype.clear();
                    activityarray = new String[0];
                    Spinner_Class.Fill_Spinner(getContext(), activityarray, spactivitytype);
                }

            } catch (Exception e) {
                // A malformed body or a missing field lands here, and the organization request is
                // then not started.
                BaseClass.showDialog(getActivity(), BaseClass.entityname, "Server not responding...", "OK", null).show();
            }
            super.onPostExecute(s);
        }
    }

    class service_call_get_organizationtype extends AsyncTask<String, Void, String> {
        String response;

        @Override
        protected String doInBackground(String... strings) {
            String method = "Get";
            String url = "DLOrganizationtype/All";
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
                // Uses the same parsing pattern as the activity task; success here ends the
                // loading chain.
                if (WebService.responsecode == 200) {
                    JSONArray jsonArray = new JSONArray(s);
                    organizationarray = new String[jsonArray.length()];
                    dlOrganizationtype.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        DLOrganizationtype_Modal pm = new DLOrganizationtype_Modal();
                        pm.setOrganizationid(jsonArray.getJSONObject(i).getString("organizationid"));
                        pm.setStxt(jsonArray.getJSONObject(i).getString("stxt"));
                        organizationarray[i] = pm.getStxt();
                        dlOrganizationtype.add(pm);
                    }
                    Spinner_Class.Fill_Spinner(getContext(), organizationarray, sporganization);
                } else {
                    // Emptying both the list and the spinner together keeps a later selection from
                    // indexing stale models.
                    dlOrganizationtype.clear();
                    organizationarray = new String[0];
                    Spinner_Class.Fill_Spinner(getContext(), organizationarray, sporganization);
                }

            } catch (Exception e) {
                // A parse failure here leaves the organization spinner as it was before this call.
                BaseClass.showDialog(getActivity(), BaseClass.entityname, "Server not responding...", "OK", null).show();
            }
            super.onPostExecute(s);
        }
    }
}
