/*
 * Shows one authorisation message from a list passed in the host activity's intent: its name,
 * short text, message and image, filled once when the view is created.
 */
package com.fendalix.mobile.searchlicence.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendalix.mobile.searchlicence.Modal.DLAuthMessage_Modal;
import com.fendalix.mobile.searchlicence.R;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;
import com.fendalix.mobile.searchlicence.Utility.Enum.Imagessize;

import java.util.ArrayList;
import java.util.List;

public class Frag_AIG extends Fragment {
    private View root;
    List<DLAuthMessage_Modal> modal = new ArrayList<>();
    TextView vistxt,vimessage,viname;
    ImageView imgview;
    int emptypeid;

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.frag_aig, null);
        initcontrols();
        return root;
    }

    private void initcontrols() {
        vistxt= root.findViewById(R.id.vistxt);
        vimessage= root.findViewById(R.id.vimessage);
        viname= root.findViewById(R.id.viname);
        imgview= root.findViewById(R.id.imgview);

        // The list comes from the activity intent's extra named modal and replaces the empty list
        // the field starts with. FillData needs the views found above first.
        modal= (List<DLAuthMessage_Modal>) getActivity().getIntent().getSerializableExtra("modal");
        FillData();
    }

    public void GetAuthMessage(){
    }
    
    public void FillData(){
        // the entry at index 1 holds the message shown here
        if (modal.size()>1){
            DLAuthMessage_Modal m1 = modal.get(1);
            if (m1!=null){
                emptypeid = m1.getId();
                // The views are filled only when that entry's id is 2. For any other id, or for a
                // list of one entry or none, the views keep their layout defaults.
                if (emptypeid==2) {
                  viname.setText(m1.getName());
                  vistxt.setText(m1.getStxt());
                  vimessage.setText(m1.getMessage());
                  // The image is set through BaseClass, using the Actual size's image URL and the
                  // entry's file name.
                  BaseClass.Set_Image(getActivity(), Imagessize.Actual.getImageurl(),m1.getgNImage().getFilename(),imgview);
                }
            }
        }
    }
}
