/*
 * Shows a local HTML page from the app's assets in a WebView, puts its name in the action bar,
 * offers in-page search from the toolbar and remembers the reading place. On first creation,
 * loadWebView takes the page name from the launching intent or a default and loads that asset;
 * after recreation, the saved WebView state and title are reused. When a page finishes loading,
 * gotoLastPosition scrolls to the offset stored in the "UserData" preferences, but only if that
 * offset was saved for the same page. Going back opens an activity chosen from the intent extras,
 * and only the routes to hafsActivity save the page, item id and scroll offset first.
 */
package www.alitkaan3.com;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ViewActivity extends AppCompatActivity {
    ActionBar actionBar;

    private WebView mywebView;
    private TextView title ;
    /**
     * pageTitle serves as the action bar title and as the asset file name, and it is saved with
     * the instance state.
     */
    String lastVistedPage, pageTitle;
    /**
     * Read from the "lastVisited" preference in onCreate; nothing else in this class changes it
     * before addDataToPref writes it back.
     */
    int itemID = 0;
    final Handler myHandler = new Handler();
    private LinearLayout custom_toolbar;

    public SharedPreferences shared ;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the inflated views use it.
        Utils.onActivityCreateSetTheme(this, this);
        setContentView(R.layout.activity_view);

        final Toolbar toolbar = findViewById(R.id.searchtoolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        shared = getSharedPreferences("UserData", Context.MODE_PRIVATE);

        title = findViewById(R.id.title);

        mywebView = findViewById(R.id.webView);
        WebSettings webSettings = mywebView.getSettings();
        mywebView.setBackgroundColor(Color.TRANSPARENT);

        webSettings.setLightTouchEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);


        // Loading is posted to the WebView's queue, so it runs after the rest of onCreate has
        // finished.
        if (savedInstanceState == null) {
            mywebView.post(new Runnable() {
                @Override
                public void run() {
                    loadWebView();
                }
            });
        } else {
            // After recreation the saved WebView state and title are reused instead of loading the
            // page again. The bridge is not part of that state, so it is added again.
            mywebView.addJavascriptInterface(new JSInterface(this), "AndroidFunction");
            mywebView.restoreState(savedInstanceState);
            actionBar.setTitle(savedInstanceState.getString("pageTitle"));
            pageTitle = savedInstanceState.getString("pageTitle");

        }



        shared = getSharedPreferences("UserData", Context.MODE_PRIVATE);
        itemID = shared.getInt("lastVisited", 0);

        custom_toolbar = findViewById(R.id.custom_toolbar);

        // Hides the soft keyboard whenever the WebView gains focus.
        mywebView.setOnFocusChangeListener((view,hasFocus)-> {
                if(hasFocus){
                    if(view != null) {
                        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                }
            });

        Log.w("onCreate called", "pageTitle: "+pageTitle);

        FloatingActionButton fab = findViewById(R.id.fab);
        // Animates the page back to the top over 2.5 seconds through Utils.scrollToTop.
        fab.setOnClickListener(view -> Utils.scrollToTop(mywebView));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);

        // The next-match item stays hidden until the search field holds text.
        final MenuItem item = menu.findItem(R.id.action_Search);
        final MenuItem menuFind = menu.findItem(R.id.action_Next);
        menuFind.setVisible(false);
        SearchView searchView = (SearchView) item.getActionView();


        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                if (TextUtils.isEmpty(newText)) {
                    menuFind.setVisible(false);
                } else {
                    menuFind.setVisible(true);
                }
                // Every change to the query starts a new asynchronous search of the page.
                mywebView.findAllAsync(newText);

                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves the submit action to the SearchView's default handling.
                return false;
            }
        });

        menuFind.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Moves forward to the match after the current one.
                mywebView.findNext(true);

                return false;
            }
        });
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The WebView state and pageTitle go into the same bundle; onCreate reads them back under
        // these keys.
        mywebView.saveState(outState);
        outState.putString("pageTitle", pageTitle);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

        super.onRestoreInstanceState(savedInstanceState);
        // For a non-null bundle, this restores the WebView state a second time, after onCreate has
        // already done so.
        mywebView.restoreState(savedInstanceState);
    }

    private void loadWebView() {

        Intent intent = this.getIntent();
        // Any extras mean a launch from elsewhere in the app: a loading toast is shown and the
        // "pageTitle" extra names the page. Without extras, the default page is used.
        if (intent.getExtras() != null) {
            Utils.CustomToast(this, "جاري التحميل ...");
            pageTitle = intent.getStringExtra("pageTitle");
        }
        else {
           pageTitle = "القرءان الكريم";
        }
        actionBar.setTitle(pageTitle);
        // Exposes the bridge object to the page's JavaScript as AndroidFunction; this relies on
        // JavaScript having been enabled in onCreate.
        mywebView.addJavascriptInterface(new JSInterface(this), "AndroidFunction");
        // The saved place is applied once the page has loaded; before that there is nothing to scroll.
        mywebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                gotoLastPosition();
            }
        });
        mywebView.loadUrl("file:///android_asset/" + pageTitle + ".html");
    }

    private void gotoLastPosition() {
        shared = getSharedPreferences("UserData", Context.MODE_PRIVATE);
        String lVP = shared.getString("lastVisitedPage", "القرءان الكريم");
        // The scroll offset is restored only when the saved page name matches this page; any other
        // page starts at the top.
        if (lVP.equals(pageTitle)) {
            int scroll = shared.getInt("ScrollPosition", 0);
            mywebView.scrollTo(0, scroll);
        } else {
            mywebView.scrollTo(0, 0);
        }
        Log.w("pages", "page title: " + lastVistedPage + " - lastVistedPage: " + lastVistedPage);
    }
    @Override
    public void onBackPressed() {
        close_Activity();
    }


    private void addDataToPref(){
        shared = getSharedPreferences("UserData", Context.MODE_PRIVATE);


        // apply() writes in the background, so the finish that follows in close_Activity does not
        // wait for the disk.
        SharedPreferences.Editor editor = shared.edit();
        editor.putString("lastVisitedPage", pageTitle);
        editor.putInt("lastVisited", itemID);
        // The vertical offset is taken at the moment of leaving, and gotoLastPosition restores it
        // the next time the same page loads.
        editor.putInt("ScrollPosition", mywebView.getScrollY());
        editor.apply();

        Log.w("ViewActivity", "\u064dSaved to Shared Pref: lastVisited: " + itemID);
    }

    public void close_Activity()
    {
        // With extras, the route depends on the page name and the "motton" extra: the two info
        // pages go to MainActivity, the value "motton" goes to Motton, and anything else goes to
        // hafsActivity. Both extras must be present whenever any extra is, because equals is
        // called on each of them.
        Intent intent = this.getIntent();
        if (intent.getExtras() != null) {
            String fah = intent.getStringExtra("pageTitle");
            String mot = intent.getStringExtra("motton");
            if (fah.equals("عن التطبيق") || fah.equals("الجديد في التطبيق")) {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            } else {
                if(mot.equals("motton")) {
                    startActivity(new Intent(this, Motton.class));
                    finish();
                }
                else {
                    Intent intentToStartAct = new Intent(this, hafsActivity.class);
                    // Only the routes to hafsActivity save the reading place before leaving.
                    addDataToPref();
                    startActivity(intentToStartAct);
                    finish();
                }
            }

        } else {
                Intent intentToStartAct = new Intent(this, hafsActivity.class);
                addDataToPref();
                startActivity(intentToStartAct);
                finish();
        }
    }
}
