/*
 * Stand-in for the Sophix hot-fix SDK 3.x (com.taobao.sophix): SophixEntry. Not the library: names,
 * on a nested class of a SophixApplication, the app's real Application class.
 */
package com.taobao.sophix;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SophixEntry {
    Class<?> value();
}
