package settings;

import android.app.Fragment;
import android.app.UiModeManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Toast;

import com.evvimex.kidopen.HomeActivity;
import com.evvimex.kidopen.R;

import app.listeners.LeftKeyListener;

/** What the settings pages share: the layout choice and a group of exclusive option boxes. */
public final class SettingsPage {
    private SettingsPage() {
    }

    /** Inflates the TV layout, else the tablet one, else the phone one. */
    public static View inflate(Fragment page, LayoutInflater inflater, ViewGroup container, int tv, int tablet, int mobile) {
        DisplayMetrics metrics = new DisplayMetrics();
        page.getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        boolean isTv = HomeActivity.isTvMode((UiModeManager) page.getActivity().getSystemService(Context.UI_MODE_SERVICE), metrics.densityDpi);
        return inflater.inflate(isTv ? tv : page.getResources().getBoolean(R.bool.isTablet) ? tablet : mobile, container, false);
    }

    /**
     * Checks the box of the stored value (def when nothing is stored). A click stores the box's value
     * at once, unchecks the others and shows the toast, if any (0 for none). D-pad left on the first
     * box hands focus back to the settings list.
     */
    public static void bindChoices(final Fragment page, View root, final String prefs, final String key, String def, int[] ids, final String[] values, final int toast) {
        final CheckBox[] boxes = new CheckBox[ids.length];
        String stored = page.getActivity().getSharedPreferences(prefs, Context.MODE_PRIVATE).getString(key, def);
        for (int i = 0; i < ids.length; i++) {
            boxes[i] = (CheckBox) root.findViewById(ids[i]);
            boxes[i].setChecked(values[i].equals(stored));
        }
        boxes[0].setOnKeyListener(new LeftKeyListener(page));
        for (int i = 0; i < ids.length; i++) {
            final int index = i;
            boxes[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SharedPreferences.Editor editor = page.getActivity().getSharedPreferences(prefs, Context.MODE_PRIVATE).edit();
                    editor.putString(key, values[index]);
                    editor.commit();
                    boxes[index].setChecked(true);
                    for (int j = 0; j < boxes.length; j++) {
                        if (j != index) {
                            boxes[j].setChecked(false);
                        }
                    }
                    if (toast != 0) {
                        Toast.makeText(page.getActivity(), toast, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }
}
