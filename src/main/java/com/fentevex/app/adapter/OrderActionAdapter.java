/*
 * Shows a list of Category items as bare buttons in a RecyclerView and passes taps to the host
 * through CategoryInterface. setList swaps in a whole new list and redraws every row.
 */
package com.fentevex.app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.fentevex.app.models.Category;

import java.util.ArrayList;
import java.util.List;

/**
 * One button per order action; a tap reports the action's category id through
 * CategoryInterface.updateStatus.
 */
public class OrderActionAdapter extends RecyclerView.Adapter<OrderActionAdapter.ViewHolder> {

    private List<Category> list;
    private Context context;
    private CategoryInterface categoryInterface;

    public OrderActionAdapter(List<Category> list, Context context, CategoryInterface categoryInterface) {
        this.list = list;
        this.context = context;
        this.categoryInterface = categoryInterface;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Each row is a plain Button built in code with no layout, and the view type is ignored.
        return new ViewHolder(new Button(context));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.setData(list.get(i));
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return list == null ? 0 : list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        Button action;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            action = (Button) itemView;
        }

        public void setData(final Category item) {
            action.setText(item.getCategoryTitle());
            // The listener is set on every bind, so a recycled button reports the id of the item
            // it now shows.
            action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    categoryInterface.updateStatus(item.getCategoryId());
                }
            });
        }
    }

    public void setList(ArrayList<Category> list) {
        // The new list is kept by reference, so later outside changes show only after another
        // notify.
        this.list = list;
        notifyDataSetChanged();
    }

    public interface CategoryInterface {
        void updateStatus(String status);
    }
}
