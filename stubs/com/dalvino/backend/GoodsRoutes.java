// Stand-in for the app's backend: the seller's own goods (publish, edit, list by sale mode, change sale mode or
// trade state, delete, consignment shipping sheet).
package com.dalvino.backend;

import static com.dalvino.backend.BackendServer.FAIL;
import static com.dalvino.backend.BackendServer.OK;
import static com.dalvino.backend.BackendServer.SESSION;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

class GoodsRoutes {

	private static final String[] SHIPPING_FIELDS = { "phone", "title", "new_price", "consigner", "courier",
			"float_price", "now_price", "appendix", "courier_num" };

	private final Store store;

	GoodsRoutes(Store store) {
		this.store = store;
	}

	void register(Map<String, BackendServer.Route> routes) {
		routes.put("index/publish", this::publish);
		routes.put("index/edit", this::edit);
		routes.put("user/usergoods", this::userGoods);
		routes.put("user/editgoods", this::editGoods);
		routes.put("user/editstatus", this::editStatus);
		routes.put("user/deletegoods", this::deleteGoods);
		routes.put("user/jminfo", this::jminfo);
		routes.put("user/getjminfo", this::getJminfo);
	}

	/** The User/UserGoods list a goods belongs to besides "all": jm 寄卖, db 担保, dg 代购, zh 转让. */
	static String groupOf(Store.Goods item) {
		switch (item.payType) {
		case "1":
		case "2":
			return "zh";
		case "3":
			return "jm";
		case "4":
			return "db";
		case "5":
			return "dg";
		default:
			return null;
		}
	}

	private void fill(Store.Goods item, Request request) {
		item.title = request.get("title", item.title);
		item.color = request.get("color", item.color);
		item.buyTime = request.get("buy_time", item.buyTime);
		item.category = request.get("category", item.category);
		item.brand = request.get("brand", item.brand);
		item.province = request.get("province", item.province);
		item.city = request.get("city", item.city);
		item.newPrice = request.get("new_price", item.newPrice);
		item.nowPrice = request.get("now_price", item.nowPrice);
		item.description = request.get("description", item.description);
		item.payType = request.get("pay_type", item.payType);
		item.sellType = request.get("sell_type", item.sellType);
		item.phone = request.get("phone", item.phone);
		item.qq = request.get("qq", item.qq);
		item.weixin = request.get("weixin", item.weixin);
		if (!request.files().isEmpty()) {
			item.images.clear();
			for (byte[] photo : new TreeMap<String, byte[]>(request.files()).values()) {
				String path = "/Uploads/goods/" + item.id + "_" + store.newId() + ".jpg";
				store.publicFiles.put(path, photo);
				item.images.add(path);
			}
		}
	}

	/** A new goods under review; the reply's result is its id. */
	private String publish(Request request) {
		Store.User user = request.user();
		if (user == null) {
			return Json.reply(SESSION, "");
		}
		Store.Goods item = store.newGoods(user);
		fill(item, request);
		return Json.reply(OK, item.id);
	}

	private String edit(Request request) {
		Store.User user = request.user();
		if (user == null) {
			return Json.reply(SESSION, "");
		}
		Store.Goods item = store.ownGoods(user, request.get("id"));
		if (item == null) {
			return Json.reply(FAIL, "");
		}
		fill(item, request);
		List<Object> result = new ArrayList<Object>();
		result.add(CatalogueRoutes.detail(store, item));
		return Json.reply(OK, result);
	}

	private String userGoods(Request request) {
		Store.User user = request.user();
		if (user == null) {
			return Json.reply(SESSION, "");
		}
		Map<String, Object> result = Json.object();
		for (String group : new String[] { "all", "jm", "dg", "db", "zh" }) {
			result.put(group, new ArrayList<Object>());
		}
		for (Store.Goods item : store.sortedGoods()) {
			if (!item.uid.equals(user.id)) {
				continue;
			}
			Map<String, Object> entry = Json.object();
			entry.put("id", item.id);
			entry.put("img", store.firstImage(item));
			entry.put("title", item.title);
			entry.put("new_price", item.newPrice);
			entry.put("now_price", item.nowPrice);
			entry.put("sell_type", item.sellType);
			entry.put("pay_type", item.payType);
			entry.put("show", item.show);
			entry.put("statuc", item.statuc);
			entry.put("endtime", item.endtime);
			entry.put("brand", item.brand);
			entry.put("category", item.category);
			entry.put("color", item.color);
			entry.put("province", item.province);
			entry.put("city", item.city);
			entry.put("description", item.description);
			addTo(result, "all", entry);
			String group = groupOf(item);
			if (group != null) {
				addTo(result, group, entry);
			}
		}
		return Json.reply(OK, result);
	}

	@SuppressWarnings("unchecked")
	private static void addTo(Map<String, Object> result, String group, Map<String, Object> entry) {
		((List<Object>) result.get(group)).add(entry);
	}

	/** Applies for another sale mode (type 1 转让, 3 寄卖, 4 担保): the goods goes back under review. */
	private String editGoods(Request request) {
		Store.User user = request.user();
		if (user == null) {
			return Json.reply(SESSION, "");
		}
		Store.Goods item = store.ownGoods(user, request.get("gid"));
		String type = request.get("type");
		if (item == null || type == null) {
			return Json.reply(FAIL, "");
		}
		item.payType = type;
		item.show = "0";
		if ("3".equals(type)) {
			item.endtime = Store.daysFromNow(30);
		}
		return Json.reply(OK, "");
	}

	private String editStatus(Request request) {
		Store.User user = request.user();
		if (user == null) {
			return Json.reply(SESSION, "");
		}
		Store.Goods item = store.ownGoods(user, request.get("gid"));
		String status = request.get("status");
		if (item == null || status == null) {
			return Json.reply(FAIL, "");
		}
		item.statuc = status;
		return Json.reply(OK, "");
	}

	private String deleteGoods(Request request) {
		Store.User user = request.user();
		if (user == null) {
			return Json.reply(SESSION, "");
		}
		Store.Goods item = store.ownGoods(user, request.get("item_id"));
		if (item == null) {
			return Json.reply(FAIL, "");
		}
		store.goods.remove(item);
		store.carts.removeIf(row -> row.gid.equals(item.id));
		return Json.reply(OK, "");
	}

	/** The consignment shipping sheet: the goods counts as shipped (show 3). */
	private String jminfo(Request request) {
		Store.User user = request.user();
		if (user == null) {
			return Json.reply(SESSION, "");
		}
		Store.Goods item = store.ownGoods(user, request.get("gid"));
		if (item == null) {
			return Json.reply(FAIL, "");
		}
		for (String field : SHIPPING_FIELDS) {
			item.jminfo.put(field, request.get(field, ""));
		}
		item.show = "3";
		return Json.reply(OK, "");
	}

	private String getJminfo(Request request) {
		Store.User user = request.user();
		if (user == null) {
			return Json.reply(SESSION, "");
		}
		Store.Goods item = store.ownGoods(user, request.get("gid"));
		if (item == null || item.jminfo.isEmpty()) {
			return Json.reply(FAIL, "");
		}
		return Json.reply(OK, item.jminfo);
	}
}
