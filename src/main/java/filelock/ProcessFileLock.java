/*
 * Pairs a lock file named name.lck in a given directory with an in-process Lock. Every instance
 * built for the same absolute path shares that one ReentrantLock, so threads in this process
 * coordinate through it. The constructor only looks up or creates the lock and never acquires it.
 * Release closes any open channel and then unlocks, so it must run on the thread that holds the
 * lock, or ReentrantLock.unlock throws IllegalMonitorStateException.
 */
package filelock;

import java.io.File;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class ProcessFileLock {
    // One in-process lock per lock-file path, shared by all instances.
    public static final HashMap lockRegistry = new HashMap();
    public FileChannel channel;
    public final File lockFile;
    public final Lock lock;
    public final boolean shared;

    public ProcessFileLock(String name, File lockDir, boolean shared) {
        // Keying by absolute path lets a relative and an absolute lockDir that resolve to the same
        // path share one lock.
        this.lockFile = new File(lockDir, name + ".lck");
        String absolutePath = this.lockFile.getAbsolutePath();
        HashMap hashMap = lockRegistry;
        Lock pathLock;
        // Synchronizing on the registry stops two threads from each creating and storing their own
        // lock for the same path.
        synchronized (hashMap) {
            pathLock = (Lock) hashMap.get(absolutePath);
            if (pathLock == null) {
                pathLock = new ReentrantLock();
                hashMap.put(absolutePath, pathLock);
            }
        }
        this.lock = pathLock;
        this.shared = shared;
    }

    public final void release() {
        FileChannel fileChannel = this.channel;
        if (fileChannel != null) {
            try {
                // A failed close is ignored, so the in-process lock below is still released.
                fileChannel.close();
            } catch (IOException ignored) {
            }
        }
        this.lock.unlock();
    }
}
