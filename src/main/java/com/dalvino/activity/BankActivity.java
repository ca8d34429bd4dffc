/*
 * Loads the user's bank account into three edit fields and sends edited values back to the server.
 * onCreate reads the stored sid and starts a background POST tagged 1. The main-thread handler
 * checks the reply code, and on success myJson picks one account record and fills the fields. The
 * submit button posts the field values with the picked record's id, tagged 2, and the handler
 * answers with a success dialog or a failure toast. Another load code opens a re-login dialog, and
 * any other load code shows a dialog saying no bank info is set.
 */
package com.dalvino.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvino.activity.wxapi.WXEntryActivity;
import com.dalvino.tools.MyThreadFactory;
import com.dalvino.url.AjaxParams;
import com.dalvino.url.CustomHttpClient;
import com.dalvino.view.CustomProgressDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankActivity extends Activity {

    EditText bank_accountname_edit;
    EditText bank_bank_edit;
    EditText bank_account_edit;
    ImageView bank_tijiao_btn;

    // 银行信息传输值
    String uid;
    /**
     * Record id from the last successful load; it stays null until myJson picks a record, and
     * editBank sends whatever it holds as bankid.
     */
    String id;
    String number;
    String name;
    String paybank;

    // sharedPreferences中的登陆获取的sid
    String mySid;

    // 解析Json字段
    String result;
    String code;
    // 访问网络参数
    AjaxParams params = new AjaxParams();

    private CustomProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bank);
        SharedPreferences mySharedPreferences = getSharedPreferences("login",
                Activity.MODE_PRIVATE);
        // Falls back to the literal "sid" when no login has been stored, so requests still go out
        // with that value.
        mySid = mySharedPreferences.getString("Login_sid", "sid");
        // The load starts before find() binds the edit fields; this works because the reply is
        // handled later on the main thread, after onCreate returns.
        getBank();
        find();
    }

    private void find() {

        bank_accountname_edit = (EditText) findViewById(R.id.bank_accountname_edit);
        bank_bank_edit = (EditText) findViewById(R.id.bank_bank_edit);
        bank_account_edit = (EditText) findViewById(R.id.bank_account_edit);

        bank_tijiao_btn = (ImageView) findViewById(R.id.bank_tijiao_btn);
        bank_tijiao_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                editBank();
            }
        });
    }

    private void getBank() {
        showProgressDialog("Loading...");
        MyThreadFactory.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                CustomHttpClient.getInstance().doPost(
                        "https://api.mall.example/User/GetBank?sid=" + mySid,
                        params, handler, 1);
            }
        });
    }

    private void editBank() {
        showProgressDialog("Loading...");
        MyThreadFactory.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                params.put("name", bank_accountname_edit.getText().toString());
                params.put("paybank", bank_bank_edit.getText().toString());
                params.put("number", bank_account_edit.getText().toString());
                // params is one shared object, so these four keys stay set for any later request
                // sent with it.
                params.put("bankid", id);

                // Tag 2 sends the reply to the edit branch of the handler, separate from the load
                // reply on tag 1.
                CustomHttpClient.getInstance().doPost(
                        "https://api.mall.example/User/EditBank?sid=" + mySid,
                        params, handler, 2);
            }
        });
    }

    public void showProgressDialog(String message) {
        // 创建ProgressDialog对象
        if (progressDialog == null) {
            progressDialog = CustomProgressDialog.createLoadingDialog(
                    BankActivity.this, "");
        }
        // 显示进度对话框
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        // 取消进度对话框
        progressDialog.dismiss();
    }

    private Handler handler = new Handler() {
        public void dispatchMessage(android.os.Message msg) {
            // Any message dismisses the progress dialog before the switch, so both load and edit
            // replies close it.
            super.dispatchMessage(msg);
            dismissProgressDialog();
            switch (msg.what) {

                case 1: // 获取银行信息
                    System.out.println("返回结果 :" + msg.obj);
                    try {
                        // Both branches need a JSON object holding string result and code; a
                        // missing key prints the exception, and nothing else follows beyond the
                        // dialog being closed.
                        JSONObject jsonObject = new JSONObject(String.valueOf(msg.obj));
                        result = jsonObject.getString("result");

                        code = jsonObject.getString("code");
                        getTAG();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2: // 修改银行信息
                    System.out.println("返回结果 :" + msg.obj);
                    try {
                        JSONObject jsonObject = new JSONObject(String.valueOf(msg.obj));
                        result = jsonObject.getString("result");

                        code = jsonObject.getString("code");
                        getTAG1();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        };

    };

    private void getTAG() {
        // On success the fields are filled from what myJson stored. If myJson picked no record,
        // name, paybank and number keep their earlier values, which are null on the first load.
        if ("10000".equals(code)) {

            myJson(result);
            bank_accountname_edit.setText(name);
            bank_bank_edit.setText(paybank);
            bank_account_edit.setText(number);

        } else if ("10001".equals(code)) {
            sDialog();
        } else {
            // On load, any code other than the two above is shown as "no bank info set", not as an
            // error.
            myDialog();
        }

    }

    private void getTAG1() {
        // Edit replies have no re-login branch: any code but 10000 shows the failure toast.
        if ("10000".equals(code)) {

            mDialog();

        } else {
            Toast.makeText(this, "修改失败", Toast.LENGTH_LONG).show();
        }

    }

    private void sDialog() {
        final Dialog dialog = new Dialog(this, R.style.MyDialog);
        dialog.setContentView(R.layout.mydialog);
        LinearLayout ll = (LinearLayout) dialog.findViewById(R.id.lldialog);
        // Width is set in pixels on the dialog's root layout.
        ll.getLayoutParams().width = 360;
        final TextView text = (TextView) dialog.findViewById(R.id.text);
        Button btn = (Button) dialog.findViewById(R.id.dialog_button_ok);
        Button btn2 = (Button) dialog.findViewById(R.id.dialog_button_cancel);
        text.setText("登录失效,请重新登录!");
        btn.setText("登录");
        btn2.setText("取消");
        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(BankActivity.this,
                        WXEntryActivity.class);
                // 跳转有个返回值
                startActivityForResult(intent, 0);
                // The activity finishes right after starting the login screen, so the user does
                // not return to this form.
                BankActivity.this.finish();
                dialog.dismiss();
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    void myJson(String json) {
        try {
            // 最外层是一个JSONArray，取第一个不是支付宝的账户
            JSONArray myjar = new JSONArray(result);
            JSONObject temp = null;
            String paybank1 = null;
            // Stops at the first entry whose paybank is not the excluded name. For entries
            // [excluded, A], the loop continues at index 0 and breaks at index 1, so temp is the A
            // entry.
            for (int i = 0; i < myjar.length(); i++) {
                temp = myjar.getJSONObject(i);
                paybank1 = temp.getString("paybank");
                if ("支付宝".equals(String.valueOf(paybank1))) {
                    continue;
                }
                break;
            }
            System.out.println("paybank1 :" + paybank1);
            // temp is null only for an empty array. If every entry is excluded, temp is the last
            // one and paybank1 still equals the excluded name, so no fields are set in either
            // case.
            if (temp == null || "支付宝".equals(String.valueOf(paybank1))) {
            } else {

                // All five keys must be present; a missing one throws midway, leaving the fields
                // assigned before it set and the later ones unchanged.
                uid = temp.getString("uid");
                id = temp.getString("id");
                number = temp.getString("number");
                name = temp.getString("name");
                paybank = temp.getString("paybank");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void myDialog() {
        final Dialog dialog = new Dialog(this, R.style.MyDialog);
        dialog.setContentView(R.layout.mydialog);
        LinearLayout ll = (LinearLayout) dialog.findViewById(R.id.lldialog);
        ll.getLayoutParams().width = 360;
        final TextView text = (TextView) dialog.findViewById(R.id.text);
        Button btn = (Button) dialog.findViewById(R.id.dialog_button_ok);
        Button btn2 = (Button) dialog.findViewById(R.id.dialog_button_cancel);
        text.setText("暂未设置银行信息");
        btn.setText("确定");
        btn2.setText("取消");
        // Both buttons only close this notice dialog.
        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();

            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    private void mDialog() {
        final Dialog dialog = new Dialog(this, R.style.MyDialog);
        dialog.setContentView(R.layout.mydialog);
        LinearLayout ll = (LinearLayout) dialog.findViewById(R.id.lldialog);
        ll.getLayoutParams().width = 360;
        final TextView text = (TextView) dialog.findViewById(R.id.text);
        Button btn = (Button) dialog.findViewById(R.id.dialog_button_ok);
        Button btn2 = (Button) dialog.findViewById(R.id.dialog_button_cancel);
        text.setText("修改成功");
        btn.setText("确定");
        btn2.setText("取消");
        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

}
