/*
 * Scope annotation: bindings marked with it are created once per component that carries the same
 * scope.
 */
package com.norrilio.gevx2016.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityScope {
}
