/*
 * Quiz screen for the question id passed in the "QuestionId" extra, or "1" when the intent has no
 * extras. It loads the matching questions from QuizDbHelper and shows the first one with four
 * radio options and a countdown whose length comes from the stored "UserTime" value, 30000 ms by
 * default. The confirm button checks the chosen answer, and once the answer is checked it returns
 * to AllQuestions instead. checkAnswer is reached from that button or from the timer running out.
 * It stops the timer, colours the options and posts one of three Runnables that fill the single
 * shared bottom-sheet dialog. Only closing the correct-answer popup records the id through
 * saveData before going back.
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;

public class oneQuestion extends AppCompatActivity {

    private TextView textViewQuestion;
    private TextView textViewCountDowwn;
    private RadioGroup rbGroup;
    private RadioButton rb1;
    private RadioButton rb2;
    private RadioButton rb3;
    private RadioButton rb4;
    private Button buttonConfirmNext;
    /**
     * Default colours are captured in onCreate, so showNextQuestion and updatCountDownText can
     * restore them after red highlighting.
     */
    private ColorStateList textColorDefultRb;
    private ColorStateList textColorDefultCd;
    private List<Question> questionList;
    /**
     * Index of the next question to show; showNextQuestion advances it after reading, so it never
     * reads past questionCountTotal.
     */
    private int questionCounter;
    private int questionCountTotal;
    private String QuestionId;
    private int CurrentLevel = 0;
    private int highestLevel = 0;
    private int CorrectAnswerNr;
    /**
     * Points to the "UserData" or the "Questions" preference file, depending on which method
     * reassigned it last; every use reassigns it first.
     */
    private SharedPreferences shared;
    private CountDownTimer countDownTimer;
    /**
     * Set from preferences before each countdown and then overwritten on every tick with the
     * remaining time.
     */
    private long timeLeftInMillis;
    private int score = 0;
    private int DialogType;
    /**
     * Decides what the confirm button does: while false it checks the selection, and once true it
     * navigates back.
     */
    private boolean answered;
    private Double perform = 0.0;
    /**
     * Created while the activity is constructed on the main thread, so the posted popup runnables
     * run on that thread and can touch views.
     */
    private final Handler handler = new Handler();
    private final DecimalFormat num = new DecimalFormat("###");
    private String correctAnswerTxt;
    /**
     * One dialog is reused; each result runnable replaces its content view before showing it.
     */
    private BottomSheetDialog mDialog;
    private TextView mTitle, mAnswer;
    private LinearLayout mpopup_layout;
    /**
     * Plain-text copy of the current question and its options, built in showNextQuestion and sent
     * by shareQ.
     */
    private String QuestionShare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Utils.onActivityCreateSetTheme(this, this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_question);
        mDialog = new BottomSheetDialog(this);
        final TextView textViewStage = findViewById(R.id.text_vew_stage);
        textViewQuestion = findViewById(R.id.text_view_question);
        textViewCountDowwn = findViewById(R.id.text_vew_countdown);
        rbGroup = findViewById(R.id.radio_group);
        rb1 = findViewById(R.id.radio_button1);
        rb2 = findViewById(R.id.radio_button2);
        rb3 = findViewById(R.id.radio_button3);
        rb4 = findViewById(R.id.radio_button4);
        buttonConfirmNext = findViewById(R.id.button_confirm_next);
        ImageView mShare = findViewById(R.id.shareQ);
        QuizDbHelper dbHelper = new QuizDbHelper(this);

        // Read before any colour change, so these are the layout's own colours.
        textColorDefultRb = rb1.getTextColors();
        textColorDefultCd = textViewCountDowwn.getTextColors();

        Intent intent = getIntent();

        // With no extras at all the screen falls back to question "1".
        if (intent.getExtras() != null) {
            QuestionId = intent.getStringExtra("QuestionId");
        } else {
            QuestionId = "1";
        }
        String stageTitle = "السؤال رقم: " + QuestionId;
        textViewStage.setText(stageTitle);
        // The id is passed as a string, and questionCountTotal is however many rows come back for
        // it.
        questionList = dbHelper.getQuestionsByID(QuestionId);
        questionCountTotal = questionList.size();
        showNextQuestion();

        buttonConfirmNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One button with two roles, switched by answered.
                if (!answered) {
                    // With nothing selected a toast is shown and the countdown keeps running.
                    if (rb1.isChecked() || rb2.isChecked() || rb3.isChecked() || rb4.isChecked()) {
                        checkAnswer();
                    } else {
                        Toast toast = new Toast(getApplicationContext());
                        LayoutInflater layoutInflater = LayoutInflater.from(oneQuestion.this);
                        View Toastlayout = layoutInflater.inflate(R.layout.toast_layout, null);
                        TextView txttoast = Toastlayout.findViewById(R.id.toastTextView);
                        txttoast.setText("يرجى اختيار اجابة");
                        toast.setView(Toastlayout);
                        toast.setDuration(Toast.LENGTH_SHORT);
                        toast.show();
                    }
                } else {
                    Intent Activity = new Intent(oneQuestion.this, AllQuestions.class);
                    Activity.putExtra("QuestionId", QuestionId);
                    startActivity(Activity);
                    finish();
                }
            }
        });
    } //============================end of onCreate=========================


    private void saveData() {
        shared = getSharedPreferences("Questions", MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        // The key is "Q" plus the id, so id "7" is stored as "Q7" with value "7"; apply writes
        // asynchronously.
        editor.putString("Q" + QuestionId, QuestionId);
        editor.apply();
    }

    @Override
    public void onBackPressed() {
        Intent Activity = new Intent(oneQuestion.this, AllQuestions.class);
        Activity.putExtra("QuestionId", QuestionId);
        startActivity(Activity);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is null until a countdown has started, so it is checked first; cancelling
        // stops ticks after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private void showNextQuestion() {
        rb1.setTextColor(textColorDefultRb);
        rb2.setTextColor(textColorDefultRb);
        rb3.setTextColor(textColorDefultRb);
        rb4.setTextColor(textColorDefultRb);
        // Clearing the group keeps the previous selection from carrying over to a new question.
        rbGroup.clearCheck();
        if (questionCounter < questionCountTotal) {
            Question currentQuestion = questionList.get(questionCounter);

            textViewQuestion.setText(currentQuestion.getQuestion());
            rb1.setText(currentQuestion.getOption1());
            rb2.setText(currentQuestion.getOption2());
            rb3.setText(currentQuestion.getOption3());
            rb4.setText(currentQuestion.getOption4());
            CorrectAnswerNr = currentQuestion.getAnswernr();
            correctAnswerTxt = currentQuestion.getAnswertxt();
            // Advanced only after the fields are read, so the next call reads the following index.
            questionCounter++;
            answered = false;
            buttonConfirmNext.setText("تأكيد الاجابة");
            QuestionShare = "اختر الاجابة الصحيحة";
            QuestionShare += "\n \n" + currentQuestion.getQuestion();
            QuestionShare += "\n 1. " + currentQuestion.getOption1();
            QuestionShare += "\n 2. " + currentQuestion.getOption2();
            QuestionShare += "\n 3. " + currentQuestion.getOption3();
            QuestionShare += "\n 4. " + currentQuestion.getOption4();
            shared = getSharedPreferences("UserData", MODE_PRIVATE);
            // Read fresh for each question, so a changed time setting applies from the next
            // question.
            timeLeftInMillis = shared.getLong("UserTime", 30000);
            stratCountDown();
        } else {
            countDownTimer.cancel();
        }
    }

    private void stratCountDown() {
        // Ticks once per second; each tick stores the remaining time and redraws the label.
        countDownTimer = new CountDownTimer(timeLeftInMillis, 1000) {
            @Override
            public void onTick(long millsUntilFinished) {
                timeLeftInMillis = millsUntilFinished;
                updatCountDownText();
            }

            @Override
            public void onFinish() {
                timeLeftInMillis = 0;
                updatCountDownText();
                // Running out of time goes through the same checkAnswer path; since the button
                // path only calls it with a selection, an empty selection here leads to TimeOver.
                checkAnswer();
            }
        }.start();
    }//============================ end of stratCountDown===============================

    private void updatCountDownText() {
        // Integer division truncates, so 75400 ms gives 75 seconds, which is 1 minute and 15
        // seconds and shows as 01:15.
        int minutes = (int) (timeLeftInMillis / 1000) / 60;
        int seconds = (int) (timeLeftInMillis / 1000) % 60;

        String timeFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        textViewCountDowwn.setText(timeFormatted);

        // Below 10000 ms the label turns red; otherwise it gets its captured default colour back.
        if (timeLeftInMillis < 10000) {
            textViewCountDowwn.setTextColor(Color.RED);
        } else {
            textViewCountDowwn.setTextColor(textColorDefultCd);
        }
    }

    private void checkAnswer() {
        buttonConfirmNext.setText("الانتهاء");
        // An empty selection can only arrive here from the timer; answered stays false in this
        // branch.
        if (!rb1.isChecked() && !rb2.isChecked() && !rb3.isChecked() && !rb4.isChecked()) {
            countDownTimer.cancel(); //stop timeCountDown
            handler.postDelayed(TimeOver, 100);
        } else {
            answered = true;
            countDownTimer.cancel(); //stop timeCountDown

            RadioButton rbSelected = findViewById(rbGroup.getCheckedRadioButtonId());
            // indexOfChild is zero-based, so adding 1 matches the one-based CorrectAnswerNr, for
            // example the third button gives 3; this relies on the four buttons being the group's
            // children in order.
            int answerNr = rbGroup.indexOfChild(rbSelected) + 1;
            if (answerNr == CorrectAnswerNr) {
                // The 100 ms delay posts the popup to run after the current click or timer
                // callback returns.
                handler.postDelayed(CorrectAnswer, 100);
            } else {
                handler.postDelayed(IncorrectAnswer, 100);
            }

        }
        // The solution is coloured in every branch, whether the answer was right, wrong or timed
        // out.
        showSolution();
    }//===================================End of CheckAnswer()===================================

    private void showSolution() {
        // All four options turn red and only the correct one is then set to black; a
        // CorrectAnswerNr outside 1 to 4 leaves all four red.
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
        buttonConfirmNext.setText("الانتهاء");
    }


    //==========================================================================
    private final Runnable CorrectAnswer = new Runnable() {
        @Override
        public void run() {
            // A fresh popup view is inflated on each run and becomes the dialog's content,
            // replacing any earlier one.
            final View view1 = getLayoutInflater().inflate(R.layout.popup, null);
            mDialog.setContentView(view1);
            mpopup_layout = mDialog.findViewById(R.id.popup_layout);
            mTitle = mDialog.findViewById(R.id.poptitle);
            mAnswer = mDialog.findViewById(R.id.popanswer);
            mTitle.setText("الإجابة صحيحة");
            mAnswer.setText(correctAnswerTxt);
            mpopup_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    // Only this path records the question as solved.
                    saveData();
                    Intent Activity = new Intent(oneQuestion.this, AllQuestions.class);
                    Activity.putExtra("QuestionId", QuestionId);
                    startActivity(Activity);
                    finish();
                }
            });
            try {
                // The dialog cannot be cancelled, so tapping the popup layout is the only way on.
                mDialog.setCancelable(false);
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
            } catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
            }
        }
    };

    private final Runnable IncorrectAnswer = new Runnable() {
        @Override
        public void run() {
            final View view1 = getLayoutInflater().inflate(R.layout.popup, null);
            mDialog.setContentView(view1);
            mpopup_layout = mDialog.findViewById(R.id.popup_layout);
            mTitle = mDialog.findViewById(R.id.poptitle);
            mAnswer = mDialog.findViewById(R.id.popanswer);
            mTitle.setText("الإجابة خاطئة");
            mAnswer.setText(correctAnswerTxt);
            mpopup_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    // Unlike the other two popups, this path starts AllQuestions without the
                    // QuestionId extra.
                    Intent Activity = new Intent(oneQuestion.this, AllQuestions.class);
                    startActivity(Activity);
                    finish();
                }
            });

            try {
                mDialog.setCancelable(false);
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
            } catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
            }
        }
    };

    private final Runnable TimeOver = new Runnable() {
        @Override
        public void run() {
            final View view1 = getLayoutInflater().inflate(R.layout.popup, null);
            mDialog.setContentView(view1);
            mpopup_layout = mDialog.findViewById(R.id.popup_layout);
            mTitle = mDialog.findViewById(R.id.poptitle);
            mAnswer = mDialog.findViewById(R.id.popanswer);
            mTitle.setText("انتهى الوقت");
            mAnswer.setText(correctAnswerTxt);
            mpopup_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    // showNextQuestion runs before the activity leaves for AllQuestions.
                    showNextQuestion();
                    Intent Activity = new Intent(oneQuestion.this, AllQuestions.class);
                    Activity.putExtra("QuestionId", QuestionId);
                    startActivity(Activity);
                    finish();
                }
            });
            try {
                mDialog.setCancelable(false);
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
            } catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
            }
        }
    };

    public void shareQ(View view) {
        Intent shareIntent;
        // The package name is appended to the store link in the shared text.
        String appPN = "www.alitkaan3.com";
        String postTitle = "تطبيق " + getResources().getString(R.string.app_name);
        shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        // The shared text is the question with its options, then the app name, then the store
        // link; ACTION_SEND with text/plain lets the user choose which app receives it.
        shareIntent.putExtra(Intent.EXTRA_TEXT, QuestionShare + "\n\n" + postTitle +
                "\nhttps://play.google.com/store/apps/details?id=" + appPN);
        shareIntent.setType("text/plain");
        startActivity(shareIntent);
    }//==================end btnShare===============

}//******************************************************************************************END
