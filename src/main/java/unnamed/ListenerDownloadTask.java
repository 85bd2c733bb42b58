package unnamed;

import java.util.List;

/** A download task that shows its finish listeners. */
public class ListenerDownloadTask extends DownloadTask {

    ListenerDownloadTask(String url) {
        super(url);
    }

    public List<FinishListener> getFinishListeners() {
        return finishListeners;
    }
}
