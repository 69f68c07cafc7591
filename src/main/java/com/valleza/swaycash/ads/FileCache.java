/*
 * Stores string values as one file per key inside a directory, with FileCacheStorage mapping keys
 * to files; it is handed the size and count limits. getNamed and getDefault place that directory
 * under the app cache dir and reuse a single instance for each directory. put writes the value and
 * then registers the file. getAsString reads the file back, removes the entry and returns null if
 * ExpiryTokens reports it expired, and otherwise strips the expiry prefix.
 */
package com.valleza.swaycash.ads;

import android.content.Context;
import android.os.Process;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Per-directory cache handle. Instances are shared by absolute directory path plus "_" plus
 * process id, and storage work is handed to FileCacheStorage.
 */
public class FileCache {

    /**
     * Entries are only added, never removed, so every instance created here lives as long as the
     * class.
     */
    private static Map<String, FileCache> instances = new HashMap<>();
    private FileCacheStorage cache;

    public static FileCache getByFile(File file, long maxSize, int maxCount) {
        FileCache cache = instances.get(file.getAbsoluteFile() + processKey());
        if (cache != null) {
            return cache;
        }
        cache = new FileCache(file, maxSize, maxCount);
        instances.put(file.getAbsolutePath() + processKey(), cache);
        return cache;
    }

    public static FileCache getDefault(Context context) {
        return getNamed(context, "ACache");
    }

    public static FileCache getNamed(Context context, String name) {
        // Every named cache sits under the app cache dir and gets the same maxSize=50000000 and
        // maxCount=Integer.MAX_VALUE.
        return getByFile(new File(context.getCacheDir(), name), 50000000, Integer.MAX_VALUE);
    }

    private static String processKey() {
        return "_" + Process.myPid();
    }

    private FileCache(File file, long maxSize, int maxCount) {
        // The directory is created on first use. If that fails, a RuntimeException is thrown and
        // getByFile stores nothing for this path.
        if (!file.exists() && !file.mkdirs()) {
            throw new RuntimeException("can't make dirs in " + file.getAbsolutePath());
        }
        this.cache = new FileCacheStorage(this, file, maxSize, maxCount);
    }

    /**
     * The value is written through a 1024-char buffer. An IOException is only printed, and the
     * file is still passed to addFile in the finally block, even after a failed write.
     */
    public void put(String key, String value) {
        File file = this.cache.fileFor(key);
        BufferedWriter bufferedWriter = null;
        try {
            bufferedWriter = new BufferedWriter(new FileWriter(file), 1024);
            bufferedWriter.write(value);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (bufferedWriter != null) {
                    bufferedWriter.flush();
                    bufferedWriter.close();
                }
            } catch (IOException e2) {
                e2.printStackTrace();
            }
            this.cache.addFile(file);
        }
    }


    /**
     * touchFile resolves the key's file. Lines are joined without their line breaks, so a value
     * stored with newlines comes back merged; for example "a\nb" is returned as "ab".
     */
    public String getAsString(String key) {
        File file = this.cache.touchFile(key);
        if (file.exists()) {
            BufferedReader bufferedReader = null;
            try {
                bufferedReader = new BufferedReader(new FileReader(file));
                String text = "";
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    }
                    text = text + readLine;
                }
                // The reader is closed before remove(key) deletes the entry, and null is returned,
                // so the next read finds no file.
                if (ExpiryTokens.isExpired(text)) {
                    try {
                        if (bufferedReader != null) {
                            bufferedReader.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    remove(key);
                    return null;
                }
                // Only unexpired text reaches this point; the ExpiryTokens prefix is dropped
                // before the value is returned.
                text = ExpiryTokens.stripPrefix(text);
                try {
                    if (bufferedReader != null) {
                        bufferedReader.close();
                    }
                    return text;
                } catch (IOException e2) {
                    e2.printStackTrace();
                    return text;
                }
            } catch (IOException e3) {
                // A read error yields null, the same as a missing file, after the reader is
                // closed.
                e3.printStackTrace();
                try {
                    if (bufferedReader != null) {
                        bufferedReader.close();
                    }
                    return null;
                } catch (IOException e4) {
                    e4.printStackTrace();
                    return null;
                }
            } catch (Throwable th) {
                // Any other throwable still closes the reader before it is rethrown to the caller.
                try {
                    if (bufferedReader != null) {
                        bufferedReader.close();
                    }
                } catch (IOException e5) {
                    e5.printStackTrace();
                }
                throw th;
            }
        }
        return null;
    }


    public boolean remove(String key) {
        return this.cache.remove(key);
    }

    public void clear() {
        this.cache.clear();
    }

}
