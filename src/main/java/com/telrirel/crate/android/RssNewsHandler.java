/*
 * SAX handler that turns an RSS feed into a list of NewsItem objects. Start tags raise flags for
 * item, pubDate, title and description, and characters appends text to whichever field is open.
 * The end of each item parses its date and adds the item to items. Element names are matched by
 * local name, so the parser must be namespace aware, as NewsLoadTask sets it.
 */
package com.telrirel.crate.android;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

class RssNewsHandler extends DefaultHandler {
    final AndroidLauncher launcher;
    boolean inItem = false;
    boolean inTitle = false;
    boolean inDescription = false;
    boolean inPubDate = false;
    String dateText = "";
    NewsItem currentItem;
    /**
     * The English locale lets weekday and month names parse whatever the device's language is.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH);
    ArrayList<NewsItem> items = new ArrayList<NewsItem>();

    RssNewsHandler(AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    public ArrayList<NewsItem> getItems() {
        return items;
    }

    /**
     * The field flags are raised only inside an item, so the channel's own title and description
     * are ignored.
     */
    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        if (localName.equals("item")) {
            currentItem = new NewsItem();
            inItem = true;
        } else if (localName.equals("pubDate") && inItem) {
            inPubDate = true;
        } else if (localName.equals("title") && inItem) {
            inTitle = true;
        } else if (localName.equals("description") && inItem) {
            inDescription = true;
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        // A missing or unparseable date gives pubTime 0, and dateText is then cleared so the next
        // item starts empty.
        if (localName.equals("item")) {
            try {
                Date date = dateFormat.parse(dateText);
                currentItem.pubTime = date.getTime();
            } catch (Exception e) {
                currentItem.pubTime = 0;
            }
            items.add(currentItem);
            inItem = false;
            dateText = "";
        } else if (localName.equals("pubDate") && inPubDate) {
            inPubDate = false;
        } else if (localName.equals("title") && inTitle) {
            inTitle = false;
            // The parser splits text at entities, so whitespace collapses once the text is whole:
            // runs of it to single spaces, none at either end.
            currentItem.title = currentItem.title.trim().replaceAll("\\s+", " ");
        } else if (localName.equals("description") && inDescription) {
            inDescription = false;
            // For example, "  New   levels " becomes "New levels".
            currentItem.body = currentItem.body.trim().replaceAll("\\s+", " ");
        }
    }

    @Override
    public void characters(char[] chars, int start, int length) {
        // Text may arrive in several chunks for one element, so each branch appends rather than
        // assigns.
        String text = new String(chars, start, length);
        if (inPubDate) {
            dateText += text;
        } else if (inTitle) {
            currentItem.title += text;
        } else if (inDescription) {
            currentItem.body += text;
        }
    }
}
