package com.telmeno.core.processor.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks an ad loader for the generated AdLoaderCreateHandle: its ad source and ad type. */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface AutoAdLoader {
    String adSource();

    int adType();
}
