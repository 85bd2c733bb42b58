/*
 * Registers three annotation types with the compiler's processing tool and, in every round, passes
 * that round's annotations and environment to three proxy generators in a fixed order: launch, ad
 * loader, then component ad loader. Each generator is built fresh per round from the four tool
 * utilities that init stores, so init must run before process. Every method times itself and
 * prints the elapsed milliseconds only when they exceed a fixed constant.
 */
package com.telmeno.core.processor;

import com.telmeno.core.processor.annotation.AutoAdLoader;
import com.telmeno.core.processor.annotation.AutoComponentAdLoader;
import com.telmeno.core.processor.annotation.SceneSdkDoLaunch;
import com.telmeno.core.processor.proxy.CreateAdLoaderProxy;
import com.telmeno.core.processor.proxy.CreateComponentAdLoaderProxy;
import com.telmeno.core.processor.proxy.CreateLaunchProxy;

import java.util.HashSet;
import java.util.Set;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.Filer;
import javax.annotation.processing.Messager;
import javax.annotation.processing.ProcessingEnvironment;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.TypeElement;
import javax.lang.model.util.Elements;
import javax.lang.model.util.Types;

public class SceneSdkProcessor extends AbstractProcessor {

    /**
     * Filled once by init and handed to every generator in process; they stay null until init has
     * run.
     */
    private Types mTypeUtils;
    private Elements mElementUtils;
    private Filer mFiler;
    private Messager mMessager;


    @Override
    public Set<String> getSupportedAnnotationTypes() {
        long function_start_time = System.currentTimeMillis();
        // Canonical names are used because the tool matches supported annotation types by their
        // fully qualified names.
        Set<String> annotations = new HashSet<>();
        annotations.add(SceneSdkDoLaunch.class.getCanonicalName());
        annotations.add(AutoAdLoader.class.getCanonicalName());
        annotations.add(AutoComponentAdLoader.class.getCanonicalName());
        long time_cost = System.currentTimeMillis() - function_start_time;
        // The elapsed time is printed only when it is larger than this constant; otherwise nothing
        // is written to standard output.
        if (time_cost >1660044477295L){
            System.out.println(time_cost+"ms)");
        }

        return annotations;
    }

    @Override
    public SourceVersion getSupportedSourceVersion() {
        long function_start_time = System.currentTimeMillis();
        // Reports the newest source version the running compiler supports, so the processor is not
        // tied to one fixed release.
        SourceVersion sourceVersion = SourceVersion.latestSupported();
        long time_cost = System.currentTimeMillis() - function_start_time;
        if (time_cost >1660044477295L){
            System.out.println(time_cost+"ms)");
        }


        return sourceVersion;
    }

    @Override
    public synchronized void init(ProcessingEnvironment processingEnv) {
        long function_start_time = System.currentTimeMillis();
        // super.init must come first because it stores processingEnv, which the next four lines
        // read.
        super.init(processingEnv);
        mTypeUtils = this.processingEnv.getTypeUtils();
        mElementUtils = this.processingEnv.getElementUtils();
        mFiler = this.processingEnv.getFiler();
        mMessager = this.processingEnv.getMessager();
        long time_cost = System.currentTimeMillis() - function_start_time;
        if (time_cost >1660044477295L){
            System.out.println(time_cost+"ms)");
        }

    }

    @Override
    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
        long function_start_time = System.currentTimeMillis();
        // The three generators receive the same annotation set and round environment and run one
        // after another in this order.
        new CreateLaunchProxy(mTypeUtils, mFiler, mElementUtils, mMessager)
                .doProcess(annotations, roundEnv);
        new CreateAdLoaderProxy(mTypeUtils, mFiler, mElementUtils, mMessager)
                .doProcess(annotations, roundEnv);
        new CreateComponentAdLoaderProxy(mTypeUtils, mFiler, mElementUtils, mMessager)
                .doProcess(annotations, roundEnv);
        long time_cost = System.currentTimeMillis() - function_start_time;
        if (time_cost >1660044477295L){
            System.out.println(time_cost+"ms)");
        }

        // Returning true claims the supported annotations, so later processors are not offered
        // them, whatever the generators did.
        return true;
    }

}
