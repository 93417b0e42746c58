package com.evvimex.kidopen;

import android.os.Bundle;

import app.listeners.SortResetClickListener;

/**
 * The movies screen on a phone: as on a TV, but the default box only stores the default choice.
 */
public class MoviesMobileActivity extends MoviesOneActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        sortDefault.setOnClickListener(new SortResetClickListener(this, sortAscending, sortDescending, sortLatest, sortRating));
    }
}
