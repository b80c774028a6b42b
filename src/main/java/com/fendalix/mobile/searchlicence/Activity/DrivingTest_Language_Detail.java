/*
 * Lets the user pick a question language, then loads one of three question sets and opens the
 * screen that shows it. onCreate reads the "getvalue" and "screen" intent extras and inflates one
 * of two layouts into the navigation base's content frame. Then initcontrols requests the language
 * list, and its callback fills the spinner and keeps lang_val in step with the selection. The
 * start button runs validate, which picks a question request from getValue and sends it only when
 * the network check passes. Each request's callback stores the returned list in modal and starts
 * the next activity with that list and lang_val as extras, or else shows the errors or a "Data Not
 * Found" toast.
 */
package com.fendalix.mobile.searchlicence.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import com.fendalix.mobile.searchlicence.Api_Client.Api_Lianguages;
import com.fendalix.mobile.searchlicence.Api_Client.Api_Questionair;
import com.fendalix.mobile.searchlicence.Custom.CShowProgress;
import com.fendalix.mobile.searchlicence.Interface.IApiClient;
import com.fendalix.mobile.searchlicence.Modal.JsonConvert_Model;
import com.fendalix.mobile.searchlicence.Modal.Language_Model;
import com.fendalix.mobile.searchlicence.Modal.Quest_Ans_Modal;
import com.fendalix.mobile.searchlicence.R;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;
import com.fendalix.mobile.searchlicence.Utility.General_Method;
import com.fendalix.mobile.searchlicence.Utility.Navigation_BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DrivingTest_Language_Detail extends Navigation_BaseActivity {
    String getValue;
    private Button btnstart;
    Spinner splanguage;
    Api_Lianguages api_lianguages;
    Api_Questionair api_questionair;
    /**
     * Language id sent with every question request. It starts at 1 and follows the spinner once
     * languages have loaded, so pressing start before the language callback has run sends 1.
     */
    int lang_val = 1;
    String Questiontypeid = "2";
    private CShowProgress cShowProgress;
    String getscreen;
    private RadioGroup rglanguage;
    private RadioButton rbenglish, rburdu;

    private Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras are read once here. getValue later decides which request validate runs,
        // while getscreen only picks the layout and header.
        getValue = getIntent().getStringExtra("getvalue");
        getscreen = getIntent().getStringExtra("screen");

        // Any screen value other than "drivingtest" gets the theory layout and the "Driving
        // Theory" header.
        if (getscreen.equals("drivingtest")) {
            FrameLayout contentFrameLayout = (FrameLayout) findViewById(R.id.content_frame);
            // The views must be inflated here, before initcontrols, or its findViewById calls
            // return null.
            getLayoutInflater().inflate(R.layout.activity_driving_test__language__detail, contentFrameLayout);
            BaseClass.header(this, "Theory Test", getResources().getDrawable(R.drawable.theory_test_logo));
        } else {
            FrameLayout contentFrameLayout = (FrameLayout) findViewById(R.id.content_frame);
            getLayoutInflater().inflate(R.layout.activity_driving_theory_language_detail_new, contentFrameLayout);
            BaseClass.header(this, "Driving Theory", getResources().getDrawable(R.drawable.driving_theory_logo));
        }
        initcontrols();
    }

    private void initcontrols() {
        btnstart = (Button) findViewById(R.id.btnstart);
        splanguage = (Spinner) findViewById(R.id.splanguage);
        api_lianguages = new Api_Lianguages(this);
        api_questionair = new Api_Questionair(this);
        // Languages are requested before the click listener is set. Pressing start before the
        // language callback has filled the spinner still works, using lang_val 1.
        GetLanguages();
        btnstart.setOnTouchListener(BaseClass.mOnTouchListener1);
        btnstart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validate();
            }
        });
    }

    /**
     * getValue must match exactly. A value outside the three cases makes the button do nothing.
     * Every branch checks connectivity first and shows the same dialog when offline.
     */
    public void validate() {

        if (getValue.equals("DrivingTestDetail_Theory")) {
            if (BaseClass.isNetworkConnected(DrivingTest_Language_Detail.this)) {
                // Theory questions send 1 and 2 as the first two arguments to GetQuestionair. The
                // sign branch below sends 1 and 1.
                GetQuestion(1,2, lang_val);
            } else {
                BaseClass.showDialog(DrivingTest_Language_Detail.this, BaseClass.entityname, "Check your internet connection", "OK", null).show();
            }
        } else if (getValue.equals("DrivingTestDetail_Sign")) {
            if (BaseClass.isNetworkConnected(DrivingTest_Language_Detail.this)) {
                GetQuestion_Sign(1,1, lang_val);
            } else {
                BaseClass.showDialog(DrivingTest_Language_Detail.this, BaseClass.entityname, "Check your internet connection", "OK", null).show();
            }
        } else if (getValue.equals("DrivingTest")) {
            if (BaseClass.isNetworkConnected(DrivingTest_Language_Detail.this)) {
                // The test path picks the questionnaire id from the language: lang_val 1 sends 22,
                // and any other value sends 23. The same lang_val is passed alongside it.
                if (lang_val == 1) {
                    GetQuestionTest(22, lang_val);
                } else {
                    GetQuestionTest(23, lang_val);
                }
            } else {
                BaseClass.showDialog(DrivingTest_Language_Detail.this, BaseClass.entityname, "Check your internet connection", "OK", null).show();
            }
        }


    }

    /**
     * The language callback replaces this list wholesale. The spinner listener indexes it by
     * position, so it must keep the order the spinner was filled in.
     */
    List<Language_Model> language = new ArrayList<>();

    public void GetLanguages() {
        api_lianguages.GetLanguage(DrivingTest_Language_Detail.this, new IApiClient<List<Language_Model>>() {
            @Override
            public void GetResponse(JsonConvert_Model<List<Language_Model>> response) {
                if (response.getErrors() == null) {
                    language = response.getData();
                    General_Method summary = new General_Method();
                    summary.Fill_Spinner_Gen(DrivingTest_Language_Detail.this, language, splanguage, "stxt", 20);

                    splanguage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // Position maps straight to the list. For example, selecting the
                            // second row reads language.get(1) and copies its language id into
                            // lang_val. A null entry leaves lang_val unchanged.
                            Language_Model m = language.get(position);
                            if (m != null) {
                                lang_val = m.getLanguageid();
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                            // Fallback by item text: "English" gives 1, "Urdu" gives 2, and any
                            // other item leaves lang_val as it was.
                            if (splanguage.getSelectedItem().equals("English")) {
                                lang_val = 1;
                            } else if (splanguage.getSelectedItem().equals("Urdu")) {
                                lang_val = 2;
                            }
                        }
                    });
                } else {
                    // On errors the spinner is not filled and no selection listener is set, so
                    // lang_val stays 1.
                    BaseClass.showError(DrivingTest_Language_Detail.this, response.getErrors());
                }
            }
        });
    }

    /**
     * Shared by all three question callbacks. Each overwrites it with the latest response before
     * deciding whether to open the next screen.
     */
    List<Quest_Ans_Modal> modal = new ArrayList<>();


    /**
     * The request carries the langid argument, while the intent extra reads the lang_val field at
     * the moment the callback runs.
     */
    public void GetQuestion(int questionairtypeid, int questionid, final int langid) {

        api_questionair.GetQuestionair(questionairtypeid, questionid, langid, DrivingTest_Language_Detail.this, new IApiClient<List<Quest_Ans_Modal>>() {
            @Override
            public void GetResponse(JsonConvert_Model<List<Quest_Ans_Modal>> response) {
                if (response.getErrors() == null) {
                    modal = response.getData();
                    // An empty list shows a short toast and stays on this screen.
                    if (modal.size() > 0) {
                        Intent i = new Intent(DrivingTest_Language_Detail.this, DrivingTestDetail_Theory.class);
                        i.putExtra("Lang_val", lang_val);
                        // The cast requires the list from getData to be Serializable at run time.
                        // Otherwise it throws ClassCastException before startActivity is reached.
                        i.putExtra("QuestionAns", (Serializable) modal);
                        startActivity(i);
                    } else {
                        Toast t = Toast.makeText(DrivingTest_Language_Detail.this, "Data Not Found", Toast.LENGTH_SHORT);
                        t.show();
                    }
               } else {
                    BaseClass.showError(DrivingTest_Language_Detail.this, response.getErrors());
                }
            }
        });
    }


    /**
     * Same flow as GetQuestion, but a non-empty result opens DrivingTestDetail_Sign instead.
     */
    public void GetQuestion_Sign(int questionairtypeid, int questionid, final int langid) {

        api_questionair.GetQuestionair(questionairtypeid, questionid, langid, DrivingTest_Language_Detail.this, new IApiClient<List<Quest_Ans_Modal>>() {
            @Override
            public void GetResponse(JsonConvert_Model<List<Quest_Ans_Modal>> response) {
                if (response.getErrors() == null) {
                    modal = response.getData();
                    if (modal.size() > 0) {
                        Intent i = new Intent(DrivingTest_Language_Detail.this, DrivingTestDetail_Sign.class);
                        i.putExtra("Lang_val", lang_val);
                        i.putExtra("QuestionAns", (Serializable) modal);
                        startActivity(i);
                    } else {
                        Toast t = Toast.makeText(DrivingTest_Language_Detail.this, "Data Not Found", Toast.LENGTH_SHORT);
                        t.show();
                    }
               } else {
                    BaseClass.showError(DrivingTest_Language_Detail.this, response.getErrors());
                }
            }
        });
    }

    /**
     * Like the two methods above, a null or empty list shows "Data Not Found". The list goes under
     * "QuestionTest" rather than "QuestionAns".
     */
    public void GetQuestionTest(int questionairid, final int languageid) {

        // Uses the separate GetQuestionTest request, which takes only a questionnaire id and a
        // language id.
        api_questionair.GetQuestionTest(questionairid, languageid, DrivingTest_Language_Detail.this, new IApiClient<List<Quest_Ans_Modal>>() {
            @Override
            public void GetResponse(JsonConvert_Model<List<Quest_Ans_Modal>> response) {
                if (response.getErrors() == null) {
                    modal = response.getData();
                    if (modal != null && modal.size() > 0) {
                        Intent i = new Intent(DrivingTest_Language_Detail.this, DrivingTest.class);
                        i.putExtra("Lang_val", lang_val);
                        i.putExtra("QuestionTest", (Serializable) modal);
                        startActivity(i);
                    } else {
                        Toast t = Toast.makeText(DrivingTest_Language_Detail.this, "Data Not Found", Toast.LENGTH_SHORT);
                        t.show();
                    }
                } else {
                    BaseClass.showError(DrivingTest_Language_Detail.this, response.getErrors());
                }
            }
        });
    }
}
