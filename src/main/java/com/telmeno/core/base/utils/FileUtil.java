/*
 * Helpers for file sizes and deletion, and for gzip-compressing and unpacking byte bodies.
 * getFileSize and deleteFile both walk a directory tree recursively. Both zip helpers fall back to
 * the input bytes when gzip raises an IOException, so callers get data rather than that exception.
 */
package com.telmeno.core.base.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/** File sizes, deletion and gzip of request/response bodies. */
public class FileUtil {

    /**
     * Picks the largest 1024-based unit not above size: 1536 gives 1536/1024 = "1.5 KB", while
     * 1023 stays "1023 B".
     */
    public static String convertStorage(long size) {
        long kb = 1024, mb = kb * 1024, gb = mb * 1024;
        if (size >= gb) return String.format(Locale.US, "%.1f GB", (float) size / gb);
        if (size >= mb) return String.format(Locale.US, "%.1f MB", (float) size / mb);
        if (size >= kb) return String.format(Locale.US, "%.1f KB", (float) size / kb);
        return String.format(Locale.US, "%d B", size);
    }

    /**
     * Sums file lengths through every subdirectory. A null or missing file counts 0, and so does a
     * directory that cannot be listed.
     */
    public static long getFileSize(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) for (File child : children) size += getFileSize(child);
        return size;
    }

    /**
     * Children are removed first because File.delete fails on a non-empty directory. The result is
     * only that of the top path.
     */
    public static boolean deleteFile(String path) {
        File file = new File(path);
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) for (File child : children) deleteFile(child.getPath());
        }
        return file.delete();
    }

    public static byte[] getGZIPBytes(byte[] data) {
        if (data == null) return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // out is read only after try-with-resources has closed gzip, which writes the gzip
        // trailer; reading it inside the block would give an incomplete stream.
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(data);
        } catch (IOException e) {
            // On a write failure the input is returned uncompressed.
            return data;
        }
        return out.toByteArray();
    }

    /** A gzip body unzipped to text; a body that is not gzip is read as plain UTF-8. */
    public static String getUnZipString(byte[] data) {
        if (data == null) return null;
        // The GZIPInputStream constructor reads the header, so bytes that are not gzip fail here
        // and take the plain UTF-8 fallback.
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Copies in 4096-byte chunks until read reports end of stream.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            return new String(data, StandardCharsets.UTF_8);
        }
    }
}
