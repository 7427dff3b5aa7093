/*
 * Shows one quiz question, its four options and the answer, all taken from the string extras that
 * NewMsgNotification.notify2 puts on the opening intent. Nothing is read from the database here,
 * so the screen shows exactly the text the notification carried. The back key and the exit button
 * both just finish the activity.
 */
package www.alitkaan3.com;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class QuestionAnswer extends AppCompatActivity{

    //Creating variables:
    private TextView the_question;
    private TextView option_1;
    private TextView option_2;
    private TextView option_3;
    private TextView option_4;
    private TextView the_answer;
    private TextView answer_no;
    private Button  exitApp;
    private SharedPreferences shared;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.onActivityCreateSetTheme(this,QuestionAnswer.this);
        setContentView(R.layout.activity_question_answer);

    // Finding views:
        the_question = findViewById(R.id.the_question);
        option_1     = findViewById(R.id.option_1);
        option_2     = findViewById(R.id.option_2);
        option_3     = findViewById(R.id.option_3);
        option_4     = findViewById(R.id.option_4);
        the_answer   = findViewById(R.id.the_answer);
        answer_no    = findViewById(R.id.answerNo);
        exitApp =  findViewById(R.id.exitApp);

        //Getting intent and checking for data:
        if (getIntent() != null) {
            // The views are emptied first. An extra missing from the intent comes back null, and
            // setText(null) leaves that field blank.
            clear_data();
            Intent OpeningIntent = getIntent();

            //Receiving data from intent:
            String question  = OpeningIntent.getStringExtra("question");
            String option1    = OpeningIntent.getStringExtra("option1");
            String option2    = OpeningIntent.getStringExtra("option2");
            String option3    = OpeningIntent.getStringExtra("option3");
            String option4    = OpeningIntent.getStringExtra("option4");
            // This already holds the Arabic sentence and the number, as built in notify2, so it is
            // shown unchanged.
            String answerNo = OpeningIntent.getStringExtra("answerNo");
            String answerText = OpeningIntent.getStringExtra("answerText");

            //Show data in xml
            the_question.setText(question);
            option_1.setText(option1);
            option_2.setText(option2);
            option_3.setText(option3);
            option_4.setText(option4);
            answer_no.setText(answerNo);
            the_answer.setText(answerText);
        }
        else{
            // With no intent there is nothing to show, so the screen closes at once.
            finish();
        }
    }

    @Override
    public void onBackPressed() {
            // Only finishes this screen; the default back handling is not called.
            finish();
    }

    //Close this screen
    public void exitApp(View view)
    {
        finish();
    }

    //Clear last question data
    public void clear_data()
    {
        the_question.setText("");
        option_1    .setText("");
        option_2    .setText("");
        option_3    .setText("");
        option_4    .setText("");
        answer_no   .setText("");
        the_answer  .setText("");
    }
}
