/*
 * Exercises OnlineConfigObject.loadDataFromJson on JSON built in each test, checking the flags it
 * derives and how it picks and completes the IdAdObject for this app's package. The class-level
 * server answers 404, so the application's own fetch at startup fails, which
 * failedLoadKeepsDefaults relies on.
 */
package colorful.filter.studio.objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import colorful.filter.studio.BuildConfig;
import colorful.filter.studio.MainBaseApplication;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OnlineConfigObjectTest {
    /**
     * Opens an idAds entry for this app's id without closing it; each use appends more fields and
     * the closing brace.
     */
    private static final String OWN = "{'packageName':'" + BuildConfig.APPLICATION_ID + "'";

    @BeforeClass
    public static void serveNotFound() throws Exception {
        // A server with no context answers 404 to every request.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.start();
        System.setProperty("online.config.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/data.json");
    }

    /**
     * A fresh object per call keeps cases apart; errorPaths reuses one object on purpose to test
     * reloading.
     */
    private static OnlineConfigObject load(String json) {
        OnlineConfigObject config = new OnlineConfigObject();
        config.loadDataFromJson(json, true);
        return config;
    }

    @Test
    public void readsConfig() {
        // Values given as text, such as 'false' and '2', are expected to read as their boolean or
        // number; 'a.b' is not this app, so it is not banned, and the other.app entry is passed
        // over for the one matching the app id.
        OnlineConfigObject config = load("{'adByBanned':['a.b'],'showAdLabel':'false','showEditorBanner':'2',"
                + "'homePageAppAdObject':{'packageName':'home.app'},'idAds':[{'packageName':'other.app',"
                + "'bannerAdMob':'other'}," + OWN + ",'bannerAdMob':'own-b','interstitialAdMob':'own-i',"
                + "'nativeAdMob':'own-n','showEditorBanner':1}]}");
        assertTrue(config.isLoadOnlineConfigSuccessful());
        assertFalse(config.isShowAdLabel());
        assertFalse(config.isBannedApp());
        assertEquals("home.app", config.getHomePageAppAdObject().getPackageName());
        IdAdObject ids = config.getIdAdObject();
        assertEquals("own-b own-i own-n 1", ids.getBannerAdMob() + " " + ids.getInterstitialAdMob() + " "
                + ids.getNativeAdMob() + " " + ids.getShowEditorBanner());
    }

    @Test
    public void resolvesIds() {
        // The own entry has an empty bannerAdMob, no interstitial id and showEditorBanner '-5';
        // empty and missing ids are expected to fall back to BuildConfig, and -5 to give way to
        // the top-level 2.
        IdAdObject ids = load("{'showEditorBanner':2,'idAds':[" + OWN
                + ",'bannerAdMob':'','nativeAdMob':'own-n','showEditorBanner':'-5'}]}").getIdAdObject();
        assertEquals(BuildConfig.ADS_ADMOB_BANNER_ID, ids.getBannerAdMob());
        assertEquals(BuildConfig.ADS_ADMOB_INTERSTITIAL_ID, ids.getInterstitialAdMob());
        assertEquals("own-n", ids.getNativeAdMob());
        assertEquals(2, ids.getShowEditorBanner());

        // With the app id in adByBanned, showEditorBanner is expected to be 0 even though the
        // entry asks for 2.
        assertEquals(0, load("{'adByBanned':['" + BuildConfig.APPLICATION_ID + "'],'idAds':[" + OWN
                + ",'showEditorBanner':2}]}").getIdAdObject().getShowEditorBanner());

        // With no entry for this app, every id is expected to come from BuildConfig.
        ids = load("{'idAds':[{'packageName':'other.app','bannerAdMob':'other'}]}").getIdAdObject();
        assertEquals(BuildConfig.ADS_ADMOB_BANNER_ID, ids.getBannerAdMob());
        assertEquals(BuildConfig.ADS_ADMOB_INTERSTITIAL_ID, ids.getInterstitialAdMob());
        assertEquals(BuildConfig.ADS_ADMOB_NATIVE_ID, ids.getNativeAdMob());
    }

    @Test
    public void errorPaths() {
        // An entry without packageName and a plain string are expected to be skipped without
        // stopping the rest of the list.
        OnlineConfigObject config = load("{'idAds':[{'bannerAdMob':'no-package'},'text'," + OWN
                + ",'bannerAdMob':'own-b'}]}");
        assertEquals("own-b", config.getIdAdObject().getBannerAdMob());

        // With no idAds at all, the top-level '0' still reaches the IdAdObject.
        config = load("{'showEditorBanner':'0','homePageAppAdObject':{'packageName':'home.app'}}");
        assertEquals(0, config.getIdAdObject().getShowEditorBanner());
        assertEquals("home.app", config.getHomePageAppAdObject().getPackageName());

        // A top-level '3' is expected to come back as 1.
        assertEquals(1, load("{'showEditorBanner':'3'}").getIdAdObject().getShowEditorBanner());
        assertFalse(load("{'showAdLabel':'false'}").isShowAdLabel());

        // Two more loads into the object that held 0 keep only the last entry's ids, and
        // showEditorBanner returns to 1 though neither load sets it.
        config.loadDataFromJson("{'idAds':[" + OWN + ",'bannerAdMob':'second'}]}", true);
        config.loadDataFromJson("{'idAds':[" + OWN + ",'bannerAdMob':'third'}]}", true);
        assertEquals("third", config.getIdAdObject().getBannerAdMob());
        assertEquals(1, config.getIdAdObject().getShowEditorBanner());
    }

    @Test
    public void failedLoadKeepsDefaults() throws Exception {
        // Gives the startup fetch a second to reach the 404 server and fail, so the check follows
        // the thread's run.
        Thread.sleep(1000);
        OnlineConfigObject config = MainBaseApplication.getInstance().getOnlineConfigObject();
        assertFalse(config.isLoadOnlineConfigSuccessful());
        assertEquals(BuildConfig.ADS_ADMOB_BANNER_ID, config.getIdAdObject().getBannerAdMob());
    }
}
