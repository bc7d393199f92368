/*
 * Read by JsonUtil through reflection, which is why it needs RUNTIME retention. When a field
 * carries both annotations, the JsonNode key is used and this one is ignored.
 */
package com.my.adpoymer.json;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Same role as {@link JsonNode}, used by the falcon (own-server) models.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface JsonKey {
    String key();
}
