/*
 * Lists videos built from resource arrays, shows how many are listed, and narrows the list as the
 * user types in a search field. The list built here is handed to VideoAdapter, which filters it in
 * place, so arrayList.size() after a filter is the number of matches on screen.
 */
package www.alitkaan3.com;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class Youtube extends AppCompatActivity
{
    private ArrayList<Videos> arrayList;
    private ListView listView;
    private TextView vcount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.onActivityCreateSetTheme(this, this);
        setContentView(R.layout.activity_youtube);


        SearchView  searchVideos = findViewById(R.id.searchVideos);

        String[] videoTitles = getResources().getStringArray(R.array.VideoTitles);
        String[] videoDesc = getResources().getStringArray(R.array.VideoDesc);
        String[] urls = getResources().getStringArray(R.array.urls);
        TypedArray videoImages = getResources().obtainTypedArray(R.array.VideoImages);

        listView = findViewById(R.id.videoList);
        vcount = findViewById(R.id.vcount);

        arrayList = new ArrayList<>();

        if(arrayList.size() == 0) {
            // Prepare My List Items
            for (int i = 0; i < videoTitles.length; i++) {
                Videos videos = new Videos(videoTitles[i], videoDesc[i], videoImages.getResourceId(i, 0), urls[i]);
                arrayList.add(videos);

            }
            // Recycle the typed array
            videoImages.recycle();
        }
        final VideoAdapter  adapter = new VideoAdapter(this, arrayList);
        listView.setAdapter(adapter);
        vcount.setText("العدد: (" + arrayList.size() + ")");

        searchVideos.setOnQueryTextListener(new SearchView.OnQueryTextListener()
        {
            @Override
            public boolean onQueryTextSubmit(String query) {

                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText)
            {
                // Clearing the field restores every video through filter("") and resets the count
                // to the full total.
                if (TextUtils.isEmpty(newText)) {
                    adapter.filter("");
                    try {
                        listView.clearTextFilter();
                        vcount.setText("العدد: (" + arrayList.size() + ")");

                    }catch (Exception ignored){}
                    // Clears the text filter.
                }
                else {
                    // The count set right after this is the match count, because the adapter has
                    // just rebuilt arrayList.
                    adapter.filter(newText);
                    //Filters the list item.
                    vcount.setText("العدد: (" + arrayList.size() + ")");
                }
                // Returning false leaves the default action to the SearchView.
                return false;
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Back opens MainActivity and finishes this screen.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
