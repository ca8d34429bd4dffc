/*
 * Holds OrderGoods_Item objects in a Vector in insertion order, with an int tally of addItem
 * calls.
 */
package com.dalvino.entity;

import java.util.List;
import java.util.Vector;

public class OrderGoods_List {
	private int itemcount; //物品数量
    private List<OrderGoods_Item> itemlist; //物品数据链表

    public OrderGoods_List() {
        itemcount = 0;
        itemlist = new Vector<OrderGoods_Item>(0);
    }

    /**
     * 往链表中添加数据
     * @param da
     * @return
     */
    public int addItem(OrderGoods_Item da)
    {
        itemlist.add(da);
        itemcount++;
        // itemcount matches the list size only while every addition goes through this method.
        return itemcount;
     }
    /**
     * 获取制定请求的数据
     * @param location
     * @return
     */
    public OrderGoods_Item getItem(int location)
    {
       return itemlist.get(location);
    }
    /**
     * 返回数据列表
     * @return
     */
    public List getAllItems()
    {
       return itemlist;
    }
    /**
     * 返回物品数量
     * @return
     */
    int getItemCount()
    {
       return itemcount;
    }
}
