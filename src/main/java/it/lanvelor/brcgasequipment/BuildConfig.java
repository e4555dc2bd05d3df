package it.lanvelor.brcgasequipment;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "it.lanvelor.brcgasequipment";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 23;
  public static final String VERSION_NAME = "2.0.1";
  public static final String IMG_EP = System.getProperty("img.ep", "https://images.example/api/images/");
  public static final String LIB_EP = System.getProperty("lib.ep", "https://services.example/api/v1/");
  public static final String NEWS_EP = System.getProperty("news.ep", "http://admin.example/interface/get_news.aspx/");
  public static final String PREFS = "m_prefs";
}
