/*
 * Drives the app's information screens under Robolectric, mostly starting as a guest on the home
 * menu. The screens covered are the messages tabs, the FAQs and their full-screen pictures, the
 * expandable branch list, the News and Facebook tabs of the home pager, the share and link items,
 * the rate prompt and the update prompt. Data comes from the test server (server) and arrives
 * asynchronously, so the tests wait on adapters, drawables or toasts rather than reading at once.
 * Facebook_Web's static lists and the FirebaseRemoteConfig defaults outlive a single start, so
 * tests clear or set them before starting. The helpers at the end find a tab's page, the latest
 * prompt or a button by its text by walking dialogs and view trees.
 */
package com.fendalix.mobile.searchlicence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fendalix.mobile.searchlicence.Activity.Branch_Address_Activity;
import com.fendalix.mobile.searchlicence.Activity.Display_Image;
import com.fendalix.mobile.searchlicence.Activity.FAQs;
import com.fendalix.mobile.searchlicence.Activity.Fb_PlayVideo;
import com.fendalix.mobile.searchlicence.Activity.Fb_zoom;
import com.fendalix.mobile.searchlicence.Activity.MainActivityDrawer;
import com.fendalix.mobile.searchlicence.Activity.Message;
import com.fendalix.mobile.searchlicence.Activity.SplashActivity;
import com.fendalix.mobile.searchlicence.Fragment.Facebook_Web;
import com.fendalix.mobile.searchlicence.Utility.ForceUpdateChecker;
import com.fendalix.mobile.searchlicence.Utility.Navigation_BaseActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** Authority messages, FAQs, branch addresses, News and Facebook tabs, links, rating and update prompts. */
public class InfoJobsTest extends JobTest {
    /**
     * Play Store page URL, expected both in the share text and in the update prompt's store
     * intent.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.fendalix.mobile.searchlicence&hl=en";

    @Test
    public void messagesTileShowsEachHeadInItsTab() {
        MainActivityDrawer home = startAsGuest();
        tapTile(home, R.id.imgmsg);
        Message message = waitNext(home, Message.class);
        TabLayout tabs = (TabLayout) message.findViewById(R.id.tablayout);
        // One tab per head, three in all. assertHead checks each one by index.
        assertEquals(3, tabs.getTabCount());
        assertEquals("IGP", tabs.getTabAt(0).getText().toString());
        assertEquals("DIGP", tabs.getTabAt(2).getText().toString());
        assertHead(message, 0, "Mr. Tariq Mehmood Jamali", "Inspector General of Police", "Drive safely");
        assertHead(message, 1, "Mr. Farooq Ahmed Siddiqui", "Additional Inspector General of Police", "Wear a helmet");
        assertHead(message, 2, "Ms. Nadia Hasan Rizvi", "Deputy Inspector General of Police (Traffic)", "Report traffic problems");
    }

    @Test
    public void messagesThatArriveAfterTheDeviceTurnedDoNotCrashTheMenu() {
        // Builds the home menu by hand from the splash's guest intent with an ActivityController,
        // so the test can recreate the menu while its messages request is still out.
        SplashActivity splash = startSplash();
        click(splash, R.id.btn_guest);
        ActivityController<MainActivityDrawer> turning = Robolectric.buildActivity(MainActivityDrawer.class, nextIntent(splash)).setup();
        assertTrue(turning.get().findViewById(R.id.imgmsg).performClick());
        turning.recreate(); // the menu that asked is gone when the answer comes
        // The loading dialog closing shows the answer has come back to the old menu.
        waitFor("answer", () -> !latestDialog().isShowing());
        MainActivityDrawer home = turning.get();
        // The recreated menu must not start Message for an answer it never asked for.
        assertNull(shadowOf(home).peekNextStartedActivity());
        // A fresh tap on the recreated menu still loads the messages and opens the first tab.
        tapTile(home, R.id.imgmsg);
        assertHead(waitNext(home, Message.class), 0, "Mr. Tariq Mehmood Jamali", "Inspector General of Police", "Drive safely");
    }

    @Test
    public void messagesDrawerItemsLoadTheListOnHomeAndOnOtherScreens() {
        MainActivityDrawer home = startAsGuest();
        // The drawer item on the home menu loads the messages the same way the tile does.
        select(home, R.id.message);
        assertHead(waitNext(home, Message.class), 0, "Mr. Tariq Mehmood Jamali", "Inspector General of Police", "Drive safely");

        // the same item in the drawer of a feature screen (Navigation_BaseActivity) loads it too
        select(home, R.id.faqs);
        FAQs faqs = next(home, FAQs.class);
        select(faqs, R.id.message);
        Message message = waitNext(faqs, Message.class);
        // Started from a feature screen's drawer, Message receives the loaded list in the "modal"
        // extra.
        assertNotNull(message.getIntent().getSerializableExtra("modal"));
        assertHead(message, 1, "Mr. Farooq Ahmed Siddiqui", "Additional Inspector General of Police", "Wear a helmet");
    }

    @Test
    public void withoutNetworkMessagesAndBranchesSayCheckConnection() {
        MainActivityDrawer home = startAsGuest();
        // Clears the active network so the app's connection check fails before any request is
        // made.
        noNetwork();
        tapTile(home, R.id.imgmsg);
        assertEquals("Check your internet connection", dialogMessage());
        // Without a network the messages screen never opens.
        assertNull(shadowOf(home).peekNextStartedActivity());

        tapTile(home, R.id.imglicbranch);
        Branch_Address_Activity branches = next(home, Branch_Address_Activity.class);
        assertEquals("Check your internet connection", dialogMessage());
        // The branch screen still opens, but it shows the dialog and its list never gets an
        // adapter.
        assertNull(((ExpandableListView) branches.findViewById(R.id.tvexplistbranch)).getExpandableListAdapter());
    }

    @Test
    public void faqsShowThreeAnswersAndEachPictureOpensFullScreen() {
        MainActivityDrawer home = startAsGuest();
        tapTile(home, R.id.imgfaqs);
        FAQs faqs = next(home, FAQs.class);
        assertTrue(text(faqs, R.id.tvfaqs).contains("What is the procedure of obtaining Learning License ?"));
        assertTrue(text(faqs, R.id.tvfaqs2).contains("How can I convert my old booklet license into new one ?"));
        assertTrue(text(faqs, R.id.tvfaqs3).contains("How can I verify my license ?"));

        // Each FAQ picture is paired by index with the drawable id its intent must carry in the
        // "id" extra.
        int[] images = {R.id.img1, R.id.img2, R.id.img3};
        int[] drawables = {R.drawable.permarent_lic, R.drawable.station_detail, R.drawable.drivinglic_fee};
        for (int k = 0; k < 3; k++) {
            click(faqs, images[k]);
            // peekNextStartedActivity reads the intent without taking it off the queue, so it is
            // still there for next to open the image screen.
            Intent i = shadowOf(faqs).peekNextStartedActivity();
            assertEquals(drawables[k], i.getIntExtra("id", 0));
            Display_Image full = next(faqs, Display_Image.class);
            assertNotNull(((ImageView) full.findViewById(R.id.viewimage1)).getDrawable());
        }
    }

    @Test
    public void branchesExpandToTheirAddressAndPhone() {
        MainActivityDrawer home = startAsGuest();
        tapTile(home, R.id.imglicbranch);
        Branch_Address_Activity screen = next(home, Branch_Address_Activity.class);
        ExpandableListView list = (ExpandableListView) screen.findViewById(R.id.tvexplistbranch);
        // Branches load asynchronously, so the test waits for the adapter before reading groups.
        waitFor("branches", () -> list.getExpandableListAdapter() != null);
        ExpandableListAdapter branches = list.getExpandableListAdapter();
        assertEquals(3, branches.getGroupCount());
        // Group views are built from the adapter with no convert view, so the branch names are
        // read as the list would draw them.
        View group = branches.getGroupView(0, false, null, list);
        assertEquals("Clifton Licence Branch", text(group, R.id.viewbranchname));
        assertEquals("Korangi Licence Branch", text(branches.getGroupView(2, false, null, list), R.id.viewbranchname));

        // Clicking the header of group 0 expands it. Its first child holds the address and
        // landline.
        list.performItemClick(group, 0, 0);
        assertTrue(list.isGroupExpanded(0));
        View child = branches.getChildView(0, 0, true, null, list);
        assertEquals("Plot 12, Block 5, Clifton, Karachi", text(child, R.id.viewbranchadd));
        assertEquals("021-35871234", text(child, R.id.viewlandline));
    }

    @Test
    public void newsTabListsThePublishedAnnouncements() {
        MainActivityDrawer home = startAsGuest();
        ((ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        ListView news = (ListView) home.findViewById(R.id.lvnews);
        waitFor("announcements", () -> news.getAdapter() != null);
        ListAdapter rows = news.getAdapter();
        assertEquals(2, rows.getCount());
        View first = rows.getView(0, null, news);
        assertEquals("Licence branches open on Saturdays", text(first, R.id.newssubject));
        assertTrue(text(first, R.id.newstext).startsWith("All licence branches in Karachi"));
        assertTrue(text(first, R.id.newsdate).contains("09:00"));
        // Each announcement row also loads a picture from the server.
        waitForPicture((ImageView) first.findViewById(R.id.newsimage));
        assertEquals("E-challan awareness week", text(rows.getView(1, null, news), R.id.newssubject));
    }

    @Test
    public void facebookTabShowsPagePostsAndOpensPicturesVideosAndThePage() throws Exception {
        // the page's details are fetched once per process: start as a fresh process does
        Facebook_Web.lstfbfan.clear();
        Facebook_Web.lstfb.clear();
        MainActivityDrawer home = startAsGuest();
        ((ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        ListView feed = (ListView) home.findViewById(R.id.lstviewfb);
        // Waits until the list actually has rows, not merely an adapter.
        waitFor("posts", () -> feed.getAdapter() != null && feed.getAdapter().getCount() > 0);
        // The page's like and second totals are shown above the feed and come in with it.
        assertEquals("125430", text(home, R.id.viewtotallike));
        assertEquals("2311", text(home, R.id.viewtotalcount));
        assertEquals(4, feed.getAdapter().getCount());

        // Row 0 is a photo post, showing its text, page name, formatted time, like and comment
        // counts and a visible picture.
        View photo = feed.getAdapter().getView(0, null, feed);
        assertEquals("Licence branches stay open on Saturdays in December, 9 am to 1 pm.", text(photo, R.id.txtStatusMsg));
        assertEquals("City Traffic Police (stand-in page)", text(photo, R.id.name));
        assertEquals("05-Dec-2026 10:20 AM", text(photo, R.id.timestamp));
        assertEquals("12 Likes", text(photo, R.id.viewlike));
        assertEquals("3 Comments", text(photo, R.id.viewcomment));
        assertEquals(View.VISIBLE, photo.findViewById(R.id.networkImageView).getVisibility());
        // Row 1 is a post with no text: no picture, a header line, and a hidden status message.
        View shared = feed.getAdapter().getView(1, null, feed);
        assertEquals(View.GONE, shared.findViewById(R.id.networkImageView).getVisibility());
        assertEquals("Road safety week: programme by district", text(shared, R.id.viewheader));
        assertEquals(View.GONE, shared.findViewById(R.id.txtStatusMsg).getVisibility());
        // the list reuses that row (a post without text) for a post with text: the text shows
        View reused = feed.getAdapter().getView(0, shared, feed);
        assertEquals(View.VISIBLE, reused.findViewById(R.id.txtStatusMsg).getVisibility());

        // Tapping the photo opens Fb_zoom, which loads the full picture itself.
        click(photo, R.id.networkImageView);
        Fb_zoom zoom = next(home, Fb_zoom.class);
        ImageView zoomed = (ImageView) zoom.findViewById(R.id.mimgfbzoom);
        waitForPicture(zoomed);

        // Row 2 is a video. Tapping its picture passes the video's server URL in the "url" extra
        // and opens Fb_PlayVideo.
        click(feed.getAdapter().getView(2, null, feed), R.id.networkImageView);
        Intent video = shadowOf(home).peekNextStartedActivity();
        assertEquals(server.baseUrl() + "ut/images/Actual/helmet.mp4", video.getStringExtra("url"));
        next(home, Fb_PlayVideo.class);

        // The follow button hands FACEBOOK_URL to the system as an ACTION_VIEW intent.
        click(home, R.id.imgfollow);
        Intent page = nextIntent(home);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(Facebook_Web.FACEBOOK_URL, page.getDataString());

        // a pull on the list (the layout calls its listener) loads the posts again
        Facebook_Web.lstfb.get(0).setMessage("stale");
        SwipyRefreshLayout swipe = (SwipyRefreshLayout) home.findViewById(R.id.swipyrefreshlayout);
        // The layout's refresh listener is read from its private mListener field by reflection and
        // called with the top direction, as a pull from the top would.
        Field listener = SwipyRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipyRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh(SwipyRefreshLayoutDirection.TOP);
        // The reload replaces post 0, so the stale message goes away, and the list still has four
        // posts.
        waitFor("reload", () -> !"stale".equals(Facebook_Web.lstfb.get(0).getMessage()));
        assertEquals(4, feed.getAdapter().getCount());
    }

    @Test
    public void facebookTabSaysErrorWhenThePageCannotBeRead() {
        // Both static lists are emptied so the page details are fetched again, this time against
        // the missing path.
        Facebook_Web.lstfbfan.clear();
        Facebook_Web.lstfb.clear();
        // Points the graph URL property at a path the server has no page for, so reading the page
        // fails.
        System.setProperty("searchlicence.graphurl", server.baseUrl() + "graph/missing/");
        MainActivityDrawer home = startAsGuest();
        ((ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(2);
        waitFor("error toast", () -> "Error".equals(toast()));
        // After the error the feed is empty and the like total stays blank.
        assertEquals(0, ((ListView) home.findViewById(R.id.lstviewfb)).getAdapter().getCount());
        assertEquals("", text(home, R.id.viewtotallike));
    }

    @Test
    public void drawerAndFooterHandTheirLinksToTheSystem() {
        MainActivityDrawer home = startAsGuest();
        // Share app starts a chooser wrapping an ACTION_SEND whose text includes the store link.
        select(home, R.id.shareapp);
        Intent chooser = nextIntent(home);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(STORE));

        // The privacy item and the footer each open a URL taken from string resources.
        select(home, R.id.pp);
        assertView(nextIntent(home), home.getString(R.string.pp_url));
        click(home, R.id.footer);
        assertView(nextIntent(home), home.getString(R.string.info_Url));

        // the drawer and footer of a feature screen
        select(home, R.id.licbranch);
        Branch_Address_Activity screen = next(home, Branch_Address_Activity.class);
        select(screen, R.id.pp);
        assertView(nextIntent(screen), screen.getString(R.string.pp_url));
        select(screen, R.id.shareapp);
        assertEquals(Intent.ACTION_SEND, ((Intent) nextIntent(screen).getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // On a feature screen the footer has the id test2 and opens the same info URL.
        click(screen, R.id.test2);
        assertView(nextIntent(screen), screen.getString(R.string.info_Url));
    }

    @Test
    public void rateDialogComesFromTheThirdLaunchUntilNoThanks() {
        // The first two launches show no rate dialog.
        startAsGuest();
        assertNull(rateDialog());
        startAsGuest();
        assertNull(rateDialog());

        // From the third launch the rate dialog shows. "Rate it Now" opens the market page and
        // closes the dialog.
        MainActivityDrawer third = startAsGuest();
        Dialog rate = rateDialog();
        assertNotNull(rate);
        button(rate, "Rate it Now").performClick();
        assertView(nextIntent(third), "market://details?id=com.fendalix.mobile.searchlicence");
        assertFalse(rate.isShowing());

        // "Remind me later" closes the dialog, and it shows again on the next launch.
        startAsGuest();
        rate = rateDialog();
        button(rate, "Remind me later").performClick();
        assertFalse(rate.isShowing());

        startAsGuest();
        // "No, thanks" stops the dialog from showing on later launches.
        button(rateDialog(), "No, thanks").performClick();
        startAsGuest();
        assertNull(rateDialog());
    }

    @Test
    public void updatePromptOffersTheStoreOnlyWhenANewerVersionIsOut() {
        // The config says an update is required, 2.0 is current and the update is not forced, so
        // the prompt appears.
        remoteConfig("true", "2.0", "false");
        MainActivityDrawer home = startAsGuest();
        AlertDialog prompt = updatePrompt();
        assertTrue(prompt.isShowing());
        assertEquals("New version available", ((TextView) prompt.findViewById(R.id.alertTitle)).getText().toString());
        assertEquals("No, thanks", prompt.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent store = nextIntent(home);
        assertView(store, STORE);
        // The store intent carries FLAG_ACTIVITY_NEW_TASK.
        assertTrue((store.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // not forced: "No, thanks" only closes the prompt; forced: it closes the app
        home = startAsGuest();
        prompt = updatePrompt();
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(prompt.isShowing());
        assertFalse(home.isFinishing());
        // Same prompt, but forced: its negative button finishes the home menu.
        remoteConfig("true", "2.0", "true");
        home = startAsGuest();
        updatePrompt().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(home.isFinishing());

        // the installed version is the current one
        remoteConfig("true", "1.0", "true");
        // Records how many dialogs were already shown, so only those from this start are checked.
        // None of them may be a support AlertDialog, that is, an update prompt.
        int shown = ShadowDialog.getShownDialogs().size();
        home = startAsGuest();
        for (Dialog d : ShadowDialog.getShownDialogs().subList(shown, ShadowDialog.getShownDialogs().size())) {
            assertFalse(d instanceof AlertDialog);
        }
        assertFalse(home.isFinishing());
    }

    // ---------------------------------------------------------------------------------------------

    /** The message tab at index: name, title, message and the picture loaded from the server. */
    private static void assertHead(Message message, int index, String name, String title, String text) {
        // Moves to the tab's page and idles so its fragment has a view before the view is taken
        // from the adapter's item.
        ViewPager pager = (ViewPager) message.findViewById(R.id.viewpager);
        pager.setCurrentItem(index);
        ShadowLooper.idleMainLooper();
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
        assertEquals(name, text(page, R.id.viname));
        assertEquals(title, text(page, R.id.vistxt));
        assertTrue(text(page, R.id.vimessage).contains(text));
        ImageView picture = (ImageView) page.findViewById(R.id.imgview);
        waitForPicture(picture);
    }

    /** Volley's ImageLoader hands pictures over after a short delay, so the clock moves on here. */
    private static void waitForPicture(ImageView v) {
        // Each try idles the main looper for 50 ms and then checks whether the ImageView has a
        // drawable.
        waitFor("picture", () -> {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            return v.getDrawable() != null;
        });
    }

    /** The update prompt: the last support AlertDialog shown. */
    private static AlertDialog updatePrompt() {
        AlertDialog prompt = null;
        // Walks every dialog shown so far and keeps the last support AlertDialog. If there is
        // none, the test fails.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog) prompt = (AlertDialog) d;
        }
        assertNotNull("no update prompt", prompt);
        return prompt;
    }

    private static void assertView(Intent i, String url) {
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals(url, i.getDataString());
    }

    private static void noNetwork() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the app sees no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    private static void remoteConfig(String required, String current, String force) {
        Map<String, Object> values = new HashMap<>();
        values.put(ForceUpdateChecker.KEY_UPDATE_REQUIRED, required);
        values.put(ForceUpdateChecker.KEY_CURRENT_VERSION, current);
        values.put(ForceUpdateChecker.KEY_FORCE_UPDATE, force);
        // The three ForceUpdateChecker keys are set as remote config defaults, which the config
        // returns when no fetched value is active.
        FirebaseRemoteConfig.getInstance().setDefaults(values);
    }

    /** AppRater's dialog if it is the latest one showing. */
    private static Dialog rateDialog() {
        Dialog d = latestDialog();
        // Returns the latest dialog only if it is still showing and has a "Rate it Now" button.
        // Otherwise it returns null, so tests can assert the rate dialog is absent.
        return d != null && d.isShowing() && button(d, "Rate it Now") != null ? d : null;
    }

    private static Button button(Dialog d, String label) {
        return find(d.getWindow().getDecorView(), label);
    }

    /**
     * Depth-first search of the view tree for a Button whose text equals the label. Returns the
     * first match, or null if there is none.
     */
    private static Button find(View v, String label) {
        if (v instanceof Button && label.equals(((Button) v).getText().toString())) {
            return (Button) v;
        }
        if (v instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
                Button b = find(((ViewGroup) v).getChildAt(k), label);
                if (b != null) return b;
            }
        }
        return null;
    }
}
