// Stand-in for the AdColony SDK's filled ad: a show opens it, plays it through and ends with the
// reward listener's onReward; after that the ad is expired.
package com.adcolony.sdk;

public class AdColonyInterstitial {
    private final String zoneId;
    private final AdColonyInterstitialListener listener;
    private boolean expired;

    AdColonyInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        this.zoneId = zoneId;
        this.listener = listener;
    }

    public boolean show() {
        if (expired) {
            return false;
        }
        expired = true;
        AdColony.handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onOpened(AdColonyInterstitial.this);
                if (AdColony.rewardListener != null) {
                    AdColony.rewardListener.onReward(new AdColonyReward(zoneId, true));
                }
            }
        });
        return true;
    }

    public boolean isExpired() {
        return expired;
    }
}
