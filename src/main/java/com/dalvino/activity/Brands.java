/*
 * Fetches brands from the server and shows them in a list with letter headers, a side index bar
 * and a prefix search box, then returns the picked brand to the screen that started it. onCreate
 * runs find, which wires the views and starts the background load, and then initView, which adds
 * the click handlers. The reply comes back through handler, which passes the nested result text to
 * myJson. myJson fills friendItems and a copy in friendMatchItems and puts in a fresh adapter.
 * Typing in the search box filters friendItems into friendMatchItems and replaces the adapter
 * again. converterToFirstSpell supplies the letter each row is grouped under.
 */
package com.dalvino.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvino.entity.GetBrands_Item;
import com.dalvino.tools.MyThreadFactory;
import com.dalvino.url.AjaxParams;
import com.dalvino.url.CustomHttpClient;
import com.dalvino.view.CustomProgressDialog;
import com.dalvino.view.MyListView;
import com.dalvino.view.SideBar;

import java.util.HashMap;
import java.util.Vector;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 品牌列表
 */
public class Brands extends Activity {
	/**
	 * Adds the floating letter overlay and later removes it; onDestroy needs this same instance to
	 * take the view off again.
	 */
	private WindowManager mWindowManager;
	private TextView mDialogText;

	private SideBar indexBar;
	private MyListView lvContact;
	private CustomProgressDialog progressDialog;
	private ImageView showLeft;

	String result;
	AjaxParams params = new AjaxParams();

	/**
	 * Every brand parsed from the last response; stays null until myJson runs, which the search
	 * listener checks before filtering.
	 */
	private Vector<GetBrands_Item> friendItems = null;
	/**
	 * Current search matches; null until the first successful load, then cleared and refilled on
	 * every text change.
	 */
	private Vector<GetBrands_Item> friendMatchItems = null;
	/**
	 * The adapter is replaced rather than refilled on each load and each search, so this holds the
	 * one most recently created.
	 */
	GetBrandsAdapter myAdapter;
	Message msg;
	
	/**
	 * Name of the last tapped brand, sent back on back navigation; null until a row is tapped.
	 */
	String eName;
	String id;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.re_brands);
		mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		find();
		initView();
	}

	EditText center_edit;

	public void find() {
		lvContact = (MyListView) findViewById(R.id.re_lvContact);

		center_edit = (EditText) findViewById(R.id.center_edit);
		center_edit.addTextChangedListener(myTextWatcher);
		center_edit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tapping the box moves the cursor to the end of the text.
				center_edit.setSelection(center_edit.length());
				center_edit.setTextColor(getResources().getColor(R.color.blue));
			}
		});

		myAdapter = new GetBrandsAdapter(Brands.this);
		lvContact.setAdapter(myAdapter);
		// getBrands returns at once; the list stays empty until handler delivers the reply and
		// myJson swaps in a filled adapter.
		getBrands();

		indexBar = (SideBar) findViewById(R.id.re_sideBar);
		lvContact.setmHeaderViewVisible(true);
		lvContact.setPinnedHeaderView(this, R.layout.title,
				R.id.contactitem_catalog);

		// The letter overlay is added straight to the window, not to the layout.
		// FLAG_NOT_FOCUSABLE and FLAG_NOT_TOUCHABLE let keys and touches reach the screen beneath
		// it. It starts invisible and is handed to the side bar.
		mDialogText = (TextView) LayoutInflater.from(this).inflate(
				R.layout.list_position, null);
		mDialogText.setVisibility(View.INVISIBLE);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
				PixelFormat.TRANSLUCENT);
		mWindowManager.addView(mDialogText, lp);
		indexBar.setTextView(mDialogText);

		showLeft = (ImageView) findViewById(R.id.mybrands_back);
	}

	// 输入框搜索监听
	private TextWatcher myTextWatcher = new TextWatcher() {
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void afterTextChanged(Editable s) {
			// 品牌列表尚未加载时不做过滤
			if (friendItems == null || friendMatchItems == null) {
				return;
			}
			String changingStr = center_edit.getText().toString();
			// Drops the first character whenever the text contains "@", so "@bm" becomes "bm".
			if (changingStr.indexOf("@") != -1) {
				changingStr = changingStr.substring(1);
			}
			int size = friendItems.size();
			String currentStr;
			friendMatchItems.clear();
			// Case-insensitive prefix match on eName: "bm" and "BMW" uppercase to "BM" and "BMW",
			// so BMW matches. An empty query matches every brand.
			for (int i = 0; i < size; i++) {
				currentStr = friendItems.get(i).geteName();
				if (currentStr.toUpperCase().startsWith(
						changingStr.toUpperCase(), 0)) {
					friendMatchItems.add(friendItems.get(i));
				}

			}
			// A fresh adapter is built for each change; with no matches it stays empty, which
			// clears the list, and a toast is shown.
			myAdapter = new GetBrandsAdapter(Brands.this);
			if (friendMatchItems.size() <= 0) {
				setEmptyView();
			} else {
				for (GetBrands_Item friend : friendMatchItems) {
					myAdapter.addItem(friend);
				}
			}

			myAdapter.notifyDataSetChanged();
			lvContact.setAdapter(myAdapter);
		}
	};

	public void setEmptyView() {
		Toast.makeText(this, "未搜索到您要的数据", Toast.LENGTH_LONG).show();
	}

	/**
	 * Created on the activity's thread, so views can be updated here. The dialog is dismissed for
	 * every message. The reply's "result" field is itself a JSON string, which myJson parses
	 * again.
	 */
	private Handler handler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);
			dismissProgressDialog();
			switch (msg.what) {
			// Pairs with the 1 passed to doPost in getBrands.
			case 1:
				System.out.println("品牌返回值 :" + msg.obj);
				String str = String.valueOf(msg.obj);
				try {
					JSONObject jsonObject = new JSONObject(str);
					result = jsonObject.getString("result");
					myJson(result);

				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;

			default:
				break;
			}
		}
	};

	public void initView() {
		showLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// The back arrow returns RESULT_OK with the last picked eName (null if none) but
				// without the id.
				Intent intent = new Intent(Brands.this, ReleaseActivity.class);
				intent.putExtra("eName", eName);
				
				setResult(Activity.RESULT_OK, intent);
				finish();
			}
		});
		lvContact.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				eName = null;
				id = null;
				// The item comes from the list's current adapter, so after a search the position
				// refers to the filtered list. If reading it fails, both fields stay null and the
				// result is still sent.
				try {
					GetBrands_Item brands_Item = (GetBrands_Item) arg0
							.getAdapter().getItem(arg2);
					
					eName = brands_Item.geteName();
					id = brands_Item.getId();
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				Intent i = new Intent(Brands.this,ReleaseActivity.class);
				i.putExtra("eName", eName);
				i.putExtra("id", id);
				setResult(Activity.RESULT_OK, i);
				finish();
			}
		});
	}

	/**
	 * params is sent with nothing added; the reply reaches handler as message 1.
	 */
	private void getBrands() {
		showProgressDialog("Loading...");
		MyThreadFactory.getInstance().execute(new Runnable() {

			@Override
			public void run() {
				CustomHttpClient.getInstance().doPost(
						"http://api.shop.example/Index/Brand",
						params, handler, 1);
			}

		});

	}

	/**
	 * 显示加载中dialog
	 * 
	 * @param message
	 */
	public void showProgressDialog(String message) {
		// The dialog is created once and reused on later calls.
		if (progressDialog == null) {
			progressDialog = CustomProgressDialog.createLoadingDialog(Brands.this,
					"");
		}
		progressDialog.show();
	}

	/**
	 * Requires showProgressDialog to have run first, since progressDialog is created only there.
	 */
	public void dismissProgressDialog() {
		progressDialog.dismiss();
	}
	
	/**
	 * Expects "index_key" as a comma-separated list of keys, each naming an array under "list".
	 * Brands are appended key by key, so the list order follows index_key: for "A,B", every brand
	 * in list.A comes before list.B.
	 */
	void myJson(String str) {
			friendItems = new Vector<GetBrands_Item>();
			JSONObject jsonObject;
			try {

				jsonObject = new JSONObject(str);
				String indexKey = jsonObject.getString("index_key");
				System.out.println("------->" + indexKey);
				String[] keys = indexKey.split(",");
				System.out.println("---haha---->" + keys);

				jsonObject = new JSONObject(str).getJSONObject("list");

				for (int j = 0; j < keys.length; j++) {
					// A key with no array under "list" throws JSONException, which ends the parse
					// in the catch before the adapter or friendMatchItems are replaced.
					JSONArray brandsarry = jsonObject.getJSONArray(keys[j]);
					for (int i = 0; i < brandsarry.length(); i++) {
						JSONObject json = (JSONObject) brandsarry.opt(i);
						GetBrands_Item item = new GetBrands_Item();
						item.setId(json.getString("id"));
						item.setcName(json.getString("cName"));
						item.seteName(json.getString("eName"));
						item.setCsort(json.getString("csort"));

						friendItems.add(item);
					}
				}

				// On success the match list starts as a full copy, so the first search has
				// something to filter. The side bar is bound to the list only here.
				if (friendItems != null && friendItems.size() > 0) {
					friendMatchItems = new Vector<GetBrands_Item>();
					friendMatchItems.addAll(friendItems);
					myAdapter = new GetBrandsAdapter(Brands.this);
					for (GetBrands_Item friend : friendItems) {
						myAdapter.addItem(friend);
					}
					lvContact.setAdapter(myAdapter);
					indexBar.setListView(lvContact);
				} else {
					setEmptyView();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	/**
	 * Keeps its own Vector of items. Rows are grouped under the first letter from
	 * converterToFirstSpell, while getPositionForSection matches on the raw first character of
	 * eName.
	 */
	static class GetBrandsAdapter extends BaseAdapter implements SectionIndexer {

		private Vector<GetBrands_Item> friendVec = null;
		private HashMap<Integer, String> isSelectVal = null;
		static class ViewHolder {
			TextView tvCatalog;// 目录
			TextView tvNick;// 昵称
		}

		private Context mContext;

		public GetBrandsAdapter(Activity context) {
			mContext = context;
			friendVec = new Vector<GetBrands_Item>();
			isSelectVal = new HashMap<Integer, String>();

		}

		@Override
		public int getCount() {
			return friendVec.size();
		}

		@Override
		public Object getItem(int position) {
			return friendVec.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public GetBrands_Item getMessageByIndex(int index) {
			return friendVec.elementAt(index);
		}

		/**
		 * Notifies the list on every add, so filling it item by item refreshes once per item.
		 */
		public void addItem(GetBrands_Item friend) {
			friendVec.add(friend);
			notifyDataSetChanged();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;
			final String nickName = friendVec.get(position).geteName();

			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.brands_item, null);
				viewHolder = new ViewHolder();
				viewHolder.tvCatalog = (TextView) convertView
						.findViewById(R.id.contactitem_catalog);
				viewHolder.tvNick = (TextView) convertView
						.findViewById(R.id.brands_nick);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			// The header letter is the first letter of the converted name and is shown only when
			// it differs from the previous row's. For "Audi", "BMW", "Benz" the header reads A at
			// 0, B at 1, and is hidden at 2. The tag is set even when the header is hidden, so
			// every row carries its letter.
			String catalog = Brands.converterToFirstSpell(nickName).substring(
					0, 1);
			if (position == 0) {
				viewHolder.tvCatalog.setVisibility(View.VISIBLE);
				viewHolder.tvCatalog.setText(catalog);
				viewHolder.tvCatalog.setTag(catalog);

			} else {
				String lastCatalog = Brands.converterToFirstSpell(
						friendVec.get(position - 1).geteName()).substring(0, 1);
				if (catalog.equals(lastCatalog)) {
					viewHolder.tvCatalog.setVisibility(View.GONE);
					viewHolder.tvCatalog.setTag(catalog);
				} else {
					viewHolder.tvCatalog.setVisibility(View.VISIBLE);
					viewHolder.tvCatalog.setText(catalog);
					viewHolder.tvCatalog.setTag(catalog);
				}
			}
			// 设置数据
			viewHolder.tvNick.setText(nickName);

			return convertView;
		}

		public HashMap<Integer, String> getIsSelectVal() {
			return isSelectVal;
		}

		public void setIsSelectVal(HashMap<Integer, String> isSelectVal) {
			this.isSelectVal = isSelectVal;
		}

		@Override
		public Object[] getSections() {
			return null;
		}

		@Override
		public int getPositionForSection(int section) {

			// Returns the first row whose uppercased eName starts with the character whose code is
			// section; section 66 ('B') finds "bmw". Returns -1 if no row matches. Uses the raw
			// first character, not its pinyin.
			for (int i = 0; i < friendVec.size(); i++) {
				String name = friendVec.get(i).geteName();
				char firstChar = name.toUpperCase().charAt(0);
				if (firstChar == section) {
					return i;
				}
			}
			return -1;
		}

		@Override
		public int getSectionForPosition(int position) {
			return 0;
		}
	}

	/**
	 * Keeps characters up to 128 as they are and replaces each one above 128 with the first letter
	 * of its first pinyin reading, in upper case without tone. For example, "北京" gives "BJ". One
	 * above 128 with no pinyin reading (such as "è") is kept as it is.
	 */
	public static String converterToFirstSpell(String chines) {
		String pinyinName = "";
		char[] nameChar = chines.toCharArray();
		HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
		defaultFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);
		defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		for (int i = 0; i < nameChar.length; i++) {
			if (nameChar[i] > 128) {
				try {
					String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(
							nameChar[i], defaultFormat);
					// If pinyin4j rejects the format, the character is left out, since the catch
					// adds nothing.
					pinyinName += pinyin == null || pinyin.length == 0 ? nameChar[i] : pinyin[0].charAt(0);
				} catch (BadHanyuPinyinOutputFormatCombination e) {
					e.printStackTrace();
				}
			} else {
				pinyinName += nameChar[i];
			}
		}
		return pinyinName;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key returns RESULT_OK with the last picked eName, as the back arrow does,
		// before the default key handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(Brands.this, ReleaseActivity.class);
			intent.putExtra("eName", eName);
			
			setResult(Activity.RESULT_OK, intent);
			finish();

		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// The floating letter window goes with the screen that added it.
		mWindowManager.removeView(mDialogText);
		super.onDestroy();
	}
}
