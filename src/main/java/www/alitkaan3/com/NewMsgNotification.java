/*
 * Builds and posts two rotating notifications: a tip taken in turn from the Notifications string
 * array (notify1) and a multiple-choice question read through QuizDbHelper (notify2). Each public
 * notify method reads its position from the "UserData" preferences, advances and saves it, builds
 * tap and share PendingIntents, fills the collapsed and expanded custom layouts, and hands the
 * result to a private overload that posts it. The notification ids are static fields held only in
 * memory, so their numbering starts again when the process restarts. Tips use ids 0 to 998 and
 * questions 1000 to 9998, and cancel1 and cancel2 each cancel only the id posted last.
 */
package www.alitkaan3.com;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import java.util.List;

public class NewMsgNotification {
    /**
     * Both kinds are posted under this one tag, so a tip and a question can never replace each
     * other only because their id ranges do not overlap.
     */
    private static final String NOTIFICATION_TAG = "NewMsg";
    /**
     * Set by each notify2 call to the rows returned for the current id; only the first row is
     * read.
     */
    static List<Question> questionList;
    //*********************************************************************************
    // NOTIFY1
    static int index;
    /**
     * Incremented before each post, so the first tip after start goes out with id 1; after 998 the
     * next id is 0.
     */
    static int notificationId1 =0;

    /**
     * Example: with 5 messages and a stored index of 4, the last message is shown and 0 is saved,
     * so the next call starts again at the first message. The ticker is only passed to setTicker.
     */
    public static void notify1(Context context, String ticker) {
        Resources res = context.getResources();

        // The app name, used only inside the share text.
        String text = context.getResources().getString(R.string.app_name);
        String message="";

        // GET COUNTER FROM SHARED PREFERENCES
        SharedPreferences shared = context.getSharedPreferences("UserData", Context.MODE_PRIVATE);
        // The stored value is the next message to show and must be smaller than the length of the
        // Notifications array, or reading the message throws.
        index = shared.getInt("Channel1_Index",0);// GET SAVED VALUE OR BY DEFAULT WILL START FROM THE BEGINING 0

        // GET MESSAGES FROM RESOURCES
        final String[] messages = res.getStringArray(R.array.Notifications);
        message = messages[index];
        index++;
        notificationId1++;

        // The wrap runs before saving, so the stored value is always a valid index for the current
        // array length.
        if(index >= messages.length){index=0;}
        if(notificationId1 >= 999){notificationId1=0;}// FOR THIS TO CANCELLED ONE AT A TIME

        // SAVING COUNTER NUMBER
        SharedPreferences.Editor edit = shared.edit();
        // apply writes to disk in the background, but the in-memory preferences hold the new value
        // at once, so a quick second call reads it.
        edit.putInt("Channel1_Index",index);// SET Y MESSAGE NUMBER
        edit.apply();// COMMIT TO ADD IN SHARED PREFERENCE


        // Tapping the title or message opens hafsActivity; this intent carries no extras.
        Intent openIntent = new Intent(context, hafsActivity.class);
        // Extras are ignored when PendingIntents are matched, so each notification's id is its
        // request code and keeps its own PendingIntents.
        PendingIntent pintent = PendingIntent.getActivity(context, notificationId1, openIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Share text: the tip, a blank line, an Arabic line naming the app, and the store link.
        String txt= message + "\n" + " \n" + "تعلم أحكام التلاوة باستخدام تطبيق " + text + ": \n \nhttps://play.google.com/store/apps/details?id=www.alitkaan3.com";

        // An implicit send intent with no chooser wrapped around it, so the system picks or asks
        // for the target app.
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, txt);

        // Its request code notificationId1 stays apart from notify2's ids, so this tip's share
        // keeps its text.
        PendingIntent pintent2 = PendingIntent.getActivity(context, notificationId1, sendIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // In the collapsed layout both text views open the app; it has no share action.
        RemoteViews collapsedView = new RemoteViews(
                context.getPackageName(),
                R.layout.notification_collapsed);
        collapsedView.setTextViewText(R.id.collapsed_title, "المعلومة الأسبوعية");
        collapsedView.setTextViewText(R.id.collapsed_message, message);
        collapsedView.setOnClickPendingIntent(R.id.collapsed_title, pintent);
        collapsedView.setOnClickPendingIntent(R.id.collapsed_message, pintent);

        // In the expanded layout the message opens the app and the share view fires pintent2; its
        // title has no click action.
        RemoteViews expandedView = new RemoteViews(
                context.getPackageName(),
                R.layout.notification_expanded);
        expandedView.setTextViewText(R.id.expanded_title, "المعلومة الأسبوعية");
        expandedView.setTextViewText(R.id.expanded_message, message);


        // Share
        expandedView.setOnClickPendingIntent(R.id.expanded_share, pintent2);
        expandedView.setOnClickPendingIntent(R.id.expanded_message, pintent);

        // Posted on CHANNEL_1_ID; the custom layouts replace the standard content, and
        // DecoratedCustomViewStyle draws the system header and icon around them.
        Notification notification = new NotificationCompat.Builder(context, App.CHANNEL_1_ID)
                .setDefaults(Notification.DEFAULT_ALL)
                .setSmallIcon(R.drawable.notificationicon)
                .setCustomContentView(collapsedView)
                .setCustomBigContentView(expandedView)
                .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setColor(context.getResources().getColor(R.color.colorPrimary2))
                .setTicker(ticker)
                .setAutoCancel(true)
                .build();

        // Posts with the current notificationId1, so this must run after notificationId1 is
        // incremented.
        notify1(context, notification);
    }

    /**
     * Posting again with the same tag and id replaces the earlier notification, so each new id
     * keeps earlier tips on screen.
     */
    private static void notify1(Context context, Notification notification) {
        final NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.notify(NOTIFICATION_TAG, notificationId1, notification);
    }

    /**
     * Only the tip with the current notificationId1 is cancelled; earlier tips stay.
     */
    public static void cancel1(Context context) {
        final NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(NOTIFICATION_TAG, notificationId1);
    }

    //**********************************************************************************
    // NOTIFY2
    static int questionId =1;
    /**
     * Starts at 1000, so question ids run 1001 upward, wrap back to 1000, and never meet the tip
     * ids 0 to 998.
     */
    static int notificationId2 =1000;
    /**
     * The question id comes from "Channel2_Index". If the query returns no row, get(0) throws
     * before the counter is saved, so the same id is tried again on the next call.
     */
    public static void notify2(final Context context, final String ticker) {
        String title = context.getResources().getString(R.string.Test_Self);
        String appName = context.getResources().getString(R.string.app_name);

        // GET COUNTER FROM SHARED PREFERENCES
        SharedPreferences shared = context.getSharedPreferences("UserData", Context.MODE_PRIVATE);
        questionId = shared.getInt("Channel2_Index", 1);// MAKE INDEX = 1 BY DEFAULT

            //Get question from database:
             QuizDbHelper helper = new QuizDbHelper(context);
             // The id is passed as a string; only the first row of the result is used below.
             questionList = helper.getQuestionsByID(Integer.toString(questionId));

            //Read question data:
            String  question = questionList.get(0).getQuestion();
            String  option1 =  questionList.get(0).getOption1();
            String  option2 =  questionList.get(0).getOption2();
            String  option3 =  questionList.get(0).getOption3();
            String  option4 =  questionList.get(0).getOption4();
            Integer answerNr = questionList.get(0).getAnswernr();
            String  answertxt = questionList.get(0).getAnswertxt();

            // The question followed by the four options, numbered 1 to 4, each on its own indented
            // line.
            String message = question + "\n  1. "+ option1 + "\n  2. "+ option2 + "\n  3. "+ option3 + "\n  4. "+ option4;

        // The increments come after the row is read, so the stored value is always the next
        // question to show.
        questionId++; // INCREMENT
        notificationId2++;// INCREMENT

        // Example: a stored 1099 shows question 1099, becomes 1100 and is saved as 1, so ids 1 to
        // 1099 are shown in turn.
        if (questionId >= 1100) {questionId = 1;}// START AGAIN FROM THE FIRST QUESTION
        if (notificationId2 >= 9999) {notificationId2 = 1000;}// FOR THIS TO CANCELED ONE AT A TIME

        // SAVING COUNTER NUMBER
        SharedPreferences.Editor edit = shared.edit();
        edit.putInt("Channel2_Index", questionId);// SET COUNTER NUMBER
        edit.apply();// COMMIT TO ADD IN SHARED PREFERENCE

        // QuestionAnswer reads these extras as they are, so the options already carry their
        // numbers and answerNo already carries its Arabic sentence. With FLAG_ACTIVITY_CLEAR_TOP,
        // an instance already in the task has the activities above it closed.
        Intent Activity = new Intent(context, QuestionAnswer.class);
        //Add question data to activity intent:
        Activity.putExtra("question" , question);
        Activity.putExtra("option1" , "1. "+ option1);
        Activity.putExtra("option2" , "2. "+ option2);
        Activity.putExtra("option3" , "3. "+ option3);
        Activity.putExtra("option4" , "4. "+ option4);
        Activity.putExtra("answerNo" , "رقم الإجابة الصحيحة هو: "+ answerNr);
        Activity.putExtra("answerText" , answertxt);
        Activity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // The notification's id is the request code, so each question notification opens its own
        // question.
        PendingIntent openIntent = PendingIntent.getActivity(context, notificationId2, Activity, PendingIntent.FLAG_UPDATE_CURRENT);

        String txt= message + "\n" + " \n" + "تعلم أحكام التلاوة باستخدام تطبيق " + appName + ": \n \nhttps://play.google.com/store/apps/details?id=www.alitkaan3.com";

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, txt);

        // It shares its request code with openIntent, but its action and target differ, so the
        // system keeps them as two separate PendingIntents.
        PendingIntent pintent2 = PendingIntent.getActivity(context, notificationId2, sendIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        RemoteViews collapsedView = new RemoteViews(
                context.getPackageName(),
                R.layout.notification_collapsed);
        collapsedView.setTextViewText(R.id.collapsed_title, title);
        // The collapsed view shows only the question; the options appear in the expanded view.
        collapsedView.setTextViewText(R.id.collapsed_message, question);
        collapsedView.setOnClickPendingIntent(R.id.collapsed_title, openIntent);
        collapsedView.setOnClickPendingIntent(R.id.collapsed_message, openIntent);

        RemoteViews expandedView = new RemoteViews(
                context.getPackageName(),
                R.layout.notification_expanded);
        // The expanded title is a fixed Arabic prompt, and the message below it holds the question
        // and its numbered options.
        expandedView.setTextViewText(R.id.expanded_title, "اختر الإجابة الصحيحة");
        expandedView.setTextViewText(R.id.expanded_message, message);

        // openIntent
        expandedView.setOnClickPendingIntent(R.id.expanded_message, openIntent);

        // Share
        expandedView.setOnClickPendingIntent(R.id.expanded_share, pintent2);

        // Posted on CHANNEL_2_ID with the same custom-view setup as the tips.
        Notification notification = new NotificationCompat.Builder(context, App.CHANNEL_2_ID)
                .setDefaults(Notification.DEFAULT_ALL)
                .setSmallIcon(R.drawable.notificationicon)
                .setCustomContentView(collapsedView)
                .setCustomBigContentView(expandedView)
                .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setColor(context.getResources().getColor(R.color.colorPrimary2))
                .setTicker(ticker)
                .setAutoCancel(true)
                .build();

        notify2(context, notification);
    }

    private static void notify2(Context context, Notification notification) {
        final NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A new id keeps earlier questions on screen; the same id replaces one.
        nm.notify(NOTIFICATION_TAG, notificationId2, notification);
    }

    public static void cancel2(Context context) {
        final NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Only the question with the current notificationId2 is cancelled.
        nm.cancel(NOTIFICATION_TAG, notificationId2);
    }

}
