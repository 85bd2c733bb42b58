package unnamed;

/** The id of a download: the same url to the same path is the same download. */
public class DownloadIdUtils {

    public static int generateId(String url, String path) {
        return (String.valueOf(url) + '\n' + String.valueOf(path)).hashCode();
    }
}
