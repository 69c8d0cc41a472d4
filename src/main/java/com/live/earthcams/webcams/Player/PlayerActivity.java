/*
 * Locks the screen orientation from the launching intent, then builds the player view and starts
 * streaming at once; the up arrow closes the screen.
 */
package com.live.earthcams.webcams.Player;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.MediaController;
import android.widget.VideoView;

import com.live.earthcams.webcams.R;

/**
 * Plays the camera's "link" in a VideoView titled with its "name", in the "orientation" the
 * screen that opened it had.
 */
public class PlayerActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getIntExtra falls back to 0 when the extra is missing, and only
        // Configuration.ORIENTATION_LANDSCAPE (2) locks landscape, so 0, ORIENTATION_PORTRAIT (1)
        // or any other value gives portrait.
        if (getIntent().getIntExtra("orientation", 0) == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Must come before findViewById, which searches the layout inflated here.
        setContentView(R.layout.player);
        setTitle(getIntent().getStringExtra("name"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        VideoView video = findViewById(R.id.video);
        video.setMediaController(new MediaController(this));
        video.setVideoURI(Uri.parse(getIntent().getStringExtra("link")));
        video.start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the action-bar up arrow enabled above; finishing returns to the
        // screen that started the player.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
