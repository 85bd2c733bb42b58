package com.telmeno.core.statistics.cache.repository;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** One cached statistics event waiting for (or done with) its upload. */
@Entity(tableName = IStatDao.TABLE)
public class Stat {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String sessionId;
    public String eventName;
    public String content;
    public long statCacheTime = System.currentTimeMillis();
    /** claimed by an upload in flight */
    public boolean uploadEnable;
    /** the server confirmed it */
    public boolean uploadSuccess;

    @Override
    public String toString() {
        return "Stat{id=" + id + ", sessionId=" + sessionId + ", eventName=" + eventName + ", uploadEnable=" + uploadEnable
                + ", uploadSuccess=" + uploadSuccess + '}';
    }
}
