/*
 * Start screen where the user picks one of two cities or changes the app language. The saved
 * locale is loaded before the layout is inflated. Each city button stores the matching BuildConfig
 * campus id and the localized city name through CommonData.setCampusId, then starts MainActivity.
 * This activity is not finished, so it stays on the back stack.
 */
package com.fentevex.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.fentevex.app.BuildConfig;
import com.fentevex.app.R;
import com.fentevex.app.utils.CommonData;

public class CitySelectionActivity extends AppCompatActivity implements View.OnClickListener {
      Button btn_jaipur, btn_kanpur, btn_SelectLanguage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so that any locale it applies is already in place when the
        // layout's strings are resolved.
        CommonData.loadLocale(this);
        setContentView(R.layout.activity_city_selection);
        btn_jaipur = (Button) findViewById(R.id.btn_jaipur);
        btn_kanpur = (Button) findViewById(R.id.btn_kanpur);
        btn_SelectLanguage = (Button) findViewById(R.id.btn_SelectLanguage);
        btn_kanpur.setOnClickListener(this);
        btn_jaipur.setOnClickListener(this);
        btn_SelectLanguage.setOnClickListener(this);


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_jaipur:
                // The campus id and display name are stored together; other screens read them
                // back, for example through CommonData.getCampusId and getCampusName.
                CommonData.setCampusId(BuildConfig.CampusId,getResources().getString(R.string.jaipur_city));
                startActivity(new Intent(CitySelectionActivity.this,MainActivity.class));
                break;
            case R.id.btn_kanpur:
                CommonData.setCampusId(BuildConfig.CampusIdKanpur,getResources().getString(R.string.kanpur_city));
                startActivity(new Intent(CitySelectionActivity.this,MainActivity.class));
                break;
            case R.id.btn_SelectLanguage:
                // Only opens the language dialog; no campus is set and no screen is started.
                CommonData.showChangeLanguageDialog(CitySelectionActivity.this);
                break;

        }
    }
}
