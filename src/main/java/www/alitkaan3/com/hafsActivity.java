/*
 * Shows a searchable list of title and description rows taken from two string-array resources. It
 * scrolls the list to the index stored under "lastVisited" in the "UserData" preferences, once on
 * creation and again on every resume. It also shows or hides a custom toolbar according to the
 * stored "menu_switch" value. onCreate builds arrayList from the resources and hands it to
 * ListViewAdapter. The search view in the options menu passes each query change to adapter.filter.
 * The icon handlers and the back key each open another screen and finish this one.
 */
package www.alitkaan3.com;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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

public class hafsActivity extends AppCompatActivity {

    ActionBar actionBar;
    public SharedPreferences shared;
    /**
     * Filled once in onCreate; the adapter is built on this same list object.
     */
    private ArrayList<Model> arrayList = new ArrayList<>();
    private ListView listView;
    ListViewAdapter adapter;
    private LinearLayout custom_toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so that the inflated layout uses it.
        Utils.onActivityCreateSetTheme(this, this);
        setContentView(R.layout.activity_hafs);
        Toolbar toolbar = findViewById(R.id.searchtoolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        actionBar.setTitle(getResources().getString(R.string.Daleel));
        shared = getSharedPreferences("UserData", MODE_PRIVATE);
        // desc and title are parallel arrays where index i of each forms one row; the loop runs
        // over title.length, so desc needs at least as many entries.
        String[] desc = getResources().getStringArray(R.array.desc);
        String[] title = getResources().getStringArray(R.array.titels);
        listView = findViewById(R.id.listView);
        // Pass results to ListViewAdapter Class
        // Binds the Adapter to the ListView
        for (int i = 0; i < title.length; i++) {
            Model model = new Model(title[i], desc[i]);
            arrayList.add(model);
        }
        adapter = new ListViewAdapter(hafsActivity.this, arrayList);
        listView.setAdapter(adapter);
        // Runs right after the adapter is bound, so the stored position refers to rows that
        // already exist.
        gotoListItem();

        //==================Switch Custom Tool bar================================
        custom_toolbar = findViewById(R.id.custom_toolbar);
        // custom_toolbar must be assigned first, because Switch_Satus sets its visibility.
        Switch_Satus();
    }//================================= end onCreate===========================

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        MenuItem item = menu.findItem(R.id.action_Search);
        // Only the search action is used on this screen, so the Next action is hidden.
        menu.findItem(R.id.action_Next).setVisible(false);

        // Get the SearchView and set the searchable configuration
        SearchView searchView = (SearchView) item.getActionView();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            public boolean onQueryTextChange(String newText) {
                // An empty query resets the adapter with "" and then clears any ListView text
                // filter, ignoring any exception that call throws.
                if (TextUtils.isEmpty(newText)) {
                    adapter.filter("");
                    try {
                        listView.clearTextFilter();
                    } catch (Exception ignored) {
                    }

                } else {
                    adapter.filter(newText);
                }
                // Returning true marks the text change as handled.
                return true;
            }

            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default behaviour; filtering
                // already happens on every change.
                return false;
            }
        });
        return true;
    }

    //=========================================Switch Custom Tool bar================================
    private void Switch_Satus() {
        shared = getSharedPreferences("UserData", MODE_PRIVATE);
        // The default of 1 keeps the toolbar visible when nothing is stored; any value other than
        // 0 or 1 leaves the visibility the layout gave it.
        int switch_status = shared.getInt("menu_switch", 1);
        switch (switch_status) {
            case 0:
                custom_toolbar.setVisibility(View.GONE);
                break;
            case 1:
                custom_toolbar.setVisibility(View.VISIBLE);
        }
    }


    //--------------go to item------------
    private void gotoListItem() {
        shared = getSharedPreferences("UserData", MODE_PRIVATE);
        // The default of 0 means the top of the list when no position has been stored.
        int position = shared.getInt("lastVisited", 0);
        // Making the list focusable in touch mode lets the following requestFocus take effect
        // while the user is touching the screen.
        listView.setFocusableInTouchMode(true);
        listView.setSelection(position);
        listView.requestFocus();
        Log.w("hafsAct gotoListItem", "Go to item id: " + position);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs again on every resume, so returning to this screen applies whatever position is
        // stored at that moment.
        gotoListItem();
    }

    @Override
    public void onBackPressed() {
        // Back always starts MainActivity and finishes this activity, instead of simply popping
        // the back stack.
        Intent nxtSwipeActivity = new Intent(this, MainActivity.class);
        startActivity(nxtSwipeActivity);
        finish();
    }

    /**
     * Each icon_ handler takes the View parameter that click handlers require, starts one screen
     * and finishes this activity so it does not stay on the back stack.
     */
    public void icon_exam(View view) {
        startActivity(new Intent(hafsActivity.this, AllQuestions.class));
        finish();
    }

    public void icon_exam1(View view) {
        startActivity(new Intent(hafsActivity.this, Main2Activity.class));
        finish();
    }

    public void icon_exam2(View view) {
        startActivity(new Intent(hafsActivity.this, Main3Activity.class));
        finish();
    }

    public void icon_settings(View view) {
        Intent nxtActivity = new Intent(this, SettingsActivity.class);
        // Tags the intent with this activity's name under the "source" extra.
        nxtActivity.putExtra("source", "hafsActivity");
        startActivity(nxtActivity);
        finish();
    }

    public void icon_eval(View view) {
        Intent nxtActivity = new Intent(hafsActivity.this, ScoreBoardActivity.class);
        nxtActivity.putExtra("source", "hafsActivity");
        startActivity(nxtActivity);
        finish();
    }
}//==============================End===================================
