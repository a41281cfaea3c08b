/*
 * Holds a static reference to the running application and, once it is created, fetches a JSON
 * config on a separate thread. That config is parsed into a new OnlineConfigObject and published
 * by replacing the volatile field. Until the fetch finishes, or when it fails,
 * getOnlineConfigObject returns the object built with the application.
 */
package colorful.filter.studio;

import android.app.Application;

import colorful.filter.studio.objects.OnlineConfigObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

public class MainBaseApplication extends Application {
    private static MainBaseApplication instance;
    // Replaced only by a fully loaded object, so a reader never sees a half-loaded one.
    private volatile OnlineConfigObject onlineConfigObject = new OnlineConfigObject();

    public static MainBaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Android forbids network on the main thread.
        new Thread(this::loadOnlineConfig).start();
    }

    private void loadOnlineConfig() {
        // The online.config.url system property, when set, takes the place of the built-in URL;
        // the tests use it to point at a local server.
        String url = System.getProperty("online.config.url", BuildConfig.CONFIG_ONLINE_URL);
        try (InputStream in = new URL(url).openStream()) {
            // Android has InputStream.readAllBytes only from API 33.
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; )
                body.write(buffer, 0, n);
            OnlineConfigObject loaded = new OnlineConfigObject();
            loaded.loadDataFromJson(body.toString("UTF-8"), true);
            onlineConfigObject = loaded;
        } catch (Exception e) {
            // No network or an HTTP error: the defaults stay.
        }
    }

    public OnlineConfigObject getOnlineConfigObject() {
        return onlineConfigObject;
    }
}
