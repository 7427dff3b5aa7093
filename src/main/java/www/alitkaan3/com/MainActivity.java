/*
 * Home screen of the app: it applies the saved theme, wires the navigation drawer and ten cards,
 * plays a staggered zoom-in on the cards and makes sure two repeating notification alarms are
 * registered. Card taps and drawer items either open an external link or start another screen and
 * finish this one, so this activity does not stay under the screen it opens. The back key first
 * closes an open drawer; otherwise it needs two presses within two seconds to exit. The time field
 * is the only state kept between those calls.
 */
package www.alitkaan3.com;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Card views looked up once in onCreate; Zoom_in calls setAnimation on each of them, so all
     * must be assigned before it runs.
     */
    private CardView hafs, MyBooks, rquestions,
            squestions, All_Q, evaluation, appSettings,
            Library, Website, youtube;
    /**
     * Time of the last back press in milliseconds, read and rewritten by onKeyDown; it starts at
     * 0, so the very first press can never count as the second of a pair.
     */
    private long time;
    public SharedPreferences shared;


    /**
     * Interval lengths in milliseconds. The products are computed in int arithmetic and then
     * widened to long; the largest, one week, is 604,800,000, well inside the int range.
     */
    public static final long INTERVAL_ONE_WEEK = 1000 * 60 * 60 * 24 * 7;
    public static final long INTERVAL_ONE_DAY = 1000 * 60 * 60 * 24;
    public static final long INTERVAL_ONE_HOUR = 1000 * 60 * 60 * 1;
    public static final long INTERVAL_FIVE_MIN = 1000 * 60 * 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so the inflated views pick
        // it up.
        Utils.onActivityCreateSetTheme(this , MainActivity.this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle links the toolbar's navigation button to the drawer; syncState then draws the
        // icon for the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        hafs = findViewById(R.id.hafs);
        MyBooks = findViewById(R.id.MyBooks);
        rquestions = findViewById(R.id.rquestions);
        squestions = findViewById(R.id.squestions);
        All_Q = findViewById(R.id.All_Q);
        evaluation = findViewById(R.id.evaluation);
        Website = findViewById(R.id.website);
        Library =  findViewById(R.id.library);
        appSettings = findViewById(R.id.appSettings);
        youtube = findViewById(R.id.youtube);



        // Must run after the card lookups above, since it attaches an animation to each card.
        Zoom_in(); // انميشن الاكسسوارات في كار فيو

        // Alarm Notification 1
        setAlarmNotification();

        // Alarm Notification 2
        setAlarmNotification2();
    }



    /**
     * Gives each card its own zoom_in Animation instance, because the start offset is stored on
     * the animation and each card needs a different one. Offsets rise by 200 ms in the order the
     * cards appear here, from 300 for hafs to 2100 for appSettings, so the cards zoom in one after
     * another rather than all at once.
     */
    private void Zoom_in()
    {
        // animation for Hafs
        Animation slideAnimation = AnimationUtils.loadAnimation(this,
                R.anim.zoom_in);
        slideAnimation.setStartOffset(300);
        hafs.setAnimation(slideAnimation);


        // animation for All_Q
        Animation slideAnimation2 = AnimationUtils.loadAnimation(this,
                R.anim.zoom_in);
        slideAnimation2.setStartOffset(500);
        All_Q.setAnimation(slideAnimation2);

        // animation for rquestion
        Animation slideAnimation3 = AnimationUtils.loadAnimation(this,
                R.anim.zoom_in);
        slideAnimation3.setStartOffset(700);
        rquestions.setAnimation(slideAnimation3);


        // animation for squestions
        Animation slideAnimation4 = AnimationUtils.loadAnimation(this,
                R.anim.zoom_in);
        slideAnimation4.setStartOffset(900);
        squestions.setAnimation(slideAnimation4);


        // animation for evaluation
        Animation slideAnimation5 = AnimationUtils.loadAnimation(this,
                R.anim.zoom_in);
        slideAnimation5.setStartOffset(1100);
        evaluation.setAnimation(slideAnimation5);

        // animation for YouTube
        Animation slideAnimation8 = AnimationUtils.loadAnimation(this,
                R.anim.zoom_in);
        slideAnimation8.setStartOffset(1300);
        youtube.setAnimation(slideAnimation8);




        // animation for MyBooks
        Animation slideAnimation6 = AnimationUtils.loadAnimation(this,
                R.anim.zoom_in);
        slideAnimation6.setStartOffset(1500);
        MyBooks.setAnimation(slideAnimation6);

        // animation for Library
        Animation slideAnimation9 = AnimationUtils.loadAnimation(this,
                R.anim.zoom_in);
        slideAnimation9.setStartOffset(1700);
        Library.setAnimation(slideAnimation9);

        // animation for Website
        Animation slideAnimation10 = AnimationUtils.loadAnimation(this,
                R.anim.zoom_in);
        slideAnimation10.setStartOffset(1900);
        Website.setAnimation(slideAnimation10);

        // animation for settings
        Animation slideAnimation7 = AnimationUtils.loadAnimation(this,
                R.anim.zoom_in);
        // Last in the sequence: 300 + 9 × 200 = 2100 ms.
        slideAnimation7.setStartOffset(2100);
        appSettings.setAnimation(slideAnimation7);

    }

    /**
     * Handles only a back key press; every other key goes to the default handling. The toast and
     * its custom layout are built on every call, even when they are not shown.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Toast toast = new Toast(getApplicationContext());
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // Inflated with a null parent because a toast view has no parent in the activity's view
        // hierarchy.
        @SuppressLint("InflateParams") View view = layoutInflater.inflate(R.layout.toast_layout , null);
        TextView toastTextView = view.findViewById(R.id.toastTextView);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);

        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK){
            // An open drawer is only closed here, but the press time is still recorded below, so
            // another back press within two seconds after closing the drawer exits.
            if (drawer.isDrawerOpen(GravityCompat.START))
                drawer.closeDrawer(GravityCompat.START);
            else {
                // Exits when the previous press was under 2000 ms ago. Example: a press at 10,000
                // ms shows the hint and stores 10,000; a press at 11,500 gives 12,000 > 11,500 and
                // finishes, while one at 12,500 shows the hint again.
                if (time + 2000 > System.currentTimeMillis())
                {
                    toast.cancel();
                    finish();
                }
                else
                {
                    toastTextView.setText("اضغط مرة أخرى للخروج");
                    toast.setView(view);
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.show();
                }
            }
            // Recorded for every back press, whichever branch ran, so each press starts a new
            // two-second window.
            time = System.currentTimeMillis();
            // Returning true consumes the event so the default back handling does not also close
            // the activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_Exit) {
            // Finishes the activity but still falls through to the superclass, which returns its
            // own result for the item.
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Registers the weekly alarm only if it is not already set. FLAG_NO_CREATE makes getBroadcast
     * return null instead of creating anything when no matching PendingIntent exists, so a
     * non-null result means an earlier launch already scheduled it, and running this on every
     * onCreate does not restart the schedule.
     */
    private void setAlarmNotification() {
        Intent notifyIntent = new Intent(this, NotificationReceiver.class);
        boolean alarmUp;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            alarmUp = (PendingIntent.getBroadcast(this, 0, notifyIntent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE) != null);
        else
            alarmUp = (PendingIntent.getBroadcast(this, 0, notifyIntent, PendingIntent.FLAG_NO_CREATE) != null);

        if (!alarmUp)
        {
            // First delivery one hour after the launch that registers it, then weekly: for a
            // launch at time T the alarm fires at T + 3,600,000 ms and every 604,800,000 ms after
            // that.
            long repeatInterval = INTERVAL_ONE_WEEK;
            long triggerTime = System.currentTimeMillis() + INTERVAL_ONE_HOUR;

            // Uses the same context, request code 0 and intent as the lookup above, so later
            // lookups find this PendingIntent.
            PendingIntent notifyPendingIntent = PendingIntent.getBroadcast
                    (this, 0, notifyIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

            // RTC_WAKEUP uses wall-clock time and wakes the device to deliver the broadcast to
            // NotificationReceiver.
            alarmManager.setRepeating
                    (AlarmManager.RTC_WAKEUP, triggerTime, repeatInterval, notifyPendingIntent);
        }
    }

    /**
     * Same check-then-schedule pattern for NotificationReceiver2. It also uses request code 0, but
     * the two intents name different receiver classes, so they do not match each other and each
     * alarm is looked up and scheduled on its own.
     */
    private void setAlarmNotification2() {
        Intent notifyIntent = new Intent(this, NotificationReceiver2.class);
        boolean alarmUp;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            alarmUp = (PendingIntent.getBroadcast(this, 0, notifyIntent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE) != null);
        else
            alarmUp = (PendingIntent.getBroadcast(this, 0, notifyIntent, PendingIntent.FLAG_NO_CREATE) != null);

        if (!alarmUp)
        {
            // First delivery five minutes (300,000 ms) after registration, then every 86,400,000
            // ms (one day).
            long repeatInterval = INTERVAL_ONE_DAY;
            long triggerTime = System.currentTimeMillis() + INTERVAL_FIVE_MIN;

            PendingIntent notifyPendingIntent;
            // FLAG_IMMUTABLE is added only from API 23 on; older versions create the PendingIntent
            // with FLAG_UPDATE_CURRENT alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                notifyPendingIntent = PendingIntent.getBroadcast
                        (this, 0, notifyIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            else
                notifyPendingIntent = PendingIntent.getBroadcast(
                        this, 0, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

            alarmManager.setRepeating
                    (AlarmManager.RTC_WAKEUP, triggerTime, repeatInterval, notifyPendingIntent);
        }
    }


    /**
     * Every item ends by closing the drawer and returning true, which marks the item as handled.
     * Share and the store link leave this activity running; every other matched item starts its
     * screen and finishes this one.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.action_share) {
            Resources resources = getResources();
            // Appended as the id query parameter of the Play Store link in the shared text.
            String APP_LINK = "www.alitkaan3.com";
            String shareBody = "تعلم أحكام التلاوة بوسيلة عصرية باستخدام تطبيق " + resources.getString(R.string.app_name);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            // The shared message is the Arabic invitation followed, on a new line, by the store
            // URL.
            intent.putExtra(Intent.EXTRA_TEXT, shareBody + "\nhttps://play.google.com/store/apps/details?id=" + APP_LINK);
            intent.setType("text/plain");
            startActivity(intent);
        }

        else if (id == R.id.action_ourApps) {
            Intent intent = new Intent(
                    Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Developer"));
            // An ACTION_VIEW intent with no app to handle it throws ActivityNotFoundException;
            // catching it shows a message to the user instead of crashing.
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Utils.CustomToast(MainActivity.this,"لا يمكن الوصول للمتجر من جوالك");
            }
        }

        else if (id == R.id.action_contact) {
            Intent intent = new Intent(MainActivity.this, ContactUs.class);
            startActivity(intent);
            finish();
        }

        else if (id == R.id.action_settings) {
            Intent intent = new Intent(MainActivity.this , SettingsActivity.class);
            startActivity(intent);
            finish();
        }

        else if (id == R.id.action_new) {
            Intent intent = new Intent(MainActivity.this, ViewActivity.class);
            // ViewActivity receives a page title plus source and motton extras; the about item
            // below sets the same three keys, with only the title differing.
            intent.putExtra("pageTitle","الجديد في التطبيق");
            intent.putExtra("source","MainActivity");
            intent.putExtra("motton","Notmotton");
            startActivity(intent);
            finish();
        }

        else if (id == R.id.action_presentation) {
            Intent intent = new Intent(MainActivity.this, introSlide.class);
            startActivity(intent);
            finish();
        }

        else if (id == R.id.action_about) {
            Intent intent = new Intent(MainActivity.this, ViewActivity.class);
            intent.putExtra("pageTitle","عن التطبيق");
            intent.putExtra("source","MainActivity");
            intent.putExtra("motton","Notmotton");
            startActivity(intent);
            finish();
        }



        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }



    /**
     * Card click handlers: each takes the clicked View, as click callbacks do, starts its target
     * screen and finishes this one. Coming back here depends on the target starting MainActivity
     * again, as MakharijActivity's back handling does.
     */
    public void rquestions(View view){
        startActivity(new Intent(MainActivity.this, Main2Activity.class));
        finish();
    }

    public void squestions(View view){
        startActivity(new Intent(MainActivity.this, Main3Activity.class));
        finish();
    }

    public void hafs(View view){
        startActivity(new Intent(MainActivity.this, hafsActivity.class));
        finish();
    }

    public void myBooks(View view){
        startActivity(new Intent(MainActivity.this, MakharijActivity.class));
        finish();
    }

    /**
     * Unlike the drawer's settings item, this passes a pageTitle and a source to SettingsActivity.
     */
    public void appSettings(View view){
        Intent intent = new Intent(MainActivity.this, SettingsActivity.class);
        intent.putExtra("pageTitle","الثيمات");
        intent.putExtra("source","MainActivity");
        startActivity(intent);
        finish();
    }


    public void evaluation(View view){
        Intent intent = new Intent(MainActivity.this, ScoreBoardActivity.class);
        intent.putExtra("source","MainActivity");
        startActivity(intent);
        finish();
    }

    /**
     * Opens the library folder in whichever app handles the link; unlike most card handlers, it
     * leaves this activity open, so back returns here.
     */
    public void library(View view){
        Intent intent = new Intent(
                Intent.ACTION_VIEW, Uri.parse("https://drive.google.com/drive/u/0/folders/LIBRARY_FOLDER_ID"));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Utils.CustomToast(MainActivity.this,"لا يمكن الوصول للمكتبة القرآنية من جوالك");
        }
    }

    /**
     * Same pattern as library, with its own failure message.
     */
    public void website(View view){
        Intent intent = new Intent(
                Intent.ACTION_VIEW, Uri.parse("https://www.quran-site.example"));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Utils.CustomToast(MainActivity.this,"لا يمكن الوصول لموقع الإتقان من جوالك");
        }
    }

    public void All_Q(View view){
        startActivity(new Intent(MainActivity.this, AllQuestions.class));
        finish();
    }


    public void youtube(View view){
        startActivity(new Intent(MainActivity.this, Youtube.class));
        finish();
    }

}
