/*
 * Searches the violation history for a CNIC, licence or vehicle number and shows the totals and
 * the ticket list. initcontrols wires a spinner that picks the search type and reshapes the input
 * box. It also adds a TextWatcher that inserts and removes the separators of CNIC and licence
 * numbers as the user types, and a search button that checks the length for the chosen type before
 * calling GetViolatonHistory. All three share the typeid field, so the selected type decides which
 * format the watcher applies and which length the button accepts. A nonzero "hint" extra hides the
 * search panel and searches the passed number at once, and each result row opens Challan_Status
 * for its ticket.
 */
package com.fendalix.mobile.searchlicence.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.fendalix.mobile.searchlicence.Api_Client.Api_ViolationHistory;
import com.fendalix.mobile.searchlicence.Custom.CShowProgress;
import com.fendalix.mobile.searchlicence.Interface.IApiClient;
import com.fendalix.mobile.searchlicence.Modal.JsonConvert_Model;
import com.fendalix.mobile.searchlicence.Modal.Type_Model;
import com.fendalix.mobile.searchlicence.Modal.Violation_History_Detail_Model;
import com.fendalix.mobile.searchlicence.Modal.Violation_History_Model;
import com.fendalix.mobile.searchlicence.R;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;
import com.fendalix.mobile.searchlicence.Utility.Enum.Searctype;
import com.fendalix.mobile.searchlicence.Utility.General_Method;
import com.fendalix.mobile.searchlicence.Utility.Navigation_BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class Violation_History extends Navigation_BaseActivity {

    TextView  tvtypename;
    ImageView imgsearch;
    Spinner sptype;
    LinearLayout llsearch,llmainlayout;
    Api_ViolationHistory api_violationHistory;
    EditText etcnic;
    List<Type_Model> type = new ArrayList<>();
    /**
     * Current search type id, compared against the Searctype values everywhere. It is set from the
     * "typeid" extra and again on every spinner selection.
     */
    int  typeid;
    /**
     * Shared between beforeTextChanged and afterTextChanged. isFormatting blocks re-entry while
     * the watcher edits the text itself. deletingHyphen and hyphenStart record that the pending
     * change removes one separator at that index. deletingBackward tells a backspace (cursor just
     * after the separator) from a forward delete.
     */
    private boolean isFormatting;
    private boolean deletingHyphen;
    private int hyphenStart;
    private boolean deletingBackward;
    RelativeLayout rlrecord;
    ListView lvviohistory;
    CShowProgress cShowProgress;
    TextView tvtotalchallan,tvtotalpaid,tvtotalunpaid,tvtotalblackpoint;
    /**
     * Holds the data of the last successful response and is replaced by each search.
     */
    List<Violation_History_Detail_Model> list = new ArrayList<>();
    CustListAdapter adapter;
    Button btnclose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FrameLayout contentFrameLayout = (FrameLayout) findViewById(R.id.content_frame);
        getLayoutInflater().inflate(R.layout.activity_violation_history2, contentFrameLayout);
        BaseClass.header(Violation_History.this, getResources().getString(R.string.Violation_History), getResources().getDrawable(R.drawable.icon_challan_history_hover_merge));
        initcontrols();
    }

    private void initcontrols()
    {
        tvtotalchallan = (TextView)findViewById(R.id.tvtotalchallan);
        tvtotalpaid = (TextView)findViewById(R.id.tvtotalpaid);
        tvtotalunpaid = (TextView)findViewById(R.id.tvtotalunpaid);
        tvtotalblackpoint = (TextView)findViewById(R.id.tvtotalblackpoint);
        tvtypename = (TextView)findViewById(R.id.tvtypename);
        sptype = (Spinner)findViewById(R.id.sptype);
        etcnic = (EditText)findViewById(R.id.etcnic);
        imgsearch = (ImageView)findViewById(R.id.imgnewsearch);
        llmainlayout = (LinearLayout)findViewById(R.id.llmainlayout);
        llsearch = (LinearLayout)findViewById(R.id.llsearch);
        rlrecord = (RelativeLayout)findViewById(R.id.rlrecord);
        lvviohistory = (ListView)findViewById(R.id.lvviohistory);
        btnclose = (Button)findViewById(R.id.btnclose);

        api_violationHistory = new Api_ViolationHistory(Violation_History.this);

        // Asks for the soft keyboard to be shown when the window opens, so the number can be typed
        // straight away.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // The three search types in spinner order. Their ids come from Searctype and are passed
        // unchanged to the history request.
        type.add(new Type_Model(Searctype.CNIC.getType(),"CNIC No."));
        type.add(new Type_Model(Searctype.Licenseno.getType(),"License No."));
        type.add(new Type_Model(Searctype.Vehicleno.getType(),"Vehicle No."));

        General_Method summary = new General_Method();
        summary.Fill_Spinner_Gen(Violation_History.this,type,sptype,"typename",20);

        sptype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The chosen Type_Model is read from the selected row view's tag, not from the
                // adapter, so the spinner's row views must carry it as their tag.
                Type_Model m = (Type_Model) view.getTag();
                typeid = m.getId();
                tvtypename.setText(m.getTypename());
                // Clearing the box on every type change keeps text typed for one format from
                // staying under another type's filters, length check and separator handling.
                etcnic.setText("");

                if(m.getId()==Searctype.Licenseno.getType())
                {
                    etcnic.setInputType(InputType.TYPE_CLASS_NUMBER);
                    InputFilter[] FilterArray = new InputFilter[1];
                    // 19 is the full licence length: the 15-character CNIC form, a '#' and three
                    // more characters. This matches the length the search button demands.
                    FilterArray[0] = new InputFilter.LengthFilter(19);
                    etcnic.setFilters(FilterArray);
                }
                else   if(m.getId()==Searctype.CNIC.getType())
                {
                    etcnic.setInputType(InputType.TYPE_CLASS_NUMBER);
                    InputFilter[] FilterArray = new InputFilter[1];
                    // 15 is 13 digits plus the two '-' separators the watcher inserts.
                    FilterArray[0] = new InputFilter.LengthFilter(15);
                    etcnic.setFilters(FilterArray);
                }
                else  if(m.getId()==Searctype.Vehicleno.getType())
                {
                    // Vehicle numbers use the text keyboard, up to 25 characters, with AllCaps
                    // turning typed letters to upper case. The watcher applies no separators for
                    // this type.
                    etcnic.setInputType(InputType.TYPE_CLASS_TEXT);
                    InputFilter[] FilterArray = new InputFilter[2];
                    FilterArray[0] = new InputFilter.LengthFilter(25);
                    FilterArray[1] = new InputFilter.AllCaps();
                    etcnic.setFilters(FilterArray);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {

            }
        });
        imgsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An empty box gives an "Enter ..." prompt built from the type label. Text of the
                // wrong length for the type gives "Invalid ...". CNIC and licence numbers pass
                // only at exactly 15 or 19 characters, separators included, while a vehicle number
                // passes at any non-empty length.
                if(!(etcnic.getText().toString().equals("")))
                {
                    if(typeid==Searctype.CNIC.getType() && etcnic.getText().length()==15)// 13 digits and two '-'
                    {
                        if(BaseClass.isNetworkConnected(Violation_History.this))
                        {
                            // The number is sent exactly as shown, including its '-' and '#'
                            // separators.
                            GetViolatonHistory(typeid,etcnic.getText().toString());
                        }
                        else
                        {
                            BaseClass.showDialog(Violation_History.this,BaseClass.entityname,"Check your internet connection","OK",null).show();
                        }
                    }
                    else if(typeid==Searctype.Licenseno.getType() && etcnic.getText().length()==19)// CNIC format, '#' and three more characters
                    {
                        if(BaseClass.isNetworkConnected(Violation_History.this))
                        {
                            GetViolatonHistory(typeid,etcnic.getText().toString());
                        }
                        else
                        {
                            BaseClass.showDialog(Violation_History.this,BaseClass.entityname,"Check your internet connection","OK",null).show();
                        }
                    }
                    else if(typeid==Searctype.Vehicleno.getType() && etcnic.getText().length()>0)
                    {
                        if(BaseClass.isNetworkConnected(Violation_History.this))
                        {
                            GetViolatonHistory(typeid,etcnic.getText().toString());
                        }
                        else
                        {
                            BaseClass.showDialog(Violation_History.this,BaseClass.entityname,"Check your internet connection","OK",null).show();
                        }
                    }
                    else
                    {
                         BaseClass.showDialog(Violation_History.this, getResources().getString(R.string.app_name), "Invalid " + tvtypename.getText().toString(), "OK", null).show();
                    }
                }
                else
                {
                    BaseClass.showDialog(Violation_History.this, getResources().getString(R.string.app_name), "Enter " + tvtypename.getText().toString(), "OK", null).show();
                }


            }
        });

        btnclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing simply finishes the activity, returning to whatever started it.
                finish();
            }
        });

        etcnic.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                // Remember whether a single separator is being deleted and in which direction
                if(typeid==Searctype.CNIC.getType())
                {
                    if (!isFormatting) {
                        int selStart = Selection.getSelectionStart(s);
                        int selEnd = Selection.getSelectionEnd(s);
                        // Only a single-character deletion (count 1, after 0) of a '-' with a
                        // collapsed cursor counts. Typing, pasting or deleting a selection clears
                        // deletingHyphen instead.
                        if (s.length() > 1 && count == 1 && after == 0 && s.charAt(start) == '-' && selStart == selEnd) {
                            deletingHyphen = true;
                            hyphenStart = start;
                            // A cursor just after the deleted character means backspace, for
                            // example cursor 6 deleting the '-' at index 5.
                            if (selStart == start + 1) {
                                deletingBackward = true;
                            } else {
                                deletingBackward = false;
                            }
                        } else {
                            deletingHyphen = false;
                        }

                    }
                }
                else if(typeid==Searctype.Licenseno.getType())
                {
                    if (!isFormatting) {
                        int selStart = Selection.getSelectionStart(s);
                        int selEnd = Selection.getSelectionEnd(s);
                        // Licence numbers contain both '#' and '-' separators, and either one is
                        // tracked the same way as in the CNIC case.
                        if (s.length() > 1 && count == 1 && after == 0 && s.charAt(start) == '#' && selStart == selEnd) {
                            deletingHyphen = true;
                            hyphenStart = start;
                            if (selStart == start + 1) {
                                deletingBackward = true;
                            } else {
                                deletingBackward = false;
                            }
                        }
                        else if (s.length() > 1 && count == 1 && after == 0 && s.charAt(start) == '-' && selStart == selEnd) {
                            deletingHyphen = true;
                            hyphenStart = start;
                            if (selStart == start + 1) {
                                deletingBackward = true;
                            } else {
                                deletingBackward = false;
                            }
                        }
                        else {
                            deletingHyphen = false;
                        }

                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Deleting a separator also removes the adjacent character; separators are appended while typing
                if(typeid==Searctype.CNIC.getType())
                {
                    if (!isFormatting) {
                        isFormatting = true;
                        // Backward example: in "12345-6" with the cursor after '-', backspace
                        // leaves "123456", and deleting index 4 gives "12346". Forward example: in
                        // "12345-67" with the cursor at 5, the delete key leaves "1234567", and
                        // deleting index 5 gives "123457". A separator at index 0 has no character
                        // before it and is skipped.
                        if (deletingHyphen && hyphenStart > 0) {
                            if (deletingBackward) {
                                if ((hyphenStart - 1) < s.length())
                                    s.delete(hyphenStart - 1, hyphenStart);
                            } else {
                                if (hyphenStart < s.length())
                                    s.delete(hyphenStart, hyphenStart + 1);
                            }
                        }
                        // Reaching 5 or 13 characters appends '-', which builds 5 digits, '-', 7
                        // digits, '-', 1 digit. setText fires this watcher again, but isFormatting
                        // makes that nested call do nothing. Removing the neighbour of a trailing
                        // separator drops the length below 5 or 13, so "12345-" with backspace
                        // becomes "1234" instead of getting its '-' back.
                        if (s.length() == 5 || s.length() == 13) {
                            etcnic.setText(s + "-");
                            // Places the cursor after the added separator so typing continues at
                            // the end.
                            etcnic.setSelection(s.length() + 1);

                        }
                        isFormatting = false;
                    }
                }
                else if(typeid==Searctype.Licenseno.getType())
                {
                    if (!isFormatting)
                    {
                        isFormatting = true;
                        if (deletingHyphen && hyphenStart > 0) {
                            if (deletingBackward) {
                                if ((hyphenStart - 1) < s.length())
                                    s.delete(hyphenStart - 1, hyphenStart);
                            } else {
                                if (hyphenStart < s.length())
                                    s.delete(hyphenStart, hyphenStart + 1);
                            }
                        }
                        // The licence format starts with the same CNIC separators at 5 and 13
                        // characters.
                        if (s.length() == 5 || s.length() == 13) {
                            etcnic.setText(s + "-");
                            etcnic.setSelection(s.length() + 1);

                        }
                        // At 15 characters the CNIC part is complete and '#' is appended; three
                        // more characters then reach the 19 that the search accepts.
                        if (s.length() == 15) {
                            etcnic.setText(s + "#");
                            etcnic.setSelection(s.length() + 1);

                        }
                        isFormatting = false;
                    }
                }
            }
        });

        // Extras: "response" is the number to search, "typeid" is its search type (0 when absent),
        // and a nonzero "hint" requests an immediate search.
        String cnic = getIntent().getStringExtra("response");
        typeid =getIntent().getIntExtra("typeid",0);
        int hint = getIntent().getIntExtra("hint",0);

        // An immediate search hides the keyboard and the search panel, so only the results show.
        // Without a hint the panel stays visible for manual entry.
        if (hint !=0)
        {
            BaseClass.hide_keyboard(Violation_History.this);
            llsearch.setVisibility(View.GONE);
            if(BaseClass.isNetworkConnected(Violation_History.this))
            {
                GetViolatonHistory(typeid,cnic);
            }
            else
            {
                BaseClass.showDialog(Violation_History.this,BaseClass.entityname,"Check your internet connection","OK",null).show();
            }
        }
        else
        {
            llsearch.setVisibility(View.VISIBLE);
        }
    }



    /**
     * Requests the history for the given type and number; the answer arrives in the listener
     * below.
     */
    public void GetViolatonHistory(int typeid,String Cnicno)
    {
        api_violationHistory.GetViolationHistory(typeid, Cnicno, Violation_History.this, new IApiClient<List<Violation_History_Detail_Model>>() {
            @Override
            public void GetResponse(JsonConvert_Model<List<Violation_History_Detail_Model>> response)
            {
                // A null error field means success. A non-empty result shows the totals area and
                // hides rlrecord, while an empty result shows the not-found dialog and swaps the
                // two areas back. Errors are passed to BaseClass.showError.
                if(response.getErrors()==null)
                {
                    list = response.getData();
                    if(list.size()>0)
                    {
                        llmainlayout.setVisibility(View.VISIBLE);
                        rlrecord.setVisibility(View.GONE);
                        // Only the first element is read. Its four counters fill the totals
                        // through +"" string conversion, and its getViolationHistory list supplies
                        // the ticket rows.
                        Violation_History_Detail_Model model = list.get(0);
                        tvtotalchallan.setText(model.getNoofviolation()+"");
                        tvtotalpaid.setText(model.getPaidchallan()+"");
                        tvtotalunpaid.setText(model.getUnpaidchallan()+"");
                        tvtotalblackpoint.setText(model.getBlackpoint()+"");

                        // With no ticket entries only the totals are filled in, and an earlier
                        // search's tickets are taken off the list.
                        if(model.getViolationHistory().size()>0)
                        {
                            adapter = new CustListAdapter(Violation_History.this,model.getViolationHistory());
                            lvviohistory.setAdapter(adapter);
                        }
                        else
                            lvviohistory.setAdapter(null);
                    }
                    else
                    {
                        BaseClass.showDialog(Violation_History.this,BaseClass.entityname,"Record Not Found...","Ok",null).show();
                        rlrecord.setVisibility(View.VISIBLE);
                        llmainlayout.setVisibility(View.GONE);
                    }
                }
                else
                {
                    BaseClass.showError(Violation_History.this,response.getErrors());
                }
            }
        });
    }


    /**
     * Adapter over one result's tickets; item ids are row positions.
     */
    class CustListAdapter extends BaseAdapter {
        private Context activity;
        private LayoutInflater inflater;
        private List<Violation_History_Model> viotion_data;

        public CustListAdapter(Context _activity, List<Violation_History_Model> _viotion_data) {
            activity = _activity;
            viotion_data = _viotion_data;
        }

        @Override
        public int getCount() {
            return viotion_data.size();
        }

        @Override
        public Object getItem(int location) {
            return viotion_data.get(location);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (inflater == null)
                inflater = (LayoutInflater) activity
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A recycled view is reused, so all texts, the status colour and both click listeners
            // are set again on every call. This way they match the ticket now at this position,
            // not the one the view showed before.
            if (convertView == null)
                convertView = inflater.inflate(R.layout.view_violation_history_layout, null);

            TextView tvticketno = (TextView) convertView.findViewById(R.id.tvticketno);
            TextView tvdated = (TextView) convertView.findViewById(R.id.tvdated);
            TextView tvvehno = (TextView) convertView.findViewById(R.id.tvvehno);
            TextView tvnoofviolation = (TextView) convertView.findViewById(R.id.tvnoofviolation);
            TextView tvstatus = (TextView) convertView.findViewById(R.id.tvstatus);
            ImageView imgproceed = (ImageView) convertView.findViewById(R.id.imgproceed);

            // Declared final so the click listeners below can capture this row's ticket.
            final Violation_History_Model m = viotion_data.get(position);
           int i =position+1;

            tvticketno.setText(m.getTicketno());
            // Date and time are joined with one space into a single text.
            tvdated.setText(m.getViolationdate()+" "+m.getViolationtime());
            tvvehno.setText(m.getRegno());
            tvnoofviolation.setText(m.getNoofviolation());
            tvstatus.setText(m.getStatus());

            // Pay status id 1 colours the status red, id 2 amber, and other ids the layout's black.
            if(m.getPaystatusid()==1)
                tvstatus.setTextColor(getResources().getColor(R.color.redshine));
            else if(m.getPaystatusid()==2)
                tvstatus.setTextColor(getResources().getColor(R.color.yellowamber));
            else
                tvstatus.setTextColor(getResources().getColor(R.color.black));


            // The arrow image and the whole row both open Challan_Status with this ticket number
            // and hint 1.
            imgproceed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent i = new Intent(Violation_History.this,Challan_Status.class);
                    i.putExtra("Ticketno",m.getTicketno());
                    i.putExtra("hint",1);
                    startActivity(i);
                }
            });
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent i = new Intent(Violation_History.this,Challan_Status.class);
                    i.putExtra("Ticketno",m.getTicketno());
                    i.putExtra("hint",1);
                    startActivity(i);

                }
            });
            return convertView;
        }

    }

}
