package com.telmeno.core.statistics.cache.repository;

import androidx.room.RoomDatabase;

/** The statistics cache database (its Room implementation, StatDatabase_Impl, is written by hand). */
public abstract class StatDatabase extends RoomDatabase {
    public abstract IStatDao statDao();
}
