// Stand-in for the KS content SDK's config, built as the app builds it.
package com.kwad.sdk.api;

public class SdkConfig {
    private String mAppId;
    private String mAppName;
    private boolean mShowNotification;
    private boolean mDebug;

    public static class Builder {
        private final SdkConfig mConfig = new SdkConfig();

        public Builder appId(String appId) {
            mConfig.mAppId = appId;
            return this;
        }

        public Builder appName(String appName) {
            mConfig.mAppName = appName;
            return this;
        }

        public Builder showNotification(boolean show) {
            mConfig.mShowNotification = show;
            return this;
        }

        public Builder debug(boolean debug) {
            mConfig.mDebug = debug;
            return this;
        }

        public SdkConfig build() {
            return mConfig;
        }
    }
}
