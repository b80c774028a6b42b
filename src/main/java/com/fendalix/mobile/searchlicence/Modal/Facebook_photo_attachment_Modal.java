/*
 * Wraps a single decoded Bitmap so it can be passed around as a model object.
 */
package com.fendalix.mobile.searchlicence.Modal;

import android.graphics.Bitmap;

public class Facebook_photo_attachment_Modal {

    Bitmap src;

    public Bitmap getSrc() {
        return src;
    }

    public void setSrc(Bitmap src) {
        this.src = src;
    }
}
