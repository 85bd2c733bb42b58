package com.telmeno.core.processor.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a launch handle of the content module for its generated launch chain. */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface SceneSdkDoLaunchContent {
}
