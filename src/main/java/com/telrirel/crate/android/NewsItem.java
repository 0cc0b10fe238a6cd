package com.telrirel.crate.android;

/**
 * One item of the news feed. RssNewsHandler appends the title and body text as it arrives, so both
 * start empty. pubTime is the publication time in milliseconds, or 0 when the date did not parse.
 */
public class NewsItem {
    public String title = "";
    public String body = "";
    public long pubTime;

    public NewsItem() {}

    public NewsItem(String title, String body, long pubTime) {
        this.title = title;
        this.body = body;
        this.pubTime = pubTime;
    }
}
