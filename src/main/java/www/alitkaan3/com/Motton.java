/*
 * Lists titled texts from two parallel string arrays in a searchable ListView, scrolls to the
 * position saved under lastVisited2, and shows or hides the icon bar according to menu_switch.
 * Typing in the toolbar search filters the adapter on each change. Back and each icon start
 * another screen and finish this one.
 */
package www.alitkaan3.com;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

public class Motton extends AppCompatActivity{

    private ListView listView;
    private ListViewAdapter2 adapter;
    private LinearLayout custom_toolbar;
    String[] desc ;
    ArrayList<Model> arrayList = new ArrayList<>();
    String[] title;

    /**
     * A field used as the loop counter in onCreate.
     */
    private int i;
    SharedPreferences shared;
    ActionBar actionBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.onActivityCreateSetTheme(this , Motton.this);
        setContentView(R.layout.activity_motton);
        Toolbar toolbar = findViewById(R.id.searchtoolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        actionBar.setTitle("متون التجويد");

        shared = getSharedPreferences("UserData", Context.MODE_PRIVATE);

        title = getResources().getStringArray(R.array.maten_titels);
        desc = getResources().getStringArray(R.array.maten_desc);
        listView = findViewById(R.id.listView);

        // Adding items to Arraylist
        for ( i = 0; i < title.length; i++) {
            // title and desc are paired by index, so maten_desc needs at least as many entries as
            // maten_titels, or this throws ArrayIndexOutOfBoundsException.
            Model model = new Model(title[i], desc[i]);
            arrayList.add(model);
        }

        // Pass results to ListViewAdapter class
        adapter = new ListViewAdapter2(this, arrayList);
        // Binding data to ListView
        listView.setAdapter(adapter);

        // to goto last list item
        gotoListItem();


        custom_toolbar = findViewById(R.id.custom_toolbar);
        // الدالة لو شريط الأيقونات حتظهر ولا لا
        Switch_Satus();

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        MenuItem searchItem = menu.findItem(R.id.action_Search);
        MenuItem next_Item = menu.findItem(R.id.action_Next);
        // The menu resource also defines action_Next; it is hidden here so only the search action
        // shows.
        next_Item.setVisible(false);

        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submission to the SearchView's default behavior;
                // filtering already happens on each text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // An empty query resets the adapter with "" and clears any ListView text filter;
                // exceptions from that clear are ignored, so clearing the search never stops the
                // screen.
                if (TextUtils.isEmpty(newText)) {
                    adapter.filter("");
                    try {
                        listView.clearTextFilter();
                    }catch (Exception e){}
                } else {
                    adapter.filter(newText);
                }
                return true;
            }
        });
        return true;
    }

    /**
     * Restores the list position stored under lastVisited2, or 0 when the key is missing. The list
     * is made focusable in touch mode before requestFocus, because in touch mode a view that is
     * not focusable in touch mode does not take focus.
     */
    private void gotoListItem() {
        shared = getSharedPreferences("UserData",Context.MODE_PRIVATE);
        int lastVisited2 = shared.getInt("lastVisited2",0);
        listView.setFocusableInTouchMode(true);
        listView.setSelection(lastVisited2);
        listView.requestFocus();
    }

    /**
     * Same menu_switch rule as elsewhere: 0 hides the icon bar, 1 or a missing key shows it, and
     * other values leave it unchanged.
     */
    private void Switch_Satus() {
        shared = getSharedPreferences("UserData", Context.MODE_PRIVATE);
        int menu_switch = shared.getInt("menu_switch", 1);
        if (menu_switch == 0) {
            custom_toolbar.setVisibility(View.GONE);
        }
        else if (menu_switch == 1){
            custom_toolbar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Back opens hafsActivity and finishes this screen instead of popping the back stack.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(Motton.this, hafsActivity.class));
        finish();
    }

    public void icon_exam(View view){
        startActivity(new Intent(Motton.this, AllQuestions.class));
        finish();
    }
    public void icon_exam1(View view){
        startActivity(new Intent(Motton.this, Main2Activity.class));
        finish();
    }
    public void icon_exam2(View view){
        startActivity(new Intent(Motton.this, Main3Activity.class));
        finish();
    }

    public void icon_settings(View view) {
        Intent intent = new Intent(Motton.this , SettingsActivity.class);
        intent.putExtra("source","Motton");
        startActivity(intent);
        finish();
    }
    public void icon_eval(View view) {
        Intent intent = new Intent(Motton.this , ScoreBoardActivity.class);
        intent.putExtra("source","Motton");
        startActivity(intent);
        finish();
    }

}
