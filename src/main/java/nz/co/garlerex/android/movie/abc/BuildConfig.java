package nz.co.garlerex.android.movie.abc;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "nz.co.garlerex.android.movie.primecinemas";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "primecinemas";
    public static final String GIT_SHA = "7fc11dc2";
    public static final String GIT_BRANCH = "HEAD";
    public static final String CLIENT_ID = "";
    public static final String ISSUER = "https://example.com";
    public static final String SIGN_IN_REDIRECT_URI = "your.signin.url:/callback";
    public static final String SIGN_OUT_REDIRECT_URI = "your.signout.url:/";
    public static final String AIRSHIP_APP_KEY = "YOUR_AIRSHIP_APP_KEY";
    public static final String AIRSHIP_APP_SECRET = "YOUR_AIRSHIP_APP_SECRET";
    public static final String AIRSHIP_SITE = "eu";
    public static final String AIRSHIP_URL_LIST = "`*`";
    public static final boolean ANALYTICS_DEBUG_MODE = false;
    public static final int VERSION_CODE = 28385145;
    public static final String VERSION_NAME = "5.11.901";
}
