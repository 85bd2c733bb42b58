/*
 * Checks the upload cycle of the statistics table on a fresh in-memory Room database: rows wait,
 * are claimed by session id, are confirmed, confirmed rows are deleted, and claimed rows that were
 * never confirmed go back to waiting.
 */
package com.telmeno.core.statistics.cache.repository;

import static org.junit.Assert.assertEquals;

import androidx.room.Room;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StatDaoTest {

    /**
     * Main-thread queries are allowed because the test calls the DAO directly on its own thread;
     * the database is closed after each test.
     */
    private final StatDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), StatDatabase.class)
            .allowMainThreadQueries().build();

    @After
    public void tearDown() {
        db.close();
    }

    private static Stat stat(String sessionId) {
        Stat stat = new Stat();
        stat.sessionId = sessionId;
        stat.eventName = "event";
        stat.content = "{}";
        return stat;
    }

    @Test
    public void eventsAreClaimedConfirmedAndDeleted() {
        IStatDao dao = db.statDao();
        dao.insertWaitUpload(stat("a"));
        dao.insertWaitUpload(Arrays.asList(stat("b"), stat("c")));
        assertEquals(3, dao.getWaitUploadCount());

        // Claiming a and b leaves only c waiting.
        dao.updateIsUpload(Arrays.asList("a", "b"));
        List<Stat> waiting = dao.getWaitUpload();
        assertEquals(1, waiting.size());
        assertEquals("c", waiting.get(0).sessionId);

        dao.uploadSuccess(Collections.singletonList("a"));
        dao.updateUnSuccess();
        // Only b returns to waiting, since a was confirmed; c plus b give 2.
        assertEquals("b was claimed but not confirmed: it waits again", 2, dao.getWaitUploadCount());

        // Deleting confirmed a, then claiming, confirming and deleting b and c, leaves nothing for
        // updateUnSuccess to return.
        dao.deleteSuccess();
        dao.updateIsUpload(Arrays.asList("b", "c"));
        dao.uploadSuccess(Arrays.asList("b", "c"));
        dao.deleteSuccess();
        dao.updateUnSuccess();
        assertEquals(0, dao.getWaitUploadCount());
    }
}
