/*
 * Gives table-specific DAO subclasses shared insert, update, delete and query operations on the
 * SQLite database taken from the application when the DAO is built. Subclasses supply the table
 * name and the mapping from a bean to ContentValues and from a Cursor row back to a bean. The
 * final methods here call those hooks, so each write passes an entity through toContentValues and
 * each query turns rows back into beans with fromCursor. The JSON, preferences and sort-order
 * methods return null or true here, and subclasses override them where needed. Updates and deletes
 * of single entities match rows by the _id column.
 */
package com.eltazo.constants;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.eltazo.EScaleApplication;
import com.eltazo.model.BaseBean;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDao {

	/**
	 * Read once from the application in the constructor; every method here runs against this same
	 * handle.
	 */
	private SQLiteDatabase database;
	protected EScaleApplication application;

	public BaseDao(EScaleApplication application) {
		super();
		this.application = application;
		this.database = application.database;
	}

	/**
	 * SQLiteDatabase.insert returns -1 on failure, so any other row id counts as success.
	 */
	private static boolean isValidRowId(long res) {
		return (res != -1);
	}

	/**
	 * Updates write the whole returned map as new values, so any _id it holds is rewritten as
	 * well.
	 */
	public abstract ContentValues toContentValues(BaseBean entity);

	/**
	 * Called once per cursor row by query; a null result is skipped rather than added to the list.
	 */
	public abstract BaseBean fromCursor(Cursor cursor);

	public String toJson(BaseBean entity) {
		return null;
	}

	public abstract String getTableName();

	public abstract String getIdPrefixed(String itemId);

	public abstract List jsonToList(String results);

	public String listToJson(List list) {
		return null;
	}

	public String getSortOrder() {
		return null;
	}

	public final boolean insertEntity(BaseBean entity) {
		// an id of "-1" means the row has no id yet
		if ("-1".equals(entity.getItemId())) {
			entity.setItemId(null);
		}
		boolean validInsert = false;
		try {
			// Any exception from toContentValues or the insert is swallowed, and the method
			// returns false.
			long id = database.insert(getTableName(), null,
					toContentValues(entity));
			// On failure id is -1, so an entity that had no id is then given "-1" as its item id.
			validInsert = isValidRowId(id);
			// a row without an id takes the one SQLite assigned
			if (entity.getItemId() == null)
				entity.setItemId(String.valueOf(id));
		} catch (Exception e) {
		}
		return validInsert;
	}

	public String loadFromPreferences(BaseBean entity) {
		return null;
	}

	/**
	 * The result reflects only the last row, so a failed earlier row is not reported, and an empty
	 * list returns false. The rows commit only if setTransactionSuccessful runs before
	 * endTransaction, which ends the transaction even when a row throws.
	 */
	public final boolean insertAll(List entities) {
		boolean result = false;
		try {
			database.beginTransaction();
			for (Object entity : entities) {
				// Unlike insertEntity, the row ids SQLite assigns are not written back to the
				// beans.
				long id = database.insert(getTableName(), null,
						toContentValues((BaseBean) entity));
				result = isValidRowId(id);
			}
			database.setTransactionSuccessful();
		} catch (Exception e) {
		} finally {
			database.endTransaction();
		}
		return result;
	}

	public boolean saveToPreferences(BaseBean entity) {
		return true;
	}

	/**
	 * update returns the number of rows changed, so this is false when no row has the id.
	 */
	public final boolean updateEntity(BaseBean entity) {
		long count = database.update(getTableName(), toContentValues(entity),
				"_id = ?", new String[] { entity.getItemId() });
		return count > 0;
	}

	/**
	 * Runs every update in one transaction, like insertAll. The result shows only whether the last
	 * entity matched a row, so an empty list gives false. An exception is printed, rolls back all
	 * updates and returns the last value set.
	 */
	public final boolean updateAll(List entities) {
		boolean result = false;
		try {
			database.beginTransaction();
			for (Object entity : entities) {
				long count = database.update(getTableName(),
						toContentValues((BaseBean) entity), "_id = ?",
						new String[] { ((BaseBean) entity).getItemId() });
				result = count > 0;
			}
			database.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			database.endTransaction();
		}
		return result;
	}

	/**
	 * Deletes the row whose _id equals the entity's item id; the result is true only if at least
	 * one row went.
	 */
	public final boolean deleteEntity(BaseBean entity) {
		long count = database.delete(getTableName(), "_id = ?",
				new String[] { entity.getItemId() });
		return count > 0;
	}

	/**
	 * Passes where and args straight to SQLiteDatabase.delete. The deleted-row count goes through
	 * isValidRowId, so a count of zero still yields true.
	 */
	public final boolean deleteWhere(String where, String[] args) {
		long count = database.delete(getTableName(), where, args);
		return isValidRowId(count);
	}

	public final List queryWhere(String where, String[] args) {
		// No groupBy, orderBy or limit is passed, so getSortOrder is not applied here.
		return query(where, args, null, null, null);
	}

	/**
	 * Selects all columns of the table and maps each row through fromCursor. Limit decides the
	 * overload: when null, the call without a limit argument is used.
	 */
	public final List query(String selection, String[] args,
			String groupBy, String orderBy, String limit) {
		List entities = new ArrayList();
		Cursor cursor = null;
		if (limit == null) {
			cursor = database.query(getTableName(), null, selection, args,
					groupBy, null, orderBy);
		} else {
			cursor = database.query(getTableName(), null, selection, args,
					groupBy, null, orderBy, limit);
		}

		while (cursor.moveToNext()) {
			BaseBean entity = fromCursor(cursor);
			if (entity != null) {
				entities.add(entity);
			}
		}
		cursor.close();
		return entities;
	}

	public final void execSql(String sql) {
		database.execSQL(sql);
	}

	/**
	 * Runs raw SQL and keeps column 0 of the last row read. Rows 3 then 5 give 5, and no rows
	 * gives -1.
	 */
	public final int queryInt(String sql) {
		Cursor cursor = database.rawQuery(sql, null);
		int result = -1;
		while (cursor.moveToNext()) {
			result = cursor.getInt(0);
		}
		cursor.close();
		return result;
	}

	public final EScaleApplication getApplication() {
		return application;
	}

}
