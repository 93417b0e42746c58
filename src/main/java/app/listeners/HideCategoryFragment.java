/*
 * Settings page that turns a request form into an entry point for category management.
 * onCreateView inflates the TV, tablet or phone layout. It then hides the parent password field,
 * relabels the send button, and attaches click and key listeners that receive this fragment.
 */
package app.listeners;

import android.app.UiModeManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import android.app.Fragment;

import com.evvimex.kidopen.HomeActivity;
import com.evvimex.kidopen.R;

public class HideCategoryFragment extends Fragment {
    public EditText parentPassword;
    public Button manageButton;
    public DisplayMetrics metrics;
    public boolean isTablet;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate;
        this.isTablet = getResources().getBoolean(R.bool.isTablet);
        this.metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(this.metrics);
        // TV mode is checked before the tablet flag, so it wins when both hold.
        if (HomeActivity.isTvMode((UiModeManager) getActivity().getSystemService("uimode"), this.metrics.densityDpi)) {
            inflate = layoutInflater.inflate(R.layout.fragment_hide_cat_tv, viewGroup, false);
        } else if (this.isTablet) {
            inflate = layoutInflater.inflate(R.layout.fragment_hide_cat, viewGroup, false);
        } else {
            inflate = layoutInflater.inflate(R.layout.fragment_hide_cat_mobile, viewGroup, false);
        }
        try {
            EditText editText = (EditText) inflate.findViewById(R.id.parent_pass_et);
            this.parentPassword = editText;
            // 8 is View.GONE, so the password field takes no space in the layout, yet it still
            // gets the key listener below.
            editText.setVisibility(8);
            this.manageButton = (Button) inflate.findViewById(R.id.req_send_button);
            this.manageButton.setText("Manage Categories");
            this.manageButton.setOnClickListener(new ManageCategoriesClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each try block prints and swallows its exception, so once inflation succeeds the view is
        // returned even if a lookup or listener setup fails.
        try {
            this.parentPassword.setOnKeyListener(new ParentPassKeyListener(this));
            this.manageButton.setOnKeyListener(new ManageButtonKeyListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return inflate;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }
}
