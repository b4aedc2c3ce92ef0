/*
 * Shows a vertical list of categories. Each row holds a title and a horizontal nested list of that
 * category's items, driven by its own SubCategoryAdapter. The click listener given to the
 * constructor is handed unchanged to every nested adapter, so item taps go straight to it. setList
 * swaps the list and redraws, and a null list counts as zero rows.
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
import com.fentevex.app.models.Category;

import java.util.List;

public class CategoryListAdapter extends RecyclerView.Adapter<CategoryListAdapter.CategoryDisplayAdapterViewHolder> {

    private Context context;
    private List<Category> list;
    /**
     * This is SubCategoryAdapter's listener type, because it is only passed through to the nested
     * adapters.
     */
    private SubCategoryAdapter.OnclickListener onclickListener;

    public interface OnclickListener {
        void OnItemClick(Category category);
    }

    public CategoryListAdapter(Context context, List<Category> list, SubCategoryAdapter.OnclickListener onclickListener) {
        this.context = context;
        this.list = list;
        this.onclickListener = onclickListener;
    }

    @NonNull
    @Override
    public CategoryListAdapter.CategoryDisplayAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_list_layout, parent, false);
        return new CategoryDisplayAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryDisplayAdapterViewHolder holder, int position) {
        holder.setData(list.get(position));
    }

    @Override
    public int getItemCount() {
        // Null means no rows, so the adapter can be attached before categories load.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public void setList(List<Category> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    class CategoryDisplayAdapterViewHolder extends RecyclerView.ViewHolder {
        RecyclerView categoryRecycler;
        TextView categoryLabel;

        public CategoryDisplayAdapterViewHolder(View itemView) {
            super(itemView);
            categoryRecycler = itemView.findViewById(R.id.categoryRecycler);
            categoryLabel = itemView.findViewById(R.id.title);
        }

        public void setData(Category category){
            // Each bind builds a fresh nested adapter and layout manager, so a recycled row starts
            // its horizontal list at the first item instead of keeping an earlier scroll position.
            SubCategoryAdapter categoryAdapter= new SubCategoryAdapter(context,category.getCategoryList(),onclickListener);
            categoryLabel.setText(category.getCategoryTitle());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
            // The layout manager is set before the adapter, so the nested RecyclerView can lay out
            // items as soon as it has data.
            categoryRecycler.setLayoutManager(linearLayoutManager);
            categoryRecycler.setAdapter(categoryAdapter);
        }
    }
}
