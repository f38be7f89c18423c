package com.brinotia.ads;

/**
 * Keys and ids of the five ad networks and the address of the next-ad server. Every value starts
 * as "" and is set by AdsInitTask or by the host app before init.
 */
public class AdsPrefManager {
    /**
     * Every field starts as "", so getters return null only if a setter was given null.
     */
    private String admobKey = "";
    private String admobInterstitialId = "";
    private String admobRewardedId = "";
    private String adcolonyAppId = "";
    private String adcolonyZoneId = "";
    private String applovinKey = "";
    private String chartboostAppId = "";
    private String chartboostSignature = "";
    private String vungleKey = "";
    private String vunglePlacement = "";
    private String serverUrl = "";

    private AdsPrefManager() {
    }

    /**
     * The holder class is loaded on the first getInstance, so the instance is created once under
     * class-initialisation locking.
     */
    private static class AdsPrefManagerHolder {
        private static final AdsPrefManager INSTANCE = new AdsPrefManager();
    }

    public static AdsPrefManager getInstance() {
        return AdsPrefManagerHolder.INSTANCE;
    }

    /**
     * AdsInitTask never sets this key or the zone, AppLovin, Chartboost and Vungle values. The
     * host sets them before init, as RecordingListener.setNetworkKeys does.
     */
    public String getadmobKey() {
        return admobKey;
    }

    public void setadmobKey(String admobKey) {
        this.admobKey = admobKey;
    }

    public String getadmobInterstitialId() {
        return admobInterstitialId;
    }

    /**
     * AdsInitTask sets this from the second key given to AdsApi.init.
     */
    public void setadmobInterstitialId(String admobInterstitialId) {
        this.admobInterstitialId = admobInterstitialId;
    }

    public String getadmobRewardedId() {
        return admobRewardedId;
    }

    /**
     * Set from the third key. When it is empty, the AdMob rewarded ad "0&&3" never loads while the
     * others do.
     */
    public void setadmobRewardedId(String admobRewardedId) {
        this.admobRewardedId = admobRewardedId;
    }

    public String getAdcolonyAppId() {
        return adcolonyAppId;
    }

    /**
     * Set from the first key given to AdsApi.init.
     */
    public void setAdcolonyAppId(String adcolonyAppId) {
        this.adcolonyAppId = adcolonyAppId;
    }

    /**
     * This pair reads and writes adcolonyZoneId under the spelling shown.
     */
    public String getAdcolnonyZoneId() {
        return adcolonyZoneId;
    }

    public void setAdcolnonyZoneId(String adcolonyZoneId) {
        this.adcolonyZoneId = adcolonyZoneId;
    }

    public String getApplovinKey() {
        return applovinKey;
    }

    public void setApplovinKey(String applovinKey) {
        this.applovinKey = applovinKey;
    }

    public String getChartboostAppId() {
        return chartboostAppId;
    }

    public void setChartboostAppId(String chartboostAppId) {
        this.chartboostAppId = chartboostAppId;
    }

    public String getChartboostSignature() {
        return chartboostSignature;
    }

    public void setChartboostSignature(String chartboostSignature) {
        this.chartboostSignature = chartboostSignature;
    }

    public String getvunglekey() {
        return vungleKey;
    }

    public void setvunglekey(String vungleKey) {
        this.vungleKey = vungleKey;
    }

    public String getvunglePlacement() {
        return vunglePlacement;
    }

    public void setvunglePlacement(String vunglePlacement) {
        this.vunglePlacement = vunglePlacement;
    }

    /**
     * The address AdsMainHandler.loadNextAd posts to; there is no default host.
     */
    public String getServerUrl() {
        return serverUrl;
    }

    /**
     * Tests point this at a local NextAdServer. An address that refuses connections leads to
     * NEXT_AD_LOADED null.
     */
    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }
}
