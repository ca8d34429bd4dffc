/*
 * Reuses the price picker for the sale method: an instance initializer swaps in its own layout,
 * keys and arrays before onCreate, so each row returns its label under sells and its code under
 * sell.
 */
package com.dalvino.activity;

//筛选-出售方式(与价格同一列表, 带回名称sells和代码sell)
public class Sx_Sell extends Sx_Price {

	{
		layout = R.layout.sx_sell;
		back_id = R.id.sell_back;
		list_id = R.id.sell_list;
		s_key = "sells";
		t_key = "sell";
		prices = s_prices = new String[] { "转让", "寄卖", "担保", "代购" };
		t_prices = new String[] { "1", "3", "4", "5" };
	}

}
