/*
 * Shows one homework post with its images, the teacher's correction and a paged list of comments,
 * and lets the user star or unstar the post. initData reads the post "Id" from the launching
 * intent, then getData and getPlList each post an encrypted request keyed by that Id; their
 * callbacks decrypt the reply with AESUtils and fill the views. courseCollection flips the star
 * state held in isFollow and adjusts starNum locally when the server answers 200. Every screen
 * this one starts uses request code 100, and a RESULT_OK return reloads both the detail and the
 * first page of comments.
 */
package com.dorvinia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.dorvinia.bean.CricleMsgBean;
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
import com.dorvinia.util.popup.WorkMsgPopup;
import com.dorvinia.util.recycle.RecyclerManager;
import com.blankj.utilcode.util.LogUtils;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TeacherCircleMsgActivity extends BaseActivity {
    @BindView(R.id.img_my_head)
    ImageView img_my_head;
    @BindView(R.id.tv_my_name)
    TextView tv_my_name;
    @BindView(R.id.tv_my_homeworkTime)
    TextView tv_my_homeworkTime;
    @BindView(R.id.tv_msg)
    TextView tv_msg;
    @BindView(R.id.img_dianzan)
    ImageView img_dianzan;
    @BindView(R.id.img_1)
    ImageView img_1;
    @BindView(R.id.img_2)
    ImageView img_2;
    @BindView(R.id.img_3)
    ImageView img_3;
    @BindView(R.id.img_set)
    ImageView img_set;
    @BindView(R.id.et_msg)
    EditText et_msg;
    @BindView(R.id.et_msg1)
    TextView et_msg1;
    @BindView(R.id.tv_teacher_name)
    TextView tv_teacher_name;
    @BindView(R.id.tv_teacher_homeworkTime)
    TextView tv_teacher_homeworkTime;
    @BindView(R.id.tv_teacher_msg)
    TextView tv_teacher_msg;
    @BindView(R.id.ll_teacher_voice)
    LinearLayout ll_teacher_voice;
    @BindView(R.id.ll_teacher_img)
    LinearLayout ll_teacher_img;
    @BindView(R.id.mRecyclerView_teacher_img)
    RecyclerView mRecyclerView_teacher_img;
    @BindView(R.id.img_teacher_head)
    ImageView img_teacher_head;
    @BindView(R.id.tv_shichang)
    TextView tv_shichang;
    @BindView(R.id.ll_teacher)
    LinearLayout ll_teacher;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_starNum)
    TextView tv_starNum;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mRecyclerView_classmate)
    RecyclerView mRecyclerView_classmate;
    @BindView(R.id.ll_dianzan)
    LinearLayout ll_dianzan;
    /**
     * Adapter for the comment list, built in initAdapter; getPlList's callback fills it with
     * setNewData or appends to it with addData.
     */
    private CommonRecyclerAdapter<PlListBean.RecordListBean> mAdapter;
    /**
     * Records from the latest getPlList response only; each call replaces it, so it is never the
     * full list.
     */
    private List<PlListBean.RecordListBean> allData;
    /**
     * Image URLs split from the homework content in getData. The img_1 to img_3 click handlers
     * read indexes 0 to 2 from this field when tapped, so they always see the list from the latest
     * getData.
     */
    private List<String> imgList = new ArrayList<>();
    /**
     * Post id taken from the intent extra "Id"; sent as "id" or "bizId" in every request and
     * passed on to each started screen.
     */
    private String Id;
    /**
     * Text that feeling() posts as the "content" of a new comment.
     */
    private String Feeling;
    private String type;
    /**
     * Whether the current user has starred this post. It is set from getIsStar in getData and
     * after a successful courseCollection, and it picks the status that the next star tap sends.
     */
    private boolean isFollow;
    /**
     * Star count shown in tv_starNum. It is seeded from the server in getData and then changed by
     * one locally after each successful toggle, with no refetch.
     */
    private int starNum;
    /**
     * Homework title and content kept from the last getData so the edit popup can hand them to
     * EditorCircleActivity.
     */
    private String userMsg;
    private String userContent;

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_circle_msg;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("作业详情");
        // Creates mAdapter and the refresh listeners that getPlList's callback relies on.
        initAdapter();
        // The editable comment box is hidden and the read-only et_msg1 is shown in its place;
        // getData gives et_msg1 a click handler that opens TeacherCircleActivity.
        et_msg.setVisibility(View.GONE);
        et_msg1.setVisibility(View.VISIBLE);
        // Sends the opposite of the current state: isFollow true sends "0" to unstar, false sends
        // "1" to star. The icon and count only change once the server replies 200.
        ll_dianzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFollow) {
                    courseCollection("0");
                } else {
                    courseCollection("1");
                }
            }
        });
        // The settings icon starts hidden. If shown, its popup choice opens EditorCircleActivity
        // with the id, title and content under request code 100, so onActivityResult reloads on
        // RESULT_OK.
        img_set.setVisibility(View.GONE);
        img_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WorkMsgPopup popup = new WorkMsgPopup(mContext, new WorkMsgPopup.ChoseListener() {
                    @Override
                    public void onResult() {
                        mIntent = new Intent(mContext, EditorCircleActivity.class);
                        mIntent.putExtra("Id", Id);
                        mIntent.putExtra("userMsg", userMsg);
                        mIntent.putExtra("userContent", userContent);
                        startActivityForResult(mIntent, 100);
                    }
                });
                new XPopup.Builder(mContext).hasShadowBg(true).asCustom(popup).show();
            }
        });
    }


    @Override
    protected void initData() {
        // Id must be read before the two requests, because both send it as their "id" parameter.
        mIntent = getIntent();
        Id = mIntent.getStringExtra("Id");
        getData();
        getPlList();

    }

    @Override
    public void getData() {
        // Encrypts the single "id" parameter with toEncryptString and posts it; the callback
        // decrypts the response's data field before parsing.
        BaseParams params = new BaseParams();
        params.put("id", Id);
        OkUtil.postJsonRequest("https://api.homework-app.example/zanWebapp/careu/app/homework/detailTeacherJob", params.toEncryptString(), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String decrypt = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + decrypt);
                // Stops here unless IsNull.isNullOrEmpty(decrypt) returns true, the same test that
                // guards parsing in getPlList.
                if (!IsNull.isNullOrEmpty(decrypt)) {
                    return;
                }
                CricleMsgBean cricleMsgBean = GsonUtil.GsonToBean(decrypt, CricleMsgBean.class);
                GlideUtil.loadCircleImage(cricleMsgBean.getUserImg(), img_my_head);
                // An isStar of 0 means not starred; any other value shows the pressed icon and
                // sets isFollow.
                if (cricleMsgBean.getIsStar() == 0) {
                    img_dianzan.setBackgroundResource(R.mipmap.news_praise);
                    isFollow = false;
                } else {
                    img_dianzan.setBackgroundResource(R.mipmap.news_praise_pre);
                    isFollow = true;
                }

                tv_my_name.setText(cricleMsgBean.getUserName());
                tv_my_homeworkTime.setText(cricleMsgBean.getHomeworkTime());
                tv_msg.setText(cricleMsgBean.getHomeworkTitle());
                userMsg=cricleMsgBean.getHomeworkTitle();
                userContent=cricleMsgBean.getHomeworkContent();
                String content = cricleMsgBean.getHomeworkContent();
                // The count is cached in starNum so that courseCollection can adjust it by one
                // without refetching.
                starNum = cricleMsgBean.getStarNum();
                tv_starNum.setText(starNum + "");
                // The homework content is treated as a comma-separated list of image URLs. For
                // example, "a,b,c,d" splits into 4 entries.
                if (IsNull.isNullOrEmpty(content)) {
                    imgList = Arrays.asList(content.split(","));
                    // With more than three images, the first three are shown along with a total
                    // label, so 4 URLs give three thumbnails and "共4张". With 3, 2 or 1 images,
                    // that many are shown and the rest are INVISIBLE, keeping their space in the
                    // row. Any other count hides all three views.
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
                    } else {
                        if (imgList.size() == 0) {
                        }
                        img_1.setVisibility(View.GONE);
                        img_2.setVisibility(View.GONE);
                        img_3.setVisibility(View.GONE);
                    }

                    // These handlers are attached whatever the image count, and each one indexes
                    // imgList when tapped.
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
                // The read-only comment field opens TeacherCircleActivity under request code 100,
                // so a RESULT_OK return reloads this screen.
                et_msg1.setEnabled(true);
                et_msg1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mIntent = new Intent(mContext, TeacherCircleActivity.class);
                        mIntent.putExtra("Id", Id);
                        startActivityForResult(mIntent, 100);
                    }
                });
                // A status of 1 shows the teacher's correction block; any other status hides it.
                if (cricleMsgBean.getStatus() == 1) {
                    ll_teacher.setVisibility(View.VISIBLE);
                    GlideUtil.loadCircleImage(cricleMsgBean.getTeacherImg(), img_teacher_head);
                    tv_teacher_name.setText(cricleMsgBean.getTeacherName());
                    tv_teacher_homeworkTime.setText(cricleMsgBean.getCorrectTime());
                    // A correction type of "1" shows the correction text. Any other type shows the
                    // voice row with its duration instead.
                    if (cricleMsgBean.getCorrectType().equals("1")) {
                        tv_teacher_msg.setVisibility(View.VISIBLE);
                        ll_teacher_voice.setVisibility(View.GONE);
                        tv_teacher_msg.setText(cricleMsgBean.getCorrectTitle());
                    } else {
                        tv_teacher_msg.setVisibility(View.GONE);
                        ll_teacher_voice.setVisibility(View.VISIBLE);
                        tv_shichang.setText(cricleMsgBean.getCorrectVoiceDuration());
                    }
                    // Correction images are also a comma-separated URL list, shown in their own
                    // RecyclerView.
                    String correctContent = cricleMsgBean.getCorrectContent();
                    if (IsNull.isNullOrEmpty(correctContent)) {
                        ll_teacher_img.setVisibility(View.VISIBLE);
                        // This local list hides the imgList field, so the adapter below counts the
                        // teacher's images, not the homework images.
                        List<String> imgList = Arrays.asList(correctContent.split(","));
                        CommonRecyclerAdapter<String> teacherG = new CommonRecyclerAdapter<String>() {
                            @Override
                            protected void onBind(RecyclerViewHolder holder, int position, String item) {
                                ImageView im_pic = (ImageView) holder.getView(R.id.im_pic);
                                TextView tv_number = (TextView) holder.getView(R.id.tv_number);
                                GlideUtil.loadImage(im_pic, item);
                                // When there are more than three correction images, only the cell
                                // at position 2 gets the total label; for example, 5 images show
                                // "共5张" on the third cell. With three or fewer, every cell's label
                                // is GONE.
                                if (imgList.size() > 3) {
                                    if (position == 2) {
                                        tv_number.setVisibility(View.VISIBLE);
                                        tv_number.setText("共" + imgList.size() + "张");
                                    }
                                } else {
                                    tv_number.setVisibility(View.GONE);
                                }

                            }

                            @Override
                            public int setLayoutId(int layoutId) {
                                return R.layout.item_first_turpice;
                            }
                        };

                        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView_teacher_img, 3);
                        mRecyclerView_teacher_img.setAdapter(teacherG);
                        // Tapping a correction thumbnail opens the picture viewer for that cell's
                        // URL.
                        teacherG.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<String>() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position, String item) {
                                Common.pictureViewer(mContext, item);
                            }
                        });
                        // Only the first three URLs reach the adapter; the label on the third cell
                        // carries the real total.
                        if (imgList.size() > 3) {
                            List<String> data = new ArrayList<>();
                            for (int i = 0; i < 3; i++) {
                                data.add(imgList.get(i));
                            }
                            teacherG.setNewData(data);
                        } else {
                            teacherG.setNewData(imgList);
                        }
                    } else {
                        mRecyclerView_teacher_img.setVisibility(View.GONE);
                    }
                } else {
                    // When there is no correction, the teacher block is hidden, but the comment
                    // field still opens TeacherCircleActivity the same way.
                    ll_teacher.setVisibility(View.GONE);
                    et_msg1.setEnabled(true);
                    et_msg1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mIntent = new Intent(mContext, TeacherCircleActivity.class);
                            mIntent.putExtra("Id", Id);
                            startActivityForResult(mIntent, 100);
                        }
                    });
                }
            }
        });
    }

    /**
     * Posts Feeling as a comment on this post. On code 200 it clears the input and reloads page 1,
     * so the new comment shows in a fresh list.
     */
    public void feeling() {
        BaseParams params = new BaseParams();
        params.put("id", Id);
        params.put("content", Feeling);
        OkUtil.postJsonRequest("https://api.homework-app.example/zanWebapp/careu/app/homework/plHomeWork", params.toEncryptString(), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String decrypt = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + decrypt);
                if (response.body().getCode() == 200) {
                    et_msg.setText("");
                    // Resetting the inherited pageNum makes getPlList replace the list rather than
                    // append to it.
                    pageNum = 1;
                    getPlList();
                }
            }
        });
    }

    /**
     * Builds the comment list adapter; each row shows the commenter's avatar, name, creation time
     * and text from one record.
     */
    private void initAdapter() {
        mAdapter = new CommonRecyclerAdapter<PlListBean.RecordListBean>() {
            @Override
            protected void onBind(RecyclerViewHolder holder, int position, PlListBean.RecordListBean item) {
                ImageView img_my_head = (ImageView) holder.getView(R.id.img_my_head);
                GlideUtil.loadCircleImage(item.getUserImg(), img_my_head);
                holder.setText(R.id.tv_my_name, item.getUserName());
                holder.setText(R.id.tv_my_homeworkTime, item.getCreateTime());
                holder.setText(R.id.tv_msg, item.getContent());
            }

            @Override
            public int setLayoutId(int layoutId) {
                return R.layout.item_cricle_msg;
            }
        };
        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView_classmate, 1);
        mRecyclerView_classmate.setAdapter(mAdapter);


        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Pull-to-refresh resets to page 1 before loading. Load-more calls getPlList with whatever
        // pageNum the last success left.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            getPlList();
        }).setOnLoadMoreListener(refreshLayout -> getPlList());
    }

    /**
     * Requests one page of comments using the inherited pageNum and pageSize as "pageIndex" and
     * "pageSize".
     */
    public void getPlList() {
        BaseParams params = new BaseParams();
        params.put("id", Id);
        params.put("pageIndex", pageNum);
        params.put("pageSize", pageSize);
        OkUtil.postJsonRequest("https://api.homework-app.example/zanWebapp/careu/app/homework/plList", params.toEncryptString(), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String decrypt = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + decrypt);
                // The reply is parsed only when IsNull.isNullOrEmpty(decrypt) returns true;
                // otherwise the list is left as it was.
                if (IsNull.isNullOrEmpty(decrypt)) {
                    PlListBean plListBean = GsonUtil.GsonToBean(decrypt, PlListBean.class);
                    allData = plListBean.getRecordList();

                    int total = plListBean.getTotal();
                    // When isNullOrEmpty(allData) is false on page 1, the data is replaced and
                    // pageNum stays at 1. When it is true, page 1 replaces the data and advances
                    // pageNum. A later page is appended and advances pageNum only while total
                    // exceeds the rows already held. For example, with total 25 and 20 rows held,
                    // page 3 is appended and pageNum becomes 4; with 25 rows held, nothing
                    // changes.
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
                // Both finish calls run whichever gesture started the request, so the header and
                // the footer spinners both stop.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onError(Response<ResponseBean<String>> response) {
                // The error path also ends both spinners, so a failed request does not leave the
                // refresh layout stuck.
                super.onError(response);
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Toggles the star through the shared follow/collect endpoint with bizType "5" and sourceType
     * "1"; status "1" stars and "0" unstars. It uses a DialogCallback bound to mContext instead of
     * a plain JsonCallback.
     */
    public void courseCollection(final String status) {
        BaseParams params = new BaseParams();
        params.put("bizType", "5");
        params.put("bizId", Id);
        params.put("status", status);
        params.put("sourceType", "1");
        OkUtil.postJsonRequest("https://api.homework-app.example/zanWebapp/careu/app/followColl/currency", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                final String data = response.body().getData();
                final int code = response.body().getCode();
                // Local state changes only on code 200; any other code leaves the icon, isFollow
                // and starNum as they were.
                if (code == 200) {
                    if (status.equals("0")) {
                        img_dianzan.setBackgroundResource(R.mipmap.news_praise);
                        isFollow = false;
                        // The count is adjusted locally rather than refetched. For example,
                        // starNum 7 becomes 8 after starring, or 6 after unstarring.
                        starNum = starNum - 1;
                    } else {
                        img_dianzan.setBackgroundResource(R.mipmap.news_praise_pre);
                        isFollow = true;
                        starNum = starNum + 1;
                    }
                    tv_starNum.setText(starNum + "");
                }
            }
        });
    }

    /**
     * All three screens started here use request code 100. A RESULT_OK return reloads the post
     * detail and the comments.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // pageNum is reset first so that getPlList replaces the comment list instead of
            // appending to it.
            pageNum = 1;
            getData();
            getPlList();
        }
    }

}
