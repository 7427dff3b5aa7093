/*
 * Shows how many stages and categories have a score above zero and their average scores, all read
 * through QuizDbHelper. It also hides or shows the custom toolbar according to the "menu_switch"
 * value in the "UserData" preferences. Back navigation goes to a screen chosen by the "source"
 * string extra. Each icon and button handler starts another activity and finishes this one.
 */
package www.alitkaan3.com;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.text.DecimalFormat;

public class ScoreBoardActivity extends AppCompatActivity {
    private final DecimalFormat num = new DecimalFormat("###");
    private LinearLayout custom_toolbar;
    public SharedPreferences shared;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.onActivityCreateSetTheme(this,this);
        setContentView(R.layout.activity_score_board);

        //get textviews
        TextView sCount = findViewById(R.id.sCount);
        TextView sScore = findViewById(R.id.sScore);
        TextView cCount = findViewById(R.id.cCount);
        TextView cScore = findViewById(R.id.cScore);

        // Create DB object
        QuizDbHelper dbHelper = new QuizDbHelper(this);

        String str_sCount = Integer.toString(dbHelper.CountStages());
        // Each helper call opens and closes its own handle. The averages are integers and get a
        // percent sign appended, for example 81 becomes "81%".
        String str_sScore = dbHelper.ScoreStages() + "%";

        String str_cCount = Integer.toString(dbHelper.CountCat());
        String str_cScore = dbHelper.ScoreCat() + "%";


        //put values inside of textviews
        sCount.setText(str_sCount);
        sScore.setText(str_sScore);
        cCount.setText(str_cCount);
        cScore.setText(str_cScore);

        custom_toolbar = findViewById(R.id.custom_toolbar);

        // Must come after custom_toolbar is assigned, since it sets that view's visibility.
        Switch_Satus();
    }

    private void Switch_Satus(){
        shared = getSharedPreferences("UserData", Context.MODE_PRIVATE);
        // With no stored value the default is 1, so the toolbar is shown. A value other than 0 or
        // 1 matches no case and leaves the layout's own visibility.
        int switch_status = shared.getInt("menu_switch",1);

        switch (switch_status) {
            case 1:
                custom_toolbar.setVisibility(View.VISIBLE);
                break;
            case 0:
                custom_toolbar.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Going back returns to the activity named as source
     */
    @Override
    public void onBackPressed(){
        exit_activity();
    }

    public void exit_activity() {
        final Intent intent = getIntent();
        // Without any extras the activity always returns to MainActivity. When extras exist but
        // hold no "source" string, the null check below also falls back to MainActivity.
        if (intent.getExtras() != null) {
            String source = "MainActivity";
            //////////////////////////////////////////////
            // Get refresh activity from previous activity
            try{
                source = intent.getStringExtra("source");
            }catch(Exception ignored){}
            if (source == null) {
                source = "MainActivity";
            }
            //////////////////////////////////////////////
            switch (source) {
                case "QuizActivity":
                    Intent intent0 = new Intent(ScoreBoardActivity.this,
                            Main2Activity.class);
                    // The "quiz" extra tells the next activity which list it was opened for.
                    // Several targets receive "categories".
                    intent0.putExtra("quiz", "stages");
                    startActivity(intent0);
                    finish();
                    break;
                case "Motton":
                    Intent intent1 = new Intent(ScoreBoardActivity.this, Motton.class);
                    intent1.putExtra("quiz", "categories");
                    startActivity(intent1);
                    finish();
                    break;
                case "hafsActivity":
                    Intent intent2 = new Intent(ScoreBoardActivity.this,hafsActivity.class);
                    intent2.putExtra("quiz", "categories");
                    startActivity(intent2);
                    finish();
                    break;
                case "Quiz2Activity":
                    Intent intent3 = new Intent(ScoreBoardActivity.this,
                            Main3Activity.class);
                    intent3.putExtra("quiz", "categories");
                    startActivity(intent3);
                    finish();
                    break;
                case "AllQuestions":
                    Intent intent4 = new Intent(ScoreBoardActivity.this, AllQuestions.class);
                    intent4.putExtra("quiz", "categories");
                    startActivity(intent4);
                    finish();
                    break;
                case "MakharijActivity":
                    startActivity(new Intent(ScoreBoardActivity.this, MakharijActivity.class));
                    finish();
                    break;
                case "MainActivity":
                    startActivity(new Intent(ScoreBoardActivity.this, MainActivity.class));
                    finish();
                    break;
            }
        }else{
            startActivity(new Intent(ScoreBoardActivity.this, MainActivity.class));
            finish();
        }
    }

    /**
     * Every navigation handler finishes this activity after starting its target, so the scoreboard
     * is not left on the back stack.
     */
    public void icon_exam(View v) {
        startActivity(new Intent(ScoreBoardActivity.this, AllQuestions.class));
        finish();
    }

    public void icon_daleel(View v) {
        startActivity(new Intent(ScoreBoardActivity.this, hafsActivity.class));
        finish();
    }

    public void icon_exam1(View v) {
        startActivity(new Intent(ScoreBoardActivity.this, Main2Activity.class));
        finish();
    }

    public void icon_exam2(View v) {
        startActivity(new Intent(ScoreBoardActivity.this, Main3Activity.class));
        finish();
    }

    public void icon_settings(View v) {
        startActivity(new Intent(ScoreBoardActivity.this, SettingsActivity.class));
        finish();
    }

    public void stages(View v) {
        startActivity(new Intent(ScoreBoardActivity.this, Main2Activity.class));
        finish();
    }

    public void categories(View v) {
        startActivity(new Intent(ScoreBoardActivity.this, Main3Activity.class));
        finish();
    }
}
