/*
 * Process-wide singleton that stores the messaging token in a private preferences file. Tests read
 * that file and key through the package-visible constants.
 */
package com.galmevan.deliveryuser;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the device's messaging token in the app's private preferences.
 */
public class SharedPrefManager {

    static final String SHARED_PREF_NAME = "deliveryuser_fcm";
    static final String KEY_ACCESS_TOKEN = "device_token";

    /**
     * Created once, by the first getInstance call, and kept for the life of the process.
     */
    private static SharedPrefManager mInstance;
    private Context mCtx;

    private SharedPrefManager(Context context) {
        mCtx = context;
    }

    /**
     * The Context from the first call is kept for good, and later calls ignore their argument. It
     * should therefore be a long-lived Context rather than a short-lived one.
     */
    public static synchronized SharedPrefManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new SharedPrefManager(context);
        }
        return mInstance;
    }

    public void saveDeviceToken(String token) {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_ACCESS_TOKEN, token);
        // apply updates the in-memory value at once and writes to disk asynchronously, reporting
        // no failure.
        editor.apply();
    }
}
