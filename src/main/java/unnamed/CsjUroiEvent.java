/*
 * An immutable record of one ad event. The Builder gathers the fields through chained setters, and
 * build() copies them into final fields. The event is then handed to the statistics upload, which
 * logs it through toString in debug mode.
 */
package unnamed;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;

/** One ad event for the CSJ UROI statistics. */
public class CsjUroiEvent {
    public final String adUnitId;
    public final UROIAdEnum.Operate operate;
    public final UROIAdEnum.ADN adn;
    public final boolean isAdShow;
    public final String requestId;
    public final String sdkVersion;
    public final String adMd5;
    public final UROIAdEnum.UnionType unionType;
    public final String price;

    /**
     * The values are copied when the event is built, so later setter calls on the same Builder
     * leave an event already built unchanged. One Builder can therefore be reused for several
     * events.
     */
    private CsjUroiEvent(Builder b) {
        adUnitId = b.adUnitId;
        operate = b.operate;
        adn = b.adn;
        isAdShow = b.isAdShow;
        requestId = b.requestId;
        sdkVersion = b.sdkVersion;
        adMd5 = b.adMd5;
        unionType = b.unionType;
        price = b.price;
    }

    @Override
    public String toString() {
        // This text is only for logging: it shows operate, unit id, network, union type and price,
        // and leaves out isAdShow, requestId, sdkVersion and adMd5.
        return "CsjUroiEvent{" + operate + ", adUnitId=" + adUnitId + ", adn=" + adn + ", unionType=" + unionType + ", price=" + price + '}';
    }

    public static class Builder {
        private String adUnitId;
        private UROIAdEnum.Operate operate;
        private UROIAdEnum.ADN adn;
        private boolean isAdShow;
        private String requestId;
        private String sdkVersion;
        private String adMd5;
        private UROIAdEnum.UnionType unionType;
        private String price;

        public Builder setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; return this; }
        public Builder setOperate(UROIAdEnum.Operate operate) { this.operate = operate; return this; }
        public Builder setAdn(UROIAdEnum.ADN adn) { this.adn = adn; return this; }
        public Builder setIsAdShow(boolean isAdShow) { this.isAdShow = isAdShow; return this; }
        public Builder setRequestId(String requestId) { this.requestId = requestId; return this; }
        public Builder setSdkVersion(String sdkVersion) { this.sdkVersion = sdkVersion; return this; }
        public Builder setAdMd5(String adMd5) { this.adMd5 = adMd5; return this; }
        public Builder setUnionType(UROIAdEnum.UnionType unionType) { this.unionType = unionType; return this; }
        public Builder setPrice(String price) { this.price = price; return this; }

        /**
         * No field is required: any setter left uncalled gives null in the event, or false for
         * isAdShow.
         */
        public CsjUroiEvent build() {
            return new CsjUroiEvent(this);
        }
    }
}
