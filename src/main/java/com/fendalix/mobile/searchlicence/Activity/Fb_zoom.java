/*
 * Shows one picture in a zoomable network image view, loaded through the app-wide Volley
 * ImageLoader from AppController. A "picture" extra is an index into Facebook_Web.lstfb and shows
 * that story's full picture. Otherwise a "profilepic" extra shows the profile picture of the first
 * entry in Facebook_Web.lstfbfan. Both lists are read as static fields, so they must already be
 * filled before this activity starts.
 */
package com.fendalix.mobile.searchlicence.Activity;

import android.animation.Animator;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.fendalix.mobile.searchlicence.Fragment.Facebook_Web;
import com.fendalix.mobile.searchlicence.Modal.Facebook_Fan_Detail_Modal;
import com.fendalix.mobile.searchlicence.Modal.Facebook_Story_Modal;
import com.fendalix.mobile.searchlicence.R;
import com.fendalix.mobile.searchlicence.Utility.AppController;
import com.navercorp.volleyextensions.view.ZoomableNetworkImageView;

import uk.co.senab.photoview.PhotoViewAttacher;

public class Fb_zoom extends AppCompatActivity {
    PhotoViewAttacher pAttacher;
    private ZoomableNetworkImageView nfbzoom;
    private ImageView fbzoom;
    String url;
    ImageLoader mImageLoader = AppController.getInstance().getImageLoader();
    private Animator mCurrentAnimator;
    private int mShortAnimationDuration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fb_zoom);
        initcontrols();
    }

    private void initcontrols() {
        nfbzoom = (ZoomableNetworkImageView) findViewById(R.id.mimgfbzoom);
        try {
            if (getIntent().hasExtra("picture")) {
                int image = getIntent().getIntExtra("picture", 0);
                // An index outside lstfb throws. The catch below only prints the stack trace,
                // which leaves the view without an image.
                Facebook_Story_Modal m = Facebook_Web.lstfb.get(image);
                nfbzoom.setImageUrl(m.getFull_picture(), mImageLoader);
            } else if (getIntent().hasExtra("profilepic")) {
                int profilepic = getIntent().getIntExtra("profilepic", 0);
                Facebook_Fan_Detail_Modal k = Facebook_Web.lstfbfan.get(0);
                nfbzoom.setImageUrl(k.getProfilepicurl(), mImageLoader);
                url = k.getProfilepicurl();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
