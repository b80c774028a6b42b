/*
 * Runs a timed multiple-choice test over the questions of the first Quest_Ans_Modal passed in the
 * "QuestionTest" intent extra. The 1-based field val marks the current question: Json(val - 1)
 * renders it, and Default_Ans restores or preselects its answer from chkarray. Answer taps write
 * 1..4 into chkarray. Next and Previous move val and re-render, and Next refuses to advance while
 * the current entry is 0. When the Next button reads Finish, Dl_Question_Saving scores chkarray
 * against each answer's correct flag and points and shows ResultDialog, while a CountDownTimer,
 * cancelled in onDestroy, shows the remaining time.
 */
package com.fendalix.mobile.searchlicence.Activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendalix.mobile.searchlicence.Custom.CShowProgress;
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

public class DrivingTest extends Navigation_BaseActivity {
    TextView Question, ansA, ansB, ansC, ansD, tv_question_total, tv_question_timer;
    ImageView QuestionImg;
    /**
     * 1-based number of the current question; every lookup into the question list and chkarray
     * subtracts 1 from it.
     */
    int val = 1;
    Boolean next_true = false, inner_true = false;
    Button btnprevious, btnnext;
    String Value, Json_response, questionnaireid, ques_id, ans_id, correct_ans, Saving_ans, old_ques, Total_Question, languageid;
    int questionid, click_points, wright, wrong;
    JSONArray jsonArray;
    /**
     * Only element 0 of this list is read; its questions, answers and duration drive the whole
     * test.
     */
    List<Quest_Ans_Modal> modal = new ArrayList<>();
    AnsModal ansmodal;
    List<AnsModal> listChildAns;
    /**
     * Question count, set in onCreate; Json compares its index with result - 1 to label the last
     * question Finish. It stays 0 when there are no questions.
     */
    public int result;
    Runnable runnable;
    CountDownTimer timer;
    // Selected answer per question: 1..4 for A..D, 0 when nothing is selected
    int[] chkarray;
    ProgressDialog progressDialog;
    private CShowProgress cShowProgress;
    private Context context = this;

    List<QuestModal> listQuestionSaving;
    List<AnsModal> listDataSaving;
    Quest_Ans_Modal question_answer_saving;

    QuestModal quest_modal;
    RelativeLayout imageview, ll_button;
    ListView listView;
    String ques = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FrameLayout contentFrameLayout = (FrameLayout) findViewById(R.id.content_frame);
        getLayoutInflater().inflate(R.layout.activity_driving_test_detail, contentFrameLayout);

        listQuestionSaving = new ArrayList<QuestModal>();
        question_answer_saving = new Quest_Ans_Modal();

        BaseClass.header(this, "Theory Test", getResources().getDrawable(R.drawable.theory_test_logo));
        try {
            tv_question_total = (TextView) findViewById(R.id.tv_question_total);
            tv_question_timer = (TextView) findViewById(R.id.tv_question_timer);
            btnprevious = (Button) findViewById(R.id.btnprevious);
            btnnext = (Button) findViewById(R.id.btnnext);
            QuestionImg = (ImageView) findViewById(R.id.QuestionImg);
            imageview = (RelativeLayout) findViewById(R.id.imageview);
            Question = (TextView) findViewById(R.id.Question);
            ansA = (TextView) findViewById(R.id.ansA);
            ansB = (TextView) findViewById(R.id.ansB);
            ansC = (TextView) findViewById(R.id.ansC);
            ansD = (TextView) findViewById(R.id.ansD);
            // Any exception from here to the catch skips the rest of this setup and leaves the
            // later listeners unset. Examples are a missing or empty list at modal.get(0), or a
            // duration that is not an integer. Only the Next button's touch listener, attached
            // after the catch, is still set.
            modal = (List<Quest_Ans_Modal>) getIntent().getSerializableExtra("QuestionTest");
            // One slot per question, all 0 at start, so no question counts as answered until a tap
            // or a default answer fills it.
            chkarray = new int[modal.get(0).getQuestions().size()];
            if (modal.get(0).getQuestions().size() > 0) {
                result = modal.get(0).getQuestions().size();
                tv_question_total.setText("Question No 1 to " + result);
                // Countdown for the test duration (given in minutes)
                timer = new CountDownTimer(Integer.parseInt(modal.get(0).getDuration()) * 60 * 1000 + 1000, 1000) {

                    public void onTick(long millisUntilFinished) {
                        // Splits the remaining time into whole minutes and seconds: 754,321 ms
                        // gives 754 s, shown as 12:34 min.
                        int seconds = (int) (millisUntilFinished / 1000);
                        int minutes = seconds / 60;
                        seconds = seconds % 60;

                        tv_question_timer.setText("    " + String.format("%02d", minutes)
                                + ":" + String.format("%02d", seconds) + " min");
                    }

                    public void onFinish() {
                        // Replaces the countdown text once the full duration has elapsed.
                        tv_question_timer.setText("Completed");
                    }
                }.start();
            }
            // A Lang_val extra of 2 right-aligns the question and all four answers; any other
            // value, or none, keeps the layout's alignment.
            if (getIntent().getIntExtra("Lang_val", 0) == 2) {
                Question.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                ansA.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                ansB.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                ansC.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                ansD.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            }
            // Renders question 1 (index 0) before any listener exists, which also preselects its
            // default answer.
            Json(val - 1);
            ansA.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each answer view records its position, 1 for A through 4 for D, in the
                    // current question's chkarray slot. Value keeps the tapped text, but scoring
                    // reads only chkarray.
                    Selected_Button(ansA);
                    Value = "";
                    Value = ansA.getText().toString();
                    UnSelected_Button(new TextView[]{ansB, ansC, ansD});
                    chkarray[val - 1] = 1;
                }
            });

            ansB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Value = "";
                    Value = ansB.getText().toString();
                    Selected_Button(ansB);
                    UnSelected_Button(new TextView[]{ansA, ansC, ansD});
                    chkarray[val - 1] = 2;
                }
            });

            ansC.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Value = "";
                    Value = ansC.getText().toString();
                    Selected_Button(ansC);
                    UnSelected_Button(new TextView[]{ansB, ansA, ansD});
                    chkarray[val - 1] = 3;
                }
            });

            ansD.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Value = "";
                    Value = ansD.getText().toString();
                    Selected_Button(ansD);
                    UnSelected_Button(new TextView[]{ansB, ansC, ansA});
                    chkarray[val - 1] = 4;
                }
            });
            // Starts disabled because question 1 has no predecessor; each step forward re-enables
            // it.
            btnprevious.setEnabled(false);
            btnprevious.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Going back always leaves a later question, so Next is re-enabled; Json then
                    // sets its label from the new index.
                    btnnext.setEnabled(true);
                    btnnext.setText("Next");
                    val -= 1;
                    Json(val - 1);
                    if (val == 1) {
                        btnprevious.setEnabled(false);
                    }
                }
            });

            btnprevious.setOnTouchListener(BaseClass.mOnTouchListener1);

            btnnext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The button's own label acts as the state. Finish scores only when the last
                    // question has an answer. On any question whose chkarray slot is still 0, the
                    // dialog blocks moving on, even if the label is Finish.
                    if (btnnext.getText().toString().equals("Finish") && chkarray[val - 1] != 0) {
                        Dl_Question_Saving();
                    } else {
                        if (chkarray[val - 1] == 0) {
                            BaseClass.showDialog(DrivingTest.this, BaseClass.entityname, "Select the answer", "OK", null).show();
                        } else {
                            btnprevious.setEnabled(true);
                            val += 1;
                            Json(val - 1);
                            // Example with 5 questions: moving from val 4 to 5 makes size equal
                            // val, which matches Json's own Finish check for index 4.
                            if (modal.get(0).getQuestions().size() == val) {
                                btnnext.setText("Finish");
                            }
                        }
                    }
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
        btnnext.setOnTouchListener(BaseClass.mOnTouchListener1);

    }

    /**
     * Val is the 0-based index, but the caption uses the field val, so callers pass val - 1 to
     * keep the two in step. The views are reset to black first, then Default_Ans recolours them
     * when there are 2 to 4 answers.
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
        quest_modal = null;
        try {
            quest_modal = modal.get(0).getQuestions().get(Val);
            tv_question_total.setText("Question No " + val + " to " + modal.get(0).getQuestions().size());
            Question.setText(quest_modal.getQuestion());
            // A null picture hides the image area; otherwise the string is decoded as Base64 into
            // a bitmap. Malformed Base64 throws to the outer catch, which skips the button label
            // and the answers for this question.
            if (quest_modal.getPic() != null) {
                imageview.setVisibility(View.VISIBLE);
                byte[] encodeByte = Base64.decode(quest_modal.getPic(), Base64.DEFAULT);
                Bitmap questionImg = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
                QuestionImg.setImageBitmap(questionImg);
            } else {
                imageview.setVisibility(View.GONE);
            }
            // The last index, result - 1, shows Finish; every other index shows Next.
            if (Val == result - 1) {
                btnnext.setText("Finish");
            } else {
                btnnext.setText("Next");
            }
            try {
                // Only 2, 3 or 4 answers are laid out, and the unused C and D views become
                // invisible but keep their space. For any other count no branch runs, so the four
                // views keep the previous question's text and visibility.
                if (quest_modal.getAnswers().size() > 1) {
                    if (quest_modal.getAnswers().size() == 2) {
                        ansC.setVisibility(View.INVISIBLE);
                        ansD.setVisibility(View.INVISIBLE);
                        ansA.setText("" + quest_modal.getAnswers().get(0).getAnswer());
                        ansB.setText("" + quest_modal.getAnswers().get(1).getAnswer());
                        Default_Ans(quest_modal.getAnswers(), Val);
                    } else if (quest_modal.getAnswers().size() == 3) {
                        ansC.setVisibility(View.VISIBLE);
                        ansD.setVisibility(View.INVISIBLE);
                        ansA.setText("" + quest_modal.getAnswers().get(0).getAnswer());
                        ansB.setText("" + quest_modal.getAnswers().get(1).getAnswer());
                        ansC.setText("" + quest_modal.getAnswers().get(2).getAnswer());
                        Default_Ans(quest_modal.getAnswers(), Val);
                    } else if (quest_modal.getAnswers().size() == 4) {
                        ansC.setVisibility(View.VISIBLE);
                        ansD.setVisibility(View.VISIBLE);
                        ansA.setText("" + quest_modal.getAnswers().get(0).getAnswer());
                        ansB.setText("" + quest_modal.getAnswers().get(1).getAnswer());
                        ansC.setText("" + quest_modal.getAnswers().get(2).getAnswer());
                        ansD.setText("" + quest_modal.getAnswers().get(3).getAnswer());
                        Default_Ans(quest_modal.getAnswers(), Val);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restores the highlight for question i from chkarray. When nothing is stored yet, it
     * highlights the first answer flagged isdefault and stores that position, so the default
     * counts as chosen for Next and for scoring. Example: with three answers, chkarray[i] at 0 and
     * only the second answer flagged, ansB is highlighted and chkarray[i] becomes 2. With no
     * flagged answer, the slot stays 0 and nothing is highlighted.
     */
    public void Default_Ans(List<AnsModal> ans, int i) {

        // All four views are reset, hidden ones included, before one is highlighted.
        Value = "";
        ansA.setBackgroundResource(R.drawable.background_new);
        ansB.setBackgroundResource(R.drawable.background_new);
        ansC.setBackgroundResource(R.drawable.background_new);
        ansD.setBackgroundResource(R.drawable.background_new);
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

    // Scores the selected answers and shows the result dialog
    public void Dl_Question_Saving() {

        // The answer index is chkarray value - 1, so a stored 1 means answer 0. An unanswered
        // question (0) gives index -1. That throws and is swallowed, so it counts as neither right
        // nor wrong. The totals start again at 0, so a second Finish scores the same answers.
        wright = 0; wrong = 0; click_points = 0;
        // Worked example: 3 questions with chkarray [2, 1, 3], where answer 2 of the first
        // question is correct and worth 5 points and the other two choices are wrong. The dialog
        // then gets 5 points, 1 right, 2 wrong and the total "3".
        Total_Question = "" + modal.get(0).getQuestions().size();
        if (modal.get(0).getQuestions().size() > 0) {
            for (int i = 0; i < modal.get(0).getQuestions().size(); i++) {
                int curr = chkarray[i];
                try {
                    if (modal.get(0).getQuestions().get(i).getAnswers().get(curr-1).getCorrect() == true) {
                        wright++;
                        click_points = click_points + modal.get(0).getQuestions().get(i).getAnswers().get(curr-1).getPoints();
                    } else {
                        wrong += 1;
                    }
                } catch (Exception e) {

                }
            }
            new ResultDialog(DrivingTest.this, click_points, wright, wrong, Total_Question, "2").show();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from writing to the timer label after the activity is
        // destroyed. The null check covers a test whose setup never started the timer.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back always asks first instead of calling the superclass; only Yes finishes the
        // activity, and No just dismisses the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(DrivingTest.this);
        builder.setTitle(BaseClass.entityname)
                .setMessage("Are you sure you want to close?")
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }

    /**
     * Marks one answer view as chosen with the selected background and white text. It does not
     * clear the others, so the listeners pair it with UnSelected_Button.
     */
    private void Selected_Button(TextView btn) {
        btn.setBackgroundResource(R.drawable.text_selected);
        btn.setSelected(true);
        btn.setTextColor(getResources().getColor(R.color.white));

    }

    /**
     * Restores the plain background and blue text on each given view; callers pass the three views
     * other than the tapped one.
     */
    private void UnSelected_Button(TextView[] btn) {
        for (int i = 0; i < btn.length; i++) {
            btn[i].setBackgroundResource(R.drawable.background_new);
            btn[i].setTextColor(getResources().getColor(R.color.blue_original));
        }
    }
}
