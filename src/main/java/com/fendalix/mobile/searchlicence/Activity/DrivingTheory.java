/*
 * Shows a list view meant for theory questions, each with four answer check boxes; onCreate sets
 * the layout and initcontrols looks up the list view. DrivingQuesTheory fetches a response through
 * WebService on a background thread. Back on the main thread, it shows the response text in a
 * dialog unless the shared response code is 200. CustListAdapter renders each DrivingTheory_Model
 * as a question with four answers. It keeps ticked answers in its own map keyed by row and answer,
 * so ticks survive scrolling.
 */
package com.fendalix.mobile.searchlicence.Activity;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.fendalix.mobile.searchlicence.Modal.DrivingTheory_Model;
import com.fendalix.mobile.searchlicence.R;
import com.fendalix.mobile.searchlicence.Service.WebService;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;

import java.util.ArrayList;
import java.util.List;

public class DrivingTheory extends AppCompatActivity {

    ListView lvdrivingtheory;
    List<DrivingTheory_Model> drivingtheory = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driving_theory);
        initcontrols();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void initcontrols() {

        lvdrivingtheory = (ListView) findViewById(R.id.lvdrivingtheory);
    }

    //***************************************************************************************
    //*****************************GET METHOD
    //***************************************************************************************
    class DrivingQuesTheory extends AsyncTask<String, Void, String> {
        String response = null;

        @Override
        protected String doInBackground(String... strings) {
            String method = "Get";
            String url = "";
            // The result is kept in the field and also returned, so onPostExecute receives the
            // same string.
            response = new WebService().GetMethod(url, method, null);
            return response;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String s) {
            try {
                // Reads the static responsecode on WebService after the call. Any value other than
                // 200 shows the response text in a dialog, and a 200 response shows nothing.
                if (WebService.responsecode != 200) {
                    BaseClass.showDialog(DrivingTheory.this, BaseClass.entityname, s.toString(), "OK", null).show();
                }
            } catch (Exception ex) {
                // Any exception thrown while checking shows the same dialog with the response
                // text.
                BaseClass.showDialog(DrivingTheory.this, BaseClass.entityname, s.toString(), "OK", null).show();
            }
        }
    }

    //***************************************************************************************
    //*****************************CUSTOM LIST ADAPTER
    //***************************************************************************************
    private class CustListAdapter extends BaseAdapter {
        private Activity activity;
        private List<DrivingTheory_Model> road_modal;
        private LayoutInflater inflater;
        // Ticked answers, keyed by row position * 4 + answer index, so they outlive row recycling.
        private final SparseBooleanArray ticked = new SparseBooleanArray();

        /**
         * Keeps a reference to the given list rather than a copy, so later changes to it appear on
         * the next getView.
         */
        public CustListAdapter(Activity activity, List<DrivingTheory_Model> questval) {
            this.activity = activity;
            this.road_modal = questval;
        }

        @Override
        public int getCount() {
            return road_modal.size();
        }

        @Override
        public Object getItem(int location) {
            return road_modal.get(location);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Fetched from the activity on the first getView and reused for every later row.
            if (inflater == null) {
                inflater = (LayoutInflater) activity
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }
            // Rows are recycled. Every text and tick is set again below, because a reused row
            // still holds the previous item's.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.viewdrivingtheory, null);
            }

            TextView txtques = (TextView) convertView.findViewById(R.id.viewques);
            CheckBox chkans1 = (CheckBox) convertView.findViewById(R.id.chkans1);
            CheckBox chkans2 = (CheckBox) convertView.findViewById(R.id.chkans2);
            CheckBox chkans3 = (CheckBox) convertView.findViewById(R.id.chkans3);
            CheckBox chkans4 = (CheckBox) convertView.findViewById(R.id.chkans4);
            DrivingTheory_Model m = road_modal.get(position);
            txtques.setText(m.getQuestion());
            chkans1.setText(m.getAnswer1());
            chkans2.setText(m.getAnswer2());
            chkans3.setText(m.getAnswer3());
            chkans4.setText(m.getAnswer4());
            CheckBox[] chk = {chkans1, chkans2, chkans3, chkans4};
            for (int a = 0; a < chk.length; a++) {
                // Each answer gets its own key. For example, row 3, third box (a = 2) gives 3 * 4
                // + 2 = 14. No two rows share keys, because each row uses four consecutive slots.
                final int key = position * 4 + a;
                // The old listener is cleared before setChecked. Otherwise restoring the tick
                // would fire the listener left from the row's previous position and write this
                // state under that position's key.
                chk[a].setOnCheckedChangeListener(null);
                chk[a].setChecked(ticked.get(key));
                chk[a].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Unticking stores false rather than removing the key. ticked.get returns
                        // false for keys never stored, so untouched boxes start clear.
                        ticked.put(key, isChecked);
                    }
                });
            }
            int i = position + 1;
            // The same recycled or newly inflated view is returned, after every text and tick has
            // been reset for this position.
            return convertView;
        }
    }
}
