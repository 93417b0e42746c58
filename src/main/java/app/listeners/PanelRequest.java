package app.listeners;

import java.util.HashMap;
import java.util.Map;

/**
 * A form POST to the panel (AppConfig.streamUrl + apiPathStd): the login, the action and one
 * optional field such as category_id; not cached, one retry.
 */
public class PanelRequest extends c1.l_2 {
    public final HashMap<String, String> params = new HashMap<>();

    public PanelRequest(String action, String key, String value, b1.q_2.b_2 listener, b1.q_2.a_2 errorListener) {
        super(1, AppConfig.streamUrl + AppConfig.apiPathStd, listener, errorListener);
        params.put("username", AppConfig.userName);
        params.put("password", AppConfig.password);
        params.put("action", action);
        if (key != null) {
            params.put(key, value);
        }
        n = new b1.f_2(10000, 1);
        l = false;
    }

    @Override
    public Map<String, String> z() {
        return params;
    }

    @Override
    public Map<String, String> v() {
        return android.support.v4.media.b_2.g("Content-Type", "application/x-www-form-urlencoded");
    }
}
