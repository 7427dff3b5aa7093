package www.alitkaan3.com;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String APPLICATION_ID = "www.alitkaan3.com";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 59;
    public static final String VERSION_NAME = "59";
}
