// Stand-in for the app's backend: swaps (置换): offering own goods for someone's goods, and the lists of swaps
// the user proposed and the ones proposed to the user.
package com.dalvino.backend;

import static com.dalvino.backend.BackendServer.FAIL;
import static com.dalvino.backend.BackendServer.OK;
import static com.dalvino.backend.BackendServer.SESSION;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class SwapRoutes {

	private final Store store;

	SwapRoutes(Store store) {
		this.store = store;
	}

	void register(Map<String, BackendServer.Route> routes) {
		routes.put("order/addexchange", this::addExchange);
		routes.put("order/getexchange", this::getExchange);
	}

	/** Offers the goods ugid (comma list, the user's own) for the goods gid of user guid. */
	private String addExchange(Request request) {
		Store.User user = request.user();
		if (user == null) {
			return Json.reply(SESSION, "");
		}
		Store.Goods wanted = store.goods(request.get("gid"));
		if (wanted == null || wanted.uid.equals(user.id) || request.get("ugid") == null) {
			return Json.reply(FAIL, "");
		}
		Store.Exchange exchange = new Store.Exchange();
		for (String gid : request.get("ugid").split(",")) {
			if (gid.trim().isEmpty()) {
				continue;
			}
			if (store.ownGoods(user, gid.trim()) == null) {
				return Json.reply(FAIL, "");
			}
			exchange.ugids.add(gid.trim());
		}
		if (exchange.ugids.isEmpty()) {
			return Json.reply(FAIL, "");
		}
		exchange.id = store.newId();
		exchange.uid = user.id;
		exchange.guid = wanted.uid;
		exchange.gid = wanted.id;
		exchange.type = request.get("type", "0");
		exchange.status = "等待对方回应";
		exchange.time = Store.now();
		store.exchanges.add(exchange);
		return Json.reply(OK, exchange.id);
	}

	/** Without id: the swaps the user proposed (我与TA); with id: the ones proposed to the user (TA与我). 10001 = none. */
	private String getExchange(Request request) {
		Store.User user = request.user();
		if (user == null) {
			return Json.reply(FAIL, "");
		}
		boolean toMe = request.get("id") != null;
		List<Object> result = new ArrayList<Object>();
		for (int i = store.exchanges.size() - 1; i >= 0; i--) {
			Store.Exchange exchange = store.exchanges.get(i);
			if (!(toMe ? exchange.guid : exchange.uid).equals(user.id)) {
				continue;
			}
			Map<String, Object> entry = Json.object();
			entry.put("eid", exchange.id);
			entry.put("uid", exchange.uid);
			entry.put("uname", store.user(exchange.uid).nickname);
			entry.put("guid", exchange.guid);
			entry.put("name", store.user(exchange.guid).nickname);
			entry.put("time", exchange.time);
			entry.put("status", exchange.status);
			entry.put("type", exchange.type);
			List<Object> wanted = new ArrayList<Object>();
			wanted.add(goodsEntry(exchange.gid));
			entry.put("gid", wanted);
			List<Object> offered = new ArrayList<Object>();
			for (String gid : exchange.ugids) {
				offered.add(goodsEntry(gid));
			}
			entry.put("ugid", offered);
			result.add(entry);
		}
		if (result.isEmpty()) {
			return Json.reply(SESSION, "");
		}
		return Json.reply(OK, result);
	}

	private Map<String, Object> goodsEntry(String gid) {
		Store.Goods item = store.goods(gid);
		Map<String, Object> entry = Json.object();
		entry.put("id", gid);
		entry.put("img", item == null ? "" : store.firstImage(item));
		entry.put("title", item == null ? "" : item.title);
		return entry;
	}
}
