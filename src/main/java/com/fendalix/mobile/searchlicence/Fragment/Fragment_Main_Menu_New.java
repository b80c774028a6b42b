/*
 * Builds the all-services menu screen and turns each tapped image into a navigation action, mostly
 * by starting one activity per image. onCreateView inflates the layout and hands the root to
 * initcontrols, which looks up every view, sets which sections are visible from the static
 * BaseClass.login_Status flag, and attaches a touch listener for visual feedback and a click
 * listener for the action. Two actions check the login flag again when tapped and offer a login
 * dialog instead of the screen. The message action first checks the network, then calls
 * GetAuthMessage, which fetches messages asynchronously and opens the Message screen only if the
 * list that comes back is not empty.
 */
package com.fendalix.mobile.searchlicence.Fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fendalix.mobile.searchlicence.Activity.Activity_Subscribe;
import com.fendalix.mobile.searchlicence.Activity.ApplicantEnquiryDetail;
import com.fendalix.mobile.searchlicence.Activity.Branch_Address_Activity;
import com.fendalix.mobile.searchlicence.Activity.Challan_Status;
import com.fendalix.mobile.searchlicence.Activity.DrivingTestDetail;
import com.fendalix.mobile.searchlicence.Activity.DrivingTest_Language_Detail;
import com.fendalix.mobile.searchlicence.Activity.FAQs;
import com.fendalix.mobile.searchlicence.Activity.Fee_Calculation_new;
import com.fendalix.mobile.searchlicence.Activity.License_Application;
import com.fendalix.mobile.searchlicence.Activity.License_History;
import com.fendalix.mobile.searchlicence.Activity.License_Tracking;
import com.fendalix.mobile.searchlicence.Activity.License_Verification_Type;
import com.fendalix.mobile.searchlicence.Activity.Lifting_Activity;
import com.fendalix.mobile.searchlicence.Activity.Message;
import com.fendalix.mobile.searchlicence.Activity.Report_Complain;
import com.fendalix.mobile.searchlicence.Activity.Request_for_Van;
import com.fendalix.mobile.searchlicence.Activity.ViolationActivity;
import com.fendalix.mobile.searchlicence.Activity.Violation_History;
import com.fendalix.mobile.searchlicence.Api_Client.Api_AuthMessage;
import com.fendalix.mobile.searchlicence.Custom.CustomOnTouchListener;
import com.fendalix.mobile.searchlicence.Dialog.DialogButton;
import com.fendalix.mobile.searchlicence.Dialog.Login_Dialog;
import com.fendalix.mobile.searchlicence.Interface.IApiClient;
import com.fendalix.mobile.searchlicence.Modal.DLAuthMessage_Modal;
import com.fendalix.mobile.searchlicence.Modal.JsonConvert_Model;
import com.fendalix.mobile.searchlicence.R;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The view fields are filled once per view creation by initcontrols, so they point at the current
 * root's views and are only valid between onCreateView and the view's destruction.
 */
public class Fragment_Main_Menu_New extends Fragment implements View.OnTouchListener
{
    ImageView btnverification;
    ImageView btnbranch;
    ImageView imgfaqs;
    ImageView btnreportviolation;

    ImageView btndrivingtest;
    ImageView btndrivingtheory;
    ImageView btnlichistory;
    ImageView btnvio_history;
    ImageView btnchallan_status;

    ImageView btnimgshare;
    ImageView btnlifingveh;
    ImageView btnlictrack;
    ImageView btnmsg;
    ImageView btnappenquiry;
    ImageView btnlicfee;
    ImageView btnviofee;
    ImageView btnlicapplication;
    ImageView imgactivityvan;
    ImageView we_are_all_police;
    /**
     * Created in initcontrols, before any click listener exists, so GetAuthMessage can rely on it
     * being set.
     */
    Api_AuthMessage authMessage;
    /**
     * Starts as an empty list and is replaced by the server's data on each successful
     * GetAuthMessage callback; it holds the last list received, not a running total.
     */
    List<DLAuthMessage_Modal> model = new ArrayList<>();
    /**
     * rlayout is declared but never assigned here; only rlallpolice and rlextra are looked up and
     * toggled.
     */
    private RelativeLayout rlayout, rlallpolice, rlextra;
    private View root;
    @Override
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // The root is kept in a field because initcontrols finds every view through it, so it must
        // be assigned before initcontrols runs.
        root = inflater.inflate(R.layout.frag_all_services, null);
        initcontrols();
        return root;
    }


    /**
     * Order matters here: views are found first, then visibility is set, then listeners are
     * attached, since each later step dereferences the views found in the first.
     */
    private void initcontrols()
    {
        btnlifingveh= (ImageView) root.findViewById(R.id.imgliftveh);
        btnreportviolation=(ImageView)root.findViewById(R.id.imgreportviolation);
        imgactivityvan=(ImageView)root.findViewById(R.id.imgactivityvan);
        we_are_all_police=(ImageView) root.findViewById(R.id.we_are_all_police);
        btnverification=(ImageView)root.findViewById(R.id.imglicverification);
        btndrivingtheory=(ImageView) root.findViewById(R.id.imgdrivingtheory);
        btndrivingtest=(ImageView) root.findViewById(R.id.imgdrivingtest);
        btnappenquiry=(ImageView) root.findViewById(R.id.imgappenquiry);
        btnlichistory=(ImageView) root.findViewById(R.id.imglichistory);
        btnchallan_status= (ImageView) root.findViewById(R.id.imgchallan);
        btnvio_history=(ImageView) root.findViewById(R.id.imgvio_history);
        btnimgshare = (ImageView)root.findViewById(R.id.imgshare);
        btnlicfee = (ImageView) root.findViewById(R.id.imglicfee);
        btnviofee = (ImageView) root.findViewById(R.id.imgviolationfee);
        imgfaqs = (ImageView) root.findViewById(R.id.imgfaqs);
        btnlicapplication = (ImageView) root.findViewById(R.id.imglicapplication);
        btnbranch = (ImageView) root.findViewById(R.id.imglicbranch);
        btnmsg = (ImageView) root.findViewById(R.id.imgmsg);
        btnlictrack = (ImageView) root.findViewById(R.id.lictrack);
        rlallpolice = (RelativeLayout)root.findViewById(R.id.rlallpolice);
        rlextra = (RelativeLayout)root.findViewById(R.id.rlextra);

        authMessage = new Api_AuthMessage(getActivity());

        // The login flag is read only when the view is built, so a login that happens while this
        // screen is showing does not change these sections until the view is created again.
        if(BaseClass.login_Status)
        {
            // When logged in, the rlallpolice section is removed from the layout, while rlextra is
            // made INVISIBLE, so it stays hidden but keeps its space.
            rlallpolice.setVisibility(View.GONE);
            rlextra.setVisibility(View.INVISIBLE);
        }
        else
        {
            // When logged out, the rlallpolice section is shown and rlextra is GONE, so it takes
            // no space at all.
            rlallpolice.setVisibility(View.VISIBLE);
            rlextra.setVisibility(View.GONE);

        }

        // Each image gets a CustomOnTouchListener built from two drawable ids, one per image, for
        // touch feedback that is separate from the click action.
        btnverification.setOnTouchListener(new CustomOnTouchListener(R.drawable.licenceverification,R.drawable.licenceverification_glow));
        btnbranch.setOnTouchListener(new CustomOnTouchListener(R.drawable.branch_detail,R.drawable.branch_detail_glow));
        btnmsg.setOnTouchListener(new CustomOnTouchListener(R.drawable.message,R.drawable.message_glow));
        btnreportviolation.setOnTouchListener(new CustomOnTouchListener(R.drawable.repviolation,R.drawable.repviolation_glow));
        imgfaqs.setOnTouchListener(new CustomOnTouchListener(R.drawable.faq,R.drawable.faq_glow));
        // Vehicle lifting, and below it challan status and violation history, pass the same
        // drawable id twice, so for those images both states use one drawable.
        btnlifingveh.setOnTouchListener(new CustomOnTouchListener(R.drawable.car_track,R.drawable.car_track));
        btnlictrack.setOnTouchListener(new CustomOnTouchListener(R.drawable.tcs,R.drawable.tcs_hover));
        we_are_all_police.setOnTouchListener(new CustomOnTouchListener(R.drawable.we_are_all_police,R.drawable.we_are_all_police_glow));
        btndrivingtest.setOnTouchListener(new CustomOnTouchListener(R.drawable.drivetest,R.drawable.drivetest_glow));
        btnlichistory.setOnTouchListener(new CustomOnTouchListener(R.drawable.viohistory,R.drawable.viohistory_glow));
        btndrivingtheory.setOnTouchListener(new CustomOnTouchListener(R.drawable.study,R.drawable.study_glow));
        btnappenquiry.setOnTouchListener(new CustomOnTouchListener(R.drawable.chalanstatus,R.drawable.application_enquiry_glow));
        btnimgshare.setOnTouchListener(new CustomOnTouchListener(R.drawable.share1,R.drawable.share1_glow));
        btnlicfee.setOnTouchListener(new CustomOnTouchListener(R.drawable.license_fee,R.drawable.license_fee_glow));
        btnlicapplication.setOnTouchListener(new CustomOnTouchListener(R.drawable.learner_lic,R.drawable.learner_lic_glow));
        btnviofee.setOnTouchListener(new CustomOnTouchListener(R.drawable.violation_charges,R.drawable.violation_charges_glow));
        btnchallan_status.setOnTouchListener(new CustomOnTouchListener(R.drawable.icon_challan_status_hover_merge,R.drawable.icon_challan_status_hover_merge));
        btnvio_history.setOnTouchListener(new CustomOnTouchListener(R.drawable.icon_challan_history_hover_merge,R.drawable.icon_challan_history_hover_merge));



        btnverification.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent i = new Intent(getActivity(), License_Verification_Type.class);
                startActivity(i);
            }
        });


        btnlifingveh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                Intent i = new Intent(getActivity(), Lifting_Activity.class);
                startActivity(i);
            }
        });


        btnchallan_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), Challan_Status.class);
                startActivity(i);
            }
        });


        btnvio_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), Violation_History.class);
                startActivity(i);
            }
        });



        // Sharing uses the system chooser rather than a fixed app, so the user picks any app that
        // accepts a plain-text ACTION_SEND with the subject and body set below.
        btnimgshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                Intent i = new Intent(android.content.Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(android.content.Intent.EXTRA_SUBJECT,"Driving Licence Sindh");

                // The message body is built by concatenation: a title line, then the store listing
                // link, each followed by blank lines.
                String sAux = "\nDriving License Sindh - Android App on Google Play\n\n";
                sAux = sAux + "https://play.google.com/store/apps/details?id=com.fendalix.mobile.searchlicence&hl=en \n\n";
                i.putExtra(android.content.Intent.EXTRA_TEXT,sAux);
                startActivity(Intent.createChooser(i,"choose one"));
            }
        });

        btnreportviolation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Unlike the section visibility, this check reads the login flag at tap time, so
                // it reflects a login done after the menu was shown.
                if(BaseClass.login_Status)
                {
                Intent i = new Intent(getActivity(), Report_Complain.class);
                startActivity(i);
                }
                else
                {
                    // The dialog has one OK button and passes null for the second button; pressing
                    // OK opens Login_Dialog, so the user is led straight to signing in.
                    BaseClass.showDialog(getActivity(), BaseClass.entityname, "For \"Report Complaint\" register your self with \"We are all Police\" or \"Sign In\".", new DialogButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            new Login_Dialog(getActivity()).show();

                        }
                    }), null).show();
                }
            }
        });

        imgactivityvan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same login gate as the complaint action: logged-in users go to Request_for_Van,
                // others get the explanation dialog and then Login_Dialog.
                if(BaseClass.login_Status)
                {
                    Intent i = new Intent(getActivity(), Request_for_Van.class);
                    startActivity(i);
                }
                else
                {
                    BaseClass.showDialog(getActivity(), BaseClass.entityname, "For \"Request for Activity\" register your self with \"We are all Police\" or \"Sign In\".", new DialogButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            new Login_Dialog(getActivity()).show();
                        }
                    }), null).show();
                }
            }
        });

        // This image sits inside rlallpolice, so when that section is GONE for logged-in users
        // this listener stays attached but the image cannot be tapped.
        we_are_all_police.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                Intent i = new Intent(getActivity(), Activity_Subscribe.class);
                startActivity(i);
            }
        });

        btnappenquiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                Intent i = new Intent(getActivity(), ApplicantEnquiryDetail.class);
                startActivity(i);
            }
        });


        btnlichistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                Intent i = new Intent(getActivity(), License_History.class);
                startActivity(i);
            }
        });


        btndrivingtheory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                Intent i = new Intent(getActivity(), DrivingTestDetail.class);
                startActivity(i);

            }
        });


        // The driving test image and the theory image lead to different activities; this one
        // passes two string extras to DrivingTest_Language_Detail.
        btndrivingtest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                Intent i = new Intent(getActivity(), DrivingTest_Language_Detail.class);
                // The keys getvalue and screen and their values DrivingTest and drivingtest must
                // match whatever the target activity reads, so renaming them here alone would
                // change what that screen receives.
                i.putExtra("getvalue","DrivingTest");
                i.putExtra("screen","drivingtest");
                startActivity(i);

            }
        });

        btnviofee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), ViolationActivity.class);
                startActivity(i);
            }
        });


        btnlicfee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), Fee_Calculation_new.class);
                startActivity(i);
            }
        });


        btnlicapplication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), License_Application.class);
                startActivity(i);
            }
        });


        btnbranch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    Intent i = new Intent(getActivity(), Branch_Address_Activity.class);
                    startActivity(i);
                }
        });


        btnmsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {


                // The network is checked before any request is made, so without a connection the
                // user sees a dialog and GetAuthMessage is never called.
                if (BaseClass.isNetworkConnected(getActivity()))
                {
                    GetAuthMessage();
                } else {
                    // This dialog passes only an OK label and a null listener, so pressing OK just
                    // closes it.
                    BaseClass.showDialog(getActivity(), BaseClass.entityname, "Check your internet connection", "OK", null).show();
                }

            }
        });


        btnlictrack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), License_Tracking.class);
                startActivity(i);
            }
        });

        imgfaqs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FAQs.class);
                startActivity(i);
            }
        });
    }

    /**
     * Returning false leaves the touch event unconsumed, so click listeners on the same view still
     * fire after the background's color filter is cleared.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // clearColorFilter removes any tint set on the view's background drawable.
        view.getBackground().clearColorFilter();
        return false;
    }

    /**
     * Public and callable on its own, but it assumes initcontrols has already run, because it uses
     * authMessage, which is only created there.
     */
    public void GetAuthMessage()
    {
        // The result arrives through the IApiClient callback rather than a return value; this
        // method returns before the response is handled.
        authMessage.GetAuthMessage(getActivity(), new IApiClient<List<DLAuthMessage_Modal>>() {
            @Override
            public void GetResponse(JsonConvert_Model<List<DLAuthMessage_Modal>> response) {
                // The user may have left the menu while the request ran; a detached fragment has
                // no activity to open Message or show an error from.
                if (getActivity() == null) return;
                // A null error object is treated as success; any non-null errors value goes to
                // BaseClass.showError and the data is ignored.
                if (response.getErrors() == null)
                {
                    // The field is overwritten with the new list, so a later empty response
                    // replaces an earlier non-empty one.
                    model = response.getData();
                    // With an empty list nothing happens: no screen opens and no dialog is shown,
                    // so the tap has no visible result. For example, 0 messages does nothing,
                    // while 3 messages opens Message with all 3.
                    if (model.size() > 0)
                    {
                        Intent i = new Intent(getActivity(), Message.class);
                        // The list travels as one Serializable extra under the key modal; the cast
                        // fails with a ClassCastException if the list object returned by getData
                        // does not implement Serializable.
                        i.putExtra("modal",(Serializable)model);
                        startActivity(i);
                    }
                }
                else
                {
                    // Errors are shown through BaseClass.showError using the current activity,
                    // which the earlier null check ensures is still attached.
                    BaseClass.showError(getActivity(), response.getErrors());
                }
            }
        });
    }
}
