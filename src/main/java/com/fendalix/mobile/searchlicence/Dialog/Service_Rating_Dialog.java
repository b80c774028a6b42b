/*
 * Shows an untitled dialog, anchored to the bottom of the screen, with three rating images, and
 * sends the chosen rating to a web service. A tap on an image calls Getvalue with a rating id.
 * Getvalue gathers the date, time, IMEI, contact number and app version code, then starts the
 * Servicerating task. That task shows a progress indicator, posts the values as a JSON record off
 * the main thread, and then shows a result dialog whose OK button dismisses this rating dialog.
 * The progress indicator sits in a field shared by the task's before and after steps.
 */
package com.fendalix.mobile.searchlicence.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.fendalix.mobile.searchlicence.Custom.CShowProgress;
import com.fendalix.mobile.searchlicence.R;
import com.fendalix.mobile.searchlicence.Service.WebService;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;

import org.json.JSONObject;

public class Service_Rating_Dialog extends Dialog {

    /**
     * Each image maps to a fixed rating id, which is sent as feedbackstatusid: happy sends "3",
     * average "2" and unhappy "1".
     */
    private ImageView imghappy, imgunhappy, imgaver;
    private Context con;
    private CShowProgress cShowProgress;

    public Service_Rating_Dialog(Context context) {
        super(context);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_service_rating);

        setCancelable(true);
        // A transparent window background lets the layout's own shape show through, and bottom
        // gravity docks the dialog at the lower edge of the screen.
        getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        getWindow().setGravity(Gravity.BOTTOM);
        // The views exist only after setContentView, so the lookups in initControls must run after
        // it.
        initControls();
    }

    private void initControls() {

        imghappy = (ImageView) findViewById(R.id.imghappy);
        imgaver = (ImageView) findViewById(R.id.imgaverage);
        imgunhappy = (ImageView) findViewById(R.id.imgunhappy);

        imghappy.setOnTouchListener(BaseClass.mOnTouchListener);
        imgunhappy.setOnTouchListener(BaseClass.mOnTouchListener);
        imgaver.setOnTouchListener(BaseClass.mOnTouchListener);

        imghappy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Getvalue("3");
            }
        });

        imgaver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Getvalue("2");
            }
        });

        imgunhappy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Getvalue("1");

            }
        });

    }

    /**
     * Collects the device and app details for one rating and starts a new upload task on each
     * call, so repeated taps start separate uploads. The current date string is split on an
     * underscore into date, then time. Any exception while gathering these, including a date
     * string with no underscore, is printed and no request is sent.
     */
    private void Getvalue(String ratingid) {

        try {

            BaseClass b = new BaseClass();
            String[] datetime = b.Currentdate().split("_");
            String date = datetime[0];
            String time = datetime[1];
            String imei = BaseClass.getIMEI(this.getContext());
            String contact = b.getContact(this.getContext());
            int versioncode = getVersionCode();

            Servicerating servicerating = new Servicerating();
            servicerating.execute(imei, contact, String.valueOf(versioncode), date, time, ratingid);


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reads the installed version code from the package manager. If the package is not found, the
     * exception is ignored and 0 is returned.
     */
    public int getVersionCode() {
        int v = 0;
        try {

            v = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {

        }
        return v;
    }

    /**
     * Parameters arrive in a fixed order: IMEI, contact, version code, date, time, rating id. They
     * are mapped by index to the JSON keys, so the execute call in Getvalue and this mapping must
     * change together.
     */
    private class Servicerating extends AsyncTask<String, Void, String> {
        String response = null;

        @Override
        protected String doInBackground(String... params) {
            try {
                JSONObject jsonObject = new JSONObject();
                String method = "PostFee";
                String url = "DLFeedbackInfo";
                jsonObject.put("IMEI", params[0]);
                jsonObject.put("mobileno", params[1]);
                jsonObject.put("appversionno", String.valueOf(params[2]));
                jsonObject.put("activitydate", String.valueOf(params[3]));
                jsonObject.put("activitytime", params[4]);
                jsonObject.put("feedbackstatusid", params[5]);

                String record = jsonObject.toString();
                WebService webService = new WebService();
                // If building or sending the record throws, the method returns the field's current
                // value, which stays null when the call never completed.
                response = webService.GetMethod(url, method, record);
            } catch (Exception ex) {
                return response;
            }

            return response;
        }

        @Override
        protected void onPreExecute() {
            cShowProgress = CShowProgress.getInstance();
            cShowProgress.showProgress(getContext());

        }

        @Override
        protected void onPostExecute(String s) {
            try {
                // Success is judged by the static WebService.responsecode, not by the returned
                // string. Any other code shows the returned text instead. If that text is null,
                // s.toString() throws and the catch below shows the fallback message.
                if (WebService.responsecode == 200) {

                    BaseClass.showDialog(getContext(), BaseClass.entityname, "Thank you",
                            new DialogButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // This dismiss() belongs to the enclosing rating dialog,
                                    // because the listener interface declares no such method.
                                    dismiss();
                                }
                            }), null)
                            .show();
                } else {
                    BaseClass.showDialog(getContext(), BaseClass.entityname, s.toString(),
                            new DialogButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dismiss();
                                }
                            }), null)
                            .show();
                }
            } catch (Exception ex) {
                BaseClass.showDialog(getContext(), BaseClass.entityname, "Your response not sent",
                        new DialogButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dismiss();
                            }
                        }), null)
                        .show();
            }

            // Runs after whichever result dialog was shown, so the progress indicator is hidden on
            // every path.
            cShowProgress.hideProgress();
            super.onPostExecute(s);
        }
    }
}
