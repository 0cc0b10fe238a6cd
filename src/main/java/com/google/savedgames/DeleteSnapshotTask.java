package com.google.savedgames;

import android.os.AsyncTask;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.snapshot.Snapshots;

/**
 * Deletes the named snapshot only if opening it succeeds. On a failed open nothing happens and
 * nothing is reported back.
 */
class DeleteSnapshotTask extends AsyncTask<Void, Void, Void> {

	final SnapshotManager owner;
	final String snapshotName;
	
	DeleteSnapshotTask(SnapshotManager owner, String snapshotName) {
		this.owner = owner;
		this.snapshotName = snapshotName;
	}

	protected Void deleteSnapshot(Void... params) {
		Snapshots.OpenSnapshotResult result = Games.s.a(owner.apiClient, snapshotName, false)
				.b();
		
		if (result.a().e()) {
			Games.s.a(owner.apiClient, result.c().b());
		}
		
		return null;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return deleteSnapshot(params);
	}
	
	
}
