/*
 * Lists the members of a CommunityMember screen with full name, a joined label and a round photo.
 * filteredMembers is the backing list: addMembers and setFilteredMembers clear it and refill it in
 * place, addMember appends to it, and setCampusMembers swaps the reference. Two flags support
 * paging: binding a row near the end sets isLoading once when more data is flagged, and addMembers
 * clears it again. The constructor's context must be a CommunityMember, because it is cast and
 * kept for string lookups.
 */
package com.fentevex.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.fentevex.app.R;
import com.fentevex.app.activity.CommunityMember;
import com.fentevex.app.activity.ProfileActivity;
import com.fentevex.app.models.Address;
import com.fentevex.app.models.Users;
import com.fentevex.app.utils.DateUtilities;

import java.util.ArrayList;
import java.util.List;

public class CampusMemberAdapter extends RecyclerView.Adapter<CampusMemberAdapter.ViewHolder> {
    /**
     * getCampusMembers hands out this same object, so changes made through it are not notified to
     * the view.
     */
    private ArrayList<Users> filteredMembers;
    private Context mContext;
    /**
     * Paging flags: isMoreDataAvailable comes from setMoreDataAvailable, and isLoading keeps
     * onBindViewHolder from flagging a second load before addMembers delivers data.
     */
    private Boolean isMoreDataAvailable = false;
    private Boolean isLoading = false;

    private CommunityMember activity;

    public CampusMemberAdapter(ArrayList<Users> campusMembers, Context context) {
        this.filteredMembers = campusMembers;
        this.mContext = context;
        // Throws ClassCastException when the context is not a CommunityMember.
        activity = (CommunityMember) context;
    }

    @NonNull
    @Override
    public CampusMemberAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.campus_member_layout, parent, false);
        return new CampusMemberAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The threshold is count minus 2. With 10 members, only position 9 (the last row) passes 9
        // > 8, so isLoading is set when the final row binds.
        if (position > getItemCount() - 2 && !isLoading && isMoreDataAvailable) {
            isLoading = true;
        }
        holder.setData(filteredMembers.get(position));
    }

    @Override
    public int getItemCount() {
        // There is no null check, so the backing list must never be null.
        return filteredMembers.size();
    }

    public ArrayList<Users> getCampusMembers() {
        return filteredMembers;
    }

    /**
     * Replaces the reference without notifying, so the caller must call a notify method for the
     * view to show the new list.
     */
    public void setCampusMembers(ArrayList<Users> campusMembers) {
        this.filteredMembers = campusMembers;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView memberImage, memberChatButton;
        TextView memberName, joinDate;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            joinDate = itemView.findViewById(R.id.join_date);
            memberImage = itemView.findViewById(R.id.member_image_view);
            memberName = itemView.findViewById(R.id.member_name_tv);
            memberChatButton = itemView.findViewById(R.id.member_chat_button);

            memberChatButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Users member = filteredMembers.get(getAdapterPosition());
                }
            });

            memberName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

            memberImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }


        public void setData(final Users member) {
            String name = member.getFirstName() + " " + member.getLastName();
            // Members without a creator get an empty day text, so the label reads as the joined
            // string followed by a single space.
            String  days = member.getCreator() != null?DateUtilities.getDaysDifference(member.getCreator().getCreateDate()):"";
            memberName.setText(name);
            joinDate.setText(activity.getString(R.string.joined)+" "+days);
            // The letter is the first character of the combined name: "ravi kumar" gives "R"; an
            // empty name gives a disc without a letter.
            String shownName = name.trim().toUpperCase();
            // The letter disc uses the primary colour and serves as both the loading placeholder
            // and the error image for the photo below.
            TextDrawable drawable = TextDrawable.builder()
                    .buildRound(shownName.isEmpty() ? "" : "" + shownName.charAt(0), ContextCompat.getColor(mContext, R.color.colorPrimary));

            Glide.with(mContext)
                    .load(member.getUserImage())
                    .apply(RequestOptions.circleCropTransform().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(drawable).error(drawable).priority(Priority.HIGH))
                    .into(memberImage);

            // The chat button is hidden on every bind, whatever the member's data.
            memberChatButton.setVisibility(View.GONE);

            if (member.getUserId() != null) {
                memberChatButton.setVisibility(View.GONE);
            }
        }

        /**
         * Packs the member's name, contact details, address text and Parcelable address, image URL
         * and both ids into a Bundle under the "user" extra, marks it with CampusMember = 1, and
         * starts ProfileActivity for the row at its current adapter position.
         */
        private void openMemberProfile() {
            Bundle bundle = new Bundle();
            Users member = filteredMembers.get(getAdapterPosition());
            bundle.putString("owner_name", member.getFirstName() + " " + member.getLastName());
            bundle.putString("mobile", member.getUserMobile());
            bundle.putString("email", member.getUserEmail());
            bundle.putString("address", new Address().getAddressString(member.getAddress()));
            bundle.putParcelable("addressObject", member.getAddress());
            bundle.putString("imageUrl", member.getUserImage());
            bundle.putString("userId", member.getUserId());
            bundle.putString("id", member.getId());
            bundle.putInt("CampusMember", 1);
            Intent intent = new Intent(mContext, ProfileActivity.class);
            intent.putExtra("user", bundle);
            mContext.startActivity(intent);
        }
    }

    /**
     * Appends to the shared backing list and redraws every row.
     */
    public void addMember(Users campusMember) {
        filteredMembers.add(campusMember);
        notifyDataSetChanged();
    }

    /**
     * Clears first and then copies, so the argument must not be the backing list itself, or it
     * would be emptied before the copy. This also ends the pending load by clearing isLoading.
     */
    public void addMembers(List<Users> campusMembers) {
        this.filteredMembers.clear();
        this.filteredMembers.addAll(campusMembers);
        isLoading = false;
        notifyDataSetChanged();
    }

    /**
     * Replaces the contents in place just as addMembers does, but leaves isLoading unchanged.
     */
    public void setFilteredMembers(List<Users> campusMembers) {
        this.filteredMembers.clear();
        this.filteredMembers.addAll(campusMembers);
        notifyDataSetChanged();
    }

    public void setMoreDataAvailable(Boolean moreDataAvailable) {
        isMoreDataAvailable = moreDataAvailable;
    }

}
