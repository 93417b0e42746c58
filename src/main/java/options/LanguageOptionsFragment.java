package options;

// SKELETON (issue 5)
public class LanguageOptionsFragment extends androidx.fragment.app.m {
}
