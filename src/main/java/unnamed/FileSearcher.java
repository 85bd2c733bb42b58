/*
 * Walks a file or directory and reports the matches once to a SearchHandler, either as a tree of
 * FileNode objects or as a flat list of files. query guards against overlapping runs with the
 * searching flag. It answers single files, empty paths and unlistable or empty directories at once
 * on the calling thread, and walks real directories on a new thread. Every result goes through
 * internalHandler, which clears searching before passing it on, so that flag stays set until a
 * result has been delivered. cancel only sets a flag that the walk checks at each step.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class FileSearcher {

    private static final String TAG = "\u1eda";

    private long startTime = 0;
    private long endTime = 0;
    private boolean searching = false;
    private SearchHandler searchHandler;
    private boolean cancelled = false;
    /**
     * Stands in for the user handler. With no handler set it accepts everything and drops the
     * result, while still resetting searching.
     */
    private final SearchHandler internalHandler = new SearchHandler() {

        @Override
        public boolean accept(File file) {

            return searchHandler != null ? searchHandler.accept(file) : true;
        }

        @Override
        public boolean acceptDirectory(File directory) {
            return searchHandler != null ? searchHandler.acceptDirectory(directory) : true;
        }

        @Override
        public void onSearchFinished(List<FileNode> files, long startTime, long endTime) {
            searching = false;
            if (searchHandler != null) {
                searchHandler.onSearchFinished(files, startTime, endTime);
            }
        }
    };

    private void searchFiles(File root, List<FileNode> out, boolean recursive) {
        try {
            // Cancellation is checked only when each call starts, so a cancelled walk stops early
            // but still hands its partial list to onSearchFinished.
            if (cancelled) {
                return;
            }
            // acceptDirectory runs on every path that reaches this method. In flat mode that
            // includes plain files, since each entry is passed back in here.
            if (null == root || !root.exists() || !internalHandler.acceptDirectory(root)) {
                return;
            }

            if (root.isDirectory()) {// 遍历目录
                File[] files = root.listFiles();
                if (files == null) {
                    return;
                }

                for (File file : files) {
                    if (recursive) {
                        // In recursive mode a subdirectory always becomes a node, even when
                        // acceptDirectory rejects it, in which case its children list is empty.
                        // Plain files here are checked only with accept.
                        if (file.isDirectory()) {// 如果是文件夹，扫描其下级目录
                            List<FileNode> children = new ArrayList<FileNode>();
                            searchFiles(file, children, recursive);
                            FileNode node = new FileNode(file);
                            node.children = children;
                            out.add(node);
                        } else if (internalHandler.accept(file)) {
                            out.add(new FileNode(file));
                        }
                    } else {
                        // In flat mode directories add no node of their own, so out gets only the
                        // accepted files at any depth.
                        searchFiles(file, out, recursive);
                    }
                }
            } else {
                if (internalHandler.accept(root)) {
                    out.add(new FileNode(root));
                }
            }
        } catch (Exception e) {
            // An exception ends only the current branch. Nodes already added stay in out and are
            // still reported.
            LogUtils.w(TAG, e, "queryFile");
        }
    }

    /**
     * @param path 文件夹路径
     * @param recursive 是否按目录层级返回结果，否则返回平铺的文件列表
     */
    public synchronized void query(final String path, final boolean recursive) {
        // A call made while a search is running returns at once, with no callback.
        if (searching) {
            return;
        }
        if (path == null || path.trim().length() == 0) {
            // An empty or blank path gets a null list with times -1, and searching is never set.
            internalHandler.onSearchFinished(null, -1, -1);
            return;
        }
        searching = true;
        cancelled = false;
        startTime = System.currentTimeMillis();
        try {
            final File root = new File(path);
            // A plain file gives a one-item list at once, without starting a thread.
            if (root.isFile()) {
                List<FileNode> list = new ArrayList<FileNode>();
                list.add(new FileNode(root));
                endTime = System.currentTimeMillis();
                internalHandler.onSearchFinished(list, startTime, endTime);
                return;
            }

            String[] array = root.list();
            // A directory that cannot be listed, or has no entries, gets a null list instead of an
            // empty one.
            if (array == null || array.length == 0) {
                endTime = System.currentTimeMillis();
                internalHandler.onSearchFinished(null, startTime, endTime);
                return;
            }

            // The walk runs on a new thread, so onSearchFinished is called on that thread, not the
            // caller's.
            new Thread(new Runnable() {

                @Override
                public void run() {
                    List<FileNode> result = new ArrayList<FileNode>();
                    searchFiles(root, result, recursive);
                    endTime = System.currentTimeMillis();
                    internalHandler.onSearchFinished(result, startTime, endTime);
                }
            }).start();
        } catch (Exception e) {
            LogUtils.w(TAG, e, "query");
            endTime = System.currentTimeMillis();
            internalHandler.onSearchFinished(null, startTime, endTime);
        }
    }

    public FileSearcher setSearchHandler(final SearchHandler searchHandler) {
        this.searchHandler = searchHandler;
        return this;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public boolean isSearching() {
        return searching;
    }

    public void cancel() {
        this.cancelled = true;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public FileSearcher(final SearchHandler searchHandler) {
        this.searchHandler = searchHandler;
    }

    public FileSearcher() {

    }

    /**
     * 文件树节点
     *
     */
    public final class FileNode {

        public File file;
        public List<FileNode> children = null;

        public FileNode(final File file) {
            this.file = file;
        }
    }

    /**
     * 查询文件回调接口
     */
    public interface SearchHandler {

        /**
         * 是否接受这个文件,返回true的接受，false的过滤掉
         */
        public boolean accept(File file);

        /**
         * 是否继续处理这个路径（目录或文件）,返回true的接受，false的过滤掉
         */
        public boolean acceptDirectory(File file);

        public void onSearchFinished(List<FileNode> fileList, long startTime, long endTime);
    }

}
