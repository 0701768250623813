package com.welratia.cardiydealer.model.event;

/**
 * 类 说 明：event事件
 */
public interface EventType {
    /**选择性别*/
    int SELECT_SEX = 2;
    /**保险详情内容选择*/
    int SELECT_INSURANCE_DETAIL_CONTENT = 3;
    /**订单详情评论图片修改*/
    int ORDER_COMMENT_IMAGE = 4;
    /**订单详情评论图片添加*/
    int ORDER_COMMENT_IMAGE_ADD = 5;
    /**设置操作*/
    int SET_OPERATE = 6;
    /**员工账号被解绑*/
    int ON_EMPLOYEE_UNBIND = 1;
    /**删除操作*/
    int DELETE_OPERATE = 7;
    /**修改订单详情图片和价格*/
    int CHANGE_ORDER_PICS_AND_PRICE = 8;
    /**修改保险详情*/
    int CHANGE_INSURANCE_DETAIL = 9;
    /**刷新订单列表*/
    int REFRESH_ORDER_LIST = 10;
    /**刷新评论列表*/
    int REFRESH_COMMENT_LIST = 11;
    /**刷新评论详情*/
    int REFRESH_COMMENT_DETAIL = 12;
}
