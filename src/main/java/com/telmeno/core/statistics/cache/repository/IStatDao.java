/*
 * Room DAO and SQL for the event cache table, which keeps each row's upload state in two flags. A
 * new row has uploadEnable=0 and uploadSuccess=0 and is waiting. Claiming a batch sets
 * uploadEnable=1. Server confirmation sets uploadSuccess=1, and deleteSuccess removes confirmed
 * rows. updateUnSuccess puts every unconfirmed row back to waiting.
 */
package com.telmeno.core.statistics.cache.repository;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * The statistics cache. Its SQL is held here; the hand-kept {@link IStatDao_Impl} runs it (IN lists get their
 * placeholders between the two halves).
 */
@Dao
public interface IStatDao {
    String TABLE = "stat";
    String COLUMN_ID = "id";
    String COLUMN_SESSION_ID = "sessionId";
    String COLUMN_EVENT_NAME = "eventName";
    String COLUMN_CONTENT = "content";
    String COLUMN_STAT_CACHE_TIME = "statCacheTime";
    String COLUMN_UPLOAD_ENABLE = "uploadEnable";
    String COLUMN_UPLOAD_SUCCESS = "uploadSuccess";

    String SQL_CREATE = "CREATE TABLE IF NOT EXISTS `stat` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sessionId` TEXT,"
            + " `eventName` TEXT, `content` TEXT, `statCacheTime` INTEGER NOT NULL, `uploadEnable` INTEGER NOT NULL,"
            + " `uploadSuccess` INTEGER NOT NULL)";
    /**
     * nullif turns an id of 0, the value of a new Stat, into NULL, so AUTOINCREMENT assigns a
     * fresh id; any other id replaces that row.
     */
    String SQL_INSERT = "INSERT OR REPLACE INTO `stat` (`id`,`sessionId`,`eventName`,`content`,`statCacheTime`,`uploadEnable`,"
            + "`uploadSuccess`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
    /**
     * The caller appends one placeholder per session id before SQL_IN_TAIL; an empty list would
     * leave "IN ()".
     */
    String SQL_CLAIM_HEAD = "UPDATE stat SET uploadEnable = 1 WHERE sessionId IN (";
    String SQL_IN_TAIL = ")";
    /**
     * This clears uploadEnable on every unconfirmed row, including rows an upload still in flight
     * has claimed.
     */
    String SQL_RELEASE_UNSUCCESS = "UPDATE stat SET uploadEnable = 0 WHERE uploadSuccess = 0";
    String SQL_SUCCESS_HEAD = "UPDATE stat SET uploadSuccess = 1 WHERE sessionId IN (";
    String SQL_DELETE_SUCCESS = "DELETE FROM stat WHERE uploadSuccess = 1";
    /**
     * Only unclaimed, unconfirmed rows are picked, oldest id first; claimed rows stay out until
     * released.
     */
    String SQL_WAIT_UPLOAD = "SELECT * FROM stat WHERE uploadEnable = 0 AND uploadSuccess = 0 ORDER BY id";
    String SQL_WAIT_UPLOAD_COUNT = "SELECT COUNT(*) FROM stat WHERE uploadEnable = 0 AND uploadSuccess = 0";

    /**
     * REPLACE lets a row that already has an id overwrite the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertWaitUpload(Stat stat);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertWaitUpload(List<Stat> stats);

    /** Claims the events for an upload. */
    @Query(SQL_CLAIM_HEAD + ":sessionIds" + SQL_IN_TAIL)
    void updateIsUpload(List<String> sessionIds);

    /** Releases the events claimed by uploads that never got their answer. */
    @Query(SQL_RELEASE_UNSUCCESS)
    void updateUnSuccess();

    @Query(SQL_SUCCESS_HEAD + ":sessionIds" + SQL_IN_TAIL)
    void uploadSuccess(List<String> sessionIds);

    @Query(SQL_DELETE_SUCCESS)
    void deleteSuccess();

    @Query(SQL_WAIT_UPLOAD)
    List<Stat> getWaitUpload();

    @Query(SQL_WAIT_UPLOAD_COUNT)
    int getWaitUploadCount();
}
