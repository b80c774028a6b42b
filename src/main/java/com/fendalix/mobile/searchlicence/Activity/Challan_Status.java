/*
 * Looks up one violation ticket through Api_ViolationDetail and shows its fields, its document
 * types, and links to its location and violation details. The ticket number comes from the
 * etticketno box when the search icon is tapped. It can also come from the starting Intent when
 * its hint extra is 1; the search header is then hidden and the lookup runs at once.
 * GetViolationDetail's callback replaces the shared model field, and the location and detail icons
 * read that field, so they act on the latest error-free response. Before any response they see the
 * empty ViolationDetail_Model created with the activity.
 */
package com.fendalix.mobile.searchlicence.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendalix.mobile.searchlicence.Api_Client.Api_ViolationDetail;
import com.fendalix.mobile.searchlicence.Custom.CShowProgress;
import com.fendalix.mobile.searchlicence.Dialog.Violation_Challan_Dialog_new;
import com.fendalix.mobile.searchlicence.Interface.IApiClient;
import com.fendalix.mobile.searchlicence.Modal.JsonConvert_Model;
import com.fendalix.mobile.searchlicence.Modal.TVViolationdocs_Model;
import com.fendalix.mobile.searchlicence.Modal.ViolationDetail_Model;
import com.fendalix.mobile.searchlicence.R;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;
import com.fendalix.mobile.searchlicence.Utility.Navigation_BaseActivity;

import java.util.List;

public class Challan_Status extends Navigation_BaseActivity {
    Api_ViolationDetail api_violationDetail;
    /**
     * Starts as an empty model so the icon handlers have an object to read before any lookup; each
     * error-free response replaces it.
     */
    ViolationDetail_Model model = new ViolationDetail_Model();
    LinearLayout lldoctype,llmainlayout,llheader;
    RelativeLayout rlerror;
    CShowProgress cShowProgress;
    TextView tvticketno, tvviolation, tvstatus, tvdate, tvoffender, tvamount, tvtime, tvvehtype, tvvehno, tvlicno, tvcnicno, tvlocation, tvofficer;
    ImageView imglocation, imgviodetail, imgsearch;
    Button btnclose;
    EditText etticketno;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout contentFrameLayout = (FrameLayout) findViewById(R.id.content_frame);
        getLayoutInflater().inflate(R.layout.activity_challan__status, contentFrameLayout);

        BaseClass.header(Challan_Status.this, getResources().getString(R.string.Challan_Status), getResources().getDrawable(R.drawable.icon_challan_status_hover_merge));

        initcontrols();
    }

    private void initcontrols() {
        tvticketno = (TextView) findViewById(R.id.tvticketno);
        tvstatus = (TextView) findViewById(R.id.tvstatus);
        tvamount = (TextView) findViewById(R.id.tvamount);
        tvdate = (TextView) findViewById(R.id.tvdate);
        tvtime = (TextView) findViewById(R.id.tvtime);
        tvvehtype = (TextView) findViewById(R.id.tvvehtype);
        tvvehno = (TextView) findViewById(R.id.tvvehno);
        tvlicno = (TextView) findViewById(R.id.tvlicenseno);
        tvcnicno = (TextView) findViewById(R.id.tvcnicno);
        tvoffender = (TextView) findViewById(R.id.tvoffender);
        tvlocation = (TextView) findViewById(R.id.tvlocation);
        tvviolation = (TextView) findViewById(R.id.tvviolation);
        tvofficer = (TextView) findViewById(R.id.tvofficer);
        imglocation = (ImageView) findViewById(R.id.imglocation);
        imgviodetail = (ImageView) findViewById(R.id.imgviodetail);
        imgsearch = (ImageView) findViewById(R.id.imgsearch);
        lldoctype = (LinearLayout) findViewById(R.id.lldocumentdetail);
        llmainlayout = (LinearLayout) findViewById(R.id.llmainlayout);
        llheader = (LinearLayout) findViewById(R.id.llheader);
        btnclose = (Button) findViewById(R.id.btnclose);
        etticketno = (EditText) findViewById(R.id.etticketno);
        rlerror = (RelativeLayout) findViewById(R.id.rlerror);

        // Created before the listeners and before the Intent-driven lookup below, because
        // GetViolationDetail calls this client.
        api_violationDetail = new Api_ViolationDetail(Challan_Status.this);

        imgsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An empty box shows an Enter Ticket No prompt. Text is sent exactly as typed,
                // with no trimming, so a box holding only spaces still triggers a lookup.
                if (!etticketno.getText().toString().equals("")) {
                    if (BaseClass.isNetworkConnected(Challan_Status.this)) {
                        GetViolationDetail(etticketno.getText().toString());
                    } else
                        BaseClass.showDialog(Challan_Status.this, BaseClass.entityname, "Check your internet connection", "OK", null).show();

                } else
                    BaseClass.showDialog(Challan_Status.this, BaseClass.entityname, "Enter Ticket No", "OK", null).show();
            }
        });

        imglocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both coordinates must be non-zero. A ticket with latitude 0.0 or longitude 0.0
                // counts as having no location and shows a dialog instead of opening Location_Map.
                if ((model.getLatitude() != 0.0) && (model.getLongitude() != 0.0)) {
                    Intent i = new Intent(Challan_Status.this, Location_Map.class);
                    i.putExtra("latitude", model.getLatitude());
                    i.putExtra("longitude", model.getLongitude());
                    startActivity(i);
                } else {
                    BaseClass.showDialog(Challan_Status.this, BaseClass.entityname, "Location not Found", "OK", null).show();
                }

            }
        });

        imgviodetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog opens only when the violation detail list has entries; with an empty
                // list the tap does nothing.
                if (model.gettVViolationdtl().size() > 0) {
                    Violation_Challan_Dialog_new dialog=new  Violation_Challan_Dialog_new(Challan_Status.this, model.gettVViolationdtl());
                    dialog.show();

                }
            }
        });

        btnclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        // With hint 1 the screen is opened for a known ticket, and an empty Ticketno skips the
        // lookup but leaves the header as laid out. Any other hint, including the default 0,
        // forces the header visible for manual search.
        int hint = getIntent().getIntExtra("hint", 0);
        String ticketno = getIntent().getStringExtra("Ticketno");

        if (hint == 1) {

            if (!ticketno.equals("")) {
                GetViolationDetail(ticketno);
                llheader.setVisibility(View.GONE);
                // The soft keyboard is hidden because the ticket number comes from the Intent
                // rather than from typing.
                BaseClass.hide_keyboard(Challan_Status.this);
            }

        } else {
            llheader.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches the ticket's details. On an error-free, non-null result it shows the main layout,
     * hides rlerror and fills every field. On a null result it shows Record Not Found and hides
     * the main layout. When errors are present it passes them to BaseClass.showError.
     */
    public void GetViolationDetail(String ticketno) {
        api_violationDetail.GetViolationDetail(ticketno, Challan_Status.this, new IApiClient<ViolationDetail_Model>() {
            @Override
            public void GetResponse(JsonConvert_Model<ViolationDetail_Model> response) {
                if (response.getErrors() == null) {
                    model = response.getData();

                    if (model != null) {
                        // Earlier checkboxes are cleared first so repeated searches do not stack
                        // document types from previous tickets.
                        lldoctype.removeAllViews();
                        llmainlayout.setVisibility(View.VISIBLE);
                        rlerror.setVisibility(View.GONE);

                        tvticketno.setText(model.getTicketno());
                        tvstatus.setText(model.getStatus());
                        // Drops a trailing .0 from the number's string form, so 500.0 shows as 500
                        // while 500.5 stays unchanged.
                        tvamount.setText(String.valueOf(model.getAmount()).replaceAll("\\.0$", ""));
                        tvdate.setText(model.getViolationdate());
                        tvtime.setText(model.getViolationtime());
                        tvvehtype.setText(model.getVehicletype());
                        tvvehno.setText(model.getPlateno());
                        tvlicno.setText(model.getLicenseno());
                        tvcnicno.setText(model.getCnic());
                        tvoffender.setText(model.getOffender());
                        tvlocation.setText(model.getLocation());
                        tvviolation.setText(model.getNoofviolation());
                        tvofficer.setText(model.getOfficer());

                        // Each document type becomes a checked, disabled checkbox, so the list is
                        // display-only and the user cannot toggle it.
                        List<TVViolationdocs_Model> list = model.gettVViolationdoc();

                        for (int i = 0; i < list.size(); i++) {
                            CheckBox checkBox = new CheckBox(Challan_Status.this);
                            // The unit is COMPLEX_UNIT_PX because getDimension already returns
                            // pixels; passing that value as sp would scale it a second time.
                            checkBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textsize_6));
                            checkBox.setTextColor(getResources().getColor(R.color.white));
                            checkBox.setChecked(true);
                            checkBox.setText(list.get(i).getdLDocumenttype().getStxt());
                            checkBox.setEnabled(false);
                            lldoctype.addView(checkBox);
                        }
                    } else {
                        BaseClass.showDialog(Challan_Status.this, BaseClass.entityname, "Record Not Found...", "Ok", null).show();
                        llmainlayout.setVisibility(View.GONE);
                    }
                } else {
                    BaseClass.showError(Challan_Status.this, response.getErrors());
                }
            }
        });
    }

}
