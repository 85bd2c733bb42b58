/*
 * Base class for a single generator run by the annotation processor. The processor hands it the
 * type, file, element and message tools once at construction. The processor then calls doProcess
 * in each round.
 */
package com.telmeno.core.processor.proxy;

import java.util.Set;

import javax.annotation.processing.Filer;
import javax.annotation.processing.Messager;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.element.TypeElement;
import javax.lang.model.util.Elements;
import javax.lang.model.util.Types;

/** One code generator of the SDK's annotation processor, with the processing tools it needs. */
public abstract class BaseProcessorProxy {
    protected final Types typeUtils;
    protected final Filer filer;
    protected final Elements elementUtils;
    protected final Messager messager;

    public BaseProcessorProxy(Types typeUtils, Filer filer, Elements elementUtils, Messager messager) {
        this.typeUtils = typeUtils;
        this.filer = filer;
        this.elementUtils = elementUtils;
        this.messager = messager;
    }

    /**
     * Called once per processing round with that round's annotations and elements; generators
     * write their output through filer and report problems through messager.
     */
    public abstract boolean doProcess(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv);
}
