/*
 * Opens the named SQLite database at schema version 1. When the file is first created, it builds a
 * user table and the tables whose DDL is held in the DAO classes. onUpgrade does nothing, so
 * raising the version passed here leaves existing tables unchanged.
 */
package com.eltazo.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.eltazo.constants.CategoryDao;
import com.eltazo.constants.ConfigDao;
import com.eltazo.constants.MemberDao;
import com.eltazo.constants.ShoppingDetailDao;
import com.eltazo.constants.VegetableDao;

public final class DatabaseHelper extends SQLiteOpenHelper {

	public DatabaseHelper(final Context context, final String dbName) {
		super(context, dbName, null, 1);
	}

	@Override
	public final void onCreate(final SQLiteDatabase db) {

		// The user table is keyed by a text _id of up to 20 characters.
		db.execSQL("create table user(_id varchar(20) primary key,"
				+ "name varchar(20),"
				+ "password varchar(20),"
				+ "shopinfo varchar(20),"
				+ "realname varchar(20))");

		db.execSQL(CategoryDao.createTableSql);
		db.execSQL(VegetableDao.createTableSql);
		db.execSQL(ShoppingDetailDao.createTableSql);
		db.execSQL(ConfigDao.createTableSql);
				
		db.execSQL(MemberDao.createTableSql);
	}

	@Override
	public final void onUpgrade(final SQLiteDatabase db, final int oldVersion,
			final int newVersion) {
	}
}
