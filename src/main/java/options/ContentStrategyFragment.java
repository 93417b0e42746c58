package options;

// SKELETON (issue 5)
public class ContentStrategyFragment extends androidx.fragment.app.m {
}
