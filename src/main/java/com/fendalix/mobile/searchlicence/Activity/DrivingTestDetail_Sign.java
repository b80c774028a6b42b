/*
 * An Android screen that runs a multiple-choice quiz over questions passed in the intent under
 * "QuestionAns", showing one question at a time with up to four answer views. Only the first
 * element of that list is ever read. The field val holds the 1-based current question number and
 * is shared by every click handler. Json(val - 1) draws that question and calls Default_Ans to
 * restore its highlight. chkarray records each choice, Next advances only once the current
 * question has one, and Finish on the last question hands off to Dl_Question_Saving, which scores
 * every answer and shows a ResultDialog.
 */
package com.fendalix.mobile.searchlicence.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fendalix.mobile.searchlicence.Custom.CShowProgress;
import com.fendalix.mobile.searchlicence.Dialog.Correct_Ans_Dialog;
import com.fendalix.mobile.searchlicence.Dialog.ResultDialog;
import com.fendalix.mobile.searchlicence.Modal.AnsModal;
import com.fendalix.mobile.searchlicence.Modal.QuestModal;
import com.fendalix.mobile.searchlicence.Modal.Quest_Ans_Modal;
import com.fendalix.mobile.searchlicence.R;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;
import com.fendalix.mobile.searchlicence.Utility.Navigation_BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class DrivingTestDetail_Sign extends Navigation_BaseActivity {
    ImageView QuestionImg;
    TextView Question, tv_question_total;
    TextView ansA, ansB, ansC, ansD;
    /**
     * 1-based number of the question on screen; handlers index chkarray and the question list with
     * val - 1, so starting at 1 makes the first call draw index 0.
     */
    int val = 1;
    RelativeLayout imageview;
    Button btnnext, btnprevious, btnCorrectAnswer;
    String languageid, questionnaireid, Json_response;
    JSONArray jsonArray;
    QuestModal quest_modal;
    List<QuestModal> listQuestionSaving;
    AnsModal ansmodal;
    List<AnsModal> listChildAns, listDataSaving;
    String Value, correct_ans, ans_id, ques_id, Saving_ans;
    /**
     * Number of questions in the first list entry, set in onCreate; Json compares its 0-based
     * index with result - 1 to label the last question "Finish", and it stays 0 if the list is
     * empty.
     */
    public int result;
    ListView listView;
    Boolean next_true = false, inner_true = false;
    // Chosen answer per question as a 1-based index, 0 when nothing is chosen
    int[] chkarray;
    List<Quest_Ans_Modal> modals = new ArrayList<Quest_Ans_Modal>();
    RelativeLayout ll_button;
    ProgressDialog progressDialog;
    private Context context = this;
    Quest_Ans_Modal question_answer_saving;
    private CShowProgress cShowProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content frame is looked up after super.onCreate, so the layout set up by the base
        // activity must already hold it before this screen's layout is inflated into it.
        FrameLayout contentFrameLayout = (FrameLayout) findViewById(R.id.content_frame);
        getLayoutInflater().inflate(R.layout.activity_driving_test_detail_new, contentFrameLayout);
        listQuestionSaving = new ArrayList<QuestModal>();
        question_answer_saving = new Quest_Ans_Modal();
        BaseClass.header(this, "Driving Theory", getResources().getDrawable(R.drawable.driving_theory_logo));

        try {
            tv_question_total = (TextView) findViewById(R.id.tv_question_total);
            btnCorrectAnswer = (Button) findViewById(R.id.btnCorrectAnswer);
            QuestionImg = (ImageView) findViewById(R.id.QuestionImg);
            Question = (TextView) findViewById(R.id.Question);

            ansA = (TextView) findViewById(R.id.ansA);
            ansB = (TextView) findViewById(R.id.ansB);
            ansC = (TextView) findViewById(R.id.ansC);
            ansD = (TextView) findViewById(R.id.ansD);

            // The list arrives as a Serializable extra and the cast is unchecked; if the extra is
            // absent, the next line throws, the catch below logs it and no listeners are attached.
            modals = (List<Quest_Ans_Modal>) getIntent().getSerializableExtra("QuestionAns");
            // The array length is fixed to the question count and starts all zeros, meaning no
            // choice yet, so val - 1 must always stay below that count.
            chkarray = new int[modals.get(0).getQuestions().size()];
            // With an empty question list, result stays 0 and the header text is left unset.
            if (modals.get(0).getQuestions().size() > 0) {
                result = modals.get(0).getQuestions().size();

                tv_question_total.setText("Question No 1 to " + result);
            }
            // Right-to-left language: align texts to the right
            if (getIntent().getIntExtra("Lang_val", 0) == 2) {
                Question.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                ansA.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                ansB.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                ansC.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                ansD.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            }
            // Json looks up btnnext itself, because this first call runs before btnnext is
            // assigned further down.
            Json(val - 1);
            // Each answer view stores its own 1-based position (A = 1 through D = 4) for the
            // current question, highlights itself and resets the other three, so at most one
            // choice per question is recorded.
            ansA.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Selected_Button(ansA);
                    chkarray[val - 1] = 1;
                    UnSelected_Button(new TextView[]{ansB, ansC, ansD});
                }
            });
            ansB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chkarray[val - 1] = 2;
                    Selected_Button(ansB);
                    UnSelected_Button(new TextView[]{ansA, ansC, ansD});
                }
            });
            ansC.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chkarray[val - 1] = 3;
                    Selected_Button(ansC);
                    UnSelected_Button(new TextView[]{ansA, ansB, ansD});
                }
            });
            ansD.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chkarray[val - 1] = 4;
                    Selected_Button(ansD);
                    UnSelected_Button(new TextView[]{ansA, ansB, ansC});
                }
            });
            btnCorrectAnswer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Scans every answer of the current question and opens one dialog for each
                    // answer flagged correct: none if no answer is flagged, several if more than
                    // one is.
                    for (int i = 0; i < modals.get(0).getQuestions().get(val - 1).getAnswers().size(); i++) {
                        if (modals.get(0).getQuestions().get(val - 1).getAnswers().get(i).getCorrect()) {

                            Correct_Ans_Dialog correct_ans_dialog = new Correct_Ans_Dialog(DrivingTestDetail_Sign.this, modals.get(0).getQuestions().get(val - 1).getAnswers().get(i).getAnswer());
                            correct_ans_dialog.show();
                        }
                    }
                }
            });
            btnCorrectAnswer.setOnTouchListener(BaseClass.mOnTouchListener1);
            btnprevious = (Button) findViewById(R.id.btnprevious);
            // The quiz opens on question 1, so there is nothing to go back to yet.
            btnprevious.setEnabled(false);
            btnprevious.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Going back always leaves a later question, so Next is re-enabled and
                    // relabelled; Json then redraws the earlier question and Default_Ans restores
                    // its stored choice.
                    btnnext.setEnabled(true);
                    btnnext.setText("Next");
                    val = val - 1;
                    Json(val - 1);
                    // Disabling at question 1 keeps val from reaching 0. Example: at val 2, a
                    // press sets val 1, draws index 0 and disables the button.
                    if (val == 1) {
                        btnprevious.setEnabled(false);
                    }

                }
            });

            btnprevious.setOnTouchListener(BaseClass.mOnTouchListener1);
            btnnext = (Button) findViewById(R.id.btnnext);

            btnnext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Scoring starts only when the label reads "Finish" and the current question
                    // has a choice; an unanswered question falls through to the else branch and
                    // gets the select-answer dialog.
                    if (btnnext.getText().toString().equals("Finish") && chkarray[val - 1] != 0) {
                        Dl_Question_Saving();
                    } else {
                        if (chkarray[val - 1] != 0) {
                            btnprevious.setEnabled(true);
                            // Example with 10 questions: answering question 9 and pressing sets
                            // val 10, draws index 9, and since size equals val the label becomes
                            // "Finish".
                            val = val + 1;
                            Json(val - 1);
                            if (modals.get(0).getQuestions().size() == val) {
                                btnnext.setText("Finish");
                            }
                        } else {
                            // Shown whenever the current question has no stored choice, whatever
                            // the button label.
                            BaseClass.showDialog(DrivingTestDetail_Sign.this, getResources().getString(R.string.app_name), getResources().getString(R.string.select_ans)).show();
                        }

                    }
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tallies the stored choices. Example: three questions where the choices for questions 1 and 3
     * are correct, worth 2 and 3 points, and question 2 is wrong gives RightAns 2, WrongAns 1,
     * ClickPoints 5 and a total of "3". Only correct answers add points.
     */
    public void Dl_Question_Saving() {
        int WrongAns = 0, RightAns = 0, ClickPoints = 0;
        try {
            String totalquestion = modals.get(0).getQuestions().size() + "";
            for (int i = 0; i < modals.get(0).getQuestions().size(); i++) {
                int ans = chkarray[i];
                // ans - 1 turns the 1-based choice into a list index, so every chkarray entry must
                // be nonzero by the time this runs.
                if (modals.get(0).getQuestions().get(i).getAnswers().get(ans - 1).getCorrect()) {
                    RightAns = RightAns + 1;
                    ClickPoints = ClickPoints + modals.get(0).getQuestions().get(i).getAnswers().get(ans - 1).getPoints();
                } else {
                    WrongAns = WrongAns + 1;
                }
            }

            // The total question count is passed as a String, and the remaining arguments are the
            // counts computed above.
            ResultDialog resultDialog = new ResultDialog(DrivingTestDetail_Sign.this, ClickPoints, RightAns, WrongAns, totalquestion, "1");
            resultDialog.show();

        } catch (Exception e) {
            // Any exception raised during the tally ends up here: only the toast appears and no
            // result dialog is shown.
            Toast.makeText(this, "Please relogin", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Gives each view in the array the unselected background and text colour; used by the answer
     * handlers to clear the three views not tapped.
     */
    private void UnSelected_Button(TextView[] btn) {
        for (int i = 0; i < btn.length; i++) {
            btn[i].setBackgroundResource(R.drawable.text_unselected);
            btn[i].setTextColor(getResources().getColor(R.color.police_blue));
        }
    }

    /**
     * Val is a 0-based index, while the header text uses the 1-based field val, so callers always
     * pass val - 1. All four answer views are first reset to a neutral look, then the question,
     * picture, button label and answer texts are filled, and Default_Ans applies the highlight.
     */
    public void Json(int Val) {
        Value = "";
        ansA.setBackgroundResource(R.drawable.background_new);
        ansB.setBackgroundResource(R.drawable.background_new);
        ansC.setBackgroundResource(R.drawable.background_new);
        ansD.setBackgroundResource(R.drawable.background_new);
        ansA.setTextColor(Color.parseColor("#000000"));
        ansB.setTextColor(Color.parseColor("#000000"));
        ansC.setTextColor(Color.parseColor("#000000"));
        ansD.setTextColor(Color.parseColor("#000000"));
        QuestModal ques = null;
        try {

            ques = modals.get(0).getQuestions().get(Val);
            // Uses the field val, not the parameter, so the header shows the 1-based number.
            tv_question_total.setText("Question No " + val + " to " + modals.get(0).getQuestions().size());
            Question.setText(ques.getQuestionstxt());
            QuestionImg.setVisibility(View.VISIBLE);
            if (ques.getQuestionpic() != "") {
                // Question picture comes as a Base64 encoded image
                byte[] encodeByte = Base64.decode(ques.getQuestionpic(), Base64.DEFAULT);
                // BitmapFactory returns null when the bytes are not a decodable image, and
                // setImageBitmap(null) then leaves the view empty.
                Bitmap questionImg = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
                QuestionImg.setImageBitmap(questionImg);
            }
            btnnext = (Button) findViewById(R.id.btnnext);
            // Example with result 10: index 9 gets "Finish" and any lower index gets "Next", which
            // also resets the label after stepping back from the last question.
            if (Val == result - 1) {
                btnnext.setText("Finish");
            } else {
                btnnext.getText().toString();
                btnnext.setText("Next");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Answers are filled in their own try block, so an exception here is logged separately
        // from one raised while drawing the question.
        try {
            // Questions with 2 to 4 answers fill views A onward in list order; with 0 or 1 answers
            // nothing changes, and with more than 4 only a toast appears.
            if (ques.getAnswers().size() > 1) {
                if (ques.getAnswers().size() == 2) {
                    // INVISIBLE rather than GONE keeps the hidden views' space in the layout, so
                    // the visible answers stay in place.
                    ansC.setVisibility(View.INVISIBLE);
                    ansD.setVisibility(View.INVISIBLE);
                    ansA.setText("" + ques.getAnswers().get(0).getAnswer());
                    ansB.setText("" + ques.getAnswers().get(1).getAnswer());
                    Default_Ans(ques.getAnswers(), Val);
                } else if (ques.getAnswers().size() == 3) {
                    ansC.setVisibility(View.VISIBLE);
                    ansD.setVisibility(View.INVISIBLE);
                    ansA.setText("" + ques.getAnswers().get(0).getAnswer());
                    ansB.setText("" + ques.getAnswers().get(1).getAnswer());
                    ansC.setText("" + ques.getAnswers().get(2).getAnswer());
                    Default_Ans(ques.getAnswers(), Val);
                } else if (ques.getAnswers().size() == 4) {
                    ansC.setVisibility(View.VISIBLE);
                    ansD.setVisibility(View.VISIBLE);
                    ansA.setText("" + ques.getAnswers().get(0).getAnswer());
                    ansB.setText("" + ques.getAnswers().get(1).getAnswer());
                    ansC.setText("" + ques.getAnswers().get(2).getAnswer());
                    ansD.setText("" + ques.getAnswers().get(3).getAnswer());
                    Default_Ans(ques.getAnswers(), Val);
                } else {
                    Toast.makeText(this, "Plese select Answer", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restyles all four views as unselected, then highlights the stored choice for question i. If
     * nothing is stored, the first answer flagged isdefault is highlighted and saved, so such a
     * question counts as answered and Next moves on without a tap. Example: three answers,
     * chkarray[i] 0 and only the second flagged gives ansB highlighted and chkarray[i] = 2.
     */
    public void Default_Ans(List<AnsModal> ans, int i) {
        ansA.setBackgroundResource(R.drawable.text_unselected);
        ansB.setBackgroundResource(R.drawable.text_unselected);
        ansC.setBackgroundResource(R.drawable.text_unselected);
        ansD.setBackgroundResource(R.drawable.text_unselected);
        ansA.setTextColor(Color.parseColor("#2B73B2"));
        ansB.setTextColor(Color.parseColor("#2B73B2"));
        ansC.setTextColor(Color.parseColor("#2B73B2"));
        ansD.setTextColor(Color.parseColor("#2B73B2"));
        // Each size branch checks only positions that exist for that many answers, so a stored
        // value above the answer count draws no highlight.
        if (ans.size() == 2) {
            if (chkarray[i] != 0) {
                if (chkarray[i] == 1) {
                    Selected_Button(ansA);
                } else if (chkarray[i] == 2) {
                    Selected_Button(ansB);
                }
            } else if (ans.get(0).getIsdefault()) {
                Selected_Button(ansA);
                chkarray[i] = 1;
            } else if (ans.get(1).getIsdefault()) {
                Selected_Button(ansB);
                chkarray[i] = 2;
            }
        } else if (ans.size() == 3) {
            if (chkarray[i] != 0) {
                if (chkarray[i] == 1) {
                    Selected_Button(ansA);
                } else if (chkarray[i] == 2) {
                    Selected_Button(ansB);
                } else if (chkarray[i] == 3) {
                    Selected_Button(ansC);
                }
            } else if (ans.get(0).getIsdefault()) {
                Selected_Button(ansA);
                chkarray[i] = 1;
            } else if (ans.get(1).getIsdefault()) {
                Selected_Button(ansB);
                chkarray[i] = 2;
            } else if (ans.get(2).getIsdefault()) {
                Selected_Button(ansC);
                chkarray[i] = 3;
            }
        } else if (ans.size() == 4) {
            if (chkarray[i] != 0) {
                if (chkarray[i] == 1) {
                    Selected_Button(ansA);
                } else if (chkarray[i] == 2) {
                    Selected_Button(ansB);
                } else if (chkarray[i] == 3) {
                    Selected_Button(ansC);
                } else if (chkarray[i] == 4) {
                    Selected_Button(ansD);
                }
            } else if (ans.get(0).getIsdefault()) {
                Selected_Button(ansA);
                chkarray[i] = 1;
            } else if (ans.get(1).getIsdefault()) {
                Selected_Button(ansB);
                chkarray[i] = 2;
            } else if (ans.get(2).getIsdefault()) {
                Selected_Button(ansC);
                chkarray[i] = 3;
            } else if (ans.get(3).getIsdefault()) {
                Selected_Button(ansD);
                chkarray[i] = 4;
            }
        }
    }

    /**
     * Applies the selected background, selected state and white text to one view; the caller is
     * responsible for resetting the others.
     */
    private void Selected_Button(TextView btn) {
        btn.setBackgroundResource(R.drawable.text_selected);
        btn.setSelected(true);
        btn.setTextColor(getResources().getColor(R.color.white));
    }
}
