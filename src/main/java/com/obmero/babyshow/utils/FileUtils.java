/*
 * Small static helpers for copying, creating, deleting and renaming files and for testing whether
 * a path exists. Failures come back as a boolean result, are logged through DebugUtils, or are
 * ignored, and none of these methods throw a checked exception.
 */
package com.obmero.babyshow.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {
    /**
     * Copies in 4096-byte chunks and returns false on any exception, including a missing source.
     * If the failure happens after the output is opened, the destination may keep a partial copy.
     * Both streams are closed in finally, and errors while closing are ignored and do not change
     * the result.
     */
    public static boolean copy(File from, File to) {
        BufferedInputStream bin = null;
        BufferedOutputStream bout = null;
        byte[] buffer = new byte[4096];
        boolean success = false;
        try {
            bin = new BufferedInputStream(new FileInputStream(from));
            bout = new BufferedOutputStream(new FileOutputStream(to));
            int len = -1;
            // read returns -1 at end of stream. With a non-empty buffer it otherwise returns at
            // least one byte, so stopping on a result of 0 or less ends the loop only at end of
            // stream.
            while ((len = bin.read(buffer)) > 0) {
                bout.write(buffer, 0, len);
            }
            // Flushing before setting success means a failed write of buffered bytes is reported
            // as false. The errors swallowed by the later close in finally would otherwise hide
            // it.
            bout.flush();
            success = true;
        } catch (Exception e) {
            success = false;
        } finally {
            if (bin != null) {
                try {
                    bin.close();
                } catch (IOException e) {
                }
            }
            if (bout != null) {
                try {
                    bout.close();
                } catch (IOException e) {
                }
            }
        }
        return success;
    }

    public static boolean copy(String fromPath, String toPath) {
        return copy(new File(fromPath), new File(toPath));
    }

    /**
     * Creates missing parent directories first. If createNewFile throws and the file still does
     * not exist, it tries once more, and on a second failure it logs the absolute path instead of
     * throwing.
     */
    public static void createFile(File file) {
        if (!file.exists()) {
            mkParentDirs(file);
            try {
                file.createNewFile();
            } catch (IOException e) {
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (IOException ex) {
                        DebugUtils.error("FU.createFile", file.getAbsolutePath());
                    }
                }
            }
        }
    }

    public static void delete(File file) {
        if (file.exists()) {
            file.delete();
        }
    }

    public static void delete(String path) {
        delete(new File(path));
    }

    public static boolean exist(String path) {
        if (StringUtils.isBlank(path)) {
            return false;
        }
        File file = new File(path);
        if (file.exists()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Precondition: the file must have a parent component. For a bare name such as "a.txt",
     * getParentFile returns null and the exists() call throws NullPointerException. The result is
     * true when the parent already exists or mkdirs created it.
     */
    public static boolean mkParentDirs(File file) {
        File parentFile = file.getParentFile();
        if (parentFile.exists()) {
            return true;
        } else {
            return parentFile.mkdirs();
        }
    }

    public static boolean mkParentDirs(String path) {
        return mkParentDirs(new File(path));
    }

    /**
     * Deletes the target and then renames the source onto it. The results of delete and renameTo
     * are not checked, so the caller cannot tell whether the replacement happened.
     */
    public static void replace(File fileToBeReplaced,
            File fileToReplaceWithThis) {
        if (fileToBeReplaced.exists()) {
            delete(fileToBeReplaced);
        }
        fileToReplaceWithThis.renameTo(fileToBeReplaced);
    }
}
