/*
 * Reports the end of a download by id; error is null on success, and run() posts the event to the
 * shared bus.
 */
package com.altetec.polagram.event;

public class DownloadTaskEvent implements Runnable {
    public final String id;
    public final Exception error;

    public DownloadTaskEvent(String id, Exception error) {
        this.id = id;
        this.error = error;
    }

    @Override
    public void run() {
        EventBus.getInstance().post(this);
    }
}
