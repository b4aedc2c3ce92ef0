/*
 * Shows Category titles as a tappable list and hands the tapped Category object to
 * CategoryItemInterface. Binding sets the title and a new click listener that captures that row's
 * item, so the callback gets the object itself, not a position. setList replaces the list and
 * rebinds all rows.
 */
package com.fentevex.app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentevex.app.R;
import com.fentevex.app.models.Category;

import java.util.ArrayList;
import java.util.List;

public class SelectCategoryAdapter extends RecyclerView.Adapter<SelectCategoryAdapter.ViewHolder> {

    private List<Category> list;
    private Context context;
    private CategoryItemInterface categoryItemInterface;

    public SelectCategoryAdapter(Context context, List<Category> list, CategoryItemInterface categoryItemInterface) {
        this.context = context;
        this.list = list;
        this.categoryItemInterface = categoryItemInterface;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.select_category, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.setData(list.get(i));
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        if (list == null)
            return 0;
        else
            return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView catItems;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            catItems = itemView.findViewById(R.id.CatItems);
        }

        public void setData(final Category item) {
            catItems.setText(item.getCategoryTitle());
            // A new listener on each bind captures the final item, so a recycled row reports the
            // category it currently shows.
            catItems.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    categoryItemInterface.categoryItems(item);
                }
            });
        }
    }

    /**
     * Takes an ArrayList, while the constructor accepts any List.
     */
    public void setList(ArrayList<Category> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Called with the Category whose title was tapped.
     */
    public interface CategoryItemInterface {
        void categoryItems(Category item);
    }
}
