/*
 * Shows a page's recent posts and fan figures in a list, fetched over HTTP on background tasks. On
 * first creation the fan request runs, fills the shared fan list and the header counts, then
 * starts the feed request, which refills the shared post list with at most ten posts and notifies
 * the list adapter. Both lists are static, so a later instance that already has fan data shows it
 * and the earlier posts without fetching, until a swipe refresh reruns the feed request. The
 * progress dialog is shown by the fan request and hidden only when the feed request finishes.
 */
package com.fendalix.mobile.searchlicence.Fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.facebook.FacebookSdk;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.fendalix.mobile.searchlicence.Activity.Fb_PlayVideo;
import com.fendalix.mobile.searchlicence.Activity.Fb_zoom;
import com.fendalix.mobile.searchlicence.Custom.CShowProgress;
import com.fendalix.mobile.searchlicence.Modal.Facebook_Fan_Detail_Modal;
import com.fendalix.mobile.searchlicence.Modal.Facebook_Story_Modal;
import com.fendalix.mobile.searchlicence.Modal.Facebook_api_page_Modal;
import com.fendalix.mobile.searchlicence.Modal.Facebook_photo_attachment_Modal;
import com.fendalix.mobile.searchlicence.Modal.ModalView;
import com.fendalix.mobile.searchlicence.R;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;
import com.fendalix.mobile.searchlicence.Utility.Helper;
import com.fendalix.mobile.searchlicence.Utility.MySingleton;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.json.JSONArray;
import org.json.JSONObject;

public class Facebook_Web extends Fragment {


    public static WebView webfb;
    private View root;

    VideoView v;
    MediaController mediaController;
    private List<ModalView> movieList = new ArrayList<>();
    private List<Facebook_photo_attachment_Modal> lstphotoattach = new ArrayList<>();
    /**
     * Shared post list. The adapter is built on this same list object, so the feed task clears and
     * refills it in place and then calls notifyDataSetChanged instead of replacing it.
     */
    public static ArrayList<Facebook_Story_Modal> lstfb = new ArrayList<>();
    /**
     * Shared fan details. Only the entry at index 0 is read, and a non-empty list is what stops
     * initcontrols from fetching them again.
     */
    public static List<Facebook_Fan_Detail_Modal> lstfbfan = new ArrayList<>();
    private static final String SHARED_PREFS_NAME = "MY_SHARED_PREF";
    private RecyclerView recyclerView;

    ListView lstviewfb;
    CustListAdapter adapter1;
    private Bitmap profilepic;
    private String pagename,profpic;
    String convertedimage;
    private MenuAdapter adapter;
    private ImageView imgfollow;
    private TextView viewtotalfan, viewpeopletalk;
    private CShowProgress cShowProgress = CShowProgress.getInstance();
    ProgressDialog progressDialog;


    /**
     * Feed request URL. The base can be overridden by the searchlicence.graphurl system property,
     * and the fields list decides which keys the feed parser can find in each post.
     */
    String mainurlspage = System.getProperty("searchlicence.graphurl", "https://graph.facebook.com/") + "PAGE_ID/feed?access_token=APP_ID|APP_SECRET&fields=full_picture,message,story,picture,icon,likes,comments,source,updated_time,status_type,type,attachments";

    /**
     * Fan request URL for the page's counts, name and picture. Facebook_Fan_Api reads it directly,
     * whatever arguments the task is executed with.
     */
    String urlsfan = System.getProperty("searchlicence.graphurl", "https://graph.facebook.com/") + "PAGE_ID/?access_token=APP_ID|APP_SECRET&fields=fan_count,talking_about_count,picture,name";
    /**
     * Static copy of the feed URL, set in onCreateView and used both by the feed request chained
     * from the fan task and by swipe refresh.
     */
    static String urlspage;
    private String token;


    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FacebookSdk.sdkInitialize(getActivity());
        Fresco.initialize(getActivity());
        root = inflater.inflate(R.layout.activity_facebook__web, null);
        // Must be set before initcontrols, because the fan task started there chains into a feed
        // request on this URL.
        urlspage = mainurlspage;
        initcontrols();

        return root;
    }

    private void initcontrols() {
        recyclerView = (RecyclerView) root.findViewById(R.id.recyclerView);
        lstviewfb = (ListView) root.findViewById(R.id.lstviewfb);
        imgfollow = (ImageView) root.findViewById(R.id.imgfollow);
        mSwipyRefreshLayout = (SwipyRefreshLayout) root.findViewById(R.id.swipyrefreshlayout);
        viewtotalfan = (TextView) root.findViewById(R.id.viewtotallike);
        viewpeopletalk = (TextView) root.findViewById(R.id.viewtotalcount);

        imgfollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent facebookIntent = new Intent(Intent.ACTION_VIEW);
                // The URL form chosen by getFacebookPageURL decides whether the installed app or a
                // browser handles this intent.
                String facebookUrl = getFacebookPageURL(getContext());
                facebookIntent.setData(Uri.parse(facebookUrl));
                startActivity(facebookIntent);
            }
        });

        // Either swipe direction reruns only the feed request; the fan counts are not fetched
        // again here.
        mSwipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {

                Facebook_api fb = new Facebook_api();
                fb.execute(urlspage);
                Log.d("MainActivity", "Refresh triggered at "
                        + (direction == SwipyRefreshLayoutDirection.TOP ? "top" : "bottom"));

            }
        });


        // Fan data is fetched only while the shared list is empty. Otherwise the header is filled
        // from the stored entry and no request is made, so the rows shown are whatever lstfb
        // already holds.
        if (lstfbfan.size() == 0) {
            Facebook_Fan_Api fbfan = new Facebook_Fan_Api();
            fbfan.execute();
        } else {
            Fan_detail();
        }
        // Wraps the shared lstfb directly, so posts from an earlier load appear at once, before
        // any new request completes.
        adapter1 = new CustListAdapter(getActivity(), lstfb);
        lstviewfb.setAdapter(adapter1);
    }

    public static String FACEBOOK_URL = "https://www.facebook.com/ExamplePage";
    public static String FACEBOOK_PAGE_ID = "ExamplePage";
    private SwipyRefreshLayout mSwipyRefreshLayout;

    //method to get the right URL to use in the intent
    public String getFacebookPageURL(Context context) {
        // Picks a link from the installed app's version code. At or above 3002850 it returns the
        // facewebmodal form wrapping the web URL, and below that a page link by id. If the package
        // is absent, NameNotFoundException makes it return the plain web URL.
        PackageManager packageManager = context.getPackageManager();
        try {
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            if (versionCode >= 3002850) { //newer versions of fb app
                return "fb://facewebmodal/f?href=" + FACEBOOK_URL;
            } else { //older versions of fb app
                return "fb://page/" + FACEBOOK_PAGE_ID;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return FACEBOOK_URL; //normal web url
        }
    }

    private void Fan_detail() {
        // Reads index 0 only. Both callers run it only when lstfbfan has at least one entry: one
        // after checking the list is not empty, the other right after adding to it.
        Facebook_Fan_Detail_Modal fbfan = lstfbfan.get(0);
        viewtotalfan.setText(fbfan.getFan_count());
        viewpeopletalk.setText(fbfan.getTalking_about_count());
        // getView reads pagename and profpic. Rows drawn before this runs therefore get no
        // page-name fallback and show the default picture.
        pagename = fbfan.getPagename();
        profpic = fbfan.getProfilepicurl();


    }

    /**
     * List adapter over the shared posts. Each row shows the story or page name, a formatted time,
     * the message, the like and comment counts, and either the full picture or a shared-link
     * title.
     */
    public class CustListAdapter extends BaseAdapter {
        private Context activity;
        private List<Facebook_Story_Modal> story_data;


        public CustListAdapter(Context act, List<Facebook_Story_Modal> story_data_) {
            activity = act;
            story_data = story_data_;
        }

        @Override
        public int getCount() {
            return story_data.size();
        }

        @Override
        public Object getItem(int position) {
            return story_data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        private LayoutInflater inflater;

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // The inflater is fetched once per adapter, on first use.
            if (inflater == null)
                inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Recycled row views are reused. Every field below is set in both branches of its
            // check, so a reused row does not keep the previous post's content.
            if (convertView == null)
                convertView = inflater.inflate(R.layout.fb_layout, null);
            ViewHolder viewHolder = new ViewHolder();
            NetworkImageView imageview1 = (NetworkImageView) convertView.findViewById(R.id.profilePic);
            convertView.setTag(viewHolder);
            TextView name = (TextView) convertView.findViewById(R.id.name);
            TextView msg = (TextView) convertView.findViewById(R.id.txtStatusMsg);
            TextView like = (TextView) convertView.findViewById(R.id.viewlike);
            TextView comment = (TextView) convertView.findViewById(R.id.viewcomment);
            TextView link = (TextView) convertView.findViewById(R.id.txtUrl);
            TextView timestamp = (TextView) convertView.findViewById(R.id.timestamp);
            LinearLayout lltitle = convertView.findViewById(R.id.lltitle);
            TextView viewheader = convertView.findViewById(R.id.viewheader);
            TextView view1 = (TextView) convertView.findViewById(R.id.viewsharedlink);
            NetworkImageView mNetworkImageView = (NetworkImageView) convertView.findViewById(R.id.networkImageView);

            ImageLoader mImageLoader;
            // Image loader from the shared singleton. The network image views use it to fetch
            // images by URL.
            mImageLoader = MySingleton.getInstance(getContext()).getImageLoader();
            // getting story data for the row
            final Facebook_Story_Modal m = story_data.get(position);

            // Posts without a story line show the page name taken from the fan data.
            if (m.getStory() == null) {
                name.setText(pagename);
            } else {
                name.setText(m.getStory());
            }
            // date and time of the post
            String[] dattime = m.getCreated_time().split("T");
            // The timestamp is the feed's updated_time string. For a value ending in
            // T14:05:00+0000, the part before T is parsed and reformatted by Helper. The part
            // after T is cut at + to 14:05:00 and split into hours 14 and minutes 05 for
            // BaseClass.Time.
            Date d = Helper.ParseDate(dattime[0].toString());
            String[] time = dattime[1].split("\\+")[0].split(":");
            String newtime = BaseClass.Time(time[0], time[1]);
            timestamp.setText(Helper.NewFormatDate(d) + " " + newtime);

            // The message view is hidden when the post has no message; the setText below still
            // runs, with null in that case.
            if (m.getMessage() == null) {
                msg.setVisibility(View.GONE);
            } else {
                msg.setVisibility(View.VISIBLE);
            }
            msg.setText(m.getMessage());

            // Counts arrive as strings from the feed parser, and a missing count shows as 0. For
            // example, a post with three entries in likes.data reads 3 Likes.
            if (m.getLike() == null) {
                like.setText("0 " + "Likes");
            } else {
                like.setText(m.getLike() + " " + "Likes");
            }

            if (m.getComment() == null) {
                comment.setText("0" + " " + "Comments");
            } else {
                comment.setText(m.getComment() + " " + "Comments");
            }
            // A shared_story post without a full picture shows its first attachment's title in the
            // header strip instead of an image. Every other post loads full_picture into the image
            // view.
            if ((m.getFull_picture() == null) & (m.getStatus_type().equals("shared_story"))) {
                lltitle.setVisibility(View.VISIBLE);
                mNetworkImageView.setVisibility(View.GONE);
                viewheader.setText(m.getTitle());
            } else {
                lltitle.setVisibility(View.GONE);
                mNetworkImageView.setImageUrl(m.getFull_picture(), mImageLoader);
                mNetworkImageView.setVisibility(View.VISIBLE);
            }
            // The link text is hidden for every post.
            link.setVisibility(View.GONE);


            // The profile picture URL comes from the fan data; until that loads, the bundled
            // default icon is shown.
            if (profpic == null) {
                imageview1.setImageResource(R.mipmap.userres);
            } else {
                imageview1.setImageUrl(profpic, mImageLoader);
            }


            link.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent youIntent = new Intent(Intent.ACTION_VIEW);
                    String youUrl = m.getSource();
                    youIntent.setData(Uri.parse(youUrl));
                    startActivity(youIntent);
                }
            });

            mNetworkImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Only a post with a source URL, status_type added_video and type video opens
                    // the video player with that source. Any other tap opens the zoom screen with
                    // this row's position as the picture extra.
                    if ((m.getSource() != null) & (m.getStatus_type().equals("added_video")) & (m.getType().equals("video"))) {
                        Intent i = new Intent(getActivity(), Fb_PlayVideo.class);
                        i.putExtra("url", m.getSource());
                        startActivity(i);
                    }else{
                        Intent i = new Intent(getActivity(), Fb_zoom.class);
                        i.putExtra("picture", position);
                        startActivity(i);
                    }
                }
            });

            imageview1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(getActivity(), Fb_zoom.class);
                    // A profile picture tap opens the same zoom screen with the profilepic extra
                    // set to 0.
                    i.putExtra("profilepic", 0);
                    startActivity(i);
                }
            });

            return convertView;

        }

        class ViewHolder {
            String imageURL, imageURL1;
            Bitmap bitmap, bitmap1;
            ImageView imageView, imageView1;
        }

    }

    /**
     * Downloads one image for the first ImageView passed in, taking the URL from that view's tag,
     * and sets the decoded bitmap on the view on the main thread. The tag must hold a URL string
     * before execute.
     */
    public class DownloadImagesTask extends AsyncTask<ImageView, Void, Bitmap> {

        ImageView imageView = null;

        @Override
        protected Bitmap doInBackground(ImageView... imageViews) {
            this.imageView = imageViews[0];
            return download_Image((String) imageView.getTag());
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            imageView.setImageBitmap(result);
        }

        private Bitmap download_Image(String url) {
            Bitmap bmp = null;
            // Any exception, such as a malformed URL or an I/O error, is swallowed and leaves the
            // result null; onPostExecute then sets that null bitmap on the view.
            try {
                URL ulrn = new URL(url);
                HttpURLConnection con = (HttpURLConnection) ulrn.openConnection();
                InputStream is = con.getInputStream();
                bmp = BitmapFactory.decodeStream(is);
            } catch (Exception e) {
            }
            return bmp;
        }


    }


    /**
     * Fetches the page's fan count, talking-about count, name and picture. It stores them as one
     * fan entry, fills the header, and then starts the feed request.
     */
    class Facebook_Fan_Api extends AsyncTask<String, Void, String> {
        String response = null;
        int responsecode = 0;
        InputStream is = null;

        @Override
        protected String doInBackground(String... args) {
            try {
                URL myurl = new URL(urlsfan);
                HttpURLConnection con = (HttpURLConnection) myurl.openConnection();
                // The response code is read first. For an error status, the following
                // getInputStream throws an IOException, so response stays null.
                responsecode = con.getResponseCode();
                is = con.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                StringBuilder sb = new StringBuilder();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    // Lines are joined with newlines, which JSON parsing treats as whitespace.
                    sb.append(line + "\n");
                }
                is.close();
                response = sb.toString();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return response;
        }


        /**
         * The progress shown here is hidden by the feed task's onPostExecute, not by this task.
         */
        protected void onPreExecute() {
            cShowProgress.showProgress(getActivity());
        }

        protected void onPostExecute(String result) {
            try {

                // A missing key or a parse error jumps to the empty catch before anything is
                // added. Fan_detail is then skipped and the header stays unfilled.
                JSONObject js = new JSONObject(result);
                Facebook_Fan_Detail_Modal fanDetailModal = new Facebook_Fan_Detail_Modal();
                fanDetailModal.setFan_count(js.getString("fan_count"));
                fanDetailModal.setTalking_about_count(js.getString("talking_about_count"));
                fanDetailModal.setPagename(js.getString("name"));
                fanDetailModal.setPicurl(js.getString("picture"));
                // picture is a nested object with its URL at picture.data.url. getString returns
                // each nested object as JSON text, which is parsed twice to reach the URL.
                String pic = js.getString("picture");
                JSONObject json = new JSONObject(pic);
                String data1 = json.getString("data");
                JSONObject jjss = new JSONObject(data1);
                fanDetailModal.setProfilepicurl(jjss.getString("url"));
                // Added only after every field has parsed, so a partial parse adds no entry.
                lstfbfan.add(fanDetailModal);
                Fan_detail();

            } catch (Exception e) {
            }
            // The feed request runs whether or not the fan parse succeeded. This chaining is what
            // later hides the progress dialog shown in onPreExecute.
            try {
                Facebook_api fb = new Facebook_api();
                fb.execute(urlspage);
            } catch (Exception e) {
            }

        }

    }

    /**
     * Fetches the feed URL passed as the first argument, parses up to ten posts into lstfb and
     * refreshes the list.
     */
    class Facebook_api extends AsyncTask<String, Void, String> {
        String response = null;
        int responsecode = 0;
        HttpEntity httpEntity = null;
        HttpResponse httpResponse = null;
        InputStream is = null;

        @Override
        protected String doInBackground(String... args) {
            try {
                // args[0] must be the feed URL; both callers pass urlspage.
                URL myurl = new URL(args[0]);
                HttpURLConnection con = (HttpURLConnection) myurl.openConnection();
                responsecode = con.getResponseCode();
                is = con.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                StringBuilder sb = new StringBuilder();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    sb.append(line + "\n");
                }
                is.close();
                response = sb.toString();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return response;
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // Only status 200 is parsed. Any other status, including a failed connection where
                // responsecode stays 0, shows an Error toast and leaves the current posts in
                // place.
                if (responsecode == 200) {
                    // Cleared before parsing, so a parse error partway through leaves only the
                    // posts added before it.
                    lstfb.clear();
                    Facebook_api_page_Modal pgmodal = new Facebook_api_page_Modal();
                    JSONObject js = new JSONObject(result);
                    // data holds the posts array as JSON text, parsed below as a JSONArray.
                    String data = js.getString("data");
                    // A response without "paging" (a feed with no posts) reads as having no pages.
                    String paging = js.optString("paging", "{}");
                    JSONObject jspaging = new JSONObject(paging);
                    if (jspaging.has("previous"))
                        pgmodal.setPrevious(jspaging.getString("previous"));
                    if (jspaging.has("next"))
                        pgmodal.setNext(jspaging.getString("next"));
                    JSONArray jsonArray = new JSONArray(data);
                    // at most the first 10 posts of the feed
                    for (int x = 0; x < 10 && x < jsonArray.length(); x++) {
                        Facebook_Story_Modal modal = new Facebook_Story_Modal();
                        // Each key is copied only when present, so an absent field stays as the
                        // modal's default, and getView shows its fallback for a null.
                        if (jsonArray.getJSONObject(x).has("story"))
                            modal.setStory(jsonArray.getJSONObject(x).getString("story"));
                        if (jsonArray.getJSONObject(x).has("full_picture"))
                            modal.setFull_picture(jsonArray.getJSONObject(x).getString("full_picture"));
                        if (jsonArray.getJSONObject(x).has("updated_time")) {
                            // updated_time, not a creation time, fills the modal's created time,
                            // which getView formats as the post timestamp.
                            modal.setCreated_time(jsonArray.getJSONObject(x).getString("updated_time"));
                        }
                        if (jsonArray.getJSONObject(x).has("icon")) {
                            modal.setIcon(jsonArray.getJSONObject(x).getString("icon"));
                        }
                        if (jsonArray.getJSONObject(x).has("status_type"))
                            modal.setStatus_type(jsonArray.getJSONObject(x).getString("status_type"));
                        if (jsonArray.getJSONObject(x).has("type"))
                            modal.setType(jsonArray.getJSONObject(x).getString("type"));
                        if (jsonArray.getJSONObject(x).has("id"))
                            modal.setId(jsonArray.getJSONObject(x).getString("id"));
                        if (jsonArray.getJSONObject(x).has("message")) {
                            modal.setMessage(jsonArray.getJSONObject(x).getString("message"));
                        }
                        if (jsonArray.getJSONObject(x).has("source")) {
                            modal.setSource(jsonArray.getJSONObject(x).getString("source"));
                        }
                        if (jsonArray.getJSONObject(x).has("likes")) {
                            // The like count is the length of likes.data in this response; for
                            // example, three entries give "3". It counts only the entries present
                            // in that array.
                            String like = jsonArray.getJSONObject(x).getString("likes");
                            JSONObject jsonObject = new JSONObject(like);
                            String data1 = jsonObject.getString("data");
                            JSONArray jsonArray1 = new JSONArray(data1);
                            modal.setLike(String.valueOf(jsonArray1.length()));
                        }
                        if (jsonArray.getJSONObject(x).has("comments")) {
                            // Comments are counted the same way, from comments.data.
                            String like = jsonArray.getJSONObject(x).getString("comments");
                            JSONObject jsonObject = new JSONObject(like);
                            String data1 = jsonObject.getString("data");
                            JSONArray jsonArray2 = new JSONArray(data1);
                            modal.setComment(String.valueOf(jsonArray2.length()));
                        }
                        if (jsonArray.getJSONObject(x).has("attachments")) {
                            // Attachments are parsed the same way, down to their data array.
                            String like = jsonArray.getJSONObject(x).getString("attachments");
                            JSONObject jsonObject = new JSONObject(like);
                            String data2 = jsonObject.getString("data");
                            JSONArray jsonArray2 = new JSONArray(data2);
                            // Only the first attachment's title is used, when there is one.
                            if (jsonArray2.length() > 0 && jsonArray2.getJSONObject(0).has("title")) {
                                modal.setTitle(jsonArray2.getJSONObject(0).getString("title"));
                            }
                        }
                        lstfb.add(modal);
                        
                    }
                    // Notified once after the loop, so the list redraws with all the new posts
                    // together.
                    adapter1.notifyDataSetChanged();
                } else {
                    Toast t = Toast.makeText(getActivity(), "Error", Toast.LENGTH_SHORT);
                    t.show();

                }


            } catch (Exception e) {
            }
            // Reached after success, the error toast or a caught exception, so the swipe indicator
            // and the progress dialog are stopped in each of these outcomes.
            mSwipyRefreshLayout.setRefreshing(false);
            cShowProgress.hideProgress();
        }
    }

    /**
     * RecyclerView adapter over a story list. Each item shows the story text and the post id, and
     * loads the post's icon into the profile image with DownloadImagesTask.
     */
    class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MyViewHolder> {
        private List<Facebook_Story_Modal> storiesList;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView title, msg;
            public ImageView subimageView1, subimageView2;

            public MyViewHolder(View view) {
                super(view);
                title = (TextView) view.findViewById(R.id.name);
                msg = (TextView) view.findViewById(R.id.txtStatusMsg);
                subimageView1 = (ImageView) view.findViewById(R.id.profilePic);
                subimageView2 = (ImageView) view.findViewById(R.id.feedImage1);
            }
        }


        public MenuAdapter(List<Facebook_Story_Modal> storiesList) {
            this.storiesList = storiesList;
        }

        @Override
        public MenuAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fb_layout, parent, false);

            return new MenuAdapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MenuAdapter.MyViewHolder holder, int position) {
            final Facebook_Story_Modal story = storiesList.get(position);
            holder.title.setText(story.getStory());
            holder.msg.setText(story.getId());
            // The icon URL goes in the tag because DownloadImagesTask reads its URL from there.
            holder.subimageView1.setTag(story.getIcon());

            new DownloadImagesTask().execute(holder.subimageView1);

        }

        @Override
        public int getItemCount() {
            return storiesList.size();
        }
    }
}
