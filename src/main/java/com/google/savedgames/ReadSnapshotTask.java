/*
 * Finds a snapshot in the background and hands its contents to the owner's callback on the UI
 * thread. doInBackground loads the snapshot list, takes the last entry's unique name and opens it
 * with createIfNotFound true, returning null on an empty list or failed open. onPostExecute then
 * reads the bytes and progress value, discards and closes the snapshot, and calls
 * owner.callback.onSnapshotRead. Every failure path reports (null, null, 0).
 */
package com.google.savedgames;

import android.os.AsyncTask;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.Snapshots;

import java.io.IOException;

class ReadSnapshotTask extends AsyncTask<Void, Void, Snapshot> {

	final SnapshotManager owner;
	/**
	 * Set in the background phase and read in onSnapshotLoaded, so it carries the chosen name
	 * across to the UI thread.
	 */
	String snapshotName;
	
	ReadSnapshotTask(SnapshotManager owner) {
		this.owner = owner;
	}

	protected Snapshot loadLatestSnapshot(Void... params) {
	
		Snapshots.LoadSnapshotsResult result = Games.Snapshots.load(owner.apiClient, false).await();
		
		int loadedSnapshots = result.getSnapshots().getCount();
		
		// An empty list returns null before anything is opened, so the callback gets (null, null,
		// 0).
		if (loadedSnapshots == 0) {
			return null;
		}
		else if (loadedSnapshots == 1) {
			snapshotName = result.getSnapshots().get(0).getUniqueName();
		}
		else {
			// Both branches take the last entry in the buffer. With one snapshot,
			// loadedSnapshots-1 is 0, so this index picks the same name as the single-entry
			// branch.
			snapshotName = result.getSnapshots().get(loadedSnapshots-1).getUniqueName();
		}
			
		Snapshots.OpenSnapshotResult openResult = Games.Snapshots.open(owner.apiClient, snapshotName, true)
				.await();
		
		Snapshot snapshot = null;
		
		if (openResult.getStatus().isSuccess()) {
			snapshot = openResult.getSnapshot();
		}
		
		return snapshot;
	}
	
	protected void onSnapshotLoaded(Snapshot snapshot) {
		// Null covers both an empty list and an open whose status was not success.
		if (snapshot == null) {
			owner.callback.onSnapshotRead(null, null, 0);
		}
		else {
			// The opened snapshot is discarded and closed once read, before the callback, which may
			// write it again.
			try {
				byte[] data = snapshot.getSnapshotContents().readFully();
				long progressValue = snapshot.getMetadata().getProgressValue();
				Games.Snapshots.discardAndClose(owner.apiClient, snapshot);
				owner.callback.onSnapshotRead(snapshotName, data, progressValue);
			} catch (IOException e) {
				// Unreadable contents are reported as no snapshot, as a failed open is.
				Games.Snapshots.discardAndClose(owner.apiClient, snapshot);
				owner.callback.onSnapshotRead(null, null, 0);
			}
		}
	}
	
	@Override
	protected Snapshot doInBackground(Void... params) {
		return loadLatestSnapshot(params);
	}

	@Override
	protected void onPreExecute() {
		
	}
	
	@Override
	protected void onPostExecute(Snapshot snapshot) {
		onSnapshotLoaded(snapshot);
	}

	

}
