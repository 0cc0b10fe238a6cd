package com.google.savedgames;

import android.os.AsyncTask;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.games.snapshot.Snapshots;

/**
 * Writes data and saveTime into the snapshot named fileName on the AsyncTask background thread.
 * The result reaches onWriteResult on the UI thread.
 */
class WriteSnapshotTask extends AsyncTask<Void, Void, Boolean> {

	final SnapshotManager owner;
	final String fileName;
	final byte[] data;
	final long saveTime;
	
	WriteSnapshotTask(SnapshotManager owner, String fileName, byte[] data, long saveTime) {
		this.owner = owner;
		this.fileName = fileName;
		this.data = data;
		this.saveTime = saveTime;
	}
	
	protected Boolean writeSnapshot(Void... params) {
		
		Snapshots.OpenSnapshotResult opening = Games.Snapshots.open(owner.apiClient, fileName, true).await();
        
		if (!opening.getStatus().isSuccess()) {
            // couldn't load the snapshot
            return false;
        }

        // modify the snapshot contents with the updated data:
        Snapshot snapshot = opening.getSnapshot();
        // data is kept by reference from the constructor, so changing the array before the task
        // runs changes what is written.
        snapshot.getSnapshotContents().writeBytes(data);

        // modify the snapshot metadata:
        SnapshotMetadataChange metadataChange = new SnapshotMetadataChange.Builder()
                .fromMetadata(snapshot.getMetadata())
                .setProgressValue(saveTime)
                .build();

        // commit the changes
        Snapshots.CommitSnapshotResult commitResult = 
        		Games.Snapshots.commitAndClose(owner.apiClient, snapshot, metadataChange).await();
        
        if (!commitResult.getStatus().isSuccess()) {
            return false;
        }

        return true;
    }
	
	/**
	 * Called from onPostExecute on the UI thread. It receives false when either the open or the
	 * commit fails.
	 */
	protected void onWriteResult(Boolean result) {
			
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return writeSnapshot(params);
	}

	@Override
	protected void onPreExecute() {
		
	}
	
	@Override
	protected void onPostExecute(Boolean result) {
		onWriteResult(result);
	}
	
}
