/*
 * Static helpers that build objects from a class name, resolved through the class loader of a
 * given object. They create instances from a long reference, read static field values such as enum
 * constants, and create exceptions from a message. Each one falls back to this class's loader when
 * the given object's class reports none.
 */
package com.alrobex.connect.internal;

import java.lang.reflect.Constructor;

public class Reflect {
    public static Object newInstance(Object self, String className, long reference) throws ReflectiveOperationException {
        Class<?> clazz = loadClass(self, className);
        // Needs a declared constructor that takes one long. setAccessible lets private ones, such
        // as Role(long), be used.
        Constructor<?> ctor = clazz.getDeclaredConstructor(long.class);
        ctor.setAccessible(true);
        return ctor.newInstance(reference);
    }

    public static Object getEnumField(Object self, String className, String enumName) throws ReflectiveOperationException {
        Class<?> clazz = loadClass(self, className);
        return clazz.getDeclaredField(enumName).get(null);
    }

    private static Class<?> loadClass(Object self, String className) throws ClassNotFoundException {
        ClassLoader loader = self.getClass().getClassLoader();
        if (loader == null) {
            // Classes of the bootstrap loader report no class loader
            loader = Reflect.class.getClassLoader();
        }
        return loader.loadClass(className);
    }

    public static Object newException(Object self, String className, String message) throws ReflectiveOperationException {
        ClassLoader loader = self.getClass().getClassLoader();
        if (loader == null) {
            // Classes of the bootstrap loader report no class loader
            loader = Reflect.class.getClassLoader();
        }

        // Converts slash-separated names, for example com/alrobex/connect/exception/ChatException,
        // to dotted form. loadClass does no such conversion, so the other helpers are given dotted
        // names.
        Class<?> clazz = loader.loadClass(className.replace('/', '.'));
        Constructor<?> ctor = clazz.getDeclaredConstructor(String.class);
        ctor.setAccessible(true);
        return ctor.newInstance(message);
    }
}
