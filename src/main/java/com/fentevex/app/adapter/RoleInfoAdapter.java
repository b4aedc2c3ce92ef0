/*
 * Each bind builds a new nested CampusAmbassadorAdapter for one role's people and routes its call
 * events back to this adapter's own onCall. The row handler first copies that row's people into
 * the shared usersList field. onCall then looks the user up by position and passes it, together
 * with the activity, to CommonData.call. Click events are ignored at both levels. setList replaces
 * the role list and rebinds.
 */
package com.fentevex.app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentevex.app.R;
import com.fentevex.app.activity.OrderDetailsActivity;
import com.fentevex.app.models.Persons;
import com.fentevex.app.models.Users;
import com.fentevex.app.utils.CommonData;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per Persons role: a title plus a nested horizontal list of that role's users. Events
 * from a nested list reach the CampusAmbassadorAdapter.OnClickListener methods below with that
 * row's users.
 */
public class RoleInfoAdapter extends RecyclerView.Adapter<RoleInfoAdapter.ViewHolder> implements CampusAmbassadorAdapter.OnClickListener {

    /**
     * One field shared by all rows and assigned only when a call happens in a row, so it holds the
     * people of the row last used; onCall depends on that assignment running first, as the nested
     * handler does.
     */
    private List<Users> usersList;
    private Context context;
    private List<Persons> personList;
    /**
     * Holds only the adapter created by the most recent bind; each row's RecyclerView keeps its
     * own reference.
     */
    private CampusAmbassadorAdapter campusAmbassadorAdapter;
    /**
     * Passed to CommonData.call and used as the context of each nested list's layout manager.
     */
    private OrderDetailsActivity orderDetailsActivity;

    public RoleInfoAdapter(Context context, List<Persons> personList, OrderDetailsActivity orderDetailsActivity) {
        this.context = context;
        this.personList = personList;
        this.orderDetailsActivity = orderDetailsActivity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.role_info, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.setData(personList.get(i));
    }

    @Override
    public int getItemCount() {
        // Has no null check, so personList must not be null.
        return personList.size();
    }

    /**
     * Taps forwarded from the nested lists do nothing.
     */
    @Override
    public void onClick(int position) {

    }

    @Override
    public void onCall(int position) {
        CommonData.call(getItemOnPosition(position), orderDetailsActivity);
    }

    /**
     * Returns null for a negative position or an empty list; a position at or past the size still
     * throws from get.
     */
    private Users getItemOnPosition(int position) {
        if (usersList.size() > 0 && position >= 0) {
            return usersList.get(position);
        }
        return null;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView role_title, role_name;
        RecyclerView roleRecycler;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            role_title = itemView.findViewById(R.id.role_title);
            roleRecycler = itemView.findViewById(R.id.roleRecycler);
        }

        public void setData(Persons persons) {
            role_title.setText(persons.getRole().getCategoryTitle());
            ArrayList<Users> usersList = new ArrayList<>();
            // Tells the RecyclerView that content changes do not alter the nested list's own size.
            roleRecycler.setHasFixedSize(true);
            // Horizontal with reverseLayout true, so the items are laid out starting from the end
            // edge of the row.
            roleRecycler.setLayoutManager(new LinearLayoutManager(orderDetailsActivity, LinearLayoutManager.HORIZONTAL, true));
            // The cast needs getPeople to return an ArrayList at runtime; any other List type
            // throws ClassCastException here.
            final ArrayList<Users> personsArrayList = (ArrayList<Users>) persons.getPeople();
            // Each bind makes a new nested adapter that starts from an empty list; the row's
            // people are handed over by setList once it is attached.
            campusAmbassadorAdapter = new CampusAmbassadorAdapter(context, usersList, new CampusAmbassadorAdapter.OnClickListener() {
                @Override
                public void onClick(int position) {
                }

                // A call in this row dials a person of this row.
                @Override
                public void onCall(int position) {
                    RoleInfoAdapter.this.usersList = personsArrayList;
                    RoleInfoAdapter.this.onCall(position);
                }
            });
            roleRecycler.setAdapter(campusAmbassadorAdapter);

            campusAmbassadorAdapter.setList(personsArrayList);
        }
    }

    public void setList(List<Persons> personList) {
        this.personList = personList;
        notifyDataSetChanged();
    }
}
