package colorful.filter.studio;

import android.app.Application;

import colorful.filter.studio.objects.OnlineConfigObject;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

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
        String url = System.getProperty("online.config.url", BuildConfig.CONFIG_ONLINE_URL);
        try (InputStream in = new URL(url).openStream()) {
            OnlineConfigObject loaded = new OnlineConfigObject();
            loaded.loadDataFromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), true);
            onlineConfigObject = loaded;
        } catch (Exception e) {
            // No network or an HTTP error: the defaults stay.
        }
    }

    public OnlineConfigObject getOnlineConfigObject() {
        return onlineConfigObject;
    }
}
