/*
 * Builds, once at class load, a two-level lookup table that maps a source-type string to an inner
 * table, which maps an integer ad type to an AdSourceType, and resolves a loader's category from
 * it. The static initializer registers each inner map in AD_SOURCE_TYPE before filling it. This
 * works because the outer map holds the same HashMap reference, so the later puts are visible
 * through it. findAdSourceTypeByAdSource reads the loader's source and ad type, looks up the inner
 * map and then the category, and falls back to OTHER whenever either step finds nothing.
 */
package com.telmeno.core.adcore.ad.loader;

import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.source.EmptyAdSource;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.Map;

import unnamed.StringDecoder;

/**
 * Maps a source type and its numeric ad type to an {@link AdSourceType}.
 */
public class AdSourceTypeOldDataManagement {

    /**
     * The outer key is compared with AdSource.getSourceType() and the inner key is the numeric ad
     * type. Because this is a public, mutable HashMap, any entry added or replaced at runtime
     * changes every later lookup.
     */
    public static final Map<String, Map<Integer, AdSourceType>> AD_SOURCE_TYPE;

    static {
        // Filled entirely in this static block, so callers only see the complete tables once class
        // initialization has finished.
        AD_SOURCE_TYPE = new HashMap<>();

        HashMap<Integer, AdSourceType> map = new HashMap<>();
        // Every outer key comes from StringDecoder.decode. If two calls yield equal strings,
        // HashMap.put keeps only the later inner map and the earlier table can no longer be
        // reached.
        AD_SOURCE_TYPE.put(StringDecoder.decode(""), map);
        // Several ad types may share one category, as 3, 5 and 7 all map to FEED here. A key that
        // is not listed, such as 4, resolves to OTHER in findAdSourceTypeByAdSource.
        map.put(3, AdSourceType.FEED);
        map.put(5, AdSourceType.FEED);
        map.put(6, AdSourceType.REWARD_VIDEO);
        map.put(7, AdSourceType.FEED);
        map.put(8, AdSourceType.SPLASH);
        map.put(9, AdSourceType.INTERACTION);
        map.put(10, AdSourceType.BANNER);
        map.put(11, AdSourceType.INTERACTION);
        map.put(12, AdSourceType.FULL_VIDEO);

        HashMap<Integer, AdSourceType> map1 = new HashMap<>();
        AD_SOURCE_TYPE.put(StringDecoder.decode(""), map1);
        // Numbering differs per source type: here 1 is INTERACTION, while the previous table has
        // no entry for 1, so the same ad type can map to different categories.
        map1.put(1, AdSourceType.INTERACTION);
        map1.put(2, AdSourceType.REWARD_VIDEO);
        map1.put(4, AdSourceType.FEED);
        map1.put(5, AdSourceType.FULL_VIDEO);
        map1.put(6, AdSourceType.INTERACTION);
        map1.put(7, AdSourceType.SPLASH);
        map1.put(8, AdSourceType.FEED);
        map1.put(12, AdSourceType.INTERACTION);
        map1.put(15, AdSourceType.INTERACTION);
        map1.put(16, AdSourceType.FEED);
        map1.put(17, AdSourceType.FEED);
        map1.put(20, AdSourceType.BANNER);
        map1.put(21, AdSourceType.BANNER);
        map1.put(23, AdSourceType.BANNER);

        HashMap<Integer, AdSourceType> map2 = new HashMap<>();
        AD_SOURCE_TYPE.put(StringDecoder.decode(""), map2);
        map2.put(2, AdSourceType.SPLASH);
        map2.put(3, AdSourceType.FEED);
        map2.put(9, AdSourceType.FEED);
        // Insertion order has no effect on a HashMap, so keys listed out of sequence, like 9
        // before 4, resolve the same as sorted ones.
        map2.put(4, AdSourceType.FEED);
        map2.put(5, AdSourceType.FEED);
        map2.put(6, AdSourceType.REWARD_VIDEO);
        map2.put(7, AdSourceType.BANNER);
        map2.put(8, AdSourceType.INTERACTION);
        map2.put(10, AdSourceType.INTERACTION);

        HashMap<Integer, AdSourceType> map3 = new HashMap<>();
        AD_SOURCE_TYPE.put(StringDecoder.decode(""), map3);
        map3.put(1, AdSourceType.REWARD_VIDEO);
        map3.put(2, AdSourceType.FEED);
        map3.put(3, AdSourceType.INTERACTION);
        map3.put(4, AdSourceType.BANNER);
        map3.put(5, AdSourceType.FULL_VIDEO);
        map3.put(6, AdSourceType.SPLASH);
        map3.put(7, AdSourceType.INTERACTION);

        HashMap<Integer, AdSourceType> map4 = new HashMap<>();
        AD_SOURCE_TYPE.put(StringDecoder.decode(""), map4);
        map4.put(1, AdSourceType.FEED);

        HashMap<Integer, AdSourceType> map5 = new HashMap<>();
        AD_SOURCE_TYPE.put(StringDecoder.decode(""), map5);
        map5.put(1, AdSourceType.INTERACTION);

        HashMap<Integer, AdSourceType> map6 = new HashMap<>();
        AD_SOURCE_TYPE.put(StringDecoder.decode(""), map6);
        map6.put(1, AdSourceType.BANNER);
        map6.put(2, AdSourceType.FEED);

        HashMap<Integer, AdSourceType> map7 = new HashMap<>();
        AD_SOURCE_TYPE.put(StringDecoder.decode(""), map7);
        // OTHER is stored explicitly for type 2, which gives the same result as leaving it out,
        // because a missing key also ends as OTHER.
        map7.put(1, AdSourceType.REWARD_VIDEO);
        map7.put(2, AdSourceType.OTHER);
        map7.put(3, AdSourceType.FEED);

        HashMap<Integer, AdSourceType> map8 = new HashMap<>();
        AD_SOURCE_TYPE.put(StringDecoder.decode(""), map8);
        map8.put(1, AdSourceType.REWARD_VIDEO);
        map8.put(2, AdSourceType.OTHER);
        map8.put(3, AdSourceType.FEED);
        map8.put(4, AdSourceType.INTERACTION);
        map8.put(5, AdSourceType.OTHER);
        map8.put(6, AdSourceType.REWARD_VIDEO);

        HashMap<Integer, AdSourceType> map9 = new HashMap<>();
        AD_SOURCE_TYPE.put(StringDecoder.decode(""), map9);
        map9.put(1, AdSourceType.FEED);
        map9.put(2, AdSourceType.INTERACTION);
        map9.put(3, AdSourceType.FEED);
        map9.put(4, AdSourceType.SPLASH);
        map9.put(5, AdSourceType.REWARD_VIDEO);
        map9.put(6, AdSourceType.FULL_VIDEO);

        HashMap<Integer, AdSourceType> map10 = new HashMap<>();
        AD_SOURCE_TYPE.put(StringDecoder.decode(""), map10);
        map10.put(1, AdSourceType.REWARD_VIDEO);
        map10.put(2, AdSourceType.FEED);
        map10.put(3, AdSourceType.INTERACTION);
        map10.put(4, AdSourceType.REWARD_VIDEO);
        map10.put(5, AdSourceType.FEED);
        map10.put(7, AdSourceType.BANNER);
        map10.put(6, AdSourceType.SPLASH);

        HashMap<Integer, AdSourceType> map11 = new HashMap<>();
        AD_SOURCE_TYPE.put(StringDecoder.decode(""), map11);
        map11.put(1, AdSourceType.REWARD_VIDEO);
        map11.put(2, AdSourceType.FULL_VIDEO);
        map11.put(3, AdSourceType.FEED);
        map11.put(4, AdSourceType.FEED);
        map11.put(5, AdSourceType.FEED);
        map11.put(6, AdSourceType.OTHER);
        map11.put(7, AdSourceType.SPLASH);

        HashMap<Integer, AdSourceType> map12 = new HashMap<>();
        AD_SOURCE_TYPE.put(StringDecoder.decode(""), map12);
        map12.put(1, AdSourceType.REWARD_VIDEO);
        map12.put(2, AdSourceType.INTERACTION);
        map12.put(3, AdSourceType.FEED);
        map12.put(4, AdSourceType.INTERACTION);

        HashMap<Integer, AdSourceType> map13 = new HashMap<>();
        AD_SOURCE_TYPE.put(StringDecoder.decode(""), map13);
        map13.put(1, AdSourceType.BANNER);
        map13.put(2, AdSourceType.SPLASH);
        map13.put(3, AdSourceType.INTERACTION);
        map13.put(4, AdSourceType.FEED);
        map13.put(5, AdSourceType.REWARD_VIDEO);
        map13.put(6, AdSourceType.FULL_VIDEO);

        HashMap<Integer, AdSourceType> map14 = new HashMap<>();
        AD_SOURCE_TYPE.put(StringDecoder.decode(""), map14);
        map14.put(1, AdSourceType.SPLASH);
        map14.put(2, AdSourceType.REWARD_VIDEO);
        map14.put(4, AdSourceType.INTERACTION);
        map14.put(3, AdSourceType.FEED);

        HashMap<Integer, AdSourceType> map15 = new HashMap<>();
        AD_SOURCE_TYPE.put(StringDecoder.decode(""), map15);
        map15.put(1, AdSourceType.SPLASH);
        map15.put(2, AdSourceType.REWARD_VIDEO);
        map15.put(3, AdSourceType.FULL_VIDEO);

        HashMap<Integer, AdSourceType> map16 = new HashMap<>();
        AD_SOURCE_TYPE.put(StringDecoder.decode(""), map16);
        map16.put(1, AdSourceType.FEED);
        map16.put(2, AdSourceType.REWARD_VIDEO);
        map16.put(3, AdSourceType.INTERACTION);
        map16.put(4, AdSourceType.SPLASH);

        HashMap<Integer, AdSourceType> map17 = new HashMap<>();
        AD_SOURCE_TYPE.put(StringDecoder.decode(""), map17);
        map17.put(1, AdSourceType.REWARD_VIDEO);

        HashMap<Integer, AdSourceType> map18 = new HashMap<>();
        AD_SOURCE_TYPE.put(StringDecoder.decode(""), map18);
        map18.put(1, AdSourceType.SPLASH);

        HashMap<Integer, AdSourceType> map19 = new HashMap<>();
        AD_SOURCE_TYPE.put(StringDecoder.decode(""), map19);
        map19.put(1, AdSourceType.SPLASH);
        map19.put(2, AdSourceType.REWARD_VIDEO);
        map19.put(3, AdSourceType.FULL_VIDEO);
        map19.put(4, AdSourceType.INTERACTION);
        map19.put(5, AdSourceType.BANNER);
        map19.put(6, AdSourceType.FEED);
        map19.put(7, AdSourceType.INTERACTION);


        HashMap<Integer, AdSourceType> map20 = new HashMap<>();
        AD_SOURCE_TYPE.put(StringDecoder.decode(""), map20);
        map20.put(1, AdSourceType.REWARD_VIDEO);
        map20.put(8, AdSourceType.FEED);
        map20.put(6, AdSourceType.FEED);

        HashMap<Integer, AdSourceType> map21 = new HashMap<>();
        AD_SOURCE_TYPE.put(StringDecoder.decode(""), map21);
        map21.put(1, AdSourceType.SPLASH);
        map21.put(2, AdSourceType.REWARD_VIDEO);
        map21.put(4, AdSourceType.INTERACTION);
        map21.put(5, AdSourceType.BANNER);
        map21.put(8, AdSourceType.FEED);

        HashMap<Integer, AdSourceType> map22 = new HashMap<>();
        AD_SOURCE_TYPE.put(StringDecoder.decode(""), map22);
        map22.put(1, AdSourceType.SPLASH);
        map22.put(2, AdSourceType.REWARD_VIDEO);
        map22.put(4, AdSourceType.INTERACTION);
        map22.put(8, AdSourceType.FEED);
        map22.put(9, AdSourceType.FEED);
        map22.put(12, AdSourceType.INTERACTION);

        HashMap<Integer, AdSourceType> map23 = new HashMap<>();
        AD_SOURCE_TYPE.put(StringDecoder.decode(""), map23);
        map23.put(2, AdSourceType.REWARD_VIDEO);
        map23.put(4, AdSourceType.INTERACTION);
        map23.put(1, AdSourceType.SPLASH);

        HashMap<Integer, AdSourceType> map24 = new HashMap<>();
        // Left empty, so every ad type under this source type falls back to OTHER, even though the
        // key itself maps to a non-null table.
        AD_SOURCE_TYPE.put(StringDecoder.decode(""), map24);
    }

    /**
     * Resolves the category for adLoader and never returns null. Example: if the source's type
     * matches the first table and getAdType() gives 6, the result is REWARD_VIDEO; with 4, which
     * that table lacks, the result is OTHER.
     */
    public static AdSourceType findAdSourceTypeByAdSource(AdLoader adLoader) {
        // Times the lookup. The println below runs only when the elapsed time exceeds the fixed
        // threshold, and it does not affect the result.
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType adSourceType = null;

        AdSource source = adLoader.getSource();
        // A null source or an EmptyAdSource skips the lookup and yields OTHER.
        // EmptyLoader.getSource substitutes an EmptyAdSource when the loader was built with null,
        // so such loaders end up with OTHER.
        if (source != null && !(source instanceof EmptyAdSource)) {
            // An unknown source type makes get return null, which leaves the result to the
            // fallback below.
            Map<Integer, AdSourceType> map = AD_SOURCE_TYPE.get(adLoader.getSource().getSourceType());
            if (map != null) {
                // The ad type is boxed for the lookup, and a value with no entry leaves
                // adSourceType null.
                adSourceType = map.get(adLoader.getAdType());
            }
        }

        // Shared fallback for every miss: a null source, an EmptyAdSource, an unknown source type
        // or an unknown ad type.
        if (adSourceType == null) {
            adSourceType = AdSourceType.OTHER;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1660044473018L) {
            System.out.println(elapsed + "");
        }
        return adSourceType;
    }
}
