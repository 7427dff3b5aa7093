/*
 * Intro screen whose ViewFlipper advances by itself every three seconds; one tap handler pauses or
 * resumes the slides. Each buttonN handler opens a different screen and finishes this one, and
 * back returns to MainActivity.
 */
package www.alitkaan3.com;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;

public class introSlide extends AppCompatActivity {

    private ViewFlipper viewFlipper;
    /**
     * Tracks whether the flipper is auto-advancing; it starts true because onCreate starts
     * flipping.
     */
    boolean flipping = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Utils.onActivityCreateSetTheme(this, this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro_slide);
        viewFlipper = findViewById(R.id.viewFlipper);
        // 3000 ms between slides.
        viewFlipper.setFlipInterval(3000);
        viewFlipper.startFlipping();
    }

    @Override
    public void onBackPressed() {
        // Back always goes to MainActivity and closes the intro.
        Intent nxtSwipeActivity = new Intent(this, MainActivity.class);
        startActivity(nxtSwipeActivity);
        finish();
    }

    /**
     * The button1 to button5 handlers each start one screen and finish this activity.
     */
    public void button1(View view) {
        startActivity(new Intent(introSlide.this, hafsActivity.class));
        finish();
    }

    public void button2(View view) {
        startActivity(new Intent(introSlide.this, MakharijActivity.class));
        finish();
    }

    public void button3(View view) {
        startActivity(new Intent(introSlide.this, AllQuestions.class));
        finish();
    }

    public void button4(View view) {
        startActivity(new Intent(introSlide.this, SettingsActivity.class));
        finish();
    }

    public void button5(View view) {
        startActivity(new Intent(introSlide.this, Youtube.class));
        finish();
    }

    /**
     * Toggles auto-flipping: the first tap stops it and shows a toast built from a custom layout,
     * and the next tap restarts it without a toast.
     */
    public void StopStrat(View view) {
        if (flipping) {
            viewFlipper.stopFlipping();
            flipping = false;
            Toast toast = new Toast(getApplicationContext());
            LayoutInflater layoutInflater = LayoutInflater.from(introSlide.this);
            // Inflated with no parent, because the toast takes the view through setView.
            View Toastlayout = layoutInflater.inflate(R.layout.toast_layout, null);
            TextView txttoast = Toastlayout.findViewById(R.id.toastTextView);
            txttoast.setText("تم ايقاف العرض، أنقر مرة أخرى لتفعيله");
            toast.setView(Toastlayout);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
        } else {
            viewFlipper.startFlipping();
            flipping = true;
        }
    }//================end_StopStrat==================

}//=================End======================
