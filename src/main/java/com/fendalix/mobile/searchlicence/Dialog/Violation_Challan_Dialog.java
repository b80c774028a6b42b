/*
 * Lists violation records in an untitled dialog with a close button. The list passed to the
 * constructor is wrapped by an inner adapter, which fills one row layout per record with a serial
 * number, code, name and charges. The other two constructors keep the empty default list, so the
 * dialog then shows no rows.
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
import android.widget.ListView;
import android.widget.TextView;

import com.fendalix.mobile.searchlicence.Modal.Violation_Challan_Modal;
import com.fendalix.mobile.searchlicence.R;

import java.util.ArrayList;
import java.util.List;

public class Violation_Challan_Dialog extends Dialog{

    CustListAdapter adapter;
    Button btnclose;
    /**
     * Defaults to an empty list, so the adapter has a list to count when a constructor supplies no
     * records.
     */
    List<Violation_Challan_Modal> m = new ArrayList<>();

    public Violation_Challan_Dialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public Violation_Challan_Dialog(Context context, List<Violation_Challan_Modal> modal) {
        super(context);
        // Keeps the caller's list instance itself; the adapter later reads this same instance.
        this.m = modal;
    }

    public Violation_Challan_Dialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, because the window rejects
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.view_violation_status);

        ListView lvviolationchallan = (ListView) findViewById(R.id.lvviolationchallan);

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

    /**
     * Backs the list view; item ids are simply the row positions.
     */
    class CustListAdapter extends BaseAdapter {

        private Context activity;
        private LayoutInflater inflater;
        private List<Violation_Challan_Modal> viotion_data;

        public CustListAdapter(Context activity, List<Violation_Challan_Modal> _viotion_data) {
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

            // The inflater is fetched on first use and reused for every later row.
            if (inflater == null)
                inflater = (LayoutInflater) activity
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Recycled rows are reused and only missing rows are inflated. All four fields are set
            // below, so text left over from a recycled row is always overwritten.
            if (convertView == null)
                convertView = inflater.inflate(R.layout.view_chalan_record, null);

            TextView violation_sno = (TextView) convertView.findViewById(R.id.txtsno);
            TextView violation_code = (TextView) convertView.findViewById(R.id.txtcode);
            TextView violation_name = (TextView) convertView.findViewById(R.id.txtviolation);
            TextView violation_charges = (TextView) convertView.findViewById(R.id.txtcharges);

            Violation_Challan_Modal m = viotion_data.get(position);

            // Serial numbers start at one: position 0 shows "1" and position 4 shows "5".
            int pos = position + 1;
             violation_sno.setText(String.valueOf(pos));
             violation_code.setText(m.getViolationCode());
             violation_name.setText(m.getViolationname());
             // Charges are shown exactly as the model returns them, with no formatting.
             violation_charges.setText(m.getCharges());

            return convertView;
        }
    }
}
