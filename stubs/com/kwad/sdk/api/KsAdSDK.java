// Stand-in for the KS content SDK (an ad/content service that no registry serves): init has
// nothing to start, and it hands out content pages whose fragment is a plain Fragment.
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {
    public static void init(Context context, SdkConfig config) {
    }

    public static KsLoadManager getLoadManager() {
        return new KsLoadManager();
    }

    public static class KsLoadManager {
        public KsContentPage loadContentPage(KsScene scene) {
            return new KsContentPage();
        }
    }
}
