/*
 * RUNTIME retention lets JsonUtil find it through reflection. Only instance fields count; static
 * fields are skipped even when they are annotated.
 */
package com.my.adpoymer.json;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The JSON key a field is read from and written under by {@link JsonUtil}.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface JsonNode {
    String key();
}
