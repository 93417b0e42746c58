package settings;

// SKELETON (issue 5)
public class VodPlayerFragment extends androidx.fragment.app.m {
}
