/*
 * Spinner adapter for theme options. The closed spinner shows only each option's title, while the
 * dropdown shows title and body and highlights the row at selectedIndex. findSelectedIndex maps
 * the saved theme id to a position, and setSelectedIndex is fed by ItemSelectListener on each
 * selection.
 */
package com.telrirel.crate.android;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import com.telrirel.board.SaveData;

public class OptionAdapter extends ArrayAdapter<OptionItem> {
    private final Context context;
    private final ArrayList<OptionItem> options;
    /**
     * Row to highlight in the dropdown; it stays 0 until setSelectedIndex is called, so the first
     * row starts out highlighted.
     */
    private int selectedIndex;

    public OptionAdapter(Context context, ArrayList<OptionItem> values) {
        super(context, android.R.layout.simple_list_item_1, values);
        this.context = context;
        this.options = values;
    }

    /**
     * Returns the first position whose id equals the saved theme id, or 0 when none matches or the
     * list is empty. For example, ids dark, light and retro with light saved give 1.
     */
    public int findSelectedIndex() {
        String id = SaveData.getSelectedTheme();
        for (int i=0; i < options.size(); i++) {
            if (options.get(i).id.equals(id)) {
                return i;
            }
        }
        return 0;
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Reuses a recycled row, so both branches below set text and background colours
        // explicitly; otherwise a previous row's highlight would linger.
        View rowView = convertView;
        if (rowView == null) {
            rowView = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        TextView titleView = rowView.findViewById(android.R.id.text1);
        TextView bodyView = rowView.findViewById(android.R.id.text2);
        titleView.setText(options.get(position).title);
        bodyView.setText(options.get(position).body);
        // The selected row gets black text on light grey; other rows get grey text on a fully
        // transparent background.
        if (selectedIndex == position) {
            titleView.setTextColor(Color.BLACK);
            bodyView.setTextColor(Color.DKGRAY);
            rowView.setBackgroundColor(Color.LTGRAY);
        } else {
            titleView.setTextColor(Color.DKGRAY);
            bodyView.setTextColor(Color.LTGRAY);
            rowView.setBackgroundColor(Color.TRANSPARENT);
        }
        return rowView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The closed spinner shows only the title, in a single-line layout.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = convertView;
        if (rowView == null) {
            rowView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        TextView textView = rowView.findViewById(android.R.id.text1);
        textView.setText(options.get(position).title);
        return rowView;
    }
}
