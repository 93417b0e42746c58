package options;

// SKELETON (issue 5)
public class MoreOptionsFragment extends androidx.fragment.app.m {
}
