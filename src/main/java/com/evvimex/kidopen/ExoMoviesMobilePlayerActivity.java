package com.evvimex.kidopen;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.VideoView;

import history.WatchHistory;

/**
 * The app's player: plays the "url" extra titled with the "name" extra, and on leaving stores the
 * played and total time under that name.
 */
public class ExoMoviesMobilePlayerActivity extends Activity {
    public VideoView videoView;
    public TextView titleView;
    public String name;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_exo_player);
        name = getIntent().getStringExtra("name");
        titleView = findViewById(R.id.player_title);
        titleView.setText(name);
        videoView = findViewById(R.id.player_video);
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
        videoView.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        new WatchHistory(this).record(name, String.valueOf(videoView.getCurrentPosition()), String.valueOf(videoView.getDuration()));
    }

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(app.ContextHelper.wrap(context));
    }
}
