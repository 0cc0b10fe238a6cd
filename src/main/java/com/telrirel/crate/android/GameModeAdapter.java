/*
 * Adapter for a game-mode spinner that draws each mode with an icon and unlocks modes from saved
 * records. isEnabled decides per position whether a mode is locked, and getModeIcon and
 * getDropDownView both consult it. A locked mode therefore shows a lock icon, a greyed title and
 * its lockedText instead of its description. getView draws the closed spinner as only an icon and
 * a title.
 */
package com.telrirel.crate.android;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrirel.board.SaveData;

public class GameModeAdapter extends ArrayAdapter<GameMode> {
    private final Context context;
    private final GameMode[] modes;

    public GameModeAdapter(Context context, GameMode[] values) {
        super(context, android.R.layout.simple_list_item_1, values);
        this.context = context;
        this.modes = values;
    }

    /**
     * Picks the icon: the lock icon for any locked position, a mode-specific icon for positions 1
     * to 4, and the normal icon for position 0 or any higher position. For example, position 3
     * with a high match of 8 gets the spin icon.
     */
    private int getModeIcon(int position) {
        int result = R.mipmap.normal_mode_icon;
        if (!this.isEnabled(position)) {
            result = R.mipmap.lock_icon;
        } else {
            switch (position) {
                case 1:
                    result = R.mipmap.hard_mode_icon;
                    break;
                case 2:
                    result = R.mipmap.double_trouble_icon;
                    break;
                case 3:
                    result = R.mipmap.spin_mode_icon;
                    break;
                case 4:
                    result = R.mipmap.overtime_mode_icon;
                    break;
            }
        }
        return result;
    }

    /**
     * Inflates a fresh row on every call instead of reusing convertView, so grey colours set for a
     * locked row never carry over to an unlocked one.
     */
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.game_mode_list_item, parent, false);
        TextView textView = rowView.findViewById(R.id.game_mode_firstLine);
        textView.setText(modes[position].title);
        TextView detailText = rowView.findViewById(R.id.game_mode_secondLine);

        ImageView icon = rowView.findViewById(R.id.game_mode_icon);
        icon.setImageResource(getModeIcon(position));

        if (!isEnabled(position)) {
            textView.setTextColor(Color.parseColor("#aaaaaa"));
            detailText.setTextColor(Color.parseColor("#888888"));
            detailText.setText(modes[position].lockedText);
        } else {
            detailText.setText(modes[position].description);
        }
        return rowView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(android.R.layout.activity_list_item, parent, false);
        TextView textView = rowView.findViewById(android.R.id.text1);
        textView.setText(modes[position].title);
        ImageView icon = rowView.findViewById(android.R.id.icon);
        icon.setImageResource(getModeIcon(position));
        return rowView;
    }

    /**
     * Locks position 1 below a high score of 10000, position 2 below a high combo of 5, and
     * position 3 below a high match of 7; every other position is always enabled. For example, a
     * high combo of 4 locks position 2, while 5 unlocks it.
     */
    public boolean isEnabled(int position) {
        if(position == 1 && SaveData.getHighScore("") < 10000) {
            return false;
        } else if(position == 2 && SaveData.getHighCombo() < 5) {
            return false;
        } else if(position == 3 && SaveData.getHighMatch() < 7) {
            return false;
        }
        return true;
    }
}
