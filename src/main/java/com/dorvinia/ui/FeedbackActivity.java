/*
 * Collects a feedback form in which the user picks one of three problem-type tabs, types a
 * description and attaches pictures, then taps submit. initView builds the type tabs through
 * initTopList and the picture grid through setStartPicAdapter. A tab tap sets ProblemTypeId, which
 * onViewClicked checks along with the text in ce_content. When every check passes it only posts
 * GO_MAIN to mHandler, which shows a success toast and closes the screen. picStartList is shared
 * by the picture adapter, the delete buttons and the popup's result callback, and all three change
 * it.
 */
package com.dorvinia.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvinia.R;
import com.dorvinia.adapter.CommonRecyclerAdapter;
import com.dorvinia.adapter.RecyclerViewHolder;
import com.dorvinia.base.BaseActivity;
import com.dorvinia.bean.DataBean;
import com.dorvinia.bean.PictureSelectorBean;
import com.dorvinia.common.Common;
import com.dorvinia.util.ClearEditText;
import com.dorvinia.util.GlideUtil;
import com.dorvinia.util.IsNull;
import com.dorvinia.util.ToastUtils;
import com.dorvinia.util.popup.PersonHeadPopup;
import com.dorvinia.util.recycle.RecyclerManager;
import com.blankj.utilcode.util.LogUtils;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈
 */

public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tabRecyclerView)
    RecyclerView tabRecyclerView;
    @BindView(R.id.ce_phone)
    EditText ce_phone;
    @BindView(R.id.ce_content)
    ClearEditText ce_content;
    @BindView(R.id.tv_submit)
    TextView tv_submit;

    private CommonRecyclerAdapter<DataBean> topAdapter;
    /**
     * Stays null until a type tab is tapped; the tab listener then sets it to "1" whichever tab
     * was chosen, and the submit check reads it.
     */
    private String ProblemTypeId;
    private CommonRecyclerAdapter<PictureSelectorBean> picStartAdapter;
    /**
     * Backing list for the picture grid: it starts with one add placeholder, a pick turns a
     * placeholder into a picture and appends a new placeholder, and delete removes entries from it
     * directly.
     */
    List<PictureSelectorBean> picStartList = new ArrayList<>();

    private static final long SPLASH_DELAY_MILLIS = 600;//停留时间
    private static final int GO_MAIN = 1002;
    /**
     * Created during construction, so it runs on the thread that builds the activity; the delayed
     * GO_MAIN shows the success toast and finishes the activity SPLASH_DELAY_MILLIS (600 ms) after
     * a submit that passes the checks.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GO_MAIN:
                    ToastUtils.showShort("提交成功！");
                    finish();
                    break;

                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("意见反馈");
        initTopList();
        setStartPicAdapter();
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // Checks run in order and stop at the first failure: the type toast shows when
                // IsNull.isNullOrEmpty returns false for ProblemTypeId, then the same test on the
                // content text, then a 10-character minimum, so a 9-character description gets the
                // length toast.
                if (!IsNull.isNullOrEmpty(ProblemTypeId)) {
                    ToastUtils.showShort("请选择问题类型");
                } else if (!IsNull.isNullOrEmpty(ce_content.getText().toString())) {
                    ToastUtils.showShort("请输入你的建议或遇到的问题…");
                } else if (ce_content.getText().toString().length() < 10) {
                    ToastUtils.showShort("请输入不少于10个字的描述");
                } else {
                    //提交
                    mHandler.sendEmptyMessageDelayed(GO_MAIN, SPLASH_DELAY_MILLIS);
                }
                break;
        }
    }

    /**
     * 问题类型
     */
    private void initTopList() {
        topAdapter = new CommonRecyclerAdapter<DataBean>() {
            @Override
            public int setLayoutId(int position) {
                return R.layout.item_feedback_top;
            }

            @Override
            public void onBind(RecyclerViewHolder holder, final int position, DataBean bean) {
                TextView tv_content = holder.getView(R.id.tv_content);
                LinearLayout ll_content = holder.getView(R.id.ll_content);

                // currentItem is the selected position kept by the adapter and set in the click
                // listener below; the selected tab gets the filled background and white text, the
                // others the outline background and color_F3 text.
                if (currentItem == position) {
                    ll_content.setBackgroundResource(R.drawable.shape_yellow_4dp_dialog_bg);
                    tv_content.setTextColor(Color.WHITE);
                } else {
                    ll_content.setBackgroundResource(R.drawable.bg_no_selector_4dp);
                    tv_content.setTextColor(Common.getColor(R.color.color_F3));
                }

                // Labels depend only on position, not on the bound DataBean, so only rows 0 to 2
                // get text set here.
                if (position == 0) {
                    tv_content.setText("提意见");
                } else if (position == 1) {
                    tv_content.setText("想咨询");
                } else if (position == 2) {
                    tv_content.setText("要投诉");
                }


            }
        };

        RecyclerManager.LinearLayoutManager(mContext, tabRecyclerView, 3);
        tabRecyclerView.setAdapter(topAdapter);

        // The adapter is fully redrawn so that the previously selected tab also loses its
        // highlight, not just the newly tapped one.
        topAdapter.setOnItemClickListener((adapter, view, position, bean) -> {
            adapter.setCurrentItem(position);
            adapter.notifyDataSetChanged();

            ProblemTypeId = "1";
        });

        // The number of tab rows comes from the size of this data set.
        topAdapter.setNewData(DataBean.getTestData33());
    }

    /**
     * 图片选择
     */
    private void setStartPicAdapter() {
        // Clearing first means the grid always starts with exactly one add placeholder, however
        // many times this method runs.
        picStartList.clear();
        picStartList.add(new PictureSelectorBean().setAdd(true));
        picStartAdapter = new CommonRecyclerAdapter<PictureSelectorBean>(picStartList) {
            @Override
            public int setLayoutId(int itemViewType) {
                return R.layout.item_pic_add;
            }

            @Override
            public void onBind(RecyclerViewHolder holder, int position, PictureSelectorBean bean) {
                ImageView im_pic = holder.getView(R.id.im_pic);
                ImageView ib_delete = holder.getView(R.id.ib_delete);
                // The placeholder shows the add icon without a delete button; a picked entry shows
                // its image from its url with a delete button.
                if (bean.isAdd()) {
                    ib_delete.setVisibility(View.GONE);
                    GlideUtil.loadImg(R.mipmap.ic_pic_add, im_pic);
                } else {
                    ib_delete.setVisibility(View.VISIBLE);
                    GlideUtil.loadImg(bean.getUrl(), im_pic);
                }


                // The entry is removed by identity from the shared list, then the whole grid is
                // refreshed because the positions of later entries shift.
                ib_delete.setOnClickListener(view -> {
                    picStartList.remove(bean);
                    Common.changeImageState(picStartList);
                    picStartAdapter.notifyDataSetChanged();
                });
            }
        };

        RecyclerManager.GridLayoutManager(mContext, mRecyclerView, 5, 1);
        mRecyclerView.setAdapter(picStartAdapter);

        //item点击事件
        picStartAdapter.setOnItemClickListener((adapter, view, position, bean) -> {
            // Only an add placeholder at positions 0 to 2 opens the picker. After three picks the
            // list is [pic, pic, pic, add], so the placeholder sits at position 3 and a tap there
            // takes the viewer branch, as does any tap on a picture.
            if (position < 3 && bean.isAdd()) {
                // Permissions are requested only on API 23+ when READ_EXTERNAL_STORAGE is not yet
                // granted; the popup below opens right away without waiting for the answer.
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
                }

                // 选择图片
                PersonHeadPopup personHeadPopup = new PersonHeadPopup(mContext, new PersonHeadPopup.ChoseListener() {
                    @Override
                    public void onResult(String path) {
                        LogUtils.e("path=======" + path);
                        // On a picked path a fresh empty-url placeholder is appended and the
                        // tapped placeholder becomes a picture, so an add tile is again at the end
                        // before Common.changeImageState and Common.savePic1 receive the updated
                        // list and bean.
                        adapter.addData(new PictureSelectorBean().setAdd(true).setUrl(""));
                        bean.setUrl(path);
                        bean.setAdd(false);
                        Common.changeImageState(picStartList);
                        Common.savePic1(adapter, bean);
                    }
                });
                new XPopup.Builder(mContext).hasShadowBg(true).asCustom(personHeadPopup).show();
            } else {
                // Opens the viewer with the tapped entry's url.
                Common.pictureViewer(mContext, bean.getUrl());
            }
        });
    }
}
