/*
 * Shows Category items as an icon with a title and reports a tap on either view to
 * OnclickListener, passing the Category at the tapped position. Listeners are attached once per
 * holder in its constructor. onClick then resolves the item through getItemAtPosition at the
 * current adapter position. Images come through Glide from the first media URL, with the logo as
 * placeholder, error and fallback. getId reads a category id by position from the same list.
 */
package com.fentevex.app.adapter;

import android.content.Context;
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
import com.fentevex.app.models.Category;

import java.util.List;

public class SubCategoryAdapter extends RecyclerView.Adapter<SubCategoryAdapter.SubCategoryAdapterViewHolder> {


    private List<Category> list;
    private Context context;

    /**
     * Called from onClick without a null check, so a listener must be supplied.
     */
    private OnclickListener onclickListener;

    public SubCategoryAdapter(Context context, List<Category> list, OnclickListener onclickListener) {
        this.context = context;
        this.list = list;
        this.onclickListener = onclickListener;
    }

    @NonNull
    @Override
    public SubCategoryAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.single_category_record, viewGroup, false);
        return new SubCategoryAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final @NonNull SubCategoryAdapterViewHolder subCategoryAdapterViewHolder, int i) {
        subCategoryAdapterViewHolder.setData(list.get(i));

    }

    @Override
    public int getItemCount() {
        // A null list means zero rows.
        if (list == null)
            return 0;
        else
            return list.size();
    }

    /**
     * Inner class so it can use the adapter's context, onclickListener and getItemAtPosition.
     */
    class SubCategoryAdapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView icon;
        TextView title;


        public SubCategoryAdapterViewHolder(View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);

            // Set once here rather than in setData: the tapped item is resolved at click time, so
            // recycled holders need no new listeners.
            icon.setOnClickListener(this);
            title.setOnClickListener(this);
        }

        public void setData(Category item) {
            title.setText(item.getCategoryTitle());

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


            // Both cases do the same thing. getAdapterPosition is -1 while a data-set change is
            // pending; such a tap is ignored, as list.get(-1) would throw.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            switch (v.getId()) {
                case R.id.image:
                    onclickListener.OnItemClick(getItemAtPosition(getAdapterPosition()));
                    break;
                case R.id.title:
                    onclickListener.OnItemClick(getItemAtPosition(getAdapterPosition()));
                    break;
                default:
                    break;
            }

        }
    }

    public interface OnclickListener {
        public void OnItemClick(Category item);
    }

    /**
     * Plain index lookup; it throws for a position outside 0 to size minus 1, or when the list is
     * null.
     */
    public Category getItemAtPosition(int pos) {
        return list.get(pos);
    }

    /**
     * Package-private; reads the category id at pos from the current list, within the same bounds
     * as getItemAtPosition.
     */
    String getId(int pos) {
        return list.get(pos).getCategoryId();
    }

}
