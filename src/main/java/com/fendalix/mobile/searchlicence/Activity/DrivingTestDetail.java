/*
 * Shows a menu with two buttons, both of which open DrivingTest_Language_Detail. The intent extras
 * tell the two apart: "getvalue" carries DrivingTestDetail_Sign or DrivingTestDetail_Theory, and
 * "screen" carries Road Sign or Driving Theory. Each button also gets the shared touch listener
 * from BaseClass.
 */
package com.fendalix.mobile.searchlicence.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.fendalix.mobile.searchlicence.R;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;
import com.fendalix.mobile.searchlicence.Utility.Navigation_BaseActivity;

public class DrivingTestDetail extends Navigation_BaseActivity {
    Button btntestsign ,btntesttheory;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FrameLayout contentFrameLayout = (FrameLayout) findViewById(R.id.content_frame);
        getLayoutInflater().inflate(R.layout.activity_driving_test_detail_header, contentFrameLayout);

        BaseClass.header(DrivingTestDetail.this,"Driving Theory",getResources().getDrawable(R.drawable.driving_theory_logo));

        btntestsign= (Button)findViewById(R.id.btntestsign);
        btntesttheory= (Button)findViewById(R.id.btntesttheory);

        btntestsign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both buttons start the same activity, so these two extras are the only
                // difference between the intents they send.
                Intent i= new Intent(DrivingTestDetail.this,DrivingTest_Language_Detail.class);
                i.putExtra("getvalue","DrivingTestDetail_Sign");
                i.putExtra("screen","Road Sign");
                startActivity(i);
            }
        });
        btntestsign.setOnTouchListener(BaseClass.mOnTouchListener1);
        btntesttheory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i= new Intent(DrivingTestDetail.this,DrivingTest_Language_Detail.class);
                i.putExtra("getvalue","DrivingTestDetail_Theory");
                i.putExtra("screen","Driving Theory");
                startActivity(i);
            }
        });

        btntesttheory.setOnTouchListener(BaseClass.mOnTouchListener1);
    }
}
