/*
 * Marker annotation kept in class files but not visible at runtime, because retention is CLASS;
 * reflection cannot read it.
 */
package com.talvidor.finance.willremove.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface KeepFields {

}
