/*
 * Shows violation details in an untitled dialog with a close button, using the same dialog and row
 * layouts as the older list dialog but a different model. Each record supplies its code and
 * description through a nested violation-type object, plus a numeric charge that is formatted
 * before display. Only the list constructor fills the records; the other two keep the empty
 * default list, which gives an empty dialog.
 */
package com.fendalix.mobile.searchlicence.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fendalix.mobile.searchlicence.Modal.TVViolationdtls_Model;
import com.fendalix.mobile.searchlicence.R;

import java.util.ArrayList;
import java.util.List;

public class Violation_Challan_Dialog_new extends Dialog {

    CustListAdapter adapter;
    Button btnclose;ImageView imgclose;
    /**
     * Empty by default, so getCount returns 0 when no records were passed.
     */
    List<TVViolationdtls_Model> m = new ArrayList<>();

    public Violation_Challan_Dialog_new(Context context, int themeResId) {
        super(context, themeResId);
    }

    public Violation_Challan_Dialog_new(Context context, List<TVViolationdtls_Model> modal) {
        super(context);
        // Keeps the caller's list instance and later hands it to the adapter as it is.
        this.m = modal;
    }

    public Violation_Challan_Dialog_new(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.view_violation_status);

        ListView lvviolationchallan = (ListView) findViewById(R.id.lvviolationchallan);

        // The adapter is built from whatever m holds when the dialog is created. The close button
        // only dismisses the dialog and returns no result.
        this.adapter = new CustListAdapter(this.getContext(), m);
        lvviolationchallan.setAdapter(adapter);

        btnclose = (Button) findViewById(R.id.btnclose);

        btnclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    class CustListAdapter extends BaseAdapter {

        private Context activity;
        private LayoutInflater inflater;
        private List<TVViolationdtls_Model> viotion_data;

        public CustListAdapter(Context activity, List<TVViolationdtls_Model> _viotion_data) {
            this.activity = activity;
            this.viotion_data = _viotion_data;
        }

        @Override
        public int getCount() {
            return viotion_data.size();
        }

        @Override
        public Object getItem(int location)
        {
            return viotion_data.get(location);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // The inflater is fetched once, on first use, and shared by all later rows.
            if (inflater == null)
                inflater = (LayoutInflater) activity
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Only missing rows are inflated. Every field is set below, so recycled rows never
            // keep old text.
            if (convertView == null)
                convertView = inflater.inflate(R.layout.view_chalan_record, null);

            TextView violation_sno = (TextView) convertView.findViewById(R.id.txtsno);
            TextView violation_code = (TextView) convertView.findViewById(R.id.txtcode);
            TextView violation_name = (TextView) convertView.findViewById(R.id.txtviolation);
            TextView violation_charges = (TextView) convertView.findViewById(R.id.txtcharges);

            TVViolationdtls_Model m = viotion_data.get(position);

            // Row numbering is one-based: the third record, at position 2, shows "3".
            int pos = position + 1;
            violation_sno.setText(pos + "");
            // Both the code and the description come from the nested violation-type object, so
            // each record must carry one for its row to be drawn.
            violation_code.setText(m.gettVViolationtypehdr().getViolationtypecode());
            violation_name.setText(m.gettVViolationtypehdr().getStxt());
            // Show whole amounts without the trailing ".0"
            String charges = String.valueOf(m.getCharges());
            // For example, a charge of 500.0 becomes "500", while 250.5 keeps its decimal because
            // only a trailing ".0" is removed.
            violation_charges.setText(charges.endsWith(".0") ? charges.substring(0, charges.length() - 2) : charges);

            return convertView;
        }
    }
}
