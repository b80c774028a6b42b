/*
 * Shows an existing complaint read-only and lets the user attach pictures to five image views.
 * initcontrols fills the fields from the Report_Complain_Modal passed in the activity intent extra
 * "list", then wires the spinners, the date and time listeners and the image click handlers.
 * Tapping one of the four slot images stores its slot number in count and opens a popup menu.
 * onMenuItemClick then launches the camera or the gallery, and onActivityResult puts the returned
 * bitmap into slots[count]. The static request codes and count carry state from the tap to the
 * result. ComplainType loads complaint categories into their spinner, and validate checks that
 * subject and detail are not blank.
 */
package com.fendalix.mobile.searchlicence.Fragment;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.fendalix.mobile.searchlicence.Custom.CShowProgress;
import com.fendalix.mobile.searchlicence.Custom.Custom_Spinner_array_black;
import com.fendalix.mobile.searchlicence.Modal.Complain_Type_Model;
import com.fendalix.mobile.searchlicence.Modal.Report_Complain_Modal;
import com.fendalix.mobile.searchlicence.Modal.Site_Modal;
import com.fendalix.mobile.searchlicence.R;
import com.fendalix.mobile.searchlicence.Service.WebService;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

public class Frag_ReportComplain_Complain extends Fragment implements PopupMenu.OnMenuItemClickListener {
    private View root;
    public TextView txtdate, txttime;
    Calendar calendar;
    Spinner spsite, spcomplaintype, splocation;
    EditText txtsubject, txtviodetail;
    /**
     * Both request codes start at 0 and are set to 1 just before the matching activity is
     * launched.
     */
    private static int SELECT_IMAGE = 0;
    private static int CAMERA_REQUEST = 0;
    ImageView datepicker, imgclock, viewimg, viewimg1, viewimg2, viewimg3,viewimg4;
    LinearLayout mainlayout;
    Calendar myCalendar;
    List<String> complainerror = new ArrayList<>();
    /**
     * These are static and public, so every instance of this fragment shares them and other
     * classes can read them.
     */
    public static String siteid, date, time, locationcode;
    String[] array, complain_array, locarray;
    public static List<String> list = new ArrayList<String>();
    ProgressDialog progressDialog;
    /**
     * Index into the slots array in onActivityResult: 0 is viewimg and 1 to 4 are viewimg1 to
     * viewimg4.
     */
    int count;
    private Context context = getActivity();
    List<Site_Modal> data = new ArrayList<>();
    List<Complain_Type_Model> complain_type = new ArrayList<>();
    public static int complainid;
    private CShowProgress cShowProgress;
    public TextView txtcomplain_no, txtcomplain_status;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.frag_reportcomplain_complain, null);
        initcontrols();

        call();
        return root;
    }

    private void call() {
        data.clear();

    }


    private void initcontrols() {
        mainlayout = (LinearLayout) root.findViewById(R.id.mainlayout);
        viewimg1 = (ImageView) root.findViewById(R.id.viewimg1);
        viewimg2 = (ImageView) root.findViewById(R.id.viewimg2);
        viewimg3 = (ImageView) root.findViewById(R.id.viewimg3);
        viewimg4 = (ImageView) root.findViewById(R.id.viewimg4);
        viewimg = (ImageView) root.findViewById(R.id.viewimg);
        txtdate = (TextView) root.findViewById(R.id.txtdate);
        txtcomplain_status = (TextView) root.findViewById(R.id.txtcomplain_status);
        txtcomplain_no = (TextView) root.findViewById(R.id.txtcomplain_no);
        txttime = (TextView) root.findViewById(R.id.txttime);
        txtsubject = (EditText) root.findViewById(R.id.txtsubject);
        txtviodetail = (EditText) root.findViewById(R.id.txtviodetail);
        spsite = (Spinner) root.findViewById(R.id.spsite);
        spcomplaintype = (Spinner) root.findViewById(R.id.spcomplaintype);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        BaseClass.Edittext_property(txtsubject, 50, true, 2);
        BaseClass.Edittext_property(txtviodetail, 1000, true, 2);

        // Every field shown below is read from this object.
        Report_Complain_Modal report_complain_modal = (Report_Complain_Modal) getActivity().getIntent().getSerializableExtra("list");

        txtsubject.setText(report_complain_modal.getSubject());
        txtcomplain_no.setText(report_complain_modal.getComplainno());
        txtcomplain_status.setText(report_complain_modal.gettVComplainstatus().getStatusstxt());
        txtviodetail.setText(report_complain_modal.getDetail());
        txttime.setText(report_complain_modal.getComplaintime());
        txtdate.setText(report_complain_modal.getComplaindate());
        // Removing the key listeners stops typed input, so the subject and detail set above stay
        // as shown.
        txtviodetail.setKeyListener(null);
        txtsubject.setKeyListener(null);



        spsite.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes data directly, so the spinner's items must be in the same
                // order as the data list.
                Site_Modal site_modal = data.get(position);
                siteid = site_modal.getSiteid();

            }


            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        spcomplaintype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes complain_type, which ComplainType fills in the same order
                // as the spinner's string array.
                Complain_Type_Model complain_modal = complain_type.get(position);
                complainid = complain_modal.getComplaincatid();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        myCalendar = Calendar.getInstance();
        // The month from the picker is zero-based, which is what Calendar.MONTH expects, so it is
        // stored unchanged before updateLabel reformats the date.
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }
        };


        // Only the hour and minute on myCalendar change here; no label is refreshed.
        TimePickerDialog.OnTimeSetListener time = new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                myCalendar.set(Calendar.HOUR_OF_DAY, hour);
                myCalendar.set(Calendar.MINUTE, minute);
            }
        };


        viewimg1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // count records which of the four slots (1 to 4) opened the popup menu, so the
                // result handler writes the picture to that slot.
                count = 1;
                closekeyboard();
                PopupMenu popupMenu = new PopupMenu(getActivity(), v);
                // The fragment itself is the menu listener, so onMenuItemClick serves all four
                // slots and relies on count to know which slot was tapped.
                popupMenu.setOnMenuItemClickListener(Frag_ReportComplain_Complain.this);
                popupMenu.inflate(R.menu.popup_menu);
                popupMenu.show();
            }
        });
        viewimg2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count = 2;
                closekeyboard();
                PopupMenu popupMenu = new PopupMenu(getActivity(), v);
                popupMenu.setOnMenuItemClickListener(Frag_ReportComplain_Complain.this);
                popupMenu.inflate(R.menu.popup_menu);
                popupMenu.show();
            }
        });
        viewimg3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count = 3;
                closekeyboard();
                PopupMenu popupMenu = new PopupMenu(getActivity(), v);
                popupMenu.setOnMenuItemClickListener(Frag_ReportComplain_Complain.this);
                popupMenu.inflate(R.menu.popup_menu);
                popupMenu.show();
            }
        });
        viewimg4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count = 4;
                closekeyboard();
                PopupMenu popupMenu = new PopupMenu(getActivity(), v);
                popupMenu.setOnMenuItemClickListener(Frag_ReportComplain_Complain.this);
                popupMenu.inflate(R.menu.popup_menu);
                popupMenu.show();
            }
        });

        viewimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // count 0 selects viewimg in the slots array; this image opens the camera directly
                // instead of showing the menu.
                count = 0;
                CAMERA_REQUEST = 1;
                startActivityForResult(intent, CAMERA_REQUEST);

            }
        });

    }


    private void updateLabel() {
        String myFormat = "dd-MMM-yyyy";
        // Locale.US keeps the month abbreviation in English on any device, giving a two-digit day,
        // a three-letter month and a four-digit year separated by hyphens.
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        String datetime = sdf.format(myCalendar.getTime());
        txtdate.setText(datetime);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The order of this array maps count to a view. For example, tapping viewimg3 sets count
        // to 3, so the picture lands in slots[3], which is viewimg3.
        ImageView[] slots = {viewimg, viewimg1, viewimg2, viewimg3, viewimg4};

        try {

            // requestCode is compared against the current static values. Each check resets its own
            // code to 0 whatever the result, so a later result does not match it again.
            if (requestCode == SELECT_IMAGE) {
                SELECT_IMAGE = 0;
                if (getActivity().RESULT_OK == resultCode) {
                    if (data != null) {
                        // getBitmap decodes the full-size image from the returned content URI,
                        // which is why an OutOfMemoryError is caught below.
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver
                                (), data.getData());

                        slots[count].setImageBitmap(bitmap);
                    }
                } else if (getActivity().RESULT_CANCELED == resultCode) {
                    Toast.makeText(getActivity(), "Cancelled", Toast.LENGTH_SHORT).show();
                }
            }

            if (requestCode == CAMERA_REQUEST) {
                CAMERA_REQUEST = 0;
                if (resultCode == getActivity().RESULT_OK) {
                    // For ACTION_IMAGE_CAPTURE started without an output URI, the camera returns a
                    // small bitmap under the "data" extra. If data is null here, the exception is
                    // caught below and the "Cannot load image" dialog is shown.
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                    slots[count].setImageBitmap(bitmap);
                }
            }

        } catch (OutOfMemoryError e) {
            BaseClass.showDialog(getActivity(), BaseClass.entityname, "Out of memory", "OK", null).show();
        } catch (Exception e) {
            BaseClass.showDialog(getActivity(), BaseClass.entityname, "Cannot load image", "OK", null).show();

        }
    }


    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.item_camera:
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // onActivityResult matches against this value, so it must be set before the
                // activity starts.
                CAMERA_REQUEST = 1;
                startActivityForResult(intent, CAMERA_REQUEST);

                return true;

            case R.id.item_gallery:
                Intent intent1 = new Intent();
                intent1.setType("image/*");
                // Same pattern as the camera case: the code set here is what onActivityResult
                // compares against.
                SELECT_IMAGE = 1;
                intent1.setAction(Intent.ACTION_GET_CONTENT);
                // The chooser lets the user pick which app supplies the image of any image type.
                startActivityForResult(Intent.createChooser(intent1, "Select Picture"), SELECT_IMAGE);
                return true;
            default:
                // Returning false for other items leaves them unhandled.
                return false;
        }
    }

    /**
     * Loads the complaint categories and fills the complaint type spinner with each JSON object's
     * "stxt", keeping its "complaincatid".
     */
    class ComplainType extends AsyncTask<String, Void, String> {
        String response1;

        @Override
        protected String doInBackground(String... params) {

            // GetMethod is called with the HTTP verb name and the entity path; it runs in
            // doInBackground so the network call stays off the main thread.
            String documentparm = "Get";
            String Entityname = "TVComplaincategory/All";
            WebService webService = new WebService();
            response1 = webService.GetMethod(Entityname, documentparm, null);
            return response1;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected void onPostExecute(String res) {
            try {
                // WebService.responsecode is static and read after the call, so it holds the
                // status of the latest request made through WebService. Any status other than 200
                // leaves the spinner unchanged and shows nothing.
                if (WebService.responsecode == 200) {
                    JSONArray jsonArray = new JSONArray(res);
                    complain_type.clear();
                    // complain_array is parallel to complain_type: index i holds the label of the
                    // model at index i, which keeps spinner positions matched to category ids.
                    complain_array = new String[jsonArray.length()];
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Complain_Type_Model modal = new Complain_Type_Model();
                        modal.setStxt(jsonArray.getJSONObject(i).getString("stxt"));
                        modal.setComplaincatid(jsonArray.getJSONObject(i).getInt("complaincatid"));
                        complain_array[i] = modal.getStxt();

                        complain_type.add(modal);
                    }

                    ArrayAdapter<String> adapter1 = new Custom_Spinner_array_black(getActivity(), android.R.layout.simple_spinner_dropdown_item, complain_array);
                    adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spcomplaintype.setAdapter(adapter1);

                }
            } catch (Exception e) {
                // Any parse failure, such as a response that is not a JSON array or an object
                // missing "stxt" or "complaincatid", ends here.
                BaseClass.showDialog(getActivity(), BaseClass.entityname, "Server not responding...", "OK", null).show();
            }
            super.onPostExecute(res);
        }
    }


    public void closekeyboard() {
        InputMethodManager inputManager = (InputMethodManager)
                getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        // getCurrentFocus returns null when no view has focus, and then there is no window token
        // to hide the keyboard from.
        View focus = getActivity().getCurrentFocus();
        if (focus != null) {
            inputManager.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    public boolean validate() {
        // Clearing first means each call reports only the current errors.
        complainerror.clear();
        // trim makes a field holding only spaces count as empty. Both fields are checked, so both
        // errors can show at once.
        if (txtsubject.getText().toString().trim().equals("")) {
            txtsubject.setError("Subject required");
            complainerror.add("Subject required");
        }
        if (txtviodetail.getText().toString().trim().equals("")) {
            txtviodetail.setError("Violation detail required");
            complainerror.add("Violation detail required");
        }

        // Returns true only when neither check added an error.
        if (complainerror.size() > 0) {
            return false;
        }
        return true;
    }

}
