/*
 * Deletes one named Play Games snapshot on the AsyncTask background thread. It opens the snapshot
 * by name with createIfNotFound false and blocks on await. It deletes through the opened
 * snapshot's metadata only when the open succeeded.
 */
package com.google.savedgames;

import android.os.AsyncTask;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.snapshot.Snapshots;

class DeleteSnapshotTask extends AsyncTask<Void, Void, Void> {

	final SnapshotManager owner;
	final String snapshotName;
	
	DeleteSnapshotTask(SnapshotManager owner, String snapshotName) {
		this.owner = owner;
		this.snapshotName = snapshotName;
	}

	protected Void deleteSnapshot(Void... params) {
		Snapshots.OpenSnapshotResult result = Games.Snapshots.open(owner.apiClient, snapshotName, false)
				.await();
		
		// A failed open, as for a name with no snapshot, ends the task without deleting and
		// without any callback.
		if (result.getStatus().isSuccess()) {
			Games.Snapshots.delete(owner.apiClient, result.getSnapshot().getMetadata());
		}
		
		return null;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return deleteSnapshot(params);
	}
	
	
}
