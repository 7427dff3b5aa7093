package www.alitkaan3.com;

/**
 * Plain holder for one category, read from quiz_category. Score and question count are kept as
 * strings, as in Stage.
 */
class Category {

    private int catId;
    private String category;
    private String score;
    private String qCount;

    public Category(int catId, String category, String score, String qCount) {
        this.catId = catId;
        this.category = category;
        this.score = score;
        this.qCount = qCount;
    }


    public int getCatId() {
        return catId;
    }


    public String getCategory() {
        return category;
    }


    public String getScore() {
        return score;
    }


    public String getqCount() {
        return qCount;
    }
}
