/*
 * Marks a public field whose column DbIndex.createIndex indexes as IDX_<table>_<column>.
 */
package com.dordatix.desktop.db2.schema;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Index {

}
