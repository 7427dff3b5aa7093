/*
 * Shows Videos in ListView rows and, when a row is tapped, opens that video's URL in another app
 * after checking the current network. The constructor copies the given list into arrayList as the
 * full set. filter rebuilds videosList from that copy, and getCount, getItem and getView all read
 * videosList, so the rows shown follow the last filter. videosList is the caller's own list
 * object, so filtering also changes that list for the caller.
 */
package www.alitkaan3.com;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class VideoAdapter extends BaseAdapter
{
    LayoutInflater inflater;
    Context mContext ;
    List<Videos> videosList;
    /**
     * Set by CNCS to "WIFI", "Mobile" or "No Connection". A connected network of any other type
     * leaves the earlier value in place.
     */
    String ConnectionType ;
    Boolean IsConnected;
    /**
     * Snapshot of every item given at construction. filter reads from it and never changes it.
     */
    ArrayList<Videos> arrayList;



    public VideoAdapter(Context context, List<Videos> videosList) {
        this.mContext= context;
        this.videosList = videosList;
        inflater = LayoutInflater.from(mContext);
        this.arrayList = new ArrayList<>();
        this.arrayList.addAll(videosList);
    }


    @Override
    public int getCount() {

        return videosList.size();
    }

    @Override
    public Object getItem(int position) {

        return videosList.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A new row is inflated only when no recycled view is offered. The child views found here
        // are stored as a ViewHolder tag, so reused rows skip the lookups.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = inflater.inflate(R.layout.item_list_view4, null);

            holder.videoTitle = convertView.findViewById(R.id.videoTitle);
            holder.videoDes = convertView.findViewById(R.id.videoDes);
            holder.videoImage = convertView.findViewById(R.id.videoImage);

            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        holder.videoTitle.setText(videosList.get(position).getTitle());
        holder.videoDes.setText(videosList.get(position).getDesc());
        // If setting the image fails, the error is only logged, so the row still shows its title
        // and description.
        try
        {
            holder.videoImage.setImageResource(videosList.get(position).getImage());
        }
        catch(Exception er){
            Log.w("Image_Error", ""+ er);
        }

        // A new listener is set on every bind, so a recycled row opens the video at its current
        // position rather than the one it was first created for.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // ConnectionType is refreshed right before the check, so the decision reflects the
                // network at the moment of the tap.
                CNCS();
                if(ConnectionType == "No Connection") {
                    final Toast toast = new Toast(mContext.getApplicationContext());
                    LayoutInflater inflater = LayoutInflater.from(mContext);
                    final View toastLayout = inflater.inflate(R.layout.toast_layout, null);
                    TextView toastTextView = toastLayout.findViewById(R.id.toastTextView);
                    toastTextView.setText("لا يوجد اتصال بالنت حاليًا.");
                    toast.setView(toastLayout);
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.show();

                }else{
                    // startActivity throws when no app can handle the view intent; that case shows
                    // a toast instead of ending the app.
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(videosList.get(position).getUrls()));
                        mContext.startActivity(intent);
                    }catch (Exception er)
                    {

                        Utils.CustomToast(mContext, "لا يمكن تشغيل الفديو");
                    }

                }
            }

        });

        return convertView;
    }

    public class ViewHolder {
        TextView videoTitle;
        TextView videoDes;
        ImageView videoImage;

    }
    /**
     * Reads the active network from the connectivity service; a null or disconnected network gives
     * "No Connection".
     */
    private void CNCS(){
        ConnectivityManager cnManager = (ConnectivityManager)this.mContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cnManager.getActiveNetworkInfo();
        if(activeNetwork != null && activeNetwork.isConnected()){
            boolean isWiFi = activeNetwork.getType() == ConnectivityManager.TYPE_WIFI;
            boolean isMobile = activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE;
            if(isWiFi){
                ConnectionType = "WIFI";
            }else if(isMobile){
                ConnectionType = "Mobile";
            }
        } else {
            ConnectionType = "No Connection";
        }
    }
    // Filters the list by title or description
    public void filter(String charText) {
        // Matching ignores case in the default locale: the query "Rec" becomes "rec" and matches a
        // title "Recitation".
        charText = charText.toLowerCase(Locale.getDefault());
        videosList.clear();
        // An empty query restores every item from the snapshot.
        if (charText.length() == 0) {
            videosList.addAll(arrayList);
        } else
        {
            // The else-if adds a video only once, even when both its title and its description
            // contain the query.
            for (Videos video : arrayList) {
                if (video.getTitle().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    videosList.add(video);
                }
                else if (video.getDesc().toLowerCase(Locale.getDefault())
                        .contains(charText))
                {
                    videosList.add(video);
                }
            }
        }
        // Makes the ListView redraw from the rebuilt list.
        notifyDataSetChanged();
    }
}
