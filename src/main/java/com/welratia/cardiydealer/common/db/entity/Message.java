/*
 * Maps one chat message to a row of the tb_message table through ORMLite annotations, which
 * MessageDao reads and writes. The row id is assigned by the database. message_id, the
 * sender/receiver ids, names and icons, the send time text and the read flag are stored as plain
 * columns. userId records which user the row was saved for. MessageDao filters on these column
 * names, so renaming one here requires changing its queries.
 */
package com.welratia.cardiydealer.common.db.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tb_message")
public class Message {
	/**
	 * ORMLite fills this in on create, so it need not be set before MessageDao.add.
	 */
	@DatabaseField(generatedId = true)
	private int id;
	/**
	 * This is kept separately from the generated id. MessageDao.getMessageById searches this
	 * column, and several rows may share a value.
	 */
	@DatabaseField(columnName = "message_id")
	private int message_id;
	@DatabaseField(columnName = "to_name")
	private String to_name;
	@DatabaseField(columnName = "from_name")
	private String from_name;
	@DatabaseField(columnName = "from_id")
	private int from_id;
	@DatabaseField(columnName = "from_icon")
	private String from_icon;
	@DatabaseField(columnName = "to_id")
	private int to_id;
	@DatabaseField(columnName = "to_icon")
	private String to_icon;
	/**
	 * The send time is stored as text, so MessageDao orders by id rather than by this column.
	 */
	@DatabaseField(columnName = "send_time")
	private String send_time;
	@DatabaseField(columnName = "content")
	private String content;
	@DatabaseField(columnName = "is_read")
	private boolean is_read;
	/**
	 * This is the owning user's id. MessageDao.getMessageByUserId and getMessageByFrom both filter
	 * on it.
	 */
	@DatabaseField(columnName = "userId")
	private int userId;

	public int getId() {
		return id;
	}
	
	public void setId(int id) {
		this.id = id;
	}

	public int getMessageId() {
		return message_id;
	}
	
	public void setMessageId(int id) {
		this.message_id = id;
	}
	
	public String getToName() {
		return to_name;
	}
	
	public void setToName(String to_name) {
		this.to_name = to_name;
	}
	
	public String getFromName() {
		return from_name;
	}
	
	public void setFromName(String from_name) {
		this.from_name = from_name;
	}
	
	public int getFromId() {
		return from_id;
	}
	
	public void setFromId(int fromId) {
		this.from_id = fromId;
	}
	
	public String getFromIcon() {
		return from_icon;
	}
	
	public void setFromIcon(String from_icon) {
		this.from_icon = from_icon;
	}
	
	public String getToIcon() {
		return to_icon;
	}
	
	public void setToIcon(String to_icon) {
		this.to_icon = to_icon;
	}
	
	public int getToId() {
		return to_id;
	}
	
	public void setToId(int toId) {
		this.to_id = toId;
	}
	
	public String getSendTime() {
		return send_time;
	}
	
	public void setSendTime(String send_time) {
		this.send_time = send_time;
	}
	
	public int getUserId() {
		return userId;
	}
	
	public void setUserId(int userId) {
		this.userId = userId;
	}
	
	public String getContent() {
		return content;
	}
	
	public void setContent(String content) {
		this.content = content;
	}
	
	public boolean isRead() {
		return is_read;
	}
	
	public void setRead(boolean is_read) {
		this.is_read = is_read;
	}
}
