/*
 * ListView adapter that shows one row per Stage: title, question count, and score with "%". It
 * uses the same item_list_view layout and view IDs as the category list. getView inflates a row
 * only when no recycled view is passed in, keeping the three TextViews in a ViewHolder in the
 * row's tag. It then rebinds the row from the Stage at that position.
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

class ListStageAdapter extends BaseAdapter {

    private final Context mContext;

    private final List<Stage> mStageList;

    private LayoutInflater layoutInflater;

    /**
     * Only created on API 23+, where ArraySet exists, and null below that. The add in getView is
     * guarded by the same version check.
     */
    private Set<View> viewSet;


    public ListStageAdapter(Context context, List<Stage> stageList) {

        mContext = context;

        mStageList = stageList;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            viewSet = new ArraySet<>();
        }
        layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mStageList.size();
    }

    @Override
    public Object getItem(int position) {
        return mStageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The stage ID, not the position, is the row ID.
        return mStageList.get(position).getStageId();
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

            // Without this tag a recycled row would have no holder, and the cast below would yield
            // null.
            rowView.setTag(mViewHolder);

        } else {
            mViewHolder = (ViewHolder) rowView.getTag();
        }


        // 3. Update item view for this position
        Stage currentStage = mStageList.get(position);

        mViewHolder.stageTitle.setText(currentStage.getStageTitle());
        mViewHolder.questionCount.setText("عدد الأسئلة: "+currentStage.getqCount());
        mViewHolder.stageScore.setText(currentStage.getStageScore()+"%");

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
