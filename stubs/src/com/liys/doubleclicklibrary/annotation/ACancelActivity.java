// Stand-in for the liys DoubleClick library (not served): names activities whose clicks the
// double-click filter should leave alone. Nothing reads it in this build.
package com.liys.doubleclicklibrary.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.TYPE})
public @interface ACancelActivity {
    Class<?>[] activitys() default {};
}
