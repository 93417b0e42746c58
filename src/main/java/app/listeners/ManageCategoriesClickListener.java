/*
 * Opens HideMobileCatActivity from the fragment's host activity on click; the fragment is kept so
 * that its activity is looked up at click time.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.evvimex.kidopen.HideMobileCatActivity;

/** The "Manage Categories" button: opens the category manager. */
public final class ManageCategoriesClickListener implements View.OnClickListener {
    public final HideCategoryFragment fragment;

    public ManageCategoriesClickListener(HideCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().startActivity(new Intent(fragment.getActivity(), HideMobileCatActivity.class));
    }
}
