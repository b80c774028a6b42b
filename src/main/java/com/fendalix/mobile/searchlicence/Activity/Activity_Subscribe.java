/*
 * Asks for a cell number and shapes it as four characters, a hyphen and the rest while the user
 * types. It then requests a verification code for that number through Api_SubscribeUser. When the
 * server returns a non-empty code, a dialog confirms it, and the dialog's OK button opens
 * Activity_Pass_Code with the typed number as the "cellno" extra. beforeTextChanged records
 * whether a lone hyphen is being deleted and in which direction, and afterTextChanged acts on
 * those fields, so the two callbacks share that state.
 */
package com.fendalix.mobile.searchlicence.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.fendalix.mobile.searchlicence.Api_Client.Api_SubscribeUser;
import com.fendalix.mobile.searchlicence.Custom.CShowProgress;
import com.fendalix.mobile.searchlicence.Dialog.DialogButton;
import com.fendalix.mobile.searchlicence.Interface.IApiClient;
import com.fendalix.mobile.searchlicence.Modal.JsonConvert_Model;
import com.fendalix.mobile.searchlicence.R;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;
import com.fendalix.mobile.searchlicence.Utility.Navigation_BaseActivity;

public class Activity_Subscribe extends Navigation_BaseActivity {
    EditText txtcell_no;
  Api_SubscribeUser api_subscribeUser;
    /**
     * Holds the server reply with its quotes removed; it is only tested for emptiness.
     */
    String passcode;
    Button btnsave;
    private CShowProgress cShowProgress;
    private Context con = this;
    ProgressDialog progressDialog;
    String Cell_No = "";
    /**
     * Guards against re-entry: the setText and delete calls inside afterTextChanged fire this
     * watcher again, and the flag makes those nested calls return at once.
     */
    private boolean isFormatting;
    /**
     * deletingHyphen, hyphenStart and deletingBackward are written in beforeTextChanged and read
     * in the afterTextChanged call that follows.
     */
    private boolean deletingHyphen;
    private int hyphenStart;
    private boolean deletingBackward;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout contentFrameLayout = (FrameLayout) findViewById(R.id.content_frame);
        getLayoutInflater().inflate(R.layout.activity_subcribe, contentFrameLayout);
        initcontrols();
    }

    private void initcontrols() {
        BaseClass.header(this, "We are all police", this.getResources().getDrawable(R.drawable.we_are_all_police_header));
        txtcell_no = findViewById(R.id.txtcell_no);
        btnsave=(Button)findViewById(R.id.btnsave);
        btnsave.setOnTouchListener(BaseClass.mOnTouchListener1);
        txtcell_no.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (isFormatting)
                    return;
                int startSelection=Selection.getSelectionStart(s);
                int endSelection=Selection.getSelectionEnd(s);
                // Matches the removal of one character with nothing inserted, where that character
                // is a hyphen and no range is selected.
                if (s.length()>1 && count==1 && after==0 && s.charAt(start)=='-' && startSelection==endSelection) {
                    // the case "12-3[-]4"
                    deletingHyphen=true;
                    hyphenStart=start;
                    // Check if the user is deleting forward or backward
                    if (startSelection==start+1) {
                        deletingBackward=true;
                    } else {
                        deletingBackward=false;
                    }
                } else {
                    deletingHyphen=false;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isFormatting)
                    return;
                isFormatting=true;
                // In case deleting a hyphen, also delete a character before or after it to actually delete 2 characters
                if (deletingHyphen && hyphenStart>0) {
                    if (deletingBackward) {
                        // The character that stood before the hyphen is now at hyphenStart-1. For
                        // example, "1234-56" becomes "123456" after the hyphen goes, and this step
                        // leaves "12356".
                        if (hyphenStart-1<s.length())
                            s.delete(hyphenStart-1,hyphenStart);
                    } else if (hyphenStart<s.length()) {
                        // The character after the hyphen has shifted into hyphenStart. For
                        // example, forward delete on "1234-56" leaves "123456", and this step
                        // removes the 5 to give "12346".
                        s.delete(hyphenStart,hyphenStart+1);
                    }
                }
                // A hyphen is appended only when the text is exactly four characters long, so
                // typing the fourth character adds it. Text pasted in at a greater length gets no
                // hyphen.
                if (s.length()==4){
                    txtcell_no.setText(s+"-");
                    // With four characters this puts the caret at 5, the end of the new
                    // five-character text.
                    txtcell_no.setSelection(s.length()+1);
                }
                isFormatting=false;
            }
        });
        btnsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Kept in a field so the dialog callback can later pass the number to the next
                // screen.
                Cell_No = txtcell_no.getText().toString().trim();
                // A length of 12 fits four characters, the hyphen and seven more. The length is
                // taken untrimmed, while the number sent is trimmed.
                if(txtcell_no.getText().toString().length()==12){
                    if (BaseClass.isNetworkConnected(Activity_Subscribe.this)) {
                        GetLoginUser(txtcell_no.getText().toString().trim());
                    } else {
                        BaseClass.showDialog(Activity_Subscribe.this, BaseClass.entityname, "Check your internet connection", "OK", null)
                                .show();
                    }
                }else{
                    BaseClass.showDialog(Activity_Subscribe.this, BaseClass.entityname, "Invalid cell no", "OK", null)
                            .show();
                }

            }
        });
    }

    /**
     * Requests a verification code for mobileno. The reply's string data, with its quotes
     * stripped, decides the outcome: non-empty shows the confirmation dialog, and empty shows a
     * short toast.
     */
    public void GetLoginUser(String mobileno) {
        api_subscribeUser=new Api_SubscribeUser(this);
        api_subscribeUser.GetSubscribUser( mobileno,this, new IApiClient<String>() {
            @Override
            public void GetResponse(JsonConvert_Model<String> response)
            {
                if (response.getErrors()==null)
                {
                    String modal = response.getData();
                    // Removes every double-quote character, so a JSON-quoted reply such as
                    // "\"ab\"" becomes ab before the emptiness test.
                    passcode =modal .replace("\"","").trim();
                    if (!passcode.equals("")) {
                        BaseClass.showDialog(Activity_Subscribe.this, BaseClass.entityname,
                                "Thanks! for signing up for \"We are all police\". You will receive verification code by sms", new DialogButton("OK",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                Intent intent = new Intent(Activity_Subscribe.this,
                                                        Activity_Pass_Code.class);
                                                // Only the cell number is passed on; the code
                                                // received from the server is not put in the Intent.
                                                intent.putExtra("cellno", Cell_No);
                                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                startActivity(intent);
                                                finish();
                                            }
                                        }), null).show();
                    }
                    else
                    {
                        Toast toast = Toast.makeText(getApplicationContext(),
                                "Verification code could not be sent", Toast.LENGTH_SHORT);
                        toast.show();
                    }
                }
                else {
                    BaseClass.showError(Activity_Subscribe.this,response.getErrors());
                }
            }
        });
    }
}
