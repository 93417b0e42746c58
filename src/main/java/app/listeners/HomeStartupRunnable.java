package app.listeners;

import com.evvimex.kidopen.HomeActivity;

public final class HomeStartupRunnable implements Runnable {

    public final HomeActivity homeActivity;

    public HomeStartupRunnable(final HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public final void run() {
        String apk_request_url = AppConfig.apkVersionUrl + AppConfig.appVersion;
        c1.l_2 requestApk = new c1.l_2(0, apk_request_url,
                new com.evvimex.kidopen.ApkVersionListener(homeActivity),
                new ErrorLogListener());
        c1.n_2.a(homeActivity).a(requestApk);
        requestApk = new c1.l_2(0, AppConfig.publicIpUrl,
                new PublicIpListener(homeActivity),
                new PublicIpErrorListener(homeActivity));
        c1.n_2.a(homeActivity).a(requestApk);
        c1.h requestContact = new c1.h(0, AppConfig.contactDetailUrl, null,
                new ContactDetailListener(homeActivity),
                new ErrorLogListener());
        c1.n_2.a(homeActivity).a(requestContact);
    }

}
