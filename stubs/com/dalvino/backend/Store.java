// Stand-in for the app's backend: the one in-memory store every route reads and changes, and the catalogue
// (brands, categories with their styles, provinces with their cities, consignment banners, blog posts, point
// prices, the app's current version) read from the plain data file stubs/backend-data.txt.
package com.dalvino.backend;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Store {

	/** The sender of system messages; SixinActivity offers no reply to uid "1". */
	public static final String SYSTEM_USER_ID = "1";

	static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	static final DateTimeFormatter SERIAL = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

	public static class User {
		public String id;
		public String username;
		public String pass;
		public String nickname = "";
		public String phone = "";
		public String consignee = "";
		public String zipcode = "";
		public String image = "";
		public String renzheng = "0";
		public String shiti = "0";
		public String city = "";
		public String weixin = "";
		public String address = "";
		public String province = "";
		public String priv = "0";
		public String qq = "";
		public String sex = "0";
		public String phoneCheck = "0";
		public int score;
		public int smsSent;
		/** style (1 QQ, 2 Weibo, 4 WeChat) to openid */
		public final Map<String, String> openIds = new HashMap<String, String>();
	}

	public static class Session {
		public String sid;
		public String token;
		public String userId;
	}

	public static class Goods {
		public String id;
		public String uid;
		public String title = "";
		public String color = "";
		public String buyTime = "";
		/** brand id */
		public String brand = "";
		/** style (sub-category) id */
		public String category = "";
		public String province = "";
		public String city = "";
		public String newPrice = "";
		public String nowPrice = "";
		public String description = "";
		/** sale mode: 1,2 转让, 3 寄卖, 4 担保, 5 代购 */
		public String payType = "";
		/** payment methods, e.g. "1,2,3" */
		public String sellType = "";
		public String phone = "";
		public String qq = "";
		public String weixin = "";
		/** review state: 0 审核中, 1 审核通过, 2 审核未通过, 3 已发货, 4 鉴定中, 5 鉴定通过, 6 鉴定未通过, 8 初审通过 */
		public String show = "0";
		/** trade state: 0 已下架, 1 正在出售, 2 已售 */
		public String statuc = "1";
		/** 0 normal, higher pinned later (置顶) */
		public long sort;
		public String publishtime;
		public String endtime;
		/** image paths under /Public, e.g. /Uploads/goods/3_0.jpg */
		public final List<String> images = new ArrayList<String>();
		/** consignment shipping sheet (User/jminfo), empty until sent */
		public final Map<String, String> jminfo = new LinkedHashMap<String, String>();
		long serial;
	}

	public static class CartRow {
		public String id;
		public String uid;
		public String gid;
	}

	public static class Order {
		public String id;
		public String sn;
		public String uid;
		public String price = "";
		public String phone = "";
		public String address = "";
		public String consignee = "";
		public String zipcode = "";
		public String bill = "";
		public String status;
		public String addTime;
		public String goodsName = "";
		public String image = "";
	}

	public static class Message {
		public String id;
		public String from;
		public String to;
		public String content = "";
		public String time;
		/** 0 unread, 1 read */
		public String status = "0";
		/** goods id for a goods comment, else null */
		public String bid;
	}

	public static class Exchange {
		public String id;
		/** the proposer */
		public String uid;
		/** the owner of the wanted goods */
		public String guid;
		public String gid;
		public String type;
		public String status;
		public String time;
		public final List<String> ugids = new ArrayList<String>();
	}

	public static class ScoreOrder {
		public String sn;
		public String uid;
		public String score;
		public String sum;
		public boolean paid;
	}

	public static class BankAccount {
		public String id;
		public String uid;
		public String paybank = "";
		public String number = "";
		public String name = "";
	}

	public static class Brand {
		public String id;
		public String letter;
		public String cName;
		public String eName;
		public String csort;
	}

	public static class Category {
		public String id;
		public String name;
		public final List<Style> styles = new ArrayList<Style>();
	}

	public static class Style {
		public String id;
		public String name;
		public String parentId;
	}

	public static class Province {
		public String name;
		public final List<String> cities = new ArrayList<String>();
	}

	public static class Banner {
		public String id;
		public String path;
		public String brandId;
		public String name;
	}

	public static class BlogPost {
		public String id;
		public final List<String> images = new ArrayList<String>();
		public String time;
		public int width;
		public int height;
		public int look;
	}

	public final List<User> users = new ArrayList<User>();
	public final Map<String, Session> sessions = new HashMap<String, Session>();
	public final List<Goods> goods = new ArrayList<Goods>();
	public final List<CartRow> carts = new ArrayList<CartRow>();
	public final List<Order> orders = new ArrayList<Order>();
	public final List<Message> messages = new ArrayList<Message>();
	public final List<Exchange> exchanges = new ArrayList<Exchange>();
	public final List<ScoreOrder> scoreOrders = new ArrayList<ScoreOrder>();
	public final List<BankAccount> bankAccounts = new ArrayList<BankAccount>();
	/** mobile to the last SMS code sent to it */
	public final Map<String, String> smsCodes = new HashMap<String, String>();
	/** uploaded files by their path under /Public */
	public final Map<String, byte[]> publicFiles = new HashMap<String, byte[]>();

	public final List<Brand> brands = new ArrayList<Brand>();
	public final List<Category> categories = new ArrayList<Category>();
	public final List<Province> provinces = new ArrayList<Province>();
	public final List<Banner> banners = new ArrayList<Banner>();
	public final List<BlogPost> blogPosts = new ArrayList<BlogPost>();
	/** points bought (100, 400...) to the price asked for them */
	public final Map<String, String> scorePrices = new LinkedHashMap<String, String>();
	/** "refresh" / "pin" to the points they cost */
	public final Map<String, Integer> costs = new HashMap<String, Integer>();
	public String version = "";
	public String versionUrl = "";

	private int nextId = 1;
	private long nextSerial = 1;
	private long nextPin = 1;

	Store(File dataFile) throws IOException {
		User system = new User();
		system.id = SYSTEM_USER_ID;
		system.nickname = "系统消息";
		users.add(system);
		nextId = 2;
		load(dataFile);
	}

	private void load(File dataFile) throws IOException {
		Map<String, Category> categoryById = new HashMap<String, Category>();
		for (String line : Files.readAllLines(dataFile.toPath(), StandardCharsets.UTF_8)) {
			if (line.trim().isEmpty() || line.startsWith("#")) {
				continue;
			}
			String[] field = line.split("\\|", -1);
			switch (field[0]) {
			case "version":
				version = field[1];
				versionUrl = field[2];
				break;
			case "score":
				scorePrices.put(field[1], field[2]);
				break;
			case "cost":
				costs.put(field[1], Integer.valueOf(field[2]));
				break;
			case "brand":
				Brand brand = new Brand();
				brand.id = field[1];
				brand.letter = field[2];
				brand.cName = field[3];
				brand.eName = field[4];
				brand.csort = field[5];
				brands.add(brand);
				break;
			case "category":
				Category category = new Category();
				category.id = field[1];
				category.name = field[2];
				categories.add(category);
				categoryById.put(category.id, category);
				break;
			case "style":
				Style style = new Style();
				style.parentId = field[1];
				style.id = field[2];
				style.name = field[3];
				categoryById.get(style.parentId).styles.add(style);
				break;
			case "province":
				Province province = new Province();
				province.name = field[1];
				province.cities.addAll(Arrays.asList(field[2].split(",")));
				provinces.add(province);
				break;
			case "banner":
				Banner banner = new Banner();
				banner.id = field[1];
				banner.path = field[2];
				banner.brandId = field[3];
				banner.name = field[4];
				banners.add(banner);
				break;
			case "blog":
				BlogPost post = new BlogPost();
				post.id = field[1];
				post.images.addAll(Arrays.asList(field[2].split(",")));
				post.time = field[3];
				post.width = Integer.parseInt(field[4]);
				post.height = Integer.parseInt(field[5]);
				post.look = Integer.parseInt(field[6]);
				blogPosts.add(post);
				break;
			default:
				throw new IOException("unknown record in " + dataFile + ": " + line);
			}
		}
	}

	public String newId() {
		return String.valueOf(nextId++);
	}

	/** A serial number such as 20140512093012007. */
	public String newSerialNumber() {
		return LocalDateTime.now().format(SERIAL) + String.format("%03d", nextSerial++ % 1000);
	}

	public long newPin() {
		return nextPin++;
	}

	public static String now() {
		return LocalDateTime.now().format(TIME);
	}

	public static String daysFromNow(int days) {
		return LocalDateTime.now().plusDays(days).format(TIME);
	}

	public User user(String id) {
		for (User user : users) {
			if (user.id.equals(id)) {
				return user;
			}
		}
		return null;
	}

	public User userByName(String username) {
		for (User user : users) {
			if (username != null && username.equals(user.username)) {
				return user;
			}
		}
		return null;
	}

	public User userOfSession(String sid) {
		Session session = sid == null ? null : sessions.get(sid);
		return session == null ? null : user(session.userId);
	}

	public Session newSession(User user) {
		Session session = new Session();
		session.sid = UUID.randomUUID().toString().replace("-", "");
		session.token = UUID.randomUUID().toString().replace("-", "");
		session.userId = user.id;
		sessions.put(session.sid, session);
		return session;
	}

	public Goods goods(String gid) {
		for (Goods item : goods) {
			if (item.id.equals(gid)) {
				return item;
			}
		}
		return null;
	}

	/** A goods of the user, or null when there is none with that id or it is someone else's. */
	public Goods ownGoods(User user, String gid) {
		Goods item = goods(gid);
		return item != null && item.uid.equals(user.id) ? item : null;
	}

	public Goods newGoods(User owner) {
		Goods item = new Goods();
		item.id = newId();
		item.uid = owner.id;
		item.publishtime = now();
		item.endtime = daysFromNow(30);
		item.serial = nextSerial++;
		goods.add(item);
		return item;
	}

	public Brand brand(String id) {
		for (Brand brand : brands) {
			if (brand.id.equals(id)) {
				return brand;
			}
		}
		return null;
	}

	public Style style(String id) {
		for (Category category : categories) {
			for (Style style : category.styles) {
				if (style.id.equals(id)) {
					return style;
				}
			}
		}
		return null;
	}

	/** The top category id of a goods' style, or "" when the style is unknown. */
	public String categoryOf(Goods item) {
		Style style = style(item.category);
		return style == null ? "" : style.parentId;
	}

	public String eNameOf(Goods item) {
		Brand brand = brand(item.brand);
		return brand == null ? "" : brand.eName;
	}

	public String firstImage(Goods item) {
		return item.images.isEmpty() ? "" : item.images.get(0);
	}

	/** Sends a message; bid is the goods commented on, or null. */
	public Message newMessage(String from, String to, String content, String bid) {
		Message message = new Message();
		message.id = newId();
		message.from = from;
		message.to = to;
		message.content = content == null ? "" : content;
		message.bid = bid;
		message.time = now();
		messages.add(message);
		return message;
	}

	/** Goods sorted as the lists show them: pinned first (latest pin on top), then newest first. */
	public List<Goods> sortedGoods() {
		List<Goods> sorted = new ArrayList<Goods>(goods);
		sorted.sort((a, b) -> {
			if (a.sort != b.sort) {
				return Long.compare(b.sort, a.sort);
			}
			int byTime = b.publishtime.compareTo(a.publishtime);
			return byTime != 0 ? byTime : Long.compare(b.serial, a.serial);
		});
		return sorted;
	}

	/** Marks a goods refreshed: it counts as published now. */
	public void refresh(Goods item) {
		item.publishtime = now();
		item.serial = nextSerial++;
	}
}
