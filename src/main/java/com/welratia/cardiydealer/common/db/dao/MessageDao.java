/*
 * Reads and writes Message rows through an ORMLite Dao that the constructor obtains from the
 * shared DatabaseHelper. Every query method catches SQLException, prints the stack trace and
 * returns null instead of throwing, so callers must null-check results. All list queries sort by
 * ascending generated id. The column names used in the filters must match the columnName values
 * declared on Message.
 */
package com.welratia.cardiydealer.common.db.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.welratia.cardiydealer.common.db.DatabaseHelper;
import com.welratia.cardiydealer.common.db.entity.Message;

import java.sql.SQLException;
import java.util.List;

public class MessageDao {
	private Dao<Message, Integer> messageDaoOpe;
	private DatabaseHelper helper;

	/**
	 * If the helper or Dao lookup fails, the error is only printed and messageDaoOpe stays null.
	 */
	public MessageDao(Context context) {
		try {
			helper =  DatabaseHelper.getHelper(context);
			messageDaoOpe = helper.getDao(Message.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/*增加一行*/
	public void add(Message message) {
		try {
			messageDaoOpe.create(message);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
		
	/*按主键查询*/
	public Message get(int id) {
		// queryForId yields null both when no row has this id and when the query fails.
		Message message = null;
		try {
			message = messageDaoOpe.queryForId(id);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return message;
	}
	
	/*查询所有*/
	public List<Message> getAllMessage() {
		List<Message> list = null;
		try {
			list = messageDaoOpe.queryForAll();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/*根据userId查询*/
	public List<Message> getMessageByUserId(int useId) {
		List<Message> messageList = null;
		QueryBuilder<Message, Integer> queryBuilder = messageDaoOpe.queryBuilder();
		try {
			// userId marks which user the row was stored for, so this returns every message kept
			// under that user.
			queryBuilder.where().eq("userId", useId);
			queryBuilder.orderBy("id", true);
			PreparedQuery<Message> prepare = queryBuilder.prepare();
			messageList = messageDaoOpe.query(prepare);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return messageList;
	}
	
	/*根据messageId查询*/
	public List<Message> getMessageById(int messageId) {
		List<Message> messageList = null;
		QueryBuilder<Message, Integer> queryBuilder = messageDaoOpe.queryBuilder();
		try {
			// This filters on message_id, not the generated primary key, so several rows may
			// match. queryBuilder.query() prepares and runs the query in one call.
			queryBuilder.where().eq("message_id", messageId);
			queryBuilder.orderBy("id", true);
			messageList = queryBuilder.query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return messageList;
	}
	
	/*查询某聊天记录*/
	public List<Message> getMessageByFrom(int to, int useId) {
		List<Message> messageList = null;
		QueryBuilder<Message, Integer> queryBuilder = messageDaoOpe.queryBuilder();
		try {
			// Builds ((from_id = useId AND to_id = to) OR (to_id = useId AND from_id = to)) AND
			// userId = useId, which covers both directions of one conversation. For example, useId
			// 5 and to 9 return the 5→9 and 9→5 messages stored under user 5.
			Where<Message, Integer> where = queryBuilder.where();
			where.or(where.eq("from_id", useId).and().eq("to_id", to), 
					where.eq("to_id", useId).and().eq("from_id", to));
			where.and().eq("userId", useId);
			queryBuilder.orderBy("id", true);
			PreparedQuery<Message> prepare = queryBuilder.prepare();
			messageList = messageDaoOpe.query(prepare);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return messageList;	
    }
}
