package colorful.filter.studio;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cofs.emoji.photo.stickers";
  public static final String CONFIG_ONLINE_URL = "https://raw.githubusercontent.com/sample-maker/sample-config/master/data.json";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "c26EmojiPhotoStickers";
  public static final String PHOTO_PATH_SAVED_PHOTO = "sample_photo_app";
  public static final int VERSION_CODE = 2;
  public static final String VERSION_NAME = "1.2.2020";
  public static final String ADS_ADMOB_BANNER_ID = "ca-app-pub-0000000000000000/0000000000";
  public static final String ADS_ADMOB_INTERSTITIAL_ID = "ca-app-pub-0000000000000000/0000000001";
  public static final String ADS_ADMOB_NATIVE_ID = "ca-app-pub-0000000000000000/0000000002";
  public static final Boolean MODE_FRAME = false;
  public static final Boolean MODE_MOVE = false;
  public static final Boolean MODE_STICKER = true;
  public static final Boolean RATIO_4_3 = false;
  public static final Boolean AUTO_FIRST_FILTER = false;
  public static final Boolean STICKER_AND_FRAME = false;
}
