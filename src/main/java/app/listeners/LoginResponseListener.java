/*
 * Processes the login reply for HomeActivity. It builds the server address and timezone from
 * server_info, then reads user_info. An auth of "0" or an expired status stops with a toast. Any
 * other account gets a welcome toast, has its expiry and days-left views filled and copied into
 * AppConfig, and then opens the next screen by device type. Any exception outside the inner blocks
 * hides the progress indicator and is printed.
 */
package app.listeners;

import android.app.UiModeManager;
import android.text.format.DateFormat;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import com.evvimex.kidopen.HomeActivity;
import com.evvimex.kidopen.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class LoginResponseListener implements Response.Listener<String> {
    public final HomeActivity activity;

    public LoginResponseListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String obj) {
        // expiryDisplay is the text shown to the user, and expiryDate is the plain yyyy-MM-dd form
        // used for the day count. Both stay empty when the reply has no exp_date.
        String expiryDisplay = "";
        String expiryDate = expiryDisplay;
        String response = obj;
        try {
            this.activity.onResponseReceived();
            JSONObject json = new JSONObject(response);
            JSONObject userInfo = json.getJSONObject("user_info");
            // A missing or malformed server_info block is caught here. serverUrl and timezone then
            // keep their previous values, and the login checks still run.
            try {
                JSONObject serverInfo = json.getJSONObject("server_info");
                String protocol = serverInfo.getString("server_protocol");
                if (protocol.equals("http")) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("http://");
                    stringBuilder.append(serverInfo.getString("url"));
                    stringBuilder.append(":");
                    stringBuilder.append(serverInfo.getString("port"));
                    AppConfig.serverUrl = stringBuilder.toString();
                } else if (protocol.equals("https")) {
                    StringBuilder stringBuilder2 = new StringBuilder();
                    stringBuilder2.append("https://");
                    stringBuilder2.append(serverInfo.getString("url"));
                    stringBuilder2.append(":");
                    stringBuilder2.append(serverInfo.getString("https_port"));
                    AppConfig.serverUrl = stringBuilder2.toString();
                } else {
                    StringBuilder stringBuilder3 = new StringBuilder();
                    stringBuilder3.append("http://");
                    stringBuilder3.append(serverInfo.getString("url"));
                    stringBuilder3.append(":");
                    stringBuilder3.append(serverInfo.getString("port"));
                    AppConfig.serverUrl = stringBuilder3.toString();
                }
                AppConfig.timezone = serverInfo.getString("timezone");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // auth is tested before status. A missing auth or status key throws to the outer
            // catch, which hides the progress.
            if (userInfo.getString("auth").equals("0")) {
                this.activity.hideProgress();
                Toast.makeText(this.activity, this.activity.getResources().getString(R.string.incorrect_up), 1).show();
                return;
            } else if (userInfo.getString("status").equalsIgnoreCase("Expired")) {
                this.activity.hideProgress();
                Toast.makeText(this.activity, this.activity.getResources().getString(R.string.user_account_is_expired), 1).show();
                return;
            } else {
                Toast.makeText(this.activity, this.activity.getResources().getString(R.string.user_successfully_added), 1).show();
                try {
                    if (userInfo.has("exp_date")) {
                        // A JSON null exp_date means no expiry. "Unlimited" is shown and
                        // expiryDate stays empty, which skips the day count below.
                        if (userInfo.isNull("exp_date")) {
                            expiryDisplay = "Unlimited";
                        } else {
                            Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
                            // exp_date is in seconds since the epoch, hence the factor of 1000.
                            // "86400" becomes 86,400,000 ms, which is then formatted in the
                            // device's default zone.
                            calendar.setTimeInMillis(Long.parseLong(userInfo.getString("exp_date")) * 1000);
                            expiryDisplay = DateFormat.format("EEEE dd, MMM yyyy", calendar).toString();
                            expiryDate = DateFormat.format("yyyy-MM-dd", calendar).toString();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String dateText = expiryDate;
                String displayText = expiryDisplay;
                // The views and the AppConfig copies are updated only when the user name view
                // exists and a user name is set. Otherwise the earlier AppConfig values remain.
                boolean hasUserViews = this.activity.userNameText != null && AppConfig.userName != null;
                if (hasUserViews) {
                    this.activity.expiryText.setText(displayText);
                    this.activity.userNameText.setText(AppConfig.userName);
                    AppConfig.savedUserName = AppConfig.userName;
                    AppConfig.expiryText = displayText;
                    try {
                        String tag = "HomeActivity";
                        String today = DateFormat.format("yyyy-MM-dd", Calendar.getInstance(Locale.ENGLISH)).toString();
                        StringBuilder stringBuilder4 = new StringBuilder();
                        stringBuilder4.append("check org: ");
                        stringBuilder4.append(today);
                        stringBuilder4.append(" --- ");
                        stringBuilder4.append(dateText);
                        Log.d(tag, stringBuilder4.toString());
                        long daysLeft = 0;
                        // Both dates parse to local midnight, so the gap is a whole number of
                        // days, which TimeUnit truncates toward zero. An expiry three days ahead
                        // gives 3, today gives 0 and a past date gives a negative count.
                        if (!(today.isEmpty() || dateText.isEmpty())) {
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                            try {
                                Date todayDate = simpleDateFormat.parse(today);
                                Date expiry = simpleDateFormat.parse(dateText);
                                daysLeft = TimeUnit.DAYS.convert(expiry.getTime() - todayDate.getTime(), TimeUnit.MILLISECONDS);
                            } catch (ParseException e2) {
                                e2.printStackTrace();
                            }
                        }
                        String tag2 = "HomeActivity";
                        StringBuilder stringBuilder5 = new StringBuilder();
                        stringBuilder5.append("check org: ");
                        stringBuilder5.append(daysLeft);
                        Log.d(tag2, stringBuilder5.toString());
                        // The days-left string resource is appended directly after the number,
                        // with no separator added.
                        this.activity.daysLeftText.setText(String.valueOf(daysLeft) + this.activity.getResources().getString(R.string.days_left_msg));
                        AppConfig.daysLeft = daysLeft;
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                }
                this.activity.hideProgress();
                this.activity.getSharedPreferences("sortContentPreferences", 0).getString("contenttype", "loadonruntime").equals("loadallinone");
                // TV-mode devices and tablets open the full home screen; phones go straight to the
                // live section.
                if (HomeActivity.isTvMode((UiModeManager) this.activity.getSystemService("uimode"), this.activity.displayMetrics.densityDpi) || this.activity.isTablet) {
                    this.activity.openHome();
                } else {
                    this.activity.openSection("live");
                }
            }
        } catch (Exception e4) {
            // Hiding the progress here keeps the indicator from staying up after a bad reply.
            this.activity.hideProgress();
            e4.printStackTrace();
        }
    }
}
