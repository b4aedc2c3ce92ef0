/*
 * Shows a vertical list of inventory groups. Each row has a title and a horizontal nested list of
 * the group's entries, driven by a SubInventoryAdapter. The click listener given to the
 * constructor is passed unchanged to every nested adapter, so entry taps reach it directly.
 * setList replaces the list and redraws, and a null list gives zero rows.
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
import com.fentevex.app.models.Inventory;

import java.util.List;

public class InventoryListAdapter extends RecyclerView.Adapter<InventoryListAdapter.InventoryDisplayAdapterViewHolder> {

    private Context context;
    private List<Inventory> list;
    /**
     * This is SubInventoryAdapter's listener type, because it is only handed on to the nested
     * adapters.
     */
    private SubInventoryAdapter.OnclickListener onclickListener;

    public interface OnclickListener {
        void OnItemClick(Inventory inventory);
    }

    public InventoryListAdapter(Context context, List<Inventory> list, SubInventoryAdapter.OnclickListener onclickListener) {
        this.context = context;
        this.list = list;
        this.onclickListener = onclickListener;
    }

    @NonNull
    @Override
    public InventoryListAdapter.InventoryDisplayAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inventory layout must contain views with the ids categoryRecycler and title, because
        // the holder looks up exactly those.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inventory_list_layout, parent, false);
        return new InventoryDisplayAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InventoryDisplayAdapterViewHolder holder, int position) {
        holder.setData(list.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the adapter can be set before data exists.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public void setList(List<Inventory> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    class InventoryDisplayAdapterViewHolder extends RecyclerView.ViewHolder {
        RecyclerView inventoryRecycler;
        TextView inventoryLabel;

        public InventoryDisplayAdapterViewHolder(View itemView) {
            super(itemView);
            inventoryRecycler = itemView.findViewById(R.id.categoryRecycler);
            inventoryLabel = itemView.findViewById(R.id.title);
        }

        public void setData(Inventory inventory){
            // A new nested adapter and layout manager are built on each bind, so a recycled row's
            // horizontal list starts again at its first entry.
            SubInventoryAdapter inventoryAdapter= new SubInventoryAdapter(context,inventory.getInventoryList(),onclickListener);
            inventoryLabel.setText(inventory.getInventoryTitle());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
            inventoryRecycler.setLayoutManager(linearLayoutManager);
            inventoryRecycler.setAdapter(inventoryAdapter);
        }
    }
}
