// Stand-in for the platform reflection helpers' MethodName: names the member (and its parameter types) that a
// Ref field binds to when the field's own name or the default lookup is not enough.
package com.oplus.utils.reflect;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface MethodName {
    /** The member name; empty means the field's own name. */
    String name() default "";

    /** Parameter types of the method or constructor. */
    Class<?>[] params() default {};
}
