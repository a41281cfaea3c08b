/*
 * Runs the app under Robolectric, which builds MainBaseApplication from the manifest and calls
 * onCreate, and checks that its background fetch reads a config from a local HTTP server. The
 * server starts and the system property is set in @BeforeClass, before the application's onCreate
 * starts its fetch thread, so loadOnlineConfig reads this URL instead of
 * BuildConfig.CONFIG_ONLINE_URL.
 */
package colorful.filter.studio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainBaseApplicationTest {
    @BeforeClass
    public static void serveConfig() throws Exception {
        // Single-quoted JSON is accepted by org.json; the one entry matches the app's own package
        // so its banner id is the one picked.
        byte[] config = ("{'idAds':[{'packageName':'" + BuildConfig.APPLICATION_ID
                + "','bannerAdMob':'served-banner'}]}").getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system choose a free port, read back for the URL below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, config.length);
            exchange.getResponseBody().write(config);
            exchange.close();
        });
        server.start();
        System.setProperty("online.config.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/data.json");
    }

    @Test
    public void startsFromManifest() {
        assertSame(RuntimeEnvironment.getApplication(), MainBaseApplication.getInstance());
        assertEquals(BuildConfig.APPLICATION_ID, MainBaseApplication.getInstance().getPackageName());
    }

    @Test
    public void startLoadsOnlineConfig() throws Exception {
        MainBaseApplication app = MainBaseApplication.getInstance();
        // The fetch runs on its own thread with no completion signal, so this polls up to 100
        // times at 100 ms, about ten seconds.
        for (int i = 0; i < 100 && !app.getOnlineConfigObject().isLoadOnlineConfigSuccessful(); i++)
            Thread.sleep(100);
        assertTrue(app.getOnlineConfigObject().isLoadOnlineConfigSuccessful());
        assertEquals("served-banner", app.getOnlineConfigObject().getIdAdObject().getBannerAdMob());
    }
}
