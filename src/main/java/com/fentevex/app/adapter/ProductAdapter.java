/*
 * Lists Product items in a RecyclerView and reports taps back through ProductInterface by adapter
 * position. The int type set at construction changes each row. Type 2 hides the buy and
 * add-to-cart buttons and shows the ordered quantity with the pricing price. Type 1 shows the
 * product pricing text. Each bind sets the title, the price text and the image, then points every
 * clickable view at the holder's onClick, which maps the view id to addToCart, Buy or
 * onProductClick. setList replaces the list and rebinds every row.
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

import java.util.ArrayList;
import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.SubCategoryAdapterViewHolder> {

    private List<Product> productList;
    private Context context;
    private ProductInterface productInterface;
    /**
     * Fixed for the adapter's life and checked both when a holder is created and on each bind; a
     * value other than 1 or 2 leaves the buttons visible and the price text as the layout set it.
     */
    private int type;

    /**
     * productList may be null; getItemCount then reports zero, so no bind runs.
     */
    public ProductAdapter(Context context, ArrayList<Product> productList, ProductInterface productInterface, int type) {
        this.context = context;
        this.productList = productList;
        this.productInterface = productInterface;
        this.type = type;
    }

    @NonNull
    @Override
    public SubCategoryAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.product_item_list, viewGroup, false);
        return new SubCategoryAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final @NonNull SubCategoryAdapterViewHolder holder, int position) {
        holder.setData(productList.get(position));

    }

    @Override
    public int getItemCount() {
        if (productList == null)
            return 0;
        else
            return productList.size();
    }

    /**
     * Inner class so it can read type, context and productInterface from the adapter.
     */
    public class SubCategoryAdapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView productName, productPrice, txt_min_quantity,txt_order_quantity;
        ImageView productImage;
        Button btnBuy, btnAddToCart;

        public SubCategoryAdapterViewHolder(@NonNull View itemView) {
            super(itemView);
            productImage = itemView.findViewById(R.id.productImage);
            productName = itemView.findViewById(R.id.productTitle);
            productPrice = itemView.findViewById(R.id.productPrice);
            txt_min_quantity = itemView.findViewById(R.id.txt_min_quantity);
            txt_order_quantity = itemView.findViewById(R.id.txt_quantity);
            btnAddToCart = itemView.findViewById(R.id.btn_cart);
            btnBuy = itemView.findViewById(R.id.btn_buy);
            // Done once per holder; because type never changes, the hidden buttons stay hidden
            // across recycling.
            if(type==2){
                btnAddToCart.setVisibility(View.GONE);
                btnBuy.setVisibility(View.GONE);

            }
        }

        public void setData(Product product) {
            String title = product.getTitle();
            productName.setText(title);

            // Type 2 reads getPricing and type 1 reads getProductPricing, two separate accessors
            // on Product. For example, quantity 5 and price 200 give the Quantity string followed
            // by " : 5", and "200/-".
            if (type==2) {
                // Made visible only for type 2; other types leave it as the layout set it.
                txt_order_quantity.setVisibility(View.VISIBLE);
                txt_order_quantity.setText(context.getResources().getString(R.string.Quantity)
                        + " : " + product.getPricing().getQuantity());
                productPrice.setText(product.getPricing().getPrice()+"/-");
            }else if (type==1){
                productPrice.setText(product.getProductPricing().getPriceText());
            }


            // An empty media list throws at get(0). The catch shows the logo instead and lets the
            // click wiring below still run.
            try {
                Glide.with(context)
                        .load(product.getMedia().getMediaUrls().get(0))
                        .apply(RequestOptions.centerCropTransform()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.drawable.kaka_g_logo)
                                .error(R.drawable.kaka_g_logo)
                                .priority(Priority.HIGH))
                        .into(productImage);
            } catch (Exception e) {
                Glide.with(context).load(R.drawable.kaka_g_logo).into(productImage);
            }
            // Listeners are set again on every bind, but the holder itself is the listener, so
            // each rebind installs the same object.
            productImage.setOnClickListener(this);
            productName.setOnClickListener(this);
            productPrice.setOnClickListener(this);
            txt_min_quantity.setOnClickListener(this);
            btnBuy.setOnClickListener(this);
            btnAddToCart.setOnClickListener(this);

        }

        /**
         * Reports getAdapterPosition rather than the bound product, so the receiver looks the item
         * up by that index in its own list.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_cart:
                    productInterface.addToCart(getAdapterPosition());
                    break;
                case R.id.btn_buy:
                    productInterface.Buy(getAdapterPosition());
                    break;
                // Taps on the image, price, title and minimum-quantity text all go to
                // onProductClick.
                case R.id.productImage:
                case R.id.productPrice:
                case R.id.productTitle:
                case R.id.txt_min_quantity:
                    productInterface.onProductClick(getAdapterPosition());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Replaces the list by reference (null is allowed, see getItemCount) and rebinds every row.
     */
    public void setList(List<Product> productList) {
        this.productList = productList;
        notifyDataSetChanged();
    }

    /**
     * Implemented by the object passed to the constructor; each callback receives the adapter
     * position of the tapped row.
     */
    public interface ProductInterface {
        void onProductClick(int position);

        void addToCart(int position);

        void Buy(int position);
    }
}
