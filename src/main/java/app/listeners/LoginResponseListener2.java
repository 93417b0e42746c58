/*
 * Handles a login response for HomeActivity. It shows progress, parses the JSON and updates the
 * shared AppConfig server address and timezone, then branches on the auth and status values in
 * user_info. A successful login fills the expiry, user name and days-left views, copies them into
 * AppConfig, and opens either the home screen or the live section. Every exit calls hideProgress,
 * including a failure caught at the end.
 */
package app.listeners;

import android.app.UiModeManager;
import android.content.Context;
import android.content.SharedPreferences;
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

public final class LoginResponseListener2 implements Response.Listener<String> {
    public final HomeActivity activity;

    public LoginResponseListener2(HomeActivity activity) {
        this.activity = activity;

    }

    @Override
    public final void onResponse(String response) {
        JSONObject userInfo = null;
        String expiryText = "";
        String orgTimeLeft = "";
        try {
            this.activity.showProgress();

            JSONObject obj = new JSONObject(response);
            userInfo = obj.getJSONObject("user_info");

            // Server details are optional: if server_info or one of its keys is missing, the error
            // is printed, any AppConfig value not yet reached keeps its old setting, and the login
            // still proceeds.
            try {
                JSONObject serverInfo = obj.getJSONObject("server_info");
                String sProtocol = serverInfo.getString("server_protocol");

                // The protocol picks the port key. "https" uses https_port, while "http" and any
                // other value build an http address with the plain port.
                if (sProtocol.equals("http")) {
                    AppConfig.serverUrl = "http://" + serverInfo.getString("url") + ":" + serverInfo.getString("port");
                } else if (sProtocol.equals("https")) {
                    AppConfig.serverUrl = "https://" + serverInfo.getString("url") + ":" + serverInfo.getString("https_port");
                } else {
                    AppConfig.serverUrl = "http://" + serverInfo.getString("url") + ":" + serverInfo.getString("port");
                }
                AppConfig.timezone = serverInfo.getString("timezone");
            } catch (Exception e) {
                e.printStackTrace();
            }

            String auth = userInfo.getString("auth");
            // auth is compared as text, so only the exact string "0" counts as a rejected login.
            if (auth.equals("0")) {
                this.activity.hideProgress();
                Toast.makeText(activity, activity.getResources().getString(R.string.incorrect_up), Toast.LENGTH_LONG).show();
            } else {
                String status = userInfo.getString("status");

                // The check ignores case, so "EXPIRED" and "expired" are both treated as expired.
                if (status.equalsIgnoreCase("Expired")) {
                    this.activity.hideProgress();
                    Toast.makeText(activity, activity.getResources().getString(R.string.user_account_is_expired), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(activity, activity.getResources().getString(R.string.user_successfully_added), Toast.LENGTH_LONG).show();

                    try {
                        if (userInfo.has("exp_date")) {
                            // A present but null exp_date means no expiry and shows "Unlimited";
                            // an absent key leaves both texts empty.
                            if (userInfo.isNull("exp_date")) {
                                expiryText = "Unlimited";
                            } else {
                                // exp_date is read as seconds and scaled to milliseconds, so 1000
                                // becomes 1,000,000. orgTimeLeft keeps only the day part for the
                                // days-left count.
                                long expires = Long.parseLong(userInfo.getString("exp_date")) * 1000L;
                                Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
                                calendar.setTimeInMillis(expires);
                                String date = DateFormat.format("EEEE dd, MMM yyyy", calendar).toString();
                                expiryText = date;
                                orgTimeLeft = DateFormat.format("yyyy-MM-dd", calendar).toString();
                            }
                        }
                    }catch (Exception  e){
                        e.printStackTrace();
                    }



                    // Views and AppConfig are only updated when the user name view exists and
                    // AppConfig.userName is set; otherwise the login still completes without them.
                    if (this.activity.userNameText != null && AppConfig.userName != null) {
                        this.activity.expiryText.setText(expiryText);
                        this.activity.userNameText.setText("" + AppConfig.userName);
                        AppConfig.savedUserName = AppConfig.userName;
                        AppConfig.expiryText = expiryText;
                        try{

                            Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
                            String s = DateFormat.format("yyyy-MM-dd", calendar).toString();

                            long daysleft = 0;

                            Log.d("HomeActivity","check org: " + s + " --- " + orgTimeLeft);

                            // Runs only when an expiry day was found; otherwise daysleft stays 0.
                            if((!s.isEmpty() && !orgTimeLeft.isEmpty())){

                                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                                Date date1 = null;
                                Date date2 = null;
                                try {
                                    date1 = dateFormat.parse(s);
                                    date2 = dateFormat.parse(orgTimeLeft);
                                    // Both dates come from day-only strings. TimeUnit truncates
                                    // the millisecond gap to whole days, so 72 hours gives 3, and
                                    // a past expiry gives a negative count.
                                    long diff = date2.getTime() - date1.getTime();
                                    daysleft = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);

                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }

                            Log.d("HomeActivity", "check org: " + daysleft);

                            this.activity.daysLeftText.setText(daysleft + this.activity.getResources().getString(R.string.days_left_msg));
                            AppConfig.daysLeft = daysleft;

                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    this.activity.hideProgress();

                    SharedPreferences prefs = this.activity.getSharedPreferences("sortContentPreferences", Context.MODE_PRIVATE);
                    prefs.getString("contenttype", "loadonruntime").equals("loadallinone");

                    // On TV or tablet the home screen always opens. Elsewhere the live section
                    // opens while liveReady is false, and home opens once liveReady is true.
                    if(HomeActivity.isTvMode((UiModeManager) this.activity.getSystemService(Context.UI_MODE_SERVICE),this.activity.displayMetrics.densityDpi) || this.activity.isTablet){
                        this.activity.openHome();
                    }else {
                        if (this.activity.liveReady == false) {
                            this.activity.openSection("live");
                        }else{
                            this.activity.openHome();
                        }
                    }

                    return;
                }
            }
        } catch (Exception e) {
            this.activity.hideProgress();
            e.printStackTrace();
        }
    }
}
