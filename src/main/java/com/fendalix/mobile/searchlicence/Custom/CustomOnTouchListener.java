/*
 * Swaps an ImageView's picture while it is pressed. ACTION_DOWN shows image2, and ACTION_UP or
 * ACTION_CANCEL restores image1. Each image is decoded through BaseClass with a requested size of
 * 100 by 100.
 */
package com.fendalix.mobile.searchlicence.Custom;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.fendalix.mobile.searchlicence.Utility.BaseClass;

public class CustomOnTouchListener implements View.OnTouchListener {

	int image1,image2;

	public CustomOnTouchListener(int img1, int img2) {
		image1 = img1;
		image2 = img2;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			SetGlowImage(v, image2);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			SetGlowImage(v, image1);
		} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
			SetGlowImage(v, image1);
		}
		// Returning false leaves the event unconsumed, so the view's own click handling still
		// runs.
		return false;
	}

	private void SetGlowImage(View v, int imageRes) {
		try {
			// A view that is not an ImageView throws ClassCastException here; the catch below logs
			// it and leaves the view unchanged.
			ImageView view = (ImageView) v;
            view.setImageBitmap(BaseClass.decodeSampledBitmapFromResource(v.getResources(), imageRes, 100, 100));
            v.invalidate();
		}catch (OutOfMemoryError oom){
			// An OutOfMemoryError during decoding is swallowed and a collection is requested, so
			// the old image simply stays.
			System.gc();
			oom.printStackTrace();
		}
		catch (Exception e) {
            e.printStackTrace();
        }
    }
}
