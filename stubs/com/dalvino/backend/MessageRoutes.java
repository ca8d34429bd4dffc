// Stand-in for the app's backend: messages (notifications grouped by sender, a conversation, sending a private
// message or a goods comment, deleting a message). System messages come from user "1".
package com.dalvino.backend;

import static com.dalvino.backend.BackendServer.FAIL;
import static com.dalvino.backend.BackendServer.OK;
import static com.dalvino.backend.BackendServer.SESSION;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class MessageRoutes {

	private final Store store;

	MessageRoutes(Store store) {
		this.store = store;
	}

	void register(Map<String, BackendServer.Route> routes) {
		routes.put("notify/notice", this::notice);
		routes.put("notify/noticeone", this::noticeOne);
		routes.put("notify/send", this::send);
		routes.put("notify/delno", this::delNo);
	}

	/** A message as a conversation line: muid the sender, uid the receiver, uname the sender's name, bid the goods. */
	static Map<String, Object> line(Store store, Store.Message message) {
		Map<String, Object> line = Json.object();
		line.put("id", message.id);
		line.put("content", message.content);
		line.put("time", message.time);
		line.put("uname", store.user(message.from).nickname);
		line.put("uid", message.to);
		line.put("muid", message.from);
		line.put("bid", message.bid);
		line.put("status", message.status);
		return line;
	}

	/** The messages sent to the user: {message: unread count, User: one array per sender, System: [...]}. */
	private String notice(Request request) {
		Store.User user = request.user();
		if (user == null) {
			return Json.reply(SESSION, "");
		}
		Map<String, List<Object>> bySender = new LinkedHashMap<String, List<Object>>();
		List<Object> system = new ArrayList<Object>();
		int unread = 0;
		for (int i = store.messages.size() - 1; i >= 0; i--) {
			Store.Message message = store.messages.get(i);
			if (!message.to.equals(user.id)) {
				continue;
			}
			if ("0".equals(message.status)) {
				unread++;
			}
			if (Store.SYSTEM_USER_ID.equals(message.from)) {
				system.add(line(store, message));
			} else {
				bySender.computeIfAbsent(message.from, key -> new ArrayList<Object>()).add(line(store, message));
			}
		}
		if (bySender.isEmpty() && system.isEmpty()) {
			return Json.reply(FAIL, "");
		}
		Map<String, Object> result = Json.object();
		result.put("message", String.valueOf(unread));
		result.put("User", bySender.isEmpty() ? null : new ArrayList<Object>(bySender.values()));
		result.put("System", system);
		return Json.reply(OK, result);
	}

	/** The conversation with user id (both ways, oldest first; all of the user's when id is absent); marks it read. */
	private String noticeOne(Request request) {
		Store.User user = request.user();
		if (user == null) {
			return Json.reply(SESSION, "");
		}
		String other = request.get("id");
		List<Object> result = new ArrayList<Object>();
		for (Store.Message message : store.messages) {
			boolean received = message.to.equals(user.id) && (other == null || message.from.equals(other));
			boolean sent = message.from.equals(user.id) && (other == null || message.to.equals(other));
			if (received || sent) {
				if (received) {
					message.status = "1";
				}
				result.add(line(store, message));
			}
		}
		if (result.isEmpty()) {
			return Json.reply(FAIL, "");
		}
		return Json.reply(OK, result);
	}

	/** A message to uid; with gid it is a comment on that goods. 10002 when uid is the sender. */
	private String send(Request request) {
		Store.User user = request.user();
		if (user == null) {
			return Json.reply(SESSION, "");
		}
		String to = request.get("uid");
		if (to == null || to.equals(user.id) || store.user(to) == null) {
			return Json.reply(FAIL, "");
		}
		Store.Message message = store.newMessage(user.id, to, request.get("content", ""), request.get("gid"));
		return Json.reply(OK, message.id);
	}

	private String delNo(Request request) {
		Store.User user = request.user();
		if (user == null) {
			return Json.reply(SESSION, "");
		}
		for (Store.Message message : store.messages) {
			if (message.id.equals(request.get("id")) && (message.to.equals(user.id) || message.from.equals(user.id))) {
				store.messages.remove(message);
				return Json.reply(OK, "");
			}
		}
		return Json.reply(FAIL, "");
	}
}
