/*
 * Runs a multiple-choice driving theory quiz over the question list passed in the launching
 * Intent, showing one question at a time with up to four answer options. The 1-based field val
 * marks the current question, and chkarray keeps the chosen option for each question (1 to 4, or 0
 * for none), so choices survive moving back and forth. Json redraws the screen for a 0-based index
 * and calls Default_Ans to restore a stored choice or to preselect an answer flagged as default.
 * Next advances only from an answered question; on the last question it becomes Finish, which
 * scores every stored choice in Dl_Question_Saving and shows a ResultDialog.
 */
package com.fendalix.mobile.searchlicence.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class DrivingTestDetail_Theory extends Navigation_BaseActivity {

    private CShowProgress cShowProgress;
    TextView Question, ansA, ansB, ansC, ansD, tv_question_total;
    String Json_response;
    Button btnnext, btnprevious, btnCorrectAnswer;
    ListView listView;
    ImageView QuestionImg;

    /**
     * Question count of the first question set, set in onCreate. Json compares its 0-based index
     * against result - 1 to decide whether the button reads Finish. It stays 0 when the question
     * list is empty.
     */
    public int result = 0;

    /**
     * 1-based number of the question on screen, starting at 1. Every chkarray and list access
     * subtracts one, so it must stay between 1 and the question count.
     */
    int val = 1;
    ProgressDialog progressDialog;
    String Value, questionnaireid, languageid, Saving_ans, ques_id, ans_id;
    Boolean next_true = false, inner_true = false;
    String correct_ans;

    List<QuestModal> listQuestionSaving;
    List<AnsModal> listDataSaving, listChildAns;

    QuestModal quest_modal;
    AnsModal ansmodal;
    RelativeLayout imglayout, ll_button;
    Quest_Ans_Modal question_answer_saving;
    JSONArray jsonArray;
    /**
     * One slot per question holding the chosen option: 1 = A, 2 = B, 3 = C, 4 = D, and 0 = not
     * answered yet. The option listeners and Default_Ans write it; Next and the scoring read it.
     */
    int[] chkarray;
    private Context context = this;

    /**
     * Replaced in onCreate by the serialized list from the Intent. Only the question list of its
     * first element is ever read.
     */
    List<Quest_Ans_Modal> modals = new ArrayList<Quest_Ans_Modal>();
    List<QuestModal> ques_modals = new ArrayList<QuestModal>();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The quiz layout is inflated into the parent activity's content_frame, so the header and
        // navigation come from Navigation_BaseActivity.
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.content_frame);
        getLayoutInflater().inflate(R.layout.activity_driving_test_detail_new, frameLayout);

        BaseClass.header(this, "Driving Theory", DrivingTestDetail_Theory.this.getResources().getDrawable(R.drawable.driving_theory_logo));

        try {

            tv_question_total = (TextView) findViewById(R.id.tv_question_total);
            btnCorrectAnswer = (Button) findViewById(R.id.btnCorrectAnswer);
            QuestionImg = (ImageView) findViewById(R.id.QuestionImg);
            imglayout = (RelativeLayout) findViewById(R.id.Imageview);
            imglayout.setVisibility(View.GONE);
            Question = (TextView) findViewById(R.id.Question);
            ansA = (TextView) findViewById(R.id.ansA);
            ansB = (TextView) findViewById(R.id.ansB);
            ansC = (TextView) findViewById(R.id.ansC);
            ansD = (TextView) findViewById(R.id.ansD);

            // The Intent must carry "QuestionAns" with at least one element. Any exception in this
            // block is printed, and the rest of the setup, including every listener below, is
            // skipped.
            modals = (List<Quest_Ans_Modal>) getIntent().getSerializableExtra("QuestionAns");

            // Sized before the size check, so all slots start at 0. For example, 20 questions give
            // slots 0 to 19, all unanswered.
            chkarray = new int[modals.get(0).getQuestions().size()];

            if (modals.get(0).getQuestions().size() > 0) {
                result = modals.get(0).getQuestions().size();
                tv_question_total.setText("Question No 1 to " + result);
            }

            // A Lang_val of 2 right-aligns the question and the options. Any other value,
            // including the default of 0 when the extra is missing, keeps the layout's gravity.
            int Language_value = getIntent().getIntExtra("Lang_val", 0);
            if(Language_value == 2){
                Question.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                ansA.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                ansB.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                ansC.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                ansD.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            }

            // The first call also assigns btnnext in Json. That matters because btnnext is looked
            // up again only further down.
            Json(val - 1);

            // All four option listeners follow one pattern: store the option number in the current
            // question's slot, highlight the tapped view and restyle the other three as
            // unselected. Tapping another option simply overwrites the slot.
            ansA.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Selected_Button(ansA);
                    chkarray[val - 1] = 1;
                    UnSelected_Button(new TextView[]{ansB, ansC, ansD});
                }
            });
            ansB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    chkarray[val - 1] = 2;
                    Selected_Button(ansB);
                    UnSelected_Button(new TextView[]{ansA, ansC, ansD});

                }
            });
            ansC.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    chkarray[val - 1] = 3;
                    Selected_Button(ansC);
                    UnSelected_Button(new TextView[]{ansA, ansB, ansD});
                }
            });

            ansD.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    chkarray[val - 1] = 4;
                    Selected_Button(ansD);
                    UnSelected_Button(new TextView[]{ansA, ansB, ansC});
                }
            });

            btnCorrectAnswer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Walks every answer of the current question and opens a Correct_Ans_Dialog
                    // for each one flagged correct, so two correct answers would open two dialogs.
                    for (int i = 0; i < modals.get(0).getQuestions().get(val - 1).getAnswers().size(); i++) {

                        if (modals.get(0).getQuestions().get(val - 1).getAnswers().get(i).getCorrect()) {
                            Correct_Ans_Dialog correct_ans = new Correct_Ans_Dialog(DrivingTestDetail_Theory.this, modals.get(0).getQuestions().get(val - 1).getAnswers().get(i).getAnswer());
                            correct_ans.show();
                        }
                    }
                }
            });
            btnCorrectAnswer.setOnTouchListener(BaseClass.mOnTouchListener1);

            btnprevious = (Button) findViewById(R.id.btnprevious);
            btnprevious.setEnabled(false);
            btnprevious.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {

                    // Going back never lands on the last question, so Next is re-enabled and
                    // relabelled before Json redraws.
                    btnnext.setEnabled(true);
                    btnnext.setText("Next");

                    // For example, on question 3 val becomes 2 and Json(1) shows the second
                    // question. Previous is disabled once val reaches 1, so val never drops below
                    // 1.
                    val = val - 1;
                    Json(val - 1);
                    if (val == 1) {
                        btnprevious.setEnabled(false);
                    }
                }
            });
            btnprevious.setOnTouchListener(BaseClass.mOnTouchListener1);

            btnnext = (Button) findViewById(R.id.btnnext);

            btnnext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {

                    // Submits only when the current question has a choice. A Finish press without
                    // one falls into the else branch, where the zero slot brings up the select_ans
                    // prompt.
                    if (btnnext.getText().toString().equals("Finish") && chkarray[val - 1] != 0) {
                        Dl_Question_Saving();
                    } else {
                        // Advancing requires a nonzero slot, whether set by a tap or by
                        // Default_Ans. So by the time Finish can submit, every earlier slot is
                        // nonzero, which the scoring relies on.
                        if (chkarray[val - 1] != 0) {
                            btnprevious.setEnabled(true);
                            val = val + 1;
                            Json(val - 1);
                            // Json has already set "Finish" for the last question; this repeats
                            // it. For example, with 5 questions, moving from 4 to 5 makes val 5
                            // and the label "Finish".
                            if (modals.get(0).getQuestions().size() == val) {
                                btnnext.setText("Finish");
                            }
                        } else {
                            BaseClass.showDialog(DrivingTestDetail_Theory.this, getResources().getString(R.string.app_name),
                                    getResources().getString(R.string.select_ans)).show();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Redraws the screen for the 0-based index Val. The counter text uses the field val rather
     * than Val, so callers update val first and pass val - 1.
     */
    public void Json(int Val) {
        Value = "";
        // Resets to the plain background and black text. Default_Ans overrides this with the
        // unselected style when there are 2 to 4 answers, so the reset stays visible only for
        // other answer counts.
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
            tv_question_total.setText("Question No " + val + " to " + modals.get(0).getQuestions().size());
            Question.setText(ques.getQuestionstxt());

            btnnext = (Button) findViewById(R.id.btnnext);
            // Val is 0-based and result is the question count, so the last question (also the
            // only one of a one-question test) is labelled "Finish".
            if (Val == result - 1) {
                btnnext.setText("Finish");
            } else {
                String btntitle = btnnext.getText().toString();
                btnnext.setText("Next");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Only 2, 3 or 4 answers are drawn. With 2 answers, C and D are set INVISIBLE, so they
            // keep their space. Any other count leaves the previous option texts in place and
            // skips Default_Ans. If the first block failed, ques is still null and the exception
            // is caught here.
            if (ques.getAnswers().size() > 1) {
                if (ques.getAnswers().size() == 2) {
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
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Does the same redraw as Json but leaves the counter text alone and never calls Default_Ans.
     * The question comes from the field val, while the parameter Val is only compared with result
     * as a 1-based number, so Finish appears when Val equals the question count.
     */
    public void ListSavingPrevious(int Val) {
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
            ques = modals.get(0).getQuestions().get(val - 1);
            Question.setText(ques.getQuestionstxt());

            if (Val == result) {
                btnnext.setText("Finish");
            } else {
                btnnext = (Button) findViewById(R.id.btnnext);
                String btntitle = btnnext.getText().toString();
                btnnext.setText("Next");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (ques.getAnswers().size() > 1) {
                if (ques.getAnswers().size() == 2) {
                    ansC.setVisibility(View.INVISIBLE);
                    ansD.setVisibility(View.INVISIBLE);
                    ansA.setText("" + ques.getAnswers().get(0).getAnswer());
                    ansB.setText("" + ques.getAnswers().get(1).getAnswer());

                } else if (ques.getAnswers().size() == 3) {
                    ansC.setVisibility(View.VISIBLE);
                    ansD.setVisibility(View.INVISIBLE);
                    ansA.setText("" + ques.getAnswers().get(0).getAnswer());
                    ansB.setText("" + ques.getAnswers().get(1).getAnswer());
                    ansC.setText("" + ques.getAnswers().get(2).getAnswer());
                } else if (ques.getAnswers().size() == 4) {
                    ansC.setVisibility(View.VISIBLE);
                    ansD.setVisibility(View.VISIBLE);
                    ansA.setText("" + ques.getAnswers().get(0).getAnswer());
                    ansB.setText("" + ques.getAnswers().get(1).getAnswer());
                    ansC.setText("" + ques.getAnswers().get(2).getAnswer());
                    ansD.setText("" + ques.getAnswers().get(3).getAnswer());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Styles all four options as unselected, then highlights either the choice already stored in
     * slot i (0-based) or, if the slot is 0, the first answer flagged as default. For example,
     * with 3 answers, an empty slot and only the second answer flagged, ansB is highlighted and
     * chkarray[i] becomes 2.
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
        if (ans.size() == 2) {
            if (chkarray[i] != 0) {
                if (chkarray[i] == 1) {
                    Selected_Button(ansA);
                } else if (chkarray[i] == 2) {
                    Selected_Button(ansB);
                }

            } else {
                // Writing the default into the slot makes it count as answered, so Next can
                // advance without a tap. If no answer is flagged, the slot stays 0.
                if (ans.get(0).getIsdefault() == true) {
                    Selected_Button(ansA);
                    chkarray[i] = 1;
                } else if (ans.get(1).getIsdefault() == true) {
                    Selected_Button(ansB);
                    chkarray[i] = 2;
                }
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
            } else {
                if (ans.get(0).getIsdefault() == true) {
                    Selected_Button(ansA);
                    chkarray[i] = 1;
                } else if (ans.get(1).getIsdefault() == true) {
                    Selected_Button(ansB);
                    chkarray[i] = 2;
                } else if (ans.get(2).getIsdefault() == true) {
                    Selected_Button(ansC);
                    chkarray[i] = 3;
                }
            }
        } else if (ans.size() == 4) {
            // A stored value outside the option range highlights nothing, and the slot keeps its
            // value.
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
            } else {
                if (ans.get(0).getIsdefault() == true) {
                    Selected_Button(ansA);
                    chkarray[i] = 1;
                } else if (ans.get(1).getIsdefault() == true) {
                    Selected_Button(ansB);
                    chkarray[i] = 2;
                } else if (ans.get(2).getIsdefault() == true) {
                    Selected_Button(ansC);
                    chkarray[i] = 3;
                } else if (ans.get(3).getIsdefault() == true) {
                    Selected_Button(ansD);
                    chkarray[i] = 4;
                }
            }
        }
    }
    /**
     * Only changes how the view looks. Callers restyle the other options themselves and record the
     * choice in chkarray separately.
     */
    private void Selected_Button(TextView btn) {
        btn.setBackgroundResource(R.drawable.text_selected);
        btn.setSelected(true);
        btn.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Applies the unselected background and colour to every view given. It does not change
     * chkarray or the selected state.
     */
    private void UnSelected_Button(TextView[] btn) {
        for (int i = 0; i < btn.length; i++) {
            btn[i].setBackgroundResource(R.drawable.text_unselected);
            btn[i].setTextColor(getResources().getColor(R.color.police_blue));
        }
    }


    /**
     * Scores the test by looking up each question's stored choice. A correct choice adds one to
     * right and adds that answer's points to clickpoint; any other choice adds one to wrong.
     */
    public void Dl_Question_Saving() {

        int ans_index, right = 0, wrong = 0, clickpoint = 0;
        String totalquestion = modals.get(0).getQuestions().size() + "";
        for (int i = 0; i < modals.get(0).getQuestions().size(); i++) {
            ans_index = chkarray[i];

            // Slots hold 1-based option numbers, so one is subtracted. For example, with choices
            // [2, 1, 4], where answer 2 of question 1 is correct for 1 point, question 2 is wrong,
            // and answer 4 of question 3 is correct for 2 points, the result is right 2, wrong 1
            // and clickpoint 3.
            if (modals.get(0).getQuestions().get(i).getAnswers().get(ans_index - 1).getCorrect()) {
                right = right + 1;
                clickpoint = clickpoint + modals.get(0).getQuestions().get(i).getAnswers().get(ans_index - 1).getPoints();
            } else {
                wrong = wrong + 1;
            }
        }

        // The dialog receives the summed points, the right and wrong counts, and the question
        // count as a string. Right plus wrong always equals that count.
        ResultDialog dialog = new ResultDialog(DrivingTestDetail_Theory.this, clickpoint, right, wrong, totalquestion, "1");
        dialog.show();
    }

}
