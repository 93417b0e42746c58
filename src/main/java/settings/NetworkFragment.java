package settings;

// SKELETON (issue 5)
public class NetworkFragment extends androidx.fragment.app.m {
}
