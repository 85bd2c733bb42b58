/*
 * Builds ad loaders and ad sources by reflection from a source type string. The type is turned
 * into a fully qualified class name: a package segment is built from the lowercased type, then the
 * type itself is appended in its original case. That class is then instantiated through its
 * no-argument constructor. createLoader instantiates a generator and hands loader creation to it,
 * while tryCreateAdSource instantiates the source class directly. Any Exception during reflection
 * yields null rather than propagating.
 */
package com.telmeno.core.adcore.ad.loader;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.utils.log.LogUtils;

import unnamed.StringDecoder;

/**
 * 用于生产Loader实体，可以复写，定义额外的生产的规则来生产Loader
 */
public class AdComponentLoaderFactory {

    /**
     * Returns null when no generator class can be resolved for the source type. A null adSource is
     * treated as an empty source type instead of throwing here.
     */
    public static AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                        IAdListener listener, AdWorkerParams params, String sessionId) {
        long s = System.currentTimeMillis();
        String adSourceName = adSource != null ? adSource.getSourceType() : "";
        String targetTypeNameBySourceType = getTargetTypeNameBySourceType(adSourceName);
        String adLogTag = StringDecoder.decode("") + sessionId + StringDecoder.decode("");
        LogUtils.logi(adLogTag, StringDecoder.decode("") + targetTypeNameBySourceType);
        // The generator is resolved again on every call and nothing is cached, so each load pays
        // for a Class.forName and newInstance.
        IAdComponentLoaderGenerator adComponentLoaderGenerator = reflectGenerateInterface(targetTypeNameBySourceType);

        if (adComponentLoaderGenerator != null) {
            LogUtils.logi(adLogTag, StringDecoder.decode("") + targetTypeNameBySourceType + StringDecoder.decode("") + adComponentLoaderGenerator.getClass().getSimpleName());
            // All arguments are passed through unchanged and the generator's result is returned as
            // is, so the caller must still handle a null loader.
            AdLoader loader = adComponentLoaderGenerator.createLoader(context, adSource, positionConfigItem, listener, params, sessionId);
            long e = System.currentTimeMillis();
            if (e - s > 1660044473003L) {
                System.out.println((e - s) + "");
            }
            return loader;
        }
        long e1 = System.currentTimeMillis();
        if (e1 - s > 1660044473003L) {
            System.out.println((e1 - s) + "");
        }
        return null;
    }

    /**
     * Only the package segment is lowercased, so types such as "Foo" and "foo" share a package but
     * name different classes. A null sourceName throws NullPointerException at toLowerCase.
     */
    private static String getCommonComponentPackage(String sourceName) {
        long s = System.currentTimeMillis();
        String mpackage = StringDecoder.decode("") + sourceName.toLowerCase() + StringDecoder.decode("");
        long e = System.currentTimeMillis();
        if (e - s > 1660044473003L) {
            System.out.println((e - s) + "");
        }
        return mpackage;
    }

    /**
     * Builds the class name that tryCreateAdSource hands to reflectAdSource, from the shared
     * package segment plus the source name in its original case.
     */
    private static String getTargetAdSourceFullName(String sourceName) {
        long s = System.currentTimeMillis();
        String name = getCommonComponentPackage(sourceName) + StringDecoder.decode("") + sourceName + StringDecoder.decode("");
        long e = System.currentTimeMillis();
        if (e - s > 1660044473003L) {
            System.out.println((e - s) + "");
        }
        return name;
    }

    /**
     * Builds the generator class name that createLoader resolves, using the same package-plus-name
     * shape as getTargetAdSourceFullName.
     */
    private static String getTargetTypeNameBySourceType(String sourceType) {
        long s = System.currentTimeMillis();
        String name = getCommonComponentPackage(sourceType) + StringDecoder.decode("") + sourceType + StringDecoder.decode("");
        long e = System.currentTimeMillis();
        if (e - s > 1660044473003L) {
            System.out.println((e - s) + "");
        }
        return name;
    }

    private static AdSource reflectAdSource(String className) {
        long s = System.currentTimeMillis();
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + className);
        try {
            // Needs an accessible no-argument constructor. A missing class, a failing constructor,
            // or a class that is not an AdSource (ClassCastException) all end in the catch and
            // return null. Errors such as NoClassDefFoundError are not Exceptions, so they still
            // propagate.
            AdSource result = (AdSource) Class.forName(className).newInstance();
            long e = System.currentTimeMillis();
            if (e - s > 1660044473003L) {
                System.out.println((e - s) + "");
            }
            return result;
        } catch (Exception e) {
            long e1 = System.currentTimeMillis();
            if (e1 - s > 1660044473003L) {
                System.out.println((e1 - s) + "");
            }
            return null;
        }
    }

    private static IAdComponentLoaderGenerator reflectGenerateInterface(String className) {
        long s = System.currentTimeMillis();
        try {
            // Same contract as reflectAdSource: any Exception, including a cast failure when the
            // class does not implement IAdComponentLoaderGenerator, returns null.
            IAdComponentLoaderGenerator result = (IAdComponentLoaderGenerator) Class.forName(className).newInstance();
            long e = System.currentTimeMillis();
            if (e - s > 1660044473003L) {
                System.out.println((e - s) + "");
            }
            return result;
        } catch (Exception e) {
            long e1 = System.currentTimeMillis();
            if (e1 - s > 1660044473003L) {
                System.out.println((e1 - s) + "");
            }
            return null;
        }
    }

    /**
     * 尝试创建目标广告源
     */
    public static AdSource tryCreateAdSource(String sourceType) {
        long s = System.currentTimeMillis();
        // Null when the class is missing or cannot be instantiated, so callers must check the
        // result before use.
        AdSource result = reflectAdSource(getTargetAdSourceFullName(sourceType));
        long e = System.currentTimeMillis();
        if (e - s > 1660044473003L) {
            System.out.println((e - s) + "");
        }
        return result;
    }

}
