/*
 * Fetches a weather JSON document over HTTP on a background thread and shows a summary of it in
 * HomeActivity's views. doInBackground returns the response body as text. onPostExecute, on the UI
 * thread, uses extractWeatherField, getLocationName and formatTemp to reduce that body to a small
 * JSON object with icon code, condition, location and temperatures. It keeps those values in the
 * public fields, then parses the object again to fill the listener's text views and icon.
 * decryptAes is a separate static helper that uses no task state.
 */
package com.evvimex.kidopen;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WeatherTask extends AsyncTask {

    /**
     * Must be a HomeActivity, because onPostExecute casts it to one; when it is null, the result
     * is parsed but nothing on screen changes.
     */
    public WeatherTask.WeatherListener listener;

    /**
     * Hold the values from the last successful parse and stay null until then; minTemp and maxTemp
     * become "" when absent.
     */
    public String weatherText = null;
    public String iconCode = null;
    public String location = null;
    public String currentTemp = null;
    public String minTemp = null;
    public String maxTemp = null;

    // Returns the response body, or null when the request fails
    @Override
    public final Object doInBackground(Object... params) {
        Log.d("Robin", "doinBackground weather task");
        // params must be a String[] whose first element is the full request URL; any other array
        // type makes this cast throw before the try block.
        String address = ((String[]) params)[0];
        HttpURLConnection urlConnection = null;
        InputStream inputStream = null;
        try {
            urlConnection = (HttpURLConnection)(new URL(address)).openConnection();
            urlConnection.setRequestMethod("GET");
            // Only the connect phase is limited, to 5000 ms.
            urlConnection.setConnectTimeout(5000);
            urlConnection.setDoInput(true);
            urlConnection.connect();
            StringBuffer stringBuffer = new StringBuffer();
            inputStream = urlConnection.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

            // Every line, including the last, is followed by "\r\n", so a body of "a\nb" is
            // returned as "a\r\nb\r\n".
            while(true) {
                String line = reader.readLine();
                if (line == null) {
                    inputStream.close();
                    urlConnection.disconnect();
                    // Returning here still runs the finally block, which closes and disconnects
                    // again; errors from those calls are only printed.
                    return stringBuffer.toString();
                }

                stringBuffer.append(line + "\r\n");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
            } catch (Exception closeError) {
                closeError.printStackTrace();
            }

            try {
                urlConnection.disconnect();
            } catch (Exception disconnectError) {
                disconnectError.printStackTrace();
            }

        }

        return null;
    }

    @Override
    public final void onPostExecute(Object value) {
        String response = (String) value;
        String result;
        // A null body or one of five characters or fewer skips parsing and reaches the listener
        // step unchanged.
        if (response != null && response.length() > 5) {
            try {
                Log.d("Robin", response);
                iconCode = extractWeatherField(response, "icon");
                weatherText = extractWeatherField(response, "main");
                // Without a "weather" array or a "main" entry in it, the method returns here and
                // the listener is not updated.
                if (weatherText == null) {
                    return;
                }

                JSONObject mainObj = new JSONObject();
                JSONObject jsonObject = new JSONObject(response);
                location = getLocationName(jsonObject);
                // The three temperatures come from the "main" object: "temp" is formatted with "
                // ℃", min and max with a degree sign only.
                currentTemp = formatTemp("temp", jsonObject);
                minTemp = formatTemp("temp_min", jsonObject);
                maxTemp = formatTemp("temp_max", jsonObject);
                // Missing min or max values become "" so the text views receive strings; location
                // and current temperature are not defaulted.
                minTemp = minTemp != null ? minTemp : "";
                maxTemp = maxTemp != null ? maxTemp : "";
                mainObj.put("imageCode", iconCode);
                mainObj.put("weather", weatherText);
                mainObj.put("location", location);
                mainObj.put("current_temp", currentTemp);
                mainObj.put("min_temp", minTemp);
                mainObj.put("max_temp", maxTemp);
                result = mainObj.toString();
            } catch (Exception e) {
                e.printStackTrace();
                // On any parse failure, the raw body is passed on in place of the reduced object.
                result = response;
            }

            response = result;
        }

        if (this.listener != null) {
            HomeActivity home = (HomeActivity)this.listener;
            HomeActivity activity = home;
            result = response;
            try {
                if (result != null) {
                    JSONObject weatherJson = new JSONObject(result);
                    // Views are updated only when the parsed object has a non-null "weather"
                    // value.
                    if (!weatherJson.isNull("weather")) {
                        activity.locationText.setText((String) weatherJson.get("location"));
                        activity.minTempText.setText((String) weatherJson.get("min_temp"));
                        activity.maxTempText.setText((String) weatherJson.get("max_temp"));
                        activity.weatherDescText.setText(activity.getResources().getString(R.string.feels_like) + (String) weatherJson.get("weather"));
                        Resources res = activity.getBaseContext().getResources();
                        // The drawable is looked up by name as "a" plus the icon code, so code
                        // "x1" looks for drawable "ax1"; getIdentifier returns 0 when there is
                        // none, and the current icon is then left as it is.
                        int drawResourceId = activity.getResources().getIdentifier("a" + (String) weatherJson.get("imageCode"), "drawable", "com.evvimex.kidopen");
                        if (drawResourceId != 0) {
                            Drawable drawable = res.getDrawable(drawResourceId);
                            activity.weatherIcon.setImageDrawable(drawable);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("Robin", "exception in update weather " + e.getLocalizedMessage());
            }
        }

    }

    /**
     * Joins the top-level "name" with "sys.country", so "Paris" and "FR" give "Paris, FR"; it
     * returns null when either is missing.
     */
    public final String getLocationName(JSONObject json) {
        String place = null;

        try {
            JSONObject sys = (JSONObject)json.get("sys");
            String locationName = json.getString("name");
            place = locationName + ", " + sys.getString("country");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return place;
    }

    /**
     * key selects a field of the "main" object. 293.65 becomes 20.5, Math.round makes 21, and the
     * result is "21 ℃" for "temp" and "21°" for other keys; it returns null when "main" or the key
     * is missing.
     */
    public final String formatTemp(String key, JSONObject json) {
        String formattedTemp = null;
        try {
            JSONObject obj = (JSONObject) json.get("main");
            // Kelvin to Celsius, rounded
            double temp = Math.round(obj.getDouble(key) - 273.15D);

            // == compares references, and it matches the "temp" literal passed from onPostExecute
            // because identical string literals are interned.
            formattedTemp = key == "temp" ? String.format("%.0f", temp) + " ℃" : String.format("%.0f", temp) + '\u00B0';
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return formattedTemp;
    }

    /**
     * Returns the field from the last element of the "weather" array, so earlier entries are
     * overwritten. It returns null for null input, a null or absent "weather", or an empty array;
     * a non-string value throws ClassCastException, which this method does not catch.
     */
    public final String extractWeatherField(String jsonArr, String field) {
        String result = null;
        if (jsonArr != null) {
            try {
                JSONObject obj = new JSONObject(jsonArr);
                if (obj.isNull("weather")) {
                    return null;
                }

                JSONArray weatherArray = (JSONArray) obj.get("weather");

                for (int i = 0; i < weatherArray.length(); ++i) {
                    JSONObject weather = (JSONObject) weatherArray.get(i);
                    result = (String) weather.get(field);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Decodes source as URL-safe Base64 without padding, decrypts it with AES in ECB mode with
     * PKCS5 padding, and returns the bytes as UTF-8 text. key must be 16, 24 or 32 bytes or init
     * throws InvalidKeyException, and a wrong key usually ends in BadPaddingException.
     */
    public static String decryptAes(String source, byte[] key) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        Key aesKey = new SecretKeySpec(key, "AES");
        cipher.init(Cipher.DECRYPT_MODE, aesKey);
        byte[] decrypted = cipher.doFinal(android.util.Base64.decode(source, Base64.URL_SAFE | Base64.NO_PADDING));
        return new String(decrypted, "UTF-8");
    }

    /**
     * Declares no methods; whatever is assigned to listener is treated as a HomeActivity in
     * onPostExecute.
     */
    public interface WeatherListener {
    }

    /**
     * Runs on the UI thread before doInBackground; it only reads listener and changes no state.
     */
    @Override
    public final void onPreExecute() {
        WeatherTask.WeatherListener current = this.listener;
        if (current != null) {
            Objects.requireNonNull(current);
        }
    }
}
