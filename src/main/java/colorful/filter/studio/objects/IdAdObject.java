/*
 * Holds one idAds entry: a package name, three AdMob ad unit ids and a showEditorBanner number,
 * filled from a JSON object by loadDataFromJson. The setters let a caller replace the ids and the
 * banner number after loading.
 */
package colorful.filter.studio.objects;

import org.json.JSONException;
import org.json.JSONObject;

public class IdAdObject {
    private String packageName;
    private String bannerAdMob;
    private String interstitialAdMob;
    private String nativeAdMob;
    private int showEditorBanner;

    public IdAdObject(){
        // -1: not set, the top-level showEditorBanner is inherited.
        showEditorBanner=-1;
    }

    /**
     * Text that is not a JSON object throws here; a missing packageName throws before any other
     * field changes, so a failed reload keeps the earlier ids.
     */
    public void loadDataFromJson(String json) throws JSONException {
        JSONObject jsonObject= new JSONObject(json);
        // Throws without a packageName, so such an entry never reaches the idAds list.
        packageName=jsonObject.getString("packageName");
        // A missing id stays null.
        bannerAdMob=jsonObject.optString("bannerAdMob",null);
        // An id present as an empty string is kept as empty text, not null.
        interstitialAdMob=jsonObject.optString("interstitialAdMob",null);
        nativeAdMob=jsonObject.optString("nativeAdMob",null);
        // Read as a number, whether it is held as text or as a number.
        showEditorBanner=jsonObject.optInt("showEditorBanner",-1);
    }

    public String getPackageName() {
        return packageName;
    }

    public String getBannerAdMob() {
        return bannerAdMob;
    }

    public void setBannerAdMob(String bannerAdMob) {
        this.bannerAdMob = bannerAdMob;
    }

    public String getInterstitialAdMob() {
        return interstitialAdMob;
    }

    public void setInterstitialAdMob(String interstitialAdMob) {
        this.interstitialAdMob = interstitialAdMob;
    }

    public String getNativeAdMob() {
        return nativeAdMob;
    }

    public void setNativeAdMob(String nativeAdMob) {
        this.nativeAdMob = nativeAdMob;
    }

    public int getShowEditorBanner() {
        return showEditorBanner;
    }

    public void setShowEditorBanner(int showEditorBanner) {
        this.showEditorBanner = showEditorBanner;
    }
}
