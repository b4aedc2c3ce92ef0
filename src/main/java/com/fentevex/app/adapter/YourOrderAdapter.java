/*
 * Shows a list of orders in a RecyclerView, one card per Order, and passes taps back to whoever
 * implements OrderInterface. Each card is inflated once. Each time a card is bound or rebound, its
 * ViewHolder copies the order's id, product count, price, placement date, status and first product
 * image into the views. The list is held by reference, and setList swaps it and redraws every row.
 * A tap on the whole card and a tap on the track button both report the row's adapter position
 * through the same callback.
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
import com.fentevex.app.activity.YourOrdersActivity;
import com.fentevex.app.models.Order;
import com.fentevex.app.models.Product;
import com.fentevex.app.utils.DateUtilities;

import java.util.List;

public class YourOrderAdapter extends RecyclerView.Adapter<YourOrderAdapter.ViewHolder> {
    /**
     * Held by reference, not copied; may be null, which getItemCount reports as zero rows.
     */
    private List<Order> listItems;
    private Context context;
    /**
     * Receives the row position for both kinds of click handled in ViewHolder.
     */
    private OrderInterface orderInterface;
    private YourOrdersActivity yourOrdersActivity;

    public YourOrderAdapter(List<Order> yourOrderItems, Context context, OrderInterface orderInterface, YourOrdersActivity yourOrdersActivity) {
        this.listItems = yourOrderItems;
        this.context = context;
        this.orderInterface = orderInterface;
        this.yourOrdersActivity = yourOrdersActivity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing the parent still
        // lets the layout's params resolve against it.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.your_order_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Holders are recycled, so setData has to overwrite every view it touches on each bind.
        Order listItem = this.listItems.get(position);
        holder.setData(listItem);
    }

    @Override
    public int getItemCount() {
        return this.listItems == null ? 0 :this.listItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public ImageView YourOrderImage;
        public TextView orderId;
        public TextView totalItem;
        public TextView orderItemCount;
        public TextView OrderTotal;
        public TextView OrderPlacedDate;
        public TextView BrandName;
        public Button trackOrderBtn;
        public TextView orderStatus;
        public TextView OrderExpectedDate;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.YourOrderImage = (ImageView) itemView.findViewById(R.id.order_image);
            orderId = itemView.findViewById(R.id.order_id_value);
            totalItem = itemView.findViewById(R.id.total_item_text);
            orderItemCount = itemView.findViewById(R.id.total_item_count_value);
            OrderTotal = itemView.findViewById(R.id.total_amount_value);
            OrderPlacedDate = itemView.findViewById(R.id.order_placed_value);
            orderStatus = itemView.findViewById(R.id.order_status_value);
            trackOrderBtn = itemView.findViewById(R.id.teack_order_btn);
            // The holder itself is the listener; onClick below filters on the track button's id.
            trackOrderBtn.setOnClickListener(this);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the row is
                    // being removed or laid out again, and that value reaches the callback
                    // unchanged.
                    orderInterface.onOrderItemClick(getAdapterPosition());
                }
            });


        }
        public void setData(Order item) {
            orderId.setText(item.getOrderId());

            // A null product list hides both the label and the count; an empty list still shows
            // them, with "0". For three products the count reads "3".
            if(item.getProductList() != null){
                totalItem.setVisibility(View.VISIBLE);
                orderItemCount.setVisibility(View.VISIBLE);
                orderItemCount.setText(String.valueOf(item.getProductList().size()));
            }else {
                totalItem.setVisibility(View.GONE);
                orderItemCount.setVisibility(View.GONE);
            }


            OrderTotal.setText(String.valueOf(item.getOrderPricing().getPrice()));

            String createDate = item.getCreator().getCreateDate();
            // The formatting is done by DateUtilities; any fallback for an unparseable date is
            // decided there.
            OrderPlacedDate.setText(DateUtilities.parseDateToddMMyyyyHHmm(createDate));

            if(item.getStatus() != null && item.getStatus().getStatus() != null){
                orderStatus.setText(item.getStatus().getStatus().getCategoryTitle());
            } else {
                // Cleared rather than left alone so a recycled card doesn't keep the previous
                // order's status.
                orderStatus.setText("");
            }

            // Stays null unless the first product has at least one media URL; only that first URL
            // is used.
            String imageUrl = null;
            if(item.getProductList() != null && item.getProductList().size() > 0 && item.getProductList().get(0).getMedia() != null && item.getProductList().get(0).getMedia().getMediaUrls() != null &&
                item.getProductList().get(0).getMedia().getMediaUrls().size() > 0){
                imageUrl = item.getProductList().get(0).getMedia().getMediaUrls().get(0);
            }
            try {
                // With a null URL Glide shows the logo drawable, since both placeholder and error
                // are that drawable. Loading into the view also replaces a recycled card's earlier
                // image.
                Glide
                        .with(context)
                        .load(imageUrl)
                        .apply(RequestOptions.centerCropTransform()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.drawable.kaka_g_logo)
                                .error(R.drawable.kaka_g_logo).priority(Priority.HIGH))
                        .into(this.YourOrderImage);
            }catch (Exception e){

            }

        }

        @Override
        public void onClick(View v) {
            // Only the track button's id passes, so taps on the rest of the card go through the
            // separate listener set in the constructor.
            if(v.getId() == R.id.teack_order_btn){
                orderInterface.onOrderItemClick(getAdapterPosition());
            }
        }
    }

    public void setList(List<Order> ordersList){
        if(this.listItems != null ) {
            listItems.clear();
        }
        this.listItems = ordersList;
        // Redraws every row because the old and new lists are not compared.
        notifyDataSetChanged();
    }

    public interface OrderInterface{
        public void  onOrderItemClick(int position);
    }
}
