// Stand-in for the AppsFlyer SDK's deep-link callback type, which AppsFlyerLib$1 implements.
package com.appsflyer;

import java.util.Map;

public class s {
    public interface c {
        void ˊ(Map<String, String> map);

        void ˎ(String str);
    }
}
