// Stand-in for ZoomableNetworkImageView of navercorp volley-extensions (volley-views), a library
// not served here: a Volley NetworkImageView with pinch zoom from PhotoView's PhotoViewAttacher.
package com.navercorp.volleyextensions.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.android.volley.toolbox.NetworkImageView;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ZoomableNetworkImageView extends NetworkImageView {
    private PhotoViewAttacher attacher;

    public ZoomableNetworkImageView(Context context) {
        this(context, null);
    }

    public ZoomableNetworkImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomableNetworkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        attacher = new PhotoViewAttacher(this);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The ImageView constructor may set a drawable before the attacher exists.
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (attacher != null) {
            attacher.update();
        }
    }
}
