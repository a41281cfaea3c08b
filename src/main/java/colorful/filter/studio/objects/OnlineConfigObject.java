/*
 * Holds the remotely fetched ad configuration and resolves the ad IDs and banner setting for the
 * running package. loadDataFromJson resets every field through init and then parses each top-level
 * key, so a reload discards earlier data and clears the cached per-package entry. getIdAdObject
 * later picks the idAds entry matching the application's package name, caches it, and fills unset
 * values from BuildConfig and the global settings. isBannedApp and the banned list can force the
 * editor banner off for that package.
 */
package colorful.filter.studio.objects;

import colorful.filter.studio.BuildConfig;
import colorful.filter.studio.MainBaseApplication;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class OnlineConfigObject {
    private ArrayList<String> adByBanned;
    private AppAdObject homePageAppAdObject;
    private boolean isLoadOnlineConfigSuccessful;
    private int showEditorBanner;

    private ArrayList<IdAdObject> idAds;
    /**
     * Cached result of getIdAdObject; null means not resolved yet.
     */
    private IdAdObject idAdObject;//get idAdObject that belong to current package
    private boolean showAdLabel;

    public OnlineConfigObject(){
        init();
    }

    private void init(){
        adByBanned=new ArrayList<>();
        homePageAppAdObject=new AppAdObject();
        showAdLabel=true;
        showEditorBanner =1;

        idAds=new ArrayList<>();
        idAdObject=null;
    }

    public void loadDataFromJson(String json, boolean isLoadOnlineConfigSuccessful){
        // Each key below sits in its own try, so a missing or malformed key keeps the default set
        // here.
        init();
        this.isLoadOnlineConfigSuccessful=isLoadOnlineConfigSuccessful;
        try {
            JSONObject jsonObject= new JSONObject(json);

            //adByBanned data
            try {
                JSONArray jsonArray = jsonObject.getJSONArray("adByBanned");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        adByBanned.add(jsonArray.getString(i));
                    }
                }
            }catch (Exception e){}
            //showAdLabel data
            try {
                showAdLabel = Boolean.parseBoolean(jsonObject.getString("showAdLabel"));
            }catch (Exception e){}
            //homePageAppAdObject data
            try {
                JSONObject jo=jsonObject.getJSONObject("homePageAppAdObject");
                homePageAppAdObject.loadDataFromJson(jo.toString());
            }catch (Exception e){}

            //showEditorBanner data: only "0", "1" and "2" are accepted
            try {
                // Any other value, such as "3", leaves the default of 1.
                String value=jsonObject.getString("showEditorBanner");
                if(value.equals("0"))
                    showEditorBanner =0;
                else  if(value.equals("1"))
                    showEditorBanner =1;
                else  if(value.equals("2"))
                    showEditorBanner =2;
            }catch (Exception e){}

            //idAds data
            JSONArray jsonArray = jsonObject.getJSONArray("idAds");
            // Missing idAds makes getJSONArray throw into the outer catch, leaving idAds empty
            // while the keys already parsed stay set.
            if(jsonArray!=null){
                for(int i=0;i<jsonArray.length();i++){
                    // A bad entry is skipped without stopping the remaining entries.
                    try {
                        IdAdObject idAd = new IdAdObject();
                        JSONObject jo = jsonArray.getJSONObject(i);
                        idAd.loadDataFromJson(jo.toString());
                        idAds.add(idAd);
                    }catch (Exception e){}
                }
            }
        } catch (Exception e) {
        }
    }

    public boolean isLoadOnlineConfigSuccessful() {
        return isLoadOnlineConfigSuccessful;
    }

    public AppAdObject getHomePageAppAdObject() {
        return homePageAppAdObject;
    }

    public IdAdObject getIdAdObject() {
        // Resolved once; later calls return the cached object until the next loadDataFromJson.
        if(idAdObject==null) {
            for (IdAdObject idAd : idAds) {
                if (idAd.getPackageName().equals(MainBaseApplication.getInstance().getPackageName())) {
                    idAdObject = idAd;
                    break;
                }
            }
            if(idAdObject==null)
                idAdObject = new IdAdObject();

            // An ID shorter than two characters counts as unset and falls back to the built-in
            // AdMob ID.
            if (idAdObject.getBannerAdMob() == null || idAdObject.getBannerAdMob().length() < 2)
                idAdObject.setBannerAdMob(BuildConfig.ADS_ADMOB_BANNER_ID);
            if (idAdObject.getInterstitialAdMob() == null || idAdObject.getInterstitialAdMob().length() < 2)
                idAdObject.setInterstitialAdMob(BuildConfig.ADS_ADMOB_INTERSTITIAL_ID);
            if (idAdObject.getNativeAdMob() == null || idAdObject.getNativeAdMob().length() < 2)
                idAdObject.setNativeAdMob(BuildConfig.ADS_ADMOB_NATIVE_ID);
            // A negative per-app value means "not specified" and inherits the global
            // showEditorBanner.
            if (idAdObject.getShowEditorBanner() < 0)
                idAdObject.setShowEditorBanner(showEditorBanner);
            // Applied last, so a banned package always gets 0 regardless of the values above.
            if (isBannedApp())
                idAdObject.setShowEditorBanner(0);
        }
        return idAdObject;
    }

    public boolean isBannedApp(){
        // Exact, case-sensitive match against the running application's package name.
        for(String s:adByBanned)
            if(s.equals(MainBaseApplication.getInstance().getPackageName()))
                return true;
        return false;
    }

    public boolean isShowAdLabel() {
        return showAdLabel;
    }
}
