/*
 * Plain holder for an option's title, body and id, all three of which start as empty strings
 * rather than null.
 */
package com.telrirel.crate.android;

class OptionItem {
    public String title = "", body = "", id = "";

    public OptionItem() {}
}
