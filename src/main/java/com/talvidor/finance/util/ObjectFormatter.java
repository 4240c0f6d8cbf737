/*
 * Walks a bean's class chain by reflection, from its own class up to but excluding Object. It
 * either copies the instance field values into another object or prints them as name=value pairs.
 */
package com.talvidor.finance.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Reflection helpers for the plain data beans: a field-by-field copy and a readable dump.
 */
public class ObjectFormatter {

    /**
     * Copies every instance field that source's class (and its superclasses) declares and that
     * target also has, because target is an instance of the declaring class. The copy is shallow:
     * lists, Dates and ObservableFields end up shared by both objects. Returns target.
     */
    public static <T> T copyFields(T target, Object source) {
        if (target == null || source == null) {
            return target;
        }
        for (Class<?> type = source.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            // Fields of a class in source's chain that target is not an instance of are skipped.
            // Copying a subclass object into a base-class object therefore copies only the base
            // fields.
            if (!type.isInstance(target)) {
                continue;
            }
            for (Field field : type.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // Statics belong to the class, not to an object. Synthetic fields include the
                // hidden outer-instance reference of an inner class.
                if (Modifier.isStatic(modifiers) || field.isSynthetic()) {
                    continue;
                }
                try {
                    // setAccessible lets private and final instance fields be read and written.
                    field.setAccessible(true);
                    field.set(target, field.get(source));
                } catch (IllegalAccessException e) {
                    // A failed field is logged and skipped, and the remaining fields are still
                    // copied.
                    Logger.debug("ObjectFormatter", "cannot copy " + field.getName(), e);
                }
            }
        }
        return target;
    }

    /**
     * "SimpleName{field=value, ...}" over the instance fields of the object's class and its
     * superclasses, subclass fields first.
     */
    public static String format(Object object) {
        if (object == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder(object.getClass().getSimpleName()).append('{');
        boolean first = true;
        // A field shadowed in a subclass appears twice, once for each declaring class.
        for (Class<?> type = object.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                    continue;
                }
                Object value;
                try {
                    field.setAccessible(true);
                    value = field.get(object);
                } catch (IllegalAccessException e) {
                    value = "?";
                }
                if (!first) {
                    sb.append(", ");
                }
                // append(Object) prints null as "null" and nested objects through their own
                // toString.
                sb.append(field.getName()).append('=').append(value);
                first = false;
            }
        }
        return sb.append('}').toString();
    }
}
