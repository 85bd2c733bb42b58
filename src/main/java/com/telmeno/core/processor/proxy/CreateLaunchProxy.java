/*
 * Generates one Java source file per annotation-processing round from the classes marked with
 * SceneSdkDoLaunch. doProcess gathers those classes and takes a base class name and package from
 * the first one's superclass chain. It then builds the source text in a StringBuilder from format
 * templates filled with that name, that package and the bound class names, and writes it through
 * the Filer. The type, filer, element and message utilities are the BaseProcessorProxy fields set
 * up by the constructor.
 */
package com.telmeno.core.processor.proxy;

import com.telmeno.core.processor.annotation.SceneSdkDoLaunch;

import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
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

import unnamed.StringDecryptor;

public class CreateLaunchProxy extends BaseProcessorProxy {

    public CreateLaunchProxy(Types typeUtil, Filer filer, Elements elementUtil, Messager messager) {
        super(typeUtil,filer,elementUtil,messager);
    }

    @Override
    public boolean doProcess(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
        long currentTimeMillis = System.currentTimeMillis();
        final Set<? extends Element> binderElementSet = roundEnv.getElementsAnnotatedWith(SceneSdkDoLaunch.class);
        // In rounds where nothing is annotated the method stops here, so no file is generated for
        // that round.
        if (binderElementSet.size() <= 0) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1660044477294L) {
                System.out.println(l + "");
            }
            return  false;
        }
        List<String> bindClassList = new ArrayList<>();
        String ioRouterAdapterClassName = "", proxyPackageName = "";
        // Only elements of kind CLASS are bound; any other annotated kind gets an error diagnostic
        // and is left out of bindClassList.
        for (Element element : binderElementSet) {
            if (element.getKind() == ElementKind.CLASS) {
                TypeElement classElement = (TypeElement) element;
                // The package and adapter name are derived once, from the first class in iteration
                // order; later classes only add their names and are taken to share that base.
                if (proxyPackageName == null || proxyPackageName.equals("")) {
                    // walk up the hierarchy until the direct subclass of the launch task template
                    TypeElement superClassElement = classElement;
                    while (superClassElement.getSuperclass() != null) {
                        TypeElement nextElement =
                                (TypeElement) typeUtils.asElement(superClassElement.getSuperclass());
                        if (StringDecryptor.decode("").equals(nextElement.getQualifiedName().toString())) {
                            break;
                        }
                        superClassElement = nextElement;
                    }
                    // Example: for an annotated class A extending Base, where Base's superclass
                    // has the qualified name the loop checks for, the loop stops with
                    // superClassElement at Base, so ioRouterAdapterClassName becomes Base and
                    // proxyPackageName the package declaring Base.
                    Element packageElement = elementUtils.getPackageOf(superClassElement);
                    ioRouterAdapterClassName = superClassElement.getSimpleName().toString();
                    proxyPackageName = packageElement.toString();
                }
                // Qualified names keep classes that share a simple name but live in different
                // packages apart in the generated source.
                bindClassList.add(classElement.getQualifiedName().toString());

            } else {
                messager.printMessage(Diagnostic.Kind.ERROR, String.format(
                        StringDecryptor.decode(""),
                        SceneSdkDoLaunch.class.getSimpleName()));
            }
        }

        String targetProxyClassName = StringDecryptor.decode("");
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecryptor.decode(""));
        builder.append(StringDecryptor.decode(""));
        builder.append(String.format(StringDecryptor.decode(""), proxyPackageName, ioRouterAdapterClassName));
        builder.append(String.format(StringDecryptor.decode(""), targetProxyClassName));
        builder.append(String.format(StringDecryptor.decode(""), ioRouterAdapterClassName));
        builder.append(StringDecryptor.decode(""));
        builder.append(StringDecryptor.decode(""));
        builder.append(StringDecryptor.decode(""));
        builder.append(StringDecryptor.decode(""));
        // The first bound class is written with its own templates together with the adapter name,
        // and the loop below appends each remaining class from index 1 onward, so for [A, B, C] A
        // goes here while B and C go through the loop. This reads index 0, so at least one CLASS
        // element must have been collected.
        builder.append(String.format(StringDecryptor.decode(""), bindClassList.get(0)));
        builder.append(String.format(StringDecryptor.decode(""), ioRouterAdapterClassName));
        builder.append(String.format(StringDecryptor.decode(""), ioRouterAdapterClassName));
        for (int i = 1; i < bindClassList.size(); i++) {
            builder.append(String.format(StringDecryptor.decode(""), bindClassList.get(i)));
            builder.append(StringDecryptor.decode(""));
            builder.append(StringDecryptor.decode(""));
        }
        builder.append(StringDecryptor.decode("")).append(StringDecryptor.decode(""));
        try { // write the file
            messager.printMessage(Diagnostic.Kind.NOTE, StringDecryptor.decode(""));
            // Filer.createSourceFile throws if a file of this name was already created in the same
            // compilation; that lands in the catch and makes the method return false.
            JavaFileObject sourceFile = filer.createSourceFile(StringDecryptor.decode("") + targetProxyClassName);

            Writer writer = sourceFile.openWriter();
            writer.write(builder.toString());
            writer.flush();
            // Closing the writer completes the file for the Filer; an exception from write or
            // close skips this and is reported in the catch.
            writer.close();

            messager.printMessage(Diagnostic.Kind.NOTE, StringDecryptor.decode(""));
        } catch (Exception e) {
            // Reporting at ERROR kind makes the compilation fail, with the exception's message as
            // the diagnostic text.
            messager.printMessage(Diagnostic.Kind.ERROR, e.getMessage());
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1660044477294L) {
                System.out.println(l + "");
            }
            return false;
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1660044477294L) {
            System.out.println(l + "");
        }
        return true;
    }

}
