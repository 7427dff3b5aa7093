/*
 * Holds one stage's stageId, stageTitle, stageScore and qCount, with an empty constructor, a full
 * constructor, getters and setters. The score and qCount are kept as strings, so a caller that
 * needs arithmetic on them must parse them first.
 */
package www.alitkaan3.com;

class Stage {

    private int stageId;
    private String stageTitle;
    private String stageScore;
    private String qCount;

    public Stage() {
    }

    /**
     * Takes the values in field order: id, title, score, qCount.
     */
    public Stage(int stageId, String stageTitle, String stageScore, String qCount) {
        this.stageId = stageId;
        this.stageTitle = stageTitle;
        this.stageScore = stageScore;
        this.qCount = qCount;
    }


    public int getStageId() {
        return stageId;
    }

    public void setStageId(int stageId) {
        this.stageId = stageId;
    }


    public String getStageTitle() {
        return stageTitle;
    }

    public void setStageTitle(String stageTitle) {
        this.stageTitle = stageTitle;
    }


    public String getStageScore() {
        return stageScore;
    }

    public void setStageScore(String stageScore) {
        this.stageScore = stageScore;
    }


    public String getqCount() {
        return qCount;
    }

    public void setqCount(String qCount) {
        this.qCount = qCount;
    }
}
