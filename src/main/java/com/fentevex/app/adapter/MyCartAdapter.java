/*
 * Shows cart products with unit price, line total, quantity and image, plus buttons to change the
 * quantity or delete the item. Quantities and totals are read from and written to CommonData, with
 * myCartActivity as the context. Each button changes the stored cart first, then refreshes the row
 * text and calls back through CartInterface so the screen can update its overall total. Deleting
 * asks for confirmation in a dialog, rewrites the stored cart, shows the new list and reports the
 * removed position.
 */
package com.fentevex.app.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import com.fentevex.app.activity.MyCartActivity;
import com.fentevex.app.models.PricingTemp;
import com.fentevex.app.models.Product;
import com.fentevex.app.utils.CommonData;

import java.util.ArrayList;
import java.util.List;

public class MyCartAdapter extends RecyclerView.Adapter<MyCartAdapter.MyCartAdapterViewHolder> {

    private Context context;
    private List<Product> cartlist;
    /**
     * Passed as the context to every CommonData call, so stored cart reads and writes go through
     * this activity.
     */
    MyCartActivity myCartActivity;
    /**
     * Shared by all rows: it holds the line total last computed by any plus or minus click.
     */
    int productTotal=0;
    /**
     * Holds the cart reloaded from storage during a delete; setList makes it the displayed list.
     */
    private ArrayList<Product> myList;
    private CartInterface cartInterface;
    int itemPrice,totalPrice;

    public MyCartAdapter(Context context, List<Product> list, MyCartActivity myCartActivity, CartInterface cartInterface) {
        this.context = context;
        this.cartlist = list;
        this.myCartActivity = myCartActivity;
        this.cartInterface = cartInterface;
    }

    @NonNull
    @Override
    public MyCartAdapter.MyCartAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View v = inflater.inflate(R.layout.cart_item_list, viewGroup, false);
        MyCartAdapterViewHolder cartAdapterViewHolder = new MyCartAdapterViewHolder(v);
        return cartAdapterViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyCartAdapterViewHolder myCartAdapterViewHolder, int i) {
        myCartAdapterViewHolder.setData(cartlist.get(i));
    }

    @Override
    public int getItemCount() {
        if (cartlist == null) {
            return 0;
        }
        return cartlist.size();
    }

    public void setList(List<Product> list) {
        this.cartlist = list;
        notifyDataSetChanged();
    }


    public class MyCartAdapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView product_name, orderPrice, quantity_Tv, minusOneButton, plusOneButton, total;
        ImageView orderImages, deleteButton;
        PricingTemp itemPricing;

        int count = 1;
        public MyCartAdapterViewHolder(@NonNull View itemView) {
            super(itemView);
            total = itemView.findViewById(R.id.total);
            product_name = itemView.findViewById(R.id.product_name);
            orderPrice = itemView.findViewById(R.id.product_price);
            minusOneButton = itemView.findViewById(R.id.minusOneButton);
            quantity_Tv = itemView.findViewById(R.id.quantity_tv);
            plusOneButton = itemView.findViewById(R.id.plusOneButton);
            deleteButton = itemView.findViewById(R.id.deleteButton);
            orderImages = itemView.findViewById(R.id.order_images);
        }

        public void setData(Product cartItem) {

            itemPricing = cartItem.getPricing();
            orderPrice.setText(cartItem.getProductPricing().getPriceText());
            // Shows the line total from the stored cart with a "/-" suffix; a total of 250 reads
            // "250/-".
            total.setText(CommonData.getGrandTotal(myCartActivity,cartItem) + "/-");
            quantity_Tv.setText(String.valueOf(cartItem.getPricing().getQuantity()));

            // Titles of the form "name - variant" are shown on two lines
            String pName = cartItem.getTitle();
            if (pName.contains(" - ")) {
                // A limit of -1 keeps trailing empty parts, so "Tea - " splits to ["Tea", ""] and
                // s[1] exists. Only the first two parts are shown, so "A - B - C" shows as "A"
                // over "B".
                String s[] = pName.split(" - ", -1);
                String word1 = s[0];
                String word2 = s[1];
                product_name.setText(word1 + "\n" + word2);
            } else
                product_name.setText(pName);


            // Listeners are set again on every bind and capture the item being bound, so a
            // recycled row acts on the product it currently shows.
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                    builder.setTitle("Delete Items");
                    builder.setMessage("Do you want to Proceed?");
                    builder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface di, int i) {
                            // Reloads the stored cart rather than using cartlist, removes the
                            // item, shows that list, then saves it. The row's position is read
                            // first, as the list change leaves the holder without one.
                            int position = getAdapterPosition();
                            myList = CommonData.getCartItems(myCartActivity);
                            // List.remove(Object) drops the first element that equals cartItem
                            // under Product's equals, and does nothing if none matches.
                            myList.remove(cartItem);
                            setList(myList);
                            CommonData.updateCart(myCartActivity,myList);
                            cartInterface.onCartItemRemove(position);
                            di.dismiss();
                        }
                    }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface di, int i) {
                            di.dismiss();
                        }
                    });
                    builder.show();
                }
            });

            plusOneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The row text and order total change only when the store reports that the
                    // quantity changed. For example, from 2 a successful click shows 3 and the new
                    // line total read back from the store.
                    boolean update = CommonData.updateProductQuantity(myCartActivity,cartItem,1);
                    if (update){
                        productTotal = CommonData.getGrandTotal(myCartActivity,cartItem);
                        total.setText(String.valueOf(productTotal) + "/-");
                        quantity_Tv.setText(String.valueOf(CommonData.getCartItemQuantity(myCartActivity,cartItem)));
                        cartInterface.updateOrderTotal();
                    }
                }
            });

            minusOneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This is the same flow with -1: when updateProductQuantity returns false, the
                    // row and the order total stay as they were.
                    boolean update = CommonData.updateProductQuantity(myCartActivity,cartItem,-1);
                    if (update){
                        productTotal = CommonData.getGrandTotal(myCartActivity,cartItem);
                        total.setText(String.valueOf(productTotal) + "/-");
                        quantity_Tv.setText(String.valueOf(CommonData.getCartItemQuantity(myCartActivity,cartItem)));
                        cartInterface.updateOrderTotal();
                    }
                }
            });

            // Missing media or an empty URL list throws here; the image view then shows the
            // placeholder instead of an earlier product's picture.
            try {
                Glide.with(context).load((cartItem.getMedia().getMediaUrls()).get(0))
                        .apply(RequestOptions.centerCropTransform().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.kaka_g_logo)
                                .error(R.drawable.kaka_g_logo).priority(Priority.HIGH)).into(orderImages);
            } catch (Exception e) {
                Glide.with(context).load(R.drawable.kaka_g_logo).into(orderImages);
            }
            // Taps on the image reach onClick below, which reports the row's current adapter
            // position through onCartItemClick.
            orderImages.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Both listed ids fall through to the same callback; any other view id does nothing.
            switch (view.getId()) {
                case R.id.order_images:
                case R.id.product_name:
                    cartInterface.onCartItemClick(getAdapterPosition());
            }
        }
    }

    /**
     * Implemented by the screen: it receives item taps, removals with the position read before the
     * list changed, and requests to recompute the order total after a quantity change.
     */
    public interface CartInterface {
        void onCartItemClick(int Position);
        void onCartItemQuantityChange(int Position);

        void onCartItemRemove(int position);

        void updateOrderTotal();
    }
}
