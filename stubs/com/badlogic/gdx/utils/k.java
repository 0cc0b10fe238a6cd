// Stands in for libGDX's utils.Json under its renamed name (a(type, json) fromJson, a(object, type) toJson).
package com.badlogic.gdx.utils;

public class k extends Json {
    /** fromJson */
    public <T> T a(Class<T> type, String json) {
        return fromJson(type, json);
    }

    /** fromJson, with the element type of a collection */
    public <T> T a(Class<T> type, Class elementType, String json) {
        return fromJson(type, elementType, json);
    }

    /** toJson */
    public String a(Object object, Class knownType) {
        return toJson(object, knownType);
    }

    /** toJson, with the element type of a collection */
    public String a(Object object, Class knownType, Class elementType) {
        return toJson(object, knownType, elementType);
    }
}
