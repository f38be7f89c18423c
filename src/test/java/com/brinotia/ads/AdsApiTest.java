package com.brinotia.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdsApiTest {

    @Test
    public void googleAdIdIsKeptAndStored() {
        AdsApi api = AdsApi.getInstance();
        // The first call fetches an id and keeps it in gpAdid. Later calls return that same value.
        String first = api.getGoogleAdId(RuntimeEnvironment.getApplication());

        assertFalse(first.isEmpty());
        assertEquals(first, api.getGoogleAdId(RuntimeEnvironment.getApplication()));
        assertEquals(first, api.gpAdid);
    }
}
