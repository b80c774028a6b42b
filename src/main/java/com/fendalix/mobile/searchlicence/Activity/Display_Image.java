/*
 * Shows one image with pinch zoom, choosing its source from the Intent's bit extra. A value of 0
 * decodes a Base64 image carried in a serialized TWBookingimage_Modal, and 1 loads a drawable
 * resource id.
 */
package com.fendalix.mobile.searchlicence.Activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.widget.ImageView;

import com.fendalix.mobile.searchlicence.Modal.TWBookingimage_Modal;
import com.fendalix.mobile.searchlicence.R;

import uk.co.senab.photoview.PhotoViewAttacher;

public class Display_Image extends AppCompatActivity {
    ImageView viewimage1;
    PhotoViewAttacher pAttacher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display__image);


        initcontrol();
    }

    private void initcontrol() {
        getIntent();

        viewimage1 = (ImageView) findViewById(R.id.viewimage1);

        String bit = getIntent().getStringExtra("bit");

        // Any other bit value leaves the view empty, yet the zoom attacher is still added.
        if (bit.equals("0")) {
            TWBookingimage_Modal image = (TWBookingimage_Modal) getIntent().getSerializableExtra("Image");
            byte[] encodeByte = Base64.decode(image.getImage(), Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
            viewimage1.setImageBitmap(bitmap);
        } else if (bit.equals("1")) {
            int id = getIntent().getIntExtra("id", 0);
            // An id of 0 is the default when the extra is absent, so no resource is set.
            if (id != 0) {
                viewimage1.setImageResource(id);
            }
        }
        // The attacher is created after the image is set, and update() makes it recompute its
        // scaling for the current drawable.
        pAttacher = new PhotoViewAttacher(viewimage1);
        pAttacher.update();
    }
}
