package com.evvimex.kidopen;

import android.app.Activity;

// SKELETON (issue 10)
public class ExoMoviesMobilePlayerActivity extends Activity {
}
