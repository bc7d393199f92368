/*
 * Static methods forward every call to one shared JsonConverter, which is built on first use by a
 * holder class's static initializer. If reflective loading fails, the exception is logged and a
 * converter that does nothing is used instead, so callers never see a null converter.
 */
package com.kwad.sdk.core.json;

import com.kwad.sdk.core.log.ExceptionLogger;
import org.json.JSONObject;

public class JsonFacade {

    private static class NoOpJsonConverter implements JsonConverter {
        @Override
        public JSONObject toJson(Object obj) {
            // Callers must handle null here, since the fallback returns null for any input.
            return null;
        }

        @Override
        public void writeJson(JSONObject json, Object obj) {
        }
    }

    private static JsonConverter getConverter() {
        return ConverterHolder.converter;
    }

    public static JSONObject toJson(Object obj) {
        return getConverter().toJson(obj);
    }

    public static void writeJson(JSONObject json, Object obj) {
        getConverter().writeJson(json, obj);
    }

    private static class ConverterHolder {
        static JsonConverter converter = null;

        static {
            // Load the implementation reflectively; fall back to a no-op converter if unavailable.
            try {
                // A class that loads but does not implement JsonConverter throws
                // ClassCastException, which this catch also handles.
                converter = (JsonConverter) Class.forName("com.kwad.sdk.core.d.c").newInstance();
            } catch (Exception e) {
                ExceptionLogger.printException(e);
            }
            if (converter == null) {
                converter = new NoOpJsonConverter();
            }
        }
    }
}
