/*
 * Lets a user spend score points to pin the goods item passed in as goods_id to the top, and buy
 * more points. On create it reads the stored sid and asks the server for the remaining score.
 * Confirm posts a Scoreflush request with type 1, and the recharge button posts an order for the
 * amount chosen in the radio group. Every request runs on a MyThreadFactory worker and replies
 * through the one Handler, which closes the loading dialog, stores code and result, and calls the
 * matching check method. A successful order leads through myJson to GozhifuActivity.
 */
package com.dalvino.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvino.tools.MyThreadFactory;
import com.dalvino.url.AjaxParams;
import com.dalvino.url.CustomHttpClient;
import com.dalvino.view.CustomProgressDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品 置顶
 */
public class GoodsZhidingActivity extends Activity {

    static String TAG = "Dalvino";

    /**
     * Shared by all three requests; getTop and Chongzhi put their fields into this same instance
     * from worker threads.
     */
    AjaxParams params = new AjaxParams();

    String mySid;
    /**
     * Written by the handler from each reply just before getTAG, getjifen or ChongScore reads
     * them.
     */
    String code;
    String result;
    String goods_id;
    /**
     * Recharge amount set by the radio group listener; it is null until the user checks one of the
     * four buttons.
     */
    String scroe;
    /**
     * Filled by myJson from a successful order reply and handed to the payment screen.
     */
    String sum;
    String sn;

    TextView zhiding_jifen_tv; // 剩余积分

    ImageView zhiding_findjifen_img; // 查看积分

    Button queding_zhiding_btn, quxiao_zhiding_btn; // 确定, 取消

    ImageView zhiding_jifenbiaozhun_img; // 积分充值标准图片

    RadioButton zhiding_radio_1, zhiding_radio_2, zhiding_radio_3, zhiding_radio_4;
    RadioGroup zhiding_rg;
    Button zhiding_chongzhi_btn;
    // 加载进度框
    private CustomProgressDialog progressDialog;

    private ProgressDialog mProgress = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.goods_zhiding);
        // 获取sid
        mySid = getSharedPreferences("login", MODE_PRIVATE).getString("Login_sid", "sid");
        // 获取id
        Intent intent = getIntent();
        // Sent later as gid by getTop; it is null when the intent carries no goods_id extra.
        goods_id = intent.getStringExtra("goods_id");
        System.out.println("++商品id++" + goods_id);
        // 初始化控件
        find();
        // 获取 剩余积分
        getScore();
    }

    // 初始化控件
    private void find() {

        zhiding_jifen_tv = (TextView) findViewById(R.id.zhiding_jifen_tv);

        //  查看积分
        zhiding_findjifen_img = (ImageView) findViewById(R.id.zhiding_findjifen_img);
        zhiding_findjifen_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GoodsZhidingActivity.this, FindJifenActivity.class);
                startActivity(intent);
            }
        });

        // 确定
        queding_zhiding_btn = (Button) findViewById(R.id.queding_zhiding_btn);
        queding_zhiding_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getTop();
            }
        });

        //  取消
        quxiao_zhiding_btn = (Button) findViewById(R.id.quxiao_zhiding_btn);
        quxiao_zhiding_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //  积分充值标准
        zhiding_jifenbiaozhun_img = (ImageView) findViewById(R.id.zhiding_jifenbiaozhun_img);
        zhiding_jifenbiaozhun_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GoodsZhidingActivity.this, ChongzhiActivity.class);
                startActivity(intent);
            }
        });
        //  充值方式
        zhiding_rg = (RadioGroup) findViewById(R.id.zhiding_rg);
        zhiding_radio_1 = (RadioButton) findViewById(R.id.zhiding_radio_1);
        zhiding_radio_2 = (RadioButton) findViewById(R.id.zhiding_radio_2);
        zhiding_radio_3 = (RadioButton) findViewById(R.id.zhiding_radio_3);
        zhiding_radio_4 = (RadioButton) findViewById(R.id.zhiding_radio_4);
        zhiding_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps each button to a fixed amount. For example, the fourth button sets scroe to
                // "2000", which Chongzhi sends as score.
                if (checkedId == zhiding_radio_1.getId()) {
                    scroe = "100";
                }
                if (checkedId == zhiding_radio_2.getId()) {
                    scroe = "400";
                }
                if (checkedId == zhiding_radio_3.getId()) {
                    scroe = "800";
                }
                if (checkedId == zhiding_radio_4.getId()) {
                    scroe = "2000";
                }

            }
        });
        // 充值
        zhiding_chongzhi_btn = (Button) findViewById(R.id.zhiding_chongzhi_btn);
        zhiding_chongzhi_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Chongzhi();
            }
        });

    }

    // 获取可用积分
    private void getScore() {
        // The handler closes this dialog when the tagged reply comes back.
        showProgressDialog("Loading...");
        MyThreadFactory.getInstance().execute(new Runnable() {
            public void run() {
                // The query carries the stored sid, or the default "sid" if no login sid was
                // saved. Tag 2 sends the reply to the case that parses the score for getjifen.
                CustomHttpClient.getInstance().doPost("https://api.shop.example/Vip/getScore?sid=" + mySid, params, handler, 2);
            }
        });


    }

    // 置顶
    private void getTop() {
        showProgressDialog("Loading...");
        MyThreadFactory.getInstance().execute(new Runnable() {
            public void run() {
                // Same Scoreflush endpoint as the refresh screen, but type 1 here. The fields are
                // put on the worker thread, and tag 1 routes the reply to getTAG.
                params.put("gid", goods_id);
                params.put("type", "1");
                CustomHttpClient.getInstance().doPost("https://api.shop.example/Vip/Scoreflush?sid=" + mySid, params, handler, 1);

            }
        });

    }

    // 充值
    private void Chongzhi() {
        showProgressDialog("Loading...");
        MyThreadFactory.getInstance().execute(new Runnable() {
            public void run() {
                // Sends the amount last picked in the radio group; tag 3 routes the reply to
                // ChongScore.
                params.put("score", scroe);
                CustomHttpClient.getInstance().doPost("https://api.shop.example/Vip/ScoreOrder?sid=" + mySid, params, handler, 3);
            }
        });
    }

    /**
     * dispatchMessage closes the loading dialog for every message, including tag 4, before the
     * switch runs.
     */
    private Handler handler = new Handler() {
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            dismissProgressDialog();
            switch (msg.what) {
                case 1:
                    System.out.println("---------返回结果 :" + msg.obj);
                    try {
                        // If obj is null, String.valueOf yields "null", which JSONObject rejects.
                        // A missing result or code key also throws, so only a stack trace is
                        // printed and no dialog appears.
                        JSONObject jsonObject = new JSONObject(String.valueOf(msg.obj));
                        result = jsonObject.getString("result");
                        code = jsonObject.getString("code");
                        getTAG();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    try {
                        JSONObject jsonObject = new JSONObject(String.valueOf(msg.obj));
                        result = jsonObject.getString("result");
                        code = jsonObject.getString("code");
                        getjifen();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    try {
                        JSONObject jsonObject = new JSONObject(String.valueOf(msg.obj));
                        result = jsonObject.getString("result");
                        code = jsonObject.getString("code");
                        ChongScore();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                //跳转
                case 4:
                    // Reached only after goJson has run myJson. The order number and price go out
                    // as dingdanhao and prices, then this screen finishes.
                    Intent intent = new Intent(GoodsZhidingActivity.this, GozhifuActivity.class);
                    intent.putExtra("dingdanhao", sn);
                    intent.putExtra("prices", sum);
                    intent.putExtra("title", "积分充值");
                    startActivity(intent);
                    finish();
                    break;
            }
        }
    };

    public void showProgressDialog(String message) {
        // Creates the dialog once and reuses it afterwards.
        if (progressDialog == null) {
            progressDialog = CustomProgressDialog.createLoadingDialog(this, "");
        }
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        // progressDialog is null until showProgressDialog first runs; each request shows it before
        // any reply can arrive here.
        progressDialog.dismiss();
    }

    private void getTAG() {
        // 10000 means the item was pinned and 10001 that there are not enough points; any other
        // code gets the generic submit-failed dialog.
        if ("10000".equals(code)) {
            Toast.makeText(this, "置顶成功!", Toast.LENGTH_SHORT).show();
        } else if ("10001".equals(code)) {
            AlertDialog.Builder normalDia = new AlertDialog.Builder(GoodsZhidingActivity.this);
            normalDia.setTitle("提示:");
            normalDia.setMessage("分数不够");
            // An empty listener; the button only dismisses the dialog.
            normalDia.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            normalDia.create().show();
        } else {
            AlertDialog.Builder normalDia = new AlertDialog.Builder(GoodsZhidingActivity.this);
            normalDia.setTitle("提示:");
            normalDia.setMessage("提交失败");
            normalDia.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            normalDia.create().show();
        }
    }


    private void getjifen() {
        if ("10000".equals(code)) {
            // A JSON null score comes back from getString as the text "null" and is shown as 0.
            // For example, {"code":"10000","result":"null"} displays 0.
            if ("null".equals(result)) {
                result = "0";
            }
            zhiding_jifen_tv.setText(result);
        } else {
            AlertDialog.Builder normalDia = new AlertDialog.Builder(GoodsZhidingActivity.this);
            normalDia.setTitle("提示:");
            normalDia.setMessage("获取失败");
            normalDia.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            normalDia.create().show();
        }
    }

    private void ChongScore() {
        // A non-10000 code ends the recharge with a failure dialog and never reaches the payment
        // screen.
        if ("10000".equals(code)) {
            goJson();
        } else {
            AlertDialog.Builder normalDia = new AlertDialog.Builder(GoodsZhidingActivity.this);
            normalDia.setTitle("提示:");
            normalDia.setMessage("提交失败");
            normalDia.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            normalDia.create().show();
        }
    }

    private void goJson() {
        // Shows the dialog again after the tag 3 reply closed it; the tag 4 message dismisses it.
        showProgressDialog("Loading...");
        MyThreadFactory.getInstance().execute(new Runnable() {
            public void run() {
                // Runs before the message is sent, so case 4 sees the sn and sum it set.
                myJson(result);
                Message msg = handler.obtainMessage();
                msg.what = 4;
                handler.sendMessage(msg);
            }
        });
    }

    void myJson(String json) {
        try {
            // Parses the result field, the same string passed in as json; it must be JSON text
            // holding sum and sn. On a parse error both keep their previous values (null the first
            // time) and tag 4 is still sent.
            JSONObject jsonObject = new JSONObject(result);
            sum = jsonObject.getString("sum");
            sn = jsonObject.getString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
