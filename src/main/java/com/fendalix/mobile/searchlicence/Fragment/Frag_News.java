/*
 * Loads the announcements when the view is created and shows them in a ListView through the inner
 * CustListAdapter. On the answer, GetAnnouncement either takes the returned list and sets a new
 * adapter, or shows the errors. A null data list with no errors keeps the previous list, which is
 * empty at first, so no rows appear. Each row formats its dates through BaseClass.Retdate and
 * loads its image through BaseClass.Set_Image.
 */
package com.fendalix.mobile.searchlicence.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fendalix.mobile.searchlicence.Api_Client.Api_Announcement;
import com.fendalix.mobile.searchlicence.Interface.IApiClient;
import com.fendalix.mobile.searchlicence.Modal.Announcement_Modal;
import com.fendalix.mobile.searchlicence.Modal.JsonConvert_Model;
import com.fendalix.mobile.searchlicence.R;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;
import com.fendalix.mobile.searchlicence.Utility.Enum.Imagessize;

import java.util.ArrayList;
import java.util.List;

/**
 * The "News" tab of MainActivityDrawer: the public announcements from Api_Announcement, one row
 * each with subject, dates, text and the optional image.
 */
public class Frag_News extends Fragment {
    private View root;
    ListView lvnews;
    /**
     * Starts empty, so an answer with no data still gives the adapter a list to count.
     */
    List<Announcement_Modal> news = new ArrayList<>();
    Api_Announcement api_announcement;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        // Inflated without a parent, so the layout_ attributes on the root element of frag_news
        // are not applied.
        root = inflater.inflate(R.layout.frag_news, null);
        lvnews = (ListView) root.findViewById(R.id.lvnews);
        // The request runs on every view creation, so coming back after the view was destroyed
        // sends it again.
        GetAnnouncement();
        return root;
    }

    public void GetAnnouncement() {
        // A new client is made on each call, bound to the activity current at that time.
        api_announcement = new Api_Announcement(getActivity());
        // No progress dialog: this tab is built in the background when the home screen opens.
        api_announcement.GetAnnouncement(null, new IApiClient<List<Announcement_Modal>>() {
            @Override
            public void GetResponse(JsonConvert_Model<List<Announcement_Modal>> response) {
                // The answer may come after the user has left the home screen.
                if (!isAdded()) {
                    return;
                }
                // A non-null errors value wins over any data, so only the error is shown.
                if (response.getErrors() == null) {
                    if (response.getData() != null) {
                        news = response.getData();
                    }
                    // A fresh adapter is set on each answer rather than updating the old one.
                    lvnews.setAdapter(new CustListAdapter(getActivity(), news));
                } else {
                    BaseClass.showError(getActivity(), response.getErrors());
                }
            }
        });
    }

    public class CustListAdapter extends BaseAdapter {
        private Context activity;
        private LayoutInflater inflater;
        private List<Announcement_Modal> news_modal;

        public CustListAdapter(Context activity, List<Announcement_Modal> newsval) {
            this.activity = activity;
            this.news_modal = newsval;
        }

        @Override
        public int getCount() {
            return news_modal.size();
        }

        @Override
        public Object getItem(int location) {
            return news_modal.get(location);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The inflater is fetched on the first row and kept for later rows.
            if (inflater == null)
                inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // convertView is reused when given, so every field below must be set or cleared for
            // each row.
            if (convertView == null)
                convertView = inflater.inflate(R.layout.view_news_row, null);

            TextView subject = (TextView) convertView.findViewById(R.id.newssubject);
            TextView date = (TextView) convertView.findViewById(R.id.newsdate);
            TextView publishdate = (TextView) convertView.findViewById(R.id.newspublishdate);
            TextView text = (TextView) convertView.findViewById(R.id.newstext);
            ImageView image = (ImageView) convertView.findViewById(R.id.newsimage);

            Announcement_Modal m = news_modal.get(position);
            subject.setText(m.getSubject());
            // Prefers getAnnoucementTime and falls back to getAnnouncetime. If both are null the
            // line shows only the date; otherwise a time of "10:30" is appended after two spaces.
            String time = m.getAnnoucementTime() != null ? m.getAnnoucementTime() : m.getAnnouncetime();
            date.setText(BaseClass.Retdate(m.getAnnoucemntDate()) + (time != null ? "  " + time : ""));
            // A missing publish date sets an empty string, so no text stays behind from a recycled
            // row.
            publishdate.setText(m.getPublishDate() != null ? "Published: " + BaseClass.Retdate(m.getPublishDate()) : "");
            text.setText(m.getAnnoucement());
            // Rows are recycled, so the image is cleared before an optional new load.
            image.setImageDrawable(null);
            if (TextUtils.isEmpty(m.getImage())) {
                image.setVisibility(View.GONE);
            } else {
                image.setVisibility(View.VISIBLE);
                // The image value goes to BaseClass.Set_Image together with the url from the
                // Actual entry of Imagessize.
                BaseClass.Set_Image(activity, Imagessize.Actual.getImageurl(), m.getImage(), image);
            }
            return convertView;
        }
    }
}
