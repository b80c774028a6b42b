/*
 * Lets the user pick a license type, an application type and a validity period, then passes those
 * choices to Fee_Calculation_Category. onCreate inflates the layout, and initcontrols wires the
 * views, the Proceed button and the API clients. Data loads in a chain: the license-type success
 * callback starts the application-type request, and each callback fills its spinner and registers
 * its selection listener. The listeners write the chosen ids and labels into fields, which the
 * Proceed handler reads when it builds the Intent.
 */
package com.fendalix.mobile.searchlicence.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.fendalix.mobile.searchlicence.Api_Client.Api_ApplicationType;
import com.fendalix.mobile.searchlicence.Api_Client.Api_LicenseType;
import com.fendalix.mobile.searchlicence.Custom.CShowProgress;
import com.fendalix.mobile.searchlicence.Custom.Custom_Spinner;
import com.fendalix.mobile.searchlicence.Interface.IApiClient;
import com.fendalix.mobile.searchlicence.Modal.ApplicationType_Modal;
import com.fendalix.mobile.searchlicence.Modal.JsonConvert_Model;
import com.fendalix.mobile.searchlicence.Modal.LicenceType_Modal;
import com.fendalix.mobile.searchlicence.R;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;
import com.fendalix.mobile.searchlicence.Utility.General_Method;
import com.fendalix.mobile.searchlicence.Utility.Navigation_BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class Fee_Calculation_new extends Navigation_BaseActivity {
    private Spinner sp_Application_Type, sp_Licence_Type, sp_validity;
    private Button Proceed;
    /**
     * Type id of the selected license type, sent as the Licence_id extra; it starts at 1 and,
     * being static, is shared by every instance and keeps the last selection when the activity is
     * created again.
     */
    public static int selected_value = 1;
    private CShowProgress cShowProgress;
    private ProgressDialog progressDialog;
    private View root;
    /**
     * Type id of the selected application type; it stays 0, and app_type stays null, until the
     * application spinner reports a selection.
     */
    int apptypeid;
    private LinearLayout llnote;
    private List<LicenceType_Modal> Licence_data = new ArrayList<LicenceType_Modal>();
    private List<ApplicationType_Modal> application_data = new ArrayList<ApplicationType_Modal>();
    private List<String> data = new ArrayList<String>();
    /**
     * Backing list for the validity spinner, cleared and refilled on each license-type selection.
     */
    private List<String> data_validity = new ArrayList<String>();
    private List<String> data_application = new ArrayList<String>();

    String lic_type, app_type;
    LinearLayout llpermanent, lllearner;
    Api_LicenseType api_licenseType;
    Api_ApplicationType api_applicationtype;

    List<ApplicationType_Modal> applicationType_modals = new ArrayList<>();

    /**
     * The selection listeners look items up by spinner position in these lists, which relies on
     * each spinner showing its list in list order.
     */
    List<LicenceType_Modal> LicenseType = new ArrayList<>();
    List<ApplicationType_Modal> ApplicationType = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout contentFrameLayout = (FrameLayout) findViewById(R.id.content_frame);
        // Inflating with contentFrameLayout as the root attaches the new views inside that frame
        // instead of replacing the activity's whole content.
        getLayoutInflater().inflate(R.layout.activity_fee_calculation_new, contentFrameLayout);
        initcontrols();
    }

    public void initcontrols() {
        sp_validity = (Spinner) findViewById(R.id.sp_validity);
        sp_Licence_Type = (Spinner) findViewById(R.id.sp_Licence_Type);
        sp_Application_Type = (Spinner) findViewById(R.id.sp_Application_Type);
        llnote = (LinearLayout) findViewById(R.id.llnote);
        // The note and the permanent-license view start hidden; the license-type listener decides
        // which to show once a type is selected.
        llnote.setVisibility(View.GONE);
        Proceed = (Button) findViewById(R.id.Proceed);
        Proceed.setOnTouchListener(BaseClass.mOnTouchListener1);
        lllearner = (LinearLayout) findViewById(R.id.viewlearner);
        llpermanent = (LinearLayout) findViewById(R.id.viewpermanent);
        llpermanent.setVisibility(View.GONE);
        // The API clients must exist before GetLicenseType runs below; workControls only wires the
        // button and requests no data.
        api_licenseType = new Api_LicenseType(this);
        api_applicationtype = new Api_ApplicationType(this);
        BaseClass.header(this, "License Fee", getResources().getDrawable(R.drawable.licience_fee_logo));
        workControls();
        if (BaseClass.isNetworkConnected(Fee_Calculation_new.this)) {
            // Without a connection no data is requested, so the spinners stay empty until the
            // activity is opened again.
            GetLicenseType();
        } else {
            BaseClass.showDialog(this, BaseClass.entityname, "Check your internet connection", "OK", null).show();
        }
    }


    public void workControls() {
        if (BaseClass.isNetworkConnected(Fee_Calculation_new.this)) {
            service_call("LicenseType_Spinner");
            service_call("ApplicationType_Spinner");

        } else {
            BaseClass.showDialog(this, BaseClass.entityname, "Check your internet connection", "OK", null).show();
        }

        Proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i;
                try {

                    // With no license type selected yet (none loaded) there is no validity to send.
                    if (sp_validity.getSelectedItem() == null) {
                        BaseClass.showDialog(Fee_Calculation_new.this, BaseClass.entityname, "Select License Type", "OK", null).show();
                    } else if (BaseClass.isNetworkConnected(Fee_Calculation_new.this)) {
                        // The extras carry the labels, the ids and the validity text such as "3
                        // year"; finishing before starting the next activity means Back does not
                        // return here.
                        i = new Intent(Fee_Calculation_new.this, Fee_Calculation_Category.class);
                        i.putExtra("Licence", lic_type);
                        i.putExtra("Licence_id", selected_value);
                        i.putExtra("Application", app_type);
                        i.putExtra("Application_id", apptypeid);
                        i.putExtra("year", sp_validity.getSelectedItem().toString());
                        finish();
                        startActivity(i);
                    } else {
                        BaseClass.showDialog(Fee_Calculation_new.this, BaseClass.entityname, "Check your internet connection", "OK", null).show();
                    }

                } catch (RuntimeException rex) {
                } catch (Exception ex) {
                    // Only checked exceptions reach this dialog; runtime exceptions are caught
                    // above and ignored.
                    BaseClass.showDialog(Fee_Calculation_new.this, BaseClass.entityname, "Check your internet connection", "OK", null).show();
                }


            }
        });
    }


    // Spinner data is loaded through GetLicenseType/GetApplicationType; this does nothing.
    public void service_call(String Call_Name) {
        if (Call_Name.equals("LicenseType_Spinner")) {
        } else if (Call_Name.equals("ApplicationType_Spinner")) {
        }
    }

    public void onSuccess_ApplicationType_Spinner() {
    }


    /**
     * Requests license types with a null argument; on success it starts the application-type
     * request first, so application types are fetched only after license types load without
     * errors.
     */
    private void GetLicenseType() {
        api_licenseType.GetLicenseType(null, new IApiClient<List<LicenceType_Modal>>() {
            @Override
            public void GetResponse(JsonConvert_Model<List<LicenceType_Modal>> response) {
                if (response.getErrors() == null) {
                    GetApplicationType();
                    LicenseType = response.getData();
                    // With an empty list the spinner gets no items, no selection event fires and
                    // the validity spinner stays empty, so Proceed shows the select-license
                    // prompt.
                    if (LicenseType.size() > 0) {
                        General_Method summary = new General_Method();
                        summary.Fill_Spinner_Gen(Fee_Calculation_new.this, LicenseType, sp_Licence_Type, "stxt", 20);

                    }

                    // Registered after filling; the spinner also reports its initial selection, so
                    // the first license type sets up the views and the validity list without a
                    // tap.
                    sp_Licence_Type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // Looked up by position: the row view may be null (e.g. on setSelection).
                            LicenceType_Modal method = LicenseType.get(position);
                            selected_value = method.getTypeid();
                            lic_type = method.getStxt();
                            // Type 1 locks the application spinner on its first item and shows the
                            // note and the learner view.
                            if (selected_value == 1) {
                                sp_Application_Type.setEnabled(false);
                                // setSelection(0) fires the application listener when it is
                                // already registered, so apptypeid and app_type follow the forced
                                // first item.
                                sp_Application_Type.setSelection(0);
                                llnote.setVisibility(View.VISIBLE);
                                llpermanent.setVisibility(View.GONE);
                                lllearner.setVisibility(View.VISIBLE);
                            } else if (selected_value == 3) {
                                sp_Application_Type.setEnabled(false);
                                sp_Application_Type.setSelection(0);
                                llnote.setVisibility(View.GONE);

                            } else {
                                sp_Application_Type.setEnabled(true);
                                llnote.setVisibility(View.VISIBLE);
                                llpermanent.setVisibility(View.VISIBLE);
                                lllearner.setVisibility(View.GONE);
                            }
                            if (data_validity != null) {
                                data_validity.clear();
                                // Type 2 offers "3 year" and "5 year"; every other type gets only
                                // "1 year", so selecting type 2 and then type 1 leaves the single
                                // item "1 year".
                                if (selected_value == 2) {
                                    data_validity.add("3 year");
                                    data_validity.add("5 year");
                                } else {
                                    data_validity.add("1 year");
                                }
                                // A new adapter is set on each selection, which resets the
                                // validity spinner to its first item.
                                ArrayAdapter<String> adapter = new Custom_Spinner(Fee_Calculation_new.this, android.R.layout.simple_spinner_dropdown_item, data_validity);
                                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                sp_validity.setAdapter(adapter);
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });

                } else {
                    // On an error the application-type request is never made, so neither spinner
                    // gets data.
                    BaseClass.showError(Fee_Calculation_new.this, response.getErrors());
                }
            }
        });
    }


    /**
     * Called only from the license-type success callback, with a null argument.
     */
    private void GetApplicationType() {
        api_applicationtype.GetApplicationType(null, new IApiClient<List<ApplicationType_Modal>>() {
            @Override
            public void GetResponse(JsonConvert_Model<List<ApplicationType_Modal>> response) {
                if (response.getErrors() == null) {
                    ApplicationType = response.getData();
                    // The listener is set only when the list has items; with an empty list
                    // apptypeid stays 0 and app_type null, and those values are what Proceed
                    // sends.
                    if (ApplicationType.size() > 0) {
                        General_Method summary = new General_Method();
                        summary.Fill_Spinner_Gen(Fee_Calculation_new.this, ApplicationType, sp_Application_Type, "stxt", 20);
                        sp_Application_Type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                                // Position indexes ApplicationType directly, the same way the
                                // license listener indexes LicenseType.
                                ApplicationType_Modal method = ApplicationType.get(position);
                                apptypeid = method.getApptypeid();
                                app_type = method.getStxt();
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });
                    }
                } else {
                    // The application spinner keeps whatever items it had; the license-type
                    // selection is unaffected.
                    BaseClass.showError(Fee_Calculation_new.this, response.getErrors());
                }
            }
        });
    }


}
