/*
 * Shows a fixed list of five knowledge topics, each paired with an icon, in a ListView. onCreate
 * turns the parallel text and icon arrays into maps for a SimpleAdapter. Tapping any row only
 * shows a "coming soon" toast.
 */
package com.fentevex.app.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.fentevex.app.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class KnowledgeBankActivity extends AppCompatActivity {
    Toolbar my_toolbar;
    /**
     * Matched by index with icons: entry i is shown with icon i. Both arrays must keep the same
     * length and order.
     */
    String knowledge_Key[] = {
            "Get to know all the information about the schools, colleges & hospitals nearby & facilities available in full details ",
            "Boost your incomes by combining your agri products with business models",
            "Learn to use fertilizers in an efficient way so that your costs are saved with increase production",
            "Get to know about which animals you can keep according to your farm",
            "Learn latest technologies of farming & improve continuously over traditional ones"};

    /**
     * Drawable ids in the same order as knowledge_Key; entry 0 is the education icon.
     */
    int icons[] = {R.drawable.education, R.drawable.agri_buissness,
            R.drawable.fertilizer, R.drawable.animal_husbnd,
            R.drawable.advance_farm};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowledge_bank);

        // The toolbar setup is skipped if the layout has no such view, leaving the default action
        // bar.
        my_toolbar = findViewById(R.id.knw_toolbar);
        if (my_toolbar != null) {
            setSupportActionBar(my_toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            my_toolbar.setNavigationIcon(R.drawable.back_btn_img);
            my_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }
        List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();

        // The bound is fixed at 5 rather than read from the arrays. A shorter array throws
        // ArrayIndexOutOfBoundsException, and extra entries are never shown.
        for (int i = 0; i < 5; i++) {
            HashMap<String, String> hm = new HashMap<String, String>();
            hm.put("txt", knowledge_Key[i]);
            // The icon id is stored as a string. SimpleAdapter, on finding an ImageView, parses a
            // numeric string as a resource id and sets that image.
            hm.put("flag", Integer.toString(icons[i]));
            aList.add(hm);
        }

        // from and to pair by position: "flag" fills knowledgeImage and "txt" fills the text view.
        String[] from = {"flag", "txt"};
        int[] to = {R.id.knowledgeImage, R.id.txt};
        SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), aList, R.layout.knowledge_banklist, from, to);

        ListView androidListView = (ListView) findViewById(R.id.knowledgeListView);
        androidListView.setAdapter(adapter);

        // Every row gives the same toast, since the clicked position is ignored.
        androidListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
                Toast.makeText(getApplicationContext(), "Comming Soon...!!", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
