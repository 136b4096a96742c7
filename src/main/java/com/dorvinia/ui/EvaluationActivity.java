/*
 * Shows a teacher's evaluation screen, with a header summarising rating scores and three tabs that
 * swap between evaluation list fragments. initView builds the tabs and their listener. initData
 * then reads teacherId from the intent, starts the rating request and builds the fragments. Tab
 * changes write currentIndex and call showFragment, which depends on fragmentManager being set by
 * initPager. The request's encrypted payload is decrypted with AESUtils and parsed by Gson into
 * LonghairBean. Its teacherExtend values fill the labels, the three read-only seek bars and the
 * five star images.
 */
package com.dorvinia.ui;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.dorvinia.R;
import com.dorvinia.base.BaseActivity;
import com.dorvinia.base.BaseParams;
import com.dorvinia.bean.LonghairBean;
import com.dorvinia.bean.TabEntity;
import com.dorvinia.fragment.ConsultingEvaluationFragment;
import com.dorvinia.fragment.GoodsEvaluationFragment;
import com.dorvinia.fragment.LofsEvaluationFragment;
import com.dorvinia.net.DialogCallback;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.util.AESUtils;
import com.dorvinia.util.GsonUtil;
import com.dorvinia.util.IsNull;
import com.blankj.utilcode.util.LogUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jaygoo.widget.RangeSeekBar;
import com.lzy.okgo.model.Response;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class EvaluationActivity extends BaseActivity {
    /**
     * Read from the launching intent's "teacherId" extra. It is sent with the rating request and
     * passed to every fragment factory, and is null if the extra is absent.
     */
    private String teacherId;

    @BindView(R.id.sb_single1)
    RangeSeekBar sb_single1;
    @BindView(R.id.sb_single2)
    RangeSeekBar sb_single2;
    @BindView(R.id.sb_single3)
    RangeSeekBar sb_single3;

    /**
     * Receives the composite score text exactly as returned, before the star images are derived
     * from it.
     */
    @BindView(R.id.zonghepingjia)
    TextView zonghepingjia;

    @BindView(R.id.img_1)
    ImageView img_1;
    @BindView(R.id.img_2)
    ImageView img_2;
    @BindView(R.id.img_3)
    ImageView img_3;
    @BindView(R.id.img_4)
    ImageView img_4;
    @BindView(R.id.img_5)
    ImageView img_5;

    /**
     * tv_1 carries the consulting score, tv_2 the auction score and tv_3 the goods score, so these
     * labels and sb_single2/sb_single3 are not in the same order as the tabs.
     */
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.tv_3)
    TextView tv_3;

    /**
     * Index into both mTitles and fragments, so the two lists must stay in the same order: 0 is
     * consulting, 1 is goods, 2 is lots.
     */
    private int currentIndex = 0;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    @BindView(R.id.mCommonTabLayout)
    CommonTabLayout mCommonTabLayout;
    private String[] mTitles = {"咨询评价", "商品评价", "拍品评价"};
    /**
     * 碎片集合
     */
    private List<Fragment> fragments = new ArrayList<>();
    public FragmentManager fragmentManager;
    /**
     * Starts as a placeholder that is never added, so the first showFragment call has something to
     * pass to hide. After that it tracks the fragment last shown.
     */
    private Fragment currentFragment = new Fragment();

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_evaluation;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("评价");
        for (int i = 0; i < mTitles.length; i++) {
            // Both icon slots use the launcher icon, so the tabs differ only by title.
            mTabEntities.add(new TabEntity(mTitles[i], R.mipmap.ic_launcher, R.mipmap.ic_launcher));
        }
        mCommonTabLayout.setTabData(mTabEntities);


        mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int postion) {
                // The tab position is used directly as the fragments index, which relies on the
                // tab titles and the fragments list sharing one order.
                currentIndex = postion;
                showFragment();
            }

            // Reselecting the active tab is deliberately a no-op.
            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    protected void initData() {
        mIntent = getIntent();
        // teacherId must be read before both SearchPage and initPager, since each one captures its
        // value.
        teacherId = mIntent.getStringExtra("teacherId");
        // The request is asynchronous, so the fragments are built and the first tab is shown
        // before the header data arrives.
        SearchPage();

        initPager();
    }

    /**
     * 初始化碎片集合
     */
    private void initPager() {
        // fragmentManager is assigned here, and showFragment dereferences it, so no tab selection
        // may reach showFragment before this line.
        fragmentManager = getSupportFragmentManager();
        // Fragments restored by the manager after recreation are reused by their index tag.
        ConsultingEvaluationFragment consultingEvaluationFragment = (ConsultingEvaluationFragment) fragmentManager.findFragmentByTag("0");
        // A new fragment is created only when none survived under this tag, so a recreated
        // activity does not stack duplicate fragments.
        if (consultingEvaluationFragment == null) {
            consultingEvaluationFragment = ConsultingEvaluationFragment.newInstance(teacherId);
        }
        GoodsEvaluationFragment goodsEvaluationFragment = (GoodsEvaluationFragment) fragmentManager.findFragmentByTag("1");
        if (goodsEvaluationFragment == null) {
            goodsEvaluationFragment = GoodsEvaluationFragment.newInstance(teacherId);
        }
        Fragment lofsEvaluationFragment = fragmentManager.findFragmentByTag("2");
        fragments.add(consultingEvaluationFragment);
        fragments.add(goodsEvaluationFragment);
        fragments.add(lofsEvaluationFragment != null ? lofsEvaluationFragment : LofsEvaluationFragment.newInstance(teacherId));
        // Restored fragments may all still be visible, so each one that is already added is hidden
        // first, leaving showFragment to reveal only the one at currentIndex.
        FragmentTransaction hideTransaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            if (fragment.isAdded()) {
                hideTransaction.hide(fragment);
            }
        }
        hideTransaction.commit();
        showFragment();
    }

    public void showFragment() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The branch runs only when IsNull.isNullOrEmpty returns true for the list and the slot at
        // currentIndex is non-null.
        if (IsNull.isNullOrEmpty(fragments) && fragments.get(currentIndex) != null) {
            // The first visit adds the fragment under the tag of its index, and that is the tag
            // initPager looks up after recreation. Later visits only show it again.
            if (!fragments.get(currentIndex).isAdded()) {
                transaction
                        .hide(currentFragment)
                        .add(R.id.fragment_project_detail, fragments.get(currentIndex), "" + currentIndex);
            } else {
                transaction
                        .hide(currentFragment)
                        .show(fragments.get(currentIndex));
            }
            transaction.commit();
            // Updated after commit so the next switch hides the fragment now on screen.
            currentFragment = fragments.get(currentIndex);
        }
    }

    public void SearchPage() {
        BaseParams httpParams = new BaseParams();
        httpParams.put("teacherId", teacherId);
        // The parameters are encrypted by BaseParams.toEncryptString before posting, and the
        // reply's data field is decrypted below with AESUtils.
        httpParams.put("type", "2");
        OkUtil.postJsonRequest("https://api.auction.example/zanWebapp/careu/app/teacher/getTeacherBaseInfo", httpParams.toEncryptString(), new DialogCallback<ResponseBean<String>>(EvaluationActivity.this.mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String data = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + data);
                // Parsing and every UI update are skipped when the decrypted string fails the
                // IsNull check, so the header keeps its layout defaults.
                if (IsNull.isNullOrEmpty(data)) {
                    LonghairBean longhairBean = GsonUtil.GsonToBean(data, LonghairBean.class);
                    if (IsNull.isNullOrEmpty(longhairBean.getTeacherExtend())) {
                        tv_1.setText("咨询评价" + longhairBean.getTeacherExtend().getConsultEvaluate());
                        tv_2.setText("拍品评价" + longhairBean.getTeacherExtend().getAuctionEvaluate());
                        tv_3.setText("商品评价" + longhairBean.getTeacherExtend().getGoodsEvaluate());

                        // The seek bar inputs are the same three strings already shown in tv_1 to
                        // tv_3.
                        String sb_single1_result = longhairBean.getTeacherExtend().getConsultEvaluate();
                        String sb_single2_result = longhairBean.getTeacherExtend().getAuctionEvaluate();
                        String sb_single3_result = longhairBean.getTeacherExtend().getGoodsEvaluate();

                        if (IsNull.isNullOrEmpty(sb_single1_result)) {
                            sb_single1.setRange(0, 100);
                            // A score is scaled by 100 and integer-divided by 5, and the remainder
                            // is dropped. For example, "4.8" gives 480.0, then quotient 96, so the
                            // bar sits at 96 of 100; "4.83" gives 483.00, quotient 96, remainder
                            // 3. A non-numeric string makes the BigDecimal constructor throw.
                            BigDecimal[] bigDecimal = new BigDecimal(sb_single1_result).multiply(new BigDecimal("100")).divideAndRemainder(new BigDecimal("5"));
                            sb_single1.setProgress(Float.parseFloat(bigDecimal[0].toString()));
                            // Disabling makes the bar display-only, so users cannot drag it.
                            sb_single1.setEnabled(false);
                        }

                        if (IsNull.isNullOrEmpty(sb_single2_result)) {
                            sb_single2.setRange(0, 100);
                            // Same scaling as the consulting bar, applied to the auction score.
                            BigDecimal[] bigDecimal2 = new BigDecimal(sb_single2_result).multiply(new BigDecimal("100")).divideAndRemainder(new BigDecimal("5"));
                            sb_single2.setProgress(Float.parseFloat(bigDecimal2[0].toString()));
                            sb_single2.setEnabled(false);
                        }

                        if (IsNull.isNullOrEmpty(sb_single3_result)) {
                            sb_single3.setRange(0, 100);
                            // Same scaling applied to the goods score.
                            BigDecimal[] bigDecimal3 = new BigDecimal(sb_single3_result).multiply(new BigDecimal("100")).divideAndRemainder(new BigDecimal("5"));
                            sb_single3.setProgress(Float.parseFloat(bigDecimal3[0].toString()));
                            sb_single3.setEnabled(false);
                        }

                        String compositeEvaluate = longhairBean.getTeacherExtend().getCompositeEvaluate();
                        zonghepingjia.setText(compositeEvaluate);

                        if (IsNull.isNullOrEmpty(compositeEvaluate)) {
                            // Parsed as a double, and the value picks how many leading stars are
                            // golden, using ranges that are open at the bottom and closed at the
                            // top. For example, 3.5 falls in (3, 4] and lights four stars, while
                            // exactly 3 lights three. Zero, negative values and values above 5
                            // match no branch and leave the images unchanged.
                            double levelRatings = Double.parseDouble(compositeEvaluate);
                            if (levelRatings > 0 && levelRatings <= 1) {
                                img_1.setBackgroundResource(R.mipmap.evaluation_star_golden);
                                img_2.setBackgroundResource(R.mipmap.evaluation_star_gray);
                                img_3.setBackgroundResource(R.mipmap.evaluation_star_gray);
                                img_4.setBackgroundResource(R.mipmap.evaluation_star_gray);
                                img_5.setBackgroundResource(R.mipmap.evaluation_star_gray);
                            } else if (levelRatings > 1 && levelRatings <= 2) {
                                img_1.setBackgroundResource(R.mipmap.evaluation_star_golden);
                                img_2.setBackgroundResource(R.mipmap.evaluation_star_golden);
                                img_3.setBackgroundResource(R.mipmap.evaluation_star_gray);
                                img_4.setBackgroundResource(R.mipmap.evaluation_star_gray);
                                img_5.setBackgroundResource(R.mipmap.evaluation_star_gray);
                            } else if (levelRatings > 2 && levelRatings <= 3) {
                                img_1.setBackgroundResource(R.mipmap.evaluation_star_golden);
                                img_2.setBackgroundResource(R.mipmap.evaluation_star_golden);
                                img_3.setBackgroundResource(R.mipmap.evaluation_star_golden);
                                img_4.setBackgroundResource(R.mipmap.evaluation_star_gray);
                                img_5.setBackgroundResource(R.mipmap.evaluation_star_gray);
                            } else if (levelRatings > 3 && levelRatings <= 4) {
                                img_1.setBackgroundResource(R.mipmap.evaluation_star_golden);
                                img_2.setBackgroundResource(R.mipmap.evaluation_star_golden);
                                img_3.setBackgroundResource(R.mipmap.evaluation_star_golden);
                                img_4.setBackgroundResource(R.mipmap.evaluation_star_golden);
                                img_5.setBackgroundResource(R.mipmap.evaluation_star_gray);
                            } else if (levelRatings > 4 && levelRatings <= 5) {
                                img_1.setBackgroundResource(R.mipmap.evaluation_star_golden);
                                img_2.setBackgroundResource(R.mipmap.evaluation_star_golden);
                                img_3.setBackgroundResource(R.mipmap.evaluation_star_golden);
                                img_4.setBackgroundResource(R.mipmap.evaluation_star_golden);
                                img_5.setBackgroundResource(R.mipmap.evaluation_star_golden);
                            }
                        }

                    }
                }
            }
        });
    }
}
