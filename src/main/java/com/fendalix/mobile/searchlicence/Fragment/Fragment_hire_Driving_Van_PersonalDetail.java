/*
 * Collects the contact details for a driving-van hire request and sends them, together with
 * activity fields that belong to the host activity's views, to the DLActivityrequest web method.
 * Name, cell number and, if one is stored, email come from the first entry of BaseClass.userdetail
 * and are locked. The cell and landline fields each get a watcher that adds a hyphen after four
 * characters and removes a neighbouring character when a hyphen is deleted. Submit runs
 * Verify_Fields, then service_call, then an AsyncTask that shows progress, posts a JSON body and
 * reports the request number or the server's reply in a dialog.
 */
package com.fendalix.mobile.searchlicence.Fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.fendalix.mobile.searchlicence.Activity.MainActivityDrawer;
import com.fendalix.mobile.searchlicence.Custom.CShowProgress;
import com.fendalix.mobile.searchlicence.Dialog.DialogButton;
import com.fendalix.mobile.searchlicence.Modal.DLPublicuser_Modal;
import com.fendalix.mobile.searchlicence.R;
import com.fendalix.mobile.searchlicence.Service.WebService;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;
import com.fendalix.mobile.searchlicence.Utility.Helper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_hire_Driving_Van_PersonalDetail extends Fragment {
    private LinearLayout llpersonal;
    private Button btnsubmit, btnreset;
    private View root;
    private EditText txtname, txtcellno, txtlandline, txtemail, txtdesignation;
    private CShowProgress cShowProgress;
    /**
     * Hyphen-editing state shared by both watchers: beforeTextChanged records whether a single
     * hyphen is being deleted, at which index and in which direction, and afterTextChanged of the
     * same edit acts on it.
     */
    private int hyphenStart;
    private String fromdate, todate, organization, activitytype, audiance, location;
    /**
     * Set while a watcher edits its own text, so the text changes it causes do not re-enter the
     * formatting logic.
     */
    private boolean isFormatting;
    private boolean deletingHyphen;
    private boolean deletingBackward;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.hire_driving_van_personal, null);
        // initcontrols looks up views through root, so root must be inflated first.
        initcontrols();
        return root;
    }

    private void initcontrols() {
        txtname = (EditText) root.findViewById(R.id.name);
        txtcellno = (EditText) root.findViewById(R.id.cellno);
        txtlandline = (EditText) root.findViewById(R.id.txtlandline);
        txtemail = (EditText) root.findViewById(R.id.email);
        txtdesignation = (EditText) root.findViewById(R.id.txtdesignation);
        llpersonal = (LinearLayout) root.findViewById(R.id.llpersonal);
        btnsubmit = (Button) root.findViewById(R.id.btnsubmit);
        btnreset = (Button) root.findViewById(R.id.btnreset);
        txtname.setEnabled(false);
        txtcellno.setEnabled(false);
        // Reads index 0, so the user detail list must already hold at least one entry when this
        // fragment is created.
        DLPublicuser_Modal dl = BaseClass.userdetail.get(0);
        txtname.setText(dl.getName());
        txtcellno.setText(dl.getCellno());
        // Email stays editable only when the stored email is empty, so the user can supply one.
        if (!dl.getEmail().equals("")) {
            txtemail.setEnabled(false);
        }
        txtemail.setText(dl.getEmail());
        btnsubmit.setOnTouchListener(BaseClass.mOnTouchListener1);
        btnreset.setOnTouchListener(BaseClass.mOnTouchListener1);
        BaseClass.Edittext_property(txtname, 75, true, 2);
        BaseClass.Edittext_property(txtemail, 75, false, 1);
        BaseClass.Edittext_property(txtdesignation, 100, true, 2);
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
        txtcellno.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!isFormatting) {
                    int selStart = Selection.getSelectionStart(s); // Current cursor starting position
                    int selEnd = Selection.getSelectionEnd(s);     // Current cursor ending position
                    // Example: text "0300-1234" with the cursor at 5 and backspace pressed gives
                    // start=4, count=1, after=0 and s.charAt(4)=='-'. Since selStart 5 equals
                    // start+1, the deletion is backward.
                    if (s.length() > 1         // more than one character
                            && count == 1      // one character removed
                            && after == 0      // nothing inserted
                            && s.charAt(start) == '-'  // deleting a hyphen
                            && selStart == selEnd) {   // no multi-selection
                        // run deletion in afterTextChanged()
                        deletingHyphen = true;
                        // Index of the hyphen in the text as it was before the deletion.
                        hyphenStart = start;
                        // special cases: check if we're deleting backward or forward
                        if (selStart == start + 1) {
                            deletingBackward = true;
                        } else {
                            deletingBackward = false;
                        }
                    } else {
                        // not deleting a hyphen
                        deletingHyphen = false;
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Without this guard, the delete and setText calls below would fire this watcher
                // again from inside itself.
                if (!isFormatting) {
                    isFormatting = true;
                    // do the deletion if flag is set
                    if (deletingHyphen && hyphenStart > 0) {
                        if (deletingBackward) {
                            // The bounds checks skip the extra delete if the text is already too
                            // short for the recorded index.
                            if (hyphenStart - 1 < s.length())
                                s.delete(hyphenStart - 1, hyphenStart);
                        } else {
                            if (hyphenStart < s.length())
                                s.delete(hyphenStart, hyphenStart + 1);
                        }
                    }
                    // When the text reaches four characters, for example on typing "0300", it is
                    // replaced by "0300-". The cursor is set to 5 because s still holds the
                    // four-character text after setText.
                    if (s.length() == 4) {
                        txtcellno.setText(s + "-");
                        txtcellno.setSelection(s.length() + 1);
                    }
                    // reset flag after all changes made
                    isFormatting = false;
                }
            }
        });
        // Same hyphen handling for the landline field. It shares the flag fields with the cell
        // watcher, which works because each edit runs its before and after callbacks back to back.
        txtlandline.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!isFormatting) {
                    int selStart = Selection.getSelectionStart(s); // Current cursor starting position
                    int selEnd = Selection.getSelectionEnd(s);     // Current cursor ending position
                    if (s.length() > 1         // more than one character
                            && count == 1      // one character removed
                            && after == 0      // nothing inserted
                            && s.charAt(start) == '-'  // deleting a hyphen
                            && selStart == selEnd) {   // no multi-selection
                        // run deletion in afterTextChanged()
                        deletingHyphen = true;
                        hyphenStart = start;
                        // special cases: check if we're deleting backward or forward
                        if (selStart == start + 1) {
                            deletingBackward = true;
                        } else {
                            deletingBackward = false;
                        }
                    } else {
                        // not deleting a hyphen
                        deletingHyphen = false;
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!isFormatting) {
                    isFormatting = true;
                    // do the deletion if flag is set
                    if (deletingHyphen && hyphenStart > 0) {
                        if (deletingBackward) {
                            if (hyphenStart - 1 < s.length())
                                s.delete(hyphenStart - 1, hyphenStart);
                        } else {
                            if (hyphenStart < s.length())
                                s.delete(hyphenStart, hyphenStart + 1);
                        }
                    }
                    if (s.length() == 4) {
                        txtlandline.setText(s + "-");
                        txtlandline.setSelection(s.length() + 1);
                    }
                    // reset flag after all changes made
                    isFormatting = false;
                }
            }
        });
    }

    /**
     * Checks fields in a fixed order and shows one dialog for the first failure. Only after every
     * check passes does it call service_call.
     */
    public void Verify_Fields() {
        // Because the conditions are joined with AND, this message appears only when all seven
        // fields are empty. Landline and email are checked nowhere else, so either may be left
        // blank when other fields are filled.
        if (TextUtils.isEmpty((txtname.getText())) && TextUtils.isEmpty((txtcellno.getText())) && TextUtils.isEmpty((txtlandline.getText())) && TextUtils.isEmpty((txtemail.getText())) && TextUtils.isEmpty(((EditText) getActivity().findViewById(R.id.txtlocation)).getText().toString()) && TextUtils.isEmpty(((EditText) getActivity().findViewById(R.id.txtfromdate)).getText().toString()) && TextUtils.isEmpty(((EditText) getActivity().findViewById(R.id.txtaudience)).getText().toString())) {
            BaseClass.showDialog(getActivity(), BaseClass.entityname, "Enter all fields data");
        } else if (TextUtils.isEmpty((txtname.getText()))) {
            BaseClass.showDialog(getActivity(), BaseClass.entityname, "Enter Name");
        } else if (TextUtils.isEmpty(txtcellno.getText())) {
            BaseClass.showDialog(getActivity(), BaseClass.entityname, "Enter Cell No");
        } else if (TextUtils.isEmpty(txtdesignation.getText())) {
            BaseClass.showDialog(getActivity(), BaseClass.entityname, "Enter Designation");
        } else if (TextUtils.isEmpty(((EditText) getActivity().findViewById(R.id.txtlocation)).getText().toString())) {
            BaseClass.showDialog(getActivity(), BaseClass.entityname, "Enter Location");
        } else if (TextUtils.isEmpty(((EditText) getActivity().findViewById(R.id.txtfromdate)).getText().toString())) {
            BaseClass.showDialog(getActivity(), BaseClass.entityname, "Enter Form Date");
        } else if (TextUtils.isEmpty(((EditText) getActivity().findViewById(R.id.txttodate)).getText().toString())) {
            BaseClass.showDialog(getActivity(), BaseClass.entityname, "Enter To Date");
        } else if (TextUtils.isEmpty(((EditText) getActivity().findViewById(R.id.txtaudience)).getText().toString())) {
            BaseClass.showDialog(getActivity(), BaseClass.entityname, "Enter Audience");
        } else {

            // Every required field is filled at this point, but the dates are not yet checked for
            // format. doInBackground parses them later.
            service_call();
        }
    }

    /**
     * Resets this form and the activity-detail layout llactivity in the host activity together.
     */
    private void clear() {
        BaseClass baseClass = new BaseClass();
        baseClass.clearScreen(llpersonal);
        baseClass.clearScreen((LinearLayout) getActivity().findViewById(R.id.llactivity));
    }

    public void service_call() {

        if (BaseClass.isNetworkConnected(getActivity())) {
            // The array order fixes the meaning of strings[0] to strings[10] in doInBackground, so
            // reordering here means changing the key mapping there as well. Activity type and
            // organization come from static selections in Fragment_hire_Driving_Van. Fields read
            // from the activity are sent untrimmed.
            new service_call_post_activityRequest().execute(new String[]{txtname.getText().toString().trim(), txtcellno.getText().toString().trim(), txtlandline.getText().toString().trim(), Fragment_hire_Driving_Van.spactivity_selected_value, Fragment_hire_Driving_Van.sporganization_selected_value, txtemail.getText().toString().trim(), ((EditText) getActivity().findViewById(R.id.txtlocation)).getText().toString(), ((EditText) getActivity().findViewById(R.id.txtfromdate)).getText().toString(), ((EditText) getActivity().findViewById(R.id.txttodate)).getText().toString(), ((EditText) getActivity().findViewById(R.id.txtaudience)).getText().toString(), txtdesignation.getText().toString().trim()});
        } else {
            // When there is no connection, only a dialog is shown and no task is started.
            BaseClass.showDialog(getActivity(), BaseClass.entityname, "Check your internet connection", "OK", null).show();

        }
    }

    /**
     * onPreExecute shows the progress indicator on the UI thread, doInBackground builds and sends
     * the body off it, and onPostExecute shows the outcome and hides the indicator again.
     */
    class service_call_post_activityRequest extends AsyncTask<String, Void, String> {
        String response;

        @Override
        protected String doInBackground(String... strings) {
            // These values are passed to WebService.GetMethod as the endpoint name and HTTP
            // method.
            String method = "Post";
            String url = "DLActivityrequest";
            String record = "";
            try {
                JSONObject js = new JSONObject();
                js.put("ReturnObject", "true");
                // Stores {"ReturnObject":"true"} in the shared BaseClass.requestheaders before the
                // request is sent.
                BaseClass.requestheaders = js.toString();
                JSONObject obj = new JSONObject();
                obj.put("coordinator", strings[0]);
                obj.put("cellno", strings[1]);
                obj.put("landline", strings[2]);
                obj.put("activitytype", strings[3]);
                obj.put("organizationid", strings[4]);
                obj.put("email", strings[5]);
                obj.put("activitylocation", strings[6]);
                // Dates must match dd-MMM-yyyy with English month names, such as "05-Jan-2020", as
                // the pickers write them. They are then reformatted by Helper.FormatDateToSQL.
                obj.put("activityfrom", Helper.FormatDateToSQL(new SimpleDateFormat("dd-MMM-yyyy", Locale.US).parse(strings[7])));
                obj.put("activityto", Helper.FormatDateToSQL(new SimpleDateFormat("dd-MMM-yyyy", Locale.US).parse(strings[8])));
                obj.put("noofapplicant", strings[9]);
                obj.put("designation", strings[10]);
                // record is assigned only after every field succeeds. If a JSON or date error
                // occurs, nothing is sent and onPostExecute gets a null response.
                record = obj.toString();
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            } catch (ParseException e) {
                e.printStackTrace();
                return null;
            }
            WebService webService = new WebService();
            // The blocking network call runs on the background thread, and its body becomes the
            // argument to onPostExecute.
            response = webService.GetMethod(url, method, record);
            return response;
        }

        @Override
        protected void onPreExecute() {
            // The instance is kept in the fragment field so that onPostExecute can hide the same
            // progress indicator.
            cShowProgress = CShowProgress.getInstance();
            cShowProgress.showProgress(getActivity());
        }

        @Override
        protected void onPostExecute(String s) {
            try {
                // Success is decided by the static WebService.responsecode, not by the returned
                // string. A null response lands in the catch block whichever branch is taken,
                // because neither new JSONObject(s) nor s.toString() accepts null.
                if (WebService.responsecode == 200) {

                    JSONObject js = new JSONObject(s);
                    // A 200 reply must contain a "requestno" key. If it is missing, getString
                    // throws and the "Server not responding" dialog is shown instead.
                    BaseClass.showDialog(getActivity(), BaseClass.entityname, "Your request has been successfully submitted against Request No : " + js.getString("requestno"), new DialogButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent intent = new Intent(getActivity(), MainActivityDrawer.class);
                            // With CLEAR_TOP, if a MainActivityDrawer instance is already on the
                            // back stack, the activities above it are finished and that instance
                            // is brought forward.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            getActivity().startActivity(intent);
                        }
                    }), null).show();

                } else {
                    // On any other status, the server's raw reply text is shown to the user.
                    BaseClass.showDialog(getActivity(), BaseClass.entityname, s.toString(), "OK", null).show();
                }
            } catch (Exception e) {
                BaseClass.showDialog(getActivity(), BaseClass.entityname, "Server not responding...", "OK", null).show();
            }
            // Placed after the try/catch so the progress indicator is hidden on success, on a
            // server error and on an exception alike.
            cShowProgress.hideProgress();
            super.onPostExecute(s);
        }
    }
}
