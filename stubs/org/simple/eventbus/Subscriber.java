/*
 * Stand-in for AndroidEventBus (org.simple.eventbus): registers @Subscriber methods by tag and parameter type and delivers posts on the main thread.
 */
package org.simple.eventbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(value=RetentionPolicy.RUNTIME)
@Target(value={ElementType.METHOD})
public @interface Subscriber {
    public String tag() default "default_tag";
}
