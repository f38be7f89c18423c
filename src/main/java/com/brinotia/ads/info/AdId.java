/*
 * Identifies an ad slot by its channel id and ad type id and serves as the key of the shared
 * status map. The channel name is carried along only for display in toString.
 */
package com.brinotia.ads.info;

public class AdId {
    private int adChannelId;
    private String ChannelName;
    private int adTypeId;

    public AdId() {
    }

    public AdId(int adChannelId, int adTypeId, String channelName) {
        this.adChannelId = adChannelId;
        this.adTypeId = adTypeId;
        this.ChannelName = channelName;

    }



    public int getAdChannelId() {
        return adChannelId;
    }

    public void setAdChannelId(int adChannelId) {
        this.adChannelId = adChannelId;
    }

    public int getAdTypeId() {
        return adTypeId;
    }

    public void setAdTypeId(int adTypeId) {
        this.adTypeId = adTypeId;
    }

    public String getChannelName() {
        return ChannelName;
    }

    public void setChannelName(String channelName) {
        ChannelName = channelName;
    }

    /**
     * Equality compares only the channel and type ids. An id rebuilt with an empty name, as the
     * fallback search does, still matches a map key made with a real name.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AdId adId = (AdId) o;

        if (adChannelId != adId.adChannelId || adTypeId != adId.adTypeId) {
            return false;
        }

        return true;
    }

    @Override
    public String toString() {
        return "AdId{" +
                "adChannelId=" + adChannelId +
                ", ChannelName='" + ChannelName + '\'' +
                ", adTypeId=" + adTypeId +
                '}';
    }

    /**
     * A constant hash stays consistent with equals, at the cost of putting every key in one
     * bucket.
     */
    @Override
    public int hashCode() {
        return 1;
    }


}
