// Stand-in for the KS content SDK's content page: its fragment is a plain Fragment.
package com.kwad.sdk.api;

import androidx.fragment.app.Fragment;

public class KsContentPage {
    private final Fragment mFragment = new Fragment();

    public Fragment getFragment() {
        return mFragment;
    }
}
