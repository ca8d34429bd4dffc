/*
 * Lets a user spend score points to refresh the goods item passed in as goods_id, and buy more
 * points. On create it reads the stored sid and posts a score query. The confirm button posts a
 * flush request, and the recharge button posts an order for the amount picked in the radio group.
 * Each request runs on a MyThreadFactory worker, and every reply comes back to the one Handler,
 * which closes the loading dialog and switches on the message tag. The handler sets the shared
 * code and result fields before calling the check method for that reply; a successful order has
 * sum and sn parsed and then opens GozhifuActivity.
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
 * 商品 刷新
 */
public class GoodsShuaxinActivity extends Activity {
    static String TAG = "DalviNo";

    /**
     * One params instance is passed to all three requests; getTop and Chongzhi add keys to it on
     * worker threads instead of building a new one.
     */
    AjaxParams params = new AjaxParams();

    String mySid;
    /**
     * code and result hold the last parsed reply. The handler sets them right before calling
     * getTAG, getjifen or ChongScore, which only read them.
     */
    String code;
    String result;
    /**
     * Score amount for a recharge order, set by the radio group listener; it stays null until a
     * button in the group is checked.
     */
    String scroe;
    /**
     * sum and sn are filled from a successful recharge reply by myJson and passed on to the
     * payment screen.
     */
    String sum;
    String goods_id;
    String sn;
    RadioButton shuaxin_radio_1, shuaxin_radio_2, shuaxin_radio_3, shuaxin_radio_4;
    RadioGroup goodsshuaxin_rg;

    TextView sheng_jifen_tv; // 剩余积分

    Button queding_shuaxin_btn, quxiao_shuaxin_btn; // 确定, 取消 按钮
    ImageView chongzhi_biaozhun_img; // 积分充值标准图片
    ImageView findjifen_img; // 查看积分图片
    Button chongzhi_btn;

    // 加载进度框
    private CustomProgressDialog progressDialog;

    private ProgressDialog mProgress = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_shuaxin);
        // 获取sid
        mySid = getSharedPreferences("login", MODE_PRIVATE).getString("Login_sid", "sid");
        // 获取id
        Intent intent = getIntent();
        // goods_id is sent later as gid by getTop; getStringExtra gives null when the launching
        // intent has no such extra.
        goods_id = intent.getStringExtra("goods_id");
        System.out.println("++商品id++" + goods_id);
        // 初始化控件
        find();
        // 获取 剩余积分
        getScore();
    }

    // 初始化控件
    private void find() {
        sheng_jifen_tv = (TextView) findViewById(R.id.sheng_jifen_tv);
        //  查看积分
        findjifen_img = (ImageView) findViewById(R.id.findjifen_img);
        findjifen_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GoodsShuaxinActivity.this, FindJifenActivity.class);
                startActivity(intent);
            }
        });
        // 确定
        queding_shuaxin_btn = (Button) findViewById(R.id.queding_shuaxin_btn);
        queding_shuaxin_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getTop();
            }
        });
        //  取消
        quxiao_shuaxin_btn = (Button) findViewById(R.id.quxiao_shuaxin_btn);
        quxiao_shuaxin_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //  积分充值标准
        chongzhi_biaozhun_img = (ImageView) findViewById(R.id.chongzhi_biaozhun_img);
        chongzhi_biaozhun_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GoodsShuaxinActivity.this, ChongzhiActivity.class);
                startActivity(intent);
            }
        });
        //  充值方式
        goodsshuaxin_rg = (RadioGroup) findViewById(R.id.goodsshuaxin_rg);
        shuaxin_radio_1 = (RadioButton) findViewById(R.id.shuaxin_radio_1);
        shuaxin_radio_2 = (RadioButton) findViewById(R.id.shuaxin_radio_2);
        shuaxin_radio_3 = (RadioButton) findViewById(R.id.shuaxin_radio_3);
        shuaxin_radio_4 = (RadioButton) findViewById(R.id.shuaxin_radio_4);
        goodsshuaxin_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each button maps to a fixed amount. For example, checking the third sets scroe
                // to "800", which Chongzhi later sends as score.
                if (checkedId == shuaxin_radio_1.getId()) {
                    scroe = "100";
                }
                if (checkedId == shuaxin_radio_2.getId()) {
                    scroe = "400";
                }
                if (checkedId == shuaxin_radio_3.getId()) {
                    scroe = "800";
                }
                if (checkedId == shuaxin_radio_4.getId()) {
                    scroe = "2000";
                }
            }
        });
        // 充值
        chongzhi_btn = (Button) findViewById(R.id.chongzhi_btn);
        chongzhi_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Chongzhi();
            }
        });

    }

    // 获取可用积分
    private void getScore() {
        // Shows the shared loading dialog before the background post; the handler dismisses it
        // when the reply arrives.
        showProgressDialog("Loading...");
        MyThreadFactory.getInstance().execute(new Runnable() {
            public void run() {
                // The sid from the login preferences, or the literal default "sid" when none is
                // stored, goes in the query string. Tag 2 routes the reply to the case that parses
                // the remaining score for getjifen.
                CustomHttpClient.getInstance().doPost("https://api.shop.example/Vip/getScore?sid=" + mySid, params, handler, 2);
            }
        });
    }

    // 刷新
    private void getTop() {
        showProgressDialog("Loading...");
        MyThreadFactory.getInstance().execute(new Runnable() {
            public void run() {
                // gid and type are put on the worker thread just before the post. This screen
                // sends type 0 to Scoreflush, and tag 1 routes the reply to getTAG.
                params.put("gid", goods_id);
                params.put("type", "0");
                CustomHttpClient.getInstance().doPost("https://api.shop.example/Vip/Scoreflush?sid=" + mySid, params, handler, 1);

            }
        });
    }

    // 充值
    private void Chongzhi() {
        showProgressDialog("Loading...");
        MyThreadFactory.getInstance().execute(new Runnable() {
            public void run() {
                // Sends whatever amount the radio group last set; tag 3 routes the reply to
                // ChongScore.
                params.put("score", scroe);
                CustomHttpClient.getInstance().doPost("https://api.shop.example/Vip/ScoreOrder?sid=" + mySid, params, handler, 3);
            }
        });
    }

    /**
     * Overrides dispatchMessage so every message, including the internal tag 4, first closes the
     * loading dialog before its case runs.
     */
    private Handler handler = new Handler() {
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            dismissProgressDialog();
            switch (msg.what) {
                case 1:
                    System.out.println("返回结果 :" + msg.obj);
                    try {
                        // A null obj becomes the text "null", which JSONObject rejects. A missing
                        // result or code key also throws, so such replies only print a stack trace
                        // and the screen shows nothing more.
                        JSONObject jsonObject = new JSONObject(String.valueOf(msg.obj));
                        result = jsonObject.getString("result");
                        code = jsonObject.getString("code");
                        getTAG();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                    break;
                case 2:
                    System.out.println("---------返回结果 :" + msg.obj);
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
                        System.out.println("充值 :" + msg.obj);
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
                    // Tag 4 is only sent by goJson after myJson has run. sn and sum go to the
                    // payment screen as dingdanhao and prices, and this screen then finishes.
                    Intent intent = new Intent(GoodsShuaxinActivity.this, GozhifuActivity.class);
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
        // Builds the dialog on first use and reuses it for every later request.
        if (progressDialog == null) {
            progressDialog = CustomProgressDialog.createLoadingDialog(this, "");
        }
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        // Needs showProgressDialog to have run first, since progressDialog is null until then;
        // every request path shows it before its reply can arrive.
        progressDialog.dismiss();
    }

    private void getTAG() {
        // Code 10000 means the flush succeeded and 10001 that the score is too low; any other code
        // shows the generic submit-failed dialog.
        if ("10000".equals(code)) {
            Toast.makeText(this, "刷新成功!", Toast.LENGTH_SHORT).show();
        } else if ("10001".equals(code)) {
            AlertDialog.Builder normalDia = new AlertDialog.Builder(GoodsShuaxinActivity.this);
            normalDia.setTitle("提示:");
            normalDia.setMessage("分数不够");
            // The positive button's listener is empty; tapping it just closes the dialog.
            normalDia.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            normalDia.create().show();
        } else {
            AlertDialog.Builder normalDia = new AlertDialog.Builder(GoodsShuaxinActivity.this);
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
            // A score whose result is the text "null" is shown as 0. For example,
            // {"code":"10000","result":"null"} displays 0.
            if ("null".equals(result)) {
                result = "0";
            }

            sheng_jifen_tv.setText(result);
        } else {
            AlertDialog.Builder normalDia = new AlertDialog.Builder(GoodsShuaxinActivity.this);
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
        // Only code 10000 moves on to parsing the order; any other code stops at the failure
        // dialog.
        if ("10000".equals(code)) {
            goJson();
        } else {
            AlertDialog.Builder normalDia = new AlertDialog.Builder(GoodsShuaxinActivity.this);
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
        // Reopens the loading dialog that the tag 3 reply just closed; the tag 4 message closes it
        // again.
        showProgressDialog("Loading...");
        MyThreadFactory.getInstance().execute(new Runnable() {
            public void run() {
                // myJson finishes before the message is sent, so sn and sum are already set when
                // case 4 reads them.
                myJson(result);
                Message msg = handler.obtainMessage();
                msg.what = 4;
                handler.sendMessage(msg);
            }
        });
    }

    void myJson(String json) {
        try {
            // Parses result, the same string goJson passes in as json; the order reply's result
            // must itself be JSON text with sum and sn. If parsing fails, both keep their earlier
            // values (null on a first order) and tag 4 is still sent.
            JSONObject jsonObject = new JSONObject(result);
            sum = jsonObject.getString("sum");
            sn = jsonObject.getString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
