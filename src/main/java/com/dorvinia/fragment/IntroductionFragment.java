/*
 * Shows a teacher's profile: specialty labels, an HTML introduction, and an organization section
 * that appears only when both the teacher record and its organization have type 1. newInstance
 * stores position and teacherId as arguments. initData maps position "1" to type "1" and any other
 * value to "2", then calls SearchPage(). SearchPage() posts teacherId and type and fills the views
 * from the decrypted response. It runs again each time the fragment is shown, and the
 * InstitutionsId it stores is what onViewClicked passes on.
 */
package com.dorvinia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvinia.R;
import com.dorvinia.base.BaseFragment;
import com.dorvinia.base.BaseParams;
import com.dorvinia.bean.LonghairBean;
import com.dorvinia.net.DialogCallback;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.ui.InstitutionsActivity;
import com.dorvinia.util.AESUtils;
import com.dorvinia.util.GlideUtil;
import com.dorvinia.util.GsonUtil;
import com.dorvinia.util.IsNull;
import com.blankj.utilcode.util.LogUtils;
import com.lzy.okgo.model.Response;

/**
 * 简介
 */
public class IntroductionFragment extends BaseFragment {

    /**
     * A TextView, not a web view. SearchPage() sets the introduction on it through Html.fromHtml.
     */
    @BindView(R.id.mWebView)
    TextView mWebView;
    @BindView(R.id.img_head)
    ImageView img_head;
    @BindView(R.id.tv_organizationname)
    TextView tv_organizationname;
    @BindView(R.id.tv_shanchang)
    TextView tv_shanchang;
    @BindView(R.id.ll_alow)
    LinearLayout ll_alow;
    @BindView(R.id.rl_jigou)
    RelativeLayout rl_jigou;

    @BindView(R.id.ll_l1)
    LinearLayout ll_l1;

    /**
     * Read from the arguments in initData. typeId is derived from position rather than passed in.
     */
    private String teacherId;
    private String typeId;
    private String position;
    /**
     * Organization id as text, set from the latest response that carries an organization.
     */
    private String InstitutionsId;

    @Override
    protected void initView(Bundle savedInstanceState, View view) {
        super.initView(savedInstanceState, view);

    }

    /**
     * Both values are stored with putSerializable and read back with getString. That works because
     * the stored objects are Strings.
     */
    public static IntroductionFragment newInstance(String position, String teacherId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("position", position);
        bundle.putSerializable("teacherId", teacherId);
        IntroductionFragment fragment = new IntroductionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Wired through the view binding. After a response where both types are 1, SearchPage() puts
     * its own listener on rl_jigou, and because a view keeps one click listener, that listener
     * handles later taps instead of this method.
     */
    @OnClick({R.id.rl_jigou})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.rl_jigou:
                mIntent = new Intent(mContext, InstitutionsActivity.class);
                mIntent.putExtra("InstitutionsId", InstitutionsId);
                startActivity(mIntent);
                break;

            default:
                break;
        }
    }

    protected void initData() {
        super.initData();

        Bundle bundle = getArguments();
        if (bundle != null) {
            position = bundle.getString("position");
            // Example: position "1" gives typeId "1"; "0" or "2" give "2".
            if (position.equals("1")) {
                typeId = "1";
            } else {
                typeId = "2";
            }
            LogUtils.e("ssssssssss=====" + typeId);
            teacherId = bundle.getString("teacherId");
            SearchPage();
        }
    }


    public void SearchPage() {
        BaseParams params = new BaseParams();
        params.put("teacherId", teacherId);
        params.put("type", typeId);
        //专家详情
        OkUtil.postJsonRequest("https://api.auction.example/zanWebapp/careu/app/teacher/getTeacherBaseInfo", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {

                // The data field arrives encrypted and is AES-decrypted before Gson parses it into
                // LonghairBean.
                String encrptRespose = response.body().getData();
                String jiemihou = AESUtils.decrypt(encrptRespose);
                LogUtils.e("解密结果========" + jiemihou);
                if (IsNull.isNullOrEmpty(jiemihou)) {
                    LonghairBean bean = GsonUtil.GsonToBean(jiemihou, LonghairBean.class);
                    String introduction = bean.getIntroduction();
                    String goodatLabel = bean.getGoodatLabel();

                    if (IsNull.isNullOrEmpty(goodatLabel)) {
                        ll_l1.setVisibility(View.VISIBLE);
                        // Comma-separated labels are shown with the 、 separator, so "a,b" becomes
                        // "a、b".
                        String replace = goodatLabel.replace(",", "、");
                        tv_shanchang.setText(replace);
                    } else {
                        ll_l1.setVisibility(View.GONE);
                    }
                    mWebView.setText(Html.fromHtml(introduction));
                    LonghairBean.OrganizationBean organization = bean.getOrganization();

                    if (IsNull.isNullOrEmpty(organization)) {
                        String logo = organization.getLogo();

                        GlideUtil.loadCircleImage(logo, img_head);

                        tv_organizationname.setText(organization.getName());
                        InstitutionsId = organization.getId() + "";
                        int type1 = bean.getType();
                        int type2 = organization.getType();
                        // The organization section shows only when the teacher record's type and
                        // the organization's type both equal 1. It is hidden otherwise, and also
                        // when there is no organization.
                        if (type1 == 1 && type2 == 1) {
                            ll_alow.setVisibility(View.VISIBLE);

                            rl_jigou.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mIntent = new Intent(mContext, InstitutionsActivity.class);
                                    // Reads the id from the bean captured by this callback, the
                                    // same value just stored in InstitutionsId. It starts the
                                    // screen with request code 100, unlike the plain startActivity
                                    // in onViewClicked.
                                    mIntent.putExtra("InstitutionsId", bean.getOrganization().getId() + "");
                                    startActivityForResult(mIntent, 100);
                                }
                            });


                        } else {
                            ll_alow.setVisibility(View.GONE);
                        }
                    } else {
                        ll_alow.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each reshow reloads using the teacherId and typeId already read in initData.
        if (!hidden) {
            SearchPage();
        }

    }

    @Override
    protected int setLayoutContent() {
        return R.layout.fragment_introduction;
    }
}
