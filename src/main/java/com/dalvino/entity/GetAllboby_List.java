/*
 * Collects GetAllboby_Item objects in a Vector in insertion order, alongside a separate running
 * count.
 */
package com.dalvino.entity;

import java.util.List;
import java.util.Vector;

public class GetAllboby_List {
	private int itemcount; //物品数量
    private List<GetAllboby_Item> itemlist; //物品数据链表

    public GetAllboby_List() {
        itemcount = 0;
        itemlist = new Vector<GetAllboby_Item>(0);
    }

    /**
     * 往链表中添加数据
     * @param da
     * @return
     */
    public int addItem(GetAllboby_Item da)
    {
        // The list accepts null and duplicates, and both are counted. Starting empty, the first
        // call returns 1 and the second returns 2.
        itemlist.add(da);
        itemcount++;
        return itemcount;
     }
    /**
     * 获取制定请求的数据
     * @param location
     * @return
     */
    public GetAllboby_Item getItem(int location)
    {
       return itemlist.get(location);
    }
    /**
     * 返回数据列表
     * @return
     */
    public List getAllItems()
    {
       // Hands back the live Vector as a raw List, not a copy. Items added through it are not
       // counted, so itemcount then falls behind the real size.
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
