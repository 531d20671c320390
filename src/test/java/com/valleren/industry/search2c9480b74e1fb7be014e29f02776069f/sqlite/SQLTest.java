/*
 * Runs the SQL constants against an in-memory SQLite database. One test uses the city table with
 * its inserted rows; the other uses the search and history tables with a few rows each. Row counts
 * and selected columns show what each query returns.
 */
package com.valleren.industry.search2c9480b74e1fb7be014e29f02776069f.sqlite;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SQLTest {

	private static int count(SQLiteDatabase db, String sql, String... args) {
		// The cursor is closed once the count is read, so a test can call this many times.
		try (Cursor cursor = db.rawQuery(sql, args)) {
			return cursor.getCount();
		}
	}

	@Test
	public void cityTableLookUps() {
		SQLiteDatabase db = SQLiteDatabase.create(null);
		db.execSQL(SQL.CREATE_CITY_TABLE);
		db.execSQL(SQL.INSERT_CITY);
		assertEquals(21, count(db, SQL.SELECT_HOTCITY));
		// SELECT_CITY takes two arguments; these two values match 14 rows between them.
		assertEquals(14, count(db, SQL.SELECT_CITY, "苏州", "辽宁"));
		// With the same name in both places, the first row carries that city's code and parent.
		try (Cursor cursor = db.rawQuery(SQL.SELECT_CITY, new String[] {"哈尔滨", "哈尔滨"})) {
			cursor.moveToFirst();
			assertEquals("101050101", cursor.getString(cursor.getColumnIndexOrThrow("citycode")));
			assertEquals("黑龙江", cursor.getString(cursor.getColumnIndexOrThrow("cityparent")));
		}
		try (Cursor cursor = db.rawQuery(SQL.SELECT_CITY, new String[] {"宣城", "宣城"})) {
			cursor.moveToFirst();
			assertEquals("101221401", cursor.getString(cursor.getColumnIndexOrThrow("citycode")));
		}
		// each city has a code of its own
		assertEquals(0, count(db, "SELECT citycode FROM city GROUP BY citycode HAVING COUNT(*) > 1"));
	}

	@Test
	public void searchAndHistoryTables() {
		SQLiteDatabase db = SQLiteDatabase.create(null);
		db.execSQL(SQL.CREATE_SEARCH_TABLE);
		db.execSQL(SQL.CREATE_HISTORY_TABLE);
		db.execSQL("INSERT INTO search(keyword) VALUES (?)", new Object[] {"分享"});
		db.execSQL("INSERT INTO history(id,title,url) VALUES (?,?,?)", new Object[] {"1", "标题", "http://x"});
		db.execSQL("INSERT INTO history(id,title,url) VALUES (?,?,?)", new Object[] {"2", "其他", "http://y"});
		assertEquals(1, count(db, SQL.SELECT_SEARCH));
		// The argument is a title value, and it matches one of the two rows.
		assertEquals(1, count(db, SQL.SELECT_HISTORY_BYID, "标题"));
		assertEquals(2, count(db, SQL.SELECT_HISTORY));
		db.execSQL(SQL.DELETE_SEARCH);
		db.execSQL(SQL.DELETE_HISTORY);
		// Both delete constants empty their tables.
		assertEquals(0, count(db, SQL.SELECT_SEARCH) + count(db, SQL.SELECT_HISTORY));
	}
}
