/*
 * Lists the members of the current campus in a vertical divided list, fetching them from the
 * server in pages of MEMBER_LIMIT users. onCreate builds one search payload with the campus id,
 * start 0, the page size and the creator info, then calls prepareData with an empty query. Each
 * call to prepareData sets the payload's start to the number of members already held, so
 * successive calls ask for successive pages. A successful reply appends the page to membersList
 * and hands the whole list to the adapter, together with a flag saying whether another page may
 * exist. hitFresh makes the next call drop the held members so paging starts again from zero.
 */
package com.fentevex.app.activity;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.fentevex.app.ApiCalls.APIError;
import com.fentevex.app.ApiCalls.ResponseResolver;
import com.fentevex.app.ApiCalls.RestClient;
import com.fentevex.app.R;
import com.fentevex.app.adapter.CampusMemberAdapter;
import com.fentevex.app.models.Users;
import com.fentevex.app.models.payload.BasePayload;
import com.fentevex.app.models.responses.UserResponse;
import com.fentevex.app.utils.CommonData;

import java.util.ArrayList;
import java.util.List;

public class CommunityMember extends AppCompatActivity {

    private static final String TAG_MEMBER = "CAMPUS_MEMBERS";
    private ArrayList<Users> ambassadorList;
    private CampusMemberAdapter campusMemberAdapter;
    private TextView usersCount, toolbarTitle;
    private BasePayload userSearchPayload;
    private boolean isMoreDataAvailable;

    /**
     * Page size sent as the limit, and the size a reply must reach to count as a full page.
     */
    private static final int MEMBER_LIMIT = 20;
    private ImageView image;
    private ImageView imageViewUser1;
    private ImageView imageViewUser2;
    private ImageView imageViewUser3;
    private ImageView imageViewUser4;
    private ImageView imageViewUser5;
    private ConstraintLayout frameForProfile;
    private ImageView campusUsersButton;
    private EditText searchView;
    private Toolbar communityToolbar;
    private ImageView backButton;
    private List<Users> usersList;
    /**
     * Gathers every page received; its size is the offset of the next page to request.
     */
    private List<Users> membersList = new ArrayList<>();
    private RecyclerView recyclerViewCampusAmbassadors;
    /**
     * When true, the next prepareData call empties membersList first, so the request starts at
     * offset 0; it is reset after use and on failure.
     */
    private boolean hitFresh = false;
    private String searchKey = "";
    private RecyclerView campusMemberRecyclerView;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_member);
        communityToolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = (TextView) findViewById(R.id.default_tv);
        setSupportActionBar(communityToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(CommonData.getCampusName()+getResources().getString(R.string.community));
            communityToolbar.setNavigationIcon(R.drawable.back_btn_img);
            communityToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        // Keeps the keyboard closed on entry, even though the screen has a search field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        campusMemberRecyclerView = (RecyclerView) findViewById(R.id.members_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, layoutManager.getOrientation());
        campusMemberRecyclerView.setLayoutManager(layoutManager);
        campusMemberRecyclerView.addItemDecoration(dividerItemDecoration);
        searchView = (EditText) findViewById(R.id.memberSearchView);

        progressBar = (ProgressBar) findViewById(R.id.myprogressBar);
        frameForProfile = (ConstraintLayout) findViewById(R.id.frame_for_pro);
        ArrayList<Users> list = new ArrayList<>();
        campusMemberAdapter = new CampusMemberAdapter(list, this);
        campusMemberRecyclerView.setAdapter(campusMemberAdapter);
        // Built once and changed on each request, so the start and search key set in prepareData
        // are the only fields that vary between calls.
        userSearchPayload = new BasePayload(CommonData.getCampusId(), 0, MEMBER_LIMIT, CommonData.getCreatorInfo());
        prepareData("");
    }

    private void prepareData(String query) {
        // Clearing must come before setStart, since the start offset is taken from the list's
        // size.
        if (hitFresh) {
            membersList.clear();
            hitFresh = false;
        }
        // For example, after two full pages membersList holds 40 users, so start becomes 40 and
        // the server is asked for the third page.
        userSearchPayload.setStart(membersList.size());
        userSearchPayload.setSearchKey(query);
        progressBar.setVisibility(View.VISIBLE);
        Log.d(TAG_MEMBER, new Gson().toJson(userSearchPayload) + "\n");
        RestClient.getApiInterfaceMaalik(CommunityMember.this).getUsersFromCampus(userSearchPayload).enqueue(new ResponseResolver<UserResponse>(this, false, false) {
            @Override
            public void success(UserResponse response) {
                progressBar.setVisibility(View.GONE);
                List<Users> userList = response.getUser().getUserList();
                // A null or empty page ends paging: isMoreDataAvailable becomes false and the held
                // members stay unchanged.
                if (userList != null && userList.size() != 0) {
                    // The reply is one page: a full page of MEMBER_LIMIT users counts as more data,
                    // a shorter one as none.
                    if (userList.size() == MEMBER_LIMIT)
                        isMoreDataAvailable = true;
                    else if (userList.size() < MEMBER_LIMIT) {
                        isMoreDataAvailable = false;
                        // The toast appears only for a short page after the first; for example,
                        // pages of 20 and then 7 show it on the second reply, while a single first
                        // page of 7 does not.
                        if (userSearchPayload.getStart() != 0)
                            Toast.makeText(CommunityMember.this, "NO MORE ITEMS!!", Toast.LENGTH_SHORT).show();
                    }
                    Log.d(TAG_MEMBER, " sss members added " + "\n");
                    // A page fetched from offset 0 starts the list afresh, so any members held
                    // from an earlier load are dropped rather than duplicated.
                    if (userSearchPayload.getStart() == 0) {
                        membersList.clear();
                    }
                    membersList.addAll(userList);
                    // The adapter receives the whole accumulated list, not just the new page.
                    campusMemberAdapter.addMembers(membersList);
                } else
                    isMoreDataAvailable = false;
                // The adapter learns the paging state after every successful reply, including an
                // empty one.
                campusMemberAdapter.setMoreDataAvailable(isMoreDataAvailable);
            }

            @Override
            public void failure(APIError error) {
                progressBar.setVisibility(View.GONE);
                // On failure the reset flag is cleared, so the next call keeps paging from the
                // current list size.
                hitFresh = false;
                Toast.makeText(CommunityMember.this, error.getMessage(), Toast.LENGTH_SHORT).show();
            }});
    }

}
