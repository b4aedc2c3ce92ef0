package com.fentevex.app.controller;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.fentevex.app.utils.CommonData;
import com.fentevex.app.utils.Foreground;

public class AppController extends Application {

    private static AppController mInstance;
    private static Toast toast;

    public static final String TAG = AppController.class
            .getSimpleName();

    public static final String PREFS_NAME = "FENTEVEX_PREFS";

    public static SharedPreferences prefs;

    public static Boolean isFilterEnabled = false;

    @Override
    public void onCreate() {
        super.onCreate();
        CommonData.getInstance();
        // getInstance returns null until this line runs, and showToast depends on it.
        mInstance = this;
        // The file name is PREFS_NAME plus "13", so changing the suffix opens a different, empty
        // file.
        prefs=getSharedPreferences(PREFS_NAME+"13",MODE_PRIVATE);
        Foreground.init(this);

    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

    }

    /**
     * The previous toast is cancelled so rapid messages replace each other instead of queuing;
     * cancelling one that has already gone does nothing. Text toasts may have no view, so its
     * visibility is not asked.
     */
    public static void showToast(String msg) {
        if (toast != null) {
            toast.cancel();
        }

        toast = Toast.makeText(getInstance(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * This only drops the reference and does not cancel a toast that is showing.
     */
    public static void removeToast() {
        if (toast != null)
            toast = null;
    }
}
