// Stand-in for the web-view module's link screen (not part of this code): a plain screen that shows
// the link or text it was opened with.
package com.dornetra.base.view.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class ChatLinkActivity extends AppCompatActivity {

    /** Opens info (a link, or a message's text) of the message fp; type says where it came from. */
    public static void start(Activity activity, int type, String info, String fp) {
        // The caller must be an Activity, so the screen opens in the caller's task without
        // FLAG_ACTIVITY_NEW_TASK; the extras are keyed "type", "info" and "fp".
        activity.startActivity(new Intent(activity, ChatLinkActivity.class).putExtra("type", type).putExtra("info", info).putExtra("fp", fp));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content is one TextView made in code, with no layout resource, and it shows only the
        // info extra.
        TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra("info"));
        setContentView(text);
    }
}
