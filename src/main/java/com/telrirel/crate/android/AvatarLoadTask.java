/*
 * Downloads the image at the URL from launcher.gameHelper.getAvatarUrl() on a background thread,
 * then onPostExecute, on the UI thread, sets it into the user_image ImageView.
 */
package com.telrirel.crate.android;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

class AvatarLoadTask extends AsyncTask<Void, Void, Drawable> {
    AndroidLauncher launcher;

    AvatarLoadTask(AndroidLauncher launcher){
        this.launcher = launcher;
    }

    @Override
    protected Drawable doInBackground(Void... params) {
        String imageUrl = launcher.gameHelper.getAvatarUrl();
        if (imageUrl != null) {
            // try-with-resources closes the stream, and any failure while opening or decoding is
            // swallowed so the method falls through to return null.
            try (InputStream stream = new URL(imageUrl).openStream()) {
                return Drawable.createFromStream(stream, imageUrl);
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Drawable avatar) {
        // A null result, from a missing URL or a failed load, leaves the current image as it was.
        if (avatar != null){
            ((ImageView) launcher.findViewById(R.id.user_image)).setImageDrawable(avatar);
        }

    }
}
