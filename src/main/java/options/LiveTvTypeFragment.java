package options;

// SKELETON (issue 5)
public class LiveTvTypeFragment extends androidx.fragment.app.m {
}
