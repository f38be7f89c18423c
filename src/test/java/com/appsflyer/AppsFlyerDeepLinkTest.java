package com.appsflyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AppsFlyerDeepLinkTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Map<String, String> shared = new HashMap<>();
    private Map<String, String> attribution;
    private String failure;
    private final AppsFlyerConversionListener listener = new AppsFlyerConversionListener() {
        @Override
        public void onAppOpenAttribution(Map<String, String> map) {
            attribution = map;
        }

        @Override
        public void onAttributionFailure(String error) {
            failure = error;
        }
    };

    @Before
    public void setUp() {
        shared.put("campaign", "old");
        shared.put("media", "mail");
        // The listener is a static field of AppsFlyerLib and outlives a test, so setUp puts it
        // back each time.
        AppsFlyerLib.ˏॱ = listener;
    }

    /**
     * Returns null when nothing has been stored under "deeplinkAttribution".
     */
    private String stored() {
        SharedPreferences prefs = context.getSharedPreferences("appsflyer", Context.MODE_PRIVATE);
        return prefs.getString("deeplinkAttribution", null);
    }

    @Test
    public void deepLinkIsMergedStoredAndHandedOn() throws Exception {
        Map<String, String> incoming = new HashMap<>();
        incoming.put("campaign", "new");
        incoming.put("link", "x://y");
        // incoming overwrites matching keys in shared and keeps the rest: campaign "old" becomes
        // "new", media stays "mail", and link is added.
        new AppsFlyerLib$1(null, shared, new WeakReference<>(context)).ˊ(incoming);

        assertEquals("new", shared.get("campaign"));
        assertEquals("mail", shared.get("media"));
        // The listener gets a map equal to the merged shared map.
        assertEquals(shared, attribution);
        // What is stored is the JSON text of the merged map.
        assertEquals(new JSONObject(shared).toString(), stored());
    }

    @Test
    public void failureIsStoredAndReportedOnlyWithAListener() {
        // With no listener set, ˎ stores nothing.
        AppsFlyerLib.ˏॱ = null;
        new AppsFlyerLib$1(null, shared, new WeakReference<>(context)).ˎ("none");
        assertNull(stored());

        AppsFlyerLib.ˏॱ = listener;
        // With a listener, ˎ hands on the error text and stores the shared map.
        new AppsFlyerLib$1(null, shared, new WeakReference<>(context)).ˎ("timeout");
        assertEquals("timeout", failure);
        assertEquals(new JSONObject(shared).toString(), stored());
    }

    @Test
    public void nothingIsStoredOnceTheContextIsGone() {
        WeakReference<Context> gone = new WeakReference<>(context);
        gone.clear();
        // After the reference is cleared nothing is stored, but the listener still gets the map.
        // The empty incoming map leaves shared as it was.
        new AppsFlyerLib$1(null, shared, gone).ˊ(new HashMap<>());

        assertNull(stored());
        assertEquals(shared, attribution);
    }
}
