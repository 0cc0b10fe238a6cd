// Stands in for libGDX's Preferences under its renamed name: wraps a real Preferences
// (put* = a(k, v), get* = b(k, def), getInteger/getLong/getString = a/b/c(k), clear = a(), flush = b()).
package com.badlogic.gdx;

public class s {
    private final Preferences prefs;

    public s(Preferences prefs) {
        this.prefs = prefs;
    }

    public void a(String key, boolean value) {
        prefs.putBoolean(key, value);
    }

    public void a(String key, int value) {
        prefs.putInteger(key, value);
    }

    public void a(String key, long value) {
        prefs.putLong(key, value);
    }

    public void a(String key, String value) {
        prefs.putString(key, value);
    }

    public int a(String key) {
        return prefs.getInteger(key);
    }

    public long b(String key) {
        return prefs.getLong(key);
    }

    public String c(String key) {
        return prefs.getString(key);
    }

    public boolean b(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public int b(String key, int defValue) {
        return prefs.getInteger(key, defValue);
    }

    public long b(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public String b(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void a() {
        prefs.clear();
    }

    public void b() {
        prefs.flush();
    }
}
