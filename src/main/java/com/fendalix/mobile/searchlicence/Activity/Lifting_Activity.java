/*
 * Looks up a lifted vehicle by the number typed into the search box and shows its booking record.
 * Search checks the input and the network, then GetBookingVehicle calls the booking API. In its
 * callback it fills the detail text views, rebuilds the strip of decoded images and reveals the
 * result layout. The callback also stores latitude, longitude and station in fields, which the
 * vehicle-track button later passes to Map_Activity. Both buttons and the keyboard Send action are
 * wired in Before_transaction, which needs initcontrols to have run first.
 */
package com.fendalix.mobile.searchlicence.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendalix.mobile.searchlicence.Api_Client.Api_TwBooking;
import com.fendalix.mobile.searchlicence.Custom.CShowProgress;
import com.fendalix.mobile.searchlicence.Interface.IApiClient;
import com.fendalix.mobile.searchlicence.Modal.JsonConvert_Model;
import com.fendalix.mobile.searchlicence.Modal.TWBooking_Model;
import com.fendalix.mobile.searchlicence.Modal.TWBookingimage_Modal;
import com.fendalix.mobile.searchlicence.R;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;
import com.fendalix.mobile.searchlicence.Utility.GPSTracker;
import com.fendalix.mobile.searchlicence.Utility.Navigation_BaseActivity;

import java.io.Serializable;
import java.util.List;

public class Lifting_Activity extends Navigation_BaseActivity {
    Api_TwBooking api_twBooking;
    Boolean chk = false;
    CShowProgress cShowProgress;

    private EditText txtliftingno;
    ImageView btntrack;
    TextView Vehtype,Vehno,Datetime,Dropzone,Droplocation,Pickzone,Picklocation,Site,Station,Charges;
    Button btnback,btnvehtrack;
    /**
     * Starts as an empty model and is replaced by whatever data the last successful lookup
     * returned, which may be null.
     */
    TWBooking_Model modal = new TWBooking_Model();
    LinearLayout title,mylayout,mainlayout;
    TextView txtinfo;
    /**
     * Set only by a successful lookup; until then the Java default 0.0 is what the track button
     * sends, and the same holds for longitude.
     */
    double latitude;
    double longitude;
    /**
     * station is filled by the lookup callback with the trimmed station text and is null before
     * any lookup.
     */
    String site,station;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout contentFrameLayout = (FrameLayout) findViewById(R.id.content_frame);
        getLayoutInflater().inflate(R.layout.activity_lifting_, contentFrameLayout);
        BaseClass.header(this, getResources().getString(R.string.lifted_vehicle),getResources().getDrawable(R.drawable.car_track));
        // initcontrols must run before Before_transaction, because the listeners are attached to
        // the views it looks up.
        initcontrols();
        Before_transaction();
    }
    public void initcontrols(){
        txtliftingno = (EditText) findViewById(R.id.txtlifting);
        btntrack = (ImageView) findViewById(R.id.btntrack);
        btnback = (Button) findViewById(R.id.btnback);
        btnvehtrack = (Button) findViewById(R.id.btnvehtrack);

        btntrack.setOnTouchListener(BaseClass.mOnTouchListener);
        btnback.setOnTouchListener(BaseClass.mOnTouchListener1);

        Vehtype = (TextView) findViewById(R.id.twvehtype);
        Vehno = (TextView) findViewById(R.id.twvehno);
        Datetime = (TextView) findViewById(R.id.twdatetime);
        Dropzone = (TextView) findViewById(R.id.twdropzone);
        Droplocation = (TextView) findViewById(R.id.twdroploc);
        Pickzone = (TextView) findViewById(R.id.twpickzone);
        Picklocation = (TextView) findViewById(R.id.twpickloc);
        Site = (TextView) findViewById(R.id.twsite);
        Station = (TextView) findViewById(R.id.twstation);
        Charges = (TextView) findViewById(R.id.twcharges);
        mylayout = (LinearLayout) findViewById(R.id.mylayout);
        mainlayout = (LinearLayout) findViewById(R.id.mainlayout);
        api_twBooking = new Api_TwBooking(this);
        // Asks for the soft keyboard to be shown when the window gets focus, so the number can be
        // typed at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.
                SOFT_INPUT_STATE_VISIBLE);
        BaseClass.Edittext_property(txtliftingno, 15, true, 2);



    }
    public void Before_transaction() {

        btntrack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Search();
            }
        });
        btnvehtrack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Location availability is checked at tap time; the map opens only when a location
                // can be obtained, otherwise the settings prompt is shown. The coordinates sent
                // are those stored from the looked-up booking, not a position read from the
                // tracker.
                GPSTracker gps = new GPSTracker(Lifting_Activity.this);
                if (gps.canGetLocation())
                {
                    Intent i = new Intent(Lifting_Activity.this,Map_Activity.class);
                    i.putExtra("latitude",latitude);
                    i.putExtra("longitude",longitude);
                    i.putExtra("station",station);
                    startActivity(i);

                }
                else
                {
                    gps.showSettingsAlert();
                }
            }
        });
        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });

        txtliftingno.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // Only the Send action starts a search and is reported as handled; any other
                // action returns false so the system applies its default behaviour.
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    Search();
                    handled = true;
                }
                return handled;
            }
        });
    }
    private void Search() {
        try {

            // The trimmed text is used only for the emptiness test; the number is sent to the API
            // as typed, spaces included. Blank input gets the "Enter Vehicle No" dialog and no
            // network call.
            if (!txtliftingno.getText().toString().trim().equals("")) {
                if (BaseClass.isNetworkConnected(this)) {
                    GetBookingVehicle(txtliftingno.getText().toString());

                } else {
                    BaseClass.showDialog(this, BaseClass.entityname, "Check your internet connection", "OK", null).show();
                }
            } else
                BaseClass.showDialog(this, BaseClass.entityname, "Enter Vehicle No", "OK", null).show();
        } catch (Exception ex) {
            // Any exception from validation or from starting the request is shown as its message
            // in a dialog.
            BaseClass.showDialog(this, BaseClass.entityname, ex.getMessage().toString(), "OK", null).show();
        }
    }


    public void GetBookingVehicle(String vehicleno)
    {

        // The response arrives through the IApiClient callback; all view updates below happen
        // there, so nothing on screen changes until the request completes.
        api_twBooking.GetBookingVehicle(vehicleno, Lifting_Activity.this, new IApiClient<TWBooking_Model>() {
            @Override
            public void GetResponse(JsonConvert_Model<TWBooking_Model> response) {
                // A null error object means success; a success with null data is treated as
                // "Record Not Found".
                if (response.getErrors() == null) {

                    modal = response.getData();
                    if (modal != null) {

                        // Clears the images of any earlier result so a repeat search does not
                        // append to them.
                        mylayout.removeAllViews();
                        Vehtype.setText(modal.getVehicletypestxt().trim());
                        Vehno.setText(modal.getPlateno().trim());
                        Datetime.setText(modal.getPickdate().trim());
                        Dropzone.setText(modal.getDropzone().trim());
                        Droplocation.setText(modal.getDroplocation().trim());
                        Pickzone.setText(modal.getZonestxt().trim());
                        Picklocation.setText(modal.getLocationstxt().trim());
                        Site.setText(modal.getSitestxt().trim());
                        Station.setText(modal.getStationstxt().trim());
                        latitude = modal.getLatitude();
                        longitude = modal.getLongtitude();
                        station = modal.getStationstxt().trim();
                        // Whole amounts drop their trailing ".0": 1500.0 becomes "1500.0" and then
                        // "1500", while 1500.5 stays "1500.5".
                        Charges.setText(String.valueOf(modal.getAmount()).trim().replaceAll("\\.0$",""));


                        List<TWBookingimage_Modal> m = modal.gettWBookingimages();
                        for (int j = 0; j < m.size(); j++)
                        {
                            // Each thumbnail is 100 by 200 pixels with 20-pixel gaps left and
                            // right.
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(100, 200);
                            params.setMargins(20, 0, 20, 0);
                            TWBookingimage_Modal images = modal.gettWBookingimages().get(j);
                            // Entries without image data are skipped and leave no placeholder.
                            if (images.getImage() != null) {


                                // The image arrives as Base64 text and is decoded to bytes and
                                // then to a bitmap; if the bytes are not a decodable image,
                                // decodeByteArray returns null and the view is added without a
                                // picture.
                                byte[] encodeByte = Base64.decode(images.getImage(), Base64.DEFAULT);
                                Bitmap bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);



                                    final ImageView image = new ImageView(Lifting_Activity.this);
                                    image.setImageBitmap(bitmap);
                                    image.setScaleType(ImageView.ScaleType.FIT_XY);
                                    // The tag carries the image model so the click listener can
                                    // hand it to Display_Image as the "Image" extra, with "bit"
                                    // set to "0".
                                    image.setTag(images);
                                    image.setLayoutParams(params);
                                    mylayout.addView(image);

                                    image.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                            Intent i = new Intent(Lifting_Activity.this, Display_Image.class);
                                            i.putExtra("Image", (Serializable) image.getTag());
                                            i.putExtra("bit", "0");
                                            startActivity(i);

                                        }
                                    });




                            }
                        }
                        // The result panel is made visible only after a record has been filled in.
                        mainlayout.setVisibility(View.VISIBLE);
                    }
                    else {
                        BaseClass.showDialog(Lifting_Activity.this, BaseClass.entityname, "Record Not Found...", "Ok", null).show();

                    }
                } else {
                    BaseClass.showError(Lifting_Activity.this, response.getErrors());
                }
            }
        });



    }
    }
