package app.listeners;

// SKELETON (issue 5)
public final class UpdateCheckListener implements b1.q_2.b_2 {
    public final FragmentUpdate fragment;

    public UpdateCheckListener(FragmentUpdate fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Object response) {
    }
}
