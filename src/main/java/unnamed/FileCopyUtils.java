package unnamed;

import java.io.InputStream;

/**
 * A set of utility methods for file operations.
 */
public final class FileCopyUtils {

    /**
     * Private constructor to avoid instantiation.
     */
    private FileCopyUtils() {
    }

    /**
     * Copies the contents of the source file to the destination file.
     *
     * @param srcFilePath  the path of the source file
     * @param destFilePath the path of the destination file
     * @return {@code true} if the copy operation is successful, {@code false} otherwise
     */
    public static boolean copyFile(final String srcFilePath, final String destFilePath) {
        return copyFileWithOverlay(srcFilePath, destFilePath, true);
    }

    /**
     * Copies the contents of the source file to the destination file with overlay support.
     *
     * @param srcFilePath  the path of the source file
     * @param destFilePath the path of the destination file
     * @param overlay      whether to overlay the existing file if it exists
     * @return {@code true} if the copy operation is successful, {@code false} otherwise
     */
    public static boolean copyFileWithOverlay(final String srcFilePath, final String destFilePath, final boolean overlay) {
        if (!StorageManager.getInstance().isReady()) {
            return false;
        }
        return FileOperations.copyFile(srcFilePath, destFilePath, overlay);
    }

    /**
     * Retrieves the root directory of the current storage.
     *
     * @return the path of the root directory
     */
    public static String getRootDir() {
        return StorageManager.getCurrentStorage().getRootDirectory();
    }

    /**
     * Retrieves the database path of the current storage.
     *
     * @param name the name of the database
     * @return the path of the database
     */
    public static String getDatabasePath(final String name) {
        return StorageManager.getCurrentStorage().getDatabasePath(name);
    }

    /**
     * Copies the contents of the input stream to the destination file.
     *
     * @param inputStream  the input stream
     * @param destFilePath the path of the destination file
     * @return {@code true} if the copy operation is successful, {@code false} otherwise
     */
    public static boolean copyStream(final InputStream inputStream, final String destFilePath) {
        return copyStreamWithOverlay(inputStream, destFilePath, true);
    }

    /**
     * Copies the contents of the input stream to the destination file with overlay support.
     *
     * @param inputStream  the input stream
     * @param destFilePath the path of the destination file
     * @param overlay      whether to overlay the existing file if it exists
     * @return {@code true} if the copy operation is successful, {@code false} otherwise
     */
    public static boolean copyStreamWithOverlay(final InputStream inputStream, final String destFilePath, final boolean overlay) {
        if (!StorageManager.getInstance().isReady()) {
            return false;
        }
        return FileOperations.writeStream(inputStream, destFilePath, overlay);
    }

    /**
     * Copies the database with the given name to the target file.
     *
     * @param targetFile the path of the target file
     * @param dbName     the name of the database
     * @return {@code true} if the copy operation is successful, {@code false} otherwise
     */
    public static boolean restoreDatabase(final String targetFile, final String dbName) {
        return restoreDatabaseWithOverlay(targetFile, dbName, true);
    }

    /**
     * Copies the database with the given name to the target file with overlay support.
     *
     * @param targetFile the path of the target file
     * @param dbName     the name of the database
     * @param overlay    whether to overlay the existing file if it exists
     * @return {@code true} if the copy operation is successful, {@code false} otherwise
     */
    public static boolean restoreDatabaseWithOverlay(final String targetFile, final String dbName, final boolean overlay) {
        if (!StorageManager.getInstance().isReady()) {
            return false;
        }
        return FileOperations.copyFile(getDatabasePath(dbName), targetFile, overlay);
    }

}
