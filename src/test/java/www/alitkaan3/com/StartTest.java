/*
 * Tests what happens at app start. launch() finds the launcher intent, checks that it names
 * SplashScreen, and opens it. It then waits in real time and idles the main looper until
 * SplashScreen has started the next screen. The tests check which screen that is and the
 * "version_number" stored in UserData, and they also check the notification channels that App
 * creates.
 */
package www.alitkaan3.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static www.alitkaan3.com.Screens.app;
import static www.alitkaan3.com.Screens.idle;
import static www.alitkaan3.com.Screens.next;
import static www.alitkaan3.com.Screens.open;
import static www.alitkaan3.com.Screens.userData;

import android.app.NotificationManager;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** App start: the channels, and where SplashScreen goes after its delay. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Starts the launcher screen as the home screen would, and waits out the splash delay. */
    private static void launch() throws InterruptedException {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertEquals(SplashScreen.class.getName(), launcher.getComponent().getClassName());
        open(SplashScreen.class, launcher);
        // The 3500 ms sleep covers the splash delay. After it, at most 50 rounds of 100 ms (about
        // 5 more seconds) idle the looper, and the loop gives up silently, leaving the failure to
        // next().
        Thread.sleep(3500);
        for (int i = 0; i < 50 && shadowOf(app()).peekNextStartedActivity() == null; i++) {
            Thread.sleep(100);
            idle();
        }
    }

    @Test
    public void firstRunShowsTheIntroAndStoresTheVersionThenTheMainScreen() throws Exception {
        // The first launch, with no stored version, goes to introSlide and stores 59. The second
        // launch, now with 59 stored, goes to MainActivity.
        launch();
        next(introSlide.class);
        assertEquals(59, userData().getInt("version_number", 0));

        launch();
        next(MainActivity.class);
    }

    @Test
    public void aSplashRecreatedDuringItsDelayOpensOneScreen() throws Exception {
        // A splash screen recreated during its delay still starts only one introSlide, which the
        // null check after it confirms.
        Robolectric.buildActivity(SplashScreen.class).setup().recreate();
        Thread.sleep(4000);
        idle();
        next(introSlide.class);
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void anOlderStoredVersionShowsWhatIsNewOnce() throws Exception {
        // A stored version of 58, below 59, sends the launch to ViewActivity with that pageTitle
        // and then stores 59.
        userData().edit().putInt("version_number", 58).commit();
        launch();
        assertEquals("الجديد في التطبيق", next(ViewActivity.class).getStringExtra("pageTitle"));
        assertEquals(59, userData().getInt("version_number", 0));
    }

    @Test
    public void appCreatesBothNotificationChannels() {
        NotificationManager manager = app().getSystemService(NotificationManager.class);
        assertNotNull(manager.getNotificationChannel(App.CHANNEL_1_ID));
        assertEquals(App.CHANNEL_2_NAME, manager.getNotificationChannel(App.CHANNEL_2_ID).getName());
    }
}
