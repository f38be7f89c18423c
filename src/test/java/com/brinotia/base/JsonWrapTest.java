package com.brinotia.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.brinotia.ads.info.AdId;

import org.junit.Test;

public class JsonWrapTest {

    @Test
    public void fromJsonReadsAnAdIdOrGivesNull() {
        // Each key must reach its AdId getter, including the capitalised ChannelName.
        AdId adId = JsonWrap.fromJson("{\"adChannelId\":2,\"adTypeId\":3,\"ChannelName\":\"vungle\"}", AdId.class);
        assertEquals(2, adId.getAdChannelId());
        assertEquals(3, adId.getAdTypeId());
        assertEquals("vungle", adId.getChannelName());

        // Truncated JSON must give null rather than an exception.
        assertNull(JsonWrap.fromJson("{\"adChannelId\":", AdId.class));
    }
}
