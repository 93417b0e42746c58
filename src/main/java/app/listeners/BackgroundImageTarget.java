package app.listeners;

import android.graphics.drawable.Drawable;

// SKELETON (issue 5)
public final class BackgroundImageTarget extends a2.c_2<Drawable> {
    public final SettingResponseListener listener;

    public BackgroundImageTarget(SettingResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void h(Drawable placeholder) {
    }

    @Override
    public void k(Object resource) {
    }

    @Override
    public void f(Drawable error) {
    }

    @Override
    public void j(Drawable placeholder) {
    }
}
