/*
 * Holds one shared handle to the app database ksbao.db, opened at version 8 through b_2.a. It
 * wraps a few calls on that handle so their b exceptions are printed rather than thrown. The
 * callback passed at open runs updateTable for VideoBean, DownloadInfo and AdvertBean whenever it
 * receives differing versions, adding a column for each field the table lacks.
 */
package com.example.newksbao.utils;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.b.a.b_2;
import com.b.a.c.c.f;
import com.b.a.d.b;
import com.example.newksbao.bean.AdvertBean;
import com.example.newksbao.bean.VideoBean;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class SqlDBUtils {

    private Context mContext;

    private static volatile SqlDBUtils instance = null;

    private b_2 db;

    // 数据库版本号
    private final int curVersion = 8;

    public SqlDBUtils(Context context) {
        try {
            mContext = context;
            // If opening throws, the error is only logged and db stays null until getInstance
            // makes a new instance.
            db = b_2.a(this.mContext, "ksbao.db", curVersion, new b_2.b() {
                @Override
                public void onUpgrade(b_2 db, int oldVersion, int newVersion) {
                    if (newVersion != oldVersion) {
                        updateTable(db, VideoBean.class);
                        updateTable(db, DownloadInfo.class);
                        updateTable(db, AdvertBean.class);
                    }
                }
            });
        } catch (Exception e) {
            Log.e("sql",e.toString());
        }

    }

    /**
     * 单例模式
     */
    public static SqlDBUtils getInstance(Context context) {
        // Double-checked locking; instance is volatile so other threads never see a half-built
        // object. An instance whose database failed to open is replaced on the next call; once one
        // opens, its context is kept and later contexts are ignored.
        if (instance == null || instance.db == null) {
            synchronized (SqlDBUtils.class) {
                if (instance == null || instance.db == null) {
                    instance = new SqlDBUtils(context);
                }
            }
        }
        return instance;
    }

    public b_2 getDb() {
        return db;
    }

    /**
     * Returns false instead of throwing when db.c throws b; other exception types still propagate.
     */
    public boolean save(Object entity) {
        try {
            db.c(entity);
            return true;
        } catch (b e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns null both when nothing is found and when the call throws b, so callers cannot tell
     * the two apart; findFirst(f) behaves the same way.
     */
    public <T> T findById(Class<T> clazz, Object idValue) {
        T t = null;
        try {
            t = db.b(clazz, idValue);
        } catch (b e) {
            e.printStackTrace();
        }
        return t;
    }

    public <T> T findFirst(f finder) {
        T t = null;
        try {
            t = db.a(finder);
        } catch (b e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * Builds a finder from the class alone with f.a and delegates to findFirst(f).
     */
    public <T> T findFirst(Class<T> clazz) throws b {
        return findFirst(f.a(clazz));
    }
    
    /**
     * 旧版本添加字段
     * @param db
     * @param tableClass
     */
    public static void updateTable(b_2 db, Class<?> tableClass) {
        // Nothing happens unless db.f(tableClass) returns true. The table name is the class's full
        // name with dots replaced by underscores, e.g. com.example.newksbao.bean.VideoBean becomes
        // com_example_newksbao_bean_VideoBean.
        try {
            if (db.f(tableClass)) {
                String tableName = tableClass.getName().replace(".", "_");

                String CHECK_DATAFORMAT_SQL = "select * from " + tableName;
                Map<String, String> map = new HashMap<>();
                Cursor cursor = db.b(CHECK_DATAFORMAT_SQL);
                // Only the result's column names are used; they go into the map, which serves as
                // the set of existing columns.
                int columnCount = cursor.getColumnCount();
                for (int i = 0; i < columnCount; i++) {
                	map.put(cursor.getColumnName(i), cursor.getColumnName(i));
                }

                cursor.close();
                // getDeclaredFields covers fields declared by the class itself, static ones
                // included, but not inherited ones.
                Field[] fields = tableClass.getDeclaredFields();
                for (int i = 0; i < fields.length; i++) {
                    if (!map.containsKey(fields[i].getName())) {
                        map.put(fields[i].getName(), fields[i].getName());
                        // Types are matched by Class.toString: String becomes TEXT and the
                        // primitives int, long and boolean become INTEGER; any other type, such as
                        // Integer or double, gets no column.
                        if (fields[i].getType().toString().equals("class java.lang.String")) {
                            String sql = "alter table " + tableName + " add " + fields[i].getName() + " TEXT ";
                            db.a(sql);
                        } else if (fields[i].getType().toString().equals("int") || fields[i].getType().toString().equals("long") || fields[i].getType().toString().equals("boolean")) {
                            String sql = "alter table " + tableName + " add " + fields[i].getName() + " INTEGER ";
                            db.a(sql);
                        }

                    }
                }

            }

        } catch (b e) {
            e.printStackTrace();
        }
    }
}
