/*
 * Shows every quiz question from QuizDbHelper in a searchable list, with a count label and a
 * toolbar whose visibility comes from the "UserData" preferences. onCreate loads the questions
 * once and hands the list to a QuestionsAdapter. When the launching intent carries extras, it
 * scrolls to the question named by the "QuestionId" extra. Typing in the search view calls the
 * adapter's filter and rewrites the count label. The back key and each toolbar icon start another
 * activity and then finish this one, so this screen does not stay on the back stack.
 */
package www.alitkaan3.com;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class AllQuestions extends AppCompatActivity {
    private LinearLayout custom_toolbar;
    private TextView Qcount;
    private ListView listView;
    private QuestionsAdapter adapter;
    public SharedPreferences shared;
    private ArrayList<Question> questionArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, since a theme must be set before views are inflated for them
        // to use it.
        Utils.onActivityCreateSetTheme(this,this);
        setContentView(R.layout.activity_all_questions);
        SearchView searchView = findViewById(R.id.searchviewQ);
        Qcount = findViewById(R.id.qcount);
        listView = findViewById(R.id.listViewq);
        QuizDbHelper dbHelper = new QuizDbHelper(this);
        questionArrayList = dbHelper.getAllQuestionsArray();
        adapter = new QuestionsAdapter(AllQuestions.this, questionArrayList);
        listView.setAdapter(adapter);

        String  finalResult = Integer.toString(questionArrayList.size())+" سؤال";
        Qcount.setText(finalResult);
        Intent intent  = getIntent();
        if (intent.getExtras() != null) {
            // This is the fallback row. "QuestionId" is read as a 1-based number, so "5" selects
            // row 4. A missing or non-numeric string makes parseInt throw NumberFormatException,
            // which leaves the fallback of 2 in place.
            int questionPosition = 2;
            try {
                questionPosition = Integer.parseInt(intent.getStringExtra("QuestionId"))-1;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // Makes the list focusable in touch mode so requestFocus can take focus after
            // setSelection has moved to the row.
            listView.setFocusableInTouchMode (true);
            listView.setSelection(questionPosition);
            listView.requestFocus();
        }
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String newText) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // An empty query passes "" to the adapter's filter. The clearTextFilter call and
                // the label update sit in a try, so a failure there is only logged as a warning.
                if (TextUtils.isEmpty(newText)) {
                    adapter.filter("");
                    try {
                        listView.clearTextFilter();

                        String  finalResult = Integer.toString(questionArrayList.size())+" سؤال";
                        Qcount.setText(finalResult);
                    } catch (Exception e) {
                        Log.w("onQueryTextChange", " Error: " + e);
                    }
                } else {
                    adapter.filter(newText);

                    // The label is rebuilt from questionArrayList, the list the adapter was built
                    // with, after the adapter has filtered.
                    String  finalResult = Integer.toString(questionArrayList.size())+" سؤال";
                    Qcount.setText(finalResult);
                }
                return false;
            }

        });
        custom_toolbar = findViewById(R.id.custom_toolbar);
        Switch_Satus();
    }
    /**
     * Reads "menu_switch" from "UserData", defaulting to 1 (visible). A value of 0 hides the
     * toolbar, and any other value leaves it as inflated. Needs custom_toolbar assigned first,
     * which is why onCreate calls it last.
     */
    private void Switch_Satus(){
        shared = getSharedPreferences("UserData", Context.MODE_PRIVATE);
        int menu_switch = shared.getInt("menu_switch", 1);
        switch (menu_switch){
            case 0:
                custom_toolbar.setVisibility(View.GONE);
                break ;
            case 1:
                custom_toolbar.setVisibility(View.VISIBLE);
                break;
        }
    }

    // عند الضغط على زر الرجوع في الجهاز
    @Override
    public void onBackPressed() {
        // Goes to MainActivity and finishes, rather than returning to whatever launched this
        // screen.
        Intent i = new Intent(AllQuestions.this, MainActivity.class);
        startActivity(i);
        finish();

    }
    /**
     * Passes "source" = "AllQuestions" to the score screen, as icon_settings does for settings.
     * The other icons send no extras.
     */
    public void icon_eval(View v) {
        Intent intent = new Intent(AllQuestions.this, ScoreBoardActivity.class);
        intent.putExtra( "source", "AllQuestions");
        startActivity(intent);
        finish();
    }
    public void icon_daleel(View v) {
        Intent intent = new Intent(AllQuestions.this, hafsActivity.class);
        startActivity(intent);
        finish();
    }
    public void icon_exam1(View v) {
        Intent intent = new Intent(AllQuestions.this, Main2Activity.class);
        startActivity(intent);
        finish();
    }
    public void icon_exam2(View v) {
        Intent intent = new Intent(AllQuestions.this, Main3Activity.class);
        startActivity(intent);
        finish();
    }
    public void icon_settings(View v) {
        Intent intent = new Intent(AllQuestions.this, SettingsActivity.class);
        intent.putExtra( "source", "AllQuestions");
        startActivity(intent);
        finish();
    }
}
