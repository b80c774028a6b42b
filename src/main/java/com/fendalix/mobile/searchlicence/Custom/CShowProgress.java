/*
 * Shows a blocking progress dialog with a looping frame animation on a transparent background, and
 * later dismisses it. A static context is set by the constructor, and getInstance builds the
 * shared instance from that context, so a constructor call has to come before the first
 * getInstance call or the instance holds a null context. Each showProgress call builds a new
 * Dialog from the context passed in and stores it in m_Dialog. hideProgress dismisses whatever
 * m_Dialog holds at that moment.
 */
package com.fendalix.mobile.searchlicence.Custom;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ImageView;

import com.fendalix.mobile.searchlicence.R;

public class CShowProgress {
    public static Context m_Context;
    public static CShowProgress s_m_oCShowProgress = null;
    public Dialog m_Dialog;
    AnimationDrawable animcon;

    public CShowProgress(Context p_Context) {
        m_Context = p_Context;
    }

    /**
     * Lazily creates the shared instance once; later calls return it unchanged, even if m_Context
     * has since been replaced by another constructor call.
     */
    public static CShowProgress getInstance() {
        if (s_m_oCShowProgress == null) {
            s_m_oCShowProgress = new CShowProgress(m_Context);
        }

        return s_m_oCShowProgress;
    }

    public void showProgress(Context mactivity) {
        m_Dialog = new Dialog(mactivity);
        m_Dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        m_Dialog.setContentView(R.layout.activity_loader);
        m_Dialog.setCanceledOnTouchOutside(false);
        m_Dialog.setCancelable(false);

        m_Dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        ImageView main_progress = (ImageView) m_Dialog.findViewById(R.id.main_progress);
        // The cast below works only if this drawable resource is an AnimationDrawable; any other
        // drawable type throws ClassCastException there.
        main_progress.setBackgroundResource(R.drawable.loader);
        // PROGRESS DIALOG ANIMATION
        animcon = (AnimationDrawable) main_progress.getBackground();
        // Not one-shot, so the frames keep cycling until the dialog is dismissed.
        animcon.setOneShot(false);
        animcon.start();

        m_Dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        m_Dialog.setCancelable(false);
        m_Dialog.setCanceledOnTouchOutside(false);
        m_Dialog.show();
    }

    public void hideProgress() {
        if (m_Dialog != null) {
            m_Dialog.dismiss();
            // Nulling the reference makes a second hideProgress call do nothing.
            m_Dialog = null;
        }
    }
}
