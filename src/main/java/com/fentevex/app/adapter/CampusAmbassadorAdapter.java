/*
 * Shows a list of users as rows with a round photo, the first name and a call icon, and passes
 * taps on the row and on the call icon to an OnClickListener as adapter positions. The list is
 * held by reference and can be swapped through setList, which redraws every row; a null list
 * counts as zero rows. The context is replaced with the parent's context when each row view is
 * created, and setData then uses it for Glide loads and for the colour lookup.
 */
package com.fentevex.app.adapter;

import android.content.Context;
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
import com.fentevex.app.models.Users;

import java.util.ArrayList;
import java.util.List;

public class CampusAmbassadorAdapter extends RecyclerView.Adapter<CampusAmbassadorAdapter.ViewHolder> {

    private List<Users> users;
    private OnClickListener onClickListener;
    /**
     * Set in the constructor, then overwritten by every onCreateViewHolder call; setData depends
     * on it for Glide and for ContextCompat.getColor.
     */
    private Context context;

  /**
   * Both callbacks receive getAdapterPosition() read at click time, which is
   * RecyclerView.NO_POSITION (-1) if the row has left the adapter before the click is handled.
   */
  public interface OnClickListener {
        void onClick(int position);

        void onCall(int position);
    }

    public CampusAmbassadorAdapter(Context context, ArrayList<Users> users, OnClickListener onClickListener) {
        this.users = users;
        this.onClickListener = onClickListener;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Binding needs a context that is never null, so the parent's context takes the place of
        // the one given to the constructor.
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.campus_ambassador_item, parent, false);
        ViewHolder userHolder = new ViewHolder(view);
        return userHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.setData(users.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so the adapter can be attached before any data arrives.
        if (users != null) {
            return users.size();
        }
        return 0;
    }

    /**
     * Keeps the given list itself rather than a copy, so later changes the caller makes to it
     * appear after the next notify; notifyDataSetChanged rebinds all rows.
     */
    public void setList(List<Users> list) {
        users = list;
        notifyDataSetChanged();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView dp;
        ImageView status;
        TextView name;
        ImageView callAmbasdor;
        TextView roleName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Set once per holder; because the position is read when the click happens, a recycled
            // holder reports the row it currently shows.
            itemView.findViewById(R.id.root_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onClickListener != null) {
                        onClickListener.onClick(getAdapterPosition());
                    }
                }
            });

            dp = itemView.findViewById(R.id.ambassador_image);
            status = itemView.findViewById(R.id.status_icon);
            name = itemView.findViewById(R.id.ambassador_name);
            callAmbasdor = itemView.findViewById(R.id.callAmbasdor);
        }

        public void setData(Users user) {

            // A null user leaves the views as they were last bound.
            if (user == null) {
                return;
            }

            // An empty first name empties the name view, so a recycled row shows no earlier name.
            if (!user.getFirstName().equals("")) {
                name.setVisibility(View.VISIBLE);
                name.setText("" + user.getFirstName().trim());
            } else {
                name.setText("");
            }

            // The call-icon listener and the photo load are set up only when the user has an
            // image; without one, a recycled row drops the earlier photo and call.
            if (user.getUserImage() != null) {
                // The letter comes from the text now in the name view, trimmed and uppercased:
                // "asha" gives "A", and an empty name gives a disc without a letter.
                String shownName = name.getText().toString().trim().toUpperCase();
                TextDrawable drawable = TextDrawable.builder()
                        .buildRound(shownName.isEmpty() ? "" : "" + shownName.charAt(0), ContextCompat.getColor(context, R.color.colorPrimary));
                callAmbasdor.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onClickListener != null) {
                            onClickListener.onCall(getAdapterPosition());
                        }
                    }
                });

                // Circle-cropped, cached at every disk level, and loaded at high priority; the
                // letter disc is shown while loading and again if the load fails.
                Glide.with(context).load(user.getUserImage())
                        .apply(RequestOptions.circleCropTransform().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(drawable)
                                .error(drawable).priority(Priority.HIGH)).into(dp);
            } else {
                // Cancels any load still running for this view, so a late photo from an earlier
                // user cannot land on this row.
                Glide.with(context).clear(dp);
                dp.setImageDrawable(null);
                callAmbasdor.setOnClickListener(null);
            }
        }
    }
}
