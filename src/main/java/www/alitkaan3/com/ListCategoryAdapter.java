/*
 * ListView adapter that shows one row per Category: its title, question count and score as a
 * percentage. getView reuses a recycled row when the ListView offers one. It reads the ViewHolder
 * from the row's tag to skip repeated findViewById lookups, then only rebinds the text. The list
 * is held by reference, so the caller's changes show once the adapter is notified.
 */
package www.alitkaan3.com;

import android.content.Context;
import android.os.Build;
import android.util.ArraySet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Set;

class ListCategoryAdapter extends BaseAdapter {

    private final Context mContext;

    private final List<Category> mCategoryList;

    private LayoutInflater layoutInflater;

    /**
     * Created only on API 23+, where android.util.ArraySet exists, and null on older versions.
     * Every returned row is added, so it holds each distinct row view the list has handed out.
     */
    private Set<View> viewSet;


    public ListCategoryAdapter(Context context, List<Category> categoryList) {

        mContext = context;

        mCategoryList = categoryList;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            viewSet = new ArraySet<>();
        }
        layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mCategoryList.size();
    }

    @Override
    public Object getItem(int position) {
        return mCategoryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row IDs come from the category's own ID, not its position.
        return mCategoryList.get(position).getCatId();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder mViewHolder;
        View rowView = convertView;

        // 1. Check if the view already exists for reuse
        if (rowView == null) {
            mViewHolder = new ViewHolder();

            // 2. If the view does not exist, inflate new view and hold references
			rowView = layoutInflater.inflate(R.layout.item_list_view, null);
			mViewHolder.stageTitle = rowView.findViewById(R.id.stageTitle);
            mViewHolder.questionCount = rowView.findViewById(R.id.questionCount);
            mViewHolder.stageScore = rowView.findViewById(R.id.stageScore);
            // The holder stored as the tag is what the else branch reads back for recycled rows.
            rowView.setTag(mViewHolder);

        } else {
            mViewHolder = (ViewHolder) rowView.getTag();
        }


        // 3. Update item view for this position
        Category currentCategory = mCategoryList.get(position);

        mViewHolder.stageTitle.setText(currentCategory.getCategory());
        mViewHolder.questionCount.setText("عدد الأسئلة: "+currentCategory.getqCount());
        // Score gets a "%" appended, so 75 shows as "75%".
        mViewHolder.stageScore.setText(currentCategory.getScore()+"%");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            viewSet.add(rowView);
        }

        return rowView;
    }

    public class ViewHolder {
        TextView stageTitle;
        TextView questionCount;
        TextView stageScore;

    }
}
