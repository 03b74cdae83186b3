/*
 * Gives the app access to a prebuilt SQLite file of hadith rows. createDataBase copies the
 * packaged asset over the app's database path, and the helper then opens that file for reads and
 * writes. A shared-preferences version number records that the copy was done. Each query or update
 * method opens its own connection through the helper, runs one statement against the single table,
 * and closes the connection before returning. The helper's onCreate builds no table, so
 * createDataBase must have copied the file before any query runs.
 */
package com.lornetro.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.lornetro.hadisequdsi.Hadith;
import com.lornetro.hadisequdsi.SettingsSharedPref;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DBManager {

	/**
	 * Column names of the asset table; the list methods look each column up by these names, so
	 * they must match the copied file exactly.
	 */
	public static final String ID = "_id";
	public static final String Refrence_AR = "Reference_AR";
	public static final String Hadith_AR = "Hadith_AR";
	public static final String Refrence_EN = "Reference_EN";
	public static final String Hadith_EN = "Hadith_EN";
	public static final String Fav = "Fav";



	// Database fields
	private SQLiteDatabase db;
	private Context context;
	private DatabaseHelper DBHelper;
	private static final String DATABASE_NAME = "NawawiDB";
	/**
	 * Table that every query reads and writes; it exists only in the copied asset file.
	 */
	private  String TABLE_NAME = "Nawawi";
	private static final int DATABASE_VERSION = 1;


	public DBManager(Context ctx)
	{
		this.context = ctx;
		DBHelper = new DatabaseHelper(context);
	}


	/**
	 * Opens the file named DATABASE_NAME in the app's database directory. Its create and upgrade
	 * hooks are empty, so the schema comes only from the asset copy, and raising DATABASE_VERSION
	 * changes nothing inside the file.
	 */
	private static class DatabaseHelper extends SQLiteOpenHelper{

		DatabaseHelper(Context context){
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
				}

		@Override
		public void onCreate(SQLiteDatabase db) {

		}
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		}
	}

	//---opens the database---
	public DBManager open() throws SQLException
	{
		// Stores the connection in the field, but the other methods ignore this field and open
		// their own connection through the helper.
		db = DBHelper.getWritableDatabase();
		return this;
	}

	//---closes the database---
	public void close()
	{
		DBHelper.close();
	}



	/**
	 * An existing database with a stored version of at most DATABASE_VERSION is overwritten from
	 * the asset, and the stored version becomes DATABASE_VERSION + 1, which is 2. On later calls
	 * the stored 2 exceeds 1, so the existing file and any favourites saved in it are kept.
	 */
	public void createDataBase() throws IOException {

		SettingsSharedPref mSharePref = new SettingsSharedPref(context);

		boolean dbExist = checkDataBase();
		int db_version = mSharePref.chkDbVersion();
		if (dbExist) {
			if (db_version <= DATABASE_VERSION) {
				copyDataBase();
				mSharePref.setDbVersion(DATABASE_VERSION + 1);
			} else if (DATABASE_VERSION > db_version)
				mSharePref.setDbVersion(DATABASE_VERSION + 1);

		} else {
			// Opening and closing through the helper first creates the database directory and an
			// empty file, so the FileOutputStream in copyDataBase has a path to write to.
			DBHelper.getReadableDatabase();
			DBHelper.close();

			try {
				copyDataBase();
				mSharePref.setDbVersion(DATABASE_VERSION + 1);
			} catch (IOException e) {
				// Turns the copy failure into an Error, which callers that catch IOException or
				// Exception will not intercept.
				throw new Error("Error copying database");
			}
		}

	}

	/**
	 * Returns true only when the file at the database path opens read-only as SQLite. A missing or
	 * unreadable file raises SQLiteException, which leaves checkDB null and the result false.
	 */
	private boolean checkDataBase() {
		SQLiteDatabase checkDB = null;
		try {
			String myPath = context.getDatabasePath(DATABASE_NAME).getPath().toString();
			checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
		} catch (SQLiteException e) {
		}
		if (checkDB != null) {
			checkDB.close();
		}
		return checkDB == null ? false : true;
	}

	/**
	 * Overwrites the database file byte for byte with the asset of the same name, reading up to
	 * 1024 bytes at a time until read returns -1 at end of stream.
	 */
	public void copyDataBase() throws IOException {
		// Open your local db as the input stream
		String DB_PATH = context.getDatabasePath(DATABASE_NAME).getPath().toString();
		InputStream myInput = context.getAssets().open(DATABASE_NAME);
		// Open the just created empty db as the output stream
		OutputStream myOutput = new FileOutputStream(DB_PATH);
		// transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}
		// Close the streams
		myOutput.flush();
		myOutput.close();
		myInput.close();

	}


	/**
	 * Inserts one row built from the Hadith's four text fields and its Fav value. _id is left out
	 * of the values.
	 */
	public void addhadith(Hadith Hadith) {

		SQLiteDatabase db = this.DBHelper.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(Refrence_AR, Hadith.getRefrence_AR());
		values.put(Hadith_AR, Hadith.getHadith_AR());
		values.put(Refrence_EN, Hadith.getRefrence_EN());
		values.put(Hadith_EN, Hadith.getHadith_EN());
		values.put(Fav, Hadith.getFav());

		// Inserting Row
		db.insert(TABLE_NAME, null, values);
		db.close(); // Closing database connection
	}

	// Deleting single hadith
	public void deleteHadith(int id) {
		SQLiteDatabase db = this.DBHelper.getWritableDatabase();
		// Deletes by _id, passing the id as a bound argument; an id with no matching row deletes
		// nothing.
		db.delete(TABLE_NAME, ID + " = ?", new String[] { String.valueOf(id) });
		db.close();
	}


	Hadith gethadith(int id) {
		SQLiteDatabase db = this.DBHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT  * FROM " + TABLE_NAME,null);
		if (cursor != null) cursor.moveToFirst();

		Hadith hadith = new Hadith(cursor.getString(4),cursor.getString(1),
				cursor.getString(2),cursor.getString(3),cursor.getInt(0),cursor.getString(5));


		cursor.close();
		db.close(); // Closing database connection
		// return hadith
		return hadith;
	}


	/**
	 * Reads every row and builds one Hadith per row. Columns are looked up by name, so their order
	 * in the file does not matter. An empty table gives an empty list.
	 */
	public ArrayList<Hadith> getAllHadith() {
		ArrayList<Hadith> HadithList = new ArrayList<Hadith>();

		SQLiteDatabase db = this.DBHelper.getWritableDatabase();
		Cursor cursor = db.rawQuery("SELECT  * FROM " + TABLE_NAME,null);

		if (cursor.moveToFirst()) {
			do {
				Hadith Hadith = new Hadith();
				Hadith.setId(cursor.getInt(cursor.getColumnIndex(ID)));
				Hadith.setRefrence_AR(cursor.getString(cursor.getColumnIndex(Refrence_AR)));
				Hadith.setHadith_AR(cursor.getString(cursor.getColumnIndex(Hadith_AR)));
				Hadith.setRefrence_EN(cursor.getString(cursor.getColumnIndex(Refrence_EN)));
				Hadith.setHadith_EN(cursor.getString(cursor.getColumnIndex(Hadith_EN)));
				// The object is added before its Fav is set, but the list holds the same
				// reference, so the Fav set next still shows in the returned list.
				HadithList.add(Hadith);
				Hadith.setFav(cursor.getString(cursor.getColumnIndex(Fav)));

			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close(); // Closing database connection
		// return hadith list
		return HadithList;
	}

	/**
	 * Same mapping as getAllHadith, restricted to rows whose Fav equals '1'. Any exception is
	 * printed and the list built so far is returned, possibly empty, which makes BookmarkFragment
	 * show its no-bookmarks text.
	 */
	public ArrayList<Hadith> getAllfavHadith() {
		ArrayList<Hadith> HadithList = new ArrayList<Hadith>();
		try{
			SQLiteDatabase db = this.DBHelper.getWritableDatabase();
			Cursor cursor = db.rawQuery("SELECT  * FROM " + TABLE_NAME + " where "+ Fav +" = '1'" ,null);

			if (cursor.moveToFirst()) {
				do {
					Hadith Hadith = new Hadith();
					Hadith.setId(cursor.getInt(cursor.getColumnIndex(ID)));
					Hadith.setRefrence_AR(cursor.getString(cursor.getColumnIndex(Refrence_AR)));
					Hadith.setHadith_AR(cursor.getString(cursor.getColumnIndex(Hadith_AR)));
					Hadith.setRefrence_EN(cursor.getString(cursor.getColumnIndex(Refrence_EN)));
					Hadith.setHadith_EN(cursor.getString(cursor.getColumnIndex(Hadith_EN)));
					Hadith.setFav(cursor.getString(cursor.getColumnIndex(Fav)));
					HadithList.add(Hadith);

				} while (cursor.moveToNext());
			}
			cursor.close();
			db.close(); // Closing database connection
		}

		catch (Exception ex){
			ex.printStackTrace();
		}
		// return hadith list
		return HadithList;
	}


	/**
	 * Writes fav into Fav for the row with this _id and returns the number of rows changed, 0 when
	 * no row matches.
	 */
	public int updateHadith(int fav,int id) {
		SQLiteDatabase db = this.DBHelper.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(Fav, fav);




		// updating row
		int returnValue = db.update(TABLE_NAME, values, "_id = ?", new String[] { String.valueOf(id) });

		db.close();
		return returnValue;
	}

}
