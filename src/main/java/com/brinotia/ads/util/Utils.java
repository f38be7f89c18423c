package com.brinotia.ads.util;

import android.support.annotation.NonNull;

import com.brinotia.ads.info.AdId;
import com.brinotia.ads.info.AdStatus;
import com.brinotia.ads.info.AdStatusManager;
import com.brinotia.base.AndroidDataManager;
import com.brinotia.base.LogUtil;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Utils {

    public static AdId strToAdid(String channelInfo){
        AdId adid=null;

        if(channelInfo.contains("&&")){

            String[] as = channelInfo.split("&&");
            LogUtil.e("adcid-->"+as[0]);
            LogUtil.e("adtype-->"+as[1]);
            int adcid = Integer.valueOf(as[0].trim());
            int adtype = Integer.valueOf(as[1].trim());

            adid=new AdId(adcid,adtype,"");
        }

        return adid;
    }

    public static JSONObject prepareRemote(String user_id, String appKey, int adType) {
        JSONObject jsonObject = new JSONObject();
        try {

            String imei = AndroidDataManager.getIntance().getImei();
            String u_id = "";
            if (user_id != null && user_id.length() > 0) {
                u_id = imei + "#0#" + user_id;
            } else {
                u_id = imei;
            }

            jsonObject.put("ads", getLoaded(adType));
            jsonObject.put("userId", u_id);
            jsonObject.put("cid", appKey);

        } catch (Throwable e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @NonNull
    private static JSONArray getLoaded(int adType) {
        JSONArray jsonArray = new JSONArray();
        try {
            for (Map.Entry<AdId, AdStatus> entry : AdStatusManager.getInstance().mMap.entrySet()) {

                AdId adId = entry.getKey();
                if (adType == -1 || adType == adId.getAdTypeId()) {

                    boolean loaded = entry.getValue().isLoaded();
                    if (loaded) {
                        JSONObject json = new JSONObject();
                        json.put("name", adId.getChannelName());
                        json.put("channel_id", adId.getAdChannelId());
                        json.put("type_id", adId.getAdTypeId());
                        jsonArray.put(json);
                    }
                }

            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

}
