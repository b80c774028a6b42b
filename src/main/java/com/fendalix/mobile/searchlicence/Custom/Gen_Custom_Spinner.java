/*
 * Spinner adapter that shows, for each item, the value of a field named by the caller, read
 * through reflection. The closed view and the dropdown rows both go through getCustomView. That
 * method inflates the row layout, sets the height of the row's TextView (R.id.txt) from tvsize in
 * dp, writes the field value's toString, optionally applies a text colour, and tags the row with
 * its item.
 */
package com.fendalix.mobile.searchlicence.Custom;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fendalix.mobile.searchlicence.R;

import java.lang.reflect.Field;
import java.util.List;

public class Gen_Custom_Spinner<OT> extends ArrayAdapter<OT> {
    private String fieldname;
    private Context context;
    private List<OT> objects;
    private int resourceId;
    private int tvcolor;
    private int tvsize;


    /**
     * tvsize is a height in dp for the text row, not a font size. tvcolor stays 0 here, so the
     * layout's own text colour is kept.
     */
    public Gen_Custom_Spinner(Context context, int resource, List<OT> objects, String fieldname, int tvsize) {
        super(context, resource, objects);
        resourceId = resource;
        this.objects = objects;
        this.context = context;
        this.fieldname = fieldname;
        this.tvsize = tvsize;

    }

    /**
     * tvcolor is a colour resource id, resolved through getColor when each row is built.
     */
    public Gen_Custom_Spinner(Context context, int resource, List<OT> objects, String fieldname, int tvsize,int tvcolor) {
        super(context, resource, objects);
        resourceId = resource;
        this.objects = objects;
        this.context = context;
        this.fieldname = fieldname;
        this.tvsize = tvsize;
        this.tvcolor = tvcolor;

    }

    @Override
    public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
        return getCustomView(position, cnvtView, prnt);
    }

    @Override
    public View getView(int pos, View cnvtView, ViewGroup prnt) {
        return getCustomView(pos, cnvtView, prnt);
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call; convertView is never reused.
        View mySpinner = inflater.inflate(resourceId, parent, false);
        TextView main_text = (TextView) mySpinner.findViewById(R.id.txt);
        // Example: tvsize 40 on a 2.0-density screen gives an 80 px height.
        int newsheightinpixil = convDpToPx(getContext(), tvsize);//convert in pixil
        main_text.getLayoutParams().height = newsheightinpixil;
        try {
            OT temp = objects.get(position);
            // getDeclaredField sees only fields declared on the item's own class, not inherited
            // ones. A wrong name is logged, and the row is returned with the layout's default text
            // and no tag.
            Field f = temp.getClass().getDeclaredField(fieldname);
            f.setAccessible(true);
            // A null field value throws NullPointerException from toString, which neither catch
            // block handles.
            String propName = f.get(temp).toString();
            main_text.setText(propName);
            if (tvcolor != 0){
                main_text.setTextColor(getContext().getResources().getColor(tvcolor));
            }
            // The tag lets selection code get the model object back from the row view.
            mySpinner.setTag(temp);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return mySpinner;
    }


    /**
     * This method will convert dp to pixil
     *
     * @param context
     * @param dp
     * @return
     */
    public int convDpToPx(Context context, float dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // The int cast truncates: 15 dp at density 1.5 is 22.5, which becomes 22 px.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
        return px;
    }
}
