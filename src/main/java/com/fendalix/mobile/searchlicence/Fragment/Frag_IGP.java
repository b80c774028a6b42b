/*
 * Shows one authorisation message in a tab, built like Frag_DIGP but reading a different entry.
 * onCreateView inflates the layout, and initcontrols binds the views and reads the message list
 * from the activity's intent extra "modal". initcontrols then calls FillData, which copies the
 * entry at index 0 into the views when its id is 1. The picture is loaded by BaseClass.Set_Image
 * from the Actual size URL and the entry's image file name.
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

public class Frag_IGP extends Fragment {
    private View root;
    TextView vistxt,vimessage, viname;
    ImageView imgview;
    List<DLAuthMessage_Modal> modal = new ArrayList<>();
    int emptypeid;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.frag_igp, null);
        initcontrols();
        return root;
    }


    private void initcontrols() {
        vistxt = (TextView) root.findViewById(R.id.vistxt);
        vimessage = (TextView) root.findViewById(R.id.vimessage);
        viname = (TextView) root.findViewById(R.id.viname);
        imgview = (ImageView) root.findViewById(R.id.imgview);
        modal = (List<DLAuthMessage_Modal>) getActivity().getIntent().getSerializableExtra("modal");
        FillData();
    }



    public void GetAuthMessage(){

    }

    public void FillData(){
        // The size check keeps get(0) from throwing on an empty list.
        if (modal.size() > 0) {
            DLAuthMessage_Modal dlAuthMessage_modal = modal.get(0);
            if (dlAuthMessage_modal != null) {
                emptypeid = dlAuthMessage_modal.getId();
                // The id must be 1; a first entry with any other id leaves the views unchanged.
                if (emptypeid == 1) {
                        viname.setText(dlAuthMessage_modal.getName());
                        vistxt.setText(dlAuthMessage_modal.getStxt());
                        vimessage.setText(dlAuthMessage_modal.getMessage());
                    BaseClass.Set_Image(getActivity(), Imagessize.Actual.getImageurl(),dlAuthMessage_modal.getgNImage().getFilename(),imgview);
                   }
            }
        }
    }
}
