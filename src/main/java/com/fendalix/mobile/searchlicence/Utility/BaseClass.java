/*
 * Static fields hold app-wide values (app codes, base URL, login state), which screens read and
 * write directly, while static helpers cover dialogs, press feedback, view-tree walks, date and
 * time text, image loading and cache clearing. The view walks (Mandatory, clearEditTextGroup,
 * clearScreen) recurse depth-first through nested ViewGroups. The showDialog overloads only build
 * dialogs; showError is the one that shows. Currentdate, getContact, clearEditTextGroup and
 * clearScreen are instance methods, so callers need a BaseClass object for them.
 */
package com.fendalix.mobile.searchlicence.Utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.fendalix.mobile.searchlicence.BuildConfig;
import com.fendalix.mobile.searchlicence.Dialog.DialogButton;
import com.fendalix.mobile.searchlicence.Modal.DLPublicuser_Modal;
import com.fendalix.mobile.searchlicence.Modal.Error_Modal;
import com.fendalix.mobile.searchlicence.R;
import com.fendalix.mobile.searchlicence.Retrofit.Constants;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Shared state (signed-in user, app codes, URLs) and the static helpers every screen uses.
 */
public class BaseClass {
    public static String entityname = "Search Licence";
    public static String internetissue = "Check your internet connection";
    /**
     * A JVM system property overrides the build-time URL when it is set. It is read once, when the
     * class is initialised, so setting the property later has no effect.
     */
    public static String mainurl = System.getProperty("searchlicence.mainurl", BuildConfig.mainurl);
    public static String appcode = "SEARCHLICENCE";
    public static String instancecode = "DEFAULT";
    // JSON flags for the next WebService post, e.g. {"ReturnObject":"true"}; sent as headers.
    public static String requestheaders = "";
    /**
     * Login state shared through static fields without synchronisation; getContact reads
     * login_Status and login_cell_no.
     */
    public static boolean login_Status = false;
    public static int login_user_id = 0;
    public static String login_cell_no = "";
    public static List<DLPublicuser_Modal> userdetail = new ArrayList<>();

    /**
     * Press feedback: darkens the image (or background) while pressed. Returns false so the
     * click listener still runs.
     */
    public static View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // An ImageView that has an image darkens the image; any other view darkens its
            // background. A view with neither gets no feedback.
            Drawable d = (v instanceof ImageView && ((ImageView) v).getDrawable() != null) ? ((ImageView) v).getDrawable() : v.getBackground();
            return press(v, d, event);
        }
    };

    /** The same for Buttons: tints the background. */
    public static View.OnTouchListener mOnTouchListener1 = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return press(v, v.getBackground(), event);
        }
    };

    private static boolean press(View v, Drawable d, MotionEvent event) {
        if (d != null) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // mutate() gives this view its own drawable state, so the filter does not spread
                // to other views that share the same drawable. SRC_ATOP with a translucent black
                // tints only the drawable's non-transparent pixels.
                d.mutate().setColorFilter(0x55000000, PorterDuff.Mode.SRC_ATOP);
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                // Only UP or CANCEL clears the tint; MOVE events leave it in place.
                d.clearColorFilter();
            }
            v.invalidate();
        }
        return false;
    }

    /** Returns the dialog without showing it; a null listener just dismisses. */
    public static AlertDialog showDialog(Context c, String title, String msg, String buttonText, DialogInterface.OnClickListener l) {
        return new AlertDialog.Builder(c).setTitle(title).setMessage(msg).setPositiveButton(buttonText, l).create();
    }

    /** A null negative button gives a single-button dialog. Not shown. */
    public static AlertDialog showDialog(Context c, String title, String msg, DialogButton positive, DialogButton negative) {
        // positive must not be null, because getText is called on it at once.
        AlertDialog.Builder builder = new AlertDialog.Builder(c).setTitle(title).setMessage(msg)
                .setPositiveButton(positive.getText(), positive.getListener());
        if (negative != null) {
            builder.setNegativeButton(negative.getText(), negative.getListener());
        }
        return builder.create();
    }

    /** Single "OK" button. Not shown. */
    public static AlertDialog showDialog(Context c, String title, String msg) {
        return showDialog(c, title, msg, "OK", null);
    }

    /** Shows the errors one per line: "1) desc\n2) desc". */
    public static void showError(Context c, List<Error_Modal> errors) {
        StringBuilder sb = new StringBuilder();
        // A null or empty list still shows a dialog, with an empty message. For errors "A" and "B"
        // the message is "1) A\n2) B".
        if (errors != null) {
            for (int i = 0; i < errors.size(); i++) {
                sb.append(i > 0 ? "\n" : "").append(i + 1).append(") ").append(errors.get(i).getDescription());
            }
        }
        showDialog(c, entityname, sb.toString(), "OK", null).show();
    }

    public static void Retrofit_Failure(Throwable t) {
        // Network and timeout failures are IOExceptions and get the fixed connection message. Any
        // other throwable shows its own message. The application context is used, so this works
        // even after the calling screen has closed.
        String msg = (t instanceof IOException) ? internetissue : t.getMessage();
        Toast.makeText(AppController.getInstance().getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static boolean isNetworkConnected(Context c) {
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network both give false.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Fills the included header bar (R.id.test1): title, logo and a back arrow that finishes. */
    public static void header(final Activity a, String title, Drawable logo) {
        View header = a.findViewById(R.id.test1);
        // Without an R.id.test1 view, the title, logo and back ids are looked up in the whole
        // window instead.
        if (header == null) {
            header = a.getWindow().getDecorView();
        }
        ((TextView) header.findViewById(R.id.txttitle)).setText(title);
        ((ImageView) header.findViewById(R.id.imglogo)).setImageDrawable(logo);
        ImageView imgback = (ImageView) header.findViewById(R.id.imgback);
        imgback.setOnTouchListener(mOnTouchListener);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                a.finish();
            }
        });
    }

    /** Max length; textCaps upper-cases input; kind 2 also asks the keyboard for capitals. */
    public static void Edittext_property(EditText e, int maxLength, boolean textCaps, int kind) {
        // setFilters replaces any filters the EditText already had; LengthFilter runs first, then
        // AllCaps.
        if (textCaps) {
            e.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength), new InputFilter.AllCaps()});
        } else {
            e.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        if (kind == 2) {
            int type = e.getInputType();
            // An input type with no class (for example 0) becomes TYPE_CLASS_TEXT plus
            // CAP_CHARACTERS, because the caps flag only acts on text input. Any kind other than 2
            // leaves the input type unchanged.
            if ((type & InputType.TYPE_MASK_CLASS) == 0) {
                type |= InputType.TYPE_CLASS_TEXT;
            }
            e.setInputType(type | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        }
    }

    public static void hide_keyboard(Activity a) {
        View focus = a.getCurrentFocus();
        // With no focused view there is no window token to pass, so nothing is hidden.
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void trimCache(Context c) {
        try {
            // Empties the cache directory but keeps the directory itself. deleteDir's results are
            // ignored, and any exception is only printed.
            File[] files = c.getCacheDir().listFiles();
            if (files != null) {
                for (File f : files) {
                    deleteDir(f);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean deleteDir(File f) {
        // Children are deleted before their parent because File.delete fails on a non-empty
        // directory. listFiles returns null for plain files, which ends the recursion.
        File[] children = f.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        return f.delete();
    }

    /** "yyyy-MM-ddTHH:mm:ss" to "dd-MMM-yyyy"; null gives "", unparsable input is returned as is. */
    public static String Retdate(String serverDate) {
        if (serverDate == null) {
            return "";
        }
        try {
            // Everything from the first "T" on is dropped, and input without a "T" is parsed
            // whole. SimpleDateFormat is lenient by default, so an out-of-range day or month rolls
            // over into a later date instead of failing.
            Date d = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(serverDate.split("T")[0]);
            return new SimpleDateFormat("dd-MMM-yyyy", Locale.US).format(d);
        } catch (Exception e) {
            return serverDate;
        }
    }

    /** Loads imageUrl preference + folder + fileName into v. */
    public static void Set_Image(Context c, String folder, String fileName, ImageView v) {
        // The three parts are joined with no separator, so folder and fileName must carry their
        // own slashes. An empty preference leaves only folder + fileName.
        String url = Preference_Class.getPref(c).getString(Constants.imageUrl, "") + folder + fileName;
        // The resource ids 0 mean no placeholder image and no error image are set on the view.
        AppController.getInstance().getImageLoader().get(url, ImageLoader.getImageListener(v, 0, 0));
    }

    /** One "<tag> required" line for each empty EditText whose tag is its label; "" if none. */
    public static String Mandatory(ViewGroup g) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < g.getChildCount(); i++) {
            View v = g.getChildAt(i);
            if (v instanceof EditText) {
                // EditTexts without a String tag are never reported. Two empty fields tagged
                // "Name" and "Email" give "Name required\nEmail required\n", including the
                // trailing newline.
                if (v.getTag() instanceof String && ((EditText) v).getText().toString().trim().isEmpty()) {
                    sb.append(v.getTag()).append(" required\n");
                }
            } else if (v instanceof ViewGroup) {
                sb.append(Mandatory((ViewGroup) v));
            }
        }
        return sb.toString();
    }

    public static String getIMEI(Context c) {
        // Returns the Settings.Secure ANDROID_ID string, not a telephony identifier.
        return Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only reads the image size. inSampleSize then doubles while both halved
        // dimensions, divided by it, still meet the request. For a 2000x1000 image and a 500x500
        // request: halves are 1000 and 500; at size 1 both pass, so it becomes 2; at 2 the height
        // 250 < 500 stops the loop. The result is decoded at 1000x500.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        int inSampleSize = 1;
        if (options.outHeight > reqHeight || options.outWidth > reqWidth) {
            int halfHeight = options.outHeight / 2;
            int halfWidth = options.outWidth / 2;
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    /** "13", "05" gives "01:05 PM". */
    public static String Time(String hour24, String minute) {
        // A non-numeric hour throws NumberFormatException. Hour 0 gives "12 AM" and 12 gives "12
        // PM". The minute is inserted as given, without padding.
        int h = Integer.parseInt(hour24.trim());
        return String.format(Locale.US, "%02d:%s %s", h % 12 == 0 ? 12 : h % 12, minute, h < 12 ? "AM" : "PM");
    }

    /** Date and time joined by a single "_". */
    public String Currentdate() {
        // Uses the 24-hour clock in the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss", Locale.US).format(new Date());
    }

    /** The signed-in user's cell no, else the SIM number, else "". */
    public String getContact(Context c) {
        // The login number is used only while logged in and non-empty; otherwise the SIM's line
        // number is tried.
        if (login_Status && login_cell_no != null && !login_cell_no.isEmpty()) {
            return login_cell_no;
        }
        try {
            // getLine1Number can be null or throw, for example without phone permission; both
            // cases give "".
            String no = ((TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
            return no == null ? "" : no;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Unlike clearScreen, this leaves Spinners at their current selection.
     */
    public void clearEditTextGroup(ViewGroup g) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View v = g.getChildAt(i);
            if (v instanceof EditText) {
                ((EditText) v).setText("");
            } else if (v instanceof ViewGroup) {
                clearEditTextGroup((ViewGroup) v);
            }
        }
    }

    /** Clears every EditText and resets every Spinner to its first item. */
    public void clearScreen(ViewGroup g) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View v = g.getChildAt(i);
            if (v instanceof EditText) {
                ((EditText) v).setText("");
            } else if (v instanceof Spinner) {
                // Spinner is itself a ViewGroup, so it must be tested before the ViewGroup branch;
                // otherwise its children would be walked instead of its selection being reset.
                // Empty spinners are skipped.
                if (((Spinner) v).getCount() > 0) {
                    ((Spinner) v).setSelection(0);
                }
            } else if (v instanceof ViewGroup) {
                clearScreen((ViewGroup) v);
            }
        }
    }
}
