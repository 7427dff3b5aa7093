/*
 * Holds the table and column names of the quiz database as string constants, in one nested class
 * each for categories, questions and stages. The private constructor keeps it from being
 * instantiated. The questions table has cat_id and stageId columns, named like the id columns of
 * the other two tables.
 */
package www.alitkaan3.com;

final class QuizContract {

    private QuizContract(){}
    public static class CategoryTable {
        public static final String TABLE_NAME = "quiz_category";
        /**
         * Differs from QuestionTable's cat_id only in letter case, and SQLite treats column names
         * without regard to case.
         */
        public static final String COLUMN_CAT_ID = "cat_Id";
        public static final String COLUMN_CATEGORY = "category";
        public static final String COLUMN_QCount = "questionCount";
        public static final String COLUMN_SCORE = "score";
    }

    public static class QuestionTable {
        public static final String TABLE_NAME = "quiz_questions";
        public static final String COLUMN_ID = "id";
        public static final String COLUMN_QUESTION = "question";
        public static final String COLUMN_OPTION1 = "option1";
        public static final String COLUMN_OPTION2 = "option2";
        public static final String COLUMN_OPTION3 = "option3";
        public static final String COLUMN_OPTION4 = "option4";

        public static final String COLUMN_ANSWER_NR = "answer_nr";
        public static final String COLUMN_ANSWER_TXT = "answer_txt";
        public static final String COLUMN_CAT_ID = "cat_id";
        public static final String COLUMN_STAGE_ID = "stageId";
    }
    public static class StageTable {
        public static final String TABLE_NAME = "quiz_stages";
        public static final String COLUMN_STAGE_ID = "stageId";
        public static final String COLUMN_STAGE = "stage";
        public static final String COLUMN_QCount = "questionCount";
        public static final String COLUMN_FINAL_SCORE = "finalScore";
    }

}
