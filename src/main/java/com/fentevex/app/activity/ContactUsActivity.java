/*
 * Shows the ambassadors of the current campus in a horizontal list and lets the user call one of
 * them. onCreate attaches an adapter over an empty list, then getCampus requests the campus
 * record. When the reply has status "200" and at least one campus, the first campus is saved to
 * AppController.prefs, kept in campus, and its ambassador list is handed to the adapter. onCall
 * turns an adapter position back into a user from ambassadorList and passes it to CommonData.call.
 */
package com.fentevex.app.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.fentevex.app.ApiCalls.APIError;
import com.fentevex.app.ApiCalls.ResponseResolver;
import com.fentevex.app.ApiCalls.RestClient;
import com.fentevex.app.R;
import com.fentevex.app.adapter.CampusAmbassadorAdapter;
import com.fentevex.app.controller.AppController;
import com.fentevex.app.models.Campus;
import com.fentevex.app.models.Users;
import com.fentevex.app.models.payload.ProfileRequest;
import com.fentevex.app.models.responses.CampusResponse;
import com.fentevex.app.utils.CommonData;

import java.util.ArrayList;
import java.util.List;

public class ContactUsActivity extends AppCompatActivity implements CampusAmbassadorAdapter.OnClickListener {

    private Toolbar myToolBar;
    private List<Users> ambassadorList;
    private RecyclerView recyclerView;
    private CampusAmbassadorAdapter campusAmbassadorAdapter;
    private Context context;
    private Campus campus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        myToolBar = (Toolbar) findViewById(R.id.contactToolbar);
        if (myToolBar != null) {
            setSupportActionBar(myToolBar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            myToolBar.setNavigationIcon(R.drawable.back_btn_img);
            myToolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        //adding recyclerview to view all ambassador
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Horizontal orientation lays the ambassadors out side by side, and the divider follows
        // the same orientation.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, layoutManager.getOrientation());
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setLayoutManager(layoutManager);
        ArrayList<Users> list = new ArrayList<>();
        campusAmbassadorAdapter = new CampusAmbassadorAdapter(context, list, this);
        recyclerView.setAdapter(campusAmbassadorAdapter);
        getCampus();
    }

    public void getCampus() {
        // The request carries the creator info and the current campus id; the other text fields
        // are null.
        ProfileRequest profileRequest = new ProfileRequest(null, null, 0, 1, CommonData.getCreatorInfo(), null, CommonData.getCampusId());
        RestClient.getApiInterfaceMaalik(ContactUsActivity.this).getCampus(profileRequest).enqueue(new ResponseResolver<CampusResponse>(this, false, false) {
            @Override
            public void success(CampusResponse response) {
                if (response.getBaseResponse().getStatusCode().equals("200")) {
                    // Only the first campus in the reply is used; an empty or missing list leaves
                    // the screen unchanged.
                    if (response.getCampus() != null && response.getCampus().size() > 0) {
                        // Stores the full campus as JSON under "LOGGEDCAMPUSDETAILS" and its title
                        // under "LOGGEDCAMPUSNAME"; apply writes them to storage in the
                        // background.
                        SharedPreferences.Editor editor = AppController.prefs.edit();
                        editor.putString("LOGGEDCAMPUSDETAILS", new Gson().toJson(response.getCampus().get(0)));
                        editor.putString("LOGGEDCAMPUSNAME", response.getCampus().get(0).getCampusTitle());
                        editor.apply();
                        campus=response.getCampus().get(0);
                        // ambassadorList is assigned only here, so before a successful reply it is
                        // still null.
                        ambassadorList=response.getCampus().get(0).getCampusAmbassadorList();
                        campusAmbassadorAdapter.setList(ambassadorList);
                    }
                }

            }

            @Override
            public void failure(APIError error) {
                // Any failure shows the same fixed message, and the list stays empty.
                Toast.makeText(ContactUsActivity.this, "Some error occured", Toast.LENGTH_SHORT).show();

            }});
    }

    @Override
    public void onClick(int position) {

    }

    @Override
    public void onCall(int position) {
        // Passes whatever getItemAtPosition returns, including null when it finds no user.
        CommonData.call(getItemAtPosition(position), this);
    }

    public Users getItemAtPosition(int i) {
        // Returns null when the list is empty or the position is negative; otherwise it returns
        // the list entry at that position.
        if (ambassadorList.size() > 0 && i >= 0) {
            return ambassadorList.get(i);
        }
        return null;
    }
}
