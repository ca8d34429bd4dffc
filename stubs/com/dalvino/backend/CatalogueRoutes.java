// Stand-in for the app's backend: catalogue paths (goods lists and one goods' detail on Index/Index, consignment
// banners, brands, categories, provinces and cities, a seller's shop, the current version, the blog and its likes).
package com.dalvino.backend;

import static com.dalvino.backend.BackendServer.FAIL;
import static com.dalvino.backend.BackendServer.OK;
import static com.dalvino.backend.BackendServer.SESSION;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class CatalogueRoutes {

	private static final int PAGE_SIZE = 10;

	private final Store store;
	private final BackendServer.Route bankList;

	/** bankList answers Index/Index when it carries only a sid (PaypalActivity loads the bank accounts there). */
	CatalogueRoutes(Store store, BackendServer.Route bankList) {
		this.store = store;
		this.bankList = bankList;
	}

	void register(Map<String, BackendServer.Route> routes) {
		routes.put("index/index", this::index);
		routes.put("index/consignment", this::consignment);
		routes.put("index/brand", this::brand);
		routes.put("index/category", this::category);
		routes.put("index/city", this::city);
		routes.put("index/shopman", this::shopMan);
		routes.put("index/version", this::version);
		routes.put("index/blog", this::blog);
		routes.put("index/addlike", this::addLike);
	}

	private String index(Request request) throws Exception {
		if (request.get("g_id") != null) {
			Store.Goods item = store.goods(request.get("g_id"));
			if (item == null) {
				return Json.reply(FAIL, "");
			}
			List<Object> result = new ArrayList<Object>();
			result.add(detail(store, item));
			return Json.reply(OK, result);
		}
		if (request.get("page") == null && request.get("sid") != null) {
			return bankList.answer(request);
		}
		List<Object> result = list(request);
		return result.isEmpty() ? Json.reply(FAIL, "") : Json.reply(OK, result);
	}

	/** Reviewed goods that are not taken off the shelf. */
	static boolean listed(Store.Goods item) {
		return !"0".equals(item.show) && !"2".equals(item.show) && !"6".equals(item.show) && !"0".equals(item.statuc);
	}

	private List<Object> list(Request request) {
		String word = request.get("word");
		String categoryId = request.get("c_id");
		String brandId = request.get("b_id");
		String province = request.get("g_province");
		String city = request.get("g_city");
		String payType = request.get("pay_type");
		Double lowest = number(request.get("s_price"));
		Double highest = number(request.get("t_price"));
		List<Store.Goods> matches = new ArrayList<Store.Goods>();
		for (Store.Goods item : store.sortedGoods()) {
			if (!listed(item)) {
				continue;
			}
			if (categoryId != null && !categoryId.equals(store.categoryOf(item)) && !categoryId.equals(item.category)) {
				continue;
			}
			if (brandId != null && !brandId.equals(item.brand)) {
				continue;
			}
			if (province != null && !province.equals(item.province)) {
				continue;
			}
			if (city != null && !city.equals(item.city)) {
				continue;
			}
			if (payType != null && !payType.equals(item.payType) && !("1".equals(payType) && "2".equals(item.payType))) {
				continue;
			}
			Double price = number(item.nowPrice);
			if (lowest != null && (price == null || price < lowest) || highest != null && (price == null || price > highest)) {
				continue;
			}
			if (word != null && !matches(item, word.toLowerCase())) {
				continue;
			}
			matches.add(item);
		}
		int page = 0;
		try {
			page = Math.max(0, Integer.parseInt(request.get("page", "0")));
		} catch (NumberFormatException e) {
			page = 0;
		}
		List<Object> result = new ArrayList<Object>();
		for (int i = page * PAGE_SIZE; i < Math.min(matches.size(), (page + 1) * PAGE_SIZE); i++) {
			Store.Goods item = matches.get(i);
			Map<String, Object> tile = Json.object();
			tile.put("gid", item.id);
			tile.put("img", store.firstImage(item));
			tile.put("eName", store.eNameOf(item));
			tile.put("title", item.title);
			tile.put("now_price", item.nowPrice);
			tile.put("publishtime", item.publishtime);
			tile.put("pay_type", item.payType);
			tile.put("statuc", item.statuc);
			tile.put("sort", String.valueOf(item.sort));
			result.add(tile);
		}
		return result;
	}

	private boolean matches(Store.Goods item, String word) {
		Store.Brand brand = store.brand(item.brand);
		String text = item.title + " " + item.description + " " + (brand == null ? "" : brand.eName + " " + brand.cName);
		return text.toLowerCase().contains(word);
	}

	private static Double number(String text) {
		try {
			return text == null ? null : Double.valueOf(text);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/** One goods as Index/Index with g_id shows it (EditgoodsActivity and the goods detail screen). */
	static Map<String, Object> detail(Store store, Store.Goods item) {
		Store.Style style = store.style(item.category);
		Store.User seller = store.user(item.uid);
		Map<String, Object> detail = Json.object();
		detail.put("gid", item.id);
		detail.put("uid", item.uid);
		detail.put("title", item.title);
		detail.put("color", item.color);
		detail.put("province", item.province);
		detail.put("city", item.city);
		detail.put("new_price", item.newPrice);
		detail.put("now_price", item.nowPrice);
		detail.put("pay_type", item.payType);
		detail.put("sell_type", item.sellType);
		detail.put("brand", item.brand);
		detail.put("eName", store.eNameOf(item));
		detail.put("category", item.category);
		detail.put("category_name", style == null ? "" : style.name);
		detail.put("parent_id", style == null ? "" : style.parentId);
		detail.put("description", item.description);
		detail.put("phone", item.phone);
		detail.put("qq", item.qq);
		detail.put("weixin", item.weixin);
		detail.put("buy_time", item.buyTime);
		List<Object> images = new ArrayList<Object>();
		for (String path : item.images) {
			Map<String, Object> image = Json.object();
			image.put("image", path);
			images.add(image);
		}
		detail.put("image", images);
		detail.put("statuc", item.statuc);
		detail.put("show", item.show);
		detail.put("publishtime", item.publishtime);
		detail.put("nickname", seller.nickname);
		detail.put("head", seller.image);
		detail.put("shiming", seller.renzheng);
		detail.put("shiti", seller.shiti);
		detail.put("phone_check", seller.phoneCheck);
		List<Object> comments = new ArrayList<Object>();
		for (Store.Message message : store.messages) {
			if (item.id.equals(message.bid)) {
				comments.add(MessageRoutes.line(store, message));
			}
		}
		detail.put("comment", comments);
		return detail;
	}

	/** A top-level array: [{id, path, brand_id, name}]. */
	private String consignment(Request request) {
		List<Object> result = new ArrayList<Object>();
		for (Store.Banner banner : store.banners) {
			Map<String, Object> entry = Json.object();
			entry.put("id", banner.id);
			entry.put("path", banner.path);
			entry.put("brand_id", banner.brandId);
			entry.put("name", banner.name);
			result.add(entry);
		}
		return Json.write(result);
	}

	/** The brand list (also the answer to a brand suggestion, name/content, from BrandsActivity). */
	private String brand(Request request) {
		List<String> letters = new ArrayList<String>();
		Map<String, Object> list = Json.object();
		for (Store.Brand brand : store.brands) {
			if (!letters.contains(brand.letter)) {
				letters.add(brand.letter);
			}
		}
		letters.sort(null);
		for (String letter : letters) {
			List<Object> entries = new ArrayList<Object>();
			for (Store.Brand brand : store.brands) {
				if (brand.letter.equals(letter)) {
					Map<String, Object> entry = Json.object();
					entry.put("id", brand.id);
					entry.put("cName", brand.cName);
					entry.put("eName", brand.eName);
					entry.put("csort", brand.csort);
					entries.add(entry);
				}
			}
			list.put(letter, entries);
		}
		Map<String, Object> result = Json.object();
		result.put("index_key", String.join(",", letters));
		result.put("list", list);
		return Json.reply(OK, result);
	}

	private String category(Request request) {
		List<Object> result = new ArrayList<Object>();
		for (Store.Category category : store.categories) {
			Map<String, Object> entry = Json.object();
			entry.put("id", category.id);
			entry.put("category_name", category.name);
			entry.put("parent_id", "0");
			List<Object> styles = new ArrayList<Object>();
			for (Store.Style style : category.styles) {
				Map<String, Object> styleEntry = Json.object();
				styleEntry.put("id", style.id);
				styleEntry.put("category_name", style.name);
				styles.add(styleEntry);
			}
			entry.put("category", styles);
			result.add(entry);
		}
		return Json.reply(OK, result);
	}

	/** city=99: the province names; city=n: the cities of the n-th province (0-based). */
	private String city(Request request) {
		String which = request.get("city");
		List<Object> names = new ArrayList<Object>();
		if ("99".equals(which)) {
			for (Store.Province province : store.provinces) {
				names.add(province.name);
			}
			return Json.reply(OK, names);
		}
		try {
			names.addAll(store.provinces.get(Integer.parseInt(which)).cities);
			return Json.reply(OK, names);
		} catch (RuntimeException e) {
			return Json.reply(FAIL, "");
		}
	}

	/** A seller's listed goods grouped by the month they were published: {"2014-05":[{id, img}], ...}. */
	private String shopMan(Request request) {
		String uid = request.get("uid");
		Map<String, Object> months = Json.object();
		for (Store.Goods item : store.sortedGoods()) {
			if (item.uid.equals(uid) && listed(item)) {
				String month = item.publishtime.substring(0, 7);
				@SuppressWarnings("unchecked")
				List<Object> entries = (List<Object>) months.computeIfAbsent(month, key -> new ArrayList<Object>());
				Map<String, Object> entry = Json.object();
				entry.put("id", item.id);
				entry.put("img", store.firstImage(item));
				entries.add(entry);
			}
		}
		if (months.isEmpty()) {
			return Json.reply(FAIL, "");
		}
		return Json.reply(OK, months);
	}

	/** {"android":{"version", "url"}}, no code/result. */
	private String version(Request request) {
		Map<String, Object> android = Json.object();
		android.put("version", store.version);
		android.put("url", store.versionUrl);
		Map<String, Object> answer = Json.object();
		answer.put("android", android);
		return Json.write(answer);
	}

	private String blog(Request request) {
		int page = 0;
		try {
			page = Math.max(0, Integer.parseInt(request.get("page", "0")));
		} catch (NumberFormatException e) {
			page = 0;
		}
		List<Object> result = new ArrayList<Object>();
		for (int i = page * PAGE_SIZE; i < Math.min(store.blogPosts.size(), (page + 1) * PAGE_SIZE); i++) {
			Store.BlogPost post = store.blogPosts.get(i);
			Map<String, Object> entry = Json.object();
			entry.put("id", post.id);
			entry.put("img", new ArrayList<Object>(post.images));
			entry.put("time", post.time);
			entry.put("height", post.height);
			entry.put("width", post.width);
			entry.put("look", String.valueOf(post.look));
			result.add(entry);
		}
		return Json.reply(OK, result);
	}

	private String addLike(Request request) {
		if (request.user() == null) {
			return Json.reply(SESSION, "");
		}
		for (Store.BlogPost post : store.blogPosts) {
			if (post.id.equals(request.get("bid"))) {
				post.look++;
				return Json.reply(OK, String.valueOf(post.look));
			}
		}
		return Json.reply(FAIL, "");
	}
}
