/*
 * Accumulates GetCategory_Item objects in a Vector, tracking how many were added in a separate
 * counter.
 */
package com.dalvino.entity;

import java.util.List;
import java.util.Vector;

public class GetCategory_List {
	private int itemcount; //物品数量
    private List<GetCategory_Item> itemlist; //物品数据链表

    public GetCategory_List() {
        itemcount = 0;
        itemlist = new Vector<GetCategory_Item>(0);
    }

    /**
     * 往链表中添加数据
     * @param da
     * @return
     */
    public int addItem(GetCategory_Item da)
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
    public GetCategory_Item getItem(int location)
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
