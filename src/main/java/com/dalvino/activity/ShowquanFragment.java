/*
 * Shows a paged feed of image posts in a pull-to-refresh list and lets a logged-in user add a like
 * to a post. onResume reads the stored session id and loads page 0 if the list is empty. Pulling
 * down reloads page 0 and replaces the rows, while reaching the end loads the next page and
 * appends. ContentTask fetches and parses each page off the UI thread, then hands the items to the
 * shared StaggeredAdapter. A like posts the post id with the session id, and the reply handler
 * raises the shown count only when the returned code is "10000".
 */
package com.dalvino.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvino.activity.wxapi.WXEntryActivity;
import com.dalvino.shishangquan.DuitangInfo;
import com.dalvino.shishangquan.FlowView;
import com.dalvino.shishangquan.Helper;
import com.dalvino.shishangquan.ImageFetcher;
import com.dalvino.shishangquan.ScaleImageView;
import com.dalvino.shishangquan.XListView;
import com.dalvino.slidingmenu.lib.BaseFragment;
import com.dalvino.slidingmenu.lib.OnSingleClickListener;
import com.dalvino.tools.MyThreadFactory;
import com.dalvino.url.AjaxParams;
import com.dalvino.url.CustomHttpClient;
import com.dalvino.view.CustomProgressDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShowquanFragment extends BaseFragment implements XListView.IXListViewListener {
    private XListView mAdapterView = null;
    private StaggeredAdapter mAdapter = null;
    /**
     * Page index sent in the feed URL: onRefresh resets it to 0, and onLoadMore pre-increments it,
     * so the first load-more asks for page 1.
     */
    private int currentPage = 0;
    private ImageFetcher mImageFetcher;
    ImageView shouwquan_back;
    private Dalvino_main_Activity mMainActivity;
    /**
     * This first task is never executed; a new AsyncTask reports PENDING, so the first
     * AddItemToContainer call passes its RUNNING check and replaces it.
     */
    ContentTask task = new ContentTask(getActivity(), 2);
    ImageView addlike_img;
    /**
     * mySid is re-read from preferences in each onResume with "sid" as the default, so returning
     * from the login screen picks up a new session id.
     */
    String mySid, result, code;
    int look;

    /**
     * Type 1 replaces the adapter contents (refresh) and type 2 appends to them (first load and
     * load-more).
     */
    private class ContentTask extends AsyncTask<String, Integer, List<DuitangInfo>> {


        private int mType = 1;
        private Context mContext;

        public ContentTask(Context context, int type) {
            super();
            mContext = context;
            mType = type;
        }

        @Override
        protected List<DuitangInfo> doInBackground(String... params) {

            List<DuitangInfo> newList = null;
            try {
                newList = parseNewsJSON(params[0]);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return newList;
        }

        @Override
        protected void onPostExecute(List<DuitangInfo> result) {

            // Clearing before adding is what makes a refresh replace the list instead of
            // duplicating page 0; stopRefresh and stopLoadMore end whichever list indicator
            // started the load.
            if (mType == 1) {
                mAdapter.mInfos.clear();
                mAdapter.addItemLast(result);
                mAdapter.notifyDataSetChanged();
                mAdapterView.stopRefresh();

            } else if (mType == 2) {

                mAdapterView.stopLoadMore();
                mAdapter.addItemLast(result);
                mAdapter.notifyDataSetChanged();
            }

        }

        @Override
        protected void onPreExecute() {


        }

        /**
         * Expects an object whose "result" array holds items with id, img (array), time, height,
         * width and look. Without a connection json stays "", new JSONObject("") throws
         * JSONException, and the empty list is returned. A missing height, width or look also
         * throws and ends the loop, but items already added stay in the list.
         */
        public List<DuitangInfo> parseNewsJSON(String url) throws IOException {
            List<DuitangInfo> newsList = new ArrayList<DuitangInfo>();
            String json = "";
            if (Helper.checkConnection(mContext)) {
                try {
                    json = Helper.getStringFromUrl(url);
                } catch (IOException e) {
                    Log.e("IOException is : ", e.toString());
                    e.printStackTrace();
                    return newsList;
                }
            }

            Log.d("MainActiivty", "json:" + json);

            if (null != json) {
                try {
                    JSONObject newsObject = new JSONObject(json);
                    JSONArray newsArray = newsObject.getJSONArray("result");


                    for (int i = 0; i < newsArray.length(); i++) {
                        JSONObject newsInfoObject = newsArray
                                .getJSONObject(i);

                        DuitangInfo newsInfo = new DuitangInfo();

                        // A null id or time becomes "" instead of failing the item.
                        if (newsInfoObject.isNull("id")) {
                            newsInfo.setId("");
                        } else {
                            newsInfo.setId(newsInfoObject
                                    .getString("id"));
                        }



                        JSONArray imgArray = newsInfoObject
                                .getJSONArray("img");
                        ArrayList<String> imgList = new ArrayList<String>();
                        // 图片
                        for (int j = 0; j < imgArray.length(); j++) {

                            // Each img entry is stored as its toString form, so non-string entries
                            // are kept as text too.
                            imgList.add(imgArray.get(j).toString());

                        }
                        newsInfo.setImg(imgList);
                        System.out.println("+++" + imgList);

                        if (newsInfoObject.isNull("time")) {
                            newsInfo.setTime("");
                        } else {
                            newsInfo.setTime(newsInfoObject
                                    .getString("time"));
                        }
                        newsInfo.setHeight(newsInfoObject
                                .getInt("height"));
                        newsInfo.setWidth(newsInfoObject
                                .getInt("width"));
                        newsInfo.setLook(newsInfoObject.getString("look"));

                        newsList.add(newsInfo);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }


            return newsList;
        }
    }

    /**
     * Starts a load only when no task is running, so a refresh or load-more requested mid-load is
     * dropped. A fresh task is created each time because an AsyncTask can execute only once.
     */
    private void AddItemToContainer(int pageindex, int type) {

        if (task.getStatus() != AsyncTask.Status.RUNNING) {
            String url = "http://api.sample-host.example/Index/Blog?" + "" +
                    "page=" + pageindex;
            Log.d("MainActivity", "current url:" + url);
            task = new ContentTask(getActivity(), type);
            task.execute(url);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be Dalvino_main_Activity, or this cast throws ClassCastException; the back
        // button uses it to toggle the sliding menu.
        mMainActivity = (Dalvino_main_Activity) activity;

    }

    @Override
    public View onInitView(LayoutInflater inflater, ViewGroup container) {
        // find wires every view and creates the adapter and image fetcher, which onResume then
        // uses.
        View view = getLayoutInflater().inflate(R.layout.act_pull_to_refresh_sample, container, false);
        find(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

    }

    private void find(View view) {
        shouwquan_back = (ImageView) view.findViewById(R.id.showquan_back);
        shouwquan_back.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View v) {
                if (mMainActivity.isLeftShow()) {
                    mMainActivity.showFrontLayout();
                } else {
                    mMainActivity.showLeftLayout();
                }

            }
        });
        mAdapterView = (XListView) view.findViewById(R.id.lists);
        mAdapterView.setPullLoadEnable(true);
        mAdapterView.setXListViewListener(this);
        // The adapter is created here but only attached to the list in onResume.
        mAdapter = new StaggeredAdapter(getActivity(), mAdapterView);
        mImageFetcher = new ImageFetcher(getActivity(), 240);
        mImageFetcher.setLoadingImage(R.drawable.empty_photo);

        addlike_img = (ImageView) view.findViewById(R.id.addlike_img);
        addlike_img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Not logged in yet: go to the login screen first
                if ("".equals(mySid) || mySid == null || "sid".equals(mySid)) {

                    // When not logged in, the login screen is opened instead; the sid it stores is
                    // read on the next onResume.
                    Intent intent = new Intent(v.getContext(),
                            WXEntryActivity.class);
                    startActivityForResult(intent, 0);


                } else {

                    Intent intent = new Intent(getActivity(), AddShowqunActivity.class);
                    startActivity(intent);

                }


            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Returning true marks every menu item as handled.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        mImageFetcher.setExitTasksEarly(false);
        // The adapter is set again on each resume; its rows survive because mAdapter is kept as a
        // field.
        mAdapterView.setAdapter(mAdapter);

        SharedPreferences pref = getActivity().getSharedPreferences("login",
                Activity.MODE_PRIVATE);
        mySid = pref.getString("Login_sid", "sid");

        // Loading only when empty stops a return to this screen from appending the same page
        // again.
        if (mAdapter.getCount() == 0) {
            AddItemToContainer(currentPage, 2);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Holds the feed items in a LinkedList that ContentTask fills directly. It also sends like
     * requests and updates a row's count when the server reply reports success.
     */
    public class StaggeredAdapter extends BaseAdapter {
        private Context mContext;
        private LinkedList<DuitangInfo> mInfos;
        ViewHolder holder;
        DuitangInfo likeInfo; // 点了喜欢的那一条, 成功后才加一
        private CustomProgressDialog progressDialog;

        /**
         * One AjaxParams is shared by all like clicks, and each click overwrites its "bid" entry
         * before posting.
         */
        AjaxParams params = new AjaxParams();

        public StaggeredAdapter(Context context, XListView xListView) {
            mContext = context;
            mInfos = new LinkedList<DuitangInfo>();
        }


        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {

            // Rows are recycled: a new row is inflated only when convertView is null, and its
            // views are cached in a ViewHolder tag.
            final DuitangInfo duitangInfo = mInfos.get(position);
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.infos_list, null);

                holder = new ViewHolder();
                holder.imageView = (ScaleImageView) convertView
                        .findViewById(R.id.news_pic);
                holder.contentView = (TextView) convertView
                        .findViewById(R.id.news_title);
                holder.timeView = (TextView) convertView
                        .findViewById(R.id.news_time);
                holder.like_img = (ImageView) convertView
                        .findViewById(R.id.like_img);
                convertView.setTag(holder);
            }
            holder = (ViewHolder) convertView.getTag();
            holder.imageView.setImageWidth(duitangInfo.getWidth());
            holder.imageView.setImageHeight(duitangInfo.getHeight());
            holder.timeView.setText(duitangInfo.getTime());

            holder.contentView.setText("喜欢(" + duitangInfo.getLook() + ")");
            // Only the first image URL is shown, so an item with an empty img list would throw
            // IndexOutOfBoundsException here.
            mImageFetcher.loadImage(duitangInfo.getImg().get(0), holder.imageView);

            // 喜欢

            holder.like_img.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Only the last-tapped item is remembered, so if a second like is tapped
                    // before the first reply arrives, both replies act on the second item.
                    likeInfo = duitangInfo;
                    showProgressDialog("Loading...");
                    // The POST runs on a pool thread; the sid goes in the query string and the
                    // post id in the body, and the reply comes back through handler with 1 as the
                    // request tag, the value handler's switch matches.
                    MyThreadFactory.getInstance().execute(new Runnable() {

                        @Override
                        public void run() {

                            System.out.println("id___" + duitangInfo.getId());
                            CustomHttpClient mCustomHttpClient = CustomHttpClient
                                    .getInstance();

                            params.put("bid", duitangInfo.getId());
                            mCustomHttpClient.doPost(
                                    "https://api.sample-host.example/index/addlike?"
                                            + "sid" + "=" + mySid, params,
                                    handler, 1);
                        }
                    });

                }
            });

            // Tapping the picture opens Viewpager_ImageView with the first image URL under the
            // "imageUrl" extra.
            holder.imageView.setOnClickListener(new FlowView(mContext) {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(),
                            Viewpager_ImageView.class);

                    intent.putExtra("imageUrl", String.valueOf(duitangInfo.getImg().get(0)));
                    startActivity(intent);
                }
            });
            return convertView;
        }


        /**
         * Built with the no-argument Handler constructor on the thread that creates the adapter,
         * so replies are processed on that thread's Looper. The dialog is dismissed for every
         * message, before the switch.
         */
        private Handler handler = new Handler() {
            @Override
            public void dispatchMessage(Message msg) {
                super.dispatchMessage(msg);
                dismissProgressDialog();

                switch (msg.what) {
                    case 1:

                        System.out.println("返回结果 :" + msg.obj);

                        JSONObject jsonObject;
                        try {
                            System.out.println("-++++--" + msg.obj);

                            // The reply must be JSON with "result" and "code"; if parsing fails,
                            // the error is only printed, with no toast and no count change.
                            jsonObject = new JSONObject(String.valueOf(msg.obj));
                            result = jsonObject.getString("result");
                            result = jsonObject.getString("result");
                            code = jsonObject.getString("code");
                            getTAG();
                        } catch (JSONException e) {


                            e.printStackTrace();
                        }

                }
            }

        };


        private void getTAG() {
            // On success the count is increased locally, for example look "5" becomes "6", and the
            // list redraws. A non-numeric look makes Integer.valueOf throw NumberFormatException.
            if ("10000".equals(code)) {

                likeInfo.setLook(String.valueOf((Integer.valueOf(likeInfo.getLook()) + 1)));
                notifyDataSetChanged();

            } else {

                Toast.makeText(mContext, "添加喜欢失败!", Toast.LENGTH_SHORT).show();
            }
        }


        public void showProgressDialog(String message) {

            // The dialog is created once and reused for later likes.
            if (progressDialog == null) {
                progressDialog = CustomProgressDialog.createLoadingDialog(
                        mContext, "");

            }
            progressDialog.show();
        }

        public void dismissProgressDialog() {

            // Only called from the handler, which receives messages after a like click has already
            // created the dialog.
            progressDialog.dismiss();

        }

        @Override
        public int getCount() {

            return mInfos.size();
        }

        @Override
        public Object getItem(int position) {
            return mInfos.get(position);
        }

        @Override
        public long getItemId(int position) {

            // Every row reports the same id, 0.
            return 0;
        }

        public void addItemLast(List<DuitangInfo> datas) {

            mInfos.addAll(datas);
        }

        /**
         * Inserting each item at the front reverses the batch: adding [a, b, c] yields c, b, a
         * ahead of the existing rows.
         */
        public void addItemTop(List<DuitangInfo> datas) {
            for (DuitangInfo info : datas) {
                mInfos.addFirst(info);
            }
        }

        class ViewHolder {
            ScaleImageView imageView;
            TextView timeView;
            TextView contentView;
            ImageView like_img;

        }


    }

    @Override
    public void onRefresh() {
        // Resetting to 0 makes later load-more calls continue from page 1 after a refresh.
        currentPage = 0;
        AddItemToContainer(currentPage, 1);

    }

    @Override
    public void onLoadMore() {

        // The page is incremented even when AddItemToContainer skips the load because a task is
        // running.
        AddItemToContainer(++currentPage, 2);
    }


}
