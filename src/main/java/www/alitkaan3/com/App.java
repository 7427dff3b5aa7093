/*
 * Application subclass that registers two notification channels on start when running on Android
 * 8.0 (API 26) or later: one for weekly content and one for daily questions. Both use default
 * importance, blue lights and public lock-screen visibility. Notifications posted elsewhere must
 * use CHANNEL_1_ID or CHANNEL_2_ID to land in these channels.
 */
package www.alitkaan3.com;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.Color;
import android.os.Build;

public class App extends Application {
    /**
     * Channels are keyed by ID, so changing this string creates a new channel rather than renaming
     * the old one.
     */
    public static final String CHANNEL_1_ID = "الإشعارات الأسبوعية";
    public static final String CHANNEL_1_NAME = "معلومات أسبوعية";
    public static final String CHANNEL_1_DESCRIPTION = "أحكام التلاوة تصلك كإشعار أسبوعياً";
    public static final String CHANNEL_2_ID = "الأسئلة اليومية";
    public static final String CHANNEL_2_NAME = "أسئلة يومية";

    public static final String CHANNEL_2_DESCRIPTION = "أسئلة تصلك كإشعار يومياً";
    /**
     * Process-wide mutable static, reset to its initial value whenever the process restarts.
     */
    public  static  int currentPosition = 34 ;

    @Override
    public void onCreate() {
        super.onCreate();

        createNotificationChannels();
    }

    private void createNotificationChannels() {
        // Channels exist only from API 26, and older versions skip this block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel1 = new NotificationChannel(
                    CHANNEL_1_ID,
                    CHANNEL_1_NAME,
                    NotificationManager.IMPORTANCE_DEFAULT
            );

            channel1.enableLights(true);
            channel1.setLightColor(Color.BLUE);
            channel1.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            channel1.setDescription(CHANNEL_1_DESCRIPTION);

            NotificationChannel channel2 = new NotificationChannel(
                    CHANNEL_2_ID,
                    CHANNEL_2_NAME,
                    NotificationManager.IMPORTANCE_DEFAULT
            );
            channel2.enableLights(true);
            channel2.setLightColor(Color.BLUE);
            channel2.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            channel2.setDescription(CHANNEL_2_DESCRIPTION);

            // Creating a channel whose ID already exists does not reset the user's settings for
            // it, so this can run on every launch without undoing them.
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel1);
            notificationManager.createNotificationChannel(channel2);
        }
    }
}
