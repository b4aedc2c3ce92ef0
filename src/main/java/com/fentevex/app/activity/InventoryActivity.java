/*
 * Shows the current campus's inventory in a vertical list. onCreate attaches an adapter to an
 * empty list, then getInventory requests the inventory for the campus id held by CommonData. A
 * successful reply's list is handed to the adapter through setList.
 */
package com.fentevex.app.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.fentevex.app.ApiCalls.APIError;
import com.fentevex.app.ApiCalls.ResponseResolver;
import com.fentevex.app.ApiCalls.RestClient;
import com.fentevex.app.R;
import com.fentevex.app.adapter.InventoryListAdapter;
import com.fentevex.app.adapter.SubInventoryAdapter;
import com.fentevex.app.models.Inventory;
import com.fentevex.app.models.payload.InventoryRequest;
import com.fentevex.app.utils.CommonData;
import com.fentevex.app.utils.InventoryItemResponse;

import java.util.ArrayList;

public class InventoryActivity extends AppCompatActivity{


    ImageView searchIcon,microphoneIcon;
    EditText searchKey;
    Toolbar toolbar;

    private String campusId;


    RecyclerView inventoryListRec;
    ArrayList<Inventory> inventoryItems;
    SubInventoryAdapter.OnclickListener onclickListener;
    InventoryListAdapter inventoryListAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventory);
        toolbar= (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Toolbar appBar = (Toolbar) findViewById(R.id.app_bar);
        appBar.setTitle("Inventory");
        searchIcon = (ImageView) findViewById(R.id.searchIcon);
        microphoneIcon = (ImageView) findViewById(R.id.microphoneIcon);
        searchKey = (EditText) findViewById(R.id.searchKey);


        inventoryItems = new ArrayList<>();

        inventoryListRec=(RecyclerView) findViewById(R.id.inventoryRecycler);
        // The adapter starts with an empty list so the RecyclerView has an adapter before the
        // asynchronous reply arrives. The listener field is passed as it stands at this point.
        inventoryListAdapter = new InventoryListAdapter(getBaseContext(),inventoryItems,onclickListener);
        // Vertical and not reversed, so items appear top to bottom in the order the server returns
        // them.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        inventoryListRec.setLayoutManager(layoutManager);
        inventoryListRec.setAdapter(inventoryListAdapter);

        getInventory();

    }

    private void getInventory() {
        campusId = CommonData.getCampusId();
        // The request uses the campus id and the EXPLORE constant; the remaining arguments are
        // passed as null or zero.
        InventoryRequest inventoryRequest = new InventoryRequest(campusId,null,0,0,InventoryRequest.EXPLORE,null);
        RestClient.getApiInterfaceMaalik(this).getInventory(inventoryRequest).enqueue(new ResponseResolver<InventoryItemResponse>(this,false,true) {
            @Override
            public void success(InventoryItemResponse inventoryItemResponse) {
                // Only status "200" replaces the list. On any other status the list stays empty and
                // nothing is shown to the user; a failure shows its message.
                if(inventoryItemResponse.getBaseResponse().getStatusCode().equals("200")){
                    // The field is replaced by the returned list, and the adapter receives that
                    // same reference rather than a copy made here.
                    inventoryItems= (ArrayList<Inventory>)inventoryItemResponse.getInventory();
                    inventoryListAdapter.setList(inventoryItems);
                }
            }

            @Override
            public void failure(APIError error) {
                Toast.makeText(InventoryActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
