/*
 * Static file helpers for building paths, creating directories and empty files, deleting, widening
 * permissions, and reading or writing a whole file as a string. write depends on touchIfNeed,
 * which depends on mkdirsIfNeed to create missing parent directories, so one call can build a full
 * path before writing. Failures are reported through boolean or null returns and log output rather
 * than thrown exceptions.
 */
package com.mivaria.operate.support.persist;

import android.os.Environment;
import android.text.TextUtils;

import com.mivaria.operate.support.AlLog;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;

public class SdkFileIO {
    
    /**
     * Size of each chunk that read pulls from the stream: 8 * 1024 = 8192 bytes.
     */
    public final static int BUFFER_SIZE=8 * 1024;

    /**
     * Swallows every Throwable from close, so it can sit in finally blocks without hiding the
     * first error.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable e) {
            }
        }
    }

    public static boolean accessible(String path) {
        return accessible(new File(path));
    }

    public static boolean accessible(File f) {
        // False for null, for a missing path and for a path the process cannot read.
        return f != null && f.exists() && f.canRead();
    }

    /**
     * Grants read and execute to all users through the File API, then also launches a chmod 777
     * process; exec starts that process without waiting for it or checking its exit status.
     */
    public static void chmod(String filePath){
        File file = new File(filePath);
        boolean result = file.setReadable(true, false);
        AlLog.v("Set file '%s' readable success? %s", filePath, result);
        result = file.setExecutable(true, false);
        AlLog.v("Set file '%s' executable success? %s", filePath, result);

        try{
            String[] command = {"chmod", "777", filePath};
            Runtime runtime = Runtime.getRuntime();
            runtime.exec(command);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 拼接路径
     */
    public static String join(String first, String... subdirs) {
        // A null first part starts the path at "/", so join(null, "a") gives "//a"; join("/data",
        // "x", "y") gives "/data/x/y", and a null element is appended as the text "null".
        StringBuilder stringBuilder = new StringBuilder(first != null ? first : "/");
        if (subdirs != null) {
            for (String subdir : subdirs) {
                stringBuilder.append(File.separator).append(subdir);
            }
        }
        return stringBuilder.toString();
    }

    /**
     * 路径拼接生成目录
     */
    public static boolean mkdirs(String first, String... subdirs) {
        String dirPath = join(first, subdirs);
        return mkdirsIfNeed(dirPath);
    }

    public static boolean mkdirs(File f, String... subdirs) {
        return mkdirs(f.getAbsolutePath(), subdirs);
    }

    /**
     * 如果没有该目录则新建，存在不进行任何操作
     */
    public static boolean mkdirsIfNeed(String dir) {
        if (TextUtils.isEmpty(dir)) {
            return false;
        }
        return mkdirsIfNeed(new File(dir));
    }

    /**
     * Returns true when the path already exists, even if it is a regular file rather than a
     * directory; false for null or when mkdirs fails.
     */
    public static boolean mkdirsIfNeed(File dir) {
        boolean success = false;
        if (dir != null) {
            if (dir.exists()) {
                success = true;
            } else {
                success = dir.mkdirs();
            }
        }
        return success;
    }


    public static File getSdcardDir(String... subDirs) {
        // Returns null when external storage is not mounted or when the directory cannot be
        // created.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File sdDir = Environment.getExternalStorageDirectory();
            File dir = new File(join(sdDir.getAbsolutePath(), subDirs));
            return mkdirsIfNeed(dir) ? dir : null;
        }
        return null;
    }

    public static boolean touchIfNeed(String dir, String... subPaths) {
        return touchIfNeed(new File(join(dir, subPaths)));
    }

    /**
     * A bare relative name has no parent, so mkdirsIfNeed(null) returns false and no file is
     * created.
     */
    public static boolean touchIfNeed(File f) {
        boolean success = false;
        if (f != null) {
            if (f.exists()) {
                success = true;
            } else if (mkdirsIfNeed(f.getParentFile())) {
                try {
                    success = f.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                    AlLog.wtf("Create file error: %s", e.getMessage());
                }
            }
        }
        return  success;
    }

    public static void rm(String filePath) {
        rm(new File(filePath));
    }

    public static void rm(File f) {
        // File.delete removes only files and empty directories; a directory with contents is left
        // and false is logged.
        if (f != null && f.exists()) {
            boolean rmSuccess = f.delete();
            AlLog.wtf("Delete file '%s' success? %s", f.getAbsoluteFile(), rmSuccess);
        }
    }

    public static boolean write(String filepath, String content) {
        return write(new File(filepath), content);
    }

    /**
     * FileWriter truncates an existing file, so the old content is replaced rather than appended,
     * and the text is encoded with the platform default charset.
     */
    public static boolean write(File f, String content) {
        if (!touchIfNeed(f)) {
            return false;
        }
        boolean success = false;
        BufferedWriter writer = null;
        try {
            writer = new BufferedWriter(new FileWriter(f));
            writer.write(content);
            success = true;
        } catch (FileNotFoundException e) {
            AlLog.wtf("File '%s' to write not found", f.getAbsoluteFile());
        } catch (IOException e) {
            e.printStackTrace();
            AlLog.wtf("Read file error: %s", e.getMessage());
        } finally {
            closeQuietly(writer);
        }
        return success;
    }

    public static String read(String filepath) {
        return read(new File(filepath));
    }

    /**
     * Returns null for a null or missing file; if reading fails partway, the bytes read so far are
     * still returned, decoded with the platform default charset.
     */
    public static String read(File f) {
        String content = null;
        if (f != null && f.exists()) {
            ByteArrayOutputStream builder = new ByteArrayOutputStream();
            byte[] buffer = new byte[BUFFER_SIZE];
            int n;
            InputStream is = null;
            try {
                is = new FileInputStream(f);
                while (true) {
                    n = is.read(buffer);
                    if (n != -1) {
                        builder.write(buffer, 0, n);
                    } else {
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException ignore) {

                    }
                }
            }
            content = builder.toString();
        }
        return content;
    }
}
