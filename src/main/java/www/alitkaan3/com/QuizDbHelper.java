/*
 * Loads a prebuilt SQLite quiz database from the app's assets into the databases folder and serves
 * stage, category and question rows from it. The constructor decides what happens first: if the
 * file is missing it copies the asset in; if the file's stored version is below DATABSE_VERSION it
 * saves the stage and category scores to SharedPreferences, copies the asset over the file, and
 * writes the saved scores back. The query methods each open a direct read-write handle with
 * openDatabase and release it with close() before returning. The score updaters instead take a
 * handle from the helper.
 */
package www.alitkaan3.com;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

class QuizDbHelper extends SQLiteOpenHelper {

    /**
     * Static, so every constructor call overwrites it for all instances. dbExists and CreateDB
     * build the file path from it, while openDatabase asks the Context for the path.
     */
    private static String DATABASE_LOCATION = "/data/data/www.alitkaan3.com/databases/";
    /**
     * Compared against the user version stored in the file by newVersion. Raising it makes the
     * next construction run UpdateDB on a device that already has the file.
     */
    private static final int DATABSE_VERSION = 29;
    private static final String DATABASE_NAME = "qa_sqlite.db";
    /**
     * Direct handle opened by openDatabase and reused while it is still open. close() closes it
     * but leaves the reference in place, so a later openDatabase call opens a new one.
     */
    private SQLiteDatabase mDatabase;
    private final Context mContext;
    /**
     * Reassigned by the save and restore methods to either the "Stages" or the "Categories"
     * preferences file, depending on which one is running.
     */
    private SharedPreferences shared;

    public QuizDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABSE_VERSION);
        // Both branches point at the app's private data directory plus "databases/", which is
        // where the copied file has to sit for dbExists to find it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            DATABASE_LOCATION = context.getApplicationInfo().dataDir + "/databases/";
        } else {
            DATABASE_LOCATION = context.getFilesDir().getParent() + "/databases/";
        }

        Log.w("DATABASE_LOCATION ...", DATABASE_LOCATION);

        mContext = context;
        // Runs the existence and version check on every construction. Building a helper can
        // therefore copy the whole asset on the calling thread before any query runs.
        CreateUpdateDB();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {}


    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {}

    /**
     * Three outcomes: no file means a fresh copy; an existing file with an older version means an
     * update that keeps scores; a current file means nothing is done. IOException is only printed.
     * A failed asset copy surfaces as an Error from CreateDB, which is not caught here.
     */
    public void CreateUpdateDB() {
        if (dbExists()) {
            if (newVersion()) {
                try {
                    UpdateDB();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                CreateDB();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * This methods check if Database exists
     * @return returns boolean true or false
     */
    private boolean dbExists() {
        File dbFile = new File(DATABASE_LOCATION + DATABASE_NAME);
        Log.w("dbExists ...", "dbFile = " + dbFile.exists());
        return dbFile.exists();
    }

    /**
     * This methods check for existing database version
     * @return returns true if existing DB is older than new one
     */
    private boolean newVersion() {
        // Opens the file directly rather than through the helper, so the version read is the one
        // stored in the file, untouched by the helper's own upgrade step. Example: a stored 28 is
        // below 29, so this returns true.
        SQLiteDatabase curDB = mContext.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
        int oldversion = curDB.getVersion();
        boolean older = false;

        if (oldversion < DATABSE_VERSION) {
            older = true;
            Log.w("newVersion exists ... ", "Current Version: " + oldversion + " New Version: " + DATABSE_VERSION);
        } else {
            Log.w("newVersion ... ", "Same version");
        }

        curDB.close();
        return older;
    }

    /**
     * Copies database from local assets-folder to the just created empty database in the
     * system folder, from where it can be accessed and handled.
     * This is done by transferring ByteStream.
     */
    private void CreateDB() throws IOException{

        // Opening through the helper first creates the databases folder and a file there, so the
        // FileOutputStream below has a directory to write into.
        this.getReadableDatabase();

        try {
            InputStream myInput = mContext.getAssets().open(DATABASE_NAME);
            String outFileName = DATABASE_LOCATION + DATABASE_NAME;
            OutputStream myOutput = new FileOutputStream(outFileName);
            byte[] buffer = new byte[1024];
            int length;

            // read returns -1 at end of stream, which ends the loop. The asset is copied in chunks
            // of up to 1024 bytes and replaces the file's previous contents.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }

            myOutput.flush();
            myOutput.close();
            myInput.close();
            Log.w("CreateDB ...", "Database is created (copied from resource file)");
        } catch (IOException e){
            // A copy failure is turned into an Error, so callers catching IOException do not
            // absorb it.
            throw new Error("Problem copying database from resource file.");
        }
        // Releases the helper handle opened by getReadableDatabase above, and mDatabase if it was
        // set.
        close();
    }
    private void UpdateDB() throws IOException {
        try {
            // Scores must be saved to preferences before CreateDB overwrites the file, and written
            // back only after the copy. In any other order, the scores already earned are lost.
            save_stage_scores();
            save_category_scores();
            CreateDB();
            updateStageScore();
            updateCatScore();
            Log.w("UpdateDB ...", "DB Updated with stored scores");
        }catch(IOException e) {
            CreateDB();
            throw new Error("لم يتم تحديث قاعدة البيانات");
        }
    }
    /**
     * Open the database. database to be served
     */
    private void openDatabase() {
        String myPath = mContext.getDatabasePath(DATABASE_NAME).getPath();
        // Returning early when a handle is already open keeps repeated calls from stacking up
        // extra connections.
        if (mDatabase != null && mDatabase.isOpen()) {
            return;
        }
        mDatabase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
        Log.w("openDatabase ...", "Database is opened");
    }


    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);

        // Runs on every helper open. With write-ahead logging off, committed changes go into the
        // main file itself rather than a separate log file.
        db.disableWriteAheadLogging();
    }

    /**
     * Close database
     */
    @Override
    public synchronized void close() {

        // Closes the handle from openDatabase, if it has run, and always the helper's own handle.
        if(mDatabase != null) {
            mDatabase.close();
            Log.w("close ...", "Database is closed");
        }
        super.close();
    }

    /**
     * This method reads all rows of the stages table
     * @return returns list of Stage model
     */
    public List<Stage> getListStage() {

        List<Stage> stageList = new ArrayList<>();

        // Each list reader opens its own direct handle and calls close() before returning, so no
        // connection stays open between calls.
        openDatabase();

        String query = "SELECT * FROM quiz_stages";

        Cursor cursor = mDatabase.rawQuery(query, null);

        // On an empty table moveToFirst fails, isAfterLast is already true, and an empty list is
        // returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Columns are read by position 0 to 3, so this depends on the table's column order.
            stageList.add(new Stage(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)));
            cursor.moveToNext();
        }
        cursor.close();
        Log.w("getListStage ...", "is successful");

        close();
        return stageList;
    }
    /**
     * This method reads all rows of the category table
     * @return returns list of Catetory model
     */
    public List<Category> getListCategory() {

        List<Category> catList = new ArrayList<>();

        openDatabase();

        String query = "SELECT * FROM quiz_category";

        Cursor cursor = mDatabase.rawQuery(query, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            catList.add(new Category(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)));
            cursor.moveToNext();
        }
        cursor.close();
        Log.w("getListCategory ...", "is successful");

        close();
        return catList;
    }

    /**
     * This method is for calculating how many stages where done
     * @return integer of completed stages count
     */
    public int CountStages() {
        try {
            openDatabase();
            // Only stages with finalScore above 0 are counted, so a stage still at 0 does not
            // count as done. Any exception returns 0, and the cursor and close() below are then
            // skipped.
            String query = "SELECT * FROM quiz_stages WHERE finalScore > 0";
            Cursor cursor = mDatabase.rawQuery(query, null);
            cursor.moveToFirst();
            int stagesCount = 0;
            while (!cursor.isAfterLast()) {
                stagesCount++;
                cursor.moveToNext();
            }
            cursor.close();
            Log.w("CountStages ...", "stagesCount =" + stagesCount);
            close();
            return stagesCount;
        }catch(Exception e){return 0;}
    }

    /**
     * This method is for calculating completed stages score
     * @return integer of final stage score
     */
    public int ScoreStages() {
        try {
            openDatabase();
            String query = "SELECT * FROM quiz_stages WHERE finalScore > 0";
            Cursor cursor = mDatabase.rawQuery(query, null);
            cursor.moveToFirst();
            int stagesCount = 0;
            int totalScore = 0;int stagesScore = 0;
            while (!cursor.isAfterLast()) {
                stagesCount++;
                // Column 2 is read as text and parsed. A non-numeric value throws
                // NumberFormatException, which the catch turns into a result of 0.
                totalScore = totalScore + Integer.valueOf(cursor.getString(2));
                cursor.moveToNext();
            }
            if (stagesCount != 0) {
                // Integer division of the sum by the row count. Example: scores 80, 90 and 75 sum
                // to 245, and 245 / 3 gives 81. With no rows the guard keeps the result at 0.
                stagesScore = totalScore / stagesCount;
            }
            cursor.close();
            Log.w("ScoreStages ...", "stagesScore =" + stagesScore);
            close();
            return stagesScore;
        }catch(Exception e){return 0;}
    }
    /**
     * This method is for calculating how many Categories where done
     * @return integer of completed Categories count
     */
    public int CountCat() {
        // Unlike CountStages, there is no try here, so a query or open failure reaches the caller.
        openDatabase();
        String query = "SELECT * FROM quiz_category WHERE score > 0";
        Cursor cursor = mDatabase.rawQuery(query, null);
        cursor.moveToFirst();
        int catCount = 0;
        while (!cursor.isAfterLast()) {
            catCount++;
            cursor.moveToNext();
        }
        cursor.close();
        Log.w("CountCat ...", "catCount =" + catCount);
        close();
        return catCount;
    }

    /**
     * This method is for calculating completed categories score
     * @return integer of final Category score
     */
    public int ScoreCat() {
        openDatabase();
        String query = "SELECT * FROM quiz_category WHERE score > 0";
        Cursor cursor = mDatabase.rawQuery(query, null);
        cursor.moveToFirst();
        int catCount = 0;
        int totalScore = 0;int catScore = 0;
        while (!cursor.isAfterLast()) {
            catCount++;
            // Same averaging as ScoreStages, over categories with score above 0. Example: 60 and
            // 95 sum to 155, and 155 / 2 gives 77.
            totalScore = totalScore + Integer.valueOf(cursor.getString(2));
            cursor.moveToNext();
        }
        if (catCount != 0) {
            catScore = totalScore / catCount;
        }
        cursor.close();
        Log.w("ScoreCat ...", "catScore =" + catScore);
        close();
        return catScore;
    }

    /**
     * Writes finalScore onto the row whose stageId matches. It returns true whether or not any row
     * matched. The handle comes from the helper and is closed here.
     */
    public boolean updateData(String stageId, String finalScore) {
        SQLiteDatabase db = getReadableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("stageId",stageId);
        contentValues.put("finalScore",finalScore);
        db.update("quiz_stages", contentValues, "stageId = ?",new String[] { stageId });
        db.close();
        Log.w("updateData ...", "updated score of id: " + stageId + " in table: quiz_stages" + " to: " + finalScore);
        return true;
    }

    /**
     * Category counterpart of updateData: writes score onto the row matching cat_Id and always
     * returns true.
     */
    public boolean updateCatData(String cat_Id, String score) {
        SQLiteDatabase db = getReadableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("cat_Id",cat_Id);
        contentValues.put("score",score);
        db.update("quiz_category", contentValues, "cat_Id = ?",new String[] { cat_Id });
        db.close();
        Log.w("updateCatData ...", "updated score of id: " + cat_Id + " in table: quiz_category" + " to: " + score);
        return true;
    }


    /**
     * This method is to fetch the questions of a stage
     * @return list
     */
    public List<Question> getQuestions(String stageName) {
        List<Question> questionList = new ArrayList<>();
        String selectQuery = "SELECT * FROM quiz_questions WHERE stageId = ?";
        String[] selectionArgs = {stageName};
        Cursor cursor;
        openDatabase();
        // The argument is bound as text to the stageId placeholder. If no row matches, an empty
        // list is returned.
        cursor = mDatabase.rawQuery(selectQuery, selectionArgs);
        if (cursor.moveToFirst()) {
            do {
                Question question = new Question();
                // Columns are looked up by name, so unlike getListStage the column order in the
                // table does not matter.
                question.setId(cursor.getInt(cursor.getColumnIndex("id")));
                question.setStageId(cursor.getInt(cursor.getColumnIndex("stageId")));
                question.setQuestion(cursor.getString(cursor.getColumnIndex("question")));
                question.setOption1(cursor.getString(cursor.getColumnIndex("option1")));
                question.setOption2(cursor.getString(cursor.getColumnIndex("option2")));
                question.setOption3(cursor.getString(cursor.getColumnIndex("option3")));
                question.setOption4(cursor.getString(cursor.getColumnIndex("option4")));
                question.setAnswernr(cursor.getInt(cursor.getColumnIndex("answer_nr")));
                question.setAnswertxt(cursor.getString(cursor.getColumnIndex("answer_txt")));
                question.setCat_id(cursor.getInt(cursor.getColumnIndex("cat_id")));

                // Adding question to list
                questionList.add(question);
            } while (cursor.moveToNext());
        }
        cursor.close();
        Log.w("getQuestions ...", "is successful");

        close();
        return questionList;
    }


    /**
     * This method is to fetch the questions of a category
     * @return list of questions
     */
    public List<Question> getCatQuestions(String catId) {
        List<Question> questionList = new ArrayList<>();

        String selectQuery = "SELECT * FROM quiz_questions WHERE cat_id = ?";
        String[] selectionArgs = {catId};
        Cursor cursor;
        openDatabase();
        // Every question whose cat_id equals the argument is returned, mapped with the same field
        // set as getQuestions.
        cursor = mDatabase.rawQuery(selectQuery, selectionArgs);

        if (cursor.moveToFirst()) {
            do {
                Question question = new Question();
                question.setId(cursor.getInt(cursor.getColumnIndex("id")));
                question.setStageId(cursor.getInt(cursor.getColumnIndex("stageId")));
                question.setQuestion(cursor.getString(cursor.getColumnIndex("question")));
                question.setOption1(cursor.getString(cursor.getColumnIndex("option1")));
                question.setOption2(cursor.getString(cursor.getColumnIndex("option2")));
                question.setOption3(cursor.getString(cursor.getColumnIndex("option3")));
                question.setOption4(cursor.getString(cursor.getColumnIndex("option4")));
                question.setAnswernr(cursor.getInt(cursor.getColumnIndex("answer_nr")));
                question.setAnswertxt(cursor.getString(cursor.getColumnIndex("answer_txt")));
                question.setCat_id(cursor.getInt(cursor.getColumnIndex("cat_id")));

                // Adding question to list
                questionList.add(question);
            } while (cursor.moveToNext());
        }
        cursor.close();
        Log.w("getCatQuestions ...", "is successful");

        close();
        return questionList;
    }

    /**
     * This method is to fetch the question with the given id
     * @return list
     */
    public List<Question> getQuestionsByID(String qid) {
        List<Question> questionList = new ArrayList<>();

        String selectQuery = "SELECT * FROM quiz_questions WHERE id = ?";

        String[] selectionArgs = {qid};
        Cursor cursor;
        openDatabase();
        // Returns each row whose id matches. The list is empty if none does.
        cursor = mDatabase.rawQuery(selectQuery, selectionArgs);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Question question = new Question();
                question.setId(cursor.getInt(cursor.getColumnIndex("id")));
                question.setStageId(cursor.getInt(cursor.getColumnIndex("stageId")));
                question.setQuestion(cursor.getString(cursor.getColumnIndex("question")));
                question.setOption1(cursor.getString(cursor.getColumnIndex("option1")));
                question.setOption2(cursor.getString(cursor.getColumnIndex("option2")));
                question.setOption3(cursor.getString(cursor.getColumnIndex("option3")));
                question.setOption4(cursor.getString(cursor.getColumnIndex("option4")));
                question.setAnswernr(cursor.getInt(cursor.getColumnIndex("answer_nr")));
                question.setAnswertxt(cursor.getString(cursor.getColumnIndex("answer_txt")));
                question.setCat_id(cursor.getInt(cursor.getColumnIndex("cat_id")));

                // Adding question to list
                questionList.add(question);
            } while (cursor.moveToNext());
        }
        cursor.close();
        Log.w("getQuestionsByID ...", "is successful");

        close();
        return questionList;
    }


    /**
     * This method is to fetch all questions and return the list of question records
     * @return list
     */
    public ArrayList<Question> getAllQuestionsArray() {
        ArrayList<Question> questionList = new ArrayList<>();

        String selectQuery = "SELECT * FROM quiz_questions";

        Cursor cursor;
        openDatabase();
        // With no WHERE clause, every question row is loaded into memory in one list.
        cursor = mDatabase.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                Question question = new Question();
                question.setId(cursor.getInt(cursor.getColumnIndex("id")));
                question.setStageId(cursor.getInt(cursor.getColumnIndex("stageId")));
                question.setQuestion(cursor.getString(cursor.getColumnIndex("question")));
                question.setOption1(cursor.getString(cursor.getColumnIndex("option1")));
                question.setOption2(cursor.getString(cursor.getColumnIndex("option2")));
                question.setOption3(cursor.getString(cursor.getColumnIndex("option3")));
                question.setOption4(cursor.getString(cursor.getColumnIndex("option4")));
                question.setAnswernr(cursor.getInt(cursor.getColumnIndex("answer_nr")));
                question.setAnswertxt(cursor.getString(cursor.getColumnIndex("answer_txt")));
                question.setCat_id(cursor.getInt(cursor.getColumnIndex("cat_id")));

                // Adding question to list
                questionList.add(question);
            } while (cursor.moveToNext());
        }
        cursor.close();
        Log.w("getAllQuestions ...", "getAllQuestionsArray is successful");

        close();
        return questionList;
    }

    /**
     * Stores column 2 of each stage row under "S" plus column 0. Example: a row with id 5 and 70
     * in column 2 becomes "S5" = 70. Failures are only logged, so UpdateDB still goes on to
     * overwrite the file.
     */
    public void save_stage_scores() {
        try {
            openDatabase();

            String selectQuery = "SELECT * FROM quiz_stages";

            Cursor cursor = mDatabase.rawQuery(selectQuery, null);

            if (cursor.moveToFirst()) {
                // The preferences file is fetched only when the table has at least one row.
                shared = mContext.getSharedPreferences("Stages", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = shared.edit();
                do {
                    // apply is called after every row. Each apply commits the edits made so far in
                    // memory and writes to disk asynchronously.
                    editor.putInt("S" + cursor.getInt(0), cursor.getInt(2)).apply();
                } while (cursor.moveToNext());
            }
            cursor.close();
            Log.w("save_scores ...", "saved stage scores to shared preference");

            close();
        }catch(Exception e){
            Log.w("save_scores ...", "stage scores is NOT saved to shared preference");
        }
    }

    /**
     * Same as save_stage_scores for categories, using keys "C" plus column 0.
     */
    public void save_category_scores() {
        try {
            openDatabase();

            String selectQuery = "SELECT * FROM quiz_category";

            Cursor cursor = mDatabase.rawQuery(selectQuery, null);

            if (cursor.moveToFirst()) {
                shared = mContext.getSharedPreferences("Categories", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = shared.edit();
                do {
                    editor.putInt("C" + cursor.getInt(0), cursor.getInt(2)).apply();
                } while (cursor.moveToNext());
            }
            cursor.close();
            Log.w("save_scores ...", "saved category scores to shared preference");

            close();
        }catch(Exception e){
            Log.w("save_scores ...", "category scores were NOT saved to shared preference");
        }
    }

    public void updateCatScore() {
        try {
            shared = mContext.getSharedPreferences("Categories", Context.MODE_PRIVATE);
            // A handle taken through the helper on a file that CreateDB has just replaced. Opening
            // it brings the file's stored version up to DATABSE_VERSION.
            SQLiteDatabase db = getReadableDatabase();
            String catName;
            // With c starting at 1 and the loop running while c is below 28, only ids 1 through 27
            // are restored. A key that was never saved reads as 0, so that category's score is set
            // to 0.
            int catCount = 28;
            int c = 1;
            while (c < catCount) {
                catName = "C" + c;
                int value = shared.getInt(catName, 0);
                ContentValues cv = new ContentValues();
                cv.put("cat_Id", c);
                cv.put("score",value);
                // The WHERE clause is built from the loop integer itself, so no selection
                // arguments are passed.
                db.update("quiz_category", cv, "cat_Id = " + c,null);
                c++;
            }
            db.close();
        Log.w("updateCatScore ...", "added category scores to new database from shared preference");
    }catch(Exception e)

    {
        Log.w("updateCatScore ...", "category scores were NOT added to new database from shared preference");
    }
}

public void updateStageScore() {
        try {
        shared = mContext.getSharedPreferences("Stages", Context.MODE_PRIVATE);
        SQLiteDatabase db = getReadableDatabase();
        String stageName;
        // Restores stage ids 1 through 40 from keys "S1" to "S40". A missing key writes 0.
        // Example: "S12" = 85 sets finalScore 85 on stageId 12.
        int stageCount = 41;
        int s = 1;
        while (s < stageCount) {
            stageName = "S" + s;
            int value = shared.getInt(stageName, 0);
            ContentValues cv = new ContentValues();
            cv.put("stageId", s);
            cv.put("finalScore", value);
            db.update("quiz_stages", cv, "stageId = " + s, null);
            s++;
        }
        db.close();
        Log.w("updateStageScore ...", "added stage scores to new database from shared preference");
    } catch (Exception e) {
        // Any failure, including the helper refusing to open the file, is only logged, so UpdateDB
        // still logs success.
        Log.w("updateStageScore ...", "stage scores where NOT added to new database from shared preference");
    }
}
}
