/*
 * Shows one authorisation message in a tab. onCreateView inflates the layout and calls
 * initcontrols, which binds the three text views and the image view, takes the serialized message
 * list from the hosting activity's intent extra "modal", and then calls FillData. FillData fills
 * the views only when the list has an entry at index 2 whose id is 3. It loads that entry's image
 * through BaseClass.Set_Image with the Actual size URL and the entry's image file name.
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

public class Frag_DIGP extends Fragment {
    private View root;
    TextView vistxt,vimessage, viname;
    ImageView imgview;
    List<DLAuthMessage_Modal> modal = new ArrayList<>();
    int emptypeid;
    String fileimage;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.frag_digp, null);
        initcontrols();
        return root;
    }


    private void initcontrols() {
        vistxt = (TextView) root.findViewById(R.id.vistxt);
        vimessage = (TextView) root.findViewById(R.id.vimessage);
        viname = (TextView) root.findViewById(R.id.viname);
        imgview = (ImageView) root.findViewById(R.id.imgview);
        // Replaces the empty default list; this must happen before FillData, which reads the list.
        modal = (List<DLAuthMessage_Modal>) getActivity().getIntent().getSerializableExtra("modal");
        FillData();
    }

    public void FillData(){
        // the third entry holds the message for this tab
        if (modal.size() > 2) {
            DLAuthMessage_Modal dlAuthMessage_modal = modal.get(2);
            if (dlAuthMessage_modal != null) {
                emptypeid = dlAuthMessage_modal.getId();
                // An entry at index 2 with any other id leaves the views showing what the layout
                // defines.
                if (emptypeid == 3) {
                    viname.setText(dlAuthMessage_modal.getName());
                    vistxt.setText(dlAuthMessage_modal.getStxt());
                    vimessage.setText(dlAuthMessage_modal.getMessage());
                    // The file name is kept in a field as well as being passed to Set_Image below.
                    fileimage = dlAuthMessage_modal.getgNImage().getFilename();
                    BaseClass.Set_Image(getActivity(),Imagessize.Actual.getImageurl(),dlAuthMessage_modal.getgNImage().getFilename(),imgview);
                }
            }
        }
    }
}
