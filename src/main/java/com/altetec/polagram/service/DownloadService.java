/*
 * Keeps a process-wide queue of download tasks and runs them one at a time, each on a new thread.
 * addTask, resume and the retry methods start the first task without an error when no task is
 * running. When a task's run ends, onTaskFinish drops it if it succeeded, keeps it with its error
 * if it failed, posts a DownloadTaskEvent to the main thread and starts the next error-free task
 * unless the queue is paused. The service changes the tasks list and each task's running and error
 * fields under the list's lock.
 */
package com.altetec.polagram.service;

import android.os.Handler;
import android.os.Looper;

import com.altetec.polagram.event.DownloadTaskEvent;
import com.altetec.polagram.util.ImageUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InterruptedIOException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;

public class DownloadService {
    private static final String LOG_TAG = "DownloadService";

    private static DownloadService instance;

    private final ArrayList<DownloadTask> tasks = new ArrayList<>();
    /**
     * Bound to the main looper, so events posted from worker threads run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Cleared by resume and checked by onTaskFinish before it starts the next task; addTask does
     * not read it.
     */
    private boolean paused = false;

    public static synchronized DownloadService getInstance() {
        if (instance == null) {
            instance = new DownloadService();
        }
        return instance;
    }

    public int getTasksCount() {
        return tasks.size();
    }

    public boolean hasTask(final String id) {
        synchronized (tasks) {
            for (DownloadTask task : tasks) {
                if (task.getId().equals(id)) {
                    return true;
                }
            }
            return false;
        }
    }

    public DownloadTask getTask(final String id) {
        synchronized (tasks) {
            for (DownloadTask task : tasks) {
                if (task.getId().equals(id)) {
                    return task;
                }
            }
            return null;
        }
    }

    /**
     * Only an existing failed task is reset, so resume's scan can pick it again; the looked-up
     * task, or null, is returned either way.
     */
    public DownloadTask retryTask(final String id) {
        final DownloadTask task = getTask(id);
        if (task != null && task.error != null) {
            task.error = null;
            task.retried = true;
            resume();
        }
        return task;
    }

    /**
     * Clears every queued task's error, so resume and later onTaskFinish calls treat all of them
     * as pending again.
     */
    public void retryAllFailed() {
        synchronized (tasks) {
            for (DownloadTask task : tasks) {
                task.error = null;
            }
        }
        resume();
    }

    /**
     * Clears paused even when nothing gets started. It returns as soon as any task is running;
     * otherwise it starts the first task without an error, e.g. with [A failed, B pending, C
     * pending] it starts B.
     */
    public void resume() {
        paused = false;

        DownloadTask task = null;
        synchronized (tasks) {
            for (DownloadTask item : tasks) {
                if (item.running) {
                    return;
                }
                if (task == null && item.error == null) {
                    task = item;
                }
            }
            if (task != null) {
                task.running = true;
                new Thread(task).start();
            }
        }
    }

    /**
     * Failed tasks count too: an unpaused queue that holds only one failed task reports true.
     */
    public boolean isRunning() {
        return !paused && tasks.size() > 0;
    }

    public void pause() {
        paused = true;
    }

    /**
     * Tasks match by id, so adding a known id only clears the stored task's error and drops the
     * new object. A new task is appended, and it starts at once only when no task is running.
     */
    public void addTask(DownloadTask task) {
        synchronized (tasks) {
            for (DownloadTask t : tasks) {
                if (task.equals(t)) {
                    t.error = null;
                    return;
                }
            }
            tasks.add(task);
            for (DownloadTask t : tasks) {
                if (t.running) {
                    return;
                }
            }
            task.running = true;
            new Thread(task).start();
        }
    }

    /**
     * Called on the task's worker thread. Running is cleared and the next task started under the
     * same lock, so addTask and resume never start a second thread meanwhile.
     */
    private void onTaskFinish(DownloadTask task) {
        DownloadTask nextTask = null;
        synchronized (tasks) {
            task.running = false;
            // A failed task stays in the list with its error, so the scan below and resume skip it
            // until a retry clears the error.
            if (task.error == null) {
                tasks.remove(task);
            }

            for (DownloadTask t : tasks) {
                if (t.error == null) {
                    nextTask = t;
                    break;
                }
            }

            // Carries the id and the error, which is null on success; the event runs later on the
            // main thread.
            handler.post(new DownloadTaskEvent(task.getId(), task.error));

            if (nextTask != null) {
                // Socket, interrupted-I/O and unknown-host failures pause the queue, so the next
                // task is not started until resume or a retry.
                if (task.error != null && (task.error instanceof SocketException ||
                    task.error instanceof InterruptedIOException || task.error instanceof UnknownHostException)) {
                    pause();
                }
                if (!paused) {
                    nextTask.running = true;
                    new Thread(nextTask).start();
                }
            }
        }
    }

    public abstract static class DownloadTask implements Runnable {

        private boolean running;
        private Exception error;
        private boolean retried;

        public Exception getError() {
            return error;
        }

        @Override
        public final void run() {
            // Resets state so a retried task starts clean; the 100 ms sleep delays execute, and an
            // interrupt only ends that wait early.
            error = null;
            running = true;
            try {
                Thread.sleep(100);
            } catch (InterruptedException ignored) {}
            // execute must return an existing, non-empty file that ImageUtil accepts; a null
            // result, a missing or empty file, a rejected image or any exception from execute
            // becomes the task's error.
            try {
                File file = execute();
                if (file == null) {
                    throw new FileNotFoundException();
                }
                if (!file.exists() || file.length() == 0) {
                    throw new FileNotFoundException(file.getPath());
                }
                if (!ImageUtil.checkImageFile(file)) {
                    throw new IllegalStateException("Unsupported or damaged image file");
                }
            } catch (Exception e) {
                error = e;
            }
            getInstance().onTaskFinish(this);
        }

        /**
         * Identity is the id alone, which addTask's duplicate check and tasks.remove in
         * onTaskFinish rely on.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || !(o instanceof DownloadTask)) return false;
            return getId().equals(((DownloadTask) o).getId());
        }

        @Override
        public int hashCode() {
            return getId().hashCode();
        }

        protected abstract String getId();

        protected abstract File execute() throws Exception;
    }

}
