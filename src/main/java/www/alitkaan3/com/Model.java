package www.alitkaan3.com;

/**
 * One row of the guide and texts lists: a page title and its description. The adapters read the
 * title field directly as well as through getTitle.
 */
class Model {

    String title;
    private String desc;

    public Model(String title, String desc) {
        this.title = title;
        this.desc = desc;
    }


    public String getTitle() {
        return title;
    }


    public String getDesc() {
        return desc;
    }
}
