/*
 * Robolectric tests that walk the account screens the way a user does, tapping and typing through
 * the splash, login, forgot-password, subscribe, passcode, register and change-password screens
 * and reading back the message dialog each step raises. The JobTest helpers startSplash, click,
 * type, select and next move between screens, while the server behind server.baseUrl() answers the
 * app's requests and reports through sentCode the verification code it sent. After each sign in or
 * sign out the tests check the shared login fields in BaseClass and the drawer menu. Registration
 * and change password use random cell and CNIC numbers, and change password also calls the
 * server's HTTP API directly to create the user and to confirm the new password.
 */
package com.fendalix.mobile.searchlicence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.view.Menu;

import com.fendalix.mobile.searchlicence.Activity.Activity_Pass_Code;
import com.fendalix.mobile.searchlicence.Activity.Activity_Register;
import com.fendalix.mobile.searchlicence.Activity.Activity_Subscribe;
import com.fendalix.mobile.searchlicence.Activity.FAQs;
import com.fendalix.mobile.searchlicence.Activity.MainActivityDrawer;
import com.fendalix.mobile.searchlicence.Activity.SplashActivity;
import com.fendalix.mobile.searchlicence.Dialog.ChangePassword_Dialog;
import com.fendalix.mobile.searchlicence.Dialog.ForgetPassword_Dialog;
import com.fendalix.mobile.searchlicence.Dialog.Login_Dialog;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;
import java.util.Scanner;

/** Guest entry, sign in, forgotten password, registration, change password and sign out. */
public class AccountJobsTest extends JobTest {
    /**
     * Source of the digits in freshCell and freshCnic, so each run uses new numbers rather than
     * one fixed pair.
     */
    private static final Random RANDOM = new Random();
    /**
     * Both flags together; tests compare intent.getFlags() & NEW_TASK against it, so both bits
     * must be set while any other flag is ignored, e.g. NEW_TASK|CLEAR_TASK|SINGLE_TOP masks down
     * to NEW_TASK|CLEAR_TASK and passes.
     */
    private static final int NEW_TASK = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;

    /**
     * Guest path: the Guest button starts the drawer as a fresh task and finishes the splash,
     * nobody is signed in, and the guest drawer offers Sign In and the sign-up item but hides
     * Change Password.
     */
    @Test
    public void guestEntryShowsTheLoginProgressAndOpensHomeAsNewTask() {
        SplashActivity splash = startSplash();
        // The first dialog the splash shows is the login progress, and it must already be
        // dismissed by the time startSplash returns.
        Dialog progress = ShadowDialog.getShownDialogs().get(0);
        assertTrue("login shows its progress", progress.findViewById(R.id.main_progress) != null);
        assertFalse(progress.isShowing());

        click(splash, R.id.btn_guest);
        Intent i = nextIntent(splash);
        assertEquals(MainActivityDrawer.class.getName(), i.getComponent().getClassName());
        assertEquals(NEW_TASK, i.getFlags() & NEW_TASK);
        assertTrue(splash.isFinishing());
        assertFalse(BaseClass.login_Status);
        // Builds the drawer from the captured intent, because Robolectric only records a started
        // activity and does not launch it.
        Menu menu = menu(Robolectric.buildActivity(MainActivityDrawer.class, i).setup().get());
        assertEquals("Sign In", menu.findItem(R.id.signin).getTitle().toString());
        assertFalse(menu.findItem(R.id.changepassword).isVisible());
        assertTrue(menu.findItem(R.id.allpolice).isVisible());
    }

    /**
     * User 1 from the server's data: sign in stores the id and cell in BaseClass, puts the name in
     * the drawer header, turns the item into Sign Out, shows Change Password and hides the sign-up
     * item.
     */
    @Test
    public void signInShowsTheUserInTheDrawer() {
        MainActivityDrawer home = signIn("0300-1234567", "Karachi@2024");
        assertEquals(1, BaseClass.login_user_id);
        assertEquals("0300-1234567", BaseClass.login_cell_no);
        assertEquals("Imran Shah", text(home, R.id.viewtitleusername));
        Menu menu = menu(home);
        assertEquals("Sign Out", menu.findItem(R.id.signin).getTitle().toString());
        assertTrue(menu.findItem(R.id.changepassword).isVisible());
        assertFalse(menu.findItem(R.id.allpolice).isVisible());
    }

    /**
     * Checks run in a fixed order: both fields empty gives one combined message, then a missing
     * mobile, then a missing password, and only complete input reaches the server, whose refusal
     * leaves the dialog open.
     */
    @Test
    public void signInFromTheDrawerChecksItsFields() {
        MainActivityDrawer home = startAsGuest();
        select(home, R.id.signin);
        Dialog login = latestDialog();
        assertTrue(login instanceof Login_Dialog);
        click(login.getWindow().getDecorView(), R.id.btnsignin);
        assertEquals("Please enter mobile number and password", answer());
        type(login, R.id.input_password, "Karachi@2024");
        click(login.getWindow().getDecorView(), R.id.btnsignin);
        assertEquals("Enter mobile number", answer());
        type(login, R.id.input_mobile, "0300-1234567");
        // Three spaces count as no password, so the dialog trims before testing for empty.
        type(login, R.id.input_password, "   ");
        click(login.getWindow().getDecorView(), R.id.btnsignin);
        assertEquals("Enter password", answer());
        type(login, R.id.input_password, "Wrong@2024");
        click(login.getWindow().getDecorView(), R.id.btnsignin);
        assertEquals("Invalid mobile number or Password", answer());
        assertTrue(login.isShowing());
    }

    @Test
    public void forgottenPasswordIsSentForMatchingCellAndCnic() {
        // A cell and CNIC that belong to the same user bring the confirmation and close the
        // dialog.
        Dialog forget = openForgetPassword();
        type(forget, R.id.etcellno, "0300-1234567");
        type(forget, R.id.etcnic, "42101-7654321-9");
        click(forget.getWindow().getDecorView(), R.id.btnverify);
        assertEquals("You will soon receive your password on your Cell No", answer());
        assertFalse(forget.isShowing());
    }

    @Test
    public void forgottenPasswordChecksCellAndCnic() {
        Dialog forget = openForgetPassword();
        click(forget.getWindow().getDecorView(), R.id.btnverify);
        assertEquals("1) Enter Cell No.\n2) Enter CNIC No.", answer());
        // A cell and a CNIC that are both too short fail the format check together, with one
        // numbered line per field.
        type(forget, R.id.etcellno, "0300-123");
        type(forget, R.id.etcnic, "42101-765");
        click(forget.getWindow().getDecorView(), R.id.btnverify);
        assertEquals("1) Invalid Cell No.\n2) Invalid CNIC No.", answer());
        type(forget, R.id.etcellno, "0300-1234567");
        // Both are well formed but do not belong together, so the refusal comes from the server
        // and the dialog stays open.
        type(forget, R.id.etcnic, "35202-1234567-8");
        click(forget.getWindow().getDecorView(), R.id.btnverify);
        assertEquals("Your Cell No. or CNIC No. is invalid", answer());
        assertTrue(forget.isShowing());
    }

    @Test
    public void registrationGoesThroughTheVerificationCode() {
        // Full sign-up from the guest drawer: a fresh cell gets a code, the code is typed on the
        // passcode screen, and the register form, prefilled with the cell, saves the user and
        // restarts the drawer as a new task.
        MainActivityDrawer home = startAsGuest();
        select(home, R.id.allpolice);
        Activity_Subscribe subscribe = next(home, Activity_Subscribe.class);
        String cell = freshCell();
        type(subscribe, R.id.txtcell_no, cell);
        click(subscribe, R.id.btnsave);
        assertEquals("Thanks! for signing up for \"We are all police\". You will receive verification code by sms", answer());

        // the code goes only by "SMS": the user types what the stand-in sent
        Activity_Pass_Code passCode = next(subscribe, Activity_Pass_Code.class);
        // The code must not travel in the intent; server.sentCode gives what the user would read.
        assertNull(passCode.getIntent().getStringExtra("passcode"));
        type(passCode, R.id.txtPasscode, server.sentCode(cell));
        click(passCode, R.id.btnsave);

        Activity_Register register = next(passCode, Activity_Register.class);
        // The verified cell reaches the register form unchanged.
        assertEquals(cell, text(register, R.id.txtcell_no));
        type(register, R.id.txtName, "SAMINA QADIR");
        type(register, R.id.txtCNIC, freshCnic());
        type(register, R.id.txtPassword, "Hyderabad@2025");
        type(register, R.id.txtconPassword, "Hyderabad@2025");
        type(register, R.id.txtEmail, "samina@example.pk");
        click(register, R.id.btnsave);
        assertEquals("You have successfully registered in \"We are all police\".", answer());
        Intent i = nextIntent(register);
        assertEquals(MainActivityDrawer.class.getName(), i.getComponent().getClassName());
        assertEquals(NEW_TASK, i.getFlags() & NEW_TASK);
    }

    @Test
    public void registrationChecksCellCodeAndFields() {
        // Sign up from the splash login dialog, going through each refusal on the three screens in
        // turn.
        SplashActivity splash = startSplash();
        click(splash, R.id.btn_signin);
        click(latestDialog().getWindow().getDecorView(), R.id.btnsignup);
        Activity_Subscribe subscribe = next(splash, Activity_Subscribe.class);
        // 0333-12 is too short for a cell number and is refused before any request.
        type(subscribe, R.id.txtcell_no, "0333-12");
        click(subscribe, R.id.btnsave);
        assertEquals("Invalid cell no", answer());
        type(subscribe, R.id.txtcell_no, "0300-1234567");
        click(subscribe, R.id.btnsave);
        // User 1's cell is well formed but already taken, so this numbered line is the server's
        // answer.
        assertEquals("1) Cell No. 0300-1234567 is already registered. Please sign in.", answer());
        type(subscribe, R.id.txtcell_no, "0333-5550001");
        click(subscribe, R.id.btnsave);
        // A cell not in the data is accepted, and only the dialog has to be dismissed to move on.
        answer();

        Activity_Pass_Code passCode = next(subscribe, Activity_Pass_Code.class);
        // An empty code is refused on this screen, while 000000 has the right shape and passes to
        // the register form.
        click(passCode, R.id.btnsave);
        assertEquals("Verification code is not valid", answer());
        type(passCode, R.id.txtPasscode, "000000");
        click(passCode, R.id.btnsave);

        // a wrong code is refused by the server when the user registers
        Activity_Register register = next(passCode, Activity_Register.class);
        click(register, R.id.btnsave);
        // Every missing required field is listed at once, each line ending in a newline, the last
        // one included, and Email is not among them.
        assertEquals("Name required\nCNIC required\nPassword required\nConfirm Password required\n", answer());
        type(register, R.id.txtName, "SAMINA QADIR");
        type(register, R.id.txtCNIC, "41303-1112223-4");
        // Seven characters, so the length rule fires before the match check.
        type(register, R.id.txtPassword, "Short@1");
        type(register, R.id.txtconPassword, "Short@1");
        click(register, R.id.btnsave);
        assertEquals("Password must be greater than 8 character", answer());
        // Fourteen characters each but different, so only the mismatch remains.
        type(register, R.id.txtconPassword, "Hyderabad@2026");
        type(register, R.id.txtPassword, "Hyderabad@2025");
        click(register, R.id.btnsave);
        assertEquals("Password Mismatch", answer());
        type(register, R.id.txtconPassword, "Hyderabad@2025");
        // An email without an @ is refused, while the empty value below is accepted, so Email is
        // optional.
        type(register, R.id.txtEmail, "samina.example.pk");
        click(register, R.id.btnsave);
        assertEquals("Invalid Email", answer());
        type(register, R.id.txtEmail, "");
        click(register, R.id.btnsave);
        // With every local check passed, the request goes out and the server rejects the 000000
        // code.
        assertEquals("1) Invalid verification code", answer());
    }

    @Test
    public void changePasswordReplacesTheSignedInUser() throws IOException {
        // Registers a fresh user straight through the HTTP API and signs in as that user; the
        // dialog shows the cell and name, closes on success, and updates the single stored
        // BaseClass user, after which the server accepts the new password.
        String cell = freshCell();
        registerOnServer(cell, "Sukkur@2024");
        MainActivityDrawer home = signIn(cell, "Sukkur@2024");
        select(home, R.id.changepassword);
        Dialog change = latestDialog();
        assertTrue(change instanceof ChangePassword_Dialog);
        assertEquals(cell, text(change.getWindow().getDecorView(), R.id.txtcell_no));
        assertEquals("NADIA PERVEZ", text(change.getWindow().getDecorView(), R.id.txtname));
        type(change, R.id.input_oldpassword, "Sukkur@2024");
        type(change, R.id.input_new_password, "Larkana@2025");
        type(change, R.id.input_confirmPassword, "Larkana@2025");
        click(change.getWindow().getDecorView(), R.id.btnconfirm);
        assertEquals("Your Password Successfully Changed", answer());
        assertFalse(change.isShowing());
        assertEquals(1, BaseClass.userdetail.size());
        assertEquals("Larkana@2025", BaseClass.userdetail.get(0).getPassword());
        // The body is form-encoded, so the @ in Larkana@2025 is sent as %40, and a successful
        // login answer contains the cell.
        assertTrue(call("POST", "DLPublicuser/V2/ValidLoginV2/" + cell, "password=Larkana%402025").contains(cell));
    }

    @Test
    public void changePasswordChecksItsFields() {
        // Each refusal in order: all fields empty, then each field missing alone, then a wrong old
        // password, a mismatch, and a seven-character new password, with the dialog open
        // throughout.
        MainActivityDrawer home = signIn("0300-1234567", "Karachi@2024");
        select(home, R.id.changepassword);
        Dialog change = latestDialog();
        confirm(change, "", "", "");
        assertEquals("Please enter old password,new password and confirm password", answer());
        confirm(change, "", "Larkana@2025", "Larkana@2025");
        assertEquals("Please enter old password", answer());
        confirm(change, "Karachi@2024", "", "Larkana@2025");
        assertEquals("Please enter new password", answer());
        confirm(change, "Karachi@2024", "Larkana@2025", "");
        assertEquals("Please enter confirm password", answer());
        confirm(change, "Quetta@2024", "Larkana@2025", "Larkana@2025");
        assertEquals("Invalid Old Password", answer());
        confirm(change, "Karachi@2024", "Larkana@2025", "Larkana@2026");
        assertEquals("New password and confirm password must be same", answer());
        // Short@1 is seven characters, one under the minimum of eight that the message names.
        confirm(change, "Karachi@2024", "Short@1", "Short@1");
        assertEquals("New password must be greater than or equal to 8 characters", answer());
        assertTrue(change.isShowing());
        // No refusal touched the stored user, which still has the original password.
        assertEquals("Karachi@2024", BaseClass.userdetail.get(0).getPassword());
    }

    @Test
    public void signOutReturnsToTheSplashScreenSignedOut() {
        // Sign out from the drawer opens the splash as a new task and finishes the drawer; the
        // user then signs in again from the subscribe screen's drawer and signs out from the FAQs
        // screen, so Sign Out works from more than one drawer.
        MainActivityDrawer home = signIn("0321-9876543", "Lahore#2026");
        select(home, R.id.signin);
        Intent i = nextIntent(home);
        assertEquals(SplashActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(NEW_TASK, i.getFlags() & NEW_TASK);
        assertTrue(home.isFinishing());
        Activity_Subscribe subscribe = signUpAfterSignOut();

        // signed in again from that drawer, then out from a feature screen's drawer
        select(subscribe, R.id.signin);
        // The drawer's Sign In opens the login dialog here too, and signing in moves on to a new
        // home drawer.
        signInThrough(latestDialog(), subscribe, "0321-9876543", "Lahore#2026");
        MainActivityDrawer again = next(subscribe, MainActivityDrawer.class);
        select(again, R.id.faqs);
        FAQs faqs = next(again, FAQs.class);
        select(faqs, R.id.signin);
        // Signing out from FAQs also leads to the splash screen.
        assertEquals(SplashActivity.class.getName(), nextIntent(faqs).getComponent().getClassName());
        // The new splash must again show nobody signed in.
        signUpAfterSignOut();
    }

    // ---- helpers ----

    /** SplashActivity → Sign In → mobile and password → the restarted home screen. */
    private MainActivityDrawer signIn(String cell, String password) {
        // Login_Dialog is the latest dialog after the Sign In button, and signInThrough fills and
        // submits it.
        SplashActivity splash = startSplash();
        click(splash, R.id.btn_signin);
        Dialog login = latestDialog();
        signInThrough(login, splash, cell, password);
        // peekNextStartedActivity leaves the intent in place, so next() below can still take it.
        assertEquals(NEW_TASK, shadowOf(splash).peekNextStartedActivity().getFlags() & NEW_TASK);
        assertTrue(BaseClass.login_Status);
        return next(splash, MainActivityDrawer.class);
    }

    /** SplashActivity → Sign In → Sign up: that drawer has nobody signed in, and Report Complaint asks to sign in. */
    private Activity_Subscribe signUpAfterSignOut() {
        SplashActivity splash = startSplash();
        click(splash, R.id.btn_signin);
        click(latestDialog().getWindow().getDecorView(), R.id.btnsignup);
        Activity_Subscribe subscribe = next(splash, Activity_Subscribe.class);
        // The subscribe screen has its own drawer, read here the same way as the home screen's.
        Menu menu = ((NavigationView) subscribe.findViewById(R.id.nav_view)).getMenu();
        assertEquals("Sign In", menu.findItem(R.id.signin).getTitle().toString());
        select(subscribe, R.id.repcomplain);
        assertEquals("For using this feature first Register your self with 'We all are Police' or 'Sign-In'", dialogMessage());
        // The prompt takes the place of navigation, so no activity was started.
        assertNull(shadowOf(subscribe).getNextStartedActivity());
        // Dismissed so the prompt does not stay over the screen the caller goes on using.
        latestDialog().dismiss();
        return subscribe;
    }

    /** SplashActivity → Sign In → "Forgot password". */
    private Dialog openForgetPassword() {
        SplashActivity splash = startSplash();
        click(splash, R.id.btn_signin);
        Dialog login = latestDialog();
        // Forgot password closes the login dialog and opens a dialog of its own.
        click(login.getWindow().getDecorView(), R.id.tvforget);
        assertFalse(login.isShowing());
        Dialog forget = latestDialog();
        assertTrue(forget instanceof ForgetPassword_Dialog);
        return forget;
    }

    /**
     * The home drawer's menu, whose item titles and visibility reflect the sign-in state.
     */
    private static Menu menu(MainActivityDrawer home) {
        return ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
    }

    /**
     * Sets all three fields on every call, so a value typed in an earlier case never carries over.
     */
    private static void confirm(Dialog change, String old, String password, String again) {
        type(change, R.id.input_oldpassword, old);
        type(change, R.id.input_new_password, password);
        type(change, R.id.input_confirmPassword, again);
        click(change.getWindow().getDecorView(), R.id.btnconfirm);
    }

    /** Waits for the next message dialog, returns its text and taps its OK button. */
    private static String answer() {
        // Waits until an AlertDialog is the latest dialog and is showing, so messages raised after
        // a server reply are also caught.
        waitFor("message", () -> latestDialog() instanceof AlertDialog && latestDialog().isShowing());
        String message = dialogMessage();
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        return message;
    }

    /**
     * Builds n random decimal digits with leading zeros allowed, e.g. digits(3) could give "047".
     */
    private static String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }

    private static String freshCell() {
        // Same shape as the known users' numbers, 0345- and seven digits, e.g. 0345-0081234.
        return "0345-" + digits(7);
    }

    private static String freshCnic() {
        // A CNIC of 5, 7 and 1 digits that starts with 4, e.g. 41234-5678901-2.
        return "4" + digits(4) + "-" + digits(7) + "-" + digits(1);
    }

    /** A new public user made straight on the server (code request, then save). */
    private static void registerOnServer(String cell, String password) throws IOException {
        // Asks for a code first, so the server holds one for this cell to check the saved user
        // against.
        call("GET", "DLPublicuser/V2/SubscriberCodeV2/" + cell, null);
        JsonObject user = new JsonObject();
        user.addProperty("cellno", cell);
        user.addProperty("name", "NADIA PERVEZ");
        user.addProperty("cnic", freshCnic());
        user.addProperty("password", password);
        user.addProperty("passcode", server.sentCode(cell));
        JsonObject body = new JsonObject();
        // The user goes under a Data key, and the answer must contain the cell to count as saved.
        body.add("Data", user);
        assertTrue(call("POST", "DLPublicuser/V2/SaveV2", body.toString()).contains(cell));
    }

    private static String call(String method, String path, String body) throws IOException {
        // Paths are relative to ut/api/ under the server's base URL.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "ut/api/" + path).openConnection();
        c.setRequestMethod(method);
        if (body != null) {
            c.setDoOutput(true);
            // JSON bodies start with a brace, and anything else passed here is a form body such as
            // password=....
            c.setRequestProperty("Content-Type", body.startsWith("{") ? "application/json" : "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes("UTF-8"));
            }
        }
        // A status of 400 or above is read from the error stream, where getInputStream would
        // throw, so refusals return their body too; the \A delimiter makes next() return the whole
        // body as one token, and an empty body makes it throw NoSuchElementException.
        try (Scanner s = new Scanner(c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream(), "UTF-8")) {
            return s.useDelimiter("\\A").next();
        }
    }
}
