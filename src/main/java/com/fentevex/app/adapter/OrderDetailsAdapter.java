/*
 * Shows a list of Product items as order detail cards in a RecyclerView. onCreateViewHolder
 * inflates one card layout, onBindViewHolder hands the product at a position to
 * ViewHolder.setData, and getItemCount reports the list size, so one list field feeds both.
 * setList swaps that list and triggers a full rebind. Binding sets the title and creation date
 * text and loads the first media URL into the image through Glide, with the logo drawable as the
 * fallback.
 */
package com.fentevex.app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.fentevex.app.R;
import com.fentevex.app.models.Product;

import java.util.List;

public class OrderDetailsAdapter extends RecyclerView.Adapter<OrderDetailsAdapter.ViewHolder> {

    /**
     * Read by onBindViewHolder and getItemCount; getItemCount calls size() without a null check,
     * so this list must not be null while the adapter is attached.
     */
    private List<Product> listItems;
    /**
     * Passed to Glide.with in setData for every image load.
     */
    private Context context;

    public OrderDetailsAdapter(List<Product> listItems, Context context) {
        this.listItems = listItems;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView attaches the card itself; the parent
        // still supplies the layout params.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.order_detail_card_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.setData(listItems.get(i));
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

    /**
     * Replaces the whole list by reference and calls notifyDataSetChanged, so every visible card
     * rebinds; no per-item change events are sent.
     */
    public void setList(List<Product> list) {
        listItems = list;
        notifyDataSetChanged();
    }

    /**
     * Not static, so setData can reach the adapter's context field.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView OrderDetailBrandName, OrderDetailPlacedDate, OrderDetailTotal, OrderDetailShippedTo, OrderDetailPaymentMode, OrderDetailTotalOrder, OrderDetailsec, OrderDetailDate;
        public Button trackOrderBtn;

        public ImageView OrderDetailImage;


        /**
         * Views are looked up once per holder, so a recycled card skips findViewById on each bind.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            OrderDetailBrandName = itemView.findViewById(R.id.OrderDetailBrandName);
            OrderDetailPlacedDate = itemView.findViewById(R.id.OrderDetailPlacedDate);
            OrderDetailTotal = itemView.findViewById(R.id.OrderDetailTotal);
            OrderDetailShippedTo = itemView.findViewById(R.id.OrderDetailShippedTo);
            OrderDetailImage = itemView.findViewById(R.id.OrderDetailImage);
            OrderDetailDate = itemView.findViewById(R.id.OrderDetailDate);
            // The field named OrderDetailsec is bound to the view with id OrderId.
            OrderDetailsec = itemView.findViewById(R.id.OrderId);
            OrderDetailTotalOrder = itemView.findViewById(R.id.OrderDetailTotalOrder);
            OrderDetailPaymentMode = itemView.findViewById(R.id.OrderDetailPaymentMode);

            trackOrderBtn = itemView.findViewById(R.id.teack_order_btn);
        }

        /**
         * Sets only the brand name, the placed date and the image.
         */
        public void setData(Product product) {
            OrderDetailBrandName.setText(product.getTitle());

            // The date is read through product.getCreator() and shown as returned, with no
            // formatting.
            OrderDetailPlacedDate.setText(product.getCreator().getCreateDate());

            // An empty media list makes get(0) throw. The catch shows the logo instead, so the text
            // fields set above stay bound. The placeholder and error drawables are the same logo.
            try {
                // Caches on disk under DiskCacheStrategy.ALL, center-crops to the view and raises
                // the request priority to HIGH.
                Glide.with(context)
                        .load(product.getMedia().getMediaUrls().get(0))
                        .apply(RequestOptions
                                .centerCropTransform()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.drawable.kaka_g_logo)
                                .error(R.drawable.kaka_g_logo)
                                .priority(Priority.HIGH))
                        .into(OrderDetailImage);
            } catch (Exception e) {
                Glide.with(context).load(R.drawable.kaka_g_logo).into(OrderDetailImage);
            }
        }

    }
}
