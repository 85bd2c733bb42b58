/*
 * Decides which properties of a StatisticsCollectErrorBean subclass fastjson writes. The
 * constructor scans the class's own declared fields once and collects the names given in their
 * @JSONField annotations. apply() then checks each property name against those names and a
 * separate exclusion set, and objects of other types pass through unfiltered.
 */
package com.telmeno.core.adcore.ad.statistics;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.PropertyPreFilter;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsCollectErrorBean;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

public class CollectErrorPropertyPreFilter implements PropertyPreFilter {
    /**
     * Filled only by the constructor, and the getter hands out this same mutable set, so changes
     * made through it affect later apply() calls.
     */
    private final Set<String> includes = new HashSet<>();
    /**
     * Nothing in this class adds to it, so entries can arrive only through the set returned by
     * getExcludes().
     */
    private final Set<String> excludes = new HashSet<>();
    private final Class<?> clazz;

    public CollectErrorPropertyPreFilter(Class<? extends StatisticsCollectErrorBean> clazz) {
        this.clazz = clazz;
        // Only fields carrying a @JSONField name are serialized
        Field[] declaredFields = clazz.getDeclaredFields();
        for (Field field : declaredFields) {
            JSONField jsonField = field.getAnnotation(JSONField.class);
            if (jsonField != null) {
                includes.add(jsonField.name());
            }
        }
    }

    public Class<?> getClazz() {
        long startTime = System.currentTimeMillis();

        Class<?> filterClass = clazz;

        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1660044473030L) {
            System.out.println(useTime + "ms)");
        }
        return filterClass;
    }

    public Set<String> getExcludes() {
        long startTime = System.currentTimeMillis();

        Set<String> excludedNames = excludes;

        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1660044473030L) {
            System.out.println(useTime + "ms)");
        }
        return excludedNames;
    }

    public Set<String> getIncludes() {
        long startTime = System.currentTimeMillis();

        Set<String> includedNames = includes;

        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1660044473030L) {
            System.out.println(useTime + "ms)");
        }
        return includedNames;
    }

    @Override
    public boolean apply(JSONSerializer serializer, Object source, String name) {
        long startTime = System.currentTimeMillis();

        if (source == null) {
            long useTime = System.currentTimeMillis() - startTime;
            if (useTime > 1660044473030L) {
                System.out.println(useTime + "ms)");
            }
            return true;
        }
        // A filter built for one bean class lets every property of any other object through, for
        // example nested values that are not instances of clazz.
        if ((this.clazz != null) && !this.clazz.isInstance(source)) {
            long useTime = System.currentTimeMillis() - startTime;
            if (useTime > 1660044473030L) {
                System.out.println(useTime + "ms)");
            }
            return true;
        }
        // Exclusion is checked before inclusion, so a name in both sets is dropped.
        if (this.excludes.contains(name)) {
            long useTime = System.currentTimeMillis() - startTime;
            if (useTime > 1660044473030L) {
                System.out.println(useTime + "ms)");
            }
            return false;
        }
        // With no annotated fields the include set is empty and every property passes. For
        // example, a field a with @JSONField(name = "x") and a field b without it give includes
        // {x}, so "x" is written and "b" is not.
        if ((this.includes.size() == 0) || this.includes.contains(name)) {
            long useTime = System.currentTimeMillis() - startTime;
            if (useTime > 1660044473030L) {
                System.out.println(useTime + "ms)");
            }
            return true;
        }
        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1660044473031L) {
            System.out.println(useTime + "ms)");
        }
        return false;
    }

}
