// Stand-in for the app's backend: cart, orders and order payment (the cart becomes an order; WeChat pay's
// success then marks it paid).
package com.dalvino.backend;

import static com.dalvino.backend.BackendServer.FAIL;
import static com.dalvino.backend.BackendServer.OK;
import static com.dalvino.backend.BackendServer.SESSION;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class OrderRoutes {

	private final Store store;

	OrderRoutes(Store store) {
		this.store = store;
	}

	void register(Map<String, BackendServer.Route> routes) {
		routes.put("cart/getcart", this::getCart);
		routes.put("cart/addcart", this::addCart);
		routes.put("cart/delcart", this::delCart);
		routes.put("order/add", this::add);
		routes.put("order/get", this::get);
		routes.put("user/deleteorderid", this::deleteOrder);
		routes.put("user/receiptstatus", this::receiptStatus);
		routes.put("order/ordersuccess", this::orderSuccess);
	}

	private List<Store.CartRow> cartOf(Store.User user) {
		List<Store.CartRow> rows = new ArrayList<Store.CartRow>();
		for (Store.CartRow row : store.carts) {
			if (row.uid.equals(user.id)) {
				rows.add(row);
			}
		}
		return rows;
	}

	private String getCart(Request request) {
		Store.User user = request.user();
		if (user == null) {
			return Json.reply(SESSION, "");
		}
		List<Object> result = new ArrayList<Object>();
		for (Store.CartRow row : cartOf(user)) {
			Store.Goods item = store.goods(row.gid);
			Map<String, Object> entry = Json.object();
			entry.put("cart_id", row.id);
			entry.put("price", price(item.nowPrice).toPlainString());
			entry.put("new_price", item.newPrice);
			entry.put("item_img", store.firstImage(item));
			entry.put("item_name", item.title);
			result.add(entry);
		}
		return Json.reply(OK, result);
	}

	/** Adds a goods once; the result is the number of rows in the user's cart. */
	private String addCart(Request request) {
		Store.User user = request.user();
		if (user == null) {
			return Json.reply(SESSION, "");
		}
		String gid = request.get("gid");
		if (store.goods(gid) == null) {
			return Json.reply(FAIL, "");
		}
		boolean present = false;
		for (Store.CartRow row : cartOf(user)) {
			present |= row.gid.equals(gid);
		}
		if (!present) {
			Store.CartRow row = new Store.CartRow();
			row.id = store.newId();
			row.uid = user.id;
			row.gid = gid;
			store.carts.add(row);
		}
		return Json.reply(OK, String.valueOf(cartOf(user).size()));
	}

	private String delCart(Request request) {
		Store.User user = request.user();
		if (user == null) {
			return Json.reply(SESSION, "");
		}
		for (Store.CartRow row : cartOf(user)) {
			if (row.id.equals(request.get("cid"))) {
				store.carts.remove(row);
				return Json.reply(OK, "");
			}
		}
		return Json.reply(FAIL, "");
	}

	private static BigDecimal price(String text) {
		try {
			return new BigDecimal(text);
		} catch (RuntimeException e) {
			return BigDecimal.ZERO;
		}
	}

	/** Turns the cart into an order waiting for payment; the result is the order number. */
	private String add(Request request) {
		Store.User user = request.user();
		if (user == null) {
			return Json.reply(SESSION, "");
		}
		List<Store.CartRow> rows = cartOf(user);
		if (rows.isEmpty()) {
			return Json.reply(FAIL, "");
		}
		Store.Order order = new Store.Order();
		order.id = store.newId();
		order.sn = store.newSerialNumber();
		order.uid = user.id;
		order.status = "等待买家付款";
		order.addTime = Store.now();
		order.phone = request.get("phone", "");
		order.address = request.get("address", "");
		order.consignee = request.get("consignee", "");
		order.zipcode = request.get("zipcode", "");
		order.bill = request.get("bill", "");
		BigDecimal total = BigDecimal.ZERO;
		List<String> names = new ArrayList<String>();
		for (Store.CartRow row : rows) {
			Store.Goods item = store.goods(row.gid);
			names.add(item.title);
			total = total.add(price(item.nowPrice));
			if (order.image.isEmpty()) {
				order.image = store.firstImage(item);
			}
		}
		order.goodsName = String.join(",", names);
		order.price = request.get("price", total.toPlainString());
		store.orders.add(order);
		store.carts.removeAll(rows);
		return Json.reply(OK, order.sn);
	}

	/** The user's orders, newest first; 10001 means none, and a bad sid answers 10002 (the app then asks to log in). */
	private String get(Request request) {
		Store.User user = request.user();
		if (user == null) {
			return Json.reply(FAIL, "");
		}
		List<Object> result = new ArrayList<Object>();
		for (int i = store.orders.size() - 1; i >= 0; i--) {
			Store.Order order = store.orders.get(i);
			if (!order.uid.equals(user.id)) {
				continue;
			}
			Map<String, Object> entry = Json.object();
			entry.put("order_sn", order.sn);
			entry.put("price", order.price);
			entry.put("order_id", order.id);
			entry.put("add_time", order.addTime);
			entry.put("order_status", order.status);
			entry.put("consignee", order.consignee);
			entry.put("phone", order.phone);
			entry.put("zipcode", order.zipcode);
			entry.put("address", order.address);
			entry.put("bill", order.bill);
			entry.put("image", order.image);
			entry.put("goods_name", order.goodsName);
			result.add(entry);
		}
		if (result.isEmpty()) {
			return Json.reply(SESSION, "");
		}
		return Json.reply(OK, result);
	}

	private Store.Order orderBySn(Store.User user, String sn) {
		for (Store.Order order : store.orders) {
			if (order.uid.equals(user.id) && order.sn.equals(sn)) {
				return order;
			}
		}
		return null;
	}

	private Store.Order orderById(Store.User user, String id) {
		for (Store.Order order : store.orders) {
			if (order.uid.equals(user.id) && order.id.equals(id)) {
				return order;
			}
		}
		return null;
	}

	private String deleteOrder(Request request) {
		Store.User user = request.user();
		if (user == null || request.get("order_sn") == null) {
			return Json.reply(SESSION, "");
		}
		Store.Order order = orderBySn(user, request.get("order_sn"));
		if (order == null) {
			return Json.reply(FAIL, "");
		}
		store.orders.remove(order);
		return Json.reply(OK, "");
	}

	private String receiptStatus(Request request) {
		Store.User user = request.user();
		if (user == null) {
			return Json.reply(SESSION, "");
		}
		Store.Order order = orderById(user, request.get("order_id"));
		if (order == null) {
			return Json.reply(FAIL, "");
		}
		order.status = request.get("order_status", "已收货");
		return Json.reply(OK, "");
	}

	private String orderSuccess(Request request) {
		Store.User user = request.user();
		if (user == null) {
			return Json.reply(SESSION, "");
		}
		Store.Order order = orderBySn(user, request.get("order_sn"));
		if (order == null) {
			return Json.reply(FAIL, "");
		}
		order.status = request.get("order_status", "订单支付成功");
		return Json.reply(OK, "");
	}
}
