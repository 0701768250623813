/*
 * Wraps an ORMLite Dao for New rows, taken from the shared helper, to add, delete and query them
 * by type, user and article. SQL errors are printed and swallowed: a failed write does nothing,
 * and a failed query returns an empty list.
 */
package com.welratia.cardiydealer.common.db.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.welratia.cardiydealer.common.db.DatabaseHelper;
import com.welratia.cardiydealer.common.db.entity.New;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/** The reading history. */
public class NewDao {
	private Dao<New, Integer> newDaoOpe;

	public NewDao(Context context) {
		try {
			newDaoOpe = DatabaseHelper.getHelper(context).getDao(New.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void add(New item) {
		try {
			newDaoOpe.create(item);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void delete(New item) {
		try {
			newDaoOpe.delete(item);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/** The user's history of one type, oldest first. */
	public List<New> getAllHistoryNew(int type, int userId) {
		try {
			// Ordering by the generated id gives insertion order. The column names are strings
			// that must match the columnName values declared in New.
			return newDaoOpe.queryBuilder().orderBy("id", true).where().eq("type", type).and()
					.eq("user_id", userId).query();
		} catch (SQLException e) {
			e.printStackTrace();
			return new ArrayList<>();
		}
	}

	/** The user's history entries of one type for one article. */
	public List<New> getNew(int type, int newId, int userId) {
		try {
			// No ordering is applied; add does not check for duplicates, so several rows can
			// match.
			return newDaoOpe.queryBuilder().where().eq("type", type).and().eq("new_id", newId).and()
					.eq("user_id", userId).query();
		} catch (SQLException e) {
			e.printStackTrace();
			return new ArrayList<>();
		}
	}
}
