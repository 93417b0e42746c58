package com.evvimex.kidopen;

// SKELETON (issue 9)
public class MoviesMobileActivity extends MoviesActivity {
}
