/*
 * Exercises the ksbao.db helper with a fresh singleton in each test. One test upgrades a version 7
 * file built by hand. The other saves and reads back AdvertBean, VideoBean and DoAdvert rows.
 */
package com.example.newksbao.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.b.a.c.c.f;
import com.example.newksbao.TestSupport;
import com.example.newksbao.bean.AdvertBean;
import com.example.newksbao.bean.DoAdvert;
import com.example.newksbao.bean.VideoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The local database ksbao.db. */
@RunWith(RobolectricTestRunner.class)
public class SqlDBUtilsTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestSupport.resetDb();
    }

    @Test
    public void upgradeFromVersion7AddsMissingColumnsAndKeepsRows() throws Exception {
        // Builds a version 7 file whose advert table has only ID and Title, with one row.
        SQLiteDatabase old = ctx.openOrCreateDatabase("ksbao.db", Context.MODE_PRIVATE, null);
        old.execSQL("CREATE TABLE com_example_newksbao_bean_AdvertBean (ID INTEGER PRIMARY KEY, Title TEXT)");
        old.execSQL("INSERT INTO com_example_newksbao_bean_AdvertBean VALUES (5, 'old')");
        old.setVersion(7);
        old.close();

        SqlDBUtils db = SqlDBUtils.getInstance(ctx);
        // The query would fail if any of the three columns had not been added, and the old row
        // must still be there.
        Cursor c = db.getDb().b("SELECT showTime, Enabled, Priority FROM com_example_newksbao_bean_AdvertBean");
        assertEquals(1, c.getCount());
        c.close();
        assertEquals("old", db.findById(AdvertBean.class, 5).getTitle());
        // Opening the file again shows the upgrade wrote version 8.
        assertEquals(8, ctx.openOrCreateDatabase("ksbao.db", Context.MODE_PRIVATE, null).getVersion());
    }

    @Test
    public void storedBeansRoundTrip() {
        SqlDBUtils db = SqlDBUtils.getInstance(ctx);
        assertNull(db.findById(VideoBean.class, "v1"));

        AdvertBean ad = new AdvertBean();
        ad.setPriority("9");
        // 1L << 40 is 1099511627776, beyond int range, so reading it back unchanged shows showTime
        // is stored as a long.
        ad.setShowTime(1L << 40);
        db.save(ad);
        assertTrue(ad.getID() > 0);
        AdvertBean adBack = db.findById(AdvertBean.class, ad.getID());
        assertEquals("9", adBack.getPriority());
        assertEquals(1L << 40, adBack.getShowTime());

        VideoBean video = new VideoBean();
        video.setVideoID("v1");
        video.setVideoPath("/a");
        db.save(video);
        video.setVideoPath("/b");
        // A second save with the same videoID replaces the row without throwing, so the path read
        // back is /b.
        db.save(video);
        assertEquals("/b", db.findById(VideoBean.class, "v1").getVideoPath());

        DoAdvert no = new DoAdvert();
        no.setAdvertID(3);
        db.save(no);
        DoAdvert yes = new DoAdvert();
        yes.setAdvertID(4);
        yes.setIsDo(true);
        db.save(yes);
        // Advert 3 was saved without setIsDo, so of the two rows with advertID above 1, only
        // advert 4 has isDo true.
        DoAdvert found = db.findFirst(f.a(DoAdvert.class).a("isDo", "=", true).a("advertID", ">", 1));
        assertEquals(4, found.getAdvertID());
        assertTrue(found.isDo());
    }
}
