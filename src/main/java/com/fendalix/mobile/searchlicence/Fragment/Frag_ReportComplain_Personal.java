/*
 * Collects the complainant's name, CNIC, cell number and email and submits them with a complaint.
 * The date, time, site, category, subject, detail and an optional photo are read from the hosting
 * activity and from static fields of Frag_ReportComplain_Complain. initcontrols wires the input
 * formatting and the buttons. ViolationSaving gathers and validates every value, then starts
 * Saving_ReportViolation, which posts JSON to TVComplain off the UI thread and shows the returned
 * complaint number. The cell and CNIC watchers share the isFormatting and hyphen fields, and the
 * request header passes through the static BaseClass.requestheaders.
 */
package com.fendalix.mobile.searchlicence.Fragment;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendalix.mobile.searchlicence.Activity.MainActivityDrawer;
import com.fendalix.mobile.searchlicence.Custom.CShowProgress;
import com.fendalix.mobile.searchlicence.Dialog.DialogButton;
import com.fendalix.mobile.searchlicence.R;
import com.fendalix.mobile.searchlicence.Service.WebService;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;
import com.fendalix.mobile.searchlicence.Utility.Utilityimage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Frag_ReportComplain_Personal extends Fragment {
    LinearLayout mainlayout;
    LinearLayout ll;
    EditText txtname,txtcnic,txtcellno,txtemail;
    String date,time,cityid,subject,viodetail,name,cellno,email,cnic;
    Button btnsubmit,btnreset;
    /**
     * Guards the watchers against their own edits: delete and setText inside afterTextChanged fire
     * the watchers again, and while this flag is true those nested calls do nothing. The cell and
     * CNIC watchers share this flag and the three hyphen fields below, which hold values for one
     * edit at a time, set in beforeTextChanged and read in the afterTextChanged that follows.
     */
    private boolean isFormatting;
    private boolean deletingHyphen;
    private int hyphenStart;
    private boolean deletingBackward;
    private CShowProgress cShowProgress;
    /**
     * Filled on the UI thread in ViolationSaving and read in
     * Saving_ReportViolation.doInBackground.
     */
    List<byte[]> binaryimage=new ArrayList<>();
    ProgressDialog progressDialog;
    List<String> error=new ArrayList<>();
    String locationid,complainid;
    private View root;
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.frag_reportcomplain_personal, null);
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        initcontrols();
        return root;
    }
    private void initcontrols()
    {
        ll=(LinearLayout)root.findViewById(R.id.ll);
        txtname=(EditText) root.findViewById(R.id.txtname);
        txtcnic=(EditText)  root.findViewById(R.id.txtcnic);
        txtcellno=(EditText)  root.findViewById(R.id.txtcellno);
        txtemail=(EditText) root.findViewById(R.id.txtemail);
        btnsubmit=(Button) root.findViewById(R.id.btnsubmit);
        btnreset=(Button) root.findViewById(R.id.btnreset);
        btnsubmit.setOnTouchListener(BaseClass.mOnTouchListener1);
        btnreset.setOnTouchListener(BaseClass.mOnTouchListener1);
        txtcellno.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!isFormatting) {
                    int selStart = Selection.getSelectionStart(s);
                    int selEnd = Selection.getSelectionEnd(s);
                    // A hyphen deletion is recognised only when exactly one character, a '-', is
                    // removed with nothing inserted and no range selected. selStart equal to start
                    // + 1 means the cursor sat right after the hyphen (backspace); otherwise it
                    // sat before it (forward delete).
                    if (s.length() > 1 && count == 1 && after == 0 && s.charAt(start) == '-'
                            && selStart == selEnd) {
                        deletingHyphen = true;
                        hyphenStart = start;
                        if (selStart == start + 1) {
                            // going backward
                            deletingBackward = true;
                        } else {
                            // going forward
                            deletingBackward = false;
                        }
                    } else {
                        deletingHyphen = false;
                    }
                }
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                if (!isFormatting) {
                    isFormatting = true;
                    //  a successful hyphen deletion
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
                    // Only the exact length 4 triggers this, so four typed digits become "1234-"
                    // and seven more reach the 12 characters ViolationSaving accepts. Pasted text
                    // that jumps past length 4 gets no hyphen. Dropping back to length 4 adds it
                    // again: backspace on the hyphen in "1234-5" gives "1235", which becomes
                    // "1235-".
                    if (s.length() == 4 ) {
                        txtcellno.setText(s+"-");
                        // setText replaced the text, so the cursor is placed explicitly at index
                        // 5, just after the added hyphen.
                        txtcellno.setSelection(s.length()+1);
                    }
                    isFormatting = false;
                }
            }
        });
        txtcnic.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!isFormatting) {
                    int selStart = Selection.getSelectionStart(s);
                    int selEnd = Selection.getSelectionEnd(s);
                    if (s.length() > 1 && count == 1 && after == 0 && s.charAt(start) == '-'
                            && selStart == selEnd) {
                        deletingHyphen = true;
                        hyphenStart = start;
                        if (selStart == start + 1) {
                            // going backward
                            deletingBackward = true;
                        } else {
                            // going forward
                            deletingBackward = false;
                        }
                    } else {
                        deletingHyphen = false;
                    }
                }
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                if (!isFormatting) {
                    isFormatting = true;
                    //  a successful hyphen deletion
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
                    // Appending at lengths 5 and 13 yields 5 digits, a hyphen, 7 digits, a hyphen
                    // and 1 digit, which is 5 + 1 + 7 + 1 + 1 = 15, the only length
                    // ViolationSaving accepts for a non-blank CNIC.
                    if (s.length() == 5 || s.length()==13) {
                        txtcnic.setText(s+"-");
                        txtcnic.setSelection(s.length()+1);
                    }
                    isFormatting = false;
                }
            }
        });
        btnsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViolationSaving();
            }
        });
        // The keyboard's send action submits exactly like the submit button; any other action
        // returns false and is left to default handling.
        txtemail.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    ViolationSaving();
                    handled = true;
                }
                return handled;
            }
        });
        btnreset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clear();
            }
        });
        txtname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Replacing lower-case text calls this watcher again. On that nested call the text
                // already equals its upper-case form, so setText is skipped and the recursion
                // stops. The cursor is moved to the end on every call because setText leaves it at
                // the start.
                String input = s.toString();
                String uppercaseinput;
                if (!input.equals(input.toUpperCase())) {
                    uppercaseinput = input.toUpperCase();
                    txtname.setText(uppercaseinput);
                }
                txtname.setSelection(txtname.getText().length());
            }
        });
    }
    private void clear()
    {
        BaseClass baseClass=new BaseClass();
        baseClass.clearEditTextGroup(ll);
        // The activity's mainlayout is cleared as well as this fragment's ll, so the reset also
        // reaches fields outside this fragment's own view.
        baseClass.clearEditTextGroup((LinearLayout) getActivity().findViewById(R.id.mainlayout));
    }
    private void ViolationSaving()
    {
        try {
            // Cleared first so a repeated submit does not send the earlier image twice. The
            // photo's drawable must be a BitmapDrawable; any other type throws ClassCastException,
            // which the catch below shows in a dialog.
            binaryimage.clear();
            if(((ImageView) getActivity().findViewById(R.id.viewimg)).getDrawable() != null) {
                Bitmap bitmap1 = ((BitmapDrawable) ((ImageView) getActivity().findViewById(R.id.viewimg)).getDrawable()).getBitmap();
                if(bitmap1!=null)
                    binaryimage.add( Utilityimage.getBytes(bitmap1));
            }
            // These static fields and the subject and detail EditTexts found through the activity
            // must already be filled before submit.
            date= Frag_ReportComplain_Complain.date;
            time= Frag_ReportComplain_Complain.time;
            cityid= Frag_ReportComplain_Complain.siteid;
            complainid= String.valueOf(Frag_ReportComplain_Complain.complainid);
            subject=((EditText) getActivity().findViewById(R.id.txtsubject)).getText().toString();
            viodetail=((EditText) getActivity().findViewById(R.id.txtviodetail)).getText().toString();
            name=txtname.getText().toString();
            cellno=txtcellno.getText().toString();
            email=txtemail.getText().toString();
            cnic=txtcnic.getText().toString();
            Frag_ReportComplain_Complain f2=new Frag_ReportComplain_Complain();
            error.clear();
            // Every check runs and each failure adds a message, so all problems appear together in
            // one dialog. Subject and email are not checked. Detail and cell number are compared
            // untrimmed, while name and CNIC are compared after trimming.
            if(viodetail.equals("")){
                error.add("Complaint detail required");
            }
            if(name.trim().equals("")){
                error.add("Name required");
            }
            if(cnic.trim().equals("")){
                error.add("CNIC number required");
            }

            // Length checks apply only to non-blank values, so a blank field yields just its
            // "required" message. Both lengths include the hyphens that the watchers insert.
            if (!cnic.trim().equals("") ) {
                if(cnic.length()!=15)
                    error.add("Invalid CNIC number");
            }
            if(cellno.equals("")){
                error.add("Cell number required");
            }
            if (!cellno.equals("") ) {
                if(cellno.length()!=12)
                    error.add("Invalid cell number");
            }
            if(error.size()>0){
                String err="";
                for(int i=0;i<error.size();i++)
                {
                    err += error.get(i).toString() + "\n";
                }
                BaseClass.showDialog(getActivity(), BaseClass.entityname,err.toString(), "OK", null).show();
            }
            else{
                BaseClass.hide_keyboard(getActivity());
             // The argument order must match the indexes doInBackground reads: 0 date, 1 time, 2
             // complaint type "3", 3 site id, 4 subject, 5 detail, 6 name, 7 cell number, 8 email,
             // 9 CNIC, 10 category id.
             new Saving_ReportViolation().execute(date,time,"3",cityid,subject,viodetail,name,cellno,email,cnic,complainid);
            }
        }
        catch (Exception ex)
        {
            BaseClass.showDialog(getActivity(), BaseClass.entityname, ex.getMessage().toString(), "OK", null).show();
        }
    }
    /**
     * onPreExecute shows a progress overlay, doInBackground builds and sends the JSON, and
     * onPostExecute reads the result and hides the overlay.
     */
    class Saving_ReportViolation extends AsyncTask<String, Void, String> {
        String response = null;
        @Override
        protected String doInBackground(String... params) {
            try {
                JSONObject js=new JSONObject();
                js.put("DocTypeCode","500030");
                js.put("ReturnObject","true");
                // Written to static BaseClass.requestheaders before GetMethod runs. The chatting
                // screen writes the same field with 500034.
                BaseClass.requestheaders=js.toString();
                String method = "Post";
                String url = "TVComplain";
                JSONArray jsonArray=new JSONArray();
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("eventdate",params[0]);
                jsonObject.put("eventtime",params[1]);
                jsonObject.put("complaintypeid",params[2] );
                jsonObject.put("siteid", params[3]);
                jsonObject.put("subject",params[4]);
                jsonObject.put("detail",params[5]);
                jsonObject.put("name",params[6]);
                jsonObject.put("mobile", params[7]);
                jsonObject.put("email", params[8]);
                jsonObject.put("CNIC", params[9]);
                jsonObject.put("complaincatid", params[10]);
                jsonObject.put("complainstatusid", "1");
                jsonObject.put("entityid", "1");
                // Each image becomes an object holding its Base64 bytes under "image" and its list
                // index, as text, under "ltxt". The TVComplainimages array is sent even when it is
                // empty.
                if(binaryimage.size()>0)
                {
                    for(int i=0;i<binaryimage.size();i++)
                    {
                        JSONObject images=new JSONObject();
                        images.put("image", Base64.encodeToString(binaryimage.get(i), Base64.DEFAULT));
                        images.put("ltxt",String.valueOf(i));
                        jsonArray.put(images);
                    }
                }
                jsonObject.put("TVComplainimages",jsonArray);
                String record = jsonObject.toString();
                WebService httpTransport= new WebService();
                // If anything throws while building or sending, response stays null, and
                // onPostExecute then ends in its catch dialog on either branch.
                this.response =httpTransport.GetMethod(url, method, record);
            } catch (Exception ex) {

            }
            return this.response;
        }
        @Override
        protected void onPreExecute() {
            cShowProgress = CShowProgress.getInstance();
            cShowProgress.showProgress(getActivity());
            super.onPreExecute();
        }
        @Override
        protected void onPostExecute(String s) {
            try
            {
                // Success is judged by the static WebService.responsecode, not by the returned
                // string. The body must then be JSON holding a "complaintno" string; otherwise the
                // catch shows the connection message.
                if (WebService.responsecode == 200) {
                    final  JSONObject callresponse = new JSONObject(s);
                    BaseClass.showDialog(getActivity(), BaseClass.entityname, "Complaint successfully registered against Complaint No : "+ callresponse.getString("complaintno"),
                            new DialogButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent i = new Intent(getActivity(), MainActivityDrawer.class);
                                    // If MainActivityDrawer is already in the back stack, the activities
                                    // above it are finished.
                                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    getActivity().startActivity(i);
                                }
                            }), null).show();

                }
                else
                {
                    BaseClass.showDialog(getActivity(), BaseClass.entityname,s.toString(), "OK", null).show();
                }
            }
            catch (Exception ex)
            {
                BaseClass.showDialog(getActivity(), BaseClass.entityname,"Complaint not registered \n  Check your internet connection", "OK", null).show();
            }
            // Runs after either branch and after the catch, so the overlay is hidden on success
            // and on failure.
            cShowProgress.hideProgress();
        }
    }
}
