/*
 * Stores Massage_Item objects in a Vector in add order, alongside a separately incremented count.
 */
package com.dalvino.entity;

import java.util.List;
import java.util.Vector;

public class Massage_List {
	private int itemcount; //物品数量
    private List<Massage_Item> itemlist; //物品数据链表

    public Massage_List() {
        itemcount = 0;
        itemlist = new Vector<Massage_Item>(0);
    }

    /**
     * 往链表中添加数据
     * @param da
     * @return
     */
    public int addItem(Massage_Item da)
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
    public Massage_Item getItem(int location)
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
       // Package-private, so only classes in com.dalvino.entity can read the count; others can use
       // getAllItems().size().
       return itemcount;
    }
}
