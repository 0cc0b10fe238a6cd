/*
 * List adapter for news rows that shows each item's title and body and marks unread items. It
 * collects every marker view it binds, so hideUnreadAlerts can hide them all at once. Tapping the
 * body toggles it between three lines and its full length.
 */
package com.telrirel.crate.android;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import com.telrirel.board.SaveData;

public class NewsAdapter extends ArrayAdapter<NewsItem> {
    private final Context context;
    private final ArrayList<NewsItem> items;
    private ArrayList<View> unreadAlertViews;

    public NewsAdapter(Context context, ArrayList<NewsItem> values) {
        super(context, R.layout.news_list_item, values);
        this.context = context;
        this.items = values;
        unreadAlertViews = new ArrayList<View>();
    }

    /**
     * Hides every marker recorded so far, including those on rows still on screen; it does not
     * change the saved last-check time.
     */
    public void hideUnreadAlerts() {
        for(View v : unreadAlertViews) {
            v.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = convertView;
        // Reuses the recycled row when one is given, so every field below must be set again on
        // each call.
        if (rowView == null) {
            rowView = inflater.inflate(R.layout.news_list_item, parent, false);
        }
        TextView titleView = rowView.findViewById(R.id.title);
        titleView.setText(items.get(position).title);
        TextView bodyView = rowView.findViewById(R.id.body);
        bodyView.setText(items.get(position).body);

        // Items published before the last news check count as read and lose their marker; a
        // recycled row shows it again for an unread item.
        if (items.get(position).pubTime < SaveData.getLastNewsCheck()) {
            // For example, with a last check of 500, an item at 400 lands here, while items at 500
            // or 600 take the visible branch.
            rowView.findViewById(R.id.unreadAlert).setVisibility(View.INVISIBLE);
        } else {
            rowView.findViewById(R.id.unreadAlert).setVisibility(View.VISIBLE);
        }
        unreadAlertViews.add(rowView.findViewById(R.id.unreadAlert));
        rowView.findViewById(R.id.body).setOnClickListener(new ExpandOnClickListener(this, bodyView));
        return rowView;
    }
}
