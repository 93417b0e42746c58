package com.evvimex.kidopen;

import android.app.Activity;

// SKELETON (issue 9)
public class MoviesActivity extends Activity {
}
