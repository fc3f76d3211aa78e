package com.tibco.trinity.runtime.core.provider.xml.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Handle file change polling and notification.
 */
class FileWatcher {
    private static final FileWatcher INSTANCE = new FileWatcher();
    /**
     * A daemon timer, so polling never keeps the JVM alive. All tasks share its single thread.
     */
    private final Timer timer = new Timer(true);
    private final Hashtable<java.lang.String, WatchTask> watchTasks = new Hashtable<java.lang.String, WatchTask>();
    
    
	/**
	 * Returns the {@link FileWatcher} instance.
	 * @return the shared instance
	 */
	public static FileWatcher getInstance() {
		return INSTANCE;
	}
	
    private FileWatcher() {}

    /**
     * Start polling the specified file for changes.
     *
     * @param listener The change listener.
     * @param file The file to monitor.
     * @param pollingInterval The polling interval in ms.
     * @throws IOException
     */
    public void watch(FileChangeListener listener, File file, long pollingInterval) throws IOException {
    	// Remove from the task list if it exists
    	unwatch( listener, file );
        // The earlier task for this pair is already cancelled, so rewatching replaces it rather
        // than doubling polls. A missing file throws here, after the old task is gone.
        WatchTask watchTask = new WatchTask(listener, file);
        // The key joins the canonical path and the listener hash: "/etc/realm.xml" with 42 gives
        // "/etc/realm.xml42". unwatch must build the same key.
        watchTasks.put( file.getCanonicalPath() + listener.hashCode(), watchTask);

        timer.schedule(watchTask, pollingInterval, pollingInterval);
    }
    
    /**
     * Stop polling the specified file for changes.
     *
     * @param listener The change listener.
     * @param file The file to stop monitoring.
     */
    public void unwatch( FileChangeListener listener, File file ) {
    	try {
	        WatchTask task = (WatchTask) watchTasks.remove(file.getCanonicalPath() + listener.hashCode());
	        if (task != null)
	            task.cancel();
    	} catch ( IOException e ) {
    		// The path could not be resolved, so there is nothing to remove.
    	}
    }
    
    protected void onFileChanged(FileChangeListener listener, File file) {
        // Runs on the timer thread. An exception from reload ends that thread and, with it, every
        // watch.
        listener.onFileChanged(file);                 
       
    }

    class WatchTask extends TimerTask {
        final FileChangeListener listener;
        final File file;
        long modified2;
        
        public WatchTask(FileChangeListener listener, File file) throws FileNotFoundException {
            this.listener = listener;
            modified2 = 0L;
            this.file = file;
            if (!this.file.exists())
				throw new FileNotFoundException(file.getAbsolutePath());
            this.modified2 = this.file.lastModified();	
        }

        @Override
        public void run() {
        	long temp = this.file.lastModified();
			// Any difference counts, including a clock moving back. lastModified is 0 for a
			// missing file, so deleting the file also fires.
			if ( temp != this.modified2 )
			{
				this.modified2 = temp;
				onFileChanged(this.listener, this.file);
			}
		}
    }

}
