/*
 * Landing screen where the user picks one of four roles or changes the app language. loadLocale
 * runs before the layout is inflated, and Firebase is initialised before the buttons are wired.
 * Each role button passes its own fixed code to openDashboard. openDashboard stores the code in
 * CommonData, then opens the dashboard if a user is logged in, or otherwise opens sign-up with the
 * code as roleType. The language button opens CommonData's language dialog.
 */
package com.fentevex.app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.google.firebase.FirebaseApp;
import com.fentevex.app.R;
import com.fentevex.app.utils.CommonData;

import java.util.Locale;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    ImageButton btn_farmer,btn_dealer,btn_common_people,btn_lerner;
    Button btn_language;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView so that any locale applied here is already in effect when
        // the layout's strings are resolved.
        loadLocale();
        setContentView(R.layout.activity_main);

        FirebaseApp.initializeApp(this);

        btn_farmer=(ImageButton)findViewById(R.id.btn_farmer);
        btn_dealer=(ImageButton)findViewById(R.id.btn_dealer);
        btn_common_people=(ImageButton)findViewById(R.id.btn_common_people);
        btn_lerner=(ImageButton)findViewById(R.id.btn_lerner);
        btn_language = findViewById(R.id.btn_language);


        btn_language.setOnClickListener(this);
        btn_farmer.setOnClickListener(this);
        btn_common_people.setOnClickListener(this);
        btn_dealer.setOnClickListener(this);
        btn_lerner.setOnClickListener(this);
        CommonData.getAPIKey(this);
    }

    private void showChangeLanguageDialog() {
        final String[] listItems = {"हिंदी","English"};
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(MainActivity.this);
        mBuilder.setTitle("Choose Language..");
        // The -1 checked index means no language is preselected. Index 0 applies Hindi ("hi") and
        // index 1 English ("en"). Each choice calls recreate so the visible text is rebuilt, and
        // the dialog is dismissed either way.
        mBuilder.setSingleChoiceItems(listItems, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {

                if (i == 0){
                    setLocale("hi");
                    recreate();
                }if (i == 1){
                    setLocale("en");
                    recreate();
                }
                dialog.dismiss();
            }
        });

        AlertDialog mDialog = mBuilder.create();
        mDialog.show();
    }

    private void setLocale(String lang) {

        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        // Updates the base context's resources in place, so strings loaded afterwards, including
        // those of a recreated activity, use the new locale; Locale.setDefault also changes the
        // process-wide default.
        getBaseContext().getResources().updateConfiguration(configuration,getBaseContext().getResources().getDisplayMetrics());

        // Stores the language code under Mylang in the private settings preferences so the choice
        // outlasts this process.
        SharedPreferences.Editor editor = getSharedPreferences("settings",MODE_PRIVATE).edit();
        editor.putString("Mylang",lang);
        editor.apply();
    }

    public void loadLocale(){
        CommonData.loadLocale(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.btn_farmer:
                openDashboard("12015");
                break;
            case R.id.btn_dealer:
                openDashboard("12017");
                break;
            case R.id.btn_common_people:
                openDashboard("12016");
                break;
            case R.id.btn_lerner:
                openDashboard("12018");
               break;
            case R.id.btn_language:
                CommonData.showChangeLanguageDialog(MainActivity.this);
        }
    }


    public void openDashboard(String role){
        // The role is stored before the login check, so it is in CommonData whichever screen opens
        // next; sign-up also receives it directly as the roleType extra.
        CommonData.setUserRole(role);
        if (CommonData.isLoggedIn()) {
            Intent intent = new Intent(MainActivity.this,DashboardActvity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(MainActivity.this,SignUpActivity.class);
            intent.putExtra("roleType", role);
            startActivity(intent);
        }
    }
}
