/*
 * Asks the user to rate the app after repeated launches. Each app_launched call counts the launch
 * and stores the first-launch time in the private "apprater" preferences. From the third launch on
 * it builds and shows the rating dialog in code, passing it the same editor. The "No, thanks"
 * button sets dontshowagain through that editor, which makes every later app_launched return at
 * once; "Remind me later" only closes the dialog, so it appears again on the next launch.
 */
package com.fendalix.mobile.searchlicence.Utility;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendalix.mobile.searchlicence.R;

public class AppRater {

    private final static String APP_TITLE = "Driving License Sindh";
    private final static String APP_PNAME = "com.fendalix.mobile.searchlicence";

    private final static int DAYS_UNTIL_PROMPT = 3;
    private final static int LAUNCHES_UNTIL_PROMPT = 3;


    /**
     * Call once per launch with a context that can show a dialog. Launches 1 and 2 only count;
     * launch 3 and every later one show the dialog, because the count keeps growing and is never
     * reset.
     */
    public static void app_launched(Context mContext) {
        SharedPreferences prefs = mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        if (prefs.getBoolean("dontshowagain", false)) {
            return;
        }

        SharedPreferences.Editor editor = prefs.edit();

        // Increment launch counter
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launch_count);

        // Get date of first launch
        Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
        // Zero means nothing is stored yet, so the time is recorded only on the first call and
        // kept afterwards.
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstLaunch);
        }

        // Prompt once the app has been launched often enough
        if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
            showRateDialog(mContext, editor);
        }

        // Dialog.show does not block, so this commit runs right after the dialog appears and saves
        // the count whatever the user picks later.
        editor.commit();
    }

    /**
     * The editor may be null; then "No, thanks" only closes the dialog and nothing is saved.
     */
    public static void showRateDialog(final Context mContext, final SharedPreferences.Editor editor) {
        final Dialog dialog = new Dialog(mContext);
        dialog.setTitle("Rate "+APP_TITLE);

        LinearLayout.LayoutParams parent=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);

        LinearLayout llmain= new LinearLayout(mContext);
        llmain.setBackgroundResource(R.drawable.content);
        LinearLayout llbutton= new LinearLayout(mContext);
        llbutton.setWeightSum(1);

        llmain.setOrientation(LinearLayout.VERTICAL);
        llbutton.setOrientation(LinearLayout.HORIZONTAL);

        // Zero width with weight 0.33 in a row whose weight sum is 1 gives the three buttons
        // near-equal thirds of the row.
        android.widget.LinearLayout.LayoutParams childParam1= new android.widget.LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT);
        childParam1.weight = 0.33f;

        TextView tv = new TextView(mContext);
        tv.setText("If you enjoy using " + APP_TITLE + ", please take a moment to rate it. Thanks for your support!");
        tv.setWidth(240);
        tv.setTextColor(mContext.getResources().getColor(R.color.black));
        tv.setTextSize(14);
        tv.setPadding(20, 20, 20, 20);

        llmain.addView(tv);

        Button b1 = new Button(mContext);
        b1.setLayoutParams(childParam1);
        b1.setText("Rate it Now");
        b1.setTextSize(14);
        b1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opens this package's store page through the market: scheme, or its web page when
                // no installed app handles that scheme.
                try {
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + APP_PNAME)));
                } catch (ActivityNotFoundException e) {
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + APP_PNAME)));
                }
                dialog.dismiss();
            }
        });
        llbutton.addView(b1);

        Button b2 = new Button(mContext);
        b2.setLayoutParams(childParam1);
        b2.setText("Remind me later");
        b2.setTextSize(14);
        b2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        llbutton.addView(b2);

        Button b3 = new Button(mContext);
        b3.setLayoutParams(childParam1);
        b3.setText("No, thanks");
        b3.setTextSize(14);
        b3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Commits on its own because the commit in app_launched has already run by the
                // time the user taps.
                if (editor != null) {
                    editor.putBoolean("dontshowagain", true);
                    editor.commit();
                }
                dialog.dismiss();
            }
        });
        llbutton.addView(b3);

        llmain.addView(llbutton);

        llmain.setLayoutParams(parent);
        dialog.setContentView(llmain);
        dialog.show();
    }
}
