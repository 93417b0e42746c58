package com.evvimex.kidopen;

import android.app.Activity;

// SKELETON (issue 8)
public class LiveTvActivity extends Activity {
}
