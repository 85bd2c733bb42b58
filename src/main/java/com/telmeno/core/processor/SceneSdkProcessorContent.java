/*
 * Generates one source file for every round that contains classes marked with its single
 * annotation. It records the qualified name of each annotated class, follows the superclass chain
 * of the first such class upward to pick a base class, and uses that base class's package and
 * simple name together with the recorded names to fill format templates from StringDecoder. The
 * assembled text is written through the Filer, with progress notes and errors sent to the Messager
 * that init stores. process returns true only after a successful write.
 */
package com.telmeno.core.processor;

import com.telmeno.core.processor.annotation.SceneSdkDoLaunchContent;

import java.io.Writer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.Filer;
import javax.annotation.processing.Messager;
import javax.annotation.processing.ProcessingEnvironment;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.Element;
import javax.lang.model.element.ElementKind;
import javax.lang.model.element.TypeElement;
import javax.lang.model.util.Elements;
import javax.lang.model.util.Types;
import javax.tools.Diagnostic;

import unnamed.StringDecoder;

public class SceneSdkProcessorContent extends AbstractProcessor {

    /**
     * Set in init from the processing environment and read by process, so init must run first.
     */
    private Types mTypeUtils;
    private Elements mElementUtils;
    private Filer mFiler;
    private Messager mMessager;


    @Override
    public Set<String> getSupportedAnnotationTypes() {
        long function_start_time = System.currentTimeMillis();
        Set<String> annotations = new HashSet<>();
        annotations.add(SceneSdkDoLaunchContent.class.getCanonicalName());
        long time_cost = System.currentTimeMillis() - function_start_time;
        if (time_cost >1660044477295L){
            System.out.println(time_cost+"");
        }

        return annotations;
    }

    @Override
    public SourceVersion getSupportedSourceVersion() {
        long function_start_time = System.currentTimeMillis();
        SourceVersion sourceVersion = SourceVersion.latestSupported();
        long time_cost = System.currentTimeMillis() - function_start_time;
        if (time_cost >1660044477295L){
            System.out.println(time_cost+"");
        }


        return sourceVersion;
    }

    @Override
    public synchronized void init(ProcessingEnvironment processingEnv) {
        long function_start_time = System.currentTimeMillis();
        super.init(processingEnv);
        mTypeUtils = this.processingEnv.getTypeUtils();
        mElementUtils = this.processingEnv.getElementUtils();
        mFiler = this.processingEnv.getFiler();
        mMessager = this.processingEnv.getMessager();
        long time_cost = System.currentTimeMillis() - function_start_time;
        if (time_cost >1660044477295L){
            System.out.println(time_cost+"");
        }

    }

    @Override
    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
        long function_start_time = System.currentTimeMillis();
        Set<? extends Element> elements = roundEnv.getElementsAnnotatedWith(SceneSdkDoLaunchContent.class);
        int size = elements.size();
        // With no annotated elements in this round nothing is generated and false is returned;
        // reaching the write again would ask the Filer for a file name it has already created,
        // which it rejects.
        if (size <= 0) {
            long time_cost = System.currentTimeMillis() - function_start_time;
            if (time_cost >1660044477295L){
                System.out.println(time_cost+"");
            }

            return false;
        }
        List<String> mPages = new ArrayList<>();
        String packageName = "";
        String activityName = "";
        for (Element element : elements) {
            // A non-class element produces an error, which makes the compilation fail, and is
            // skipped without being recorded as a page.
            if (element.getKind() != ElementKind.CLASS) {
                mMessager.printMessage(Diagnostic.Kind.ERROR,
                        String.format(StringDecoder.decode(""), SceneSdkDoLaunchContent.class.getSimpleName()));
                continue;
            }
            TypeElement typeElement = (TypeElement) element;
            // Only the first class element fills packageName and activityName; every later class
            // keeps the values found for it.
            if (packageName == null || packageName.equals("")) {
                TypeElement parent = typeElement;
                // Each step replaces parent with its direct superclass until the next superclass
                // has the decoded qualified name; that class itself is never taken as parent.
                while (parent.getSuperclass() != null) {
                    TypeElement temp = (TypeElement) mTypeUtils.asElement(parent.getSuperclass());
                    if (StringDecoder.decode("").equals(temp.getQualifiedName().toString()))
                        break;
                    parent = temp;
                }
                // The package and simple name of the chosen ancestor are reused by several
                // templates below.
                packageName = mElementUtils.getPackageOf(parent).toString();
                activityName = parent.getSimpleName().toString();

            }
            // Pages are recorded as fully qualified names, in the iteration order of the round's
            // element set.
            mPages.add(typeElement.getQualifiedName().toString());
        }
        // The same implName is used in the class template and in the name passed to
        // createSourceFile.
        String implName = StringDecoder.decode("");
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode(""));
        builder.append(StringDecoder.decode(""));
        builder.append(String.format(StringDecoder.decode(""), packageName, activityName));
        builder.append(String.format(StringDecoder.decode(""), implName));
        builder.append(String.format(StringDecoder.decode(""), activityName));
       builder.append(StringDecoder.decode("")).append(StringDecoder.decode(""));
        builder.append(StringDecoder.decode(""));
        builder.append(StringDecoder.decode(""));
        // The first recorded page is formatted apart from the rest and followed by two
        // activityName templates; the loop starting at index 1 gives each remaining page one
        // formatted line and two fixed pieces, so with two pages P and Q, P goes here and only Q
        // enters the loop.
        builder.append(String.format(StringDecoder.decode(""), mPages.get(0)));
        builder.append(String.format(StringDecoder.decode(""), activityName));
        builder.append(String.format(StringDecoder.decode(""), activityName));
        for (int i = 1; i < mPages.size(); i++) {
            builder.append(String.format(StringDecoder.decode(""), mPages.get(i)));
            builder.append(StringDecoder.decode(""));
            builder.append(StringDecoder.decode(""));
        }
        // Both appends act on builder itself, so sb1 holds the complete generated text.
        StringBuilder sb1 = builder.append(StringDecoder.decode("")).append(StringDecoder.decode(""));
        try {
            mMessager.printMessage(Diagnostic.Kind.NOTE, StringDecoder.decode(""));

            // A decoded prefix joined with implName forms the name of the new source file.
            Writer writer = mFiler.createSourceFile(StringDecoder.decode("") + implName).openWriter();
            writer.write(sb1.toString());
            writer.flush();
            writer.close();
            mMessager.printMessage(Diagnostic.Kind.NOTE, StringDecoder.decode(""));
        } catch (Exception e) {
            // Any exception from creating, writing or closing the file is turned into an error
            // message, and the round returns false.
            mMessager.printMessage(Diagnostic.Kind.ERROR, e.getMessage());
            long time_cost = System.currentTimeMillis() - function_start_time;
            if (time_cost >1660044477295L){
                System.out.println(time_cost+"");
            }

            return false;
        }
        long time_cost = System.currentTimeMillis() - function_start_time;
        if (time_cost >1660044477295L){
            System.out.println(time_cost+"");
        }

        return true;
    }

}
