/*
 * Converts between image bytes and Bitmap objects.
 */
package com.fendalix.mobile.searchlicence.Utility;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

public class Utilityimage {
    public static Bitmap getPhoto(byte[] image){
        Bitmap bmp=null;
        if (image != null) {
            // Returns null when the bytes are not a decodable image.
            bmp = BitmapFactory.decodeByteArray(image, 0, image.length);
        } else {
            Resources res= Resources.getSystem();
            bmp = BitmapFactory.decodeResource(res, 0);
        }
        return bmp;
    }

    public static byte[] getBytes(Bitmap bitmap){
        ByteArrayOutputStream stream=new ByteArrayOutputStream();
        byte[] png=null;
        if(bitmap != null) {
            // PNG is lossless, so the quality argument 0 has no effect; a null bitmap gives a null
            // result.
            bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream);
            png=stream.toByteArray();
        }
        return png;
    }
}
