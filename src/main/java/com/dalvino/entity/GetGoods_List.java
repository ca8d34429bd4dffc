/*
 * Appends GetGoods_Item objects to a Vector and keeps its own count of appends.
 */
package com.dalvino.entity;

import java.util.List;
import java.util.Vector;

public class GetGoods_List {
	private int itemcount; //物品数量
    private List<GetGoods_Item> itemlist; //物品数据链表

    public GetGoods_List() {
        itemcount = 0;
        itemlist = new Vector<GetGoods_Item>(0);
    }

    /**
     * 往链表中添加数据
     * @param da
     * @return
     */
    public int addItem(GetGoods_Item da)
    {
        itemlist.add(da);
        itemcount++;
        // The returned value is the count after this append, so it doubles as the item's position
        // plus one.
        return itemcount;
     }
    /**
     * 获取制定请求的数据
     * @param location
     * @return
     */
    public GetGoods_Item getItem(int location)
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
