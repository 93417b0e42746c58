package app.listeners;

import android.view.View;

// SKELETON (issue 5)
public final class ManageCategoriesClickListener implements View.OnClickListener {
    public final HideCategoryFragment fragment;

    public ManageCategoriesClickListener(HideCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
    }
}
