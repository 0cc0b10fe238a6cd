/*
 * Receives read results from ReadSnapshotTask, plus save start, completion and failure notices.
 */
package com.google.savedgames;

public interface SnapshotCallback {
	
	public void onSnapshotRead(String fileName, byte[] data, long progress);
	public void onSaveStarted();
	public void onSaveCompleted();
	public void onSaveFailed();
}
