/*
 * Shows one order, fetched by the id in the OrderId extra, with its products, the people involved
 * and the actions that can be taken on it. onCreate builds orderSearchPayload and calls
 * getOrderDetails. Its success fills the views and adapters, builds ordersPayload from the order
 * and a contact carrying the logged-in user's ID, and then calls getActions. A chosen action
 * arrives through updateStatus, which sends ordersPayload with the status and, on success,
 * restarts this screen from its original intent. The refresh menu item repeats the details load.
 */
package com.fentevex.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fentevex.app.ApiCalls.APIError;
import com.fentevex.app.ApiCalls.ResponseResolver;
import com.fentevex.app.ApiCalls.RestClient;
import com.fentevex.app.R;
import com.fentevex.app.adapter.CampusAmbassadorAdapter;
import com.fentevex.app.adapter.OrderActionAdapter;
import com.fentevex.app.adapter.ProductAdapter;
import com.fentevex.app.adapter.RoleInfoAdapter;
import com.fentevex.app.controller.AppController;
import com.fentevex.app.models.Category;
import com.fentevex.app.models.Contact;
import com.fentevex.app.models.Order;
import com.fentevex.app.models.OrderSearchPayload;
import com.fentevex.app.models.Persons;
import com.fentevex.app.models.Product;
import com.fentevex.app.models.Users;
import com.fentevex.app.models.payload.OrdersPayload;
import com.fentevex.app.models.responses.CategoriesResponse;
import com.fentevex.app.models.responses.OrdersResponse;
import com.fentevex.app.utils.CommonData;
import com.fentevex.app.utils.DateUtilities;

import java.util.ArrayList;

public class OrderDetailsActivity extends AppCompatActivity  implements ProductAdapter.ProductInterface, OrderActionAdapter.CategoryInterface, CampusAmbassadorAdapter.OnClickListener {

    private RoleInfoAdapter roleInfoAdapter;

    private RecyclerView recyclerView;

    private ArrayList<Persons> personsList;

    private ProductAdapter productAdapter;

    private ArrayList<Product> orderProducts;

    private OrderActionAdapter orderActionAdapter;

    private ArrayList<Category> categories;

    private RecyclerView action_recyclerView;
    private RecyclerView orderRoleRecycler;

    /**
     * Order from the last successful details response. It stays the blank Order made in onCreate
     * until then, and it is paired with contact to build ordersPayload.
     */
    private Order orders;

    private Contact contact;

    /**
     * Set only inside the details success callback; updateStatus sends whatever this field holds,
     * so a status change depends on an earlier successful load.
     */
    private OrdersPayload ordersPayload;

    private TextView orderId;

    private TextView orderId_txt, ordrDate_txt, odrStatus_txt;

    private TextView OrderDetailTotalOrder, OrderDetailPaymentMode, OrderDetailDate, orderStatus;

    private LinearLayout orderStatusLL;

    private String order_id;

    private Toolbar myToolbar;

    /**
     * Intent this screen was started with, reused by updateOrderstatus to start a fresh copy of
     * the screen; it still carries the original OrderId extra.
     */
    private Intent starterIntent;

    /**
     * Shared by the first load, the refresh item and updateOrderstatus, which overwrites its order
     * id with the one the server returns.
     */
    private OrderSearchPayload orderSearchPayload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);

        OrderDetailTotalOrder = (TextView) findViewById(R.id.OrderDetailTotalOrder);
        OrderDetailPaymentMode = (TextView) findViewById(R.id.OrderDetailPaymentMode);
        orderStatus = findViewById(R.id.orderStat);
        orderStatusLL = findViewById(R.id.order_status_ll);
        orderId_txt = (TextView) findViewById(R.id.orderId_txt);
        ordrDate_txt = (TextView) findViewById(R.id.ordrDate_txt);
        odrStatus_txt = (TextView) findViewById(R.id.odrStatus_txt);
        orders = new Order();

        /* Toolbar */
        myToolbar = (Toolbar) findViewById(R.id.my_toolbar);

        starterIntent = getIntent();

        if (myToolbar != null) {
            // Sets the Toolbar to act as the ActionBar for this Activity window.
            setSupportActionBar(myToolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            myToolbar.setNavigationIcon(R.drawable.back_btn_img);
            myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The back arrow opens the orders list and closes this screen, matching
                    // onBackPressed.
                    startActivity(new Intent(OrderDetailsActivity.this, YourOrdersActivity.class));
                    finish();
                }
            });
        }

        recyclerView = (RecyclerView) findViewById(R.id.orderdetailrecycler);

        orderProducts = new ArrayList<>();

        order_id = getIntent().getStringExtra("OrderId");

        productAdapter = new ProductAdapter(this, orderProducts, this, 2);

        recyclerView.setHasFixedSize(true);
        // reverseLayout is true, so the first product sits at the bottom and items stack upward.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true));
        recyclerView.setAdapter(productAdapter);

        orderSearchPayload = new OrderSearchPayload();
        orderSearchPayload.setCreatorInfo(CommonData.getCreatorInfo());
        orderSearchPayload.setOrderId(order_id);
        // The request is enqueued. Its success callback fills orderActionAdapter and
        // roleInfoAdapter, which are created further down, so it relies on arriving after onCreate
        // has finished.
        getOrderDetails(orderSearchPayload);


        action_recyclerView = (RecyclerView) findViewById(R.id.action_recyclerView);
        categories = new ArrayList<>();

        action_recyclerView.setHasFixedSize(true);
        // Also reversed, so in a left-to-right layout the first action appears at the right end.
        action_recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));
        orderActionAdapter = new OrderActionAdapter(categories, this, this);
        action_recyclerView.setAdapter(orderActionAdapter);


        orderRoleRecycler = (RecyclerView) findViewById(R.id.orderRoleRecycler);
        // A local empty list, not the personsList field, seeds the adapter; the people on the
        // order arrive later through roleInfoAdapter.setList.
        ArrayList<Persons> personsList = new ArrayList<>();
        RecyclerView.LayoutManager lm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true);
        orderRoleRecycler.setLayoutManager(lm);
        roleInfoAdapter = new RoleInfoAdapter(this, personsList, this);
        orderRoleRecycler.setAdapter(roleInfoAdapter);
    }

    private void getOrderDetails(OrderSearchPayload orderSearchPayload) {


        // Returns quietly on null; every caller passes the orderSearchPayload field, which
        // onCreate sets.
        if (orderSearchPayload == null) {
            return;
        }

        RestClient.getApiInterfaceMaalik(this).getOrderFromId(orderSearchPayload)
                .enqueue(new ResponseResolver<OrdersResponse>(this, true, true) {
                    @Override
                    public void success(OrdersResponse ordersResponse) {
                        // Only a status code of exactly "200" updates the screen; any other code
                        // leaves the views unchanged and shows no message.
                        if (ordersResponse.getBaseResponse().getStatusCode().equals("200")) {
                            orders = ordersResponse.getOrders();
                            ordrDate_txt.setText(DateUtilities.parseDateToddMMyyyyHHmm(ordersResponse.getOrders().getCreator().getCreateDate()));
                            orderId_txt.setText(ordersResponse.getOrders().getOrderId());
                            // The price is shown with a /- suffix only when pricing is present, so
                            // 1200 displays as 1200/-.
                            if (ordersResponse.getOrders().getOrderPricing() != null) {
                                OrderDetailTotalOrder.setText(ordersResponse.getOrders().getOrderPricing().getPrice() + "/-");
                            }
                            // The payment mode title is taken from the first payee payment entry
                            // only.
                            if (ordersResponse.getOrders().getPayment() != null)
                                OrderDetailPaymentMode.setText(ordersResponse.getOrders().getPayment().getPayeePaymentInfo().get(0).getPaymentMode().getCategoryTitle().toString());

                            // Needs both the status wrapper and its inner category; if either is
                            // null, the whole status row is hidden.
                            if (ordersResponse.getOrders().getStatus() != null && ordersResponse.getOrders().getStatus().getStatus() != null) {
                                odrStatus_txt.setText(ordersResponse.getOrders().getStatus().getStatus().getCategoryTitle());
                                orderStatus.setText(ordersResponse.getOrders().getStatus().getStatus().getCategoryTitle());
                            } else {
                                orderStatusLL.setVisibility(View.GONE);
                            }

                            // orderProducts is replaced by the server's list so that
                            // getItemAtPosition indexes the list the adapter shows; if no list
                            // comes back, product clicks resolve to null.
                            orderProducts = ordersResponse.getOrders().getProductList();
                            productAdapter.setList(orderProducts);
                            personsList = (ArrayList<Persons>) ordersResponse.getOrders().getPersons();
                            roleInfoAdapter.setList(personsList);

                            // The contact takes the order's creator and then sets that creator's
                            // ID to the logged-in user ID from preferences, or an empty string if
                            // none is stored.
                            contact = new Contact();
                            contact.setCreator(ordersResponse.getOrders().getCreator());
                            contact.getCreator().setID(AppController.prefs.getString("LOGGEDUSERID", ""));

                            // Storing this payload is what later lets updateStatus send a change;
                            // actions are requested only once the details are in.
                            ordersPayload = new OrdersPayload(contact, orders);
                            getActions(ordersPayload);

                        }
                    }

                    @Override
                    public void failure(APIError error) {
                        Toast.makeText(OrderDetailsActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Fetches the categories offered as actions for this order and shows them in the horizontal
     * list; a chosen status comes back through the updateStatus callback.
     */
    private void getActions(OrdersPayload ordersPayload) {
        if (ordersPayload == null) {
            return;
        }

        RestClient.getApiInterfaceMaalik(this).getOrdersAction(ordersPayload)
                .enqueue(new ResponseResolver<CategoriesResponse>(this, true, true) {
                    @Override
                    public void success(CategoriesResponse categoriesResponse) {
                        // As with the details call, a code other than "200" leaves the previous
                        // action list in place.
                        if (categoriesResponse.getBaseResponse().getStatusCode().equals("200")) {
                            categories = (ArrayList<Category>) categoriesResponse.getCategories();
                            orderActionAdapter.setList(categories);
                        }
                    }

                    @Override
                    public void failure(APIError error) {
                        Toast.makeText(OrderDetailsActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void updateOrderstatus(OrdersPayload ordersPayload,String status) {
        RestClient.getApiInterfaceMaalik(this).updateOrderStatus(ordersPayload,status)
                .enqueue(new ResponseResolver<OrdersResponse>(this,false,false) {
                    @Override
                    public void success(OrdersResponse ordersResponse) {
                        // On success, the returned order id goes into orderSearchPayload and the
                        // details are requested again. This screen then finishes, and a new one
                        // starts from starterIntent, which loads by its original OrderId extra.
                        if (ordersResponse.getBaseResponse().getStatusCode().equals("200")) {
                            String orderId = ordersResponse.getOrders().getOrderId();
                            orderSearchPayload.setOrderId(orderId);
                            getOrderDetails(orderSearchPayload);
                            finish();
                            startActivity(starterIntent);
                        }
                    }

                    @Override
                    public void failure(APIError error) {
                        Toast.makeText(OrderDetailsActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * The default onBackPressed finishes this screen; the orders list is then started, so back
     * lands there whichever screen opened this one.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(OrderDetailsActivity.this, YourOrdersActivity.class));
    }

    @Override
    public void onClick(int position) {
    }

    public Users getItemOnPosition(int position) {
        return null;
    }

    @Override
    public void Buy(int position) {

    }

    @Override
    public void addToCart(int position) {

    }

    @Override
    public void onProductClick(int position) {
        CommonData.openProductDetails(OrderDetailsActivity.this, getItemAtPosition(position));
    }

    /**
     * Returns null before any list exists or for a negative position; positions at or past the end
     * reach ArrayList.get and throw IndexOutOfBoundsException.
     */
    public Product getItemAtPosition(int position) {
        if (orderProducts != null && position >= 0) {
            return orderProducts.get(position);
        }
        return null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.refresh_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Refresh re-runs the details request with the current payload, which also reloads the
        // actions; the item is still passed on to the superclass.
        if (menuItem.getItemId() == R.id.refresh_item) {
            getOrderDetails(orderSearchPayload);
        }
        return super.onOptionsItemSelected(menuItem);
    }


    /**
     * Builds no new payload; it uses ordersPayload from the last successful details load.
     */
    @Override
    public void updateStatus(String status) {
        updateOrderstatus(ordersPayload, status);
    }

    @Override
    public void onCall(int position) {
        CommonData.call(getItemOnPosition(position), OrderDetailsActivity.this);
    }
}
