/*
 * Exercises the question database and the screens built on it: the stage and category lists, both
 * quiz screens, the all-questions list, the single-question screen, the score board and the
 * database upgrade. Answers come from a map of question text to right option, built once from
 * QuizDbHelper. Each step reads the question on screen, checks the right or a wrong radio button,
 * confirms, then reads and closes the result popup, which is found through ShadowDialog. Results
 * land in the database rows, in user data and in the Questions preferences.
 */
package www.alitkaan3.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static www.alitkaan3.com.Screens.app;
import static www.alitkaan3.com.Screens.follow;
import static www.alitkaan3.com.Screens.idle;
import static www.alitkaan3.com.Screens.next;
import static www.alitkaan3.com.Screens.open;
import static www.alitkaan3.com.Screens.prefs;
import static www.alitkaan3.com.Screens.text;
import static www.alitkaan3.com.Screens.toast;
import static www.alitkaan3.com.Screens.userData;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SearchView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The question database and the jobs on it: stage and category lists and quizzes, all questions, one question, score board. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    /**
     * Ids in the order answer() uses: the question text at 0, options at 1 to 4 by their own
     * numbers, and the confirm button at 5; CATEGORY_QUIZ keeps the same order with the category
     * screen's ids.
     */
    private static final int[] STAGE_QUIZ = {R.id.text_view_question, R.id.radio_button1, R.id.radio_button2,
            R.id.radio_button3, R.id.radio_button4, R.id.button_confirm_next};
    private static final int[] CATEGORY_QUIZ = {R.id.text_view_question_2, R.id.radio_button1_2, R.id.radio_button2_2,
            R.id.radio_button3_2, R.id.radio_button4_2, R.id.button_confirm_next_2};

    /**
     * Built lazily and kept for every later test in the class.
     */
    private static Map<String, Integer> answers;

    /** The right option's number for each question text, from the database the app copied. */
    private static Map<String, Integer> answers() {
        if (answers == null) {
            answers = new HashMap<>();
            for (Question question : new QuizDbHelper(app()).getAllQuestionsArray()) {
                answers.put(question.getQuestion(), question.getAnswernr());
            }
        }
        return answers;
    }

    /** Picks the right or a wrong option of the question on screen, confirms it and waits for the popup. */
    private static String answer(Activity quiz, int[] ids, boolean right) {
        // A wrong pick is the next option round the four: nr % 4 + 1 turns 1 into 2 and 4 into 1,
        // so it never equals nr.
        int nr = answers().get(text(quiz, ids[0]));
        ((RadioButton) quiz.findViewById(ids[right ? nr : nr % 4 + 1])).setChecked(true);
        quiz.findViewById(ids[5]).performClick();
        // Gives the popup 200 ms of looper time to appear before its title is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return dialogText(R.id.poptitle);
    }

    /** Answers the next {@code count} questions, the first {@code right} of them rightly, closing each popup. */
    private static void play(Activity quiz, int[] ids, int right, int count) {
        for (int i = 0; i < count; i++) {
            answer(quiz, ids, i < right);
            // Tapping the popup closes it, and the quiz moves to its next question.
            tap(R.id.popup_layout);
        }
    }

    private static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    private static void tap(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
    }

    private static void clickRow(ListView list, int position) {
        // Goes through the ListView's item click listener rather than a click on the row view.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
    }

    private static Intent stage(String level) {
        // Each stage quiz gets the 40-stage total that the stage list passes on.
        return new Intent(app(), QuizActivity.class).putExtra("SelectedLevel", level).putExtra("stageCountTotal", "40");
    }

    @Test
    public void stageListShowsStagesAndOpensOnlyTheNextUnfinishedOne() {
        Main2Activity list = open(Main2Activity.class);
        ListView stages = list.findViewById(R.id.levelList);
        // Forty stages, and stage 1 has 28 questions.
        assertEquals(40, stages.getCount());
        TextView count = stages.getAdapter().getView(0, null, stages).findViewById(R.id.questionCount);
        assertEquals("عدد الأسئلة: 28", count.getText().toString());

        // While highestLevel is 0, stage 3 is locked: a toast names stage 1 and nothing starts.
        clickRow(stages, 2);
        assertEquals("يتوجب انجاز المرحلة رقم (1) أولاً.", toast());
        assertNull(shadowOf(app()).getNextStartedActivity());

        clickRow(stages, 0);
        Intent quiz = next(QuizActivity.class);
        assertEquals("1", quiz.getStringExtra("SelectedLevel"));
        assertEquals("40", quiz.getStringExtra("stageCountTotal"));
    }

    @Test
    public void passingAStageStoresItsLevelAndScoreAndOffersTheNextStage() {
        QuizActivity quiz = open(QuizActivity.class, stage("1"));
        assertEquals("المرحلة الأولى", text(quiz, R.id.text_vew_stage));
        // Confirming with nothing checked only shows a toast and does not move on.
        quiz.findViewById(R.id.button_confirm_next).performClick();
        assertEquals("يرجى اختيار اجابة", toast());

        assertEquals("الإجابة صحيحة", answer(quiz, STAGE_QUIZ, true));
        // The score reads right answers over the stage's 28 questions.
        assertEquals("1 / 28", text(quiz, R.id.text_vew_score));
        tap(R.id.popup_layout);
        // The other 27 right answers make 28 of 28, 100%, which stores highestLevel 1 and writes
        // 100 to the stage row.
        play(quiz, STAGE_QUIZ, 27, 27);
        assertEquals("28 / 28", text(quiz, R.id.text_vew_score));
        assertTrue(dialogText(R.id.textMessage).contains("بنجاح بنسبة: 100%"));
        assertEquals(1, userData().getInt("highestLevel", 0));
        assertEquals("100", new QuizDbHelper(app()).getListStage().get(0).getStageScore());

        // After a pass, the popup button opens the next stage, level 2.
        tap(R.id.btn_back_next);
        assertEquals("2", next(QuizActivity.class).getStringExtra("SelectedLevel"));
    }

    @Test
    public void passingTheLastStageEndsAllStagesAndOffersTheScoreBoard() {
        QuizActivity quiz = open(QuizActivity.class, stage("40"));
        assertEquals("المرحلة الأربعون", text(quiz, R.id.text_vew_stage));
        // Stage 40 has no next stage, so the message says all stages are done and the button opens
        // the score board.
        play(quiz, STAGE_QUIZ, 27, 27);
        assertTrue(dialogText(R.id.textMessage).endsWith("وتم الانتهاء من جميع المراحل."));
        tap(R.id.btn_back_next);
        next(ScoreBoardActivity.class);
    }

    @Test
    public void aScoreUnderThePassMarkOffersARetry() {
        QuizActivity quiz = open(QuizActivity.class, stage("2"));
        assertEquals("الإجابة صحيحة", answer(quiz, STAGE_QUIZ, true));
        tap(R.id.popup_layout);
        assertEquals("الإجابة خاطئة", answer(quiz, STAGE_QUIZ, false));
        tap(R.id.popup_layout);
        // One right, one wrong, then 17 right and 9 wrong make 18 of 28, about 64%. That fails, so
        // highestLevel stays 0 and the button retries level 2.
        play(quiz, STAGE_QUIZ, 17, 26);

        assertTrue(dialogText(R.id.textMessage).contains("هي: 64%"));
        assertEquals(0, userData().getInt("highestLevel", 0));
        tap(R.id.btn_back_next);
        assertEquals("2", next(QuizActivity.class).getStringExtra("SelectedLevel"));
    }

    @Test
    public void thePassMarkFromSettingsDecides() {
        // The pass mark is stored as a long. With it at 60, 17 of 28 is 60.7%, shown as 61; that
        // passes and is saved as the stage score.
        userData().edit().putLong("UserPass", 60).commit();
        QuizActivity quiz = open(QuizActivity.class, stage("1"));
        play(quiz, STAGE_QUIZ, 17, 28);
        assertTrue(dialogText(R.id.textMessage).contains("بنجاح بنسبة: 61%"));
        assertEquals("61", new QuizDbHelper(app()).getListStage().get(0).getStageScore());
    }

    @Test
    public void replayingAnEarlierStageOrCategoryKeepsTheHighest() {
        // Highs already stored above the replayed stage and category stay the same after a full
        // pass.
        userData().edit().putInt("highestLevel", 3).putInt("highestCat", 5).commit();
        QuizActivity quiz = open(QuizActivity.class, stage("1"));
        play(quiz, STAGE_QUIZ, 28, 28);
        assertEquals(3, userData().getInt("highestLevel", 0));

        // The category's question count comes from the database, so every question in it is
        // answered right.
        int count = new QuizDbHelper(app()).getCatQuestions("1").size();
        play(open(Quiz2Activity.class, new Intent(app(), Quiz2Activity.class).putExtra("SelectedCat", "1")
                .putExtra("catCountTotal", "27")), CATEGORY_QUIZ, count, count);
        assertTrue(dialogText(R.id.textMessage).contains("بنجاح بنسبة: 100%"));
        assertEquals(5, userData().getInt("highestCat", 0));
    }

    @Test
    public void aStageOrCategoryWithNoQuestionsEndsAtTheRetryDialog() {
        // Level 0 and category 0 have no questions, so both screens go straight to the failed
        // dialog.
        open(QuizActivity.class, stage("0"));
        assertTrue(dialogText(R.id.textMessage).startsWith("لم يتم الانتهاء من هذه المرحلة بنجاح"));
        open(Quiz2Activity.class, new Intent(app(), Quiz2Activity.class).putExtra("SelectedCat", "0"));
        assertTrue(dialogText(R.id.textMessage).startsWith("لم يتم الانتهاء من هذه المرحلة بنجاح"));
    }

    @Test
    public void backMidStageAsksAndTheTimeRunsOut() {
        QuizActivity quiz = open(QuizActivity.class, stage("1"));
        quiz.onBackPressed();
        assertEquals("لم يتم الانتهاء من هذه المرحلة، ماذا ترغب أن تفعل؟", dialogText(R.id.textMessage));
        // This button leaves the quiz open and its timer running.
        tap(R.id.btn_back_next);

        // 31 s of looper time outlasts the question timer, so the time-up popup shows and the
        // countdown reads 00:00.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("انتهى الوقت", dialogText(R.id.poptitle));
        assertEquals("00:00", text(quiz, R.id.text_vew_countdown));
    }

    @Test
    public void categoryListOpensItsQuizWhoseScoreIsWrittenBack() {
        ListView categories = open(Main3Activity.class).findViewById(R.id.levelList);
        // 27 categories; row 1 has 36 questions, and passing them all writes 100 to that
        // category's score. The button then opens category 3, the one after row 1's category.
        assertEquals(27, categories.getCount());
        clickRow(categories, 1);
        Quiz2Activity quiz = follow(Quiz2Activity.class);
        assertEquals("أحكام الميم الساكنة", text(quiz, R.id.text_vew_stage_2));
        play(quiz, CATEGORY_QUIZ, 36, 36);
        assertTrue(dialogText(R.id.textMessage).contains("هذا التصنيف بنجاح بنسبة: 100%"));
        assertEquals("100", new QuizDbHelper(app()).getListCategory().get(1).getScore());
        tap(R.id.btn_back_next);
        assertEquals("3", next(Quiz2Activity.class).getStringExtra("SelectedCat"));

        // The last row, 26, opens its own category too.
        clickRow(categories, 26);
        assertEquals("مواضع خاصة في رواية حفص", text(follow(Quiz2Activity.class), R.id.text_vew_stage_2));
    }

    @Test
    public void allQuestionsCountsSearchesMarksAndOpensOne() {
        // Q4 marks question 4 as solved, so row 3 shows the solved label and row 0 shows none.
        prefs("Questions").edit().putString("Q4", "4").commit();
        AllQuestions all = open(AllQuestions.class);
        ListView list = all.findViewById(R.id.listViewq);
        // The count follows the filter: 1099 in all, 85 for the search, and 1099 again when
        // cleared.
        assertEquals("1099 سؤال", text(all, R.id.qcount));
        assertEquals("تم إجابته", ((TextView) list.getAdapter().getView(3, null, list).findViewById(R.id.status)).getText().toString());
        assertEquals("", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.status)).getText().toString());

        SearchView search = all.findViewById(R.id.searchviewQ);
        search.setQuery("الميم", false);
        assertEquals("85 سؤال", text(all, R.id.qcount));
        search.setQuery("", false);
        assertEquals("1099 سؤال", text(all, R.id.qcount));

        // Row 4's share button shares its question text; tapping the row opens oneQuestion with id
        // 5.
        list.getAdapter().getView(4, null, list).findViewById(R.id.theShare).performClick();
        Intent share = shadowOf(app()).getNextStartedActivity();
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("ما نوع المد في كلمة"));

        list.getAdapter().getView(4, null, list).performClick();
        assertEquals("5", next(oneQuestion.class).getStringExtra("QuestionId"));
    }

    @Test
    public void oneQuestionSavesOnlyARightAnswer() {
        Intent intent = new Intent(app(), oneQuestion.class).putExtra("QuestionId", "3");
        oneQuestion question = open(oneQuestion.class, intent);
        assertEquals("السؤال رقم: 3", text(question, R.id.text_vew_stage));
        // A right answer on question 3 stores Q3 as "3" and returns to the list with row 2,
        // question 3, first in view; a wrong answer on question 6 stores nothing.
        assertEquals("الإجابة صحيحة", answer(question, STAGE_QUIZ, true));
        tap(R.id.popup_layout);
        assertEquals("3", prefs("Questions").getString("Q3", null));
        AllQuestions all = follow(AllQuestions.class);
        idle();
        assertEquals(2, ((ListView) all.findViewById(R.id.listViewq)).getFirstVisiblePosition());

        question = open(oneQuestion.class, new Intent(app(), oneQuestion.class).putExtra("QuestionId", "6"));
        assertEquals("الإجابة خاطئة", answer(question, STAGE_QUIZ, false));
        tap(R.id.popup_layout);
        assertFalse(prefs("Questions").contains("Q6"));
    }

    @Test
    public void scoreBoardAveragesDoneStagesAndCategoriesAndGoesBackBySource() {
        QuizDbHelper db = new QuizDbHelper(app());
        // Stages 1 and 3 at 80 and 95 average 87.5, shown as 87%; category 2 alone gives 60%. Rows
        // still at 0 are not counted, so the counts are 2 and 1.
        db.updateData("1", "80");
        db.updateData("3", "95");
        db.updateCatData("2", "60");
        ScoreBoardActivity board = open(ScoreBoardActivity.class,
                new Intent(app(), ScoreBoardActivity.class).putExtra("source", "Quiz2Activity"));
        assertEquals("2", text(board, R.id.sCount));
        assertEquals("87%", text(board, R.id.sScore));
        assertEquals("1", text(board, R.id.cCount));
        assertEquals("60%", text(board, R.id.cScore));
        // Back follows the source extra: Quiz2Activity leads to the category list with quiz set to
        // categories, MakharijActivity to the books screen, and no source to MainActivity.
        board.onBackPressed();
        assertEquals("categories", next(Main3Activity.class).getStringExtra("quiz"));

        open(ScoreBoardActivity.class, new Intent(app(), ScoreBoardActivity.class).putExtra("source", "MakharijActivity")).onBackPressed();
        next(MakharijActivity.class);
        open(ScoreBoardActivity.class).onBackPressed();
        next(MainActivity.class);
    }

    @Test
    public void anOlderInstalledDatabaseIsReplacedKeepingTheScores() {
        QuizDbHelper db = new QuizDbHelper(app());
        db.updateData("2", "90");
        db.updateCatData("3", "75");
        assertEquals("90", new QuizDbHelper(app()).getListStage().get(1).getStageScore());

        SQLiteDatabase installed = SQLiteDatabase.openDatabase(app().getDatabasePath("qa_sqlite.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // Marking the file as version 28 makes the next helper treat it as an older copy: it is
        // replaced with version 29, the stored scores 90 and 75 carry over, and stage 1 reads 0.
        installed.setVersion(28);
        installed.close();

        List<Stage> stages = new QuizDbHelper(app()).getListStage();
        assertEquals("90", stages.get(1).getStageScore());
        assertEquals("0", stages.get(0).getStageScore());
        assertEquals("75", new QuizDbHelper(app()).getListCategory().get(2).getScore());
        installed = SQLiteDatabase.openDatabase(app().getDatabasePath("qa_sqlite.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        assertEquals(29, installed.getVersion());
        installed.close();
    }
}
