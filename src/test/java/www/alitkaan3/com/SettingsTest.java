/*
 * Robolectric tests that open SettingsActivity through the Screens helpers, change a spinner,
 * button, radio button or switch, and then check two things: the value written to the "UserData"
 * preferences, and its effect on a newly opened screen. Colour and font choices take effect by
 * restarting the screen, so lastStarted picks up the intent the settings screen started, and the
 * test reopens it to read the theme. Within each test, later steps read what earlier steps stored,
 * so the order of steps matters.
 */
package www.alitkaan3.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static www.alitkaan3.com.Screens.app;
import static www.alitkaan3.com.Screens.idle;
import static www.alitkaan3.com.Screens.next;
import static www.alitkaan3.com.Screens.open;
import static www.alitkaan3.com.Screens.text;
import static www.alitkaan3.com.Screens.toast;
import static www.alitkaan3.com.Screens.userData;

import android.app.Activity;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.appcompat.widget.SwitchCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The settings screen and what its choices change on the other screens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * The selection's listener runs through the main looper, so idle() lets it store its value
     * before the caller reads the preferences.
     */
    private static void choose(Activity settings, int spinner, int position) {
        ((Spinner) settings.findViewById(spinner)).setSelection(position);
        idle();
    }

    /** The screen that ends up on top after the app started one or more. */
    private static Intent lastStarted() {
        Intent last = shadowOf(app()).getNextStartedActivity();
        // Clearing the remaining started intents keeps screens started by the same click from
        // reaching a later next() call in this test.
        shadowOf(app()).clearNextStartedActivities();
        return last;
    }

    /**
     * With resolveRefs true, an attribute that points at a resource gives a nonzero resourceId,
     * which is returned so that colorPrimary compares equal to an id such as R.color.brown;
     * otherwise the raw data is returned.
     */
    private static int themeAttr(Activity activity, int attr) {
        TypedValue value = new TypedValue();
        activity.getTheme().resolveAttribute(attr, value, true);
        return value.resourceId != 0 ? value.resourceId : value.data;
    }

    @Test
    public void quizTimeAndPassMarkAreStoredFromTheirPositions() {
        SettingsActivity settings = open(SettingsActivity.class);
        // Spinner position 2 of usertime stores 20000 and position 4 of userpass stores 80.
        choose(settings, R.id.usertime, 2);
        choose(settings, R.id.userpass, 4);
        assertEquals(20000, userData().getLong("UserTime", 0));
        assertEquals(80, userData().getLong("UserPass", 0));
        // Choosing position 0 afterwards leaves 20000 stored, and a newly opened settings screen
        // still shows position 2.
        choose(settings, R.id.usertime, 0);
        assertEquals(20000, userData().getLong("UserTime", 0));

        assertEquals(2, ((Spinner) open(SettingsActivity.class).findViewById(R.id.usertime)).getSelectedItemPosition());
        // The quiz reads the 20000 ms stored above as the time it counts down from.
        QuizActivity quiz = open(QuizActivity.class, new Intent(app(), QuizActivity.class)
                .putExtra("SelectedLevel", "1").putExtra("stageCountTotal", "3"));
        // The first tick comes just under the full time.
        assertEquals("00:19", text(quiz, R.id.text_vew_countdown));
    }

    @Test
    public void aColourButtonRestartsTheScreensInThatColour() {
        // Clicking btn3 stores style 40 and restarts settings with the same "source" extra, so the
        // screen that back leads to survives the restart.
        open(SettingsActivity.class, new Intent(app(), SettingsActivity.class).putExtra("source", "Motton"))
                .findViewById(R.id.btn3).performClick();
        assertEquals(40, userData().getInt("myStyle", 0));
        Intent again = lastStarted();
        assertEquals("Motton", again.getStringExtra("source"));

        // Both the restarted settings screen and a newly opened MainActivity resolve colorPrimary
        // to brown, so other screens apply the stored style too.
        Activity settings = open(SettingsActivity.class, again);
        assertEquals(R.color.brown, themeAttr(settings, R.attr.colorPrimary));
        assertEquals(R.color.brown, themeAttr(open(MainActivity.class), R.attr.colorPrimary));
    }

    @Test
    public void aFontIsCheckedAndAppliedAfterTheRestart() {
        // Clicking font_5 stores 5, and after the restart that radio button is checked and
        // fontFamily resolves to times.
        open(SettingsActivity.class).findViewById(R.id.font_5).performClick();
        assertEquals(5, userData().getInt("myFont", 0));
        Activity settings = open(SettingsActivity.class, lastStarted());
        assertTrue(((RadioButton) settings.findViewById(R.id.font_5)).isChecked());
        assertEquals(R.font.times, themeAttr(settings, android.R.attr.fontFamily));
    }

    @Test
    public void eachColourAndFontSumPicksItsStyle() {
        // commit() writes synchronously, so each newly opened ContactUs reads the new values.
        // Changing only myStyle from 20 to 70, with myFont left at 3, changes the font as well as
        // the colour, so both stored values together select the theme.
        userData().edit().putInt("myStyle", 20).putInt("myFont", 3).commit();
        assertEquals(R.font.aljazeera, themeAttr(open(ContactUs.class), android.R.attr.fontFamily));
        assertEquals(R.color.red, themeAttr(open(ContactUs.class), R.attr.colorPrimary));
        userData().edit().putInt("myStyle", 70).commit();
        assertEquals(R.font.aaagolden, themeAttr(open(ContactUs.class), android.R.attr.fontFamily));
        assertEquals(R.color.green, themeAttr(open(ContactUs.class), R.attr.colorPrimary));
    }

    @Test
    public void theToolBarSwitchHidesAndShowsTheBottomBars() {
        // The getInt defaults (1 here, 0 below) are the opposite of the expected value, so each
        // assertion passes only if the click actually wrote it.
        SettingsActivity settings = open(SettingsActivity.class);
        settings.findViewById(R.id.menu_switch).performClick();
        assertEquals(0, userData().getInt("menu_switch", 1));
        assertEquals(View.GONE, settings.findViewById(R.id.custom_toolbar).getVisibility());
        assertEquals("تم اخفاء شريط الأدوات", toast());
        // The hidden toolbar also stays hidden on a Main2Activity opened afterwards.
        assertEquals(View.GONE, open(Main2Activity.class).findViewById(R.id.custom_toolbar).getVisibility());

        settings.findViewById(R.id.menu_switch).performClick();
        assertEquals(1, userData().getInt("menu_switch", 0));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.custom_toolbar).getVisibility());
    }

    @Test
    public void theStageOrderSwitchOpensEveryStage() {
        // The stage-order switch starts checked, and one click stores 0 in "stage_switch".
        SwitchCompat order = open(SettingsActivity.class).findViewById(R.id.switch_button);
        assertTrue(order.isChecked());
        order.performClick();
        assertEquals(0, userData().getInt("stage_switch", 1));
        assertEquals("تم إلغاء تسلسل المراحل", toast());

        ListView stages = open(Main2Activity.class).findViewById(R.id.levelList);
        // Clicking the third stage (position 2, id 3) starts QuizActivity with level "3" once
        // ordering is off.
        stages.performItemClick(stages.getAdapter().getView(2, null, stages), 2, 3);
        assertEquals("3", next(QuizActivity.class).getStringExtra("SelectedLevel"));
    }

    @Test
    public void backGoesToTheScreenNamedBySource() {
        // Back follows the "source" extra: "QuizActivity" goes to Main2Activity with quiz set to
        // "stages", "MakharijActivity" goes to that screen, and no source goes to MainActivity.
        open(SettingsActivity.class, new Intent(app(), SettingsActivity.class).putExtra("source", "QuizActivity")).onBackPressed();
        assertEquals("stages", next(Main2Activity.class).getStringExtra("quiz"));
        open(SettingsActivity.class, new Intent(app(), SettingsActivity.class).putExtra("source", "MakharijActivity")).onBackPressed();
        next(MakharijActivity.class);
        open(SettingsActivity.class).onBackPressed();
        next(MainActivity.class);
    }
}
