/*
 * Builds and queries a local SQLite table of cities and their pinyin forms. The constructor opens
 * a private database file and, on first use only, fills it from a raw SQL resource. After that,
 * the query methods read rows straight into CityInfo objects. findCity looks up an exact city
 * name, trying a shortened form of the name before the name as given.
 */
package com.minelor.city;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.minelor.huaping.R;
import com.minelor.model.CityInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class CityDatabase {
	public static final String databaseName = "city.db";
	private static final String tableName = "city";

	private SQLiteDatabase database;

	public CityDatabase(Context context, String fileName) {

		this.database = context.openOrCreateDatabase(fileName, Context.MODE_PRIVATE, null);
		// The table's presence in sqlite_master is the only first-run check, so fill runs only
		// when no table named city exists yet.
		if (DatabaseUtils.queryNumEntries(database, "sqlite_master", "name=?", new String[] { tableName }) == 0) {
			fill(context);
		}

	}

	/**
	 * First use: the city list ships as res/raw/city.sql (one statement a line).
	 */
	private void fill(Context context) {
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(context.getResources().openRawResource(R.raw.city), "UTF-8"));
			database.beginTransaction();
			// Each non-blank line runs as one statement, so a statement split across lines in the
			// resource would fail.
			for (String line; (line = in.readLine()) != null;) {
				if (line.trim().length() > 0) database.execSQL(line);
			}
			// The transaction must be marked successful before endTransaction, or every insert
			// from the file is rolled back.
			database.setTransactionSuccessful();
			database.endTransaction();
			in.close();
		} catch (IOException e) {
			// A read failure is rethrown unchecked, so the constructor fails instead of leaving a
			// half-filled table unnoticed.
			throw new RuntimeException(e);
		}
	}

	/**
	 * Get the stored city list.
	 */
	public List<CityInfo> getAllCities() {

		List<CityInfo> cities = new ArrayList<CityInfo>();
		// The whole table is read every call; columns are looked up by name, so column order in
		// the SQL file does not matter.
		Cursor cursor = this.database.rawQuery("SELECT * from " + tableName, null);
		while (cursor.moveToNext()) {

			String province = cursor.getString(cursor.getColumnIndex("province"));
			String city = cursor.getString(cursor.getColumnIndex("city"));
			String number = cursor.getString(cursor.getColumnIndex("number"));
			String allPinYin = cursor.getString(cursor.getColumnIndex("allpy"));
			String allFirstPY = cursor.getString(cursor.getColumnIndex("allfirstpy"));
			String firstPY = cursor.getString(cursor.getColumnIndex("firstpy"));
			String town = cursor.getString(cursor.getColumnIndex("town"));
			// The constructor takes firstPY before allPinYin and allFirstPY, which is not the
			// order in which they are read above.
			CityInfo c = new CityInfo(province, city, number, firstPY, allPinYin, allFirstPY, town);
			cities.add(c);

		}

		return cities;

	}

	/**
	 * Find a city by its name, trying the normalized name first.
	 */
	public CityInfo findCity(String cityName) {

		// A null or empty name returns null without touching the database.
		if (TextUtils.isEmpty(cityName)) {
			return null;
		}

		CityInfo info = null;

		// The shortened name is tried first and the name as given second, so "北京市" finds a row
		// stored as either "北京" or "北京市".
		info = queryCity(normalizeName(cityName));
		if (info == null) {
			info = queryCity(cityName);
		}

		return info;

	}

	private String normalizeName(String name) {

		String newName = name;

		// Only the text before the first 市 is kept, so "苏州市吴中区" becomes "苏州"; 市 is checked before
		// 县, and a name with neither is returned unchanged.
		if (name.contains("市")) {
			newName = name.split("市")[0];
		} else if (name.contains("县")) {
			newName = name.split("县")[0];
		}

		return newName;

	}

	private CityInfo queryCity(String name) {

		// This is an exact, parameter-bound match on the city column; if several rows match, only
		// the first is used.
		Cursor cursor = this.database.rawQuery("SELECT * from city where city=?", new String[] { name });
		CityInfo info = null;
		if (cursor.moveToFirst()) {
			String province = cursor.getString(cursor.getColumnIndex("province"));
			String city = cursor.getString(cursor.getColumnIndex("city"));
			String number = cursor.getString(cursor.getColumnIndex("number"));
			String allPinYin = cursor.getString(cursor.getColumnIndex("allpy"));
			String allFirstPY = cursor.getString(cursor.getColumnIndex("allfirstpy"));
			String firstPY = cursor.getString(cursor.getColumnIndex("firstpy"));
			String town = cursor.getString(cursor.getColumnIndex("town"));
			info = new CityInfo(province, city, number, firstPY, allPinYin, allFirstPY, town);
		}

		return info;

	}

}
