package com.cyvolio.downloadprovider.util;

import android.text.TextUtils;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** File reads, writes and copies, and the gcid (content id) of a file. */
public final class FileCopyUtil {
    private FileCopyUtil() {
    }

    public static boolean fileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean isFileExists(String path) {
        return fileExists(path);
    }

    public static boolean isFileExist(String path) {
        return fileExists(path);
    }

    /** A finished file on the device's storage (as opposed to one only on the server). */
    public static boolean isExternalFile(String path) {
        return fileExists(path) && new File(path).isFile();
    }

    /** The task has no local file path, so there is nothing to play (a new task's file has no bytes yet). */
    public static boolean isUnplayable(String path) {
        return TextUtils.isEmpty(path);
    }

    /** Creates the file (and its folders) when it does not exist. */
    public static boolean touch(String path) {
        File file = new File(path);
        try {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            return file.exists() || file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    /** The file's text, or null when it can't be read. */
    public static StringBuilder readFile(String path, String charset) {
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), charset)) {
            StringBuilder sb = new StringBuilder();
            char[] buf = new char[4096];
            int n;
            while ((n = reader.read(buf)) > 0) {
                sb.append(buf, 0, n);
            }
            return sb;
        } catch (IOException e) {
            return null;
        }
    }

    /** The file's text; empty when it can't be read. */
    public static StringBuilder read(String path, String charset) {
        StringBuilder sb = readFile(path, charset);
        return sb != null ? sb : new StringBuilder();
    }

    /** Writes the text (UTF-8), replacing the file; creates the folders. */
    public static boolean writeFile(String path, String content) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8")) {
            writer.write(content == null ? "" : content);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean write(String path, String content) {
        return writeFile(path, content);
    }

    public static boolean copy(File from, File to) {
        File parent = to.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (InputStream in = new FileInputStream(from); FileOutputStream out = new FileOutputStream(to)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static String getGcid(String path) {
        return computeGcid(path);
    }

    public static String computeGcid(String path) {
        return TextUtils.isEmpty(path) ? null : FileGcidCalculator.computeGcid(new File(path));
    }

    public static String computeGcid(FileDescriptor fd) {
        try (FileInputStream in = new FileInputStream(fd)) {
            return FileGcidCalculator.compute(in, in.getChannel().size());
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The gcid: the file is cut in blocks (256 KB, doubled until there are at most 512 blocks), each block is
     * SHA-1 hashed, and the SHA-1 of the joined block hashes, in upper-case hex, is the gcid.
     */
    public static final class FileGcidCalculator {
        static final long MIN_BLOCK = 256 * 1024;
        static final int MAX_BLOCKS = 512;

        private FileGcidCalculator() {
        }

        public static long blockSize(long fileSize) {
            long block = MIN_BLOCK;
            while (fileSize / block > MAX_BLOCKS) {
                block *= 2;
            }
            return block;
        }

        public static String computeGcid(File file) {
            if (file == null || !file.isFile()) {
                return null;
            }
            try (FileInputStream in = new FileInputStream(file)) {
                return compute(in, file.length());
            } catch (IOException e) {
                return null;
            }
        }

        static String compute(InputStream in, long size) throws IOException {
            try {
                MessageDigest total = MessageDigest.getInstance("SHA-1");
                MessageDigest block = MessageDigest.getInstance("SHA-1");
                long blockSize = blockSize(size);
                byte[] buf = new byte[64 * 1024];
                long inBlock = 0;
                int n;
                boolean any = false;
                while ((n = in.read(buf, 0, (int) Math.min(buf.length, blockSize - inBlock))) > 0) {
                    block.update(buf, 0, n);
                    inBlock += n;
                    any = true;
                    if (inBlock == blockSize) {
                        total.update(block.digest());
                        inBlock = 0;
                        any = false;
                    }
                }
                if (any) {
                    total.update(block.digest());
                }
                byte[] d = total.digest();
                StringBuilder sb = new StringBuilder();
                for (byte b : d) {
                    sb.append(String.format("%02X", b));
                }
                return sb.toString();
            } catch (NoSuchAlgorithmException e) {
                return null;
            }
        }
    }
}
