package com.telmeno.core.utils;

import java.lang.reflect.Field;

/** Reads a field (of any visibility) that the given class declares. */
public class FieldHelp {

    public static Object getField(Object target, Class<?> declaringClass, String name) throws NoSuchFieldException, IllegalAccessException {
        Field field = declaringClass.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }
}
