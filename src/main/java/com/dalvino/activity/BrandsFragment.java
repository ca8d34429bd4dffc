/*
 * Shows a brand list loaded from the server, with a letter index side bar, a floating letter
 * overlay and case-insensitive prefix search on each brand's eName. onInitView inflates the
 * layout, and find wires the widgets and starts getBrands, which posts the request on a pool
 * thread. The reply reaches handler, which passes the inner result string to myJson; myJson fills
 * friendItems and installs a fresh GetBrandsAdapter. Typing rebuilds the adapter from
 * friendMatchItems, and tapping a row opens CenterActivity with that brand's id and eName. Rows
 * are grouped under the first letter that converterToFirstSpell produces for each name.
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
import com.dalvino.slidingmenu.lib.BaseFragment;
import com.dalvino.slidingmenu.lib.OnSingleClickListener;
import com.dalvino.tools.MyThreadFactory;
import com.dalvino.url.AjaxParams;
import com.dalvino.url.CustomHttpClient;
import com.dalvino.view.CustomProgressDialog;
import com.dalvino.view.MyListView;
import com.dalvino.view.SideBar;

import java.util.HashMap;
import java.util.List;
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
 * Brand list screen with a letter side bar and prefix search on eName. The host activity must be
 * Dalvino_main_Activity.
 */
public class BrandsFragment extends BaseFragment {
	/**
	 * Sent as the POST body by getBrands; nothing is added to it in this class.
	 */
	AjaxParams params = new AjaxParams();
	private MyListView lvContact;
	GetBrandsAdapter myAdapter;
	EditText center_edit;
	private SideBar indexBar;
	private WindowManager mWindowManager;
	private TextView mDialogText;

	private ImageView mybrands_back;
	String result;
	Message msg;
	private Dalvino_main_Activity mMainActivity;
	String eName, id;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Kept for the back button, which toggles the sliding menu through this reference.
		mMainActivity = (Dalvino_main_Activity) activity;
	}

	@Override
	public View onInitView(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(R.layout.brands, container, false);
		// Needed by find, which adds the letter overlay as its own window.
		mWindowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
		// find must run before initView, because initView attaches listeners to mybrands_back and
		// lvContact, which find assigns.
		find(view);
		initView();
		return view;
	}
	

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		
	}

	@Override
	public void onDestroyView() {
		// 字母浮层随视图一起移除, 重建视图时不会叠加
		mWindowManager.removeView(mDialogText);
		super.onDestroyView();
	}

	public void find(View view) {
		lvContact = (MyListView) view.findViewById(R.id.brand_lvContact);
		center_edit = (EditText) view.findViewById(R.id.brand_edit);
		center_edit.addTextChangedListener(myTextWatcher);
		center_edit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				center_edit.setSelection(center_edit.length());
				center_edit.setTextColor(getResources().getColor(R.color.blue));
			}
		});
		// Starts empty: the constructor does not keep the list it is given, so rows appear only
		// through addItem once myJson has parsed the reply.
		myAdapter = new GetBrandsAdapter(getActivity(),
				friendItems);
		lvContact.setAdapter(myAdapter);
		// This only queues background work. The reply comes back through handler, which uses
		// lvContact and indexBar set up in this method.
		getBrands();
		indexBar = (SideBar) view.findViewById(R.id.brand_sideBar);
		lvContact.setmHeaderViewVisible(true);
		lvContact.setPinnedHeaderView(getActivity(), R.layout.title,
				R.id.contactitem_catalog);
		// The overlay is inflated without a parent because it is added straight to the window
		// manager below.
		mDialogText = (TextView) LayoutInflater.from(getActivity()).inflate(
				R.layout.list_position, null);
		mDialogText.setVisibility(View.INVISIBLE);
		// NOT_FOCUSABLE and NOT_TOUCHABLE keep the overlay from taking input, so touches reach the
		// list under it. TRANSLUCENT allows a see-through background.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
				PixelFormat.TRANSLUCENT);
		// Each view created here is removed again in onDestroyView, so a rebuilt view adds exactly
		// one overlay.
		mWindowManager.addView(mDialogText, lp);
		// The side bar shows the letter being touched in this overlay.
		indexBar.setTextView(mDialogText);
		mybrands_back = (ImageView) view
				.findViewById(R.id.brands_back);
	}

	/**
	 * friendItems holds every parsed brand in server order, and friendMatchItems holds the current
	 * search hits. Both stay null until myJson parses a non-empty list.
	 */
	private Vector<GetBrands_Item> friendItems = null;
	private Vector<GetBrands_Item> friendMatchItems = null;
	private TextWatcher myTextWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// brand list not loaded yet
			if (friendItems == null || friendMatchItems == null) {
				return;
			}
			String changingStr = center_edit.getText().toString();
			// If an @ appears anywhere, the first character is dropped. For example "@al" becomes
			// "al", and so does "xal@".
			if (changingStr.indexOf("@") != -1) {
				changingStr = changingStr.substring(1);
			}
			int friendNum = friendItems.size();
			friendMatchItems.clear();
			// Case-insensitive prefix test: "al" matches "Alpine" and "ALTO" but not "Salt". An
			// empty query matches every brand.
			for (int i = 0; i < friendNum; i++) {
				String currentStr = friendItems.get(i).geteName();
				if (currentStr.toUpperCase().startsWith(
						changingStr.toUpperCase(), 0)) {
					friendMatchItems.add(friendItems.get(i));
				}
			}
			// A fresh adapter is built on each keystroke and filled only with the hits, so the
			// list shows exactly the matches.
			myAdapter = new GetBrandsAdapter(getActivity(),
					friendItems);
			// With no hits the user gets a toast, and the empty adapter is still installed, which
			// clears the list.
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
		Toast.makeText(getActivity(), "未搜索到您要的数据", Toast.LENGTH_LONG).show();
	}

	public void initView() {
		mybrands_back.setOnClickListener(new OnSingleClickListener() {

			@Override
			public void doOnClick(View v) {
				// The back image toggles the sliding menu: it shows the front layout if the left
				// menu is open, and the left menu otherwise.
				if (mMainActivity.isLeftShow()) {
					mMainActivity.showFrontLayout();
				} else {
					mMainActivity.showLeftLayout();
				}
			}
		});
		lvContact.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Both fields are reset first, so a failed lookup starts CenterActivity with null
				// extras rather than the previous brand's values.
				eName = id = null;
				try {
					GetBrands_Item brand = (GetBrands_Item) arg0
							.getAdapter().getItem(arg2);
					eName = brand.geteName();
					id = brand.getId();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				Intent intent = new Intent(getActivity(),
						CenterActivity.class);
				intent.putExtra("brands", id);
				intent.putExtra("ename", eName);
				startActivity(intent);
			}
		});
	}

	private void getBrands() {
		// The dialog stays up until handler dismisses it when a message arrives.
		showProgressDialog("Loading...");
		MyThreadFactory.getInstance().execute(new Runnable() {

			@Override
			public void run() {
				CustomHttpClient.getInstance().doPost(
						"http://api.brandmall.example/Index/Brand", params, handler, 1);
			}
		});
	}

	/**
	 * Runs on the looper of the thread that built the fragment. Case 1 matches the 1 that
	 * getBrands passes to doPost.
	 */
	private Handler handler = new Handler() {

		@Override
		public void dispatchMessage(android.os.Message msg) {
			super.dispatchMessage(msg);
			// The dialog is dismissed for every message, including ones no case handles.
			dismissProgressDialog();
			switch (msg.what) {
			case 1:
				System.out.println("品牌返回值 :" + msg.obj);
				try {
					// The reply's "result" field is itself JSON text, so it is stored and then
					// parsed again in myJson.
					JSONObject jsonObject = new JSONObject(String.valueOf(msg.obj));
						result = jsonObject.getString("result");
						myJson(result);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			}
		};
	};
	private CustomProgressDialog progressDialog;

	/**
	 * The dialog is created once with an empty text and reused on later calls; the message
	 * argument is not shown.
	 */
	public void showProgressDialog(String message) {
		if (progressDialog == null) {
			progressDialog = CustomProgressDialog.createLoadingDialog(getActivity(),
					"");
		}
		progressDialog.show();
	}

	/**
	 * Relies on showProgressDialog having created the dialog first.
	 */
	public void dismissProgressDialog() {
		progressDialog.dismiss();
	}

	void myJson(String jsonText) {
		// Replaced on every reply, so earlier brands are never kept alongside new ones.
		friendItems = new Vector<GetBrands_Item>();
		try {
			String indexKey=(new JSONObject(jsonText)).getString("index_key");
			System.out.println("------->"+indexKey);
			// index_key lists the group names, and each name is a key in the "list" object. For
			// example "A,B" reads list.A and then list.B, so rows follow the index_key order.
			String[] keys=indexKey.split(",");
			System.out.println("---haha---->"+keys);
			JSONObject listObject=new JSONObject(jsonText);
			listObject=listObject.getJSONObject("list");
			for(int j=0;j<keys.length;j++){
				JSONArray brandArray = listObject.getJSONArray(keys[j]);
				for (int i = 0; i < brandArray.length(); i++) {
					JSONObject brandJson = (JSONObject) brandArray.opt(i);
					GetBrands_Item item = new GetBrands_Item();
					item.setId(brandJson.getString("id"));
					item.setcName(brandJson.getString("cName"));
					item.seteName(brandJson.getString("eName"));
					item.setCsort(brandJson.getString("csort"));
					// A JSONException on any entry skips the rest of the parse, and the adapter
					// below is not replaced.
					friendItems.add(item);
				}
			}
			
			if (friendItems != null && friendItems.size() > 0) {
				// The search list starts as a full copy and is cleared and refilled by the text
				// watcher.
				friendMatchItems = new Vector<GetBrands_Item>();
				friendMatchItems.addAll(friendItems);
				myAdapter = new GetBrandsAdapter(getActivity(),
						friendItems);
				for (GetBrands_Item friend : friendItems) {
					myAdapter.addItem(friend);
				}
				lvContact.setAdapter(myAdapter);
				// The side bar is linked to the list only after rows exist to jump to.
				indexBar.setListView(lvContact);
			} else {
				setEmptyView();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 汉字转换为汉语拼音首字母，英文字符及没有拼音的字符(如 è)不变
	 * 
	 * @param chines
	 *            汉字
	 * @return 拼音
	 */

	public static String converterToFirstSpell(String chines) {
		// Builds the result one character at a time. For example "中A" gives "ZA", because the
		// Chinese character maps to its upper-case pinyin initial and the ASCII letter is kept.
		String pinyinName = "";
		char[] nameChar = chines.toCharArray();
		HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
		defaultFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);
		defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		for (int i = 0; i < nameChar.length; i++) {
			// Characters above 128 are looked up in pinyin4j. If a character has a reading, only
			// the first letter of its first reading is kept. If it has none, the character itself
			// is kept.
			if (nameChar[i] > 128) {
				try {
					String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(
							nameChar[i], defaultFormat);
					pinyinName += pinyin == null || pinyin.length == 0 ? nameChar[i] : pinyin[0].charAt(0);
				} catch (BadHanyuPinyinOutputFormatCombination e) {
					// If the format is rejected, that character is left out of the result.
					e.printStackTrace();
				}
			} else {
				pinyinName += nameChar[i];
			}
		}
		return pinyinName;
	}

	/**
	 * Holds rows only in friendVec, which addItem fills. It serves both as the list adapter and as
	 * the section source that the side bar uses to jump to a letter.
	 */
	static class GetBrandsAdapter extends BaseAdapter implements
			SectionIndexer {
		private Vector<GetBrands_Item> friendVec = null;
		private HashMap<Integer, String> isSelectVal = null;

		private Context mContext;

		public GetBrandsAdapter(Activity context,
				List<GetBrands_Item> mainitem) {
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
		 * Notifies on every insert, so bulk loading from myJson refreshes the list once per row.
		 */
		public void addItem(GetBrands_Item item) {
			friendVec.add(item);
			notifyDataSetChanged();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			String nickName = friendVec.get(position).geteName();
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
			// The catalog letter is the first character of the converted eName. For example
			// "Alpine" gives "A", and a Chinese name gives its pinyin initial.
			String catalog = converterToFirstSpell(nickName).substring(0,
					1);
			// A header shows on the first row and wherever the letter changes. For rows "Apex",
			// "Atlas", "Bolt", the header shows A on row 0, is hidden on row 1 and shows B on row
			// 2.
			if (position == 0) {
				viewHolder.tvCatalog.setVisibility(View.VISIBLE);
				viewHolder.tvCatalog.setText(catalog);
				viewHolder.tvCatalog.setTag(catalog);
			} else {
				String lastCatalog = converterToFirstSpell(
						friendVec.get(position - 1).geteName()).substring(0, 1);
				if (catalog.equals(lastCatalog)) {
					viewHolder.tvCatalog.setVisibility(View.GONE);
					// The tag is set even when the header is hidden, so every row's tag holds its
					// letter.
					viewHolder.tvCatalog.setTag(catalog);
				} else {
					viewHolder.tvCatalog.setVisibility(View.VISIBLE);
					viewHolder.tvCatalog.setText(catalog);
					viewHolder.tvCatalog.setTag(catalog);
				}
			}
			viewHolder.tvNick.setText(nickName);
			return convertView;
		}

		public HashMap<Integer, String> getIsSelectVal() {
			return isSelectVal;
		}

		public void setIsSelectVal(HashMap<Integer, String> isSelectVal) {
			this.isSelectVal = isSelectVal;
		}

		static class ViewHolder {
			TextView tvCatalog;
			TextView tvNick;
		}

		/**
		 * section is compared as a character code with the upper-cased first character of the raw
		 * eName, not the pinyin form. For example 'B' (66) returns the first name starting with B
		 * or b, and -1 if none does.
		 */
		@Override
		public int getPositionForSection(int section) {
			for (int i = 0; i < friendVec.size(); i++) {
				String name = friendVec.get(i).geteName();
				char first = name.toUpperCase().charAt(0);
				if (first == section) {
					return i;
				}
			}
			return -1;
		}

		@Override
		public int getSectionForPosition(int position) {
			return 0;
		}

		@Override
		public Object[] getSections() {
			return null;
		}
	}
}
