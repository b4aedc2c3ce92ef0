package com.fentevex.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Wraps the "FENTEVEX-welcome" preferences file. One editor is reused, and commit writes
 * synchronously on the calling thread.
 */
public class PrefManager {
    Context _context;

    // Shared Preferences
    SharedPreferences pref;

    // Editor for Shared preferences
    SharedPreferences.Editor editor;

    // Shared pref mode
    int PRIVATE_MODE = 0;

    // Shared preferences file name
    private static final String PREF_NAME = "FENTEVEX-welcome";
    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";
    private static final String IS_LANGUAGE_SELECTED = "IsLanguageSelected";

    public PrefManager(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    public void setFirstTimeLaunch(boolean isFirstTime) {
        editor.putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime);
        editor.commit();
    }

    /**
     * Defaults to true until setFirstTimeLaunch is called.
     */
    public boolean isFirstTimeLaunch() {
        return pref.getBoolean(IS_FIRST_TIME_LAUNCH, true);
    }

    public void setLanguageSelected(boolean isLanguageSelected) {
        editor.putBoolean(IS_LANGUAGE_SELECTED, isLanguageSelected);
        editor.commit();
    }

    /**
     * Defaults to false until a language is stored.
     */
    public boolean isLanguageSelected() {
        return pref.getBoolean(IS_LANGUAGE_SELECTED, false);
    }
}
