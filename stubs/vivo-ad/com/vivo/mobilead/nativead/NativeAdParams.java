// Stand-in for the vivo ad SDK: every ad load reports no ad.
package com.vivo.mobilead.nativead;

public class NativeAdParams {

    private NativeAdParams() {
    }

    public static class Builder {
        public Builder(String posId) {
        }

        public Builder setAdCount(int count) {
            return this;
        }

        public NativeAdParams build() {
            return new NativeAdParams();
        }
    }
}
