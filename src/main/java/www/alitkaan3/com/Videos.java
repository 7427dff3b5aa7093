package www.alitkaan3.com;

/**
 * One video row: title, description, the drawable shown beside it and the link a tap opens.
 */
class Videos {

    private String title;
    private String desc;
    private int image;
    private String urls;

    public Videos(String title, String desc, int image, String urls) {
        this.title = title;
        this.desc = desc;
        this.image = image;
        this.urls = urls;
    }


    public String getTitle() {
        return title;
    }


    public String getDesc() {
        return desc;
    }


    public int getImage() {
        return image;
    }


    public String getUrls() {
        return urls;
    }
}
