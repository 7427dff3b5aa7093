/*
 * Carries one quiz question: its text, four options, the number of the right option and an
 * explanation. The tests get these objects from QuizDbHelper and read them back through the
 * getters, to build an answer map, to check notifications and to check the answer screen.
 */
package www.alitkaan3.com;

/**
 * Plain holder for one row of quiz_questions. answernr is the 1-based number of the right option.
 */
class Question {

    private int id;
    private int stageId;
    private int cat_id;
    private String question;
    private String option1;
    private String option2;
    private String option3;
    private String option4;
    /**
     * QuizTest uses this value directly as an index into its id arrays, which hold the question
     * text at slot 0 and the options at slots 1 to 4.
     */
    private int answernr;
    /**
     * Explanation shown on the answer screen, which the notification test compares field for
     * field.
     */
    private String answertxt;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


    public void setStageId(int stageId) {
        this.stageId = stageId;
    }


    public void setCat_id(int cat_id) {
        this.cat_id = cat_id;
    }


    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }


    public String getOption1() {
        return option1;
    }

    public void setOption1(String option1) {
        this.option1 = option1;
    }


    public String getOption2() {
        return option2;
    }

    public void setOption2(String option2) {
        this.option2 = option2;
    }


    public String getOption3() {
        return option3;
    }

    public void setOption3(String option3) {
        this.option3 = option3;
    }


    public String getOption4() {
        return option4;
    }

    public void setOption4(String option4) {
        this.option4 = option4;
    }


    public int getAnswernr() {
        return answernr;
    }

    public void setAnswernr(int answernr) {
        this.answernr = answernr;
    }


    public String getAnswertxt() {
        return answertxt;
    }

    public void setAnswertxt(String answertxt) {
        this.answertxt = answertxt;
    }
}
