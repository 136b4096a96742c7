/*
 * Shows the signed-in user's profile header above a pull-to-refresh, paged list of that user's
 * posts, and lets the user like, share, comment on, hide, reveal or delete each post. initView
 * builds the list adapter and refresh listeners, then initData fetches the profile and the first
 * page. Every request posts an encrypted parameter string, and responses carrying data are
 * decrypted with AESUtils and parsed with GsonUtil before the UI is touched. The page counter
 * pageNum is shared by the refresh, load-more, delete and modify paths. Each edit resets it to 1
 * and reloads through getPlList.
 */
package com.dorvinia.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorvinia.R;
import com.dorvinia.adapter.BaseQuickAdapter;
import com.dorvinia.adapter.CommonRecyclerAdapter;
import com.dorvinia.adapter.RecyclerViewHolder;
import com.dorvinia.base.BaseActivity;
import com.dorvinia.base.BaseParams;
import com.dorvinia.bean.H5Bean;
import com.dorvinia.bean.MyDynamicBean;
import com.dorvinia.bean.PersonBean;
import com.dorvinia.common.Common;
import com.dorvinia.net.DialogCallback;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.net.callbck.JsonCallback;
import com.dorvinia.util.AESUtils;
import com.dorvinia.util.GlideUtil;
import com.dorvinia.util.GsonUtil;
import com.dorvinia.util.IsNull;
import com.dorvinia.util.RecyclerEmptyView;
import com.dorvinia.util.imagewatcher.ImagePreview;
import com.dorvinia.util.popup.DynamicPopup;
import com.dorvinia.util.popup.ShrePopup;
import com.dorvinia.util.recycle.RecyclerManager;
import com.dorvinia.wxapi.WxLogin;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * describe：我的动态
 */
public class MyDynamicActivity extends BaseActivity {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_dongtai)
    TextView tv_dongtai;
    @BindView(R.id.img_head)
    ImageView img_head;
    /**
     * Holds the record list from the most recent page response only, not the accumulated list,
     * which lives inside mAdapter.
     */
    private List<MyDynamicBean.RecordListBean> allData;
    /**
     * Row adapter for the post list, created in initAdapter; getPlList replaces or appends its
     * data.
     */
    private CommonRecyclerAdapter<MyDynamicBean.RecordListBean> mAdapter;
    private static final long SPLASH_DELAY_MILLIS = 500;
    private static final int GO_GUIDE = 1001;
    /**
     * On a GO_GUIDE message, resets to page 1 and reloads the list; any other message only falls
     * through to the default handling.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == GO_GUIDE) {
                pageNum = 1;
                getPlList();
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("个人的主页");
        initAdapter();
    }

    @Override
    protected void initData() {
        // Both requests are started back to back without waiting on each other, so the profile
        // header and the first page can arrive in either order.
        getData();
        getPlList();
    }


    /**
     * Builds the post adapter, sets it on the list, and wires pull-to-refresh to reload page 1 and
     * load-more to request the current pageNum.
     */
    private void initAdapter() {
        (mAdapter = new CommonRecyclerAdapter<MyDynamicBean.RecordListBean>() {
            @Override
            protected void onBind(RecyclerViewHolder holder, int position, MyDynamicBean.RecordListBean item) {
                // Rows are recycled, so every view below is re-fetched and every visibility, icon
                // and listener is set again on each bind, or a reused row would keep the previous
                // post's state.
                LinearLayout llEvaluation = holder.getView(R.id.ll_evaluation);
                LinearLayout llShare = holder.getView(R.id.ll_share);
                LinearLayout llDianzan = holder.getView(R.id.ll_dianzan);
                RecyclerView recyclerImg = holder.getView(R.id.mRecyclerView_img);
                ImageView imgStatus = holder.getView(R.id.img_zhuangtai);
                ImageView imgBottom1 = holder.getView(R.id.img_bootm_1);
                ImageView imgBottom2 = holder.getView(R.id.img_bootm_2);
                ImageView img_bootm_3 = holder.getView(R.id.img_bootm_3);
                ImageView imgLock = holder.getView(R.id.img_suo);
                //用户
                ImageView imgUserHead = holder.getView(R.id.img_user_head);
                // The poster's avatar, name, time and title come straight from the item with no
                // fallback for missing values.
                GlideUtil.loadCircleImage(item.getPersionImg(), imgUserHead);
                holder.setText(R.id.tv_user_name, item.getName());
                holder.setText(R.id.tv_user_homeworkTime, item.getCreateTime());
                holder.setText(R.id.tv_msg, item.getTitle());
                //图片
                String content = item.getContent();
                // The image strip is shown only when IsNull.isNullOrEmpty returns true for the
                // comma-separated content string; otherwise the strip is hidden.
                if (IsNull.isNullOrEmpty(content)) {
                    recyclerImg.setVisibility(View.VISIBLE);
                    // Splitting on commas gives one URL per entry; for example "a,b,c,d,e" yields
                    // five images.
                    List<String> imgList = Arrays.asList(content.split(","));
                    LogUtils.e("imgListSize===" + imgList.size());
                    // Inner adapter for the post's thumbnail strip; it captures imgList, so each
                    // bind builds a fresh adapter tied to this row's images.
                    final CommonRecyclerAdapter<String> adapter = new CommonRecyclerAdapter<String>() {
                        @Override
                        protected void onBind(RecyclerViewHolder holder, int position, String item) {
                            ImageView img_view = holder.getView(R.id.im_pic);
                            TextView tvNumber = holder.getView(R.id.tv_number);
                            GlideUtil.loadGrayscaleImage(img_view, item, 8);
                            // With more than three images, only the third cell (position 2) shows
                            // the total, so five images give "共5张" on the third thumbnail; with
                            // three or fewer the label is hidden.
                            if (imgList.size() > 3) {
                                if (position == 2) {
                                    tvNumber.setVisibility(View.VISIBLE);
                                    tvNumber.setText("共" + imgList.size() + "张");
                                }
                            } else {
                                tvNumber.setVisibility(View.GONE);
                            }
                            img_view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The preview needs a view for each index. Indices below the
                                    // tapped one are left out, and every later index maps to the
                                    // same tapped thumbnail.
                                    final SparseArray<ImageView> imageViews = new SparseArray<>();
                                    ImagePreview preview = new ImagePreview((FragmentActivity) mContext);
                                    // Every index from the tapped cell's on points at the tapped
                                    // thumbnail, so the preview opens at the tapped image. The URI
                                    // list holds all images, including those beyond the three
                                    // shown.
                                    for (int i = position; i < imgList.size(); i++) {
                                        imageViews.put(i, img_view);
                                    }
                                    // Builds a URI for every image in the post, not only the three
                                    // thumbnails, so the preview can page through all of them;
                                    // five URLs give five URIs.
                                    List<Uri> uris = new ArrayList<>();
                                    for (int i = 0; i < imgList.size(); i++) {
                                        uris.add(Uri.parse(imgList.get(i)));
                                    }
                                    // Opens the preview starting from the tapped thumbnail;
                                    // tapping position 1 of five passes indices 1 to 4 and all
                                    // five URIs.
                                    preview.show(imageViews.get(position), imageViews, uris);
                                }
                            });
                        }

                        @Override
                        public int setLayoutId(int layoutId) {
                            return R.layout.item_first_turpice;
                        }
                    };
                    // 图片容器
                    RecyclerManager.LinearLayoutManager(mContext, recyclerImg, 3);
                    // The adapter is attached before its data is set, so the strip first lays out
                    // empty and then fills.
                    recyclerImg.setAdapter(adapter);
                    // The strip holds at most three thumbnails. A list of five is cut to its first
                    // three, and a list of three or fewer is shown as is.
                    if (imgList.size() > 3) {
                        List<String> mData = new ArrayList<>();
                        for (int i = 0; i < 3; i++) {
                            mData.add(imgList.get(i));
                        }
                        adapter.setNewData(mData);
                    } else {
                        adapter.setNewData(imgList);
                    }
                } else {
                    recyclerImg.setVisibility(View.GONE);
                }
                //老师点评
                String teacherId = item.getTeacherId();
                LinearLayout llTeacher = holder.getView(R.id.ll_teacher);
                // The teacher review block appears only when IsNull.isNullOrEmpty returns true for
                // the teacher id; otherwise the whole block is hidden.
                if (IsNull.isNullOrEmpty(teacherId)) {
                    llTeacher.setVisibility(View.VISIBLE);
                    ImageView imgTeacherHead = holder.getView(R.id.img_teacher_head);
                    GlideUtil.loadCircleImage(item.getTeacherImg(), imgTeacherHead);
                    holder.setText(R.id.tv_teacher_name, item.getTeacherName());
                    holder.setText(R.id.tv_teacher_homeworkTime, item.getCorrectTime());
                    TextView tvTeacherMsg = holder.getView(R.id.tv_teacher_msg);
                    TextView tvShichang = holder.getView(R.id.tv_shichang);
                    LinearLayout llTeacherVoice = holder.getView(R.id.ll_teacher_voice);
                    // A correct type of "1" shows the review as text; any other value shows the
                    // voice panel with its duration. The call needs getCorrectType to be non-null.
                    if (item.getCorrectType().equals("1")) {//文字
                        tvTeacherMsg.setVisibility(View.VISIBLE);
                        llTeacherVoice.setVisibility(View.GONE);
                        tvTeacherMsg.setText(item.getCorrectTitle());
                    } else {//语音
                        tvTeacherMsg.setVisibility(View.GONE);
                        llTeacherVoice.setVisibility(View.VISIBLE);
                        tvShichang.setText(item.getCorrectVoiceDuration());
                    }
                    //点评图片
                    String correctContent = item.getCorrectContent();
                    RecyclerView recyclerTeacherImg = holder.getView(R.id.mRecyclerView_teacher_img);
                    // Review images use the same rules as the post images: split on commas, at
                    // most three thumbnails, the total on the third cell, and a preview over all
                    // URLs.
                    if (IsNull.isNullOrEmpty(correctContent)) {
                        recyclerTeacherImg.setVisibility(View.VISIBLE);
                        List<String> imgList = Arrays.asList(correctContent.split(","));
                        final CommonRecyclerAdapter<String> adapter = new CommonRecyclerAdapter<String>() {
                            @Override
                            protected void onBind(RecyclerViewHolder holder, int position, String item) {
                                ImageView img_view = holder.getView(R.id.im_pic);
                                TextView tvNumber = holder.getView(R.id.tv_number);
                                GlideUtil.loadGrayscaleImage(img_view, item, 8);
                                if (imgList.size() > 3) {
                                    if (position == 2) {
                                        tvNumber.setVisibility(View.VISIBLE);
                                        tvNumber.setText("共" + imgList.size() + "张");
                                    }
                                } else {
                                    tvNumber.setVisibility(View.GONE);
                                }
                                img_view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        final SparseArray<ImageView> imageViews = new SparseArray<>();
                                        ImagePreview preview = new ImagePreview((FragmentActivity) mContext);
                                        for (int i = position; i < imgList.size(); i++) {
                                            imageViews.put(i, img_view);
                                        }
                                        List<Uri> uris = new ArrayList<>();
                                        for (int i = 0; i < imgList.size(); i++) {
                                            uris.add(Uri.parse(imgList.get(i)));
                                        }
                                        preview.show(imageViews.get(position), imageViews, uris);
                                    }
                                });
                            }

                            @Override
                            public int setLayoutId(int layoutId) {
                                return R.layout.item_first_turpice;
                            }
                        };
                        // 图片容器
                        RecyclerManager.LinearLayoutManager(mContext, recyclerTeacherImg, 3);
                        recyclerTeacherImg.setAdapter(adapter);
                        if (imgList.size() > 3) {
                            List<String> mData = new ArrayList<>();
                            for (int i = 0; i < 3; i++) {
                                mData.add(imgList.get(i));
                            }
                            adapter.setNewData(mData);
                        } else {
                            adapter.setNewData(imgList);
                        }
                        // Releasing a touch anywhere on the review image strip opens the post
                        // detail screen with request code 100. Returning true marks every touch
                        // event as handled by this listener.
                        recyclerTeacherImg.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View view, MotionEvent motionEvent) {
                                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                                    mIntent = new Intent(mContext, DynamicMsgActivity.class);
                                    mIntent.putExtra("Id", "" + item.getId());
                                    startActivityForResult(mIntent, 100);
                                }
                                return true;
                            }
                        });
                    } else {
                        recyclerTeacherImg.setVisibility(View.GONE);
                    }
                } else {
                    llTeacher.setVisibility(View.GONE);
                }
                //底部
                TextView tvEvaluateNum = holder.getView(R.id.tv_evaluateNum);
                // The like and comment counts are written from the item on every bind, then
                // restyled below according to the like state.
                TextView tv_starNum = holder.getView(R.id.tv_starNum);
                tvEvaluateNum.setText("" + item.getEvaluateNum());
                tv_starNum.setText("" + item.getStarNum());
                tv_starNum.setTextColor(Common.getColor(R.color.textcolor));
                // A liked post gets the pressed like icon and a fixed highlight color; an unliked
                // one gets the plain icon and the normal text color.
                if (item.isStar()) {
                    img_bootm_3.setBackgroundResource(R.mipmap.news_praise_pre);
                    tv_starNum.setTextColor(0xFFD79C34);
                } else {
                    img_bootm_3.setBackgroundResource(R.mipmap.news_praise);
                    tv_starNum.setTextColor(Common.getColor(R.color.textcolor));
                }
                // Status 2 puts the bar in the locked state: lock icons are shown, the lock badge
                // is visible and all three actions are disabled.
                int status = item.getStatus();
                if (status == 2) {
                    imgBottom1.setBackgroundResource(R.mipmap.news_share_locks);
                    imgBottom2.setBackgroundResource(R.mipmap.news_comment_lock);
                    img_bootm_3.setBackgroundResource(R.mipmap.news_praise_lock);
                    imgLock.setVisibility(View.VISIBLE);
                    // Passing null removes any listener left from a previously bound row, so a
                    // recycled row for a locked post cannot fire like, share or comment.
                    llDianzan.setOnClickListener(null);
                    llShare.setOnClickListener(null);
                    llEvaluation.setOnClickListener(null);
                } else {
                    imgBottom1.setBackgroundResource(R.mipmap.news_share_lock);
                    imgBottom2.setBackgroundResource(R.mipmap.news_comment);
                    // This resets the like icon here because a recycled row may still show the
                    // lock icon from a previous status 2 post.
                    img_bootm_3.setBackgroundResource(item.isStar() ? R.mipmap.news_praise_pre : R.mipmap.news_praise);
                    imgLock.setVisibility(View.GONE);
                    llDianzan.setOnClickListener(new View.OnClickListener() {//点赞
                        @Override
                        public void onClick(View view) {
                            // The toggle updates the item, the count text and the icon at once,
                            // then sends the new state to the server without waiting for the
                            // response.
                            if (item.isStar()) {
                                item.setStar(false);
                                // The new count is read back from the TextView, not from the item.
                                // A shown "3" becomes "2" on unlike, and "0" stays "0" so the
                                // count never goes negative.
                                int starNum = Integer.valueOf(tv_starNum.getText().toString().trim());
                                if (starNum > 0) {
                                    tv_starNum.setText("" + (starNum - 1));
                                } else {
                                    tv_starNum.setText("0");
                                }
                                img_bootm_3.setBackgroundResource(R.mipmap.news_praise);
                                tv_starNum.setTextColor(Common.getColor(R.color.textcolor));
                                // Unliking sends status "0" for this post id, and liking sends
                                // "1".
                                courseCollection("0", "" + item.getId());
                            } else {
                                LogUtils.e("2222222");
                                item.setStar(true);
                                int starNum = Integer.valueOf(tv_starNum.getText().toString().trim());
                                // Liking adds one to the displayed count, so "3" becomes "4"; the
                                // item's stored star count is left as it was.
                                tv_starNum.setText("" + (starNum + 1));
                                img_bootm_3.setBackgroundResource(R.mipmap.news_praise_pre);
                                tv_starNum.setTextColor(0xFFD79C34);
                                courseCollection("1", "" + item.getId());
                            }
                        }
                    });
                    llShare.setOnClickListener(new View.OnClickListener() {//分享
                        @Override
                        public void onClick(View view) {
                            // The share popup offers two targets, and each passes its own type
                            // code ("1" or "2") to ShareFind along with the post id.
                            ShrePopup popup = new ShrePopup(mContext, new ShrePopup.onChatClickListener() {
                                @Override
                                public void onsginWeixin() {
                                    //微信
                                    ShareFind("1", "" + item.getId());
                                }

                                @Override
                                public void onsginCircle() {
                                    //朋友圈
                                    ShareFind("2", "" + item.getId());
                                }
                            });
                            // XPopup shows the custom popup over a shadowed background.
                            new XPopup.Builder(mContext)
                                    .hasShadowBg(true)
                                    .asCustom(popup)
                                    .show();
                        }
                    });
                    llEvaluation.setOnClickListener(new View.OnClickListener() {//评价
                        @Override
                        public void onClick(View view) {
                            // The comment action opens the comment screen for this post with
                            // request code 100, as the detail screens do.
                            mIntent = new Intent(mContext, DynamicEvalutionActivity.class);
                            mIntent.putExtra("Id", "" + item.getId());
                            startActivityForResult(mIntent, 100);
                        }
                    });
                }
                // Unlike the action bar, this listener is set for every status, so releasing a
                // touch on the post's image strip opens the detail screen even for locked posts.
                recyclerImg.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                            mIntent = new Intent(mContext, DynamicMsgActivity.class);
                            mIntent.putExtra("Id", "" + item.getId());
                            startActivityForResult(mIntent, 100);
                        }
                        return true;
                    }
                });
                // The options icon opens a popup seeded with the post's current status, offering a
                // status change and a delete.
                imgStatus.setOnClickListener(new View.OnClickListener() {//修改操作
                    @Override
                    public void onClick(View view) {
                        // The popup is given the bound status value, so it reflects the state at
                        // bind time, not any change made since.
                        DynamicPopup popup = new DynamicPopup(mContext, status, new DynamicPopup.ChoseListener() {
                            @Override
                            public void onResult(int status) {
                                // A result of 2 sends "1" to the server, and any other result
                                // sends "2", so each choice flips the post between the two states.
                                if (status == 2) {
                                    ModifyDynamic("" + item.getId(), "1");
                                } else {
                                    ModifyDynamic("" + item.getId(), "2");
                                }
                            }

                            @Override
                            public void onDelete() {
                                // Deleting, like modifying, reloads from page 1 only after the
                                // server answers with code 200.
                                Delete("" + item.getId());
                            }
                        });
                        new XPopup.Builder(mContext)
                                .hasShadowBg(true)
                                .asCustom(popup)
                                .show();
                    }
                });
            }

            @Override
            public int setLayoutId(int layoutId) {
                return R.layout.item_first_dynamic;
            }
        }).setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<MyDynamicBean.RecordListBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position, MyDynamicBean.RecordListBean item) {
                // A tap on the row itself opens the same detail screen, keyed by the post id as a
                // string.
                mIntent = new Intent(mContext, DynamicMsgActivity.class);
                mIntent.putExtra("Id", "" + item.getId());
                startActivityForResult(mIntent, 100);
            }
        });
        // The outer list uses RecyclerManager with a count of 1, where each image strip uses 3.
        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView, 1);
        mRecyclerView.setAdapter(mAdapter);
        // Classic header and footer views give the refresh layout its pull-down and pull-up
        // indicators.
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        //刷新加载更多监听
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // A refresh resets to the first page before loading, and load-more requests whatever
            // pageNum currently holds without resetting it.
            pageNum = 1;
            getPlList();

        }).setOnLoadMoreListener(refreshLayout -> getPlList());
    }

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_my_dynamic;
    }

    /**
     * 获取静态信息
     */
    @Override
    protected void getData() {
        // The profile request posts an empty body and decrypts the data field of the response
        // before parsing it into a PersonBean.
        OkUtil.postJsonRequest("https://app.example/zanWebapp/careu/app/user/staticInfo", "", new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                //解密
                String s = AESUtils.decrypt(response.body().getData());
                // The decrypted profile is written to the log in full.
                LogUtils.e("解密结果========" + s);
                //主线程中更新ui的代码
                if (IsNull.isNullOrEmpty(s)) {
                    // The bean is parsed and used only when IsNull.isNullOrEmpty returns true for
                    // the decrypted string.
                    PersonBean bean = GsonUtil.GsonToBean(s, PersonBean.class);
                    if (IsNull.isNullOrEmpty(bean)) {
                        // The customer phone is stored in the default SPUtils preferences under
                        // "CustomerPhone", where other code can read it later.
                        SPUtils.getInstance().put("CustomerPhone", bean.getCustomerPhone());
                        tv_name.setText(bean.getName());
                        // The avatar is loaded from the face key when IsNull.isNullOrEmpty returns
                        // true for it; otherwise a bundled default image is shown.
                        if (IsNull.isNullOrEmpty(bean.getFaceUrlKey())) {
                            GlideUtil.loadCircleImage(bean.getFaceUrlKey(), img_head);
                        } else {
                            GlideUtil.loadImg(R.mipmap.me_touxiang, img_head);
                        }
                    }
                }
            }
        });
    }

    /**
     * 获取数据
     */
    public void getPlList() {
        // Each page request sends the current pageNum as pageIndex and pageSize, with the
        // parameters encrypted by toEncryptString.
        BaseParams params = new BaseParams();
        params.put("pageIndex", pageNum);
        params.put("pageSize", pageSize);
        // Page responses are handled with a JsonCallback, not the DialogCallback the other
        // requests use.
        OkUtil.postJsonRequest("https://app.example/zanWebapp/app/moment/user-my-page", params.toEncryptString(), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                //解密
                String s = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + s);
                //主线程中更新ui的代码
                if (IsNull.isNullOrEmpty(s)) {
                    // allData is overwritten by every response, and the total drives both the post
                    // count shown in the header and whether more pages are appended.
                    MyDynamicBean bean = GsonUtil.GsonToBean(s, MyDynamicBean.class);
                    allData = bean.getRecordList();
                    int total = bean.getTotal();
                    // The post count in the header is refreshed only by first-page responses, so
                    // loading later pages does not change it.
                    if (pageNum == 1) {
                        tv_dongtai.setText("" + total);
                    }
                    // On page 1, when IsNull.isNullOrEmpty returns false for the records, the
                    // adapter's data is replaced and an empty-state view is attached. pageNum is
                    // not advanced in this branch.
                    if (!IsNull.isNullOrEmpty(allData) && pageNum == 1) {
                        mAdapter.setNewData(allData);
                        RecyclerEmptyView view = new RecyclerEmptyView(mContext);
                        view.setEmptyImage(R.mipmap.default_empty);
                        view.setEmptyContent("空空如也");
                        mAdapter.setEmptyView(view);
                    } else if (IsNull.isNullOrEmpty(allData)) {
                        if (pageNum == 1) {
                            //清除缓存数据
                            mAdapter.setNewData(allData);
                            // This branch replaces the data on page 1 and then advances pageNum,
                            // so the next load-more requests page 2.
                            pageNum++;
                        } else {
                            // On later pages, records are appended only while the total exceeds
                            // the number already shown. For example, with a total of 25 and 10
                            // rows shown, the page is appended and pageNum moves on; once 25 are
                            // shown, further pages are dropped.
                            if (total > mAdapter.getData().size()) {
                                mAdapter.addData(allData);
                                pageNum++;
                            }
                        }
                    }
                }
                // Both indicators are stopped after every successful response, whether or not any
                // rows were added, so neither spinner stays visible.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onError(Response<ResponseBean<String>> response) {
                // On failure the base handler runs first, and then both indicators are stopped, as
                // on success, so the layout can be pulled again.
                super.onError(response);
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * 删除动态
     */
    public void Delete(String Id) {
        // The post to remove is identified by its id sent as momentId.
        BaseParams params = new BaseParams();
        params.put("momentId", Id);
        OkUtil.postJsonRequest("https://app.example/zanWebapp/app/moment/remove", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                // The list is reloaded from page 1 only when the response code is 200; any other
                // code leaves the list as it is.
                if (response.body().getCode() == 200) {
                    pageNum = 1;
                    getPlList();
                }
            }
        });
    }

    /**
     * 修改动态
     */
    public void ModifyDynamic(String Id, String status) {
        // The status sent here comes from the options popup: "1" when its result was 2, otherwise
        // "2".
        BaseParams params = new BaseParams();
        params.put("momentId", Id);
        params.put("status", status);
        OkUtil.postJsonRequest("https://app.example/zanWebapp/app/moment/modify", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                // A successful change reloads the first page, so the row is rebound with its new
                // status, lock icons and listeners.
                if (response.body().getCode() == 200) {
                    pageNum = 1;
                    getPlList();
                }
            }
        });
    }

    /**
     * 分享
     */
    public void ShareFind(String type, String Id) {
        // The server request always sends type "5" with the post id. The type parameter of this
        // method only picks the share target after the response.
        BaseParams params = new BaseParams();
        params.put("id", Id);
        params.put("type", "5");
        OkUtil.postJsonRequest("https://app.example/zanWebapp/share", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                //解密
                String s = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + s);
                //主线程中更新ui的代码
                if (IsNull.isNullOrEmpty(s)) {
                    H5Bean bean = GsonUtil.GsonToBean(s, H5Bean.class);
                    LogUtils.e("type======" + type);
                    // Type "1" shares to a single chat and any other value shares to the moments
                    // feed; these are passed to WxLogin.shareWeb as "1" and "2".
                    if (type.equals("1")) {
                        //分享到微信好友
                        WxLogin.shareWeb(bean.getPath(), bean.getTitle(), bean.getImage(), "1", "");
                    } else {
                        //分享到朋友圈
                        WxLogin.shareWeb(bean.getPath(), bean.getTitle(), bean.getImage(), "2", "");
                    }
                }
            }
        });
    }

    /**
     * 点赞
     */
    public void courseCollection(String status, String bizId) {
        // The like request sends the post id as bizId with a fixed bizType of "6", a sourceType of
        // "1", and the status ("1" like, "0" unlike).
        BaseParams params = new BaseParams();
        params.put("bizId", bizId);
        params.put("bizType", "6");
        params.put("status", status);
        params.put("sourceType", "1");
        OkUtil.postJsonRequest("https://app.example/zanWebapp/careu/app/followColl/currency", params.toEncryptString(), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                // The response code is read but not acted on, so the UI keeps its optimistic like
                // state whatever the server answers.
                response.body().getCode();
            }
        });
    }
}
