/*
 * Connects the buttons of every placed home-screen widget to five of the app's activities. For
 * each widget id, it builds one PendingIntent per target activity, attaches each to its view in
 * the widget layout and pushes the result to the AppWidgetManager.
 */
package www.alitkaan3.com;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

/**
 * Implementation of App Widget functionality.
 */
public class WidgetProvider extends AppWidgetProvider {



    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {


        // Runs once for each widget id the system asks to update; an empty array updates nothing.
        for(int appWidgetId: appWidgetIds){

            Intent intent1 = new Intent(context, hafsActivity.class);

            Intent intent2 = new Intent(context, AllQuestions.class);

            Intent intent3 = new Intent(context, Main2Activity.class);

            Intent intent4 = new Intent(context, Main3Activity.class);
            Intent intent5 = new Intent(context, Youtube.class);

            PendingIntent pendingIntent1;
            PendingIntent pendingIntent2;
            PendingIntent pendingIntent3;
            PendingIntent pendingIntent4;
            PendingIntent pendingIntent5;



            // FLAG_IMMUTABLE exists from API 23, so it is added only on those versions, and older
            // versions pass no flags. All five PendingIntents use request code 0 but stay
            // distinct, because their intents name different activity classes and PendingIntent
            // matching compares the component.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                pendingIntent1 = PendingIntent.getActivity(context, 0, intent1, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                pendingIntent2 = PendingIntent.getActivity(context, 0, intent2, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                pendingIntent3 = PendingIntent.getActivity(context, 0, intent3, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                pendingIntent4 = PendingIntent.getActivity(context, 0, intent4, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                pendingIntent5 = PendingIntent.getActivity(context, 0, intent5, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            }else {
                pendingIntent1 = PendingIntent.getActivity(context, 0, intent1, 0);
                 pendingIntent2 = PendingIntent.getActivity(context, 0, intent2, 0);
                 pendingIntent3 = PendingIntent.getActivity(context, 0, intent3, 0);
                 pendingIntent4 = PendingIntent.getActivity(context, 0, intent4, 0);
                 pendingIntent5 = PendingIntent.getActivity(context, 0, intent5, 0);
            }
            // A fresh RemoteViews is built for each widget, and each view id below becomes a click
            // target for one of the five activities.
            RemoteViews views = new RemoteViews(context.getPackageName(),R.layout.widget);
            views.setOnClickPendingIntent(R.id.widget_daleel,pendingIntent1);
            views.setOnClickPendingIntent(R.id.widget_SeenJeem,pendingIntent2);
            views.setOnClickPendingIntent(R.id.widget_exam1,pendingIntent3);
            views.setOnClickPendingIntent(R.id.widget_exam2,pendingIntent4);
            views.setOnClickPendingIntent(R.id.widget_youtube, pendingIntent5);
            // Replaces that widget's whole view with these click bindings.
            appWidgetManager.updateAppWidget(appWidgetId,views);
        }
    }
}
