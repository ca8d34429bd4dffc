// Stand-in for the app's backend: points (balance, buying them through a score order paid by WeChat pay, spending
// them to refresh or pin a goods) and the payout accounts (bank / Alipay).
package com.dalvino.backend;

import static com.dalvino.backend.BackendServer.FAIL;
import static com.dalvino.backend.BackendServer.OK;
import static com.dalvino.backend.BackendServer.SESSION;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class PointsRoutes {

	private final Store store;

	PointsRoutes(Store store) {
		this.store = store;
	}

	void register(Map<String, BackendServer.Route> routes) {
		routes.put("vip/getscore", this::getScore);
		routes.put("vip/scoreflush", this::scoreFlush);
		routes.put("vip/scoreorder", this::scoreOrder);
		routes.put("user/payscore", this::payScore);
		routes.put("user/getbank", this::getBank);
		routes.put("user/editbank", this::editBank);
	}

	private String getScore(Request request) {
		Store.User user = request.user();
		if (user == null) {
			return Json.reply(SESSION, "");
		}
		return Json.reply(OK, String.valueOf(user.score));
	}

	/** type 0 refreshes (counts as published now), type 1 pins; 10001 when the points do not reach the cost. */
	private String scoreFlush(Request request) {
		Store.User user = request.user();
		if (user == null) {
			return Json.reply(SESSION, "");
		}
		Store.Goods item = store.ownGoods(user, request.get("gid"));
		String type = request.get("type");
		if (item == null || !"0".equals(type) && !"1".equals(type)) {
			return Json.reply(FAIL, "");
		}
		int cost = store.costs.get("1".equals(type) ? "pin" : "refresh");
		if (user.score < cost) {
			return Json.reply(SESSION, "");
		}
		user.score -= cost;
		if ("1".equals(type)) {
			item.sort = store.newPin();
		} else {
			store.refresh(item);
		}
		return Json.reply(OK, String.valueOf(user.score));
	}

	/** A score order waiting for payment: {sum, sn}. */
	private String scoreOrder(Request request) {
		Store.User user = request.user();
		if (user == null) {
			return Json.reply(SESSION, "");
		}
		String score = request.get("score");
		String sum = score == null ? null : store.scorePrices.get(score);
		if (sum == null) {
			return Json.reply(FAIL, "");
		}
		Store.ScoreOrder order = new Store.ScoreOrder();
		order.sn = store.newSerialNumber();
		order.uid = user.id;
		order.score = score;
		order.sum = sum;
		store.scoreOrders.add(order);
		Map<String, Object> result = Json.object();
		result.put("sum", sum);
		result.put("sn", order.sn);
		return Json.reply(OK, result);
	}

	/** WeChat pay succeeded for a score order: the user's latest unpaid one of that sum is paid and credited. */
	private String payScore(Request request) {
		Store.User user = request.user();
		if (user == null) {
			return Json.reply(SESSION, "");
		}
		String price = request.get("price");
		for (int i = store.scoreOrders.size() - 1; i >= 0; i--) {
			Store.ScoreOrder order = store.scoreOrders.get(i);
			if (order.uid.equals(user.id) && !order.paid && (price == null || sameAmount(price, order.sum))) {
				order.paid = true;
				user.score += Integer.parseInt(order.score);
				return Json.reply(OK, String.valueOf(user.score));
			}
		}
		return Json.reply(FAIL, "");
	}

	private static boolean sameAmount(String a, String b) {
		try {
			return new BigDecimal(a).compareTo(new BigDecimal(b)) == 0;
		} catch (NumberFormatException e) {
			return a.equals(b);
		}
	}

	/** The user's payout accounts; 10002 when there is none. Also answers Index/Index with only a sid. */
	private String getBank(Request request) {
		Store.User user = request.user();
		if (user == null) {
			return Json.reply(SESSION, "");
		}
		List<Object> result = new ArrayList<Object>();
		for (Store.BankAccount account : store.bankAccounts) {
			if (account.uid.equals(user.id)) {
				Map<String, Object> entry = Json.object();
				entry.put("id", account.id);
				entry.put("uid", account.uid);
				entry.put("paybank", account.paybank);
				entry.put("number", account.number);
				entry.put("name", account.name);
				result.add(entry);
			}
		}
		if (result.isEmpty()) {
			return Json.reply(FAIL, "");
		}
		return Json.reply(OK, result);
	}

	/** Updates the account bankid, or adds one when bankid is absent. */
	private String editBank(Request request) {
		Store.User user = request.user();
		if (user == null) {
			return Json.reply(SESSION, "");
		}
		Store.BankAccount account = null;
		String bankid = request.get("bankid");
		if (bankid != null) {
			for (Store.BankAccount each : store.bankAccounts) {
				if (each.id.equals(bankid) && each.uid.equals(user.id)) {
					account = each;
				}
			}
			if (account == null) {
				return Json.reply(FAIL, "");
			}
		} else {
			account = new Store.BankAccount();
			account.id = store.newId();
			account.uid = user.id;
			store.bankAccounts.add(account);
		}
		account.name = request.get("name", account.name);
		account.paybank = request.get("paybank", account.paybank);
		account.number = request.get("number", account.number);
		return Json.reply(OK, "");
	}
}
