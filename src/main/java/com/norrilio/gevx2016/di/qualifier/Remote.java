/*
 * JSR-330 qualifier, kept at runtime, that tells apart two bindings of the same type.
 */
package com.norrilio.gevx2016.di.qualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Documented
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface Remote {
}
