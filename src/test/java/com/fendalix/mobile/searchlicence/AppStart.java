/*
 * Starts the splash, enters as guest, and steps the home screen through each pager tab and then
 * the open drawer, rendering every state with show(). show() lays the window out at a fixed pixel
 * size, draws it into a bitmap saved as a PNG, and prints the texts that collect() finds in the
 * visible view tree.
 */
package com.fendalix.mobile.searchlicence;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendalix.mobile.searchlicence.Activity.MainActivityDrawer;
import com.fendalix.mobile.searchlicence.Activity.SplashActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * What a user sees at the start: the splash screen, then Guest's home screen with its tabs and the
 * drawer, as screenshots in target/screenshots and as the texts that show. Run by RunApp.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart extends JobTest {

    @Test
    public void start() throws Exception {
        SplashActivity splash = startSplash();
        show(splash, "1-splash.png");
        click(splash, R.id.btn_guest);
        MainActivityDrawer home = next(splash, MainActivityDrawer.class);
        show(home, "2-home-services.png");
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) home.findViewById(R.id.viewpager);
        pager.setCurrentItem(1);
        // Gives background work real time to finish before idleMainLooper runs what it posted to
        // the main thread; tabs 1 and 2 get this pause, tab 0 does not.
        Thread.sleep(1500);
        ShadowLooper.idleMainLooper();
        show(home, "3-home-news.png");
        pager.setCurrentItem(2);
        Thread.sleep(1500);
        ShadowLooper.idleMainLooper();
        show(home, "4-home-facebook.png");
        pager.setCurrentItem(0);
        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        ShadowLooper.idleMainLooper();
        show(home, "5-home-drawer.png");
    }

    private static void show(Activity a, String name) throws IOException {
        View root = a.getWindow().getDecorView();
        // 720 by 1280 pixels equals the configured 360 by 640 dp at the xhdpi factor of 2.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The screenshot.dir system property overrides the folder.
        File out = new File(System.getProperty("screenshot.dir", "target/screenshots"), name);
        out.getParentFile().mkdirs();
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("== " + a.getClass().getSimpleName() + " (" + out.getPath() + ")\n" + texts);
    }

    private static void collect(View v, StringBuilder out) {
        // A hidden view hides its whole subtree, so the recursion stops here.
        if (v.getVisibility() != View.VISIBLE) return;
        // Only non-empty text with some area on screen counts, and newlines become spaces so each
        // text stays on one line.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0 && v.getGlobalVisibleRect(new android.graphics.Rect())) {
            out.append("  ").append(((TextView) v).getText().toString().replace('\n', ' ')).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
