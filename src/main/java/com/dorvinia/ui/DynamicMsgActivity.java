/*
 * Shows the detail screen for one moment, identified by the "Id" intent extra: the poster's info,
 * up to three preview images, an optional teacher correction block, a like toggle and a paged
 * comment list. initData reads Id and then starts getData and getPlList, so Id must be set before
 * any request goes out. Every request encodes BaseParams with toEncryptString, and the detail and
 * comment responses are decrypted with AESUtils before Gson parses them. State is shared across
 * calls: pageNum drives comment paging, starNum and isFollow are seeded by getData and changed by
 * courseCollection, and imgList backs the image click handlers.
 */
package com.dorvinia.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorvinia.R;
import com.dorvinia.adapter.BaseQuickAdapter;
import com.dorvinia.adapter.CommonRecyclerAdapter;
import com.dorvinia.adapter.RecyclerViewHolder;
import com.dorvinia.base.BaseActivity;
import com.dorvinia.base.BaseParams;
import com.dorvinia.bean.DynamicMsgBean;
import com.dorvinia.bean.PlListBean;
import com.dorvinia.common.Common;
import com.dorvinia.net.DialogCallback;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.net.callbck.JsonCallback;
import com.dorvinia.util.AESUtils;
import com.dorvinia.util.GlideUtil;
import com.dorvinia.util.GsonUtil;
import com.dorvinia.util.IsNull;
import com.dorvinia.util.recycle.RecyclerManager;
import com.blankj.utilcode.util.LogUtils;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DynamicMsgActivity extends BaseActivity {

    @BindView(R.id.mRecyclerView_classmate)
    RecyclerView mRecyclerView_classmate;
    @BindView(R.id.img_set)
    ImageView img_set;//配置
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;//列表控件
    /**
     * Binds one comment row per record; getPlList either replaces its contents on the first page
     * or appends to them on later pages.
     */
    private CommonRecyclerAdapter<PlListBean.RecordListBean> mAdapter;// 列表
    /**
     * Holds only the record list from the most recent comment page, overwritten by each successful
     * getPlList parse.
     */
    private List<PlListBean.RecordListBean> allData;

    /**
     * Like count shown in tv_starNum, seeded from the detail response and then adjusted locally by
     * one after each successful toggle rather than fetched again.
     */
    private int starNum;
    /**
     * Loaded from the detail response, then flipped by each like or cancel that succeeds.
     */
    private boolean isFollow;//点赞状态
    //    info
    @BindView(R.id.img_my_head)
    ImageView img_my_head;
    @BindView(R.id.tv_my_name)
    TextView tv_my_name;
    @BindView(R.id.tv_my_homeworkTime)
    TextView tv_my_homeworkTime;
    @BindView(R.id.tv_msg)
    TextView tv_msg;
    @BindView(R.id.tv_shichang)
    TextView tv_shichang;
    //    配图
    @BindView(R.id.img_1)
    ImageView img_1;
    @BindView(R.id.img_2)
    ImageView img_2;
    @BindView(R.id.img_3)
    ImageView img_3;
    @BindView(R.id.tv_number)// 图片总数
    TextView tv_number;
    /**
     * Replaced by the comma-split detail content; the three image click handlers index into
     * whatever list is current when the tap happens.
     */
    private List<String> imgList = new ArrayList<>();
    //    老师批改
    @BindView(R.id.ll_teacher)
    LinearLayout ll_teacher;
    @BindView(R.id.img_teacher_head)
    ImageView img_teacher_head;
    @BindView(R.id.tv_teacher_name)
    TextView tv_teacher_name;
    @BindView(R.id.tv_teacher_homeworkTime)
    TextView tv_teacher_homeworkTime;
    @BindView(R.id.tv_teacher_msg)
    TextView tv_teacher_msg;
    @BindView(R.id.ll_teacher_voice)
    LinearLayout ll_teacher_voice;
    @BindView(R.id.mRecyclerView_teacher_img)
    RecyclerView mRecyclerView_teacher_img;
    //    点赞评论
    @BindView(R.id.img_dianzan)
    ImageView img_dianzan;
    @BindView(R.id.tv_starNum)
    TextView tv_starNum;
    @BindView(R.id.ll_dianzan)
    LinearLayout ll_dianzan;

    @BindView(R.id.et_msg)
    EditText et_msg;

    /**
     * Moment id from the intent, sent as "id" for the detail, as "momentId" for comments and as
     * "bizId" for the like request.
     */
    private String Id;
    private String userMsg;
    private String userContent;
    private String type;

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_circle_dynamic;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("动态详情");
        initAdapter();
        // Starts with the unliked icon; getData switches it to the pressed icon only when the
        // detail reports isStar true.
        img_dianzan.setBackgroundResource(R.mipmap.news_praise);

        et_msg.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the done action submits and consumes the event by returning true; any other
                // action returns false so the default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // feeling() reads the Feeling field rather than taking a parameter, so the
                    // trimmed text has to be stored before the call.
                    Feeling = et_msg.getText().toString().trim();
                    feeling();
                    return true;
                }
                return false;
            }
        });
        ll_dianzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The status sent is the opposite of the current state: "0" when already liked,
                // "1" otherwise, and isFollow itself only changes after a successful response.
                if (isFollow) {
                    courseCollection("0");
                } else {
                    courseCollection("1");
                }
            }
        });
    }

    /**
     * 获取初始化数据
     */
    @Override
    protected void initData() {
        mIntent = getIntent();
        Id = mIntent.getStringExtra("Id");
        // The settings icon is hidden on this screen.
        img_set.setVisibility(View.GONE);

        // The two requests run independently, so the detail and the first comment page can arrive
        // in either order.
        getData();
        getPlList();


    }

    /**
     * 获取详情数据
     */
    @Override
    public void getData() {
        BaseParams params = new BaseParams();
        params.put("id", Id);

        OkUtil.postJsonRequest("https://api.service.example/zanWebapp/app/moment/detail", params.toEncryptString(), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                // The data payload is an encrypted string that must be decrypted before Gson can
                // parse it.
                String decrypt = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + decrypt);
                // Binding runs only when IsNull.isNullOrEmpty returns true for the decrypted text;
                // the same helper gates the image content, the teacher id and the correction
                // images below.
                if (IsNull.isNullOrEmpty(decrypt)) {
                    DynamicMsgBean dynamicMsgBean = GsonUtil.GsonToBean(decrypt, DynamicMsgBean.class);
//                    用户信息
                    GlideUtil.loadCircleImage(dynamicMsgBean.getPersionImg(), img_my_head);
                    tv_my_name.setText(dynamicMsgBean.getName());
                    tv_my_homeworkTime.setText(dynamicMsgBean.getCreateTime());
                    tv_msg.setText(dynamicMsgBean.getTitle());
                    String content = dynamicMsgBean.getContent();
                    starNum = dynamicMsgBean.getStarNum();
                    tv_starNum.setText(starNum + "");
                    // Seeds the like state that the ll_dianzan click handler uses to choose the
                    // status it sends.
                    isFollow = dynamicMsgBean.isStar();
                    if (isFollow) {
                        img_dianzan.setBackgroundResource(R.mipmap.news_praise_pre);
                    }
//                    图片列表
                    if (IsNull.isNullOrEmpty(content)) {
                        // A comma-separated URL string becomes one list entry per URL, e.g.
                        // "a,b,c,d" gives four entries.
                        imgList = Arrays.asList(content.split(","));

                        // Chooses the layout by image count: more than three shows the first three
                        // plus a total label, so five URLs show three images and "共5张"; exactly
                        // three hides the label; two or one leave the unused slots INVISIBLE so
                        // they keep their space; zero removes all three with GONE.
                        if (imgList.size() > 3) {
                            img_1.setVisibility(View.VISIBLE);
                            img_2.setVisibility(View.VISIBLE);
                            img_3.setVisibility(View.VISIBLE);

                            GlideUtil.loadGrayscaleImage(img_1, imgList.get(0), 8);
                            GlideUtil.loadGrayscaleImage(img_2, imgList.get(1), 8);
                            GlideUtil.loadGrayscaleImage(img_3, imgList.get(2), 8);

                            tv_number.setVisibility(View.VISIBLE);
                            tv_number.setText("共" + imgList.size() + "张");
                        } else if (imgList.size() == 3) {
                            img_1.setVisibility(View.VISIBLE);
                            img_2.setVisibility(View.VISIBLE);
                            img_3.setVisibility(View.VISIBLE);
                            tv_number.setVisibility(View.GONE);

                            GlideUtil.loadGrayscaleImage(img_1, imgList.get(0), 8);
                            GlideUtil.loadGrayscaleImage(img_2, imgList.get(1), 8);
                            GlideUtil.loadGrayscaleImage(img_3, imgList.get(2), 8);
                        } else if (imgList.size() == 2) {
                            img_1.setVisibility(View.VISIBLE);
                            img_2.setVisibility(View.VISIBLE);
                            img_3.setVisibility(View.INVISIBLE);
                            tv_number.setVisibility(View.GONE);

                            GlideUtil.loadGrayscaleImage(img_1, imgList.get(0), 8);
                            GlideUtil.loadGrayscaleImage(img_2, imgList.get(1), 8);
                        } else if (imgList.size() == 1) {
                            GlideUtil.loadGrayscaleImage(img_1, imgList.get(0), 8);
                            img_1.setVisibility(View.VISIBLE);
                            img_2.setVisibility(View.INVISIBLE);
                            img_3.setVisibility(View.INVISIBLE);
                            tv_number.setVisibility(View.GONE);
                        } else if ((imgList.size() == 0)) {
                            img_1.setVisibility(View.GONE);
                            img_2.setVisibility(View.GONE);
                            img_3.setVisibility(View.GONE);
                        }
                        // These listeners are attached whatever the count, and each reads a fixed
                        // index of imgList at tap time.
                        img_1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Common.pictureViewer(mContext, imgList.get(0));
                            }
                        });
                        img_2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Common.pictureViewer(mContext, imgList.get(1));

                            }
                        });
                        img_3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Common.pictureViewer(mContext, imgList.get(2));

                            }
                        });
                    }


//                    老师批改
                    if (IsNull.isNullOrEmpty(dynamicMsgBean.getTeacherId())) {
                        // The teacher block appears only when the check on getTeacherId passes;
                        // otherwise the whole block is set to GONE.
                        ll_teacher.setVisibility(View.VISIBLE);
                        GlideUtil.loadCircleImage(dynamicMsgBean.getTeacherImg(), img_teacher_head);//头像
                        tv_teacher_name.setText(dynamicMsgBean.getTeacherName());//姓名
                        tv_teacher_homeworkTime.setText(dynamicMsgBean.getCreateTime());
                        // A correction type of "1" shows text from getCorrectTitle; any other
                        // value shows the voice row with its duration in tv_shichang instead.
                        if (dynamicMsgBean.getCorrectType().equals("1")) {
                            tv_teacher_msg.setVisibility(View.VISIBLE);
                            ll_teacher_voice.setVisibility(View.GONE);
                            tv_teacher_msg.setText(dynamicMsgBean.getCorrectTitle());
                        } else {
                            tv_teacher_msg.setVisibility(View.GONE);
                            ll_teacher_voice.setVisibility(View.VISIBLE);
                            tv_shichang.setText(dynamicMsgBean.getCorrectVoiceDuration());
                        }
//                老师图片
                        String correctContent = dynamicMsgBean.getCorrectContent();
                        if (IsNull.isNullOrEmpty(correctContent)) {
                            mRecyclerView_teacher_img.setVisibility(View.VISIBLE);
                            // The teacher's correction images use the same comma-separated format
                            // as the poster's content.
                            List<String> teacherImgList = Arrays.asList(correctContent.split(","));
                            CommonRecyclerAdapter<String> imgAdapter = new CommonRecyclerAdapter<String>(

                            ) {
                                /**
                                 * 请求绑定数据
                                 *
                                 * @param holder
                                 * @param position 当前位置
                                 * @param item     当前位置的数据
                                 */
                                @Override
                                protected void onBind(RecyclerViewHolder holder, int position, String item) {
                                    ImageView img_pic = holder.getView(R.id.im_pic);//批改图片
                                    TextView tv_number = holder.getView(R.id.tv_number);//总数
                                    GlideUtil.loadImage(img_pic, item);
                                    // With more than three images, only the cell at position 2
                                    // (the third one) gets the total label, e.g. seven images put
                                    // "共7张" on the third cell; cells 0 and 1 keep whatever
                                    // visibility their layout gives them, since neither branch
                                    // touches them.
                                    if (teacherImgList.size() > 3) {
                                        if (position == 2) {
                                            tv_number.setVisibility(View.VISIBLE);
                                            tv_number.setText("共" + teacherImgList.size() + "张");
                                        }
                                    } else {
                                        tv_number.setVisibility(View.GONE);
                                    }

                                }

                                @Override
                                public int setLayoutId(int viewType) {
                                    return R.layout.item_first_turpice;
                                }
                            };
                            RecyclerManager.LinearLayoutManager(mContext, mRecyclerView_teacher_img, 3);
                            mRecyclerView_teacher_img.setAdapter(imgAdapter);
                            // Tapping a cell opens the viewer with that cell's own URL.
                            imgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<String>() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position, String itemObject) {
                                    Common.pictureViewer(mContext, itemObject);
                                }
                            });
                            // Only the first three URLs go to the adapter, while onBind still
                            // reads the full size of teacherImgList for its label.
                            if (teacherImgList.size() > 3) {
                                List<String> teacherImgList1 = new ArrayList<>();
                                for (int i = 0; i < 3; i++) {
                                    teacherImgList1.add(teacherImgList.get(i));
                                }
                                imgAdapter.setNewData(teacherImgList1);
                            } else {
                                imgAdapter.setNewData(teacherImgList);
                            }
                        } else {
                            mRecyclerView_teacher_img.setVisibility(View.GONE);
                        }
                    } else {
                        ll_teacher.setVisibility(View.GONE);
                    }
                }
            }
        });

    }

    /**
     * 评论
     */
    private String Feeling;

    /**
     * Posts the trimmed text stored in Feeling as a comment on the moment Id.
     */
    public void feeling() {
        // Sends Feeling exactly as stored, together with the moment id.
        BaseParams params = new BaseParams();
        params.put("momentId", Id);
        params.put("content", Feeling);

        OkUtil.postJsonRequest("https://api.service.example/zanWebapp/app/moment/evaluate", params.toEncryptString(), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String decrypt = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + decrypt);
                // On code 200 the input is cleared and the comments reload from page 1, so the new
                // comment shows at the top of a fresh list; the decrypted data is only logged.
                if (response.body().getCode() == 200) {
                    et_msg.setText("");
                    pageNum = 1;
                    getPlList();
                }
            }
        });
    }


    /**
     * 设置列表
     */

    private void initAdapter() {
        // Each row shows the commenter's avatar, name, time and text from one record.
        mAdapter = new CommonRecyclerAdapter<PlListBean.RecordListBean>(

        ) {
            /**
             * 请求绑定数据
             *
             * @param holder
             * @param position 当前位置
             * @param item     当前位置的数据
             */
            @Override
            protected void onBind(RecyclerViewHolder holder, int position, PlListBean.RecordListBean item) {
                ImageView img_my_head = holder.getView(R.id.img_my_head);//头像
                GlideUtil.loadCircleImage(item.getUserImg(), img_my_head);
                holder.setText(R.id.tv_my_name, item.getUserName());
                holder.setText(R.id.tv_my_homeworkTime, item.getCreateTime());
                holder.setText(R.id.tv_msg, item.getContent());
            }

            @Override
            public int setLayoutId(int viewType) {
                return R.layout.item_cricle_msg;
            }
        };
        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView_classmate, 1);

        mRecyclerView_classmate.setAdapter(mAdapter);


//        刷新注册
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // A pull to refresh resets pageNum to 1 before loading. A load-more reuses the current
        // pageNum, which getPlList advances after a page is appended.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            getPlList();
        }).setOnLoadMoreListener(refreshLayout -> {
            getPlList();
        });

    }

    /**
     * 评论列表
     */

    public void getPlList() {
        BaseParams params = new BaseParams();
        params.put("momentId", Id);
        // pageNum and pageSize are sent as they stand, so the page requested depends on how
        // earlier responses advanced pageNum.
        params.put("pageIndex", pageNum);
        params.put("pageSize", pageSize);

        OkUtil.postJsonRequest("https://api.service.example/zanWebapp/app/moment/evaluate-page", params.toEncryptString(), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String decrypt = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + decrypt);
                // Parsing happens only when the helper check on the decrypted text passes;
                // otherwise only the indicators are stopped.
                if (IsNull.isNullOrEmpty(decrypt)) {
                    PlListBean PlListBean = GsonUtil.GsonToBean(decrypt, PlListBean.class);
                    allData = PlListBean.getRecordList();
                    // total is the server's overall comment count and is used to decide whether a
                    // later page still has rows to append.
                    int total = PlListBean.getTotal();
                    // With the helper false for allData on page 1, the data is replaced and
                    // pageNum stays 1. With it true, page 1 replaces the data and moves pageNum to
                    // 2. A later page appends only while total exceeds the adapter size, e.g.
                    // total 25 with 10 shown appends and increments, while 25 already shown
                    // changes nothing.
                    if (!IsNull.isNullOrEmpty(allData) && pageNum == 1) {
                        mAdapter.setNewData(allData);
                    } else if (IsNull.isNullOrEmpty(allData)) {
                        if (pageNum == 1) {
                            mAdapter.setNewData(allData);
                            pageNum++;
                        } else {
                            if (total > mAdapter.getData().size()) {
                                mAdapter.addData(allData);
                                pageNum++;
                            }
                        }

                    }
                }
                // Both indicators are finished after every success, whichever gesture started the
                // request, so neither is left spinning.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();

            }

            @Override
            public void onError(Response<ResponseBean<String>> response) {
                // The error path also stops both indicators after the base callback has handled
                // the response.
                super.onError(response);
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }

        });
    }
    /**
     * 点赞
     */
    public void courseCollection(String status) {
        BaseParams params = new BaseParams();
        // bizType and sourceType are fixed strings sent with every like toggle; only bizId and
        // status vary.
        params.put("bizType", "6");
        params.put("bizId", Id);
        params.put("status", status);
        params.put("sourceType", "1");

        // This request uses a DialogCallback built with mContext, unlike the JsonCallback used by
        // the other requests.
        OkUtil.postJsonRequest("https://api.service.example/zanWebapp/careu/app/followColl/currency", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String decrypt = response.body().getData();
                // State changes only on code 200. Status "0" sets the unliked icon, clears
                // isFollow and lowers the count; any other status does the reverse. E.g. starNum 4
                // while liked, a tap sends "0", and success leaves 3.
                if (response.body().getCode() == 200) {
                    if (status.equals("0")) {
                        img_dianzan.setBackgroundResource(R.mipmap.news_praise);
                        isFollow = false;
                        starNum = starNum - 1;
                    } else {
                        img_dianzan.setBackgroundResource(R.mipmap.news_praise_pre);
                        isFollow = true;
                        starNum = starNum + 1;
                    }
                    // The label is refreshed from the local count, not from the response.
                    tv_starNum.setText(starNum + "");
                }
            }
        });
    }
}
