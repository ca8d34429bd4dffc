/*
 * Drives a side menu fragment: onAttach checks the host activity and keeps it as a module
 * switcher, onInitView inflates the layout, binds every view and attaches click listeners, and
 * onResume reloads login data from the "login" preferences to show the name and avatar. Each menu
 * entry either starts a separate activity or asks the host to switch modules. Both routes record
 * the chosen view id through setSelectedModule, which leaves at most one entry in the selected
 * state. Three section headers share one tap counter to show or hide their panels. The
 * account-switch entry clears stored preferences and posts a logout request on a worker thread,
 * and a Handler created with the fragment processes the answer and closes the progress dialog.
 */
package com.dalvino.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvino.activity.wxapi.WXEntryActivity;
import com.dalvino.slidingmenu.lib.BaseFragment;
import com.dalvino.slidingmenu.lib.ModuleSwitch;
import com.dalvino.slidingmenu.lib.OnSingleClickListener;
import com.dalvino.slidingmenu.lib.SlidingActivity;
import com.dalvino.tools.ImageLoaders;
import com.dalvino.tools.MyThreadFactory;
import com.dalvino.url.AjaxParams;
import com.dalvino.url.CustomHttpClient;
import com.dalvino.view.CustomProgressDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sliding side menu. It shows the user's name and avatar, toggles three collapsible sections and
 * switches the host's modules. The host must implement ModuleSwitch, extend SlidingActivity and be
 * a Dalvino_main_Activity.
 */
public class LeftFragment extends BaseFragment {
    /**
     * Created on first use by showProgressDialog and reused after that; dismissProgressDialog
     * assumes it already exists.
     */
    private CustomProgressDialog progressDialog;//进度条
    Intent intent;
    ImageView headImageView;
    String nickname = "";//昵称
    String image = "";//头像
    /**
     * Session id read in onResume. The preference default "sid" and the empty string both mean not
     * logged in, in every login check below.
     */
    String sid = "";
    String myId = "";
    String myMain;
    /**
     * JSON text from preferences. When onResume parses it, its fields fill all, jm, dg, db and zh.
     */
    String count = "";
    String shiming;
    String shiti;
    /**
     * These start as "0" and keep their last values when count is empty, "null" or lacks a key.
     */
    String all = "0";
    String jm = "0";
    String db = "0";
    String dg = "0";
    String zh = "0";
    String code;

    /**
     * Request parameters kept across logout calls; the sid key is put into them before every post.
     */
    AjaxParams params = new AjaxParams();
    //当前的模块id
    private int mSelectedModule;
    /**
     * The same object as the host activity, seen through ModuleSwitch; switchModule receives the
     * new view id and the previously selected one.
     */
    private ModuleSwitch mModuleSwitchActivity;// 用于切换Activity
    TextView left_username_tv;
    Button left_quanbu_btn, left_jimai_btn, left_danbao_btn, left_zhuanrang_btn, left_daigou_btn, left_baodai_btn, left_wanbiao_btn, left_peishi_btn,
            left_meizhuang_btn, left_xiexue_btn, left_fuzhuang_btn, left_qita_btn, left_pinpai_btn, left_zhuanqu_btn,
            left_jiaoyi_btn, left_banben_btn, left_paizhao_btn, left_yijian_btn, left_bangzhu_btn, left_guanyu_btn, left_baozheng_btn;
    Button left_new_btn;
    LinearLayout left_fabu_lay, left_baobei_lay, left_leibie_lay, left_gengduo_lay, leibie_lay, baobei_lay, gengduo_lay, left_zhanghu_btn;
    Button left_qiehuan_btn, left_ppfk_btn;
    /**
     * The host cast to its concrete main-activity type. onInitView reads the starting module from
     * it, so onAttach must have run first.
     */
    private Dalvino_main_Activity mMainActivity;

    /**
     * Runs before onInitView, so both host references are set when the view is built. Once
     * super.onAttach has run, getActivity() returns the activity passed in.
     */
    @Override
    public void onAttach(Activity activity) {
        // 这里需要注意，Fragment只能被包含在实现了 ModuleSwitch接口以及extends SlidingActivity
        // 的 Activity中
        super.onAttach(activity);
        System.out.println("看见我了吗?");
        // These checks throw IllegalArgumentException before the casts below run. The
        // Dalvino_main_Activity cast is not checked here and throws ClassCastException for any other
        // host.
        if (!(activity instanceof ModuleSwitch))
            throw new IllegalArgumentException(
                    "parent activity must implements ModuleSwitch");
        if (!(activity instanceof SlidingActivity))
            throw new IllegalArgumentException(
                    "parent activity must extends SlidingActivity");
        mModuleSwitchActivity = (ModuleSwitch) getActivity();
        mMainActivity = (Dalvino_main_Activity) getActivity();
    }

    /**
     * Tap counter shared by the three section headers: after a tap, an odd value opens the tapped
     * section and an even value collapses all three. Taps on different headers all advance it,
     * e.g. 0, then a baobei tap gives 1 (baobei open), then a leibie tap gives 2 (all closed).
     */
    int num_num1;

    /**
     * Runs on every return to the fragment, so a login or logout done in another activity shows up
     * here. It writes into the header views, which onInitView must already have bound.
     */
    @Override
    public void onResume() {
        myMain = getActivity().getIntent().getStringExtra("main");
        //读取登录后存取的本地信息
        SharedPreferences sharedPreference = getActivity().getSharedPreferences("login", Activity.MODE_PRIVATE);
        // The default is "sid" rather than empty, so a missing entry reads as logged out in the
        // check below.
        sid = sharedPreference.getString("Login_sid", "sid");
        nickname = sharedPreference.getString("Login_nickname", nickname);
        image = sharedPreference.getString("Login_image", image);
        count = sharedPreference.getString("Login_count", count);
        // shiming and shiti fall back to the count text, not to their own earlier values.
        shiming = sharedPreference.getString("shiming", count);
        shiti = sharedPreference.getString("shiti", count);
        // Parsing is skipped for empty text and for the literal "null". Partial JSON throws
        // JSONException at the first missing key, so keys read before it take new values and the
        // rest keep old ones. E.g. a missing dg leaves all and jm updated, and dg, db and zh
        // unchanged.
        if (!"".equals(count) && !"null".equals(String.valueOf(count))) {
            try {
                JSONObject jsonObject = new JSONObject(count);
                all = jsonObject.getString("all");
                jm = jsonObject.getString("jm");
                dg = jsonObject.getString("dg");
                db = jsonObject.getString("db");
                zh = jsonObject.getString("zh");

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        System.out.println("sid :" + sid);
        // A new loader is made on every resume. The avatar address is a fixed base plus the stored
        // image path, so an empty path requests the bare base.
        ImageLoaders imageLoader = new ImageLoaders(getActivity());
        imageLoader.DisplayImage("http://shop.example/Public" + image, headImageView);
        System.out.println("Left sid :" + nickname);
        // Logged in means sid is neither empty nor the default marker; the publish and account
        // entries use the same test, negated.
        if (!"".equals(sid) && sid != null && !"sid".equals(sid)) {
            left_username_tv.setText(nickname);
        } else {
            left_username_tv.setText("您暂未登录");
        }

        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Order matters here. findViews binds the fields that initViews and setSelectedModule
     * dereference, and the starting selection comes from the host through mMainActivity, set in
     * onAttach.
     */
    @Override
    public View onInitView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.left, container, false);
        // 初始化view 然后注册监听器…
        findViews(view);
        initViews();
        setSelectedModule(mMainActivity.getModule());

        return view;
    }

    /**
     * 初始化控件
     *
     * @param view 布局view
     */
    public void findViews(View view) {
        // The left_-prefixed layouts are the tappable section headers and menu rows; baobei_lay,
        // leibie_lay and gengduo_lay are the panels those headers show or hide.
        left_baobei_lay = (LinearLayout) view.findViewById(R.id.left_baobei_lay);
        baobei_lay = (LinearLayout) view.findViewById(R.id.baobeiguanli_lay);
        left_leibie_lay = (LinearLayout) view.findViewById(R.id.left_leibie_lay);
        leibie_lay = (LinearLayout) view.findViewById(R.id.leibie_lay);
        left_gengduo_lay = (LinearLayout) view.findViewById(R.id.left_gengduo_lay);
        gengduo_lay = (LinearLayout) view.findViewById(R.id.gengduo_lay);
        left_fabu_lay = (LinearLayout) view.findViewById(R.id.left_fabu_lay);
        // The account entry is a LinearLayout despite its _btn field name; it is bound to
        // left_zhanghu_lay, the id setSelectedModule matches for it.
        left_zhanghu_btn = (LinearLayout) view.findViewById(R.id.left_zhanghu_lay);

        left_new_btn = (Button) view.findViewById(R.id.left_new_btn);

        left_baodai_btn = (Button) view.findViewById(R.id.left_baodai_btn);
        left_wanbiao_btn = (Button) view.findViewById(R.id.left_wanbiao_btn);
        left_meizhuang_btn = (Button) view.findViewById(R.id.left_meizhuang_btn);
        left_peishi_btn = (Button) view.findViewById(R.id.left_shoushi_btn);
        left_xiexue_btn = (Button) view.findViewById(R.id.left_xiexue_btn);
        left_fuzhuang_btn = (Button) view.findViewById(R.id.left_fuzhuang_btn);
        left_qita_btn = (Button) view.findViewById(R.id.left_qita_btn);
        left_zhuanqu_btn = (Button) view.findViewById(R.id.left_zhuanqu_btn);
        left_pinpai_btn = (Button) view.findViewById(R.id.left_pinpai_btn);

        left_guanyu_btn = (Button) view.findViewById(R.id.left_guanyu_btn);
        left_yijian_btn = (Button) view.findViewById(R.id.left_yijian_btn);
        left_ppfk_btn = (Button) view.findViewById(R.id.left_pinpaifk_btn);
        left_bangzhu_btn = (Button) view.findViewById(R.id.left_help_btn);
        left_paizhao_btn = (Button) view.findViewById(R.id.left_paizhao_btn);
        left_jiaoyi_btn = (Button) view.findViewById(R.id.left_jiaoyi_btn);
        left_banben_btn = (Button) view.findViewById(R.id.left_banben_btn);

        left_quanbu_btn = (Button) view.findViewById(R.id.left_quanbu_btn);
        left_jimai_btn = (Button) view.findViewById(R.id.left_jimai_btn);
        left_danbao_btn = (Button) view.findViewById(R.id.left_danbao_btn);
        left_zhuanrang_btn = (Button) view.findViewById(R.id.left_zhuanrang_btn);
        left_daigou_btn = (Button) view.findViewById(R.id.left_daigou_btn);
        left_qiehuan_btn = (Button) view.findViewById(R.id.left_qiehuan_btn);
        left_baozheng_btn = (Button) view.findViewById(R.id.left_baozheng_btn);
        // Both must be bound before onResume writes the avatar and name into them.
        headImageView = (ImageView) view.findViewById(R.id.headImageView);
        left_username_tv = (TextView) view.findViewById(R.id.left_username_tv);

    }

    /**
     * 设置监听器等
     */
    private void initViews() {

        // The five listing entries (quanbu, jimai, zhuanrang, daigou, danbao) start their own
        // activity instead of asking the host to switch. They still mark themselves selected, so
        // the menu shows the last pick.
        left_quanbu_btn.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View v) {
                Intent intent = new Intent(v.getContext(),AllBobyActivity.class);
                startActivity(intent);
                // Selection is recorded after startActivity even when this entry was already
                // selected, unlike the module entries further down.
                setSelectedModule(v.getId());
            }
        });

        left_jimai_btn.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View v) {

                Intent intent = new Intent(v.getContext(), ConsignmentActivity.class);
                startActivity(intent);
                setSelectedModule(v.getId());
            }
        });

        left_zhuanrang_btn.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View v) {
                Intent intent = new Intent(v.getContext(), TransferActivity.class);
                startActivity(intent);
                setSelectedModule(v.getId());
            }
        });

        left_daigou_btn.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View v) {
                Intent intent = new Intent(v.getContext(), ShoppingActivity.class);
                startActivity(intent);
                setSelectedModule(v.getId());
            }
        });

        left_danbao_btn.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View v) {
                Intent intent = new Intent(v.getContext(), GuaranteeActivity.class);
                startActivity(intent);
                setSelectedModule(v.getId());
            }
        });

        // On odd counts this opens baobei_lay and highlights its header; on even counts it resets
        // all three headers and hides every panel. Either branch hides the other two panels, so at
        // most one panel is open.
        left_baobei_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                num_num1++;
                // num_num1 starts at 0, so the first header tap makes it 1 and opens that section.
                if (num_num1 % 2 == 0) {//未点击状态
                    left_baobei_lay.setBackgroundResource(R.drawable.left_baobei_lay);
                    left_gengduo_lay.setBackgroundResource(R.drawable.left_gengduo_lay);
                    left_leibie_lay.setBackgroundResource(R.drawable.left_leibie_lay);
                    baobei_lay.setVisibility(View.GONE);
                    leibie_lay.setVisibility(View.GONE);
                    gengduo_lay.setVisibility(View.GONE);
                } else {//点击状态
                    left_baobei_lay.setBackgroundResource(R.drawable.left_guanli_checked);
                    left_gengduo_lay.setBackgroundResource(R.drawable.left_gengduo_lay);
                    left_leibie_lay.setBackgroundResource(R.drawable.left_leibie_lay);
                    baobei_lay.setVisibility(View.VISIBLE);
                    leibie_lay.setVisibility(View.GONE);
                    gengduo_lay.setVisibility(View.GONE);
                }
            }
        });

        // Uses the baobei header's scheme with leibie_lay as the panel. Because the counter is
        // shared, whether this opens depends on every earlier header tap, not only taps here.
        left_leibie_lay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                num_num1++;

                if (num_num1 % 2 == 0) {
                    left_leibie_lay.setBackgroundResource(R.drawable.left_leibie_lay);
                    left_gengduo_lay.setBackgroundResource(R.drawable.left_gengduo_lay);
                    left_baobei_lay.setBackgroundResource(R.drawable.left_baobei_lay);
                    baobei_lay.setVisibility(View.GONE);
                    leibie_lay.setVisibility(View.GONE);
                    gengduo_lay.setVisibility(View.GONE);
                } else {
                    left_leibie_lay.setBackgroundResource(R.drawable.left_leibie_checked);
                    left_gengduo_lay.setBackgroundResource(R.drawable.left_gengduo_lay);
                    left_baobei_lay.setBackgroundResource(R.drawable.left_baobei_lay);
                    baobei_lay.setVisibility(View.GONE);
                    leibie_lay.setVisibility(View.VISIBLE);
                    gengduo_lay.setVisibility(View.GONE);
                }

            }
        });


        // Same scheme again, with gengduo_lay as the panel and its own checked background.
        left_gengduo_lay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                num_num1++;

                if (num_num1 % 2 == 0) {
                    left_gengduo_lay.setBackgroundResource(R.drawable.left_gengduo_lay);
                    left_baobei_lay.setBackgroundResource(R.drawable.left_baobei_lay);
                    left_leibie_lay.setBackgroundResource(R.drawable.left_leibie_lay);
                    baobei_lay.setVisibility(View.GONE);
                    leibie_lay.setVisibility(View.GONE);
                    gengduo_lay.setVisibility(View.GONE);
                } else {
                    left_gengduo_lay.setBackgroundResource(R.drawable.left_gengduo_checked);
                    left_baobei_lay.setBackgroundResource(R.drawable.left_baobei_lay);
                    left_leibie_lay.setBackgroundResource(R.drawable.left_leibie_lay);
                    baobei_lay.setVisibility(View.GONE);
                    leibie_lay.setVisibility(View.GONE);
                    gengduo_lay.setVisibility(View.VISIBLE);
                }
            }
        });


        // Publishing needs a login. Without a valid sid a login prompt appears, and neither the
        // activity nor the selection changes.
        left_fabu_lay.setOnClickListener(new OnSingleClickListener() {

            @Override
            public void doOnClick(View v) {
                if ("".equals(sid) || sid == null || "sid".equals(sid)) {
                    showMyDialog();
                } else {
                    Intent intent = new Intent(getActivity(), ReleaseActivity.class);
                    startActivity(intent);
                    setSelectedModule(v.getId());
                }

            }
        });

        left_zhanghu_btn.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View v) {
                if ("".equals(sid) || sid == null || "sid".equals(sid)) {
                    showMyDialog();
                } else {
                    // A tap on the already selected account entry does nothing. switchModule gets
                    // the old id before mSelectedModule is overwritten, so setSelectedModule must
                    // come after it.
                    if (v.getId() != mSelectedModule) {
                        mModuleSwitchActivity.switchModule(v.getId(),
                                mSelectedModule);
                        setSelectedModule(v.getId());
                    }
                }
            }
        });

        // Every entry from here to baozheng follows one pattern: a tap on the selected entry does
        // nothing; otherwise the host switches from the previous module id to this view's id and
        // the selection moves here.
        left_new_btn.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View v) {
                if (v.getId() != mSelectedModule) {
                    mModuleSwitchActivity.switchModule(v.getId(),
                            mSelectedModule);
                    setSelectedModule(v.getId());
                }
            }
        });

        // The module id passed to the host is the view id itself, the same kind of value
        // setSelectedModule switches on.
        left_baodai_btn.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View v) {
                if (v.getId() != mSelectedModule) {
                    mModuleSwitchActivity.switchModule(v.getId(),
                            mSelectedModule);
                    setSelectedModule(v.getId());
                }
            }
        });

        left_wanbiao_btn.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View v) {
                if (v.getId() != mSelectedModule) {
                    mModuleSwitchActivity.switchModule(v.getId(),
                            mSelectedModule);
                    setSelectedModule(v.getId());
                }
            }
        });

        left_peishi_btn.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View v) {
                if (v.getId() != mSelectedModule) {
                    mModuleSwitchActivity.switchModule(v.getId(),
                            mSelectedModule);
                    setSelectedModule(v.getId());
                }
            }
        });

        left_meizhuang_btn.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View v) {
                if (v.getId() != mSelectedModule) {
                    mModuleSwitchActivity.switchModule(v.getId(),
                            mSelectedModule);
                    setSelectedModule(v.getId());
                }
            }
        });

        left_xiexue_btn.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View v) {
                if (v.getId() != mSelectedModule) {
                    mModuleSwitchActivity.switchModule(v.getId(),
                            mSelectedModule);
                    setSelectedModule(v.getId());
                }
            }
        });

        left_fuzhuang_btn.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View v) {
                if (v.getId() != mSelectedModule) {
                    mModuleSwitchActivity.switchModule(v.getId(),
                            mSelectedModule);
                    setSelectedModule(v.getId());
                }
            }
        });

        left_qita_btn.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View v) {
                if (v.getId() != mSelectedModule) {
                    mModuleSwitchActivity.switchModule(v.getId(),
                            mSelectedModule);
                    setSelectedModule(v.getId());
                }
            }
        });

        left_pinpai_btn.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View v) {
                if (v.getId() != mSelectedModule) {
                    mModuleSwitchActivity.switchModule(v.getId(),
                            mSelectedModule);
                    setSelectedModule(v.getId());
                }
            }
        });

        left_zhuanqu_btn.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View v) {
                if (v.getId() != mSelectedModule) {
                    mModuleSwitchActivity.switchModule(v.getId(),
                            mSelectedModule);
                    setSelectedModule(v.getId());
                }
            }
        });

        // The informational entries (guanyu, yijian, ppfk, banben, bangzhu, paizhao, jiaoyi,
        // baozheng) also go through switchModule rather than starting an activity here.
        left_guanyu_btn.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View v) {
                if (v.getId() != mSelectedModule) {
                    mModuleSwitchActivity.switchModule(v.getId(),
                            mSelectedModule);
                    setSelectedModule(v.getId());
                }
            }
        });

        left_yijian_btn.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View v) {
                if (v.getId() != mSelectedModule) {
                    mModuleSwitchActivity.switchModule(v.getId(),
                            mSelectedModule);
                    setSelectedModule(v.getId());
                }
            }
        });

        left_ppfk_btn.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View v) {
                if (v.getId() != mSelectedModule) {
                    mModuleSwitchActivity.switchModule(v.getId(),
                            mSelectedModule);
                    setSelectedModule(v.getId());
                }
            }
        });

        left_banben_btn.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View v) {
                if (v.getId() != mSelectedModule) {
                    mModuleSwitchActivity.switchModule(v.getId(),
                            mSelectedModule);
                    setSelectedModule(v.getId());
                }
            }
        });

        left_bangzhu_btn.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View v) {
                if (v.getId() != mSelectedModule) {
                    mModuleSwitchActivity.switchModule(v.getId(),
                            mSelectedModule);
                    setSelectedModule(v.getId());
                }
            }
        });

        left_paizhao_btn.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View v) {
                if (v.getId() != mSelectedModule) {
                    mModuleSwitchActivity.switchModule(v.getId(),
                            mSelectedModule);
                    setSelectedModule(v.getId());
                }
            }
        });

        left_jiaoyi_btn.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View v) {
                if (v.getId() != mSelectedModule) {
                    mModuleSwitchActivity.switchModule(v.getId(),
                            mSelectedModule);
                    setSelectedModule(v.getId());
                }
            }
        });

        left_baozheng_btn.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View v) {
                if (v.getId() != mSelectedModule) {
                    mModuleSwitchActivity.switchModule(v.getId(),
                            mSelectedModule);
                    setSelectedModule(v.getId());
                }
            }
        });

        // Account switch: clears the "login" and "cart" preference files first, then logs out. The
        // sid field still holds the value read in onResume, so the request carries it after the
        // stored copy is gone. commit() writes synchronously before getlogout runs.
        left_qiehuan_btn.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View v) {

                SharedPreferences sharedPreference = getActivity().getSharedPreferences("login", Activity.MODE_PRIVATE);
                sharedPreference.edit().clear().commit();
                SharedPreferences sharedPreference2 = getActivity().getSharedPreferences("cart", Activity.MODE_PRIVATE);
                sharedPreference2.edit().clear().commit();
                getlogout();

            }
        });
    }

    /**
     * Request code 0 refreshes the header from keys prefixed FromLogin_, keeping current values
     * when they are absent. Codes 1 and 2 only read brand extras and print them, and they need a
     * non-null data intent with extras because getExtras() is dereferenced directly. Other codes
     * do nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                SharedPreferences sharedPreference = getActivity().getSharedPreferences("login", Activity.MODE_PRIVATE);
                nickname = sharedPreference.getString("FromLogin_nickname", nickname);
                image = sharedPreference.getString("FromLogin_image", image);

                //显示头像信息
                ImageLoaders imageLoader = new ImageLoaders(getActivity());
                imageLoader.DisplayImage("http://shop.example/Public" + image, headImageView);

                left_username_tv.setText(nickname);

                break;
            case 1:
                Bundle extras = data.getExtras();
                String brands_id = extras.getString("brands_id");
                System.out.println("+++" + brands_id);
                break;

            case 2:
                Bundle MarsBuddle = data.getExtras();
                String brand_id = MarsBuddle.getString("brand_id");
                String brand_name = MarsBuddle.getString("brand_name");
                System.out.println("+++" + brand_id);
                System.out.println("+++" + brand_name);
                break;
        }

    }

    /**
     * 切换账户
     */
    private void getlogout() {
        // Shows the loading dialog before the worker starts; every message the handler receives
        // afterwards closes it.
        showProgressDialog("Loading...");
        MyThreadFactory.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Obtains a what=1 message from the handler and sends it at once with no obj. The
                // same code 1 then goes to doPost along with the handler, and sid is put into the
                // shared params on the worker thread just before the post.
                Message msg = LeftFragment.this.handler.obtainMessage();
                msg.what = 1;
                handler.sendMessage(msg);
                params.put("sid", sid);
                CustomHttpClient.getInstance().doPost("https://api.shop.example/User/Logout", params, handler, msg.what);
            }
        });
    }

    /**
     * Created with no Looper argument, so it binds to the looper of the thread that constructs the
     * fragment, and its messages run there. dispatchMessage runs super first and then closes the
     * progress dialog for every message, whatever its code.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            dismissProgressDialog();
            switch (msg.what) {
                case 1:
                    System.out.println("注销结果 :" + msg.obj);
                    try {
                        // msg.obj passes through String.valueOf, so a null obj becomes the text
                        // "null", which JSONObject rejects with JSONException; the exception is
                        // caught and printed and nothing else happens. A parsed reply also needs a
                        // code field, or getString throws the same way.
                        JSONObject jsonObject = new JSONObject(String.valueOf(msg.obj));
                        code = jsonObject.getString("code");
                        // Only the exact code text "10000" opens WXEntryActivity; any other code
                        // shows a toast.
                        if ("10000".equals(code)) {
                            Intent intent = new Intent(getActivity(), WXEntryActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(getActivity(), "切换失败", Toast.LENGTH_LONG).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                default:
                    break;
            }
        }

    };

    /**
     * Builds the dialog once with empty text through createLoadingDialog and shows the same
     * instance on later calls.
     */
    public void showProgressDialog(String message) {
        if (progressDialog == null)
            progressDialog = CustomProgressDialog.createLoadingDialog(getActivity(), "");
        progressDialog.show();
    }

    /**
     * Requires showProgressDialog to have run at least once, since progressDialog is null until
     * then.
     */
    public void dismissProgressDialog() {
        progressDialog.dismiss();
    }

    /**
     * 展示Dialog
     */
    private void showMyDialog() {
        // Login prompt used by the publish and account entries: OK dismisses it and opens
        // WXEntryActivity, cancel only dismisses it.
        final Dialog dialog = new Dialog(getActivity(), R.style.MyDialog);
        dialog.setContentView(R.layout.mydialog);
        LinearLayout ll = (LinearLayout) dialog.findViewById(R.id.lldialog);
        ViewGroup.LayoutParams params = ll.getLayoutParams();
        // The width is the screen width minus 180 pixels, e.g. 1080 gives 900. It is set on the
        // layout's params object before show().
        params.width = getActivity().getWindowManager().getDefaultDisplay().getWidth() - 180;
        TextView text = (TextView) dialog.findViewById(R.id.text);
        Button btn = (Button) dialog.findViewById(R.id.dialog_button_ok);
        btn.setText("登录");
        Button btn2 = (Button) dialog.findViewById(R.id.dialog_button_cancel);
        btn2.setText("取消");
        text.setText("您暂未登录,请登录后重试!");
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before starting the login activity so the dialog is not left over the
                // fragment on return.
                dialog.dismiss();
                //跳到登录页面
                Intent intent = new Intent(getActivity(), WXEntryActivity.class);
                startActivity(intent);
            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 设置当前选中的模块id
     *
     * @param moduleId id
     */
    public void setSelectedModule(int moduleId) {
        // Clears the selected state of every menu entry, then sets it on the one whose view id
        // equals moduleId. An id with no case, such as the account-switch button's, leaves nothing
        // selected. It is called from onInitView with the host's module and after taps.
        mSelectedModule = moduleId;
        left_fabu_lay.setSelected(false);
        left_zhanghu_btn.setSelected(false);
        left_new_btn.setSelected(false);
        left_baodai_btn.setSelected(false);
        left_wanbiao_btn.setSelected(false);
        left_peishi_btn.setSelected(false);
        left_meizhuang_btn.setSelected(false);
        left_xiexue_btn.setSelected(false);
        left_fuzhuang_btn.setSelected(false);
        left_qita_btn.setSelected(false);
        left_zhuanqu_btn.setSelected(false);
        left_pinpai_btn.setSelected(false);
        left_guanyu_btn.setSelected(false);
        left_ppfk_btn.setSelected(false);
        left_banben_btn.setSelected(false);
        left_bangzhu_btn.setSelected(false);
        left_yijian_btn.setSelected(false);
        left_paizhao_btn.setSelected(false);
        left_jiaoyi_btn.setSelected(false);
        left_jimai_btn.setSelected(false);
        left_zhuanrang_btn.setSelected(false);
        left_daigou_btn.setSelected(false);
        left_baozheng_btn.setSelected(false);
        left_danbao_btn.setSelected(false);
        left_quanbu_btn.setSelected(false);
        left_fabu_lay.setSelected(false);
        // The case labels are view ids, and some differ from field names: left_shoushi_btn selects
        // left_peishi_btn, left_pinpaifk_btn selects left_ppfk_btn, and left_help_btn selects
        // left_bangzhu_btn.
        switch (mSelectedModule) {

            case R.id.left_fabu_lay:
                left_fabu_lay.setSelected(true);
                break;
            case R.id.left_zhanghu_lay:
                left_zhanghu_btn.setSelected(true);
                break;
            case R.id.left_jimai_btn:
                left_jimai_btn.setSelected(true);
                break;
            case R.id.left_danbao_btn:
                left_danbao_btn.setSelected(true);
                break;
            case R.id.left_zhuanrang_btn:
                left_zhuanrang_btn.setSelected(true);
                break;
            case R.id.left_daigou_btn:
                left_daigou_btn.setSelected(true);
                break;
            case R.id.left_quanbu_btn:
                left_quanbu_btn.setSelected(true);
                break;
            case R.id.left_new_btn:
                left_new_btn.setSelected(true);
                break;
            case R.id.left_baodai_btn:
                left_baodai_btn.setSelected(true);
                break;
            case R.id.left_wanbiao_btn:
                left_wanbiao_btn.setSelected(true);
                break;
            case R.id.left_shoushi_btn:
                left_peishi_btn.setSelected(true);
                break;
            case R.id.left_meizhuang_btn:
                left_meizhuang_btn.setSelected(true);
                break;
            case R.id.left_xiexue_btn:
                left_xiexue_btn.setSelected(true);
                break;
            case R.id.left_fuzhuang_btn:
                left_fuzhuang_btn.setSelected(true);
                break;
            case R.id.left_qita_btn:
                left_qita_btn.setSelected(true);
                break;
            case R.id.left_pinpai_btn:
                left_pinpai_btn.setSelected(true);
                break;
            case R.id.left_zhuanqu_btn:
                left_zhuanqu_btn.setSelected(true);
                break;
            case R.id.left_baozheng_btn:
                left_baozheng_btn.setSelected(true);
                break;
            case R.id.left_paizhao_btn:
                left_paizhao_btn.setSelected(true);
                break;
            case R.id.left_yijian_btn:
                left_yijian_btn.setSelected(true);
                break;
            case R.id.left_pinpaifk_btn:
                left_ppfk_btn.setSelected(true);
                break;
            case R.id.left_banben_btn:
                left_banben_btn.setSelected(true);
                break;
            case R.id.left_help_btn:
                left_bangzhu_btn.setSelected(true);
                break;
            case R.id.left_jiaoyi_btn:
                left_jiaoyi_btn.setSelected(true);
                break;
            case R.id.left_guanyu_btn:
                left_guanyu_btn.setSelected(true);
                break;

        }
    }

    /**
     * Returns the view id last passed to setSelectedModule, or 0 if it has not been called yet.
     */
    public int getSelectedModule() {
        return mSelectedModule;
    }

    /**
     * Returns the name from the last onResume or request-code-0 result, or the empty string before
     * either has run.
     */
    public String getNickname() {
        return nickname;
    }


}
