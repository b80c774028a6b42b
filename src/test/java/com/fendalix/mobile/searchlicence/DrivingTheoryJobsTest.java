/*
 * Drives the driving-theory features through the app's screens under Robolectric, starting each
 * run as a guest on the home menu: theory practice, road-sign practice and the timed theory test.
 * The shared steps at the end open the language screen (openPractice for practice, openTimedTest
 * for the test), wait until its spinner holds three languages, optionally pick one by position,
 * and then the test taps Start. answer, choose and result then walk the question screens and read
 * the score from the ResultDialog. Spinner positions select different question sets, including a
 * four-question set, a one-question set and an empty one, so each test depends on the position it
 * picks.
 */
package com.fendalix.mobile.searchlicence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.fendalix.mobile.searchlicence.Activity.DrivingTest;
import com.fendalix.mobile.searchlicence.Activity.DrivingTestDetail;
import com.fendalix.mobile.searchlicence.Activity.DrivingTestDetail_Sign;
import com.fendalix.mobile.searchlicence.Activity.DrivingTestDetail_Theory;
import com.fendalix.mobile.searchlicence.Activity.DrivingTest_Language_Detail;
import com.fendalix.mobile.searchlicence.Activity.MainActivityDrawer;
import com.fendalix.mobile.searchlicence.Dialog.Correct_Ans_Dialog;
import com.fendalix.mobile.searchlicence.Dialog.ResultDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** Driving-theory practice, road-sign practice and the timed theory test (issue 9). */
public class DrivingTheoryJobsTest extends JobTest {

    @Test
    public void theoryPracticeStepsThroughTheQuestionsAndScoresThem() {
        // No language is picked here, so the spinner's first position stays selected and its
        // four-question set is used.
        DrivingTest_Language_Detail language = openPractice(R.id.btntesttheory);
        click(language, R.id.btnstart);
        DrivingTestDetail_Theory screen = waitNext(language, DrivingTestDetail_Theory.class);

        assertEquals("Question No 1 to 4", text(screen, R.id.tv_question_total));
        assertEquals("What should you do at a red traffic light?", text(screen, R.id.Question));
        assertEquals("Sound the horn", text(screen, R.id.ansA));
        assertEquals("Stop behind the line", text(screen, R.id.ansB));
        // Previous starts disabled because question 1 has nothing before it.
        assertFalse(screen.findViewById(R.id.btnprevious).isEnabled());

        // Next with no answer selected shows the "Select the answer" dialog, and the counter still
        // reads question 1 after the dialog is dismissed.
        click(screen, R.id.btnnext);
        assertEquals("Select the answer", dialogMessage());
        latestDialog().dismiss();
        assertEquals("Question No 1 to 4", text(screen, R.id.tv_question_total));

        answer(screen, R.id.ansB);
        assertEquals("What must a motorcyclist wear?", text(screen, R.id.Question));
        // The correct-answer button shows the current question's answer in a Correct_Ans_Dialog.
        // Its save button only closes the dialog, so the next answer still goes to question 2.
        click(screen, R.id.btnCorrectAnswer);
        Dialog correct = latestDialog();
        assertTrue(correct instanceof Correct_Ans_Dialog);
        assertEquals("A helmet", text(correct.getWindow().getDecorView(), R.id.txt_correctans));
        click(correct.getWindow().getDecorView(), R.id.btnsave);
        assertFalse(correct.isShowing());

        answer(screen, R.id.ansA);
        // Answering question 2 moves to 3, and Previous goes back to 2 and updates the counter.
        click(screen, R.id.btnprevious);
        assertEquals("Question No 2 to 4", text(screen, R.id.tv_question_total));
        // Next on question 2 moves on without a new tap because the earlier answer to question 2
        // is kept. If the dialog came up instead, the single answer below would reach only
        // question 3, not 4.
        click(screen, R.id.btnnext);
        answer(screen, R.id.ansA);
        assertEquals("Question No 4 to 4", text(screen, R.id.tv_question_total));
        // On the last question the Next button reads Finish.
        assertEquals("Finish", text(screen, R.id.btnnext));

        // Finish on an unanswered last question asks for an answer too
        click(screen, R.id.btnnext);
        assertEquals("Select the answer", dialogMessage());
        latestDialog().dismiss();
        click(screen, R.id.ansA);
        click(screen, R.id.btnnext);

        // Four questions give 2 right + 2 wrong = 4. Practice hides the percentage view, unlike
        // the timed test below.
        View result = result();
        assertEquals("Total Questions 4", text(result, R.id.txt_total_ques));
        assertEquals("2", text(result, R.id.txt_right));
        assertEquals("2", text(result, R.id.txt_wrong));
        assertEquals(View.GONE, result.findViewById(R.id.txt_percentage).getVisibility());
        // Closing a practice result goes back to the DrivingTestDetail screen.
        click(result, R.id.btnsave);
        assertStarted(screen, DrivingTestDetail.class);
    }

    @Test
    public void roadSignPracticeShowsTheSignsAndUrduIsRightAligned() {
        DrivingTest_Language_Detail language = openPractice(R.id.btntestsign);
        // Position 1 of the sign spinner is a right-to-left language, so its question and answer
        // texts are right-aligned and vertically centred.
        pick(language, 1);
        click(language, R.id.btnstart);
        DrivingTestDetail_Sign screen = waitNext(language, DrivingTestDetail_Sign.class);

        assertEquals("اس سرخ آٹھ کونے والے نشان کا کیا مطلب ہے؟", text(screen, R.id.Question));
        assertEquals("رک جائیں", text(screen, R.id.ansA));
        assertEquals(Gravity.RIGHT | Gravity.CENTER_VERTICAL, ((TextView) screen.findViewById(R.id.Question)).getGravity());
        assertEquals(Gravity.RIGHT | Gravity.CENTER_VERTICAL, ((TextView) screen.findViewById(R.id.ansA)).getGravity());
        // Sign questions also carry a picture in QuestionImg.
        assertNotNull(((ImageView) screen.findViewById(R.id.QuestionImg)).getDrawable());

        answer(screen, R.id.ansA);
        answer(screen, R.id.ansB);
        answer(screen, R.id.ansA);
        // the last sign's default answer (B) comes selected, and Finish takes it untapped
        int white = screen.getResources().getColor(R.color.white);
        // The selected answer is drawn with white text and an unselected one with a different
        // colour, so text colour shows which option is chosen.
        assertEquals(white, ((TextView) screen.findViewById(R.id.ansB)).getCurrentTextColor());
        assertNotEquals(white, ((TextView) screen.findViewById(R.id.ansA)).getCurrentTextColor());
        // Finish is tapped without touching an answer. The preselected B counts, so the result
        // shows instead of the "Select the answer" dialog.
        click(screen, R.id.btnnext);

        View result = result();
        assertEquals("Total Questions 4", text(result, R.id.txt_total_ques));
        // 3 right + 1 wrong accounts for all four signs, including the untapped default.
        assertEquals("3", text(result, R.id.txt_right));
        assertEquals("1", text(result, R.id.txt_wrong));
    }

    @Test
    public void aOneQuestionPracticeShowsFinishOnItsOnlyQuestion() {
        DrivingTest_Language_Detail signs = openPractice(R.id.btntestsign);
        // Position 2 of the sign spinner holds a single question, so question 1 is also the last
        // and Next reads Finish straight away.
        pick(signs, 2);
        click(signs, R.id.btnstart);
        DrivingTestDetail_Sign sign = waitNext(signs, DrivingTestDetail_Sign.class);
        assertEquals("Question No 1 to 1", text(sign, R.id.tv_question_total));
        assertEquals("Finish", text(sign, R.id.btnnext));
        // One answer followed by Finish opens the result, with 1 of 1 right.
        answer(sign, R.id.ansA);
        assertEquals("Total Questions 1", text(result(), R.id.txt_total_ques));
        assertEquals("1", text(result(), R.id.txt_right));

        DrivingTest_Language_Detail theory = openPractice(R.id.btntesttheory);
        // For theory practice, the one-question set is at position 1 rather than 2.
        pick(theory, 1);
        click(theory, R.id.btnstart);
        DrivingTestDetail_Theory screen = waitNext(theory, DrivingTestDetail_Theory.class);
        assertEquals("Finish", text(screen, R.id.btnnext));
        answer(screen, R.id.ansB);
        assertEquals("Total Questions 1", text(result(), R.id.txt_total_ques));
        assertEquals("1", text(result(), R.id.txt_right));
    }

    @Test
    public void timedTestCountsDownAsksBeforeClosingAndShowsThePercentage() {
        DrivingTest_Language_Detail language = openTimedTest();
        click(language, R.id.btnstart);
        DrivingTest test = waitNext(language, DrivingTest.class);

        assertEquals("Question No 1 to 4", text(test, R.id.tv_question_total));
        // The countdown starts at ten minutes. The pattern accepts a seconds value of 00 or 01, so
        // the check does not depend on exactly when the first tick is drawn.
        assertTrue(text(test, R.id.tv_question_timer).trim().matches("10:0[01] min"));
        // Idling the main looper for 60 seconds moves the countdown one minute, to 09:00 or 09:01.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(text(test, R.id.tv_question_timer).trim().matches("09:0[01] min"));

        click(test, R.id.btnnext);
        assertEquals("Select the answer", dialogMessage());
        latestDialog().dismiss();

        // Back during the test asks for confirmation first, and the negative button leaves the
        // activity open.
        test.onBackPressed();
        assertEquals("Are you sure you want to close?", dialogMessage());
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(test.isFinishing());

        // the questions come in random order: answer two of them right and two wrong
        choose(test, true);
        click(test, R.id.btnnext);
        choose(test, true);
        click(test, R.id.btnnext);
        choose(test, false);
        click(test, R.id.btnnext);
        choose(test, false);
        // After three Next taps the fourth question is the last, and Next reads Finish.
        assertEquals("Finish", text(test, R.id.btnnext));
        click(test, R.id.btnnext);
        View result = result();
        assertEquals("2", text(result, R.id.txt_right));
        assertEquals("2", text(result, R.id.txt_wrong));
        // 2 right out of 4 is 2 / 4 × 100 = 50%. The percentage view is visible only in the timed
        // test.
        assertEquals("50%", text(result, R.id.txt_percentage));
        assertEquals(View.VISIBLE, result.findViewById(R.id.txt_percentage).getVisibility());

        // Finish again after closing the result scores the same answers again, not twice over
        latestDialog().dismiss();
        // The same answers are scored again: still 2 right and 50%, not 4 right.
        click(test, R.id.btnnext);
        assertEquals("2", text(result(), R.id.txt_right));
        assertEquals("50%", text(result(), R.id.txt_percentage));

        // Moving the clock past the remaining minutes ends the countdown, and the timer text turns
        // to Completed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertEquals("Completed", text(test, R.id.tv_question_timer));
        // Closing a timed-test result goes to the home menu, not to the detail screen as in
        // practice.
        click(result(), R.id.btnsave);
        assertStarted(test, MainActivityDrawer.class);

        // Confirming Back with the positive button finishes the test activity.
        test.onBackPressed();
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(test.isFinishing());
    }

    @Test
    public void aLanguageWithoutQuestionsGivesDataNotFound() {
        DrivingTest_Language_Detail practice = openPractice(R.id.btntesttheory);
        // Position 2 of the theory spinner has no questions, so Start shows a "Data Not Found"
        // toast and opens no screen.
        pick(practice, 2);
        click(practice, R.id.btnstart);
        waitFor("practice answer", () -> "Data Not Found".equals(toast()));
        assertNull(shadowOf(practice).getNextStartedActivity());

        // Clears the recorded toasts so the second wait cannot pass on the toast from the first
        // half.
        ShadowToast.reset();
        DrivingTest_Language_Detail test = openTimedTest();
        pick(test, 2);
        click(test, R.id.btnstart);
        waitFor("test answer", () -> "Data Not Found".equals(toast()));
        assertNull(shadowOf(test).getNextStartedActivity());
    }

    // --- steps shared by the tests above ---

    /** Guest → Driving Theory tile → the chosen practice button → the language screen with its list. */
    private DrivingTest_Language_Detail openPractice(int button) {
        MainActivityDrawer home = startAsGuest();
        tapTile(home, R.id.imgdrivingtheory);
        // The practice buttons are on DrivingTestDetail, while the timed-test tile goes straight
        // to the language screen.
        DrivingTestDetail detail = next(home, DrivingTestDetail.class);
        click(detail, button);
        return languages(next(detail, DrivingTest_Language_Detail.class));
    }

    /** Guest → Theory Test tile → the language screen with its list. */
    private DrivingTest_Language_Detail openTimedTest() {
        MainActivityDrawer home = startAsGuest();
        tapTile(home, R.id.imgdrivingtest);
        return languages(next(home, DrivingTest_Language_Detail.class));
    }

    private static DrivingTest_Language_Detail languages(DrivingTest_Language_Detail screen) {
        Spinner spinner = (Spinner) screen.findViewById(R.id.splanguage);
        // The spinner gets its adapter only once the languages have loaded, so the test waits for
        // the adapter before counting the three entries.
        waitFor("languages", () -> spinner.getAdapter() != null);
        assertEquals(3, spinner.getAdapter().getCount());
        return screen;
    }

    /** Picks the language at this position of the spinner. */
    private static void pick(DrivingTest_Language_Detail screen, int position) {
        ((Spinner) screen.findViewById(R.id.splanguage)).setSelection(position);
        // Idling lets the selection callback the spinner posts run before Start is tapped, so
        // Start uses the picked language.
        ShadowLooper.idleMainLooper();
    }

    /** Taps an answer, then Next. */
    private static void answer(Activity screen, int option) {
        click(screen, option);
        click(screen, R.id.btnnext);
    }

    /** Taps a right (or a wrong) answer of the English test question on screen. */
    private static void choose(DrivingTest test, boolean right) {
        // Tries A, B and C in order and taps the first option whose text is in RIGHT_ANSWERS when
        // right is true, or is not in it when right is false. Because the questions come in random
        // order, the option must be found by its text. If no option fits, the test fails with the
        // question text.
        for (int option : new int[]{R.id.ansA, R.id.ansB, R.id.ansC}) {
            if (RIGHT_ANSWERS.contains(text(test, option)) == right) {
                click(test, option);
                return;
            }
        }
        throw new AssertionError("no answer for " + text(test, R.id.Question));
    }

    /**
     * Texts of the right answers to the English timed-test questions. choose matches option texts
     * against this list.
     */
    private static final List<String> RIGHT_ANSWERS = Arrays.asList("Proceed with caution", "No",
            "The driver and all passengers", "Stop completely", "Only in an emergency", "Move aside safely and let it pass");

    private static void assertStarted(Activity from, Class<? extends Activity> cls) {
        // Compares the class name in the next started intent's component with the expected
        // activity class.
        assertEquals(cls.getName(), nextIntent(from).getComponent().getClassName());
    }

    /**
     * Fails unless the latest dialog is a ResultDialog that is still showing, then returns its
     * decor view so the score fields can be looked up by id.
     */
    private static View result() {
        Dialog d = latestDialog();
        assertTrue(d instanceof ResultDialog);
        assertTrue(d.isShowing());
        return d.getWindow().getDecorView();
    }
}
