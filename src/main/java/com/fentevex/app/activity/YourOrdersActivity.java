/*
 * Shows the logged-in user's orders grouped by role, with a spinner to switch groups. onCreate
 * sends one search payload through getOrderList, which fills the list with the first group's
 * orders, builds the spinner titles and stores each group's own search payload. A spinner choice
 * then sends that group's payload through getOrdersList, which only refreshes the list. Tapping an
 * order opens OrderDetailsActivity with its id, and the toolbar badge shows the cart count read in
 * onCreate.
 */
package com.fentevex.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.fentevex.app.ApiCalls.APIError;
import com.fentevex.app.ApiCalls.ResponseResolver;
import com.fentevex.app.ApiCalls.RestClient;
import com.fentevex.app.R;
import com.fentevex.app.adapter.YourOrderAdapter;
import com.fentevex.app.models.Order;
import com.fentevex.app.models.OrderSearchPayload;
import com.fentevex.app.models.OrdersList;
import com.fentevex.app.models.responses.OrdersListResponse;
import com.fentevex.app.utils.CommonData;

import java.util.ArrayList;
import java.util.List;

public class YourOrdersActivity extends AppCompatActivity implements YourOrderAdapter.OrderInterface {

    /**
     * Shared by both loaders: each success callback hands it the new order list through setList.
     */
    private YourOrderAdapter orderAdapter;
    private RecyclerView recyclerView;
    /**
     * The orders now shown, which onOrderItemClick reads by position; each successful non-empty
     * response replaces it with its first group's orders.
     */
    private List<Order> orderList;
    private Toolbar orderToolbar;
    /**
     * Cart size read once in onCreate and shown in the action-bar badge; it is not refreshed while
     * this screen stays open.
     */
    private int count;
    /**
     * The groups from the last response of getOrderList, in server order; index i here is spinner
     * position i.
     */
    private List<OrdersList> ordersList;
    private Spinner orderSpinner;
    /**
     * Spinner titles, one per group, added in the same order as ordersList.
     */
    private ArrayList<String>    categoryTitlelist;
    private ArrayAdapter<String> adapter;
    private int size;
    /**
     * Search payload for each group, at the same index as its spinner title, so a spinner position
     * maps straight to its payload.
     */
    private ArrayList<OrderSearchPayload> orderSearchPayloadList;
    OrderSearchPayload orderSearchPayload;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_your_orders);

        orderToolbar = findViewById(R.id.orderToolbar);
        categoryTitlelist = new ArrayList<>();
        ordersList = new ArrayList<>();

        if (orderToolbar != null) {
            setSupportActionBar(orderToolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            orderToolbar.setNavigationIcon(R.drawable.back_btn_img);
            orderToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(YourOrdersActivity.this, DashboardActvity.class));
                    finish();
                }
            });
        }

            // Read before the menu is built, since onCreateOptionsMenu puts this value into the
            // badge.
            count = CommonData.getCartSize(YourOrdersActivity.this);

       recyclerView = (RecyclerView) findViewById(R.id.recyclerViewYourOrder);
       recyclerView.setHasFixedSize(true);
       recyclerView.setLayoutManager(new LinearLayoutManager(YourOrdersActivity.this,LinearLayoutManager.VERTICAL,false));
       orderList = new ArrayList<>();
       // The adapter starts on an empty list until the first response arrives, and it reports taps
       // back through onOrderItemClick.
       orderAdapter = new YourOrderAdapter(orderList,this,this,this);
       recyclerView.setAdapter(orderAdapter);

         orderSearchPayload = new OrderSearchPayload();
        orderSearchPayload.setCreatorInfo(CommonData.getCreatorInfo());
        orderSearchPayload.setUserId(CommonData.getLoggedInUserId());
        // The first request is for the logged-in user, with creator info from CommonData.
        orderSearchPayload.setOrderLoadType(2);

        getOrderList(orderSearchPayload);


        orderSpinner = findViewById(R.id.orderSpinner);
        orderSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                   @Override
                                                   public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                                     // Position i picks the payload stored at index i by
                                                     // getOrderList, for example the second title sends
                                                     // the second group's payload.
                                                     getOrdersList(orderSearchPayloadList.get(i));
                                                   }

                                                   @Override
                                                   public void onNothingSelected(AdapterView<?> adapterView) {

                                                   }
                                               }
        );
    }

    /**
     * Runs on spinner choice; unlike getOrderList it leaves the spinner, its titles and the
     * payload list as they are.
     */
    private void getOrdersList(OrderSearchPayload orderSearchPayloads) {
        RestClient.getApiInterfaceMaalik(YourOrdersActivity.this).getOrdersList(orderSearchPayloads).enqueue(new ResponseResolver<OrdersListResponse>(YourOrdersActivity.this, true, true) {
            @Override
            public void success(OrdersListResponse ordersListResponse) {

                if (ordersListResponse.getBaseResponse().getStatusCode().equals("200")) {

                    // With no groups in the response, orderList keeps its previous contents and
                    // the adapter is handed that same list again.
                    if (ordersListResponse.getOrdersList().size()>0){
                        // Only the first group's orders are shown, as the request is for one
                        // group.
                        orderList=  ordersListResponse.getOrdersList().get(0).getOrder();
                    }
                    orderAdapter.setList(orderList);
                }
            }

            @Override
            public void failure(APIError error) {

                error.getMessage();
                // Any failure is reported as a short toast built from the error's string form, and
                // the list is left as it was.
                Toast.makeText(getApplicationContext(),"" +error.toString(),Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getOrderList(OrderSearchPayload orderSearchPayloads) {
        RestClient.getApiInterfaceMaalik(YourOrdersActivity.this).getOrdersList(orderSearchPayloads).enqueue(new ResponseResolver<OrdersListResponse>(YourOrdersActivity.this, true, true) {
            @Override
            public void success(OrdersListResponse ordersListResponse) {

                if (ordersListResponse.getBaseResponse().getStatusCode().equals("200")) {

                    // Same first-group rule as getOrdersList: an empty response keeps the current
                    // list.
                    if (ordersListResponse.getOrdersList().size()>0){
                        orderList=  ordersListResponse.getOrdersList().get(0).getOrder();
                    }
                    orderAdapter.setList(orderList);

                    ordersList= ordersListResponse.getOrdersList();

                    // size drives both the spinner titles and the payload list, so both get one
                    // entry per group, such as three groups giving three titles and three
                    // payloads.
                    size = ordersList.size();

                    setOrdersListSection(size);

                    orderSearchPayloadList = new ArrayList<>();

                    for (int index = 0; index < size; index++) {
                        OrderSearchPayload orderSearchPayload  = ordersListResponse.getOrdersList().get(index).getOrderSearch();
                        orderSearchPayloadList.add(orderSearchPayload);

                    }
                }
            }

            @Override
            public void failure(APIError error) {

                error.getMessage();
                Toast.makeText(getApplicationContext(),"" +error.toString(),Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setOrdersListSection(int size) {


        // Titles are added to categoryTitlelist without clearing it first, then the whole list is
        // set on a new spinner adapter.
        for (int index =0; index<size; index++){
            String section = ordersList.get(index).getRole().getCategoryTitle();
            categoryTitlelist.add(section);
        }

        adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, categoryTitlelist);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        orderSpinner.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_details, menu);
        MenuItem item = menu.findItem(R.id.badge);
        MenuItemCompat.setActionView(item, R.layout.action_bar_layout);
        RelativeLayout badgeLayout = (RelativeLayout) MenuItemCompat.getActionView(item);
        TextView tv = badgeLayout.findViewById(R.id.notification_count);
        // Badge text is the count taken in onCreate, for example 0 shows "0".
        String text = String.valueOf(count);
        tv.setText(text);

        ImageView cart = badgeLayout.findViewById(R.id.img_cart);

        cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the cart icon in the badge leaves opening the cart to CommonData.
                CommonData.openCart(YourOrdersActivity.this);
            }
        });
        return true;
    }

    @Override
    public void onOrderItemClick(int orderPosition) {

        if (orderList == null) {
            return;
        }

        // Opens details only when the list has items and the position is not negative, passing the
        // order's id under "OrderId".
        if (orderList.size() != 0 && orderPosition >= 0) {
            String orderId = orderList.get(orderPosition).getOrderId();

            Intent intent = new Intent(YourOrdersActivity.this, OrderDetailsActivity.class);
            intent.putExtra("OrderId", orderId);
            startActivity(intent);
            // finish() closes this list, so it is not on the back stack behind the details screen.
            finish();
        }
    }
}
