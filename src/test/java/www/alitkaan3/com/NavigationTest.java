/*
 * Walks the intro slides, the main screen's cards and drawer, its back and exit handling, the
 * alarm setup, the books pager and the videos list. Each step checks which activity a tap starts
 * or which toast it shows. Started intents are read from the shadow application.
 * checkActivities(true) makes startActivity throw for intents no activity resolves, which is how
 * the tests reach the no-app toasts. Time moves by advancing the paused main looper, except for
 * one real sleep that lets the two-second back window run out.
 */
package www.alitkaan3.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static www.alitkaan3.com.Screens.app;
import static www.alitkaan3.com.Screens.follow;
import static www.alitkaan3.com.Screens.idle;
import static www.alitkaan3.com.Screens.next;
import static www.alitkaan3.com.Screens.open;
import static www.alitkaan3.com.Screens.text;
import static www.alitkaan3.com.Screens.toast;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;
import java.util.List;

/** Intro slides, the main screen with its cards and drawer, contact, books and videos. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /**
     * Advances the paused main looper's clock so delayed tasks due in that span run, such as the
     * flipper's next slide.
     */
    private static void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Sends a back key-down to MainActivity and returns whether the activity consumed it.
     */
    private static boolean back(MainActivity main) {
        return main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void introSlidesFlipPauseOnATapAndLeadToTheScreens() {
        introSlide intro = open(introSlide.class);
        ViewFlipper flipper = intro.findViewById(R.id.viewFlipper);
        // Robolectric leaves the window's visibility at GONE; the flipper runs only in a shown window.
        intro.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        // After 3.1 s of looper time the flipper has moved one slide, to index 1.
        wait(3100);
        assertEquals(1, flipper.getDisplayedChild());
        // A tap stops the flipping and shows a toast; six more seconds leave the slide at 1, and a
        // second tap starts flipping again.
        flipper.performClick();
        assertEquals("تم ايقاف العرض، أنقر مرة أخرى لتفعيله", toast());
        wait(6000);
        assertEquals(1, flipper.getDisplayedChild());
        flipper.performClick();
        assertTrue(flipper.isFlipping());

        Class<?>[] targets = {hafsActivity.class, MakharijActivity.class, AllQuestions.class, SettingsActivity.class, Youtube.class};
        // The flipper is child 0 of its parent, and the five shortcuts follow it in the same order
        // as targets.
        ViewGroup screen = (ViewGroup) flipper.getParent();
        for (int i = 0; i < targets.length; i++) {
            screen.getChildAt(i + 1).performClick();
            assertEquals(targets[i].getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        }
        // Back from the intro goes to MainActivity.
        intro.onBackPressed();
        next(MainActivity.class);
    }

    @Test
    public void mainScreenCardsOpenTheirScreensOrSayNoAppTakesTheLink() {
        MainActivity main = open(MainActivity.class);
        int[] cards = {R.id.hafs, R.id.MyBooks, R.id.rquestions, R.id.squestions, R.id.All_Q, R.id.evaluation, R.id.appSettings, R.id.youtube};
        Class<?>[] targets = {hafsActivity.class, MakharijActivity.class, Main2Activity.class, Main3Activity.class,
                AllQuestions.class, ScoreBoardActivity.class, SettingsActivity.class, Youtube.class};
        for (int i = 0; i < cards.length; i++) {
            main.findViewById(cards[i]).performClick();
            assertEquals(targets[i].getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        }

        // On a fresh main screen the website card starts an ACTION_VIEW intent.
        main = open(MainActivity.class);
        main.findViewById(R.id.website).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(app()).getNextStartedActivity().getAction());
        // From here on, intents no activity can handle fail, so the library and website cards show
        // their toasts instead of starting anything.
        shadowOf(app()).checkActivities(true);
        main.findViewById(R.id.library).performClick();
        assertEquals("لا يمكن الوصول للمكتبة القرآنية من جوالك", toast());
        main.findViewById(R.id.website).performClick();
        assertEquals("لا يمكن الوصول لموقع الإتقان من جوالك", toast());
    }

    @Test
    public void drawerItemsShareContactAndOpenTheirPages() {
        MainActivity main = open(MainActivity.class);
        Menu drawer = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        drawer.performIdentifierAction(R.id.action_share, 0);
        // The shared text contains the app name and ends with the app's store details path.
        String shared = shadowOf(app()).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared.contains(app().getString(R.string.app_name)));
        assertTrue(shared.endsWith("details?id=www.alitkaan3.com"));

        // What's-new and about open the viewer with fixed titles, the same ones GuideTest finds as
        // assets.
        drawer.performIdentifierAction(R.id.action_new, 0);
        assertEquals("الجديد في التطبيق", next(ViewActivity.class).getStringExtra("pageTitle"));
        drawer.performIdentifierAction(R.id.action_about, 0);
        assertEquals("عن التطبيق", next(ViewActivity.class).getStringExtra("pageTitle"));
        drawer.performIdentifierAction(R.id.action_settings, 0);
        next(SettingsActivity.class);
        drawer.performIdentifierAction(R.id.action_presentation, 0);
        next(introSlide.class);

        shadowOf(app()).checkActivities(true);
        // With unresolvable intents failing, the store item shows a toast.
        drawer.performIdentifierAction(R.id.action_ourApps, 0);
        assertEquals("لا يمكن الوصول للمتجر من جوالك", toast());

        drawer.performIdentifierAction(R.id.action_contact, 0);
        ContactUs contact = follow(ContactUs.class);
        // The contact text is the second child of the layout's root view.
        TextView contactText = (TextView) ((ViewGroup) ((ViewGroup) contact.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        assertTrue(contactText.getText().toString().contains("info@quran-site.example"));
        // Back from contact starts MainActivity.
        contact.onBackPressed();
        next(MainActivity.class);
    }

    @Test
    public void backTwiceWithinTwoSecondsOrExitFinishes() throws InterruptedException {
        MainActivity main = open(MainActivity.class);
        // The first press is consumed and only shows a toast; the activity keeps running.
        assertTrue(back(main));
        assertEquals("اضغط مرة أخرى للخروج", toast());
        assertFalse(main.isFinishing());
        // A real sleep past two seconds, not a looper advance, is what ends the window here: the
        // next press counts as a first press again, and only the one after it finishes.
        Thread.sleep(2100);
        back(main);
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());

        main = open(MainActivity.class);
        idle();
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_Exit, 0);
        assertTrue(main.isFinishing());
    }

    @Test
    public void mainScreenSchedulesTheWeeklyAndDailyAlarmsOnce() {
        // Opening twice still leaves two alarms, so a second open does not add more.
        open(MainActivity.class);
        open(MainActivity.class);
        List<ShadowAlarmManager.ScheduledAlarm> alarms =
                shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
        assertEquals(2, alarms.size());
        long week = 0;
        long day = 0;
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms) {
            // Alarms are told apart by the receiver their pending intent targets.
            String receiver = shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName();
            if (receiver.equals(NotificationReceiver.class.getName())) {
                week = alarm.interval;
            } else if (receiver.equals(NotificationReceiver2.class.getName())) {
                day = alarm.interval;
            }
        }
        // The weekly repeat is 604,800,000 ms and the daily one 86,400,000 ms.
        assertEquals(7L * 24 * 60 * 60 * 1000, week);
        assertEquals(24L * 60 * 60 * 1000, day);
    }

    @Test
    public void booksSlideWithDotsAndArrowsAndOpenTheirLinks() {
        MakharijActivity books = open(MakharijActivity.class);
        ViewPager pager = books.findViewById(R.id.slideviewpager);
        ViewGroup dots = books.findViewById(R.id.PageNoLayout);
        // Three books with one dot each; the first page shows the first book's title.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, dots.getChildCount());
        assertEquals("كتاب منارة الإتقان", ((TextView) pager.getChildAt(0).findViewById(R.id.letter)).getText().toString());

        // Two next taps reach the last page, index 2: its dot turns black and the next arrow is
        // hidden. Back returns to index 1 and shows the arrow again.
        books.findViewById(R.id.next).performClick();
        books.findViewById(R.id.next).performClick();
        idle();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(books.getResources().getColor(R.color.black), ((TextView) dots.getChildAt(2)).getCurrentTextColor());
        assertEquals(View.INVISIBLE, books.findViewById(R.id.next).getVisibility());
        books.findViewById(R.id.back).performClick();
        idle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, books.findViewById(R.id.next).getVisibility());

        // The first page's cover opens the book link; once unresolvable intents fail, the same tap
        // shows a toast instead.
        View cover = pager.getChildAt(0).findViewById(R.id.image);
        cover.performClick();
        assertTrue(shadowOf(app()).getNextStartedActivity().getDataString().startsWith("https://drive.google.com/"));
        shadowOf(app()).checkActivities(true);
        cover.performClick();
        assertEquals("لا يمكن الوصول لرابط الكتاب", toast());
        // Back from the books screen returns to MainActivity.
        books.onBackPressed();
        next(MainActivity.class);
    }

    @Test
    public void videosListSearchesAndOpenOnlyWithAConnection() {
        Youtube videos = open(Youtube.class);
        ListView list = videos.findViewById(R.id.videoList);
        // The count label shows the filtered size in parentheses: 3 with no query and 1 after the
        // search.
        assertEquals(3, list.getCount());
        assertEquals("العدد: (3)", text(videos, R.id.vcount));
        ((SearchView) videos.findViewById(R.id.searchVideos)).setQuery("المدود", false);
        assertEquals(1, list.getCount());
        assertEquals("العدد: (1)", text(videos, R.id.vcount));

        list.getAdapter().getView(0, null, list).performClick();
        assertEquals("https://www.quran-site.example/videos/madd", shadowOf(app()).getNextStartedActivity().getDataString());
        // With no active network the tap shows a toast instead of opening the video, so the
        // connection is checked on each tap.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        list.getAdapter().getView(0, null, list).performClick();
        assertEquals("لا يوجد اتصال بالنت حاليًا.", toast());
    }
}
