/*
 * Runs the personal-details step of a tabbed registration form: onCreateView inflates the layout
 * and initcontrols wires its views, pickers, text watchers and buttons. Two date pickers fill the
 * expiry and birth-date fields. Three text watchers insert hyphens into the phone and relation ID
 * fields, sharing one set of formatting flags between them. When the network is up, seven lookup
 * lists are fetched one after another, each success callback starting the next request, filling
 * its spinner and storing the chosen item's id in a static field. A camera button's photo comes
 * back through onActivityResult.
 */
package com.fendalix.mobile.searchlicence.Fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.appeaser.sublimepickerlibrary.datepicker.SelectedDate;
import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions;
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;
import com.fendalix.mobile.searchlicence.Activity.OnlineRegistration;
import com.fendalix.mobile.searchlicence.Api_Client.Api_Bloodgroup;
import com.fendalix.mobile.searchlicence.Api_Client.Api_MartialStatus;
import com.fendalix.mobile.searchlicence.Api_Client.Api_Occupation;
import com.fendalix.mobile.searchlicence.Api_Client.Api_Persontitle;
import com.fendalix.mobile.searchlicence.Api_Client.Api_Qualification;
import com.fendalix.mobile.searchlicence.Api_Client.Api_RelationType;
import com.fendalix.mobile.searchlicence.Api_Client.Api_Relegion;
import com.fendalix.mobile.searchlicence.Custom.CShowProgress;
import com.fendalix.mobile.searchlicence.Custom.Custom_Spinner_layout_30;
import com.fendalix.mobile.searchlicence.Dialog.SublimePickerFragment;
import com.fendalix.mobile.searchlicence.Interface.IApiClient;
import com.fendalix.mobile.searchlicence.Modal.BloodGroup_Modal;
import com.fendalix.mobile.searchlicence.Modal.Education_Modal;
import com.fendalix.mobile.searchlicence.Modal.JsonConvert_Model;
import com.fendalix.mobile.searchlicence.Modal.Martial_Status_Modal;
import com.fendalix.mobile.searchlicence.Modal.Occupation_Modal;
import com.fendalix.mobile.searchlicence.Modal.RelationType_Modal;
import com.fendalix.mobile.searchlicence.Modal.Relation_Title_Modal;
import com.fendalix.mobile.searchlicence.Modal.Religion_Modal;
import com.fendalix.mobile.searchlicence.Modal.Site_Modal;
import com.fendalix.mobile.searchlicence.R;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;
import com.fendalix.mobile.searchlicence.Utility.General_Method;
import com.fendalix.mobile.searchlicence.Utility.Helper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A support-library Fragment whose lookup ids are static, so they are shared by all instances and
 * outlive any single one.
 */
public class Fragment_PersonalInformation extends Fragment {

    /**
     * Layout root inflated in onCreateView; initcontrols and SetMandatory_Field look up all their
     * views through it, so both must run only after inflation.
     */
    private View root;

    Calendar myCalendar1, myCalendar2;
    boolean chk;
    /**
     * Prefix that set_span puts in front of each mandatory label and colours red; the trailing
     * space separates it from the label text.
     */
    String colored = "* ";
    private CShowProgress cShowProgress;
    private EditText txtfirstname, txtlname, txtfname, txtcnicno, txtmobileno, txtidmark, txtcnicexpdate, txtdob, txtrelname, txtrelcnicno, txtrelcellno, txtemail, txtcurrentadd;
    private ImageView imgsnap;
    private TextView viewfirstname, viewfname, viewcnicexpiry, viewaddress, viewdob, viewcellno, viewlname;
    private Spinner spcountry, spcity, sprelation, sptitle, speducation, spoccupation, spsite, spreligion, spmartial, spbloodgrp;
    /**
     * Static, so any code can read the last selection through the class. Each stays 0 until its
     * spinner's listener, set by the matching fetch method, fires.
     */
    public static int titleid, relationid, occupationid, educationid, bloodid, martialid, religionid, time;
    String[] martialarray, bloodarray, relationtitlearray, religionarray, occupationarray, relationarray, educationarray, sitearray;
    Api_Persontitle api_persontitle;
    Api_Bloodgroup api_bloodgroup;
    Api_MartialStatus api_martialStatus;
    Api_Occupation api_occupation;
    Api_Qualification api_qualification;
    Api_RelationType api_relationType;
    Api_Relegion api_relegion;
    /**
     * Raw JSON of an existing applicant, read from the launching intent by DisplayData. It stays
     * null when the intent has no "applicantrecord" extra, and then no field is prefilled.
     */
    public String Applicantrecord;
    /**
     * Set while a watcher rewrites its own text, so the callbacks fired by that rewrite return at
     * once instead of recursing. All three watchers share this flag.
     */
    private boolean isFormatting;
    /**
     * Written in beforeTextChanged and read in afterTextChanged. It is true when the pending edit
     * removes exactly one '-' character with no selection range.
     */
    private boolean deletingHyphen;
    /**
     * Index the removed hyphen had before the edit; afterTextChanged uses it to also remove the
     * digit next to it.
     */
    private int hyphenStart;
    /**
     * True when the cursor sat just after the hyphen (backspace) and false when it sat before it
     * (forward delete). This decides which neighbouring digit afterTextChanged removes.
     */
    private boolean deletingBackward;

    /**
     * Lookup data behind the spinners. Each fetch method replaces its list with the response list,
     * so a spinner position matches an index here only after that fetch has filled both.
     */
    List<Site_Modal> sitedata = new ArrayList<Site_Modal>();
    List<Religion_Modal> religiondata = new ArrayList<Religion_Modal>();
    List<Martial_Status_Modal> martialdata = new ArrayList<Martial_Status_Modal>();
    List<BloodGroup_Modal> blooddata = new ArrayList<BloodGroup_Modal>();
    List<String> sitedata1 = new ArrayList<String>();
    /**
     * country and city each get one fixed entry in initcontrols. They are cleared first so that a
     * second call doesn't add the entry twice.
     */
    List<String> country = new ArrayList<String>();
    List<String> city = new ArrayList<String>();
    List<RelationType_Modal> relationtype = new ArrayList<RelationType_Modal>();
    List<Relation_Title_Modal> relationtitle = new ArrayList<Relation_Title_Modal>();
    List<Education_Modal> educationdata = new ArrayList<Education_Modal>();
    List<Occupation_Modal> occupationdata = new ArrayList<Occupation_Modal>();
    /**
     * Static, so both request codes are shared by every instance of this fragment. CAMERA_REQUEST
     * starts at 1, the code the camera is started with, so a photo returned to a restarted process
     * still matches.
     */
    private static int SELECT_IMAGE = 0;
    private static int CAMERA_REQUEST = 1;
    private Button btnnext;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent the inflater ignores the layout_* attributes of the layout's root
        // element.
        root = inflater.inflate(R.layout.frag_registrationactivity, null);
        initcontrols();
        return root;
    }

    private void initcontrols() {
        txtfirstname = (EditText) root.findViewById(R.id.txtfirstname);
        txtlname = (EditText) root.findViewById(R.id.txtlastname);
        txtfname = (EditText) root.findViewById(R.id.txtfname);
        txtcnicno = (EditText) root.findViewById(R.id.txtcnicno);
        txtcurrentadd = (EditText) root.findViewById(R.id.txtcuraddress);
        txtmobileno = (EditText) root.findViewById(R.id.txtmobileno);
        txtidmark = (EditText) root.findViewById(R.id.txtidmark);
        txtcnicexpdate = (EditText) root.findViewById(R.id.txtcnicexpiry);
        txtdob = (EditText) root.findViewById(R.id.txtdob);
        txtrelname = (EditText) root.findViewById(R.id.txtrelname);
        txtrelcnicno = (EditText) root.findViewById(R.id.txtrelcnicno);
        txtrelcellno = (EditText) root.findViewById(R.id.txtrelcellno);
        txtemail = (EditText) root.findViewById(R.id.txtemail);
        spsite = (Spinner) root.findViewById(R.id.spsite);
        spreligion = (Spinner) root.findViewById(R.id.spreligion);
        spmartial = (Spinner) root.findViewById(R.id.spmartial);
        spbloodgrp = (Spinner) root.findViewById(R.id.spbloodgrp);
        spcountry = (Spinner) root.findViewById(R.id.spcountry);
        spcity = (Spinner) root.findViewById(R.id.spcity);
        sprelation = (Spinner) root.findViewById(R.id.sprelation);
        sptitle = (Spinner) root.findViewById(R.id.sptitle);
        speducation = (Spinner) root.findViewById(R.id.speducation);
        spoccupation = (Spinner) root.findViewById(R.id.spoccupation);
        imgsnap = (ImageView) root.findViewById(R.id.imgsnap);
        btnnext=(Button)root.findViewById(R.id.btnnext);
        btnnext.setOnTouchListener(BaseClass.mOnTouchListener1);

        // Prefills the ID field from the launching intent's "CNIC" extra; a missing extra yields
        // null, which a TextView shows as empty text.
        txtcnicno.setText(getActivity().getIntent().getStringExtra("CNIC"));
        // Every lookup client is built here before the fetch chain below starts, because the chain
        // calls them one after another.
        api_persontitle = new Api_Persontitle(getActivity());
        api_bloodgroup = new Api_Bloodgroup(getActivity());
        api_martialStatus = new Api_MartialStatus(getActivity());
        api_occupation = new Api_Occupation(getActivity());
        api_qualification = new Api_Qualification(getActivity());
        api_relationType = new Api_RelationType(getActivity());
        api_relegion = new Api_Relegion(getActivity());
        // Only the first lookup is started here; the other six are started from inside the
        // previous one's success callback. Without a connection the dialog is shown and every
        // lookup spinner stays empty.
        if (BaseClass.isNetworkConnected(getActivity())) {
            GetBloodGroup();
        } else {
            BaseClass.showDialog(getActivity(), BaseClass.entityname, "Check your internet connection", "OK", null).show();
        }

        btnnext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Moves the host activity's static tab layout to the tab at index 1 and does not
                // check or save any field.
                OnlineRegistration.tabLayout.getTabAt(1).select();

            }
        });

        imgsnap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without an output URI the camera app returns only a small thumbnail, which
                // onActivityResult reads from the "data" extra.
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Restored to 1 on every click because onActivityResult sets it to 0 after it
                // handles a photo.
                CAMERA_REQUEST = 1;
                startActivityForResult(intent, CAMERA_REQUEST);
            }
        });


        // Labels the six mandatory fields with the red "* " prefix before the input rules below
        // are applied.
        SetMandatory_Field();
        BaseClass.Edittext_property(txtfirstname, 150, true, 2);
        BaseClass.Edittext_property(txtlname, 150, true, 2);
        BaseClass.Edittext_property(txtfname, 150, true, 2);
        BaseClass.Edittext_property(txtrelname, 150, true, 2);
        BaseClass.Edittext_property(txtcurrentadd, 500, true, 2);
        BaseClass.Edittext_property(txtemail, 100, false, 1);
        BaseClass.Edittext_property(txtmobileno, 12, false, 1);
        BaseClass.Edittext_property(txtrelcellno, 12, false, 1);

        // Resets the fixed location lists before adding their single entries, so each spinner
        // shows exactly one choice.
        country.clear();
        city.clear();
        country.add("Pakistan");
        // The same item layout serves as both closed view and dropdown view.
        ArrayAdapter<String> adapter = new Custom_Spinner_layout_30(getActivity(), android.R.layout.simple_spinner_dropdown_item, country);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spcountry.setAdapter(adapter);

        city.add("Karachi");
        ArrayAdapter<String> adapter1 = new Custom_Spinner_layout_30(getActivity(), android.R.layout.simple_spinner_dropdown_item, city);
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spcity.setAdapter(adapter1);

        // Opening a picker on click rather than letting the user type means the field only ever
        // holds text written by the picker callback.
        txtcnicexpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SublimePickerFragment pickerFrag = new SublimePickerFragment();
                // mFragmentCallback accepts only dates after today; the birth-date picker below
                // uses mFragmentCallback2, which accepts only earlier dates.
                pickerFrag.setCallback(mFragmentCallback);

                SublimeOptions options = new SublimeOptions();

                options.setPickerToShow(SublimeOptions.Picker.DATE_PICKER);
                options.setDisplayOptions(SublimeOptions.ACTIVATE_DATE_PICKER);

                Bundle bundle = new Bundle();
                bundle.putParcelable("SUBLIME_OPTIONS", options);
                pickerFrag.setArguments(bundle);
                // Theme 0 lets the dialog use its default theme.
                pickerFrag.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
                // Both pickers use the same fragment tag; each one opens from a separate click,
                // showing a date picker with no title bar.
                pickerFrag.show(getActivity().getSupportFragmentManager(), "SUBLIME_PICKER");
            }
        });
        txtdob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SublimePickerFragment pickerFrag = new SublimePickerFragment();
                pickerFrag.setCallback(mFragmentCallback2);

                SublimeOptions options = new SublimeOptions();

                options.setPickerToShow(SublimeOptions.Picker.DATE_PICKER);
                options.setDisplayOptions(SublimeOptions.ACTIVATE_DATE_PICKER);

                Bundle bundle = new Bundle();
                bundle.putParcelable("SUBLIME_OPTIONS", options);
                pickerFrag.setArguments(bundle);
                pickerFrag.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
                pickerFrag.show(getActivity().getSupportFragmentManager(), "SUBLIME_PICKER");
            }
        });
        // Inserts a hyphen after the first four digits and removes the hyphen together with a
        // digit when the user deletes it. beforeTextChanged records the deletion; afterTextChanged
        // acts on it.
        txtmobileno.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                if(!isFormatting){
                    int selStart = Selection.getSelectionStart(charSequence);
                    int selEnd = Selection.getSelectionEnd(charSequence);
                    // Matches a single-character removal (count 1, after 0) of a '-' with a
                    // collapsed cursor in text longer than one character. Pastes, typing and range
                    // deletions clear deletingHyphen instead.
                    if(charSequence.length() > 1 && count == 1 && after == 0 && charSequence.charAt(start) == '-' && selStart == selEnd){
                        deletingHyphen = true;
                        hyphenStart = start;
                        // Cursor right after the hyphen means it is being deleted backward.
                        if (selStart == start + 1)
                        {
                            deletingBackward = true;
                        }
                        else
                        {
                            deletingBackward = false;
                        }
                    }
                    else
                    {
                        deletingHyphen = false;
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(!isFormatting){
                    isFormatting = true;
                    // hyphenStart of 0 is skipped because there is no digit before index 0 to
                    // remove.
                    if(deletingHyphen && hyphenStart > 0)
                    {
                        if(deletingBackward)
                        {
                            if(hyphenStart - 1 < s.length())
                            {
                                // Example: backspace on "0300-" with the cursor at 5 leaves "0300"
                                // with hyphenStart 4, so delete(3, 4) gives "030". The hyphen and
                                // the digit before it go together.
                                s.delete(hyphenStart - 1, hyphenStart);
                            }
                        }
                        else if(hyphenStart < s.length())
                        {
                            // Forward delete with the cursor before the hyphen at index 4 of
                            // "0300-12" leaves "030012"; delete(4, 5) then removes the "1" that
                            // followed the hyphen, giving "03002".
                            s.delete(hyphenStart, hyphenStart + 1);
                        }
                    }
                    // Example: typing the fourth digit gives "0300", which becomes "0300-". s
                    // still holds the old four characters, so the cursor goes to 5, after the
                    // hyphen.
                    if (s.length()==4) {

                        // setText runs while isFormatting is true, so the watcher callbacks it
                        // triggers do nothing.
                        txtmobileno.setText(s+"-");
                        txtmobileno.setSelection(s.length()+1);
                    }
                    // Cleared only after both the deletion fix-up and the hyphen insert have run,
                    // so neither rewrite triggers the watcher again.
                    isFormatting = false;
                }
            }
        });

        // Same rules as the mobile watcher: a hyphen after the fourth digit, and a deleted hyphen
        // takes a neighbouring digit with it. It shares the same formatting flags.
        txtrelcellno.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                if(!isFormatting){
                    int selStart = Selection.getSelectionStart(charSequence);
                    int selEnd = Selection.getSelectionEnd(charSequence);
                    if(charSequence.length() > 1 && count == 1 && after == 0 && charSequence.charAt(start) == '-' && selStart == selEnd){
                        deletingHyphen = true;
                        hyphenStart = start;
                        // Cursor right after the hyphen means it is being deleted backward.
                        if (selStart == start + 1)
                        {
                            deletingBackward = true;
                        }
                        else
                        {
                            deletingBackward = false;
                        }
                    }
                    else
                    {
                        deletingHyphen = false;
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(!isFormatting){
                    isFormatting = true;
                    if(deletingHyphen && hyphenStart > 0)
                    {
                        if(deletingBackward)
                        {
                            if(hyphenStart - 1 < s.length())
                            {
                                s.delete(hyphenStart - 1, hyphenStart);
                            }
                        }
                        else if(hyphenStart < s.length())
                        {
                            s.delete(hyphenStart, hyphenStart + 1);
                        }
                    }
                    if (s.length()==4) {

                        txtrelcellno.setText(s+"-");
                        txtrelcellno.setSelection(s.length()+1);
                    }
                    isFormatting = false;
                }
            }
        });

        // Same deletion handling as the phone watchers, but hyphens are inserted at two points for
        // the longer ID format.
        txtrelcnicno.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                if(!isFormatting){
                    int selStart = Selection.getSelectionStart(charSequence);
                    int selEnd = Selection.getSelectionEnd(charSequence);
                    if(charSequence.length() > 1 && count == 1 && after == 0 && charSequence.charAt(start) == '-' && selStart == selEnd){
                        deletingHyphen = true;
                        hyphenStart = start;
                        // Cursor right after the hyphen means it is being deleted backward.
                        if (selStart == start + 1)
                        {
                            deletingBackward = true;
                        }
                        else
                        {
                            deletingBackward = false;
                        }
                    }
                    else
                    {
                        deletingHyphen = false;
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(!isFormatting){
                    isFormatting = true;
                    if(deletingHyphen && hyphenStart > 0)
                    {
                        if(deletingBackward)
                        {
                            if(hyphenStart - 1 < s.length())
                            {
                                s.delete(hyphenStart - 1, hyphenStart);
                            }
                        }
                        else if(hyphenStart < s.length())
                        {
                            s.delete(hyphenStart, hyphenStart + 1);
                        }
                    }
                    // Example: "12345" becomes "12345-"; seven more digits give "12345-1234567",
                    // length 13, which becomes "12345-1234567-". Lengths in between add nothing.
                    if (s.length()==5||s.length()==13) {

                        txtrelcnicno.setText(s+"-");
                        txtrelcnicno.setSelection(s.length()+1);
                    }
                    isFormatting = false;
                }

            }
        });

    }

    /**
     * Handles the expiry-date picker. Only the first selected date is used; time and recurrence
     * values from the picker are ignored.
     */
    final SublimePickerFragment.Callback mFragmentCallback = new SublimePickerFragment.Callback() {
        @Override
        public void onCancelled() {

        }

        @Override
        public void onDateTimeRecurrenceSet(SelectedDate selectedDate,
                                            int hourOfDay, int minute,
                                            SublimeRecurrencePicker.RecurrenceOption recurrenceOption,
                                            String recurrenceRule) {
            // A local Calendar that shadows the field. It starts from now, so the chosen day keeps
            // the current time of day when isAfterToday compares it.
            Calendar myCalendar1 = Calendar.getInstance();
            // MONTH is zero-based on both sides, so no adjustment is needed.
            myCalendar1.set(Calendar.YEAR, selectedDate.getFirstDate().get(Calendar.YEAR));
            myCalendar1.set(Calendar.MONTH, selectedDate.getFirstDate().get(Calendar.MONTH));
            myCalendar1.set(Calendar.DAY_OF_MONTH, selectedDate.getFirstDate().get(Calendar.DAY_OF_MONTH));

            // Locale.US keeps month abbreviations in English whatever the device locale, e.g.
            // "05-Mar-2030".
            String myFormat = "dd-MMM-yyyy";
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

            String datetime = sdf.format(myCalendar1.getTime());
            // Dates from today back leave the field unchanged and only show a toast.
            if (isAfterToday(myCalendar1.getTime())) {
                txtcnicexpdate.setText(datetime);
            } else {
                Toast.makeText(getActivity(), "Select date after current date", Toast.LENGTH_SHORT).show();
            }

        }

    };

    /**
     * Handles the birth-date picker the same way as mFragmentCallback, but accepts only days
     * before today.
     */
    final SublimePickerFragment.Callback mFragmentCallback2 = new SublimePickerFragment.Callback() {
        @Override
        public void onCancelled() {

        }

        @Override
        public void onDateTimeRecurrenceSet(SelectedDate selectedDate,
                                            int hourOfDay, int minute,
                                            SublimeRecurrencePicker.RecurrenceOption recurrenceOption,
                                            String recurrenceRule) {
            Calendar myCalendar1 = Calendar.getInstance();
            myCalendar1.set(Calendar.YEAR, selectedDate.getFirstDate().get(Calendar.YEAR));
            myCalendar1.set(Calendar.MONTH, selectedDate.getFirstDate().get(Calendar.MONTH));
            myCalendar1.set(Calendar.DAY_OF_MONTH, selectedDate.getFirstDate().get(Calendar.DAY_OF_MONTH));

            String myFormat = "dd-MMM-yyyy";
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

            String datetime = sdf.format(myCalendar1.getTime());
            // Today or later is refused with a toast and the field keeps its old text.
            if (isBeforeToday(myCalendar1.getTime())) {
                txtdob.setText(datetime);
            } else {
                Toast.makeText(getActivity(), "Select date before current date", Toast.LENGTH_SHORT).show();
            }
        }

    };

    /**
     * The cutoff is the last second of today, local time, so today never passes and any later day
     * always passes.
     */
    boolean isAfterToday(Date d) {

        Date today = new Date();
        today.setHours(23);
        today.setMinutes(59);
        today.setSeconds(59);
        return d.after(today);
    }

    /**
     * The cutoff is the start of today, local time, so today never passes and any earlier day
     * always passes.
     */
    boolean isBeforeToday(Date d) {
        Date today = new Date();
        today.setHours(0);
        today.setMinutes(0);
        today.setSeconds(0);
        return d.before(today);

    }
    /**
     * Builds a label such as set_span("Cell No") = "* Cell No", with "* " in red and "Cell No" in
     * blue.
     */
    private SpannableStringBuilder set_span(String txt) {
        SpannableStringBuilder sb = new SpannableStringBuilder(colored);
        final int red = getResources().getColor(R.color.red);
        final ForegroundColorSpan fcs = new ForegroundColorSpan(red);

        // The span covers the whole prefix. The two builders are concatenated so each keeps its
        // own colour.
        sb.setSpan(fcs, 0, sb.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        SpannableStringBuilder sb2 = new SpannableStringBuilder(txt);
        final int msgcolor = getResources().getColor(R.color.blue);
        final ForegroundColorSpan semgcolor = new ForegroundColorSpan(msgcolor);

        sb2.setSpan(semgcolor, 0, sb2.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        // TextUtils.concat keeps the spans of both parts in the result.
        CharSequence concatenated = TextUtils.concat(sb, sb2);
        SpannableStringBuilder ssb = new SpannableStringBuilder(concatenated);
        return ssb;
    }

    /**
     * Finds the six mandatory-field labels and replaces their text with prefixed, two-colour
     * versions from set_span; the last-name label is left as laid out.
     */
    private void SetMandatory_Field() {
        viewfirstname = (TextView) root.findViewById(R.id.viewfirstname);
        viewfname = (TextView) root.findViewById(R.id.viewfname);
        viewcnicexpiry = (TextView) root.findViewById(R.id.viewcnicexpiry);
        viewaddress = (TextView) root.findViewById(R.id.viewaddress);
        viewdob = (TextView) root.findViewById(R.id.viewdob);
        viewcellno = (TextView) root.findViewById(R.id.viewmobile);

        SpannableStringBuilder firstname = set_span("First Name");
        viewfirstname.setText(firstname);

        SpannableStringBuilder fname = set_span("Father/Husband");
        viewfname.setText(fname);


        SpannableStringBuilder cnicexpiry = set_span("CNIC Expiry");
        viewcnicexpiry.setText(cnicexpiry);

        SpannableStringBuilder add = set_span("Residential Address");
        viewaddress.setText(add);

        SpannableStringBuilder dob = set_span("Date of Birth");
        viewdob.setText(dob);

        SpannableStringBuilder cellno = set_span("Cell No");
        viewcellno.setText(cellno);


    }

    /**
     * Attaches item listeners to the seven lookup spinners; only the title listener stores an id.
     * A spinner holds one listener, so when a fetch method later sets its own listener on the same
     * spinner, the one set here is replaced.
     */
    private void AllSpinner() {

        sptitle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // The position indexes relationtitle directly, so the list must match the
                // spinner's adapter order.
                Relation_Title_Modal relation_title_modal = relationtitle.get(position);
                titleid = relation_title_modal.getTitleid();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spmartial.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                Martial_Status_Modal martial_status_modal = martialdata.get(position);


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spbloodgrp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                BloodGroup_Modal bloodGroup_modal = blooddata.get(position);


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spreligion.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                Religion_Modal religion_modal = religiondata.get(position);


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        sprelation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                RelationType_Modal relationType_modal = relationtype.get(position);


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        speducation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                Education_Modal education_modal = educationdata.get(position);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spoccupation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                Occupation_Modal occupation_modal = occupationdata.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Fills the form from the applicant JSON in the launching intent. Keys are read in order, so a
     * missing key throws part-way, and fields already set keep their values.
     */
    private void DisplayData() {


        txtcnicno.setText(getActivity().getIntent().getStringExtra("CNIC"));

        // Reads the applicant JSON from the intent's "applicantrecord" extra; the check below
        // skips all parsing when it is absent.
        Applicantrecord = getActivity().getIntent().getStringExtra("applicantrecord");


        if (Applicantrecord != null) {
            try {
                int i;
                JSONObject js = new JSONObject(Applicantrecord);
                txtfirstname.setText(js.getString("firstname"));
                txtlname.setText(js.getString("lastname"));
                txtfname.setText(js.getString("fathername"));
                txtcnicno.setText(js.getString("cnic"));
                // Server timestamps are cut at 'T', e.g. "2030-03-05T00:00:00" gives "2030-03-05",
                // before Helper parses and reformats them.
                String[] expiry = (js.getString("expiry")).split("T");
                txtcnicexpdate.setText(Helper.NewFormatDate(Helper.ParseDate(expiry[0])));


                // Only the first address object is used; an empty array throws JSONException and
                // stops the fill.
                String addressList = js.getString("DLApplicantaddressonlines");
                JSONArray jsonArray = new JSONArray(addressList);
                txtcurrentadd.setText(jsonArray.getJSONObject(0).getString("ltxt"));

                txtmobileno.setText(jsonArray.getJSONObject(0).getString("mobile"));
                String[] dob = (js.getString("dateofbirth")).split("T");
                txtdob.setText(Helper.NewFormatDate(Helper.ParseDate(dob[0])));
                txtidmark.setText(js.getString("identificationmark"));
                String address = js.getString("DLApplicantaddressonlines");
                JSONArray jsonArrayaddress = new JSONArray(address);
                txtemail.setText(jsonArrayaddress.getJSONObject(0).getString("email"));
                String contact = js.getString("DLApplicantcontactonlines");
                JSONArray jsonArraycontact = new JSONArray(contact);
                txtrelname.setText(jsonArraycontact.getJSONObject(0).getString("name"));

                // org.json's getString returns the text "null" for a JSON null, so this comparison
                // catches a missing relation ID.
                if (!jsonArraycontact.getJSONObject(0).getString("cnic").equals("null")) {
                    txtrelcnicno.setText(jsonArraycontact.getJSONObject(0).getString("cnic"));
                }


                for (i = 0; i < relationtype.size(); i++) {
                    RelationType_Modal relationType_modal = relationtype.get(i);

                }

                // Contact number from the first contact object, set after the relation name and
                // ID.
                txtrelcellno.setText(jsonArraycontact.getJSONObject(0).getString("contactno"));

                for (i = 0; i < relationtitle.size(); i++) {
                    Relation_Title_Modal relation_title_modal = relationtitle.get(i);
                }


                for (i = 0; i < martialdata.size(); i++) {
                    Martial_Status_Modal martial_status_modal = martialdata.get(i);

                }

                for (i = 0; i < blooddata.size(); i++) {
                    BloodGroup_Modal blood_group_modal = blooddata.get(i);
                }

                for (i = 0; i < religiondata.size(); i++) {
                    Religion_Modal religion_modal = religiondata.get(i);
                }


                for (i = 0; i < educationdata.size(); i++) {
                    Education_Modal education_modal = educationdata.get(i);
                }


                for (i = 0; i < occupationdata.size(); i++) {
                    Occupation_Modal occupation_modal = occupationdata.get(i);
                }


            } catch (JSONException e) {
                // A parse failure is only logged; the fields filled before it stay, and the rest
                // keep whatever they had.
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == SELECT_IMAGE) {
                SELECT_IMAGE = 0;
                // RESULT_OK is read through the activity instance; it is the static constant of
                // Activity.
                if (getActivity().RESULT_OK == resultCode) {
                    if (data != null) {
                        // The image is loaded from the returned content URI through the content
                        // resolver.
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), data.getData());
                        imgsnap.setImageBitmap(bitmap);
                    } else if (getActivity().RESULT_CANCELED == resultCode) {
                        Toast.makeText(getActivity(), "Cancelled", Toast.LENGTH_SHORT).show();
                    }
                }
            }
            // Only a successful camera result whose code matches CAMERA_REQUEST shows a photo.
            // CAMERA_REQUEST is then set to 0 until the next camera click sets it back to 1.
            if (requestCode == CAMERA_REQUEST && resultCode == getActivity().RESULT_OK) {
                CAMERA_REQUEST = 0;
                // ACTION_IMAGE_CAPTURE without an output URI returns the thumbnail bitmap in the
                // "data" extra.
                Bitmap photo = (Bitmap) data.getExtras().get("data");
                imgsnap.setImageBitmap(photo);
            }
        } catch (OutOfMemoryError error) {
            BaseClass.showDialog(getActivity(), BaseClass.entityname, "Out of memory", "OK", null).show();
        } catch (Exception ex) {
            BaseClass.showDialog(getActivity(), BaseClass.entityname, "Cannot load image", "OK", null).show();
        }


    }

    /**
     * Selects the first item whose toString equals myString exactly; with no match the spinner
     * keeps its current selection.
     */
    private void selectSpinnerValue(Spinner spinner, String myString) {
        int index = 0;
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(myString)) {
                index = i;
                spinner.setSelection(index);
                break;
            }
        }


    }


    /**
     * Fourth lookup in the chain, started from GetOccupation. On success it starts
     * GetQualification before storing and showing its own list; on error the chain stops here.
     */
    public void GetPersonTitle() {
        api_persontitle.GetPersonTitle(null, new IApiClient<List<Relation_Title_Modal>>() {
            @Override
            public void GetResponse(JsonConvert_Model<List<Relation_Title_Modal>> obj) {

                if (obj.getErrors() == null) {
                    GetQualification();
                    relationtitle = obj.getData();
                    // An empty list leaves the spinner without an adapter, but the listener below
                    // is still attached.
                    if (relationtitle.size() > 0) {
                        General_Method gn = new General_Method();
                        gn.Fill_Spinner_Gen(getActivity(), relationtitle, sptitle,
                                "stxt", 20, R.color.black);
                    }

                    // Replaces any earlier listener and keeps titleid in step with the user's
                    // choice.
                    sptitle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // The null check guards against null elements in the response list,
                            // not against an out-of-range position.
                            Relation_Title_Modal title = relationtitle.get(position);
                            if (title != null) {
                                titleid = title.getTitleid();
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                } else {
                    BaseClass.showError(getActivity(), obj.getErrors());
                }
            }
        });
    }

    /**
     * Sixth lookup, started from GetQualification. On success it starts GetReligion, the last in
     * the chain, then fills the relation spinner.
     */
    public void GetRelationType() {
        api_relationType.GetRelationType(null, new IApiClient<List<RelationType_Modal>>() {
            @Override
            public void GetResponse(JsonConvert_Model<List<RelationType_Modal>> obj) {

                if (obj.getErrors() == null) {
                    GetReligion();
                    relationtype = obj.getData();
                    if (relationtype.size() > 0) {
                        General_Method gn = new General_Method();
                        gn.Fill_Spinner_Gen(getActivity(), relationtype, sprelation,
                                "stxt", 20, R.color.black);
                    }

                    sprelation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            RelationType_Modal rt = relationtype.get(position);
                            if (rt != null) {
                                // relationid is static, so it holds the last choice made in any
                                // instance of this fragment.
                                relationid = rt.getRelationtypeid();
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                } else {
                    BaseClass.showError(getActivity(), obj.getErrors());
                }
            }
        });
    }

    /**
     * First lookup, called from initcontrols only when the network is connected. On success it
     * starts GetMartialStatus, then fills the blood-group spinner; an error shows a dialog and no
     * later lookup runs.
     */
    public void GetBloodGroup() {
        api_bloodgroup.GetBloodGroup(null, new IApiClient<List<BloodGroup_Modal>>() {
            @Override
            public void GetResponse(JsonConvert_Model<List<BloodGroup_Modal>> obj) {
                if (obj.getErrors() == null) {
                    GetMartialStatus();
                    blooddata = obj.getData();
                    if (blooddata.size() > 0) {
                        General_Method gn = new General_Method();
                        gn.Fill_Spinner_Gen(getActivity(), blooddata, spbloodgrp,
                                "stxt", 20, R.color.black);
                    }

                    spbloodgrp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            BloodGroup_Modal bg = blooddata.get(position);
                            if (bg != null) {
                                // bloodid stays 0 until a selection event fires on a filled
                                // spinner.
                                bloodid = bg.getBloodgroupid();
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                } else {
                    BaseClass.showError(getActivity(), obj.getErrors());
                }
            }
        });
    }

    /**
     * Second lookup; on success it starts GetOccupation, then fills the marital-status spinner and
     * tracks martialid.
     */
    public void GetMartialStatus() {
        api_martialStatus.GetMartialStatus(null, new IApiClient<List<Martial_Status_Modal>>() {
            @Override
            public void GetResponse(JsonConvert_Model<List<Martial_Status_Modal>> obj) {
                if (obj.getErrors() == null) {
                    GetOccupation();
                    martialdata = obj.getData();
                    if (martialdata.size() > 0) {
                        General_Method gn = new General_Method();
                        gn.Fill_Spinner_Gen(getActivity(), martialdata, spmartial,
                                "stxt", 20, R.color.black);
                    }

                    spmartial.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            Martial_Status_Modal ms = martialdata.get(position);
                            if (ms != null) {
                                martialid = ms.getMaritalid();
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                } else {
                    BaseClass.showError(getActivity(), obj.getErrors());
                }
            }
        });
    }

    /**
     * Third lookup; on success it starts GetPersonTitle, then fills the occupation spinner and
     * tracks occupationid.
     */
    public void GetOccupation() {
        api_occupation.GetOccupation(null, new IApiClient<List<Occupation_Modal>>() {
            @Override
            public void GetResponse(JsonConvert_Model<List<Occupation_Modal>> obj) {
                if (obj.getErrors() == null) {
                    GetPersonTitle();
                    occupationdata = obj.getData();
                    if (occupationdata.size() > 0) {
                        General_Method gn = new General_Method();
                        gn.Fill_Spinner_Gen(getActivity(), occupationdata, spoccupation,
                                "stxt", 20, R.color.black);
                    }

                    spoccupation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            Occupation_Modal oc = occupationdata.get(position);
                            if (oc != null) {
                                occupationid = oc.getOccupationid();
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                } else {
                    BaseClass.showError(getActivity(), obj.getErrors());
                }
            }
        });
    }

    /**
     * Fifth lookup, started from GetPersonTitle. On success it starts GetRelationType, then fills
     * the education spinner and tracks educationid from the qualification id.
     */
    public void GetQualification() {
        api_qualification.GetQualification(null, new IApiClient<List<Education_Modal>>() {
            @Override
            public void GetResponse(JsonConvert_Model<List<Education_Modal>> obj) {
                if (obj.getErrors() == null) {
                    GetRelationType();
                    educationdata = obj.getData();
                    if (educationdata.size() > 0) {
                        General_Method gn = new General_Method();
                        gn.Fill_Spinner_Gen(getActivity(), educationdata, speducation,
                                "stxt", 20, R.color.black);
                    }

                    speducation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            Education_Modal ed = educationdata.get(position);
                            if (ed != null) {
                                educationid = ed.getQualificationid();
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                } else {
                    BaseClass.showError(getActivity(), obj.getErrors());
                }
            }
        });
    }

    /**
     * Last lookup in the chain, so its success callback starts no further request. It fills the
     * religion spinner and tracks religionid.
     */
    public void GetReligion() {
        api_relegion.GetReligion(null, new IApiClient<List<Religion_Modal>>() {
            @Override
            public void GetResponse(JsonConvert_Model<List<Religion_Modal>> obj) {
                if (obj.getErrors() == null) {
                    religiondata = obj.getData();
                    if (religiondata.size() > 0) {
                        General_Method gn = new General_Method();
                        gn.Fill_Spinner_Gen(getActivity(), religiondata, spreligion,
                                "stxt", 20, R.color.black);
                    }

                    // Like every fetch method, it sets this listener even when the list came back
                    // empty.
                    spreligion.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            Religion_Modal rg = religiondata.get(position);
                            if (rg != null) {
                                religionid = rg.getReligionid();
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                } else {
                    BaseClass.showError(getActivity(), obj.getErrors());
                }
            }
        });
    }



}
