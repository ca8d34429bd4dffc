/*
 * Keeps GetCart_Item objects in a Vector in the order added, with an int count maintained beside
 * it.
 */
package com.dalvino.entity;

import java.util.List;
import java.util.Vector;

public class GetCart_List {
	private int itemcount; //物品数量
    private List<GetCart_Item> itemlist; //物品数据链表

    public GetCart_List() {
        itemcount = 0;
        itemlist = new Vector<GetCart_Item>(0);
    }

    /**
     * 往链表中添加数据
     * @param da
     * @return
     */
    public int addItem(GetCart_Item da)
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
    public GetCart_Item getItem(int location)
    {
       // location is zero-based. An index outside 0 to size-1 makes Vector.get throw
       // ArrayIndexOutOfBoundsException.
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
