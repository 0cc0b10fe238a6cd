/*
 * Spinner listener for the theme choice that keeps the adapter's highlighted row in step with
 * every selection. From the second callback on, it also saves the chosen theme's id and posts a
 * GcRunnable through the launcher, which reloads the theme on the game side.
 */
package com.telrirel.crate.android;

import android.view.View;
import android.widget.AdapterView;

import com.telrirel.board.SaveData;

class ItemSelectListener implements AdapterView.OnItemSelectedListener {
    final AndroidLauncher launcher;
    final OptionAdapter adapter;
    /**
     * False until the first callback has been skipped; it is never reset, so only one selection is
     * ever ignored.
     */
    boolean initialized;

    ItemSelectListener(AndroidLauncher launcher, OptionAdapter adapter) {
        this.launcher = launcher;
        this.adapter = adapter;
        this.initialized = false;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int index, long id) {
        adapter.setSelectedIndex(index);
        // The first callback comes from the spinner's initial selection, not from the user.
        if (!initialized) {
            initialized = true;
        } else {
            SaveData.setSelectedTheme(((OptionItem) adapterView.getItemAtPosition(index)).id);
            launcher.postToGame(new GcRunnable(this));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
