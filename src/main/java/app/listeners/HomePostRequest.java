package app.listeners;

import com.evvimex.kidopen.HomeActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Form-encoded request whose body comes from HomeActivity.requestParams.
 */
public final class HomePostRequest extends c1.l_2 {
    public final HomeActivity activity;

    @Override
    public final Map<String, String> z() {
        if (this.activity.requestParams == null) {
            return null;
        }
        Map<String, String> hashMap = new HashMap<>();
        for (String str : this.activity.requestParams.keySet()) {
            hashMap.put(str, this.activity.requestParams.get(str));
        }
        return hashMap;
    }

    @Override
    public final Map<String, String> v() {
        return android.support.v4.media.b_2.g("Content-Type", "application/x-www-form-urlencoded");
    }

    public HomePostRequest(HomeActivity homeActivity, String str, b1.q_2.b_2 responseListener, b1.q_2.a_2 errorListener) {
        super(1, str, responseListener, errorListener);
        this.activity = homeActivity;
    }
}
