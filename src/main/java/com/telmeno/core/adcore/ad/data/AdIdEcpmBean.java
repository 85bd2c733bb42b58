/*
 * Holds two server lists: an ecpm for each ad platform and code id, and an ecpm for each ad type.
 * The ecpm is kept as a string.
 */
package com.telmeno.core.adcore.ad.data;

import java.util.List;

/** The ecpm the server knows for each ad id, and for each ad type. */
public class AdIdEcpmBean {
    public List<AdIdEcpmBeanItem> adIdEcpmList;
    public List<SeriesEcpmBeanItem> seriesEcpmList;

    public static class AdIdEcpmBeanItem implements Comparable<AdIdEcpmBeanItem> {
        public String adPlatform;
        public String codeId;
        public String ecpm;

        @Override
        public int compareTo(AdIdEcpmBeanItem o) {
            // Sorts by platform, then by code id. String.valueOf turns null into "null", so null
            // fields sort as that word instead of throwing.
            int c = String.valueOf(adPlatform).compareTo(String.valueOf(o.adPlatform));
            return c != 0 ? c : String.valueOf(codeId).compareTo(String.valueOf(o.codeId));
        }
    }

    public static class SeriesEcpmBeanItem implements Comparable<SeriesEcpmBeanItem> {
        public int adType;
        public String ecpm;

        @Override
        public int compareTo(SeriesEcpmBeanItem o) {
            // Sorts by ad type alone and never compares the ecpm.
            return Integer.compare(adType, o.adType);
        }
    }
}
