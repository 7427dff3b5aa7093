/*
 * Drives the guide list, the texts list and the page viewer under Robolectric. It checks
 * searching, which page each row tap opens, the last-visited and scroll values kept in user data,
 * and the JavaScript bridge the pages call. The helpers fetch toolbar menu items only after idling
 * the main looper, and they finish a page load by hand the way a real WebView would. Within one
 * test the screens share user data, so the order of taps and back presses inside a test matters.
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
import static www.alitkaan3.com.Screens.userData;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The guide and texts lists, the page viewer and the bridge its pages use. */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    /**
     * Idles first so the menu the activity inflates from queued main-looper work is present before
     * the lookup.
     */
    private static MenuItem menuItem(Activity activity, int id) {
        idle();
        return ((Toolbar) activity.findViewById(R.id.searchtoolbar)).getMenu().findItem(id);
    }

    /**
     * Sets the query without submitting; the lists filter as the query changes, so an empty query
     * brings the full list back.
     */
    private static void search(Activity activity, String query) {
        ((SearchView) menuItem(activity, R.id.action_Search).getActionView()).setQuery(query, false);
    }

    /**
     * Clicks a freshly built row view, which runs a click listener set on the row itself rather
     * than the ListView's item listener.
     */
    private static void tapRow(ListView list, int position) {
        list.getAdapter().getView(position, null, list).performClick();
    }

    /**
     * Opens the viewer with the title that names the asset and the motton extra; the tests show
     * that this extra decides which screen back returns to.
     */
    private static ViewActivity page(String title, String motton) {
        ViewActivity page = open(ViewActivity.class, new Intent(app(), ViewActivity.class)
                .putExtra("pageTitle", title).putExtra("motton", motton));
        idle();
        // A real WebView shows the loaded content from the top, then reports the page finished.
        WebView web = page.findViewById(R.id.webView);
        web.scrollTo(0, 0);
        // Robolectric's WebView never finishes loading on its own, and the scroll restore checked
        // later depends on this callback having run.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        return page;
    }

    @Test
    public void guideListSearchesAndOpensPagesOrTheTexts() {
        hafsActivity guide = open(hafsActivity.class);
        ListView list = guide.findViewById(R.id.listView);
        // Six guide rows. One search word matches a single row, and clearing the query shows all
        // six again.
        assertEquals(6, list.getCount());
        search(guide, "المدود");
        assertEquals(1, list.getCount());
        search(guide, "");
        assertEquals(6, list.getCount());

        // Row 4 is a guide page: it opens the viewer with motton set to Notmotton and stores 4 as
        // lastVisited.
        tapRow(list, 4);
        Intent page = next(ViewActivity.class);
        assertEquals("أحكام المدود", page.getStringExtra("pageTitle"));
        assertEquals("Notmotton", page.getStringExtra("motton"));
        assertEquals(4, userData().getInt("lastVisited", 0));

        // Row 5 is the texts entry, so it opens the Motton list instead of a page.
        tapRow(list, 5);
        next(Motton.class);
    }

    @Test
    public void theToolBarFollowsTheSwitch() {
        assertEquals(View.VISIBLE, open(hafsActivity.class).findViewById(R.id.custom_toolbar).getVisibility());
        // menu_switch 0 hides the custom toolbar; with nothing stored it shows, so the first open
        // is visible.
        userData().edit().putInt("menu_switch", 0).commit();
        assertEquals(View.GONE, open(hafsActivity.class).findViewById(R.id.custom_toolbar).getVisibility());
    }

    @Test
    public void textsListOpensItsPagesWhoseBackReturnsToIt() {
        Motton texts = open(Motton.class);
        ListView list = texts.findViewById(R.id.listView);
        assertEquals(2, list.getCount());
        search(texts, "الجزري");
        assertEquals(1, list.getCount());
        // The filtered list has one row, yet the value stored is 1, so lastVisited2 holds the
        // row's place in the full list, not its filtered position.
        tapRow(list, 0);
        assertEquals(1, userData().getInt("lastVisited2", 0));

        ViewActivity page = follow(ViewActivity.class);
        // A page opened from the texts list returns to Motton on back, not to the guide.
        page.onBackPressed();
        next(Motton.class);
    }

    @Test
    public void everyPageTheAppCanOpenIsInTheAssets() throws Exception {
        for (int array : new int[] {R.array.titels, R.array.maten_titels}) {
            for (String title : app().getResources().getStringArray(array)) {
                // This title is the texts entry, not a page, so it has no html file; every other
                // title must open as an asset or the test throws.
                if (!title.equals("متون التجويد")) {
                    app().getAssets().open(title + ".html").close();
                }
            }
        }
        app().getAssets().open("الجديد في التطبيق.html").close();
        app().getAssets().open("عن التطبيق.html").close();
    }

    @Test
    public void pageLoadsWithTheBridgeSearchesAndScrollsToTop() {
        ViewActivity page = page("أحكام المدود", "Notmotton");
        WebView web = page.findViewById(R.id.webView);
        assertEquals("file:///android_asset/أحكام المدود.html", shadowOf(web).getLastLoadedUrl());
        // The pages call the bridge under the name AndroidFunction.
        assertTrue(shadowOf(web).getJavascriptInterface("AndroidFunction") instanceof JSInterface);

        MenuItem nextMatch = menuItem(page, R.id.action_Next);
        // The next-match item stays hidden until a search finds something in the page.
        assertTrue(!nextMatch.isVisible());
        search(page, "المد");
        assertTrue(nextMatch.isVisible());

        // Scrolls down, taps the fab and lets three seconds of looper time pass so the scroll back
        // to the top can finish.
        web.scrollTo(0, 600);
        page.findViewById(R.id.fab).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, web.getScrollY());
    }

    @Test
    public void aRecreatedPageKeepsItsBridge() {
        ActivityController<ViewActivity> page = Robolectric.buildActivity(ViewActivity.class,
                new Intent(app(), ViewActivity.class).putExtra("pageTitle", "أحكام المدود").putExtra("motton", "Notmotton")).setup();
        idle();
        // Recreation runs onCreate again, so the bridge has to be added on every create, not only
        // on the first.
        page.recreate();
        WebView web = page.get().findViewById(R.id.webView);
        assertTrue(shadowOf(web).getJavascriptInterface("AndroidFunction") instanceof JSInterface);
    }

    @Test
    public void backFromAGuidePageStoresItsPlaceAndReopensThere() {
        ViewActivity page = page("مخارج الحروف", "Notmotton");
        ((WebView) page.findViewById(R.id.webView)).scrollTo(0, 420);
        // Back from a guide page stores the page title and its scroll Y, 420 here, and returns to
        // the guide list.
        page.onBackPressed();
        next(hafsActivity.class);
        assertEquals("مخارج الحروف", userData().getString("lastVisitedPage", null));
        assertEquals(420, userData().getInt("ScrollPosition", 0));

        // Reopening the same title restores 420 while another title starts at 0, so the saved
        // position applies only to the page named by lastVisitedPage.
        assertEquals(420, ((WebView) page("مخارج الحروف", "Notmotton").findViewById(R.id.webView)).getScrollY());
        assertEquals(0, ((WebView) page("أحكام المدود", "Notmotton").findViewById(R.id.webView)).getScrollY());
    }

    @Test
    public void whatIsNewAndAboutReturnToTheMainScreen() {
        // These two pages come from the drawer, and back from them leads to MainActivity rather
        // than the guide.
        page("الجديد في التطبيق", "Notmotton").onBackPressed();
        next(MainActivity.class);
        page("عن التطبيق", "Notmotton").onBackPressed();
        next(MainActivity.class);
    }

    @Test
    public void theBridgeAnswersFromTheStoredFontAndColour() {
        // With nothing stored the bridge returns default values; storing font 1 and style 50
        // changes all three answers.
        JSInterface bridge = new JSInterface(app());
        assertEquals("barada", bridge.getMyFont());
        assertEquals("1565C0", bridge.getMyColor());
        assertEquals("A4D9F8", bridge.getMyColorB());
        userData().edit().putInt("myFont", 1).putInt("myStyle", 50).commit();
        assertEquals("aaagolden", bridge.getMyFont());
        assertEquals("6f2699", bridge.getMyColor());
        assertEquals("C39DE2", bridge.getMyColorB());
    }
}
