/*
 * Runs one category of a multiple-choice quiz. onCreate loads the category's questions from
 * QuizDbHelper, and showNextQuestion fills the question text and four radio buttons, then starts a
 * per-question countdown whose length comes from the UserData preferences. Confirming a choice, or
 * the timer running out, goes through checkAnswer, which scores the choice, recolors the options
 * and posts one of three bottom-sheet popups; tapping a popup calls showNextQuestion again. When
 * the questions run out or back is pressed, finishQuize compares the percentage with a stored pass
 * mark, saves progress on success and opens a dialog whose buttons continue, retry or leave.
 * showNextQuestion must set questionCounter, answered and the correct-answer fields before the
 * button, timer or popups grade anything.
 */
package www.alitkaan3.com;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;

public class Quiz2Activity extends AppCompatActivity {
    private TextView textViewQuestion;
    private TextView textViewScore;
    private TextView textViewQuestionCount;
    /**
     * Shows the remaining time as mm:ss. Its original color is kept in textColorDefultCd so it can
     * be restored after turning red.
     */
    private TextView textViewCountDowwn;
    private RadioGroup rbGroup;
    private RadioButton rb1;
    private RadioButton rb2;
    private RadioButton rb3;
    private RadioButton rb4;
    private Button buttonConfirmNext;
    /**
     * highestCat is read from the stored value when a category is passed, so passing an earlier
     * one again keeps the highest.
     */
    private int CurrentCat=0, highestCat=0;
    /**
     * CorrectAnswerNr is the 1-based option number (1..4) of the current question, compared
     * against the checked button's position and used by showSolution to pick the highlighted
     * option.
     */
    private int CorrectAnswerNr,DialogType;
    /**
     * correctAnswerTxt is shown in every popup, whatever the outcome. QuestionShare is rebuilt per
     * question and sent by shareQ.
     */
    private String correctAnswerTxt,QuestionShare;
    /**
     * Captured once in onCreate from rb1 and reapplied to all four buttons at each new question,
     * undoing the red and black coloring from showSolution.
     */
    private ColorStateList textColorDefultRb;
    private ColorStateList textColorDefultCd;
    private List<Question> questionList;
    /**
     * Counts the questions already shown. It is incremented when a question is displayed, not when
     * it is answered, so during question n it equals n, and comparing it with questionCountTotal
     * tells whether the current question is the last.
     */
    private int questionCounter;
    private int questionCountTotal;
    private int score = 0; // zählt wie oft man die Aufgabe richtig gelöst hatt.
    /**
     * Set only when a checked option is graded. While true the confirm button ignores clicks, so
     * the quiz advances only through the popup tap.
     */
    private boolean answered;
    private boolean levelCompleted = false;
    /**
     * Percentage of correct answers, recomputed by checklevelCompletion and formatted through num
     * for messages and storage.
     */
    private Double perform = 0.0;
    /**
     * Reloaded from preferences for each question and overwritten on every tick, so it always
     * holds the latest remaining time for display.
     */
    private long timeLeftInMillis;
    private CountDownTimer countDownTimer;
    /**
     * Reassigned from several methods before use. finishQuize reads it right after
     * checklevelCompletion has set it.
     */
    private SharedPreferences shared;
    /**
     * The no-argument constructor binds to the looper of the constructing thread, which for an
     * activity field is the main thread, so the posted popups run on the UI thread.
     */
    private final Handler handler = new Handler();
    /**
     * Pattern with no fraction digits, so a percentage such as 66.67 is written as "67".
     */
    private final DecimalFormat num = new DecimalFormat("###");
    //---------------------------------------------------------------------
    private BottomSheetDialog mDialog;
    private LinearLayout mpopup_layout;
    private TextView mTitle;
    private TextView mAnswer;
    /**
     * Shows the shared bottom-sheet dialog for a correct answer. All three popups inflate a fresh
     * copy of the same layout into mDialog and rebind mpopup_layout, mTitle and mAnswer, so the
     * fields always point at the views currently shown.
     */
    private final Runnable CorrectAnswer = new Runnable() {
        public void run() {
            final View view = getLayoutInflater().inflate(R.layout.popup, null);
            mDialog.setContentView(view);
            mpopup_layout = mDialog.findViewById(R.id.popup_layout);
            mTitle = mDialog.findViewById(R.id.poptitle);
            mAnswer = mDialog.findViewById(R.id.popanswer);
            mTitle.setText("الإجابة صحيحة");
            mAnswer.setText(correctAnswerTxt);
            // Tapping the popup body is the only way forward, because cancel and outside-touch are
            // disabled below. It dismisses the popup and loads the next question or ends the quiz.
            mpopup_layout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDialog.dismiss();
                    showNextQuestion();
                }
            });
            try {// Handle Dialog Closing
                mDialog.setCancelable(false);
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
            }
            catch (WindowManager.BadTokenException e1) {
                e1.printStackTrace();
            }
        }
    };
    /**
     * Same popup as CorrectAnswer with a different title, posted for a wrong choice. It still
     * displays the correct answer text.
     */
    private final Runnable IncorrectAnswer = new Runnable() {
        public void run() {
            final View view = getLayoutInflater().inflate(R.layout.popup, null);
            mDialog.setContentView(view);
            mpopup_layout = mDialog.findViewById(R.id.popup_layout);
            mTitle = mDialog.findViewById(R.id.poptitle);
            mAnswer = mDialog.findViewById(R.id.popanswer);
            mTitle.setText("الإجابة خاطئة");
            mAnswer.setText(correctAnswerTxt);
            mpopup_layout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDialog.dismiss();
                    showNextQuestion();
                }
            });
            try {// Handle Dialog Closing
                mDialog.setCancelable(false);
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
            }
            catch (WindowManager.BadTokenException e1) {
                e1.printStackTrace();
            }
        }
    };
    /**
     * Same popup again with a time-over title, posted by checkAnswer when no option is checked,
     * which happens when onFinish of the timer fires.
     */
    private final Runnable TimeOver = new Runnable() {
        public void run() {
            final View view = getLayoutInflater().inflate(R.layout.popup, null);
            mDialog.setContentView(view);
            mpopup_layout = mDialog.findViewById(R.id.popup_layout);
            mTitle = mDialog.findViewById(R.id.poptitle);
            mAnswer = mDialog.findViewById(R.id.popanswer);
            mTitle.setText("انتهى الوقت");
            mAnswer.setText(correctAnswerTxt);
            mpopup_layout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDialog.dismiss();
                    showNextQuestion();
                }
            });
            try {// Handle Dialog Closing
                mDialog.setCancelable(false);
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
            }
            catch (WindowManager.BadTokenException e1) {
                e1.printStackTrace();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.onActivityCreateSetTheme(this,this);
        setContentView(R.layout.activity_quiz2);
        // One bottom sheet is created here and reused for every answer popup, so the runnables
        // only swap its content.
        mDialog = new BottomSheetDialog(this);

        //Bindung zwischen Field in Activity und Layout
        TextView textViewStage = findViewById(R.id.text_vew_stage_2);
        textViewQuestion = findViewById(R.id.text_view_question_2);
        textViewScore = findViewById(R.id.text_vew_score_2);
        textViewQuestionCount = findViewById(R.id.text_vew_question_count_2);
        textViewCountDowwn = findViewById(R.id.text_vew_countdown_2);
        rbGroup = findViewById(R.id.radio_group_2);
        rb1 = findViewById(R.id.radio_button1_2);
        rb2 = findViewById(R.id.radio_button2_2);
        rb3 = findViewById(R.id.radio_button3_2);
        rb4 = findViewById(R.id.radio_button4_2);
        buttonConfirmNext = findViewById(R.id.button_confirm_next_2);
        ImageView shareimg = findViewById(R.id.shareQ_2);


        QuizDbHelper dbHelper = new QuizDbHelper(this);

        // Read before any coloring is applied, so these are the layout's default colors.
        textColorDefultRb = rb1.getTextColors();
        textColorDefultCd = textViewCountDowwn.getTextColors();

        Intent intent = getIntent();
        String selectedCat = intent.getStringExtra("SelectedCat");


        // If the extra is missing or not a number, CurrentCat keeps its initial 0 and the stage
        // label falls back to the first entry.
        try {//Handle Exception
            CurrentCat = Integer.parseInt(selectedCat);
        }
        catch (NumberFormatException e){
            e.printStackTrace();
        }
        String[] stageList = getResources().getStringArray(R.array.stage_List);
        int idx;
        // Categories are 1-based while the stage array is 0-based. For example, category 3 shows
        // stageList[2], and 0 or 1 both show stageList[0].
        if (CurrentCat <= 1)
            idx=0;
        else
            idx=CurrentCat-1;
        textViewStage.setText(stageList[idx]);

        // The raw extra string, not the parsed number, is passed to the query.
        questionList = dbHelper.getCatQuestions(selectedCat);
        questionCountTotal = questionList.size();


        // Shows the first question and starts its timer. With an empty list it goes straight to
        // finishQuize.
        showNextQuestion();

        buttonConfirmNext.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View view) {
                if (!answered) {
                    // Grades only when one option is checked. Otherwise a custom toast asks for a
                    // choice and the timer keeps running.
                    if (rb1.isChecked()||rb2.isChecked()||rb3.isChecked()|| rb4.isChecked())
                        checkAnswer();
                    else {
                        Toast toast = new Toast(getApplicationContext());
                        //inflate view
                        View custom_view = LayoutInflater.from(Quiz2Activity.this).inflate(R.layout.toast_layout, null);
                        TextView txt_msg=custom_view.findViewById(R.id.toastTextView);
                        txt_msg.setText("يرجى اختيار اجابة");
                        toast.setView(custom_view);
                        toast.setDuration(Toast.LENGTH_SHORT);
                        toast.show();
                    }
                }
            }
        });
    }
    /**
     * Back never leaves directly. It routes through finishQuize, which decides between the
     * success, unfinished and failed dialogs.
     */
    public void onBackPressed() {
        finishQuize();
    }
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its ticks and onFinish do not keep touching this activity after
        // it is destroyed.
        if (countDownTimer != null) { countDownTimer.cancel(); }
    }
    /**
     * Resets the colors and selection left by the previous question, then either loads the next
     * question or ends the quiz once questionCounter reaches questionCountTotal.
     */
    private void showNextQuestion() {
        rb1.setTextColor(textColorDefultRb);
        rb2.setTextColor(textColorDefultRb);
        rb3.setTextColor(textColorDefultRb);
        rb4.setTextColor(textColorDefultRb);
        rbGroup.clearCheck();

        if (questionCounter < questionCountTotal) {
            Question currentQuestion = questionList.get(questionCounter);

            textViewQuestion.setText(currentQuestion.getQuestion());
            rb1.setText(currentQuestion.getOption1());
            rb2.setText(currentQuestion.getOption2());
            rb3.setText(currentQuestion.getOption3());
            rb4.setText(currentQuestion.getOption4());
            CorrectAnswerNr = currentQuestion.getAnswernr();
            correctAnswerTxt= currentQuestion.getAnswertxt();

            // Incremented after the question is read, so the shown count is 1-based. For example,
            // the first question displays "1 / total".
            questionCounter++;
            textViewQuestionCount.setText(questionCounter + " / " + questionCountTotal);
            textViewScore.setText(score + " / " + questionCountTotal);
            answered = false;
            // Clears any flag from an earlier back-press check, so only finishQuize decides
            // completion.
            levelCompleted=false;
            buttonConfirmNext.setText("تأكيد الاجابة");
            //------------------------------------
            QuestionShare = "اختر الاجابة الصحيحة";
            QuestionShare = QuestionShare + "\n \n" + currentQuestion.getQuestion();
            QuestionShare = QuestionShare + "\n 1. " + currentQuestion.getOption1();
            QuestionShare = QuestionShare + "\n 2. " + currentQuestion.getOption2();
            QuestionShare = QuestionShare + "\n 3. " + currentQuestion.getOption3();
            QuestionShare = QuestionShare + "\n 4. " + currentQuestion.getOption4();

            //Count down Zeiten für bestehende Frage eintragen
            shared = getSharedPreferences("UserData", MODE_PRIVATE);
            // The per-question time limit, 30000 ms unless the user stored another value. A new
            // timer is created for every question.
            timeLeftInMillis=shared.getLong("UserTime",30000);
            stratCountDown();

        } else {
            finishQuize();
        }
    }
    //------------------------------------------------------------------------
    private void stratCountDown(){
        countDownTimer = new CountDownTimer(timeLeftInMillis,1000) {
            @Override
            public void onTick(long l) {
                timeLeftInMillis = l;
                updatCountDownText();
            }

            @Override
            public void onFinish() {
                timeLeftInMillis = 0;
                updatCountDownText();
                checkAnswer();
            }
        }.start();
    }
    private void updatCountDownText(){
        // Splits whole seconds into minutes and seconds. For example, 75400 ms gives 75 s, shown
        // as "01:15".
        int minuts = (int) (timeLeftInMillis / 1000) /60;
        int seconds = (int) (timeLeftInMillis / 1000) %60;

        String timefromate = String.format(Locale.getDefault(),"%02d:%02d",minuts,seconds);
        textViewCountDowwn.setText(timefromate);

        //Uhrzeitanzeige Farbe ändern, wann wenn 10 Sekunden übrig bleiben.
        if (timeLeftInMillis < 10000)
            textViewCountDowwn.setTextColor(Color.RED);
        else
            textViewCountDowwn.setTextColor(textColorDefultCd);
    }
    //---------------------------------------------------------------------
    private void checkAnswer() {

        // questionCounter already includes the current question, so equality means this is the
        // last one. For example, with 10 questions, question 10 gives 10 < 10, which is false, and
        // the button shows the finishing label.
        if (questionCounter < questionCountTotal)
            buttonConfirmNext.setText("السؤال التالي");
        else
            buttonConfirmNext.setText("الانتهاء");

        if (rb1.isChecked()||rb2.isChecked()||rb3.isChecked()|| rb4.isChecked()) {
            answered = true;
            // The timer is cancelled before the popup is posted, so onFinish cannot grade the same
            // question a second time.
            countDownTimer.cancel();

            RadioButton rbSelected = findViewById(rbGroup.getCheckedRadioButtonId());
            // The position of the checked button among the group's children, plus one, so the
            // third child gives 3 and is compared with CorrectAnswerNr.
            int answerNr = rbGroup.indexOfChild(rbSelected) + 1;
            if(answerNr == CorrectAnswerNr) {
                // The popup is delayed 100 ms. The score is raised at once, so the score line
                // already counts this answer.
                handler.postDelayed(CorrectAnswer, 100);
                score++;
                textViewScore.setText(score + " / " + questionCountTotal);
            }
            else
                handler.postDelayed(IncorrectAnswer, 100);
        }
        else {
            countDownTimer.cancel();
            handler.postDelayed(TimeOver, 100);
        }
        // Runs on both paths, including time-over, so the correct option is always marked before
        // the popup appears.
        showSolution();
    }
    //---------------------------------------------------------------------
    private void showSolution() {
        // All options first turn red and only the correct one is switched to black. A
        // CorrectAnswerNr outside 1..4 leaves all four red.
        rb1.setTextColor(Color.RED);
        rb2.setTextColor(Color.RED);
        rb3.setTextColor(Color.RED);
        rb4.setTextColor(Color.RED);


        switch (CorrectAnswerNr) {
            case 1:
                rb1.setTextColor(Color.BLACK);
                break;
            case 2:
                rb2.setTextColor(Color.BLACK);
                break;
            case 3:
                rb3.setTextColor(Color.BLACK);
                break;
            case 4:
                rb4.setTextColor(Color.BLACK);
                break;
        }

        if (questionCounter < questionCountTotal)
            buttonConfirmNext.setText("السؤال التالي");
        else
            buttonConfirmNext.setText("الانتهاء");
    }
    //---------------------------------------------------------------------
    private void checklevelCompletion(){
        shared = getSharedPreferences("UserData", MODE_PRIVATE);
        // Pass mark in percent, 70 unless stored otherwise.
        long userPass = shared.getLong("UserPass",70);
        // A double division keeps the fraction, e.g. 7 of 10 gives 70.0 where int division would
        // give 0. With no questions this is 0/0, which is NaN, and NaN never compares greater, so
        // the level is not completed.
        perform=((double) score / questionCountTotal) * 100;
        if (questionCounter < questionCountTotal)
            levelCompleted = false;
        else
        if (perform > userPass-1)
            levelCompleted =true;
        else
            levelCompleted =false;
    }
    //---------------------------------------------------------------------
    private void updateData(){
        shared = getSharedPreferences("UserData", MODE_PRIVATE);

        //Aktuellen Kategorie in USerData zurück schreiben :
        SharedPreferences.Editor editor = shared.edit();
        editor.putInt("highestCat", highestCat);
        editor.apply();

        //Kategorie Höchste Einschätzung zurückschreiben
        QuizDbHelper dbHelper = new QuizDbHelper(this);
        dbHelper.updateCatData(String.valueOf(CurrentCat),num.format(perform));
    }
    //---------------------------------------------------------------------
    private void finishQuize() {
        checklevelCompletion();
        if (levelCompleted) {
            // Only a pass touches highestCat, and it is saved through updateData before the dialog
            // opens.
            highestCat = shared.getInt("highestCat", 0);
            if (highestCat < CurrentCat)
                highestCat = CurrentCat;
            countDownTimer.cancel();
            updateData();
            Dialog_Builder(1);
        }
        else {
            if (questionCounter < questionCountTotal) {
                //Der levle ist nicht fertig
                // No timer is cancelled on this path, so the countdown keeps running behind the
                // dialog and still fires if it expires.
                Dialog_Builder(2);
            }
            else {
                // levle ist fertig und nicht bestanden
                // With no questions no timer was started.
                if (countDownTimer != null) { countDownTimer.cancel(); }
                Dialog_Builder(3);
            }
        }
    }
    //---------------------------------------------------------------------
    private void Dialog_Builder(int DialogTyp) {
        AlertDialog.Builder builder= new AlertDialog.Builder(this);
        final View view = getLayoutInflater().inflate(R.layout.dialog_box, null);
        // Total number of categories, passed by the starting screen. It decides whether a passed
        // category has a successor.
        String catCountTotal = getIntent().getStringExtra("catCountTotal");

        TextView txtmessag = view.findViewById(R.id.textMessage);
        Button btn_back_next = view.findViewById(R.id.btn_back_next);
        Button btn_list_main = view.findViewById(R.id.btn_list);
        Button btn_main = view.findViewById(R.id.btn_main);
        Button btn_end = view.findViewById(R.id.btn_end);
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);

        if (DialogTyp == 1){
            final int NextCat = CurrentCat + 1;
            //-------------------------------------------
            if (NextCat > Integer.valueOf(catCountTotal) ) {
                txtmessag.setText("أحسنت .. تم الانتهاء من هذا التصنيف بنجاح بنسبة: " + num.format(perform) + "%.");
                btn_back_next.setText("الأداء العام");
                btn_list_main.setText("قائمة الأسئلة");
                btn_main.setText("الصفحة الرئيسية");
                btn_end.setText("مغادرة التطبيق");

                btn_back_next.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                        Intent intent = new Intent(Quiz2Activity.this, ScoreBoardActivity.class);
                        intent.putExtra("source","Quiz2Activity");
                        startActivity(intent);
                        finish();
                    }
                });
                btn_list_main.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                        Intent intent = new Intent(Quiz2Activity.this, Main3Activity.class);
                        // Main3Activity receives the rounded percentage and the finished category
                        // number.
                        intent.putExtra("finalResult", num.format(perform));
                        intent.putExtra("completedCat", CurrentCat);
                        startActivity(intent);
                        finish();
                    }
                });
                btn_main.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                        Intent intent = new Intent(Quiz2Activity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
                btn_end.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                        finish();
                    }
                });

            }
            else {
                txtmessag.setText("أحسنت .. تم الانتهاء من هذا التصنيف بنجاح بنسبة: " + num.format(perform) + "%");
                btn_back_next.setText("التصنيف التالي");
                btn_list_main.setText("قائمة الأسئلة");
                btn_main.setText("الأداء العام");
                btn_end.setText("مغادرة التطبيق");

                btn_back_next.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                        // Reuses this activity's own intent with SelectedCat replaced and
                        // relaunches it, so the next category starts in a fresh instance with all
                        // counters reset.
                        Intent intent = getIntent();
                        intent.putExtra("SelectedCat", String.valueOf(NextCat));
                        finish();
                        startActivity(intent);
                    }
                });
                btn_list_main.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                        Intent intent = new Intent(Quiz2Activity.this, Main3Activity.class);
                        intent.putExtra("finalResult", num.format(perform));
                        intent.putExtra("completedCat", CurrentCat);
                        finish();
                        startActivity(intent);
                    }
                });
                btn_main.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                        Intent intent = new Intent(Quiz2Activity.this, ScoreBoardActivity.class);
                        intent.putExtra("source","Quiz2Activity");
                        startActivity(intent);
                        finish();
                    }
                });
                btn_end.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                        finish();
                    }
                });
            }
        }
        else if (DialogTyp == 2) {
            txtmessag.setText("لم يتم الانتهاء من هذه المرحلة، ماذا ترغب أن تفعل؟");

            btn_back_next.setText("العودة للأسئلة");
            btn_list_main.setText("قائمة الأسئلة");
            btn_main.setText("الصفحة الرئيسية");
            btn_end.setText("مغادرة التطبيق");

            // Only closes the dialog and returns to the question in progress. Its countdown was
            // never stopped on this path.
            btn_back_next.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                }
            });
            btn_list_main.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                    goto_list_activity();
                }
            });
            btn_main.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                    goto_main_activity();
                }
            });
            btn_end.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                    finish();

                }
            });
        }
        else if (DialogTyp==3){
            txtmessag.setText("لم يتم الانتهاء من هذه المرحلة بنجاح حيث ان نسبة الاجابات الصحيحة هي: " + num.format(perform) + "%، هل ترغب باعادة المحاولة؟");

            btn_back_next.setText("اعادة المحاولة");
            btn_list_main.setText("قائمة الأسئلة");
            btn_main.setText("الصفحة الرئيسية");
            btn_end.setText("مغادرة التطبيق");

            // Relaunches with the unchanged intent, restarting the same category from the first
            // question with score 0.
            btn_back_next.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                    finish();
                    startActivity(getIntent());
                }
            });
            btn_list_main.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                    goto_list_activity();
                }
            });
            btn_main.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                    goto_main_activity();
                }
            });
            btn_end.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                    finish();

                }
            });
        }

        try {//Handle Exception
            alertDialog.show();
        }catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }
    /**
     * Goes to MainActivity and closes the quiz. Unlike the success path, no result extras are
     * passed.
     */
    private void goto_main_activity(){
        Intent intent = new Intent(Quiz2Activity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }
    /**
     * Opens Main3Activity without the finalResult or completedCat extras that the success dialog
     * sends.
     */
    private void goto_list_activity(){
        Intent intent = new Intent(Quiz2Activity.this, Main3Activity.class);
        startActivity(intent);
        finish();
    }
    /**
     * Sends the current question and its four options as plain text through the system share
     * chooser, followed by the app name and a fixed link. QuestionShare is the text built in
     * showNextQuestion.
     */
    public void shareQ(View v) {
        String title = "تطبيق " + getResources().getString(R.string.app_name);
        String achievemnt;
        String share_link = "https://play.google.com/store/apps/details?id=www.alitkaan3.com";

        achievemnt = QuestionShare + "\n\n" + title + "\n" + share_link;
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, achievemnt);
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }
}
