/*
 * Searchable list adapter over title/description Model items whose rows open a reading screen when
 * tapped. The constructor snapshots the caller's list into arrayList. filter clears the caller's
 * list and refills it from that snapshot, so the list passed in is changed in place. A row tap
 * starts Motton or ViewActivity with the title and finishes the hosting activity. It then saves
 * the title's index in the titels array as "lastVisited" in "UserData".
 */
package www.alitkaan3.com;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ListViewAdapter extends BaseAdapter {
    private List<Model> modellist;
    /**
     * Full, unfiltered copy taken once in the constructor. Items added to the caller's list later
     * are dropped by the next filter call.
     */
    private ArrayList<Model> arrayList;
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Kept between taps. A title not found in the array leaves the previous value (0 before any
     * match), and that is what gets saved.
     */
    int itemID;
    SharedPreferences shared;

    public ListViewAdapter(Context context,
                           List<Model> modellist) {
        mContext = context;
        this.modellist = modellist;
        inflater = LayoutInflater.from(mContext);
        arrayList = new ArrayList<>();
        this.arrayList.addAll(modellist);
    }

    public class ViewHolder {
        TextView mTitleTv;
        TextView mDescTv;
    }

    @Override
    public int getCount() {
        return modellist.size();
    }

    @Override
    public Object getItem(int position) {
        return modellist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ID is the position in the current, possibly filtered, list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_list_view2, null);
            // Locate the TextViews in item_list_view2.xml
            holder.mTitleTv = convertView.findViewById(R.id.mainTitle);
            holder.mDescTv = convertView.findViewById(R.id.mainDes);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Set the results into TextViews
        holder.mTitleTv.setText(modellist.get(position).getTitle());
        holder.mDescTv.setText(modellist.get(position).getDesc());

        // Listen for ListView Item Click

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured when the row was bound. The listener is replaced on
                // each rebind, so a recycled row opens its current item.
                String str = modellist.get(position).title;
                // Only this exact title goes to Motton, with "motton" = "motton"; all others go to
                // ViewActivity with "Notmotton".
                if (str.equals("متون التجويد")) {
                    Intent intent = new Intent(mContext, Motton.class);
                    intent.putExtra("pageTitle", str);
                    intent.putExtra("motton", "motton");
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, ViewActivity.class);
                    intent.putExtra("pageTitle", str);
                    intent.putExtra("motton", "Notmotton");
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mContext.startActivity(intent);
                }
                if (mContext instanceof Activity) {
                    ((Activity) mContext).finish();
                }
                // Linear scan with no break, so if a title repeats, the last index wins. For an
                // array of A, B, C, a tap on B saves 1.
                String titles[] = mContext.getResources().getStringArray(R.array.titels);
                for ( int i = 0 ; i < titles.length; i++) {
                    if ( titles[i].equals(str)) {
                        itemID = i ;
                    }
                }
                shared  = mContext.getSharedPreferences("UserData",Context.MODE_PRIVATE);
                SharedPreferences.Editor loader = shared.edit();
                loader.putInt("lastVisited",itemID);
                // apply updates the in-memory value at once and writes it to disk in the
                // background.
                loader.apply();
                Log.w("Adabter onClick", "\u064dSaved to Shared Pref: lastVisited: " + itemID);

            }
        });

        return convertView;
    }

    // Filter the list by title or description
    public void filter(String charText) {
        // Lowercases the query, each title and each description with the default locale, so "AB"
        // matches the title "xabx". Matching is a substring test. A model is added at most once,
        // because the description is checked only when the title fails. An empty query restores
        // the whole snapshot.
        charText = charText.toLowerCase(Locale.getDefault());
        modellist.clear();
        if (charText.length() == 0) {
            modellist.addAll(arrayList);
        } else {
            for (Model model : arrayList) {
                String name = model.getTitle();
                if (name.toLowerCase(Locale.getDefault()).contains(charText)) {
                    modellist.add(model);
                } else if (model.getDesc().toLowerCase(Locale.getDefault()).contains(charText)) {
                    modellist.add(model);
                }
            }
        }
        notifyDataSetChanged();
    }

}
