package secure.fast.unlimited.vpn;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "secure.fast.unlimited.vpn";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 1;

  public static final String VERSION_NAME = "1.0-release";

  public static final String ADJUST_API_KEY = "YOUR_ADJUST_API_KEY";

  public static final String APPMETRICA_API_KEY = "YOUR_APPMETRICA_API_KEY";

  public static final String API_URL = System.getProperty("api.url", "https://backend.example/api/");

  public static final String IRON_SOURCE_KEY = "YOUR_IRON_SOURCE_KEY";
}
