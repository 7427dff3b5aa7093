/*
 * Runs one timed multiple-choice stage. onCreate loads the level's questions from QuizDbHelper,
 * shuffles them and calls showNextQuestion, which fills four radio buttons and starts a countdown
 * whose length comes from the UserData preferences. A confirmed choice, or the timer running out,
 * goes through checkAnswer, which scores, colours the options through showSolution and posts one
 * of three bottom-sheet popups; tapping a popup calls showNextQuestion again. When the list runs
 * out, or on back press, finishQuize compares the percentage with the stored pass mark, saves
 * progress on a pass and opens a dialog whose buttons restart, advance or leave the activity.
 */
package www.alitkaan3.com;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.text.DecimalFormat;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class QuizActivity extends AppCompatActivity {

    /**
     * One bottom sheet serves every answer popup; each popup replaces its content view before
     * showing it.
     */
    private BottomSheetDialog mDialog;
    private TextView mTitle, mAnswer;
    private LinearLayout mpopup_layout;

    private TextView textViewQuestion;
    private TextView textViewScore;
    private TextView textViewQuestionCount;
    private TextView textViewCountDowwn;
    private RadioGroup rbGroup;
    private RadioButton rb1;
    private RadioButton rb2;
    private RadioButton rb3;
    private RadioButton rb4;
    private Button buttonConfirmNext;

    /**
     * Captured from rb1 in onCreate and put back on all four buttons at each new question, after
     * showSolution has recoloured them.
     */
    private ColorStateList textColorDefultRb;
    /**
     * The countdown's own colour, restored whenever 10 seconds or more remain.
     */
    private ColorStateList textColorDefultCd;

    private CountDownTimer countDownTimer;
    private SharedPreferences shared;
    /**
     * Loaded from preferences for each question, overwritten on every tick, and set to 0 when the
     * timer finishes.
     */
    private long timeLeftInMillis;

    private List<Question> questionList;
    /**
     * Plain-text version of the question on screen, rebuilt in showNextQuestion and sent by
     * shareQ.
     */
    private String QuestionShare;
    /**
     * Incremented when a question is shown, not when it is answered, so it is both the 1-based
     * number of the visible question and the index of the next one.
     */
    private int questionCounter;
    private int questionCountTotal;

    private String correctAnswerTxt;
    private int DialogType;
    /**
     * 1-based number of the correct option, compared with the position of the checked radio
     * button.
     */
    private int CorrectAnswerNr;

    /**
     * Stays 0 when the SelectedLevel extra is missing or not a number, because the parse failure
     * is only logged.
     */
    private int CurrentLevel = 0;
    private int highestLevel = 0;
    private int score = 0;
    /**
     * Set once checkAnswer has graded a checked option; while true the confirm button does
     * nothing, and only showNextQuestion clears it.
     */
    private boolean answered;
    private boolean levelCompleted = false;
    /**
     * Percentage of correct answers, from score and questionCountTotal in checklevelCompletion.
     */
    private Double perform = 0.0;
    /**
     * Created during construction on the main thread, so the posted popups run on the main
     * thread's queue.
     */
    private final Handler handler = new Handler();

    /**
     * The pattern has no fraction digits, so 77.78 is shown as "78".
     */
    private final DecimalFormat num = new DecimalFormat("###");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Apply the selected theme
        Utils.onActivityCreateSetTheme(this, this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);
        mDialog = new BottomSheetDialog(this);
        TextView textViewStage = findViewById(R.id.text_vew_stage);
        textViewQuestion = findViewById(R.id.text_view_question);
        textViewScore = findViewById(R.id.text_vew_score);
        textViewQuestionCount = findViewById(R.id.text_vew_question_count);
        textViewCountDowwn = findViewById(R.id.text_vew_countdown);
        rbGroup = findViewById(R.id.radio_group);
        rb1 = findViewById(R.id.radio_button1);
        rb2 = findViewById(R.id.radio_button2);
        rb3 = findViewById(R.id.radio_button3);
        rb4 = findViewById(R.id.radio_button4);
        buttonConfirmNext = findViewById(R.id.button_confirm_next);
        ImageView shareImage = findViewById(R.id.shareQ);

        QuizDbHelper dbHelper = new QuizDbHelper(this);
        textColorDefultRb = rb1.getTextColors();
        textColorDefultCd = textViewCountDowwn.getTextColors();

        String selectedLevel = getIntent().getStringExtra("SelectedLevel");
        // Integer.parseInt also throws NumberFormatException for a null string, so a missing extra
        // is handled by the same catch.
        try {
            CurrentLevel = Integer.parseInt(selectedLevel);
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }

        // Levels 0 and 1 map to index 0, and level n maps to n-1. For example, level 3 shows
        // stageList[2]. The array needs at least CurrentLevel entries.
        int idx = CurrentLevel <= 1 ? 0 : CurrentLevel - 1;
        String stageList[] = getResources().getStringArray(R.array.stage_list);
        textViewStage.setText(stageList[idx]);

        // The database gets the raw string, not the parsed level.
        questionList = dbHelper.getQuestions(selectedLevel);
        questionCountTotal = questionList.size();
        // The total is taken before shuffling, and the order changes each time the activity
        // starts, retries included.
        Collections.shuffle(questionList);

        showNextQuestion();

        // The button only grades; moving to the next question happens only by tapping the popup
        // that checkAnswer posts.
        buttonConfirmNext.setOnClickListener(v -> {
            if (!answered) {
                // With nothing selected the toast appears and the countdown keeps running.
                if (rb1.isChecked() || rb2.isChecked() || rb3.isChecked() || rb4.isChecked()) {
                    checkAnswer();
                } else {
                    Utils.CustomToast(QuizActivity.this, "يرجى اختيار اجابة");
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the activity directly; the dialog built in
        // finishQuize decides what happens.
        finishQuize();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, a pending countdown could still fire onFinish and call checkAnswer after
        // the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private void showNextQuestion() {
        rb1.setTextColor(textColorDefultRb);
        rb2.setTextColor(textColorDefultRb);
        rb3.setTextColor(textColorDefultRb);
        rb4.setTextColor(textColorDefultRb);
        // Clears the previous selection so it is not graded again for the new question.
        rbGroup.clearCheck();
        // Once every question has been shown, this call ends the stage instead.
        if (questionCounter < questionCountTotal) {
            Question currentQuestion = questionList.get(questionCounter);
            textViewQuestion.setText(currentQuestion.getQuestion());
            rb1.setText(currentQuestion.getOption1());
            rb2.setText(currentQuestion.getOption2());
            rb3.setText(currentQuestion.getOption3());
            rb4.setText(currentQuestion.getOption4());
            CorrectAnswerNr = currentQuestion.getAnswernr();
            correctAnswerTxt = currentQuestion.getAnswertxt();
            // With 10 questions, the first call shows "1 / 10" and leaves the counter at 1.
            questionCounter++;
            textViewQuestionCount.setText(questionCounter + " / " + questionCountTotal);
            textViewScore.setText(score + " / " + questionCountTotal);
            answered = false;
            levelCompleted = false;
            buttonConfirmNext.setText("تأكيد الاجابة");
            QuestionShare = "اختر الاجابة الصحيحة";
            QuestionShare += "\n \n" + currentQuestion.getQuestion();
            QuestionShare += "\n 1. " + currentQuestion.getOption1();
            QuestionShare += "\n 2. " + currentQuestion.getOption2();
            QuestionShare += "\n 3. " + currentQuestion.getOption3();
            QuestionShare += "\n 4. " + currentQuestion.getOption4();
            // Read again for each question, so a changed time setting applies from the next
            // question; the default of 30000 ms starts at 00:30.
            shared = getSharedPreferences("UserData", Context.MODE_PRIVATE);
            timeLeftInMillis = shared.getLong("UserTime", 30000L);
            // The previous timer was either cancelled in checkAnswer or had already finished.
            stratCountDown();
        } else {
            finishQuize();
        }
    }

    private void stratCountDown() {
        // A new timer for each question, ticking once per second from the time left.
        countDownTimer = new CountDownTimer(timeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timeLeftInMillis = millisUntilFinished;
                updatCountDownText();
            }
            @Override
            public void onFinish() {
                timeLeftInMillis = 0;
                updatCountDownText();
                // A selection that was checked but not confirmed when time runs out is graded as
                // the answer.
                checkAnswer();
            }
        }.start();
    }

    private void updatCountDownText() {
        // Whole seconds only: 95400 ms gives 95 s, so minutes 1 and seconds 35, shown as "01:35".
        int minutes = (int) (timeLeftInMillis / 1000) / 60;
        int seconds = (int) (timeLeftInMillis / 1000) % 60;
        String timeFormatted = String.format(Locale.getDefault(),"%02d:%02d",minutes,seconds);
        textViewCountDowwn.setText(timeFormatted);
        // Turns red below 10000 ms, that is from "00:09" down.
        if (timeLeftInMillis < 10000){
            textViewCountDowwn.setTextColor(Color.RED);
        } else {
            textViewCountDowwn.setTextColor(textColorDefultCd);
        }
    }

    private void checkAnswer() {
        // Label for the popup stage: "next" while questions remain, "finish" after the last one.
        if (questionCounter < questionCountTotal) {
            buttonConfirmNext.setText("السؤال التالي");
        } else {
            buttonConfirmNext.setText("الانتهاء");
        }
        if (rb1.isChecked() || rb2.isChecked() || rb3.isChecked() || rb4.isChecked()) {
            answered = true;
            // Stops the timer so onFinish cannot grade the same question a second time.
            countDownTimer.cancel();
            RadioButton rbSelected = findViewById(rbGroup.getCheckedRadioButtonId());
            // Position counts from 1 among the group's children: the button at child position 2
            // gives answer 2.
            int answerNr = rbGroup.indexOfChild(rbSelected) + 1;
            if (answerNr == CorrectAnswerNr) {
                // The popup is posted 100 ms later, so this method, including showSolution,
                // finishes before it appears.
                handler.postDelayed(CorrectAnswer, 100);
                score++;
                textViewScore.setText(score + " / " + questionCountTotal);
            } else {
                handler.postDelayed(IncorrectAnswer, 100);
            }
        } else {
            // Reached only from onFinish, because the confirm button calls checkAnswer only when
            // an option is checked.
            countDownTimer.cancel();
            handler.postDelayed(TimeOver, 100);
        }
        showSolution();
    }

    /**
     * Popup for a right answer; it inflates a fresh popup layout, titles it and shows the answer
     * text from the current question.
     */
    private final Runnable CorrectAnswer = new Runnable() {
        public void run() {
            View popUpReplyWindow = getLayoutInflater().inflate(R.layout.popup, null);
            mDialog.setContentView(popUpReplyWindow);
            mpopup_layout = mDialog.findViewById(R.id.popup_layout);
            mTitle = mDialog.findViewById(R.id.poptitle);
            mAnswer = mDialog.findViewById(R.id.popanswer);
            mTitle.setText("الإجابة صحيحة");
            mAnswer.setText(correctAnswerTxt);
            // Tapping the popup is the only way forward: it closes the sheet and loads the next
            // question or ends the stage.
            mpopup_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    showNextQuestion();
                }
            });
            try {
                // Back and outside touches cannot dismiss the sheet, so the tap handler above
                // always runs.
                mDialog.setCancelable(false);
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
            } catch (WindowManager.BadTokenException f) {
                f.printStackTrace();
            }
        }
    };

    /**
     * Same popup as CorrectAnswer with a different title, still showing the correct answer text.
     */
    private final Runnable IncorrectAnswer = new Runnable() {
        public void run() {
            View popUpReplyWindow = getLayoutInflater().inflate(R.layout.popup, null);
            mDialog.setContentView(popUpReplyWindow);
            mpopup_layout = mDialog.findViewById(R.id.popup_layout);
            mTitle = mDialog.findViewById(R.id.poptitle);
            mAnswer = mDialog.findViewById(R.id.popanswer);
            mTitle.setText("الإجابة خاطئة");
            mAnswer.setText(correctAnswerTxt);
            mpopup_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    showNextQuestion();
                }
            });
            try {
                mDialog.setCancelable(false);
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
            } catch (WindowManager.BadTokenException f) {
                f.printStackTrace();
            }
        }
    };

    /**
     * Same popup, posted when the timer ran out with nothing selected.
     */
    private final Runnable TimeOver = new Runnable() {
        public void run() {
            View popUpReplyWindow = getLayoutInflater().inflate(R.layout.popup, null);
            mDialog.setContentView(popUpReplyWindow);
            mpopup_layout = mDialog.findViewById(R.id.popup_layout);
            mTitle = mDialog.findViewById(R.id.poptitle);
            mAnswer = mDialog.findViewById(R.id.popanswer);
            mTitle.setText("انتهى الوقت");
            mAnswer.setText(correctAnswerTxt);
            mpopup_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    showNextQuestion();
                }
            });
            try {
                mDialog.setCancelable(false);
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
            } catch (WindowManager.BadTokenException f) {
                f.printStackTrace();
            }
        }
    };

    /**
     * Marks every option red and then only the correct one black; a CorrectAnswerNr outside 1 to 4
     * leaves all four red.
     */
    private void showSolution() {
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
        if (questionCounter < questionCountTotal) {
            buttonConfirmNext.setText("السؤال التالي");
        } else {
            buttonConfirmNext.setText("الانتهاء");
        }
    }

    private void checklevelCompletion() {
        shared = getSharedPreferences("UserData", Context.MODE_PRIVATE);
        // Pass mark as a percentage, 70 unless the user has stored another.
        long userPass = shared.getLong("UserPass", 70L);
        // Example: 7 of 9 gives 77.77…, shown as "78" through num.
        perform = ((double) score / questionCountTotal) * 100;
        // Questions still left means the stage is unfinished, whatever the score.
        if (questionCounter < questionCountTotal) {
            levelCompleted = false;
        } else {
            // For a pass mark of 70: 14 of 20 (70.0) passes, and so does 69.5, because the test is
            // "greater than 69". 13 of 20 (65.0) fails. With no questions, 0/0 gives NaN, which
            // never compares greater, so the level is not completed.
            levelCompleted = perform > userPass-1;
        }
    }

    /**
     * Saves highestLevel to preferences and hands the level and the rounded percentage to the
     * database.
     */
    private void updateData(){
        shared = getSharedPreferences("UserData", Context.MODE_PRIVATE);
        SharedPreferences.Editor myEdit = shared.edit();
        myEdit.putInt("highestLevel", highestLevel);
        myEdit.apply();
        QuizDbHelper dbHelper = new QuizDbHelper(this);
        dbHelper.updateData(String.valueOf(CurrentLevel), num.format(perform));
    }

    /**
     * Reached after the last question or on back press. Because questionCounter counts shown
     * questions, a back press while the last question is on screen is scored as a finished stage.
     */
    private void finishQuize() {
        // Also assigns shared, which the pass branch below reads.
        checklevelCompletion();
        if (levelCompleted) {
            // Starts from the stored level, so passing an earlier stage again keeps the highest.
            highestLevel = shared.getInt("highestLevel", 0);
            if (highestLevel < CurrentLevel) {
                highestLevel = CurrentLevel;
            }
            // A pass needs at least one shown question, because 0/0 cannot pass, so a timer exists
            // here.
            countDownTimer.cancel();
            updateData();
            Dialog_Builder(1);
        } else if (questionCounter < questionCountTotal) {
            // Left mid-stage; the countdown is not cancelled and keeps running behind the dialog.
            Dialog_Builder(2);
        } else {
            // With no questions no timer was started.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            Dialog_Builder(3);
        }
    }

    @SuppressLint("SetTextI18n")
    private void Dialog_Builder(int DialogType) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        @SuppressLint("InflateParams")
        View view = getLayoutInflater().inflate(R.layout.dialog_box, null);
        TextView textMessage = view.findViewById(R.id.textMessage);
        Button btnBackNext = view.findViewById(R.id.btn_back_next);
        Button btnList = view.findViewById(R.id.btn_list);
        Button btnMain = view.findViewById(R.id.btn_main);
        Button btnEnd = view.findViewById(R.id.btn_end);
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();
        // The dialog can close only through one of its buttons.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        if (DialogType == 1) {
            String stageCountTotal = getIntent().getStringExtra("stageCountTotal");
            int NextLevel = CurrentLevel + 1;
            // With 5 stages, passing level 5 gives 6 > 5 and the all-done message; passing level 3
            // offers level 4.
            if (NextLevel > Integer.valueOf(stageCountTotal)) {
                textMessage.setText("أحسنت .. تم الانتهاء من هذه المرحلة بنجاح بنسبة: "+num.format(perform)+"%، وتم الانتهاء من جميع المراحل.");
                btnBackNext.setText("الأداء العام");
                btnList.setText("قائمة الأسئلة");
                btnMain.setText("الصفحة الرئيسية");
                btnEnd.setText("مغادرة التطبيق");
                btnBackNext.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        Intent intent = new Intent(QuizActivity.this, ScoreBoardActivity.class);
                        intent.putExtra("source","QuizActivity");
                        startActivity(intent);
                        finish();
                    }
                });
                btnList.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        Intent intent = new Intent(QuizActivity.this, Main2Activity.class);
                        intent.putExtra("finalResult", num.format(perform));
                        intent.putExtra("completedLevel", CurrentLevel);
                        startActivity(intent);
                        finish();
                    }
                });
                btnMain.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        Intent intent = new Intent(QuizActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
                btnEnd.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        finish();
                    }
                });
            } else {
                textMessage.setText("أحسنت .. تم الانتهاء من هذه المرحلة بنجاح بنسبة: "+num.format(perform)+"%");
                btnBackNext.setText("المرحلة التالية");
                btnList.setText("قائمة الأسئلة");
                btnMain.setText("الأداء العام");
                btnEnd.setText("مغادرة التطبيق");
                btnBackNext.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        // Reuses the launching intent with only SelectedLevel replaced, so
                        // stageCountTotal carries over to the next stage.
                        Intent intent = getIntent();
                        intent.putExtra("SelectedLevel", String.valueOf(NextLevel));
                        // Finishes this instance and starts a fresh one, which reloads and
                        // reshuffles questions for the new level.
                        finish();
                        startActivity(intent);
                    }
                });
                btnList.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        Intent intent = new Intent(QuizActivity.this, Main2Activity.class);
                        intent.putExtra("finalResult", num.format(perform));
                        intent.putExtra("completedLevel", CurrentLevel);
                        startActivity(intent);
                        finish();
                    }
                });
                btnMain.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        Intent intent = new Intent(QuizActivity.this, ScoreBoardActivity.class);
                        intent.putExtra("source","QuizActivity");
                        startActivity(intent);
                        finish();
                    }
                });
                btnEnd.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        finish();
                    }
                });
            }
        } else if (DialogType == 2) {
            textMessage.setText("لم يتم الانتهاء من هذه المرحلة، ماذا ترغب أن تفعل؟");
            btnBackNext.setText("العودة للأسئلة");
            btnList.setText("قائمة الأسئلة");
            btnMain.setText("الصفحة الرئيسية");
            btnEnd.setText("مغادرة التطبيق");
            btnBackNext.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Only closes the dialog, returning to the current question with its countdown
                    // still running.
                    alertDialog.dismiss();
                }
            });
            btnList.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    alertDialog.dismiss();
                    goto_list_activity();
                }
            });
            btnMain.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    alertDialog.dismiss();
                    goto_main_activity();
                }
            });
            btnEnd.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    alertDialog.dismiss();
                    finish();
                }
            });
        } else if (DialogType == 3) {
            textMessage.setText("لم يتم الانتهاء من هذه المرحلة بنجاح حيث ان نسبة الاجابات الصحيحة هي: "+num.format(perform)+"%، هل ترغب باعادة المحاولة؟");
            btnBackNext.setText("اعادة المحاولة");
            btnList.setText("قائمة الأسئلة");
            btnMain.setText("الصفحة الرئيسية");
            btnEnd.setText("مغادرة التطبيق");
            btnBackNext.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    alertDialog.dismiss();
                    // Restarts the same level with the original intent; score and counter start
                    // from zero in the new instance.
                    finish();
                    startActivity(getIntent());
                }
            });
            btnList.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    alertDialog.dismiss();
                    goto_list_activity();
                }
            });
            btnMain.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    alertDialog.dismiss();
                    goto_main_activity();
                }
            });
            btnEnd.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    alertDialog.dismiss();
                    finish();
                }
            });
        }
        try {
            alertDialog.show();
        } catch (WindowManager.BadTokenException f) {
            f.printStackTrace();
        }
    }

    /**
     * Opens MainActivity and closes this quiz.
     */
    private void goto_main_activity(){
        Intent intent = new Intent(this,MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Opens Main2Activity without result extras, unlike the pass dialog's list button.
     */
    private void goto_list_activity(){
        Intent intent = new Intent(this,Main2Activity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Shares the current question and its four options as plain text, followed by the app name and
     * a store link.
     */
    public void shareQ(View view){
        @SuppressLint("StringFormatInvalid")
        String title = "تطبيق " + getResources().getString(R.string.app_name);
        // The store link is built from the app's package name.
        String shareLink = "https://play.google.com/store/apps/details?id="+"www.alitkaan3.com";
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, QuestionShare + "\n\n" + title + "\n" + shareLink);
        intent.setType("text/plain");
        startActivity(intent);
    }

}
