package com.evvimex.kidopen;

// SKELETON (issue 9)
public class MoviesOneActivity extends MoviesActivity {
    public static void refreshSort(MoviesOneActivity activity) {
    }
}
