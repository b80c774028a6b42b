/*
 * Sets up a VideoView with a MediaController anchored to it, then streams the address from the url
 * extra and starts playback at once. Without the extra the controls are still attached but nothing
 * loads.
 */
package com.fendalix.mobile.searchlicence.Activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.MediaController;
import android.widget.VideoView;

import com.fendalix.mobile.searchlicence.R;

/**
 * Plays the video of a Facebook post (extra url, the post's source) with playback controls.
 */
public class Fb_PlayVideo extends AppCompatActivity {
    private VideoView videoview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fb_play_video);
        videoview = (VideoView) findViewById(R.id.videoview);
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoview);
        videoview.setMediaController(mediaController);
        String url = getIntent().getStringExtra("url");
        // A missing extra leaves the player idle instead of parsing null.
        if (url != null) {
            videoview.setVideoURI(Uri.parse(url));
            videoview.start();
        }
    }
}
