package com.fendalix.mobile.searchlicence.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

/**
 * Shows a location (extras latitude and longitude, doubles; station, the label, may be null) by
 * handing it to the device's map app as a geo: URI, then closes. No map library is used.
 */
public class Map_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        double latitude = getIntent().getDoubleExtra("latitude", 0);
        double longitude = getIntent().getDoubleExtra("longitude", 0);
        String station = getIntent().getStringExtra("station");

        // geo:lat,lng?q=lat,lng(label) drops a labelled pin at the point.
        String point = latitude + "," + longitude;
        String query = station == null ? point : point + "(" + Uri.encode(station) + ")";
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + point + "?q=" + query));
        try {
            startActivity(i);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "No map application found", Toast.LENGTH_SHORT).show();
        }
        finish();
    }
}
