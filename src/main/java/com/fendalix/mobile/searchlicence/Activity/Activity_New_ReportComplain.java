/*
 * Screen for filing a complaint. On start it loads complaint types and sites from two APIs into
 * spinners, lets the user take an evidence photo with the camera, and posts the complaint on
 * submit. Spinner selections store the chosen ids in complainid and siteid, and the camera result
 * stores the bitmap in evidence; Post_Complain reads all three when it builds the request. Lists
 * load only if a connection exists at start, and submit checks the connection again and runs the
 * mandatory-field check before posting. A successful post shows the returned complaint number, and
 * its OK button returns to the main drawer screen.
 */
package com.fendalix.mobile.searchlicence.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.fendalix.mobile.searchlicence.Api_Client.Api_Complain;
import com.fendalix.mobile.searchlicence.Api_Client.Api_LicenseBranch;
import com.fendalix.mobile.searchlicence.Api_Client.Api_TvComplainType;
import com.fendalix.mobile.searchlicence.Dialog.DialogButton;
import com.fendalix.mobile.searchlicence.Interface.IApiClient;
import com.fendalix.mobile.searchlicence.Modal.Complain_Type_Model;
import com.fendalix.mobile.searchlicence.Modal.JsonConvert_Model;
import com.fendalix.mobile.searchlicence.Modal.License_Branch_Modal;
import com.fendalix.mobile.searchlicence.Modal.Report_Complain_Modal;
import com.fendalix.mobile.searchlicence.Modal.TVComplainimage_Modal;
import com.fendalix.mobile.searchlicence.R;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;
import com.fendalix.mobile.searchlicence.Utility.General_Method;
import com.fendalix.mobile.searchlicence.Utility.Navigation_BaseActivity;
import com.fendalix.mobile.searchlicence.Utility.Utilityimage;

import java.util.ArrayList;
import java.util.List;

public class Activity_New_ReportComplain extends Navigation_BaseActivity {
    public EditText txtsubject, txtviodetail;
    private String date, time;
    /**
     * Ids of the selected complaint category and site. Both stay 0 until a spinner selection sets
     * them, and 0 is what gets posted if nothing was selected.
     */
    int complainid, siteid;
    private Spinner spsite, spcomplaintype;
    Api_LicenseBranch api_licenseBranch;
    Api_TvComplainType api_tvComplainType;
    Api_Complain apicomplain;
    String[] array, complain_array;
    List<License_Branch_Modal> data = new ArrayList<License_Branch_Modal>();
    List<Complain_Type_Model> complain_type = new ArrayList<Complain_Type_Model>();
    private Button btnsubmit, btnreset;
    private ImageView imgevidence;
    /**
     * Request code for the camera intent. It is set to 1 when the camera is launched and back to 0
     * once a photo result is handled.
     */
    private  static int CAMERA_REQUEST = 0;
    // The evidence photo taken with the camera, sent with the complaint.
    private Bitmap evidence;
    private LinearLayout mainlayout;
    private Spinner splocation;
    /**
     * Activity reference used by dialogs and navigation inside anonymous callbacks, where this
     * would mean the callback object.
     */
    private Context con = this;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout contentFrameLayout = (FrameLayout) findViewById(R.id.content_frame);
        // This class never calls setContentView, so findViewById above relies on a layout
        // containing content_frame already being in place when this runs.
        getLayoutInflater().inflate(R.layout.newreportcomplain_layout, contentFrameLayout);
        BaseClass.header(this,"Report Complaint",getResources().getDrawable(R.drawable.report_complain_logo));
        initcontrols();
    }

    private void initcontrols(){

        txtsubject = (EditText) findViewById(R.id.txtsubject);
        txtviodetail = (EditText) findViewById(R.id.txtviodetail);
        spsite = (Spinner) findViewById(R.id.spsite);
        spcomplaintype = (Spinner) findViewById(R.id.spcomplaintype);
        btnsubmit = (Button) findViewById(R.id.btnsubmit);
        btnreset = (Button) findViewById(R.id.btnreset);

        txtsubject.setTag("Subject");
        txtviodetail.setTag("Complaint Detail");
        mainlayout = (LinearLayout) findViewById(R.id.mainlayout);
        imgevidence = (ImageView) findViewById(R.id.viewimg);


        btnsubmit.setOnTouchListener(BaseClass.mOnTouchListener1);
        btnreset.setOnTouchListener(BaseClass.mOnTouchListener1);

        BaseClass.Edittext_property(txtsubject,50,true,2);
        BaseClass.Edittext_property(txtviodetail,1000,true,2);

        api_tvComplainType = new Api_TvComplainType(this);
        api_licenseBranch = new Api_LicenseBranch(this);
        apicomplain = new Api_Complain(this);

        // Both lists load only when the device is online at creation. Offline, the spinners stay
        // empty, and nothing in this class retries the load later.
        if (BaseClass.isNetworkConnected(this)) {
            GetComplainType();
            GetAllSite();
        } else {
            BaseClass.showDialog(this, BaseClass.entityname, "Check your internet connection", "OK", null).show();

        }
        // Positional listener that indexes complain_type. GetComplainType replaces it with a
        // tag-based listener once the types arrive.
        spcomplaintype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                Complain_Type_Model obj=complain_type.get(position);
                complainid=obj.getComplaincatid();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        imgevidence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_IMAGE_CAPTURE is sent without EXTRA_OUTPUT, so the camera returns only a
                // small thumbnail bitmap in the result's "data" extra.
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                CAMERA_REQUEST = 1;
                startActivityForResult(cameraIntent, CAMERA_REQUEST);
            }
        });


        btnsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(BaseClass.isNetworkConnected(Activity_New_ReportComplain.this)) {
                    // Mandatory inspects the fields under mainlayout. An empty message lets the
                    // post go ahead; any other text is shown in a dialog instead of posting.
                    String strmsg = BaseClass.Mandatory(mainlayout);
                    if (strmsg.equals("")) {
                        // Sends the ids last stored by the spinner listeners, the typed subject
                        // and detail, and status id 1.
                        Post_Complain(complainid,siteid,txtsubject.getText().toString(),txtviodetail.getText().toString(),1);
                    } else {
                        BaseClass.showDialog(Activity_New_ReportComplain.this, BaseClass.entityname,strmsg, "OK", null).show();
                    }
                }else{
                    BaseClass.showDialog(Activity_New_ReportComplain.this, BaseClass.entityname,"Check your internet connection", "OK", null).show();
                }
            }
        });
        btnreset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clear();
            }
        });
    }
    private void clear(){
        BaseClass obj=new BaseClass();
        // Only mainlayout is passed to clearEditTextGroup. The complainid, siteid and evidence
        // fields keep their values after a reset.
        obj.clearEditTextGroup(mainlayout);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Only a successful result for the pending camera request is used. A cancelled capture
            // leaves any earlier evidence photo in place.
            if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {
                CAMERA_REQUEST = 0;
                // If getExtras() is null, the resulting exception lands in the generic catch and
                // shows "Cannot load image". OutOfMemoryError gets its own dialog, so neither
                // failure crashes the screen.
                Bitmap photo = (Bitmap) data.getExtras().get("data");
                imgevidence.setImageBitmap(photo);
                evidence = photo;
            }

        }
        catch(OutOfMemoryError e){
            BaseClass.showDialog(con, BaseClass.entityname,"Out of memory", "OK", null).show();
        }
        catch (Exception ex){
            BaseClass.showDialog(con, BaseClass.entityname,"Cannot load image", "OK", null).show();
        }
    }


    public void Save(){

    }
    public void GetComplainType() {
        api_tvComplainType.GetComplainType(null, new IApiClient<List<Complain_Type_Model>>() {
            @Override
            public void GetResponse(JsonConvert_Model<List<Complain_Type_Model>> response) {

                if(response.getErrors() == null) {
                    // The response list replaces the field, so the positional listener set earlier
                    // also indexes the loaded types. An empty list leaves the spinner unfilled.
                    complain_type = response.getData();
                    if(complain_type.size() != 0) {
                        General_Method genmethod = new General_Method();
                        genmethod.Fill_Spinner_Gen(Activity_New_ReportComplain.this, complain_type, spcomplaintype, "stxt",20, R.color.black);
                        spcomplaintype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                                // Reads the model from the selected row view's tag rather than by
                                // position. The tag must be a Complain_Type_Model for this cast to
                                // succeed.
                                Complain_Type_Model obj = (Complain_Type_Model)view.getTag();
                                complainid=obj.getComplaincatid();
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });


                    }
                }else{
                    // Server-side errors are shown to the user, and the spinner keeps whatever it
                    // held before.
                    BaseClass.showError(Activity_New_ReportComplain.this,response.getErrors());
                }
            }
        });
    }
    public void GetAllSite() {
        api_licenseBranch.GetAllSite(null, new IApiClient<List<License_Branch_Modal>>() {
            @Override
            public void GetResponse(JsonConvert_Model<List<License_Branch_Modal>> response) {

                if(response.getErrors() == null) {
                    // Sites go into a local list, not the data field. The selected site id is
                    // recovered later from the row view's tag in the listener below.
                    List<License_Branch_Modal> siteList = response.getData();
                    if(siteList.size() != 0) {
                        General_Method genmethod = new General_Method();
                        genmethod.Fill_Spinner_Gen(Activity_New_ReportComplain.this, siteList, spsite, "stxt",20, R.color.black);
                        spsite.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                                License_Branch_Modal obj = (License_Branch_Modal)view.getTag();
                                siteid=obj.getSiteid();
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });
                    }
                }else{
                    BaseClass.showError(Activity_New_ReportComplain.this,response.getErrors());
                }
            }
        });
    }
    /**
     * Builds the complaint from the arguments, the logged-in user id and the optional evidence
     * photo, wraps it with a document type code and posts it asynchronously.
     */
    public void  Post_Complain(int complaincatid,int siteid,String subject,String detail,int complainstatusid){

        Report_Complain_Modal model=new Report_Complain_Modal();
        model.setComplaincatid(complaincatid);
        model.setSiteid(siteid);
        model.setSubject(subject);
        model.setDetail(detail);
        model.setUserid(BaseClass.login_user_id);
        model.setComplainstatusid(complainstatusid);
        // A photo is turned into bytes by Utilityimage.getBytes and Base64-encoded; the DEFAULT
        // flag inserts line breaks into the text. It is sent as a one-item image list, and with no
        // photo no image list is set.
        if (evidence != null) {
            TVComplainimage_Modal image = new TVComplainimage_Modal();
            image.setImage(Base64.encodeToString(Utilityimage.getBytes(evidence), Base64.DEFAULT));
            image.setLtxt("0");
            List<TVComplainimage_Modal> images = new ArrayList<>();
            images.add(image);
            model.settVComplainimages(images);
        }

        JsonConvert_Model jsonconvertmodel=new JsonConvert_Model();
        jsonconvertmodel.setData(model);
        jsonconvertmodel.setDocTypeCode("500030");
        jsonconvertmodel.setReturnObject(true);

        apicomplain.Post_Complain(jsonconvertmodel, Activity_New_ReportComplain.this, new IApiClient<Report_Complain_Modal>() {
            @Override
            public void GetResponse(JsonConvert_Model<Report_Complain_Modal> response) {
                if(response.getErrors() == null) {
                    // The success path reads getComplainno from the returned data, which the
                    // request asked for through setReturnObject(true).
                    Report_Complain_Modal obj= response.getData();
                    BaseClass.showDialog(con, BaseClass.entityname, "Complaint successfully registered against Complaint No : "+obj.getComplainno().toString(), new DialogButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent cont=new Intent(con,MainActivityDrawer.class);
                            // CLEAR_TOP makes an existing MainActivityDrawer instance come to the
                            // front, and activities above it, including this one, are finished.
                            cont.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            con.startActivity(cont);
                        }
                    }), null).show();


                }else{
                    // On failure the form keeps its input, so the user can correct it and submit
                    // again.
                    BaseClass.showError(Activity_New_ReportComplain.this,response.getErrors());
                }
            }
        });


    }
}
