package settings;

import android.widget.Button;
import android.widget.EditText;

// SKELETON (issue 5)
public class ParentalControlFragment extends androidx.fragment.app.m {
    public EditText passwordEntry;
    public EditText confirmEntry;
    public Button submitButton;
}
