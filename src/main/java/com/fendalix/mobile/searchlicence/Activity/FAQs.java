/*
 * Shows three blocks of frequently asked questions and three images inside the navigation base's
 * content frame. onCreate inflates the FAQ layout, sets the header and looks up the views. It
 * gives each image a click that opens Display_Image with that image's drawable id, then fills each
 * text view from an HTML string. The questions and answers are fixed text in the code, so changing
 * a fee, timing or procedure means editing these strings.
 */
package com.fendalix.mobile.searchlicence.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendalix.mobile.searchlicence.R;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;
import com.fendalix.mobile.searchlicence.Utility.Navigation_BaseActivity;

public class FAQs extends Navigation_BaseActivity {
    TextView tvfaqs, tvfaqs2, tvfaqs3, tvtest;
    ImageView img1, img2, img3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout goes into the frame supplied by Navigation_BaseActivity. It must be inflated
        // before any of the findViewById calls below, or they return null.
        FrameLayout contentFrameLayout = (FrameLayout) findViewById(R.id.content_frame);
        getLayoutInflater().inflate(R.layout.activity_faqs, contentFrameLayout);
        // Header title and logo come from BaseClass, called after the layout is in place.
        BaseClass.header(this, "FAQs", getResources().getDrawable(R.drawable.license_history_logo));

        tvfaqs = (TextView) findViewById(R.id.tvfaqs);
        tvfaqs2 = (TextView) findViewById(R.id.tvfaqs2);
        tvfaqs3 = (TextView) findViewById(R.id.tvfaqs3);
        tvtest = (TextView) findViewById(R.id.tvtest);

        // Each image is tied to its drawable in the click handlers below: img1 to permarent_lic,
        // img2 to station_detail and img3 to drivinglic_fee.
        img1 = (ImageView) findViewById(R.id.img1);
        img2 = (ImageView) findViewById(R.id.img2);
        img3 = (ImageView) findViewById(R.id.img3);

        // Each click builds a fresh intent with the same two extras. "id" is an int resource id,
        // so Display_Image has to read it as an int. "bit" is the string "1" in all three
        // handlers.
        img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(FAQs.this, Display_Image.class);
                i.putExtra("bit", "1");
                i.putExtra("id", R.drawable.permarent_lic);
                startActivity(i);
            }
        });

        // Same as img1, but passes the station_detail drawable.
        img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(FAQs.this, Display_Image.class);
                i.putExtra("bit", "1");
                i.putExtra("id",R.drawable.station_detail);
                startActivity(i);
            }
        });

        // Same again, with the drivinglic_fee drawable.
        img3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(FAQs.this, Display_Image.class);
                i.putExtra("bit", "1");
                i.putExtra("id",R.drawable.drivinglic_fee);
                startActivity(i);
            }
        });


/*FAQ 1*/
        String text="<b>Frequently Ask Questions<br/><br/>What is the procedure of obtaining Learning License ? </b> <br/><br/>Visit your nearest Driving License Branch with your valid CNIC and 1 copy of it. You are required to get your registration, make sure operator is making right entries of your credentials. Once Registration done you will be require to pass the medical test and after that you need to pay the fee. Once fee paid you will be given print out of your license.<br/><br/>" +
                " <b>What is the validity of learner license ?</b> <br/><br/>The learner license are issued for 1 year however you can apply for permanent license after 42 days of issuance of learner license in case you have a non-commercial learner license. In case of commercial license you can apply only after 90 days." +
                "<br/><br/><b>Can I drive vehicle with Learner License ?</b><br/><br/>Yes you can, but its mandatory that a valid license holder is supervising you during the drive. You are not allowed to drive your vehicle without the supervision of a valid driving license holder." +
                "<br/><br/><b>Age Criteria of Licenses.</b> <br/><br/>18 Years for Non Commercial Vehicles <br/><br/>21 Years for LTV <br/><br/>23 Years for HTV" +
                "<br/><br/><b>What are the procedure for obtaining a Permanent License ?</b><br/>";

        // Html.fromHtml turns each <b> pair into bold text and each <br/> into a line break, so
        // "<br/><br/>" leaves a blank line between a question and its answer. Entries are joined
        // with + into one string, so leaving out the breaks at a join runs two entries together on
        // one line.
        tvfaqs.setText(Html.fromHtml(text));

/*FAQ2*/
        String text2="<b>How can I convert my old booklet license into new one ?</b><br/><br/>Visit the Driving License of the city from your old booklet license was issued. Upon your visit the staff will verify your booklet license from the old ledgers. Once record found in the ledger you will be allowed for new driving license." +
                "<br/><br/><b>Can I apply for renewals online ?</b><br/><br/>No at this moment this facility is not available." +
                "<br/><br/><b>Can I pay my fee online ?</b><br/><br/>No at this moment online payment facility is not available." +
                "<br/><br/><b>I applied for learner license through Mobile app but still waiting for license.</b><br/><br/>You completed the registration process, this will save your time at the Branch. Now you need to visit your nearest DL branch for medical test, fee payment and License Print." +
                "<br/><br/><b>Driving License Branch Timings.</b><br/><br/>Karachi 9 AM to 5 PM Monday-Friday with 1 Hour Lunch break from 1 pm to 2 pm" +
                "<br/><br/>Karachi branches are also providing services on Saturday from 9 AM till 1 PM" +
                "<br/><br/>Branches other then Karachi are operative from Monday-Friday from 9 AM till 5 PM.<br/><br/>" +
                "<b>Driving License Branches Address and Phone Numbers.</b><br/>";

        // The second block is built the same way and ends on a bold heading followed by a single
        // break.
        tvfaqs2.setText(Html.fromHtml(text2));

/*FAQ3*/
        String text3="<b>How can I verify my license ?</b><br/><br/>Use our public app available for free on both Google Play store and Apple store or visit licence-verify.example" +
                "<br/><br/><b>My license was available online earlier but not on app</b><br/><br/>There were multiple web sites of agent mafia who was fooling around the people with fake sites. All these sites has been blacklisted by FIA. You might be having a fake license in your hand. Get your original license and visit your nearest DL branch." +
                "<br/><br/><b>What documents are required for Learner license ?</b><br/><br/>Our system is a paper less system. Visit branch with your valid CNIC and 1 copy of it." +
                "<br/><br/><b>What documents are required for permanent license ? </b><br/><br/>Your license, valid CNIC and 1 copy" +
                "<br/><br/><b>I lost my Learner license, Can i still apply for permanent license ?</b><br/><br/>Yes you can. You will be charged Rs.100/- extra for your lost license." +
                "<br/><br/><b>My Learner license is expired can I  apply for permanent license ?</b><br/><br/>Yes you can" +
                "<br/><br/><b>My learner license was expired and need to renew it.</b><br/><br/>Learner license can not be renew. Apply for permanent license." +
                "<br/><br/><b>I failed in a test earlier. Do I have to pay again ?</b><br/><br/>The Government fee you paid is valid for 18 months however the validity of Medical fee is 30 days. After 30 days you have to pay Rs.100 again for medical." +
                "<br/><br/><b>I failed in Road Test do I have pay again the Road Test Fee ?</b><br/><br/>Yes you have to pay the road test fee" +
                "<br/><br/><b>What is PSV ?</b><br/><br/>The PSV stands for Public Service Vehicle. The one time cost of PSV is Rs.500/-." +
                "<br/><br/><b>I lost my license what I have to do ?</b><br/><br/>Visit your nearest DL branch with the FIR of your lost license and apply for Duplicate License." +
                "<br/><br/><b>How much I have to pay for the license ?</b><br/><br/>Kindly use our public app available for free both on Google Play store and Apple Store .The fee calculator will suggest you the tentative fee however the final fee which need to be paid by you can be determine upon your arrival at the DL branch." +
                "<br/><br/><b>Is there any difference in fee structures of different Cities of Sindh ?</b><br/><br/>No" +
                "<br/><br/><b>Why we being charged for NADRA Verification ?</b><br/><br/>This fee is charged @Rs.65/- per applicant per year to verify applicant\u2019s data from NADRA." +
                "<br/><br/><b>Date of Expiry of CNIC on Card is showing Valid but your system showing it expired.</b><br/><br/>You might be having a NICOP also which is expired. Now you have to get your NICOP re-validiated or get it cancel." +
                "<br/><br/><b>What is the Fee Structure ?</b><br/>";

        tvfaqs3.setText(Html.fromHtml(text3));
    }
}
