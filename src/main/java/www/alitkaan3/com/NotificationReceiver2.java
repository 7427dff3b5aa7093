/*
 * Posts the next quiz question through NewMsgNotification.notify2 when a broadcast arrives, with
 * the app name as ticker; any exception, such as a query with no rows, is only logged as a
 * warning.
 */
package www.alitkaan3.com;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;

public class NotificationReceiver2 extends BroadcastReceiver {

    private NotificationManagerCompat notificationManage;

    @Override
    public void onReceive(Context context, Intent intent) {

        try {
            String text = context.getResources().getString(R.string.app_name);
            NewMsgNotification.notify2(context, text);
        }
        catch (Exception e){
            Log.w("Notification", " NotificationReceiver2 Error: " + e);
        }
    }
}
