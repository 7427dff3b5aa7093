/*
 * Backs a list view with Model items, showing each item's title and description in a reusable row
 * holder, and narrows the shown items in place by a search text. The constructor copies the given
 * list into arrayList, and filter rebuilds the caller's modellist from that copy, so the adapter
 * and its caller see the same changing list. Tapping a row opens ViewActivity with the item's
 * title. It then saves that title's index in the maten_titels string array under "lastVisited2" in
 * the "UserData" preferences and finishes the hosting activity.
 */
package www.alitkaan3.com;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ListViewAdapter2 extends BaseAdapter {
    SharedPreferences shared;
    // عناصر العرض
    public class ViewHolder{
        TextView mTitleTv;
        TextView mDescTv;
    }
    // بيانات الملائم
    private Context mContext;
    private List<Model> modellist;
    private LayoutInflater inflater;
    String itemTitle;
    /**
     * Keeps its value between clicks, so if no title in the array matches, the index from the
     * previous click (0 at first) is saved again.
     */
    int itemID;

    /**
     * Full copy taken at construction. filter reads only from here, so items the caller adds to
     * modellist later are dropped by the next filter call.
     */
    private ArrayList<Model> arrayList;

    public ListViewAdapter2(Context context, List<Model> modellist) {
        this.mContext = context;
        this.modellist = modellist;
        inflater = LayoutInflater.from(mContext);
        this.arrayList = new ArrayList<Model>();
        this.arrayList.addAll(modellist);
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
        // The id is just the position, so the same item gets another id once filter narrows the
        // list.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A null view means a new row must be inflated; otherwise the recycled row already carries
        // its holder in the tag.
        if (view == null){
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_list_view2, null);
            holder.mTitleTv = view.findViewById(R.id.mainTitle);
            holder.mDescTv = view.findViewById(R.id.mainDes);

            // تخزين الحامل في الوسم لتجنب استدعاء findViewById عند إعادة استخدام العرض
            view.setTag(holder);
        }
        else {
            holder = (ViewHolder) view.getTag();
        }

        holder.mTitleTv.setText(modellist.get(position).getTitle());
        holder.mDescTv.setText(modellist.get(position).getDesc());

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is set again on every getView, so position always points into the
                // current, possibly filtered, modellist.
                itemTitle = modellist.get(position).title; // معرفة عنوان العنصر المضغوط عليه
                Intent intent = new Intent(mContext, ViewActivity.class);
                intent.putExtra("pageTitle", itemTitle);
                intent.putExtra("motton", "motton");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // إغلاق الأنشطة الموجودة فوق النشاط المطلوب
                mContext.startActivity(intent);
                // معرفة العنصر الحالي لحفظه
                String[] item_titles = mContext.getResources().getStringArray(R.array.maten_titels);
                // There is no break, so the last match wins; for titles ["a","b","a"] and
                // itemTitle "a", itemID becomes 2.
                for (int i = 0; i < item_titles.length; i++){
                    if (item_titles[i].equals(itemTitle)){
                        itemID = i;
                    }
                }
                // حفظ رقم العنصر الحالي
                shared = mContext.getSharedPreferences("UserData", mContext.MODE_PRIVATE);
                SharedPreferences.Editor editor = shared.edit();
                editor.putInt("lastVisited2", itemID);
                editor.apply();
                // Only an Activity context is finished; with any other context the current screen
                // stays open.
                if (mContext instanceof Activity) {
                    ((Activity) mContext).finish();
                }
            }
        });
        return view;
    }
    // دالة البحث
    public void filter(String charText) {
        // Both the query and the fields are lower-cased with the default locale, so "ABC" matches
        // a title "xabcx".
        charText = charText.toLowerCase(Locale.getDefault());
        modellist.clear();
        // An empty query puts back every item in its original order.
        if (charText.length() == 0) {
            modellist.addAll(arrayList);
        }else {
            for (Model model: arrayList){
                if (model.getTitle().toLowerCase(Locale.getDefault()).contains(charText)){
                    modellist.add(model);
                }else if (model.getDesc().toLowerCase(Locale.getDefault()).contains(charText)){
                    modellist.add(model);
                }
            }
        }
        // Makes the list view ask again for the count and rows after modellist changed.
        notifyDataSetChanged();
    }
}
