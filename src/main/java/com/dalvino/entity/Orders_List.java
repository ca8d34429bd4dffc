/*
 * Gathers Orders_item objects in a Vector in the order added, plus a counter that addItem
 * increments.
 */
package com.dalvino.entity;

import java.util.List;
import java.util.Vector;

public class Orders_List {
	private int itemcount; //物品数量
    private List<Orders_item> itemlist; //物品数据链表

    public Orders_List()
    {
        itemcount = 0;
        itemlist = new Vector<Orders_item>(0);
    }

    /**
     * 往链表中添加数据
     * @param da
     * @return
     */
    public int addItem(Orders_item da)
    {
        itemlist.add(da);
        itemcount++;
        return itemcount;
     }
    /**
     * 获取制定请求的数据
     * @param location
     * @return
     */
    public Orders_item getItem(int location)
    {
       // Index is zero-based; an out-of-range location throws ArrayIndexOutOfBoundsException from
       // the Vector.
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
