/*
 * Shows Inventory items as an icon with a title. A tap on either view starts ProductListActivity
 * from the application context. A title tap first passes the Inventory at that position to
 * OnclickListener. The activity is started with no extras, so only the listener learns which
 * inventory was tapped. Images come through Glide from the first media URL, with the logo as
 * placeholder, error and fallback.
 */
package com.fentevex.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.fentevex.app.R;
import com.fentevex.app.activity.ProductListActivity;
import com.fentevex.app.models.Inventory;

import java.util.List;

public class SubInventoryAdapter extends RecyclerView.Adapter<SubInventoryAdapter.SubInventoryAdapterViewHolder> {


    private List<Inventory> list;
    private Context context;
    /**
     * May be null; only the title case calls it, after a null check.
     */
    private OnclickListener onclickListener;

    public SubInventoryAdapter(Context context, List<Inventory> list, OnclickListener onclickListener) {
        this.context = context;
        this.list = list;
        this.onclickListener = onclickListener;
    }

    @NonNull
    @Override
    public SubInventoryAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.single_inventory_record, viewGroup, false);
        return new SubInventoryAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final @NonNull SubInventoryAdapterViewHolder subInventoryAdapterViewHolder, int i) {
        subInventoryAdapterViewHolder.setData(list.get(i));

    }

    @Override
    public int getItemCount() {
        // A null list means zero rows.
        if (list == null)
            return 0;
        else
            return list.size();
    }

    class SubInventoryAdapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView icon;
        TextView title;

        /**
         * Listeners are set once per holder; onClick reads the position at tap time.
         */
        public SubInventoryAdapterViewHolder(View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);

            icon.setOnClickListener(this);
            title.setOnClickListener(this);
        }

        public void setData(Inventory item) {
            title.setText(item.getInventoryTitle());

            // An empty media list throws at get(0). The catch shows the logo instead, while the
            // title set above stays.
            try {
                Glide.with(context)
                        .load(item.getMedia().getMediaUrls().get(0))
                        .apply(RequestOptions.centerCropTransform()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.drawable.kaka_g_logo)
                                .error(R.drawable.kaka_g_logo)

                                .priority(Priority.HIGH))
                        .into(icon);

            } catch (Exception e) {
                Glide.with(context).load(R.drawable.kaka_g_logo).into(icon);
            }

        }

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.image:
                    // An application context is not an activity, so startActivity needs
                    // FLAG_ACTIVITY_NEW_TASK and throws without it. The image case reads neither
                    // the listener nor the position.
                    Intent intent = new Intent(context.getApplicationContext(), ProductListActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.getApplicationContext().startActivity(intent);
                    break;
                case R.id.title:
                    // The listener, when there is one, is told first, then the same activity is
                    // started as for the image. At NO_POSITION the listener is not told.
                    if (onclickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION)
                        onclickListener.OnItemClick(list.get(getAdapterPosition()));
                    Intent intent1 = new Intent(context.getApplicationContext(), ProductListActivity.class);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.getApplicationContext().startActivity(intent1);
                    break;
                default:
                    break;

            }

        }
    }

    public interface OnclickListener {
        void OnItemClick(Inventory item);
    }

    /**
     * Package-private; reads the inventory id at pos and throws for a position outside the list.
     */
    String getId(int pos) {
        return list.get(pos).getInventoryId();
    }

}
