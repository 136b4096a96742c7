/*
 * Runs the teacher's own profile screen: header fields, counters and a grid of tiles that open
 * other screens. initView reads a stored organization flag once and relabels several tiles when it
 * is "1". getData fetches and decrypts the profile, fills the header and stores organization
 * details, orgType, renzhengType and isDaliExit in fields. onViewClicked then routes each tile by
 * combining those fields with the organization flag, so tile behaviour before the first response
 * differs from after it. The profile is fetched on every onResume and whenever the fragment is
 * shown again.
 */
package com.dorvinia.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvinia.R;
import com.dorvinia.base.BaseFragment;
import com.dorvinia.bean.TeacherMyBean;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.net.callbck.JsonCallback;
import com.dorvinia.ui.ChargeActivity;
import com.dorvinia.ui.EvaluationActivity;
import com.dorvinia.ui.HelpWebViewActivity;
import com.dorvinia.ui.IncomeActivity;
import com.dorvinia.ui.MembersActivity;
import com.dorvinia.ui.MyTeamActivity;
import com.dorvinia.ui.RoasterActivity;
import com.dorvinia.ui.ScheduingActivity;
import com.dorvinia.ui.TeacherMessActivity;
import com.dorvinia.ui.TeacherSetActivity;
import com.dorvinia.ui.TeacherShopManagementActivity;
import com.dorvinia.ui.TrainingManagementActivity;
import com.dorvinia.ui.UnauthorizedActivity;
import com.dorvinia.util.AESUtils;
import com.dorvinia.util.GlideUtil;
import com.dorvinia.util.GsonUtil;
import com.dorvinia.util.IsNull;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.lzy.okgo.model.Response;

public class TeacherMyFragment extends BaseFragment {
    @BindView(R.id.img_head)
    ImageView img_head;
    @BindView(R.id.tv_nikename)
    TextView tv_nikename;
    @BindView(R.id.tv_guanzhu)
    TextView tv_guanzhu;
    @BindView(R.id.img_backet)
    ImageView img_backet;
    @BindView(R.id.tv_collector)
    TextView tv_collector;
    @BindView(R.id.img_1)
    ImageView img_1;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.img_2)
    ImageView img_2;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.img_3)
    ImageView img_3;
    @BindView(R.id.tv_3)
    TextView tv_3;
    @BindView(R.id.img_4)
    ImageView img_4;
    @BindView(R.id.tv_4)
    TextView tv_4;
    @BindView(R.id.img_5)
    ImageView img_5;
    @BindView(R.id.tv_5)
    TextView tv_5;
    @BindView(R.id.ll_l5)
    LinearLayout ll_l5;
    @BindView(R.id.img_6)
    ImageView img_6;
    @BindView(R.id.tv_6)
    TextView tv_6;
    @BindView(R.id.img_8)
    ImageView img_8;
    @BindView(R.id.tv_8)
    TextView tv_8;
    @BindView(R.id.img_9)
    ImageView img_9;
    @BindView(R.id.tv_9)
    TextView tv_9;
    @BindView(R.id.img_10)
    ImageView img_10;
    @BindView(R.id.tv_10)
    TextView tv_10;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.img_renzheng)
    ImageView img_renzheng;
    @BindView(R.id.ll_10)
    LinearLayout ll_10;
    @BindView(R.id.ll_order)
    LinearLayout ll_order;

    /**
     * organization comes from SPUtils in initView; teacherId is re-read on each evaluation click;
     * the other fields are filled by getData and stay null until the first response, yet they are
     * passed as extras by the clicks.
     */
    private String teacherId, organization, orgType, orgId;
    private String consultDivide, goodDivide, introduction, orgName, orgLogo;
    /**
     * Stays false until a profile loads, so an early click on the scheduling tile opens the roster
     * screen.
     */
    private boolean isDaliExit;
    /**
     * This starts as "" so the equals checks work before the profile loads. It is set to "1",
     * meaning not in an organization, and back to "" when a loaded profile shows one.
     */
    private String renzhengType="";

    @Override
    protected int setLayoutContent() {
        return R.layout.fragment_teacher_me;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View view) {
        super.initView(savedInstanceState, view);
        // Read only once per view, so a change to the stored flag shows up only after the view is
        // recreated.
        organization = SPUtils.getInstance().getString("organization");
        if (organization.equals("1")) {
            //商户版
            img_2.setBackgroundResource(R.mipmap.my_member);
            tv_2.setText("成员");
            img_3.setBackgroundResource(R.mipmap.my_camp);
            tv_3.setText("训练营管理");
            img_6.setBackgroundResource(R.mipmap.my_commodity);
            tv_6.setText("商品管理");
            // INVISIBLE rather than GONE keeps the tile's space in the grid while hiding it.
            ll_l5.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick({R.id.ll_order, R.id.ll_l5, R.id.ll_shopping_trolley, R.id.ll_8, R.id.ll_l6, R.id.ll_10,
            R.id.ll_compete, R.id.ll_consulting,  R.id.ll_set,
            R.id.ll_shipping_address,R.id.ll_evaluation,})
    public void onViewClicked(View view) {
        // Every branch reads state written by getData, so the target screen depends on whether a
        // profile has loaded yet.
        switch (view.getId()) {
            case R.id.ll_l5:
                // renzhengType "1" means the loaded profile had joinOrganization 0, so the
                // unauthorized screen opens with picture "2".
                if (renzhengType.equals("1")){
                    mIntent = new Intent(mContext, UnauthorizedActivity.class);
                    mIntent.putExtra("title", "商品管理");
                    mIntent.putExtra("picture", "2");
                }else{
                    mIntent = new Intent(mContext, TeacherShopManagementActivity.class);
                    mIntent.putExtra("teacherId", "");
                }
                startActivity(mIntent);
                break;
            case R.id.ll_shopping_trolley:
                // The organization flag chooses between training management and scheduling; within
                // each, renzhengType or isDaliExit picks the concrete screen.
                if (organization.equals("1")) {
                    if (renzhengType.equals("1")){
                        mIntent = new Intent(mContext, UnauthorizedActivity.class);
                        mIntent.putExtra("title", "训练营管理");
                        mIntent.putExtra("picture", "1");
                        startActivity(mIntent);
                    }else{
                        startActivity(TrainingManagementActivity.class);
                    }
                } else {
                    if (isDaliExit) {
                        startActivity(ScheduingActivity.class);
                    } else {
                        mIntent = new Intent(mContext, RoasterActivity.class);
                        mIntent.putExtra("type", "1");
                        // The rotaId extra is the literal string "rotaId", not a value from the
                        // profile.
                        mIntent.putExtra("rotaId", "rotaId");
                        startActivityForResult(mIntent, 100);
                    }
                }
                break;
            case R.id.ll_8:
                // Constant-first equals tolerates a null orgType; when orgType is neither "1" nor
                // "2" and the flag is not "1", the click does nothing.
                if ("2".equals(orgType) || organization.equals("1")) {
                    //客服与帮助
                    startActivity(HelpWebViewActivity.class);
                } else if ("1".equals(orgType)) {
                    //我的团队
                    mIntent = new Intent(mContext, MyTeamActivity.class);
                    mIntent.putExtra("consultDivide", consultDivide);
                    mIntent.putExtra("goodDivide", goodDivide);
                    mIntent.putExtra("introduction", introduction);
                    mIntent.putExtra("orgId", orgId);
                    mIntent.putExtra("orgName", orgName);
                    mIntent.putExtra("orgLogo", orgLogo);
                    startActivityForResult(mIntent, 100);
                }
                break;
            case R.id.ll_l6:
                // Same tile id, opposite meanings: with the flag "1" it opens goods management
                // directly, otherwise training management gated by renzhengType.
                if (organization.equals("1")) {
                    //商品管理
                    mIntent = new Intent(mContext, TeacherShopManagementActivity.class);
                    mIntent.putExtra("teacherId", "");
                    startActivity(mIntent);
                } else {
                    //训练营管理
                    if (renzhengType.equals("1")){
                        mIntent = new Intent(mContext, UnauthorizedActivity.class);
                        mIntent.putExtra("title", "训练营管理");
                        mIntent.putExtra("picture", "1");
                        startActivity(mIntent);
                    }else{
                        startActivity(TrainingManagementActivity.class);
                    }
                }
                break;
            case R.id.ll_compete:
                //成员管理
                if (organization.equals("1")) {
                    // orgId is null here until a profile has loaded.
                    mIntent = new Intent(mContext, MembersActivity.class);
                    mIntent.putExtra("orgId", orgId);
                    startActivityForResult(mIntent, 100);
                }else{
                    startActivity(ChargeActivity.class);
                }
                break;
            case R.id.ll_consulting:
                //收益明细
                startActivity(IncomeActivity.class);
                break;
            case R.id.ll_evaluation:
                //评价
                teacherId = SPUtils.getInstance().getString("teacherId");
                mIntent = new Intent(mContext, EvaluationActivity.class);
                mIntent.putExtra("teacherId", teacherId);
                startActivity(mIntent);
                break;
            case R.id.ll_set:
                // With the flag "1" this tile opens settings; otherwise it opens the help page.
                if (organization.equals("1")) {
                    startActivity(TeacherSetActivity.class);
                } else {
                    startActivity(HelpWebViewActivity.class);
                }
                break;
            case R.id.ll_shipping_address:
                //信息资料
                startActivity(TeacherMessActivity.class);
                break;
            case R.id.ll_10:
                //设置
                startActivity(TeacherSetActivity.class);
                break;

        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Combined with onResume, returning to a visible fragment can trigger two fetches.
        if (!hidden) {
            getData();
        }
    }

    @Override
    protected void initData() {
        // No request here; the first fetch comes from onResume.
        super.initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        getData();
    }

    @Override
    protected void getData() {
        // The request has an empty body; JsonCallback here overrides only onSuccess, so a failure
        // leaves the previous header and fields unchanged.
        OkUtil.postJsonRequest("https://api.auction.example/zanWebapp/careu/app/teacher/centerInitialization", "", new JsonCallback<ResponseBean<String>>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String decrypt = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + decrypt);
                // Parsing and all field updates happen only when the decrypted text passes the
                // IsNull check, and again only when the parsed bean does.
                if (IsNull.isNullOrEmpty(decrypt)) {
                    TeacherMyBean teacherMyBean = GsonUtil.GsonToBean(decrypt, TeacherMyBean.class);
                    if(IsNull.isNullOrEmpty(teacherMyBean)) {
                        //orgId
                        orgId = teacherMyBean.getOrgId();
                        //联系客服
                        SPUtils.getInstance().put("CustomerPhone", teacherMyBean.getCustomerPhone());

                        consultDivide = teacherMyBean.getConsultDivide();
                        goodDivide = teacherMyBean.getGoodDivide();
                        introduction = teacherMyBean.getOrgIntroduction();
                        orgName = teacherMyBean.getOrgName();
                        orgLogo = teacherMyBean.getOrgLogo();

                        //用户名称
                        tv_nikename.setText(teacherMyBean.getName());
                        //加载图像
                        if (IsNull.isNullOrEmpty(teacherMyBean.getLogo())) {
                            // The logo URL is also cached under "teacherhedimg"; with no logo the
                            // bundled placeholder is shown and nothing is cached.
                            GlideUtil.loadCircleImage(teacherMyBean.getLogo(), img_head);
                            SPUtils.getInstance().put("teacherhedimg", teacherMyBean.getLogo());
                        } else {
                            GlideUtil.loadImg(R.mipmap.me_touxiang, img_head);
                        }
                        tv_guanzhu.setText(teacherMyBean.getFollowStr() + "");
                        int type = teacherMyBean.getType();
                        int joinOrganization = teacherMyBean.getJoinOrganization();
                        // Type 2 shows a teacher count and skips the certification logic, leaving
                        // renzhengType at its previous value; any other type shows consultations
                        // and sets renzhengType.
                        if (type == 2) {
                            orgType = teacherMyBean.getOrgType();
                            img_backet.setBackgroundResource(R.mipmap.my_member_small);
                            tv_title.setText("老师");
                            // A missing teacher count is shown as "0" rather than empty text.
                            if (IsNull.isNullOrEmpty(teacherMyBean.getTeacherCount())) {
                                tv_collector.setText(teacherMyBean.getTeacherCount());
                            } else {
                                tv_collector.setText("0");
                            }
                        } else {
                            img_backet.setBackgroundResource(R.mipmap.my_collect);
                            tv_title.setText("咨询");
                            tv_collector.setText(teacherMyBean.getConsultStr() + "");
                            orgType = teacherMyBean.getOrgType();
                            // joinOrganization 0 sets renzhengType to "1", which the click handler
                            // uses to send several tiles to the unauthorized screen.
                            if (joinOrganization == 0) {
                                img_renzheng.setBackgroundResource(R.mipmap.not_v);
                                renzhengType="1";
                            } else {
                                renzhengType="";
                                GlideUtil.loadImage(teacherMyBean.getCertMark(), img_renzheng);
                                if (IsNull.isNullOrEmpty(orgType)) {
                                    // Only orgType "1" relabels tiles 8 to 10 and shows ll_10;
                                    // nothing reverts them if a later load returns a different
                                    // orgType.
                                    if (orgType.equals("2")) {
                                        //客服与帮助
                                    } else if (orgType.equals("1")) {
                                        //我的团队
                                        img_8.setBackgroundResource(R.mipmap.my_team);
                                        tv_8.setText("我的团队");
                                        img_9.setBackgroundResource(R.mipmap.my_service);
                                        tv_9.setText("客服与帮助");
                                        ll_10.setVisibility(View.VISIBLE);
                                        img_10.setBackgroundResource(R.mipmap.my_set);
                                        tv_10.setText("设置");
                                    }
                                }
                            }
                        }
                        //日程管理是否存在，如果存在直接进入日程管理，如果不存在，直接进入预约列表
                        isDaliExit = teacherMyBean.isDaliExit();
                    }
                }
            }
        });

    }

}
