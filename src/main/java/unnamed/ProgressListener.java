package unnamed;

/**
 * Single callback taking two long byte counts, currBytes and totalBytes.
 */
public interface ProgressListener {
    void onProgress(long currBytes, long totalBytes);
}
