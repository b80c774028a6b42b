/*
 * Shows a multi-select grid of licence categories loaded from the server, previews fees for the
 * checked ones, and submits an applicant profile. On creation it reads identifiers from the host
 * activity's "applicantrecord" intent extra, then binds the views, creates the API clients and
 * requests categories for licence type 1. The fee button sends the checked category ids to the fee
 * calculation API and shows the rows in a dialog. The submit button reads the personal-information
 * fields from the host activity, validates them and posts the profile; on success it requests the
 * fee again, sums it and opens Online_Registration_Result with the fee and the returned process
 * number. Fields carry state between these asynchronous steps, and nested AsyncTask classes build
 * the same requests by hand through WebService.
 */
package com.fendalix.mobile.searchlicence.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.fendalix.mobile.searchlicence.Activity.Online_Registration_Result;
import com.fendalix.mobile.searchlicence.Api_Client.Api_CategoryType;
import com.fendalix.mobile.searchlicence.Api_Client.Api_DLApplicantProfilehdrOnline;
import com.fendalix.mobile.searchlicence.Api_Client.Api_FeeCalculation;
import com.fendalix.mobile.searchlicence.Dialog.LicenseFee_Dialog;
import com.fendalix.mobile.searchlicence.Interface.IApiClient;
import com.fendalix.mobile.searchlicence.Modal.CategoryType_Modal;
import com.fendalix.mobile.searchlicence.Modal.DLApplicantaddressonline;
import com.fendalix.mobile.searchlicence.Modal.DLApplicantcontactonline;
import com.fendalix.mobile.searchlicence.Modal.DLApplicantprofilehdronline;
import com.fendalix.mobile.searchlicence.Modal.JsonConvert_Model;
import com.fendalix.mobile.searchlicence.Modal.Post_Fee_Detail_Data;
import com.fendalix.mobile.searchlicence.R;
import com.fendalix.mobile.searchlicence.Service.WebService;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;
import com.fendalix.mobile.searchlicence.Utility.Enum.AppType;
import com.fendalix.mobile.searchlicence.Utility.Enum.LicenseType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import static com.fendalix.mobile.searchlicence.Utility.BaseClass.entityname;
import static com.fendalix.mobile.searchlicence.Utility.BaseClass.isNetworkConnected;
import static com.fendalix.mobile.searchlicence.Utility.BaseClass.showDialog;
import static com.fendalix.mobile.searchlicence.Utility.BaseClass.showError;

/**
 * The checked positions of gridview index straight into category_data_update, so the grid's
 * adapter and that field must describe the same list whenever a button is tapped.
 */
public class Frag_FeeCategory extends Fragment {
    /**
     * Inflated layout; initcontrols looks up the grid and buttons in it, so it has to be set
     * before initcontrols runs.
     */
    private View root;
    /**
     * Raw JSON text of the "applicantrecord" intent extra, parsed by DisplayCategory.
     */
    private String Applicantrecord;
    private Button btnsubmit, btnlicdetail;
    public GridView gridview;
    /**
     * Every category parsed from JSON text, before SetCategory filters it into
     * category_data_update.
     */
    private List<CategoryType_Modal> category_data = new ArrayList<>();
    /**
     * List shown in the grid; GetCategory replaces it with the server's list, and
     * CustListAdapter.getView reads rows from this field by position.
     */
    private List<CategoryType_Modal> category_data_update = new ArrayList<>();
    private List<byte[]> binaryimage = new ArrayList<>();
    private CustListAdapter adapter;
    /**
     * Validation messages, cleared and rebuilt on each call to mendatory.
     */
    List<String> error = new ArrayList<>();
    /**
     * Process number returned after the profile is saved; it is sent to the result screen as
     * "app_process_no", so it must be set before the fee step finishes.
     */
    private String saving_response;
    /**
     * Display texts of the checked categories, in grid order; the fee dialog receives them joined
     * by String.valueOf.
     */
    private List<String> saving = new ArrayList<>();
    /**
     * Ids of the checked categories, in the same order as saving; sent as the fee request's
     * category list and checked for emptiness by mendatory.
     */
    private List<Integer> saving_id = new ArrayList<>();
    /**
     * One CategoryType_Modal per checked category with only categoryid set; attached to the
     * profile header. Only the submit handler fills it.
     */
    private List<CategoryType_Modal> Category = new ArrayList<>();
    /**
     * Identifiers read from the applicant record; siteid and branch are read only when the "bit"
     * extra is "2".
     */
    String appprocessno, approcessid, appstatusid, laststepid, processid, siteid,branch;
    /**
     * catids and primarycatid are parallel lists filled from the record's licence categories, so
     * index i of each refers to the same entry.
     */
    List<String> catids = new ArrayList<>();
    List<String> primarycatid = new ArrayList<>();
    /**
     * Ids of the first address and first contact in the applicant record.
     */
    String addressid, contactid;
    /**
     * Form values copied from the host activity's EditTexts each time submit is tapped.
     */
    String firstname, lastname, f_name, cnic, cnicexpiry, dob, cellno, idmark, email, relcellno, relname, relativecnic, curaddress;
    /**
     * One-element lists reused by post_ApplicantProfile; they are cleared before each fill so
     * repeated submits send one entry each.
     */
    private List<DLApplicantaddressonline> address = new ArrayList<>();
    private List<DLApplicantcontactonline> contact = new ArrayList<>();
    /**
     * Lookup ids copied from the static fields of Fragment_PersonalInformation at submit time.
     */
    int titleid, relationid, religid, bloodgrpid, occid, martialid, eduid;
    /**
     * Running fee total, reset to zero before each sum in GetTotalFee.
     */
    BigDecimal amount = BigDecimal.ZERO;
    /**
     * Fee rows from the most recent fee response.
     */
    List<Post_Fee_Detail_Data> modal = new ArrayList<>();
    /**
     * API clients created in initcontrols; any request method called before initcontrols would
     * find them null.
     */
    Api_CategoryType api_categoryType;
    Api_FeeCalculation api_feeCalculation;
    Api_DLApplicantProfilehdrOnline api_dlApplicantProfilehdrOnline;

    /**
     * Builds the view: DisplayCategory only reads the intent, so the record's identifiers are in
     * place before initcontrols binds the buttons and starts the category request. Inflating with
     * a null parent means the layout's root ignores layout parameters that need a parent.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.frag_fee_category, null);
        DisplayCategory();
        initcontrols();
        return root;
    }


    /**
     * Binds views and click handlers and starts the first category load. The API clients are
     * created before GetCategory because its callback path uses api_categoryType.
     */
    private void initcontrols() {
        gridview = (GridView) root.findViewById(R.id.gridview);
        btnsubmit = (Button) root.findViewById(R.id.btnclose);
        btnlicdetail = (Button) root.findViewById(R.id.btnlicdetail);
        api_categoryType = new Api_CategoryType(getActivity());
        api_feeCalculation = new Api_FeeCalculation(getActivity());
        api_dlApplicantProfilehdrOnline = new Api_DLApplicantProfilehdrOnline(getActivity());
        // With no connection only a dialog is shown; no adapter is set, so the grid stays empty
        // until the fragment is recreated.
        if (isNetworkConnected(getActivity()) == true) {
            // Requests categories for licence type 1; the callback sets the adapter and multiple
            // choice mode asynchronously.
            GetCategory(1);
        } else {
            showDialog(getActivity(), entityname, "Check your internet connection", "OK", null).show();
        }

        // Collect the checked categories and submit the registration
        btnsubmit.setOnClickListener(new View.OnClickListener() {
            // Rebuilds the selection from scratch on every tap, then hands off to
            // OnlineRegistrationSaving, which validates before anything is posted.
            @Override
            public void onClick(View view) {
                // Clearing first keeps categories from an earlier tap from being sent twice.
                saving.clear();
                Category.clear();
                saving_id.clear();
                int len = gridview.getCount();
                // The sparse array is keyed by grid position and returns false for positions never
                // checked. For example, with three categories and positions 0 and 2 checked,
                // saving_id ends up holding the ids at indexes 0 and 2 of category_data_update, in
                // that order.
                SparseBooleanArray checked = gridview.getCheckedItemPositions();
                for (int i = 0; i < len; i++)
                    if (checked.get(i)) {
                        saving.add(category_data_update.get(i).getStxt());
                        CategoryType_Modal c = new CategoryType_Modal();
                        c.setCategoryid(category_data_update.get(i).getCategoryid());
                        Category.add(c);
                        saving_id.add(category_data_update.get(i).getCategoryid());
                    }
                // Called even with nothing checked; mendatory then reports "Required License
                // Category".
                OnlineRegistrationSaving();
            }
        });
        // Collect the checked categories and show the fee details
        btnlicdetail.setOnClickListener(new View.OnClickListener() {
            // Same selection scan as the submit handler, but it fills only saving and saving_id,
            // because only the profile post uses Category.
            @Override
            public void onClick(View view) {
                saving.clear();
                saving_id.clear();
                int len = gridview.getCount();
                SparseBooleanArray checked = gridview.getCheckedItemPositions();
                for (int i = 0; i < len; i++)
                    if (checked.get(i)) {
                        saving.add(category_data_update.get(i).getStxt());
                        saving_id.add(category_data_update.get(i).getCategoryid());
                    }
                // A fee preview needs at least one category; an empty selection shows a dialog
                // instead of calling the API.
                if (saving_id.size() > 0) {
                    GetFeeCalculation();
                } else {
                    showDialog(getActivity(), entityname, "Select Category.", "OK", null).show();
                }
            }
        });
        // Both buttons share the touch listener defined in BaseClass.
        btnsubmit.setOnTouchListener(BaseClass.mOnTouchListener1);
        btnlicdetail.setOnTouchListener(BaseClass.mOnTouchListener1);
    }


    /*******************************************Start Category**************************************/
    private void SetCategory() {
        // Fills the grid from the "category" intent extra instead of the server: every row is
        // parsed into category_data, then only licence type 1 rows other than category 4 are
        // copied into category_data_update. If the extra is absent or not a JSON array, the
        // exception is caught and the grid keeps its previous adapter.
        try {
            String category = getActivity().getIntent().getStringExtra("category");
            JSONArray jsonArray = new JSONArray(category);
            category_data.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                CategoryType_Modal modal = new CategoryType_Modal();
                modal.setLicensetypeid(jsonArray.getJSONObject(i).getInt("licensetypeid"));
                // The key is read exactly as spelled here, so it has to match the field name in
                // the incoming JSON.
                modal.setLicensetypestxt(jsonArray.getJSONObject(i).getString("licenstypestxt"));
                modal.setCategoryid(jsonArray.getJSONObject(i).getInt("categoryid"));
                modal.setStxt(jsonArray.getJSONObject(i).getString("stxt"));
                category_data.add(modal);
            }
            category_data_update.clear();
            for (int i = 0; i < category_data.size(); i++) {
                CategoryType_Modal modal_update = new CategoryType_Modal();
                // Filter example: rows (licence type 1, category 2), (1, 4) and (2, 3) leave only
                // (1, 2) in category_data_update.
                if (category_data.get(i).getLicensetypeid() == 1 && category_data.get(i).getCategoryid() != 4) {
                    modal_update.setCategoryid(category_data.get(i).getCategoryid());
                    modal_update.setStxt(category_data.get(i).getStxt());
                    modal_update.setLicensetypeid(category_data.get(i).getLicensetypeid());
                    modal_update.setLicensetypestxt(category_data.get(i).getLicensetypestxt());
                    category_data_update.add(modal_update);
                }
            }
            // A new adapter over the filtered list; multiple choice mode is what makes
            // getCheckedItemPositions track checked rows.
            adapter = new CustListAdapter(getActivity(), category_data_update);
            gridview.setChoiceMode(gridview.CHOICE_MODE_MULTIPLE);
            gridview.setAdapter(adapter);
        } catch (Exception ex) {
        }
    }

    /**
     * The EditTexts are looked up in the whole host activity, not in root, so the
     * personal-information views must be attached when submit is tapped.
     */
    private void OnlineRegistrationSaving() {
        firstname = ((EditText) getActivity().findViewById(R.id.txtfirstname)).getText().toString();
        lastname = ((EditText) getActivity().findViewById(R.id.txtlastname)).getText().toString();
        f_name = ((EditText) getActivity().findViewById(R.id.txtfname)).getText().toString();
        cnic = ((EditText) getActivity().findViewById(R.id.txtcnicno)).getText().toString();
        cnicexpiry = ((EditText) getActivity().findViewById(R.id.txtcnicexpiry)).getText().toString();
        curaddress = ((EditText) getActivity().findViewById(R.id.txtcuraddress)).getText().toString();
        dob = ((EditText) getActivity().findViewById(R.id.txtdob)).getText().toString();
        cellno = ((EditText) getActivity().findViewById(R.id.txtmobileno)).getText().toString();
        idmark = ((EditText) getActivity().findViewById(R.id.txtidmark)).getText().toString();
        email = ((EditText) getActivity().findViewById(R.id.txtemail)).getText().toString();
        relcellno = ((EditText) getActivity().findViewById(R.id.txtrelcellno)).getText().toString();
        relname = ((EditText) getActivity().findViewById(R.id.txtrelname)).getText().toString();
        relativecnic = ((EditText) getActivity().findViewById(R.id.txtrelcnicno)).getText().toString();
        // The ids come from static fields set elsewhere, so they hold whatever values were last
        // stored there.
        titleid = Fragment_PersonalInformation.titleid;
        martialid = Fragment_PersonalInformation.martialid;
        bloodgrpid = Fragment_PersonalInformation.bloodid;
        religid = Fragment_PersonalInformation.religionid;
        relationid = Fragment_PersonalInformation.relationid;
        eduid = Fragment_PersonalInformation.educationid;
        occid = Fragment_PersonalInformation.occupationid;
        // Validation and, if it passes, the profile post happen next, using the fields just
        // copied.
        mendatory();
    }

    /**
     * Collects every failed check instead of stopping at the first, so the user sees all problems
     * in one dialog.
     */
    private void mendatory() {
        error.clear();
        // Only cnicexpiry and curaddress are trimmed before their checks; the other fields count a
        // value of spaces as filled.
        if (firstname.equals("")) {
            error.add("Required First Name");
        }
        if (f_name.equals("")) {
            error.add("Required Father/Husband Name ");
        }
        if (cnicexpiry.trim().equals("")) {
            error.add("Required CNIC Expiry");
        }
        if (curaddress.trim().equals("")) {
            error.add("Required Residential Address");
        }
        if (dob.equals("")) {
            error.add("Required Date of Birth");
        }
        if (cellno.equals("")) {
            error.add("Required Cell No");
        }
        // A non-blank cell number must be exactly 12 characters long. For example, an 11-character
        // entry adds "Invalid Cell No", while an empty one adds only "Required Cell No" because
        // this check skips blank text.
        if (!cellno.trim().equals("") && cellno.length() != 12) {
            error.add("Invalid Cell No");
        }
        if (saving_id.size() == 0) {
            error.add("Required License Category");
        }

        // Each message is followed by a newline, so two errors give "Required First Name\nRequired
        // Cell No\n".
        if (error.size() > 0) {
            String err = "";
            for (int i = 0; i < error.size(); i++) {
                err = err + error.get(i).toString() + "\n";
            }
            showDialog(getActivity(), entityname, err.toString(), "OK", null).show();
        } else {
            if (isNetworkConnected(getActivity()) == true) {
                // Entity, application type, licence type and applicant type are all passed as 1.
                post_ApplicantProfile(1, 1, 1, 1, titleid, firstname, lastname, f_name, cnic, cnicexpiry, dob, religid, bloodgrpid, martialid, eduid, occid, idmark);
            } else {
                showDialog(getActivity(), entityname, "Check your internet connection", "OK", null).show();
            }
        }
    }


    public void GetLicenseFee() {
    }

    /***************************************************Read Applicant Record*********************************************/
    private void DisplayCategory() {
        // Reads identifiers from the applicant record step by step; any failure throws out of the
        // whole block, and the fields after the failing step stay unset. For example, an empty
        // address array makes getJSONObject(0) throw, so contactid and both category lists are
        // never filled.
        try {
            Applicantrecord = getActivity().getIntent().getStringExtra("applicantrecord");
            final JSONObject js = new JSONObject(Applicantrecord);
            approcessid = js.getString("appprocessid");
            appprocessno = js.getString("appprocessno");
            appstatusid = js.getString("appstatusid");
            laststepid = js.getString("laststepid");
            processid = js.getString("processid");
            // A missing "bit" extra makes this comparison throw, which the catch below absorbs,
            // skipping the remaining reads.
            if (getActivity().getIntent().getStringExtra("bit").equals("2")) {
                siteid = js.getString("siteid");
                String IMSite = js.getString("IMSite");
                // IMSite holds its own JSON object as text; its "stxt" becomes branch, which the
                // fee task passes to the result screen.
                JSONObject jsonobj = new JSONObject(IMSite);
                branch = jsonobj.getString("stxt");
            }

            String s1 = js.getString("DLApplicantaddressonlines");
            JSONArray jsonAddress = new JSONArray(s1);
            // Only the first address and first contact are used.
            addressid = jsonAddress.getJSONObject(0).getString("addressid");
            String contact = js.getString("DLApplicantcontactonlines");
            JSONArray jsonContact = new JSONArray(contact);
            contactid = jsonContact.getJSONObject(0).getString("contactid");

            String categoryid = js.getString("DLApplicantlicensecatonlines");
            JSONArray jsonArraycategory = new JSONArray(categoryid);
            // Index i of primarycatid and catids always comes from the same category object.
            for (int i = 0; i < jsonArraycategory.length(); i++) {
                primarycatid.add(jsonArraycategory.getJSONObject(i).getString("licensecatid"));
                catids.add(jsonArraycategory.getJSONObject(i).getString("categoryid"));
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Loads categories for the given licence type. A null error list means success; the server's
     * list replaces category_data_update without the filter SetCategory applies. An empty list
     * leaves any earlier adapter in place.
     */
    public void GetCategory(int licensetypeid) {
        api_categoryType.GetCategoryType(licensetypeid, null, new IApiClient<List<CategoryType_Modal>>() {
            @Override
            public void GetResponse(JsonConvert_Model<List<CategoryType_Modal>> response) {
                if (response.getErrors() == null) {
                    // The field is replaced, not cleared, so any list held from earlier stays
                    // untouched.
                    category_data_update = response.getData();
                    if (category_data_update.size() > 0) {
                        adapter = new CustListAdapter(getActivity(), category_data_update);
                        gridview.setChoiceMode(gridview.CHOICE_MODE_MULTIPLE);
                        gridview.setAdapter(adapter);
                    }
                } else {
                    showError(getActivity(), response.getErrors());
                }
            }
        });
    }

    /**
     * Builds one profile header from the arguments plus the fields cellno, email, curaddress, the
     * relative's fields and Category. It posts the header, and on success chains into GetTotalFee.
     */
    public void post_ApplicantProfile(int entityid, int apptypeid, int licensetypeid, int applicanttypeid, int titleid, String firstname, String lastname, String f_name,
                                      String cnic, String cnicexpiry, String dob, int religionid, int bloodgroupid, int martialid, int eduid, int occupid, String idmark) {
        // All values come from the arguments or from fields set by the submit handler and
        // OnlineRegistrationSaving, so this must run after both.
        DLApplicantprofilehdronline modal = new DLApplicantprofilehdronline();
        modal.setApptypeid(apptypeid);
        modal.setLicensetypeid(licensetypeid);
        modal.setEntityid(entityid);
        modal.setApplicanttypeid(applicanttypeid);
        modal.setTitleid(titleid);
        modal.setFirstname(firstname);
        modal.setLastname(lastname);
        modal.setFathername(f_name);
        modal.setCnic(cnic);
        modal.setExpiry(cnicexpiry);
        modal.setDateofbirth(dob);
        modal.setReligionid(religionid);
        modal.setBloodgroupid(bloodgroupid);
        modal.setMaritalid(martialid);
        modal.setQualificationid(eduid);
        modal.setOccupationid(occupid);
        modal.setIdentificationmark(idmark);
        // Category holds only the categoryid values checked at the last submit.
        modal.setdLApplicantlicensecatonlines(Category);
        DLApplicantcontactonline c = new DLApplicantcontactonline();
        c.setRelationtypeid(relationid);
        c.setName(relname);
        c.setContactno(relcellno);
        c.setCnic(relativecnic);
        // Clearing before adding keeps the request at one contact and one address entry across
        // repeated submits.
        contact.clear();
        contact.add(c);
        modal.setdLApplicantcontactonlines(contact);
        DLApplicantaddressonline ad = new DLApplicantaddressonline();
        // The single address is sent with address type 1.
        ad.setAdtypeid(1);
        ad.setLtxt(curaddress);
        ad.setMobile(cellno);
        ad.setEmail(email);
        address.clear();
        address.add(ad);
        modal.setdLApplicantaddressonlines(address);
        JsonConvert_Model jsonConvert_model = new JsonConvert_Model<>();
        jsonConvert_model.setData(modal);
        // With ReturnObject set, the callback reads the saved header from response.getData().
        jsonConvert_model.setReturnObject(true);
        api_dlApplicantProfilehdrOnline.Post_ApplicantProfile(jsonConvert_model, getActivity(), new IApiClient<DLApplicantprofilehdronline>() {
            @Override
            public void GetResponse(JsonConvert_Model<DLApplicantprofilehdronline> response) {
                if (response.getErrors() == null) {
                    DLApplicantprofilehdronline m = response.getData();
                    // Stored before GetTotalFee so the result screen receives this process number.
                    saving_response = m.getAppprocessno();
                    // Connectivity is checked again between the profile post and the fee request.
                    if (isNetworkConnected(getActivity()) == true) {
                        GetTotalFee();
                    } else {
                        showDialog(getActivity(), entityname, "Check your internet connection", "OK", null).show();
                    }
                } else {
                    showError(getActivity(), response.getErrors());
                }
            }
        });
    }

    /**
     * Builds the fee request for a new Learner licence with validity "1", duplicate and renewal
     * fees "false", and the checked category ids, then sends it only when connected.
     */
    public void GetFeeCalculation() {
        Post_Fee_Detail_Data m1 = new Post_Fee_Detail_Data();
        m1.setLicensetypeid(LicenseType.Learner.getLictypeid());
        m1.setApptypeid(AppType.New.getApptypeid());
        m1.setValidityyear("1");
        m1.setDuplicatefee("false");
        m1.setRenewalfee("false");
        m1.setCategory(saving_id);
        JsonConvert_Model model = new JsonConvert_Model<>();
        model.setData(m1);
        model.setReturnObject(true);
        new Gson().toJson(model);
        if (isNetworkConnected(getActivity()) == true) {
            FeeCalculation(model);
        } else {
            showDialog(getActivity(), entityname, "Check your internet connection", "OK", null).show();
        }

    }

    /**
     * Sends the fee request and shows each returned row in LicenseFee_Dialog. The category names
     * go in as String.valueOf(saving), so names A and B appear as "[A, B]". An empty row list
     * shows the generic error toast.
     */
    public void FeeCalculation(JsonConvert_Model jsonConvert_model) {
        api_feeCalculation.GetFeeCalculation(jsonConvert_model, getActivity(), new IApiClient<List<Post_Fee_Detail_Data>>() {
            @Override
            public void GetResponse(JsonConvert_Model<List<Post_Fee_Detail_Data>> response) {
                if (response.getErrors() == null) {
                    modal = response.getData();
                    if (modal.size() > 0) {
                        new LicenseFee_Dialog(getActivity(), "Learner", "New", String.valueOf(saving), modal).show();
                    } else {
                        Toast.makeText(getActivity(), getResources().getString(R.string.Error), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    showError(getActivity(), response.getErrors());
                }
            }
        });
    }

    /**
     * Final step of submit: sends the same fee request as GetFeeCalculation, sums every returned
     * fee and opens the result screen with the total and saving_response.
     */
    public void GetTotalFee() {
        Post_Fee_Detail_Data m1 = new Post_Fee_Detail_Data();
        m1.setLicensetypeid(LicenseType.Learner.getLictypeid());
        m1.setApptypeid(AppType.New.getApptypeid());
        m1.setValidityyear("1");
        m1.setDuplicatefee("false");
        m1.setRenewalfee("false");
        m1.setCategory(saving_id);
        JsonConvert_Model model = new JsonConvert_Model<>();
        model.setData(m1);
        model.setReturnObject(true);
        new Gson().toJson(model);
        api_feeCalculation.GetFeeCalculation(model, getActivity(), new IApiClient<List<Post_Fee_Detail_Data>>() {
            @Override
            public void GetResponse(JsonConvert_Model<List<Post_Fee_Detail_Data>> response) {
                if (response.getErrors() == null) {
                    modal = response.getData();
                    if (modal.size() > 0) {
                        try {
                            modal = response.getData();
                            // The total starts from 0 on every answer and keeps the fees'
                            // decimals exactly. For example, fees 500.75 and 200.5 give 701.25, and
                            // 500.0 and 200.0 give 700.
                            amount = BigDecimal.ZERO;
                            for (int i = 0; i < modal.size(); i++) {
                                amount = amount.add(BigDecimal.valueOf(modal.get(i).getFeeAmount()));
                            }
                            // stripTrailingZeros alone could give exponent form, for example
                            // 700.00 becomes 7E+2; toPlainString turns that into "700".
                            String fee = amount.stripTrailingZeros().toPlainString();
                            Intent i = new Intent(getActivity(), Online_Registration_Result.class);
                            i.putExtra("fee", fee);
                            i.putExtra("app_process_no", saving_response);
                            // The host activity is finished first so back from the result screen
                            // does not return to this form; finish only marks it to close, so
                            // startActivity still runs.
                            getActivity().finish();
                            startActivity(i);
                        } catch (RuntimeException e) {

                        }
                    } else {
                        Toast.makeText(getActivity(), getResources().getString(R.string.Error), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    showError(getActivity(), response.getErrors());
                }
            }
        });
    }

    /**
     * Hand-built version of the fee request, posted with method "PostFee". strings[0] must be JSON
     * array text of category ids, such as "[2,5]"; on status 200 it opens the result screen with
     * the fee, the process number and branch.
     */
    class New_Calculate_LicenseFee extends AsyncTask<String, Void, String> {

        String response;

        @Override
        protected String doInBackground(String... strings) {
            try {
                String method = "PostFee";
                String url = "/DLFeeprofilehdr/FeeCalculation";
                JSONObject obj = new JSONObject();
                obj.put("licensetype", "1");
                obj.put("apptype", "1");
                obj.put("validityyear", "1");
                obj.put("duplicatefee", "false");
                obj.put("renewalfee", "false");
                obj.put("category", new JSONArray(strings[0]));
                String record = obj.toString();

                WebService webService = new WebService();

                //Post Method
                response = webService.GetMethod(url, method, record);
            } catch (Exception ex) {

            } finally {

            }
            return response;
        }


        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onPostExecute(String s) {
            //begin the response string operation
            try {
                // responsecode is a static field of WebService, so this reads the status recorded
                // by the most recent WebService call.
                if (WebService.responsecode == 200) {
                    try {
                        JSONArray js = new JSONArray(s);
                        for (int i = 0; i < js.length(); i++) {

                        }
                        // The fee text is formatted from the amount field with the same
                        // stripTrailingZeros and toPlainString steps as in GetTotalFee.
                        String fee = amount.stripTrailingZeros().toPlainString();
                        Intent i = new Intent(getActivity(), Online_Registration_Result.class);
                        i.putExtra("fee", fee);
                        i.putExtra("app_process_no", saving_response);
                        // branch is set only when the "bit" extra was "2"; otherwise this extra is
                        // null.
                        i.putExtra("branch",branch);
                        getActivity().finish();
                        startActivity(i);
                    } catch (RuntimeException e) {

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // When s is null, toString throws and the RuntimeException handler shows
                    // "Server not Responding" instead.
                    showDialog(getActivity(), entityname, s.toString(), "OK", null).show();
                }
            } catch (RuntimeException ex) {
                showDialog(getActivity(), entityname, "Server not Responding", "OK", null).show();
            } catch (Exception e) {

                showDialog(getActivity(), entityname, "Server not Responding...", "OK", null).show();
            }
        }
    }

    /**
     * Same request as New_Calculate_LicenseFee; on status 200 it does nothing, and it only reports
     * a non-200 response.
     */
    class Calculate_LicenseFee extends AsyncTask<String, Void, String> {

        String response;

        @Override
        protected String doInBackground(String... strings) {
            try {
                String method = "PostFee";
                String url = "/DLFeeprofilehdr/FeeCalculation";
                JSONObject obj = new JSONObject();
                obj.put("licensetype", "1");
                obj.put("apptype", "1");
                obj.put("validityyear", "1");
                obj.put("duplicatefee", "false");
                obj.put("renewalfee", "false");
                obj.put("category", new JSONArray(strings[0]));
                String record = obj.toString();
                WebService webService = new WebService();

                //Post Method
                response = webService.GetMethod(url, method, record);
            } catch (Exception ex) {

            } finally {

            }
            return response;
        }


        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onPostExecute(String s) {
            //begin the response string operation
            try {
                if (WebService.responsecode != 200) {
                    showDialog(getActivity(), entityname, s.toString(), "OK", null).show();
                }
            } catch (RuntimeException ex) {
                showDialog(getActivity(), entityname, "Server not Responding", "OK", null).show();
            } catch (Exception e) {

                showDialog(getActivity(), entityname, "Server not Responding...", "OK", null).show();
            }
        }
    }

    /**
     * Posts the applicant profile as hand-built JSON to "DLApplicantprofilehdronline", then on
     * success chains into New_Calculate_LicenseFee with the checked ids.
     */
    class RegistrartionSaving extends AsyncTask<String, Void, String> {

        String response;

        @Override
        protected String doInBackground(String... strings) {
            try {
                String method = "Post";
                String url = "DLApplicantprofilehdronline";
                JSONObject profilehdr = new JSONObject();
                // The record's process identifiers are included only when DisplayCategory found an
                // appprocessid.
                if (approcessid != null) {
                    profilehdr.put("appprocessid", approcessid);
                    profilehdr.put("appprocessno", appprocessno);
                    profilehdr.put("processid", processid);
                    profilehdr.put("appstatusid", appstatusid);
                    profilehdr.put("laststepid", laststepid);
                }
                profilehdr.put("entityid", "1");
                profilehdr.put("siteid", siteid);
                profilehdr.put("apptypeid", "1");
                profilehdr.put("licensetypeid", "1");
                profilehdr.put("applicanttypeid", "1");
                profilehdr.put("titleid", titleid);
                profilehdr.put("firstname", firstname);
                profilehdr.put("lastname", lastname);
                profilehdr.put("fathername", f_name);
                profilehdr.put("cnic", cnic);
                profilehdr.put("expiry", cnicexpiry);
                profilehdr.put("dateofbirth", dob);
                profilehdr.put("religionid", religid);
                profilehdr.put("bloodgroupid", bloodgrpid);
                profilehdr.put("maritalid", martialid);
                profilehdr.put("qualificationid", eduid);
                profilehdr.put("occupationid", occid);
                profilehdr.put("identificationmark", idmark);




                JSONArray jsarrayliccat = new JSONArray();
                // Each checked category is paired by position with an existing licensecatid. For
                // example, with one entry in primarycatid and two checked ids, the first object
                // carries appprocessid and licensecatid, and the second carries only categoryid.
                for (int i = 0; i < saving_id.size(); i++) {
                    JSONObject jsonobjliccat = new JSONObject();
                    if (approcessid != null) {
                        if (primarycatid.size() > 0) {
                            if (primarycatid.size() >= i + 1) {
                                jsonobjliccat.put("appprocessid", approcessid);
                                jsonobjliccat.put("licensecatid", primarycatid.get(i));
                            }
                        }
                    }
                    // The category id is sent as a string.
                    jsonobjliccat.put("categoryid", saving_id.get(i).toString());
                    jsarrayliccat.put(jsonobjliccat);
                }

                profilehdr.put("DLApplicantlicensecatonlines", jsarrayliccat);



                JSONArray jsarraycont = new JSONArray();
                JSONObject jsonobjcont = new JSONObject();
                if (approcessid != null) {
                    // Contact identifiers are added only when both appprocessid and contactid are
                    // known.
                    if (contactid != null) {
                        jsonobjcont.put("appprocessid", approcessid);
                        jsonobjcont.put("contactid", contactid);
                    }

                }
                jsonobjcont.put("relationtypeid", relationid);
                jsonobjcont.put("name", relname);
                jsonobjcont.put("contactno", relcellno);
                jsonobjcont.put("cnic", relativecnic);
                jsarraycont.put(jsonobjcont);

                profilehdr.put("DLApplicantcontactonlines", jsarraycont);




                JSONArray jsarrayaddress = new JSONArray();
                JSONObject jsonobjaddress = new JSONObject();
                // Address identifiers are added under the same appprocessid and contactid checks
                // as the contact.
                if (approcessid != null) {
                    if (contactid != null) {
                        jsonobjaddress.put("appprocessid", approcessid);
                        jsonobjaddress.put("addressid", addressid);
                    }

                }

                jsonobjaddress.put("countryid", "166");
                jsonobjaddress.put("cityid", "202354");
                jsonobjaddress.put("mobile", cellno);
                jsonobjaddress.put("adtypeid", "1");
                jsonobjaddress.put("email", email);
                jsonobjaddress.put("ltxt", curaddress);
                jsarrayaddress.put(jsonobjaddress);

                profilehdr.put("DLApplicantaddressonlines", jsarrayaddress);

                JSONObject js = new JSONObject();
                // The ReturnObject header is stored in the static BaseClass.requestheaders before
                // the call, so WebService can pick it up for this request.
                js.put("ReturnObject", "true");
                BaseClass.requestheaders = js.toString();
                String record = profilehdr.toString();
                WebService webService = new WebService();
                //Post Method
                response = webService.GetMethod(url, method, record);
            } catch (Exception ex) {

            } finally {

            }
            return response;
        }


        @Override
        protected void onPreExecute() {

        }

        /**
         * Runs on the main thread after the post. The process number must be stored before the fee
         * task starts, because that task's result step puts it in the intent.
         */
        @Override
        protected void onPostExecute(String s) {
            //begin the response string operation
            try {
                if (WebService.responsecode == 200) {
                    JSONObject js = new JSONObject(s);
                    saving_response = js.getString("appprocessno");
                    New_Calculate_LicenseFee licenseFee = new New_Calculate_LicenseFee();
                    // The ids are passed as JSON array text, so ids 2 and 5 become "[2,5]".
                    licenseFee.execute(String.valueOf(new JSONArray(saving_id)));
                } else {
                    showDialog(getActivity(), entityname, s.toString(), "OK", null).show();
                }

            } catch (Exception e) {
                // Any parse failure, including a null body, ends here with the generic message.
                showDialog(getActivity(), entityname, "Server not responding...", "OK", null).show();
            }
            super.onPostExecute(s);
        }
    }


    /******Category Custom List Adapter***********************************/
    class CustListAdapter extends BaseAdapter {
        /**
         * Grid adapter that shows each category's text and an icon chosen by its id.
         */
        private Context activity;
        private LayoutInflater inflater;
        private List<CategoryType_Modal> categorytype;

        public CustListAdapter(Context activity, List<CategoryType_Modal> _categorytype) {
            this.activity = activity;
            this.categorytype = _categorytype;

        }

        @Override
        public int getCount() {
            // The row count comes from the list passed in, while getView reads rows from
            // category_data_update; both match as long as the adapter was built from that field.
            return categorytype.size();
        }

        @Override
        public Object getItem(int position) {
            return categorytype.size();
        }

        @Override
        public long getItemId(int position) {
            return categorytype.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The inflater is fetched once and reused for later rows.
            if (inflater == null)
                inflater = (LayoutInflater) activity
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Recycled rows are reused and only new rows are inflated, so every field of a reused
            // row must be set again below.
            if (convertView == null)
                convertView = inflater.inflate(R.layout.view_vehicle, null);

            TextView vehicle_name = (TextView) convertView.findViewById(R.id.vehicle_name);
            ImageView vehicle_logo = (ImageView) convertView.findViewById(R.id.vehicle_logo);

            CategoryType_Modal m = category_data_update.get(position);
            int s = m.getCategoryid();
            vehicle_name.setText(m.getStxt());
            try {
                // Ids 1 to 11 each map to one drawable. A row with any other id leaves the
                // ImageView unchanged, so a recycled row keeps the previous row's icon.
                if (m.getCategoryid() == 1) {
                    try {
                        vehicle_logo.setImageResource(R.drawable.motor_cycle);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (m.getCategoryid() == 2) {
                    try {
                        vehicle_logo.setImageResource(R.drawable.car);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (m.getCategoryid() == 3) {
                    try {
                        vehicle_logo.setImageResource(R.drawable.ltv);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (m.getCategoryid() == 4) {
                    try {
                        vehicle_logo.setImageResource(R.drawable.htv);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (m.getCategoryid() == 5) {
                    try {
                        vehicle_logo.setImageResource(R.drawable.m_cab);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (m.getCategoryid() == 6) {
                    try {
                        vehicle_logo.setImageResource(R.drawable.mcr);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (m.getCategoryid() == 7) {
                    try {
                        vehicle_logo.setImageResource(R.drawable.ic_motor_car);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (m.getCategoryid() == 8) {
                    try {
                        vehicle_logo.setImageResource(R.drawable.ic_motor_cycle);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (m.getCategoryid() == 9) {
                    try {
                        vehicle_logo.setImageResource(R.drawable.delivery_van);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (m.getCategoryid() == 10) {
                    try {
                        vehicle_logo.setImageResource(R.drawable.tractor);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (m.getCategoryid() == 11) {
                    try {
                        vehicle_logo.setImageResource(R.drawable.road_roller);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    int categoryid = m.getCategoryid();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }

    }

    /**
     * Fetches all licence categories with a GET to "DLLicenseCategory/LicenseCategory" in the
     * background, then parses them into category_data on the main thread.
     */
    class LicenseCategory extends AsyncTask<String, Void, String> {
        String response;

        @Override
        protected String doInBackground(String... strings) {

            String method = "Get";
            String url = "DLLicenseCategory/LicenseCategory";

            WebService webService = new WebService();

            // The request runs off the main thread; the body text is passed to onPostExecute.
            response = webService.GetMethod(url, method, null);
            return response;
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onPostExecute(String s) {
            //begin the response string operation
            try {
                // On status 200 the body must be a JSON array whose objects have the same keys
                // SetCategory reads; a parse failure shows "Server not responding...".
                if (WebService.responsecode == 200) {
                    JSONArray jsonArray = new JSONArray(s);
                    category_data.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        CategoryType_Modal modal = new CategoryType_Modal();
                        modal.setLicensetypeid(jsonArray.getJSONObject(i).getInt("licensetypeid"));
                        modal.setLicensetypestxt(jsonArray.getJSONObject(i).getString("licenstypestxt"));
                        modal.setCategoryid(jsonArray.getJSONObject(i).getInt("categoryid"));
                        modal.setStxt(jsonArray.getJSONObject(i).getString("stxt"));
                        category_data.add(modal);
                    }
                    // category_data_update is emptied here while the grid adapter may still show
                    // rows from it.
                    category_data_update.clear();
                    for (int i = 0; i < category_data.size(); i++) {
                        CategoryType_Modal modal_update = new CategoryType_Modal();
                    }
                } else {
                    showDialog(getActivity(), entityname, s.toString(), "OK", null).show();
                }
            } catch (Exception e) {
                showDialog(getActivity(), entityname, "Server not responding...", "OK", null).show();
            }
        }
    }
}
