/*
 * Shows the vehicle categories for one licence type in a multi-select grid and sends the checked
 * ones for a fee calculation. onCreate inflates the layout into the base activity's content frame
 * and calls initcontrols, which reads the licence id from the launching Intent and requests the
 * categories through Api_CategoryType. When the reply arrives, GetCategory fills the shared modals
 * list, binds it to the grid through CustListAdapter and arms the button. A press runs Save, which
 * collects the checked positions into saving and saving_id, builds a Post_Fee_Detail_Data request
 * and passes it to FeeCalculation. A non-empty reply goes to Fee_Calculation_Detail together with
 * the licence and application names from the launching Intent.
 */
package com.fendalix.mobile.searchlicence.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.fendalix.mobile.searchlicence.Api_Client.Api_CategoryType;
import com.fendalix.mobile.searchlicence.Api_Client.Api_FeeCalculation;
import com.fendalix.mobile.searchlicence.Custom.CShowProgress;
import com.fendalix.mobile.searchlicence.Interface.IApiClient;
import com.fendalix.mobile.searchlicence.Modal.CategoryType_Modal;
import com.fendalix.mobile.searchlicence.Modal.JsonConvert_Model;
import com.fendalix.mobile.searchlicence.Modal.Post_Fee_Detail_Data;
import com.fendalix.mobile.searchlicence.R;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;
import com.fendalix.mobile.searchlicence.Utility.Navigation_BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Fee_Calculation_Category extends Navigation_BaseActivity {


    private Button calculation;
    private ProgressDialog progressDialog;
    private CShowProgress cShowProgress;
    /**
     * Names of the checked categories, refilled on each Save in grid order and later passed on as
     * the text of the "Category" extra.
     */
    private List<String> saving = new ArrayList<>();
    /**
     * Ids of the same checked categories, in the same order as saving, sent as the request's
     * category list.
     */
    private List<Integer> saving_id = new ArrayList<>();
    Api_CategoryType api_categoryType;
    Api_FeeCalculation api_feeCalculation;
    /**
     * Categories currently shown, replaced by the reply list in GetCategory and indexed by grid
     * position in both getView and Save.
     */
    List<CategoryType_Modal> modals = new ArrayList<>();
    private GridView gridview;
    CustListAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout contentFrameLayout = (FrameLayout) findViewById(R.id.content_frame);
        getLayoutInflater().inflate(R.layout.activity_fee_calculation_category, contentFrameLayout);
        initcontrols();
    }




    public void initcontrols() {
        api_categoryType = new Api_CategoryType(this);
        api_feeCalculation=new Api_FeeCalculation(this);
        // The button under id btnclose starts the calculation here, and its working click handler
        // is set only once categories have loaded.
        calculation = (Button) findViewById(R.id.btnclose);

        // Defaults to 0 when the launching Intent has no "Licence_id" extra; Save reads the same
        // key again for the request.
        int licid=getIntent().getIntExtra("Licence_id",0);
        gridview = (GridView) findViewById(R.id.gridview);

        // A screen opened only to close returns here, so no categories are requested.
        if (getIntent().getBooleanExtra("EXIT", false)) {
            finish();
            return;
        }
        BaseClass.header(this, "License Fee", getResources().getDrawable(R.drawable.licience_fee_logo));


        GetCategory(licid);

    }


    public void workControls() {

        calculation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        calculation.setOnTouchListener(BaseClass.mOnTouchListener1);

    }

    public void service_call() {
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks the runtime for a garbage collection once the activity has been torn down.
        Runtime.getRuntime().gc();
    }


    /**
     * The call is asynchronous: modals is emptied first and replaced in the callback by the reply
     * list. On a first load with an empty list nothing is bound to the grid, so its count stays 0
     * and Save only shows the "Select category" dialog.
     */
    public void GetCategory(int licensetypeid) {
        modals.clear();
        api_categoryType.GetCategoryType(licensetypeid, this, new IApiClient<List<CategoryType_Modal>>() {
            @Override
            public void GetResponse(JsonConvert_Model<List<CategoryType_Modal>> response) {

                if (response.getErrors() == null) {
                    modals = response.getData();
                    if (modals.size() > 0) {
                        adapter = new CustListAdapter(Fee_Calculation_Category.this, modals);
                        // Multiple choice lets several cells stay checked; Save reads them back
                        // through getCheckedItemPositions.
                        gridview.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
                        gridview.setAdapter(adapter);

                    }
                    // The calculate action is bound only after an error-free reply, even when that
                    // reply holds no categories.
                    calculation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Save();
                        }
                    });

                }else {
                    BaseClass.showError(Fee_Calculation_Category.this,response.getErrors());
                }

            }
        });
    }


    /**
     * Adapter over the category list; each cell shows the category's text and an icon chosen by
     * its category id.
     */
    class CustListAdapter extends BaseAdapter {
        private Context activity;
        private LayoutInflater inflater;
        private List<CategoryType_Modal> categorytype;

        public CustListAdapter(Context activity, List<CategoryType_Modal> categorytypelist) {
            this.activity = activity;
            categorytype = categorytypelist;
        }

        @Override
        public int getCount() {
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

            if (inflater == null)
                inflater = (LayoutInflater) activity
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Cells are recycled, so each id sets its image; ids outside 1–11 clear it.
            if (convertView == null)
                convertView = inflater.inflate(R.layout.view_vehicle, null);


            TextView vehicle_name = (TextView) convertView.findViewById(R.id.vehicle_name);
            ImageView vehicle_logo = (ImageView) convertView.findViewById(R.id.vehicle_logo);

            // Reads the activity's modals field rather than categorytype; GetCategory passes that
            // same list to the constructor, so both index the same entries.
            CategoryType_Modal categoryType = modals.get(position);
            int cat=categoryType.getCategoryid();

            vehicle_name.setText(categoryType.getStxt());


            try {

                // Each id from 1 to 11 has its own drawable, for example id 2 the car and id 10
                // the tractor.
                if (categoryType.getCategoryid() == 1) {

                    try {

                        vehicle_logo.setImageResource(R.drawable.motor_cycle);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                } else if (categoryType.getCategoryid() == 2) {

                    try {

                        vehicle_logo.setImageResource(R.drawable.car);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (categoryType.getCategoryid() == 3) {

                    try {

                        vehicle_logo.setImageResource(R.drawable.ltv);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                } else if (categoryType.getCategoryid() == 4) {

                    try {

                        vehicle_logo.setImageResource(R.drawable.htv);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                } else if (categoryType.getCategoryid() == 5) {

                    try {

                        vehicle_logo.setImageResource(R.drawable.m_cab);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                } else if (categoryType.getCategoryid() == 6) {

                    try {

                        vehicle_logo.setImageResource(R.drawable.mcr);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                } else if (categoryType.getCategoryid() == 7) {

                    try {
                        vehicle_logo.setImageResource(R.drawable.ic_motor_car);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (categoryType.getCategoryid() == 8) {

                    try {
                        vehicle_logo.setImageResource(R.drawable.ic_motor_cycle);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (categoryType.getCategoryid() == 9) {

                    try {
                        vehicle_logo.setImageResource(R.drawable.delivery_van);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (categoryType.getCategoryid() == 10) {

                    try {
                        vehicle_logo.setImageResource(R.drawable.tractor);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (categoryType.getCategoryid() == 11) {

                    try {
                        vehicle_logo.setImageResource(R.drawable.road_roller);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                else {
                   int val= categoryType.getCategoryid();
                   vehicle_logo.setImageDrawable(null);
                }


                return convertView;

            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Both paths return the cell, and the name is set before the try, so a failure while
            // setting the icon still leaves the name shown.
            return convertView;
        }
    }


    /**
     * Rebuilds saving and saving_id from the grid's checked positions. For example, with cells 0
     * and 2 checked out of three, the loop adds the names and ids of modals entries 0 and 2; with
     * none checked, flag stays false and only the dialog is shown. The cache trim runs in both
     * cases.
     */
    private void Save() {


        saving.clear();
        saving_id.clear();

        boolean flag = false;
        int len = gridview.getCount();
        // Positions never checked are absent from the array, and get returns false for them.
        SparseBooleanArray checked = gridview.getCheckedItemPositions();
        for (int i = 0; i < len; i++)
            if (checked.get(i)) {

                saving.add(modals.get(i).getStxt());
                saving_id.add(modals.get(i).getCategoryid());

                flag = true;
            }

        if (flag) {

            Post_Fee_Detail_Data postFeeDetail=new Post_Fee_Detail_Data();
            // Licence and application ids come from the launching Intent, each defaulting to 0.
            postFeeDetail.setLicensetypeid(getIntent().getIntExtra("Licence_id",0));
            postFeeDetail.setApptypeid(getIntent().getIntExtra("Application_id",0));
            // Expects a "year" extra; the word is removed from it, so "3year" is sent as "3".
            postFeeDetail.setValidityyear(getIntent().getStringExtra("year").replace("year",""));
            // Both flags are sent as the text "false", not as booleans.
            postFeeDetail.setDuplicatefee("false");
            postFeeDetail.setRenewalfee("false");
            postFeeDetail.setCategory(saving_id);

            JsonConvert_Model model = new JsonConvert_Model();

            model.setData(postFeeDetail);
            model.setReturnObject(true);
            String inputjson=new Gson().toJson(model);
            ///Call Api here using this model
            if(BaseClass.isNetworkConnected(this)){
                FeeCalculation(model);
            }

        } else {
            BaseClass.showDialog(Fee_Calculation_Category.this, BaseClass.entityname, "Select category", "OK", null).show();
        }
        BaseClass.trimCache(getApplicationContext());

    }

    /**
     * Sends the request; a non-empty reply opens Fee_Calculation_Detail, an empty one shows the
     * generic error toast, and reported errors go to BaseClass.showError.
     */
    public void FeeCalculation(JsonConvert_Model model){

        api_feeCalculation.GetFeeCalculation(model, this, new IApiClient<List<Post_Fee_Detail_Data>>() {
            @Override
            public void GetResponse(JsonConvert_Model<List<Post_Fee_Detail_Data>> response) {

                if (response.getErrors() == null) {

                    List<Post_Fee_Detail_Data> data = response.getData();

                    if(data.size()>0)
                    {
                        Intent intent = new Intent(Fee_Calculation_Category.this, Fee_Calculation_Detail.class);
                        intent.putExtra("Application", getIntent().getStringExtra("Application"));
                        intent.putExtra("Licence", getIntent().getStringExtra("Licence"));
                        // The reply list travels as a Serializable extra and is cast back to a
                        // List in Fee_Calculation_Detail.initcontrols.
                        intent.putExtra("data", (Serializable) data);
                        // String.valueOf on the list gives its bracketed form, for example "[Car,
                        // Tractor]"; the detail screen strips the brackets again.
                        intent.putExtra("Category", String.valueOf(saving));
                        startActivity(intent);
                    }else
                    {
                        Toast.makeText(Fee_Calculation_Category.this, getResources().getString(R.string.Error), Toast.LENGTH_SHORT).show();
                    }

                }else {
                    BaseClass.showError(Fee_Calculation_Category.this,response.getErrors());
                }
            }
        });
    }











}
