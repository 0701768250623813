/*
 * Reads and writes OrderContent rows through an ORMLite Dao that the constructor obtains from the
 * shared DatabaseHelper. SQLException is caught and printed everywhere. The query methods then
 * return null, add returns silently, and only update reports failure, as a boolean. The list
 * queries sort by ascending generated id.
 */
package com.welratia.cardiydealer.common.db.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.welratia.cardiydealer.common.db.DatabaseHelper;
import com.welratia.cardiydealer.common.db.entity.OrderContent;

import java.sql.SQLException;
import java.util.List;

public class OrderContentDao {
	private Dao<OrderContent, Integer> OrderDaoOpe;
	private DatabaseHelper helper;

	/**
	 * If the lookup fails, the error is only printed and OrderDaoOpe stays null.
	 */
	public OrderContentDao(Context context) {
		try {
			helper =  DatabaseHelper.getHelper(context);
			OrderDaoOpe = helper.getDao(OrderContent.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/*增加一行*/
	public void add(OrderContent Order) {
		try {
			OrderDaoOpe.create(Order);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/*更新数据*/
	/** Returns false when the update failed, so the caller can tell the stored row was not changed. */
	public boolean update(OrderContent Order) {
		try {
			OrderDaoOpe.update(Order);
			return true;
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}
	}
		
	/*按主键查询*/
	public OrderContent get(int id) {
		// null means either no row has this primary key or the query failed.
		OrderContent Order = null;
		try {
			Order = OrderDaoOpe.queryForId(id);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return Order;
	}
	
	/*查询所有*/
	public List<OrderContent> getAllOrder() {
		List<OrderContent> list = null;
		try {
			list = OrderDaoOpe.queryForAll();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/*根据orderId查询*/
	public List<OrderContent> getOrderByOrderId(int orderId) {
		List<OrderContent> orderList = null;
		QueryBuilder<OrderContent, Integer> queryBuilder = OrderDaoOpe.queryBuilder();
		try {
			// This matches the order_id column, so one order id can return several content rows.
			// They come back in ascending id order.
			queryBuilder.where().eq("order_id", orderId);
			queryBuilder.orderBy("id", true);
			PreparedQuery<OrderContent> prepare = queryBuilder.prepare();
			orderList = OrderDaoOpe.query(prepare);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return orderList;
	}

}
