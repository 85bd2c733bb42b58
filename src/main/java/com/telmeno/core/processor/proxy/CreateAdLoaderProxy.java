/*
 * Gathers the classes annotated with AutoAdLoader in a round, indexes their simple names by the
 * annotation's adSource and then adType, and writes one generated Java source through the Filer.
 * doProcess first validates each element, filling adSourceMap and the set of qualified names. It
 * then emits header text, one formatted piece per qualified name, a declaration built from
 * simpleName, and one block per adSource holding one entry per adType. A repeated (adSource,
 * adType) pair aborts the round with an exception before any text is built.
 */
package com.telmeno.core.processor.proxy;

import com.telmeno.core.processor.annotation.AutoAdLoader;

import java.io.Writer;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.annotation.processing.Filer;
import javax.annotation.processing.Messager;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.element.Element;
import javax.lang.model.element.ElementKind;
import javax.lang.model.element.TypeElement;
import javax.lang.model.util.Elements;
import javax.lang.model.util.Types;
import javax.tools.Diagnostic;
import javax.tools.JavaFileObject;

import unnamed.StringDecoder;

/**
 * Relies on the filer and messager handed to the base class; the Types and Elements utilities are
 * passed up but not read here.
 */
public class CreateAdLoaderProxy extends BaseProcessorProxy {

    public CreateAdLoaderProxy(Types types, Filer filer, Elements elements, Messager messager) {
        super(types, filer, elements, messager);
    }

    @Override
    public boolean doProcess(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
        long t1 = System.currentTimeMillis();
        long t2;
        // Only elements from the current round are returned; an empty set, as in a later round
        // with no new annotated sources, ends the call with false and writes nothing.
        Set<? extends Element> elementSet = roundEnv.getElementsAnnotatedWith(AutoAdLoader.class);
        if (elementSet.isEmpty()) {
            t2 = System.currentTimeMillis();
            if(t2 - t1 > 1660044477293L) {
                System.out.println((t2 - t1) + "");
            }
            return false;
        }
        // adSource -> (adType -> simple name of the loader class)
        Map<String, Map<Integer,String>> adSourceMap = new HashMap<>();
        // Qualified names of accepted classes; a set, so each class is formatted into the output
        // once, in HashSet order rather than source order.
        Set<String> classes = new HashSet<>();
        for(Element element : elementSet) {
            // Interfaces, enums, methods and other kinds get an ERROR diagnostic, which fails the
            // compilation, but the loop goes on so later elements are still checked and indexed.
            if(element.getKind() != ElementKind.CLASS) {
                messager.printMessage(Diagnostic.Kind.ERROR, String.format(StringDecoder.decode(""), AutoAdLoader.class.getSimpleName()));
                continue;
            }
            TypeElement typeElement = (TypeElement) element;
            classes.add(typeElement.getQualifiedName().toString());
            AutoAdLoader autoAdLoader = element.getAnnotation(AutoAdLoader.class);
            String adSource = autoAdLoader.adSource();
            int adType = autoAdLoader.adType();
            // Inner maps are created lazily, one per distinct adSource string; keys compare
            // exactly, so sources differing only in case form separate groups.
            Map<Integer, String> classMap = adSourceMap.get(adSource);
            if(classMap == null) {
                classMap = new HashMap<>();
                adSourceMap.put(adSource, classMap);
            }
            // Example: classes A (source "x", type 1) and B ("x", 2) give {x={1=A, 2=B}}; a third
            // class C ("x", 1) reaches this branch and the whole round throws, so no file is
            // written even for groups already filled.
            if(classMap.containsKey(adType)) {
                IllegalArgumentException exception = new IllegalArgumentException(String.format(StringDecoder.decode(""), AutoAdLoader.class.getSimpleName(), adSource, adType));
                t2 = System.currentTimeMillis();
                if(t2 - t1 > 1660044477293L) {
                    System.out.println((t2 - t1) + "");
                }
                throw exception;
            }
            // Only the simple name is stored as the value; the qualified name already went into
            // classes above.
            classMap.put(adType, typeElement.getSimpleName().toString());
        }

        // simpleName feeds both the generated declaration and, behind a fixed prefix, the name
        // handed to createSourceFile, so the two stay in step.
        String simpleName = StringDecoder.decode("");
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(""));
        sb.append(StringDecoder.decode(""));
        sb.append(StringDecoder.decode(""));
        sb.append(StringDecoder.decode(""));
        sb.append(StringDecoder.decode(""));
        sb.append(StringDecoder.decode(""));
        sb.append(StringDecoder.decode(""));
        sb.append(StringDecoder.decode(""));
        sb.append(StringDecoder.decode(""));
        // One formatted piece per collected qualified name.
        for(String className : classes) {
            sb.append(String.format(StringDecoder.decode(""), className));
        }
        sb.append(String.format(StringDecoder.decode(""), simpleName));
        sb.append(StringDecoder.decode(""));
        sb.append(StringDecoder.decode(""));
        sb.append(StringDecoder.decode(""));
        sb.append(StringDecoder.decode(""));
        sb.append(StringDecoder.decode(""));
        sb.append(StringDecoder.decode(""));
        sb.append(StringDecoder.decode(""));
        sb.append(StringDecoder.decode(""));
        sb.append(StringDecoder.decode(""));
        sb.append(StringDecoder.decode(""));
        sb.append(StringDecoder.decode(""));
        // Entry order follows HashMap iteration, so the order of blocks in the output is not tied
        // to declaration order.
        for(Map.Entry<String, Map<Integer,String>> adSourceEntry : adSourceMap.entrySet()) {
            String adSource = adSourceEntry.getKey();
            // One NOTE per adSource reports progress in the build log without failing it.
            messager.printMessage(Diagnostic.Kind.NOTE, StringDecoder.decode("") + adSource);
            Map<Integer, String> adTypeMap = adSourceEntry.getValue();
            sb.append(String.format(StringDecoder.decode(""), adSource));
            sb.append(StringDecoder.decode(""));
            for(Map.Entry<Integer, String> adTypeEntry : adTypeMap.entrySet())
            {
                int adType = adTypeEntry.getKey();
                String typeClassName = adTypeEntry.getValue();
                sb.append(String.format(StringDecoder.decode(""), adType));
                sb.append(String.format(StringDecoder.decode(""),typeClassName));
                sb.append(StringDecoder.decode(""));
                sb.append(StringDecoder.decode(""));
            }
            sb.append(StringDecoder.decode(""));
            sb.append(StringDecoder.decode(""));
            sb.append(StringDecoder.decode(""));
        }

        sb.append(StringDecoder.decode(""));
        sb.append(StringDecoder.decode(""));
        sb.append(StringDecoder.decode(""));
        sb.append(StringDecoder.decode(""));

        try
        {
            messager.printMessage(Diagnostic.Kind.NOTE, StringDecoder.decode(""));
            String proxyClassName = StringDecoder.decode("") + simpleName;
            // createSourceFile refuses a name already created in this compilation, so a second
            // round that reaches this point throws here, and the method reports the error and
            // returns false.
            JavaFileObject jfo = filer.createSourceFile(proxyClassName);
            Writer writer = jfo.openWriter();
            writer.write(sb.toString());
            writer.flush();
            writer.close();
            messager.printMessage(Diagnostic.Kind.NOTE, StringDecoder.decode(""));
        }catch (Exception e)
        {
            // Any exception from file creation or writing becomes an ERROR diagnostic; the false
            // return is the only other signal to the caller.
            messager.printMessage(Diagnostic.Kind.ERROR, e.getMessage());
            t2 = System.currentTimeMillis();
            if(t2 - t1 > 1660044477293L) {
                System.out.println((t2 - t1) + "");
            }
            return false;
        }
        t2 = System.currentTimeMillis();
        if(t2 - t1 > 1660044477293L) {
            System.out.println((t2 - t1) + "");
        }
        // true tells the caller the annotations were handled in this round.
        return true;
    }
}
