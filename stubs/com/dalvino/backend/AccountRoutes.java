// Stand-in for the app's backend: session and account paths (login, register, third-party binding, profile,
// avatar, verification uploads, privacy, SMS phone check) and WeChat's access_token exchange.
package com.dalvino.backend;

import static com.dalvino.backend.BackendServer.FAIL;
import static com.dalvino.backend.BackendServer.OK;
import static com.dalvino.backend.BackendServer.SESSION;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

class AccountRoutes {

	/** Sms/Send answers 14001 after this many codes for one user. */
	private static final int SMS_LIMIT = 5;

	private final Store store;
	private final Random random = new Random();

	AccountRoutes(Store store) {
		this.store = store;
	}

	void register(Map<String, BackendServer.Route> routes) {
		routes.put("user/login", this::login);
		routes.put("user/usercreate", this::userCreate);
		routes.put("user/jpush_save", this::jpushSave);
		routes.put("user/tokenlogin", this::tokenLogin);
		routes.put("user/logout", this::logout);
		routes.put("user/userview", this::userView);
		routes.put("user/useredit", this::userEdit);
		routes.put("user/head", this::head);
		routes.put("user/author", this::author);
		routes.put("user/private", this::setPrivate);
		routes.put("sms/send", this::smsSend);
		routes.put("sms/phone_check", this::phoneCheck);
		routes.put("sns/oauth2/access_token", this::weixinAccessToken);
	}

	/** The user object Login, TokenLogin and third-party UserCreate answer with. */
	private Map<String, Object> loginResult(Store.User user, Store.Session session) {
		Map<String, Integer> counts = new HashMap<String, Integer>();
		for (Store.Goods item : store.goods) {
			if (item.uid.equals(user.id)) {
				counts.merge("all", 1, Integer::sum);
				String group = GoodsRoutes.groupOf(item);
				if (group != null) {
					counts.merge(group, 1, Integer::sum);
				}
			}
		}
		Map<String, Object> count = Json.object();
		for (String group : new String[] { "all", "jm", "dg", "db", "zh" }) {
			count.put(group, String.valueOf(counts.getOrDefault(group, 0)));
		}
		Map<String, Object> result = Json.object();
		result.put("sid", session.sid);
		result.put("token", session.token);
		result.put("phone", user.phone);
		result.put("nickname", user.nickname);
		result.put("consignee", user.consignee);
		result.put("zipcode", user.zipcode);
		result.put("image", user.image);
		result.put("renzheng", user.renzheng);
		result.put("shiti", user.shiti);
		result.put("id", user.id);
		result.put("count", count);
		result.put("city", user.city);
		result.put("weixin", user.weixin);
		result.put("address", user.address);
		result.put("province", user.province);
		result.put("priv", user.priv);
		result.put("qq", user.qq);
		return result;
	}

	private String login(Request request) {
		Store.User user = store.userByName(request.get("name"));
		if (user == null || !user.pass.equals(request.get("pass"))) {
			return Json.reply(SESSION, "");
		}
		return Json.reply(OK, loginResult(user, store.newSession(user)));
	}

	/** Register (username, pass, pwd, and open/style to bind), or log in by a bound openid (open, style only). */
	private String userCreate(Request request) {
		String username = request.get("username");
		String open = request.get("open");
		String style = request.get("style");
		if (username == null) {
			if (open == null || style == null) {
				return Json.reply(FAIL, "");
			}
			for (Store.User user : store.users) {
				if (open.equals(user.openIds.get(style))) {
					return Json.reply(OK, loginResult(user, store.newSession(user)));
				}
			}
			return Json.reply("14005", "");
		}
		String pass = request.get("pass");
		if (pass == null) {
			return Json.reply(FAIL, "");
		}
		if (!pass.equals(request.get("pwd"))) {
			return Json.reply("14003", "");
		}
		if (store.userByName(username) != null) {
			return Json.reply("14004", "");
		}
		Store.User user = new Store.User();
		user.id = store.newId();
		user.username = username;
		user.pass = pass;
		user.nickname = username.contains("@") ? username.substring(0, username.indexOf('@')) : username;
		if (open != null && style != null) {
			user.openIds.put(style, open);
		}
		store.users.add(user);
		return Json.reply(OK, "");
	}

	private String jpushSave(Request request) {
		Store.User user = request.user();
		if (user == null) {
			return Json.reply(SESSION, "");
		}
		return Json.reply(OK, "");
	}

	private String tokenLogin(Request request) {
		Store.Session session = request.get("sid") == null ? null : store.sessions.get(request.get("sid"));
		if (session == null || !session.token.equals(request.get("token"))) {
			return Json.reply(SESSION, "");
		}
		return Json.reply(OK, loginResult(store.user(session.userId), session));
	}

	private String logout(Request request) {
		if (request.get("sid") != null) {
			store.sessions.remove(request.get("sid"));
		}
		return Json.reply(OK, "");
	}

	private String userView(Request request) {
		Store.User user = request.user();
		if (user == null) {
			return Json.reply(SESSION, "");
		}
		Map<String, Object> result = Json.object();
		result.put("id", user.id);
		result.put("nickname", user.nickname);
		result.put("phone", user.phone);
		result.put("phone_check", user.phoneCheck);
		result.put("renzheng", user.renzheng);
		result.put("shiti", user.shiti);
		result.put("qq", user.qq);
		result.put("weixin", user.weixin);
		result.put("sex", user.sex);
		result.put("score", String.valueOf(user.score));
		result.put("image", user.image);
		result.put("consignee", user.consignee);
		result.put("zipcode", user.zipcode);
		result.put("address", user.address);
		result.put("province", user.province);
		result.put("city", user.city);
		return Json.reply(OK, result);
	}

	private String userEdit(Request request) {
		Store.User user = request.user();
		if (user == null) {
			return Json.reply(SESSION, "");
		}
		user.nickname = request.sent("nickname", user.nickname);
		user.sex = request.sent("sex", user.sex);
		user.phone = request.sent("phone", user.phone);
		user.qq = request.sent("qq", user.qq);
		user.weixin = request.sent("weixin", user.weixin);
		user.address = request.sent("address", user.address);
		user.consignee = request.sent("consignee", user.consignee);
		user.zipcode = request.sent("zipcode", user.zipcode);
		user.province = request.sent("province", user.province);
		user.city = request.sent("city", user.city);
		return Json.reply(OK, "");
	}

	private String head(Request request) {
		Store.User user = request.user();
		if (user == null) {
			return Json.reply(SESSION, "");
		}
		if (request.files().isEmpty()) {
			return Json.reply(FAIL, "");
		}
		String path = "/Uploads/head/" + user.id + "_" + store.newId() + ".jpg";
		store.publicFiles.put(path, request.files().values().iterator().next());
		user.image = path;
		return Json.reply(OK, path);
	}

	/** Verification papers: type 1 real name (renzheng), type 2 entity (shiti); both go to pending. */
	private String author(Request request) {
		Store.User user = request.user();
		if (user == null) {
			return Json.reply(SESSION, "");
		}
		String type = request.get("type");
		if (!"1".equals(type) && !"2".equals(type)) {
			return Json.reply(FAIL, "");
		}
		if ("1".equals(type)) {
			user.renzheng = "1";
		} else {
			user.shiti = "1";
		}
		return Json.reply(OK, "");
	}

	private String setPrivate(Request request) {
		Store.User user = request.user();
		if (user == null) {
			return Json.reply(SESSION, "");
		}
		String value = request.get("private");
		if (!"0".equals(value) && !"1".equals(value)) {
			return Json.reply(FAIL, "");
		}
		user.priv = value;
		return Json.reply(OK, "");
	}

	/** Answers code "2" when a code was sent; the code is kept for Sms/phone_check (and the test hook). */
	private String smsSend(Request request) {
		Store.User user = request.user();
		if (user == null) {
			return Json.reply(SESSION, "");
		}
		String mobile = request.get("mobile", user.phone);
		if (mobile == null || mobile.isEmpty()) {
			return Json.reply(FAIL, "请填写手机号码");
		}
		if (user.smsSent >= SMS_LIMIT) {
			return Json.reply("14001", "");
		}
		user.smsSent++;
		store.smsCodes.put(mobile, String.format("%06d", random.nextInt(1000000)));
		return Json.reply("2", "验证码已发送");
	}

	private String phoneCheck(Request request) {
		Store.User user = request.user();
		if (user == null) {
			return Json.reply(SESSION, "");
		}
		if ("1".equals(user.phoneCheck)) {
			return Json.reply("14301", "");
		}
		String phone = request.get("phone", user.phone);
		String code = request.get("code");
		if (phone == null || code == null || !code.equals(store.smsCodes.get(phone))) {
			return Json.reply("14001", "");
		}
		store.smsCodes.remove(phone);
		user.phone = phone;
		user.phoneCheck = "1";
		return Json.reply(OK, "");
	}

	/** WeChat's token exchange: any auth code the sign-in stand-in handed out stands for the openid "wx_" + code. */
	private String weixinAccessToken(Request request) {
		String code = request.get("code");
		Map<String, Object> answer = Json.object();
		if (code == null) {
			answer.put("errcode", 40029);
			answer.put("errmsg", "invalid code");
			return Json.write(answer);
		}
		answer.put("access_token", "token_" + code);
		answer.put("expires_in", "7200");
		answer.put("refresh_token", "refresh_" + code);
		answer.put("openid", "wx_" + code);
		answer.put("scope", "snsapi_userinfo");
		return Json.write(answer);
	}
}
