/*
 * Fires the alarms MainActivity schedules, then checks the notifications their receivers post, the
 * screens those notifications open and the indices kept in user data. It also checks the
 * home-screen widget's shortcuts. Notification views are inflated from their RemoteViews into a
 * throwaway FrameLayout so clicks on them fire their pending intents. The weekly receiver moves
 * Channel1_Index through the tips array and wraps at its end; the daily one moves Channel2_Index
 * through question ids. Some tests seed these indices before firing.
 */
package www.alitkaan3.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static www.alitkaan3.com.Screens.app;
import static www.alitkaan3.com.Screens.follow;
import static www.alitkaan3.com.Screens.idle;
import static www.alitkaan3.com.Screens.next;
import static www.alitkaan3.com.Screens.open;
import static www.alitkaan3.com.Screens.text;
import static www.alitkaan3.com.Screens.userData;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** The weekly tip and daily question fired by the main screen's alarms, the answer screen and the widget. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    /** Opens the main screen, which schedules the alarms, and fires the one for the given receiver. */
    private static void fireAlarm(Class<?> receiver) throws Exception {
        // Opening MainActivity schedules the alarms; idling after the send lets the broadcast
        // reach its receiver.
        open(MainActivity.class);
        for (ShadowAlarmManager.ScheduledAlarm alarm :
                shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            // Matches on the component of the saved intent so only the wanted receiver fires.
            if (shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName().equals(receiver.getName())) {
                alarm.operation.send();
            }
        }
        idle();
    }

    private static List<Notification> posted() {
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** Shows a notification's view as the shade would and returns it. */
    private static View show(android.widget.RemoteViews views) {
        // Applying the RemoteViews wires their click pending intents to real views that can be
        // clicked.
        return views.apply(app(), new FrameLayout(app()));
    }

    @Test
    public void weeklyAlarmPostsTheNextTipWhoseTapOpensTheGuide() throws Exception {
        fireAlarm(NotificationReceiver.class);
        // One firing posts the first tip on channel 1 and moves the index from 0 to 1.
        Notification tip = posted().get(0);
        assertEquals(App.CHANNEL_1_ID, tip.getChannelId());
        String[] tips = app().getResources().getStringArray(R.array.Notifications);
        View expanded = show(tip.bigContentView);
        assertEquals(tips[0], ((TextView) expanded.findViewById(R.id.expanded_message)).getText().toString());
        assertEquals(1, userData().getInt("Channel1_Index", 0));

        // The collapsed message opens the guide; the expanded share button shares text that starts
        // with the tip.
        show(tip.contentView).findViewById(R.id.collapsed_message).performClick();
        next(hafsActivity.class);
        expanded.findViewById(R.id.expanded_share).performClick();
        assertTrue(shadowOf(app()).getNextStartedActivity().getStringExtra("android.intent.extra.TEXT").startsWith(tips[0]));
    }

    /** The posted notification whose expanded text starts with the given text. */
    private static Notification postedWith(String start) {
        // Finds a notification by its expanded text, so the tests do not depend on the order
        // notifications are posted in.
        for (Notification notification : posted()) {
            if (((TextView) show(notification.bigContentView).findViewById(R.id.expanded_message)).getText().toString().startsWith(start)) {
                return notification;
            }
        }
        throw new AssertionError("no notification shows " + start);
    }

    @Test
    public void eachNotificationOpensAndSharesItsOwnTipOrQuestion() throws Exception {
        fireAlarm(NotificationReceiver.class);
        // Two daily firings post questions 1 and 2; tapping the older one must still open question
        // 1, so each notification keeps its own question and is not overwritten by the later one.
        fireAlarm(NotificationReceiver2.class);
        fireAlarm(NotificationReceiver2.class);
        String tip = app().getResources().getStringArray(R.array.Notifications)[0];
        show(postedWith(tip).bigContentView).findViewById(R.id.expanded_share).performClick();
        assertTrue(shadowOf(app()).getNextStartedActivity().getStringExtra("android.intent.extra.TEXT").startsWith(tip));

        String older = new QuizDbHelper(app()).getQuestionsByID("1").get(0).getQuestion();
        show(postedWith(older).contentView).findViewById(R.id.collapsed_title).performClick();
        assertEquals(older, text(follow(QuestionAnswer.class), R.id.the_question));
    }

    @Test
    public void theTipsWrapAroundAfterTheLast() throws Exception {
        int last = app().getResources().getStringArray(R.array.Notifications).length - 1;
        // Starting from the last tip, one firing wraps the index back to 0.
        userData().edit().putInt("Channel1_Index", last).commit();
        fireAlarm(NotificationReceiver.class);
        assertEquals(0, userData().getInt("Channel1_Index", -1));
    }

    @Test
    public void dailyAlarmPostsTheNextQuestionWhoseTapShowsItsAnswer() throws Exception {
        fireAlarm(NotificationReceiver2.class);
        Notification daily = posted().get(0);
        assertEquals(App.CHANNEL_2_ID, daily.getChannelId());
        Question first = new QuizDbHelper(app()).getQuestionsByID("1").get(0);
        String message = ((TextView) show(daily.bigContentView).findViewById(R.id.expanded_message)).getText().toString();
        // The expanded text is the question followed by numbered options, option 1 on the next
        // line.
        assertTrue(message.startsWith(first.getQuestion() + "\n  1. " + first.getOption1()));
        // From nothing stored, one firing posts question 1 and leaves 2, the next id, as the
        // index.
        assertEquals(2, userData().getInt("Channel2_Index", 0));

        show(daily.contentView).findViewById(R.id.collapsed_title).performClick();
        QuestionAnswer answer = follow(QuestionAnswer.class);
        assertEquals(first.getQuestion(), text(answer, R.id.the_question));
        assertEquals("1. " + first.getOption1(), text(answer, R.id.option_1));
        assertEquals("رقم الإجابة الصحيحة هو: " + first.getAnswernr(), text(answer, R.id.answerNo));
        assertEquals(first.getAnswertxt(), text(answer, R.id.the_answer));
        // The exit button finishes the answer screen.
        answer.findViewById(R.id.exitApp).performClick();
        assertTrue(answer.isFinishing());
    }

    @Test
    public void theDailyQuestionPostsTheLastIdThenStartsAgainAtTheFirst() throws Exception {
        // Question 1099 is posted as the last id and the index resets to 1; the next firing posts
        // question 1, leaving two notifications.
        userData().edit().putInt("Channel2_Index", 1099).commit();
        fireAlarm(NotificationReceiver2.class);
        postedWith(new QuizDbHelper(app()).getQuestionsByID("1099").get(0).getQuestion());
        assertEquals(1, userData().getInt("Channel2_Index", 0));
        fireAlarm(NotificationReceiver2.class);
        postedWith(new QuizDbHelper(app()).getQuestionsByID("1").get(0).getQuestion());
        assertEquals(2, posted().size());
    }

    @Test
    public void aQuestionIdWithNoQuestionPostsNothingAndKeepsTheIndex() throws Exception {
        // Id 1100 has no question: nothing is posted, the index stays at 1100 and one line is
        // logged under the Notification tag.
        userData().edit().putInt("Channel2_Index", 1100).commit();
        fireAlarm(NotificationReceiver2.class);
        assertEquals(0, posted().size());
        assertEquals(1100, userData().getInt("Channel2_Index", 0));
        assertEquals(1, ShadowLog.getLogsForTag("Notification").size());
    }

    @Test
    public void widgetShortcutsOpenTheirScreens() {
        AppWidgetManager manager = AppWidgetManager.getInstance(app());
        // Builds a widget from the real layout so its shortcuts can be clicked in the same order
        // as targets.
        int widget = shadowOf(manager).createWidget(WidgetProvider.class, R.layout.widget);
        View view = shadowOf(manager).getViewFor(widget);
        int[] shortcuts = {R.id.widget_daleel, R.id.widget_SeenJeem, R.id.widget_exam1, R.id.widget_exam2, R.id.widget_youtube};
        Class<?>[] targets = {hafsActivity.class, AllQuestions.class, Main2Activity.class, Main3Activity.class, Youtube.class};
        for (int i = 0; i < shortcuts.length; i++) {
            view.findViewById(shortcuts[i]).performClick();
            assertEquals(targets[i].getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
