// Stand-in for the KS content SDK's content page: its fragment is a plain Fragment.
package com.kwad.sdk.api;

import androidx.fragment.app.Fragment;

public class KsContentPage {
    private final KsScene mScene;
    private final Fragment mFragment = new Fragment();

    KsContentPage(KsScene scene) {
        mScene = scene;
    }

    public Fragment getFragment() {
        return mFragment;
    }
}
