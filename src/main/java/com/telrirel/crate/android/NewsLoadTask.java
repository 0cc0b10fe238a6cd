/*
 * Background task that downloads an RSS feed, parses it into news items and installs them in the
 * launcher's news list. doInBackground runs fetchNews off the UI thread, and onPostExecute then
 * runs showNews on the UI thread. showNews sets the launcher's newsLoaded, newsAdapter and
 * unreadNews fields and the game's unread count. A failure while fetching ends in an empty list,
 * which showNews replaces with one placeholder item.
 */
package com.telrirel.crate.android;

import android.os.AsyncTask;
import android.widget.ListView;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

import com.telrirel.board.SaveData;
import com.telrirel.crate.Game;

class NewsLoadTask extends AsyncTask<Void, Void, ArrayList<NewsItem>> {
    final AndroidLauncher launcher;

    NewsLoadTask(AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    protected ArrayList<NewsItem> fetchNews(Void... voids) {
        ArrayList<NewsItem> result;
        try {
            // The feed address comes from the crate.news.url system property, with a built-in
            // default when the property is unset.
            URL url = new URL(System.getProperty("crate.news.url", "http://news.example/rss.xml"));
            SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setNamespaceAware(true);
            SAXParser parser = factory.newSAXParser();
            XMLReader xmlReader = parser.getXMLReader();
            // These two features stop the reader from loading external entities that the feed
            // refers to.
            xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            RssNewsHandler rssNewsHandler = new RssNewsHandler(launcher);
            xmlReader.setContentHandler(rssNewsHandler);
            try (InputStream stream = url.openStream()) {
                xmlReader.parse(new InputSource(stream));
            }
            result = rssNewsHandler.getItems();
        } catch (Exception ex) {
            // Any failure, from a malformed address to a parse error, gives an empty list instead
            // of an exception.
            ex.printStackTrace();
            result = new ArrayList<NewsItem>();
        }
        return result;
    }

    protected void showNews(ArrayList<NewsItem> news) {
        // An empty list means nothing was fetched: the placeholder keeps the list from being
        // blank, and newsLoaded records the failure.
        if(news.size() == 0) {
            news.add(new NewsItem("No news to display", "There may have been an error connecting to the network", -10));
            launcher.newsLoaded = false;
        } else {
            launcher.newsLoaded = true;
        }
        long lastCheck = SaveData.getLastNewsCheck();
        int unread = 0;
        // Counts only items strictly newer than the last check; for example, a last check of 1000
        // with items at 900, 1000 and 1200 gives 1.
        for(NewsItem ni : news) {
            unread += (ni.pubTime > lastCheck ? 1 : 0);
        }
        // News has never been checked before: treat everything as read.
        if(unread > 0 && lastCheck < 0) {
            unread = 0;
            SaveData.setLastNewsCheck();
        }
        launcher.newsAdapter = new NewsAdapter(launcher, news);
        ListView listView = launcher.findViewById(R.id.newsList);
        listView.setAdapter(launcher.newsAdapter);
        launcher.unreadNews = unread;
        Game.getInstance().setUnreadNewsCount(unread);
    }

    @Override
    protected ArrayList<NewsItem> doInBackground(Void... voids) {
        return fetchNews(voids);
    }

    @Override
    protected void onPostExecute(ArrayList<NewsItem> news) {
        showNews(news);
    }
}
