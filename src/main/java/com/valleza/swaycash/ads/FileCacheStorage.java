package com.valleza.swaycash.ads;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * FileCache's storage: one file per key under the cache directory. When the total size passes
 * sizeLimit or the file count passes countLimit, the least recently used files are deleted; a
 * file's last use is its modification time.
 */
class FileCacheStorage {
    private final File cacheDir;
    private final long sizeLimit;
    private final int countLimit;
    private final Map<File, Long> sizes = new HashMap<>();
    private long cacheSize;

    FileCacheStorage(FileCache owner, File cacheDir, long sizeLimit, int countLimit) {
        this.cacheDir = cacheDir;
        this.sizeLimit = sizeLimit;
        this.countLimit = countLimit;
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File file : files) {
                sizes.put(file, file.length());
                cacheSize += file.length();
            }
        }
    }

    File fileFor(String key) {
        return new File(cacheDir, key.hashCode() + "");
    }

    /**
     * Registers a file just written, replacing the size of its earlier version, then evicts the
     * least recently used other files until both limits hold again.
     */
    synchronized void addFile(File file) {
        forget(file, false);
        sizes.put(file, file.length());
        cacheSize += file.length();
        file.setLastModified(System.currentTimeMillis());
        while ((cacheSize > sizeLimit || sizes.size() > countLimit) && sizes.size() > 1) {
            File oldest = null;
            for (File candidate : sizes.keySet()) {
                if (!candidate.equals(file) && (oldest == null || candidate.lastModified() < oldest.lastModified())) {
                    oldest = candidate;
                }
            }
            forget(oldest, true);
        }
    }

    /**
     * The file for the key, marked as just used.
     */
    synchronized File touchFile(String key) {
        File file = fileFor(key);
        if (file.exists()) {
            file.setLastModified(System.currentTimeMillis());
        }
        return file;
    }

    synchronized boolean remove(String key) {
        File file = fileFor(key);
        forget(file, false);
        return file.delete();
    }

    synchronized void clear() {
        for (File file : sizes.keySet()) {
            file.delete();
        }
        sizes.clear();
        cacheSize = 0;
    }

    private void forget(File file, boolean delete) {
        Long size = sizes.remove(file);
        if (size != null) {
            cacheSize -= size;
        }
        if (delete) {
            file.delete();
        }
    }
}
