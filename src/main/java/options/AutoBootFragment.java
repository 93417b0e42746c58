package options;

// SKELETON (issue 5)
public class AutoBootFragment extends androidx.fragment.app.m {
}
