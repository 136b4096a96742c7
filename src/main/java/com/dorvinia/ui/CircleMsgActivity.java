/*
 * Shows one homework post: its author, text, up to three image thumbnails, like count and an
 * optional teacher correction, with a paged list of classmates' comments below and a box for
 * posting a new one. Every request posts an encrypted BaseParams body, and the detail and comment
 * responses are decrypted with AESUtils before Gson parses them. initData reads the post id from
 * the intent and starts the detail and comment requests; initView builds the comment adapter and
 * wires refresh, load-more, the comment box and the like button. The detail response fills the id,
 * like state and edit texts that the like toggle and the edit screen later rely on.
 */
package com.dorvinia.ui;

import android.content.Intent;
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
import com.dorvinia.util.RecyclerEmptyView;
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

public class CircleMsgActivity extends BaseActivity {
    @BindView(R.id.img_my_head)
    ImageView img_my_head;
    @BindView(R.id.tv_my_name)
    TextView tv_my_name;
    @BindView(R.id.tv_my_homeworkTime)
    TextView tv_my_homeworkTime;
    @BindView(R.id.tv_msg)
    TextView tv_msg;
    @BindView(R.id.img_1)
    ImageView img_1;
    @BindView(R.id.img_2)
    ImageView img_2;
    @BindView(R.id.img_3)
    ImageView img_3;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_starNum)
    TextView tv_starNum;
    @BindView(R.id.img_dianzan)
    ImageView img_dianzan;
    @BindView(R.id.img_set)
    ImageView img_set;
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
    @BindView(R.id.tv_shichang)
    TextView tv_shichang;
    @BindView(R.id.ll_teacher_img)
    LinearLayout ll_teacher_img;
    @BindView(R.id.mRecyclerView_teacher_img)
    RecyclerView mRecyclerView_teacher_img;
    @BindView(R.id.mRecyclerView_classmate)
    RecyclerView mRecyclerView_classmate;
    @BindView(R.id.et_msg)
    EditText et_msg;
    @BindView(R.id.ll_dianzan)
    LinearLayout ll_dianzan;
    /**
     * Adapter for the comment list; created in initAdapter, then replaced or appended to by
     * getPlList's callback.
     */
    private CommonRecyclerAdapter<PlListBean.RecordListBean> mAdapter;
    /**
     * Intent extra; only the value "1" shows the settings icon that leads to the edit screen.
     */
    private String type;
    /**
     * Post id from the intent, sent as "id" by getData, feeling and getPlList and passed on to the
     * edit screen.
     */
    private  String Id;
    /**
     * Trimmed text of the comment box, set just before feeling() sends it; an empty string is
     * passed on as it is.
     */
    private String Feeling;
    /**
     * Post title and content from the last detail response, handed to EditorCircleActivity; they
     * stay null until getData succeeds.
     */
    private  String userMsg;
    private String userContent;
    /**
     * True when the current user has liked the post; decides whether a tap on ll_dianzan sends
     * status "0" or "1".
     */
    private boolean isFollow;
    /**
     * Like count shown in tv_starNum; set from the detail response and afterwards changed locally
     * by courseCollection.
     */
    private int starNum;
    /**
     * Holds the detail bean's getId() as a string; courseCollection sends it as bizId.
     */
    private String userId;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Records of the most recently loaded comment page, overwritten by each getPlList response.
     */
    private List<PlListBean.RecordListBean> allData;

    /**
     * Image URLs of the post; the thumbnail click listeners read this field when clicked, so they
     * follow the latest response.
     */
    private List<String> imgList = new ArrayList<>();

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_circle_msg;
    }

    @Override
    protected void initData() {
        // mIntent is later reused for the edit-screen intent. The "type" extra must be present,
        // because equals is called on it directly.
        mIntent=getIntent();
        Id=mIntent.getStringExtra("Id");
        type=mIntent.getStringExtra("type");
        if (type.equals("1")){
            img_set.setVisibility(View.VISIBLE);
            img_set.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Choosing the popup's action opens EditorCircleActivity with request code 100
                    // and whatever userMsg and userContent hold at that moment.
                    WorkMsgPopup workMsgPopup=new WorkMsgPopup(mContext, new WorkMsgPopup.ChoseListener() {
                        @Override
                        public void onResult() {
                            mIntent=new Intent(mContext,EditorCircleActivity.class);
                            mIntent.putExtra("Id",Id);
                            mIntent.putExtra("userMsg",userMsg);
                            mIntent.putExtra("userContent",userContent);
                            startActivityForResult(mIntent,100);
                        }
                    });
                    new XPopup.Builder(mContext)
                            .hasShadowBg(true)
                            .asCustom(workMsgPopup)
                            .show();
                }
            });
        }else{
            img_set.setVisibility(View.GONE);
        }
        // getPlList's callback writes into mAdapter, so initAdapter must have run before that
        // response arrives.
        getData();
        getPlList();
    }

    @Override
    protected void initView(Bundle savedInstance) {
        setTitleText("作业详情");
        initAdapter();
       


        // The keyboard's done action sends the trimmed text as a comment and consumes the event;
        // other actions return false so default handling continues.
        et_msg.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {

                    Feeling=et_msg.getText().toString().trim();
                    feeling();
                    return true;
                }
                return false;
            }
        });

        ll_dianzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the opposite of the current state, "0" to undo a like and "1" to add one;
                // the icon and count change only after the server answers 200.
                if(isFollow){
                    courseCollection("0");

                }else{
                    courseCollection("1");

                }
            }
        });
    }

    @Override
    public void getData() {
        BaseParams baseParams = new BaseParams();
        baseParams.put("id", Id);
        OkUtil.postJsonRequest("https://api.service.example/zanWebapp/careu/app/homework/detailJob", baseParams.toEncryptString(), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                // The payload is encrypted text and is decrypted before parsing; the block below
                // runs when IsNull.isNullOrEmpty(data1) returns true.
                String data1 = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + data1);
                if (IsNull.isNullOrEmpty(data1)) {
                    CricleMsgBean cricleMsgBean= GsonUtil.GsonToBean(data1, CricleMsgBean.class);
                    GlideUtil.loadCircleImage(cricleMsgBean.getUserImg(),img_my_head);
                    tv_my_name.setText(cricleMsgBean.getUserName());
                    tv_my_homeworkTime.setText(cricleMsgBean.getHomeworkTime());
                    tv_msg.setText(cricleMsgBean.getHomeworkTitle());
                    // Kept for the edit screen opened from the settings popup.
                    userMsg=cricleMsgBean.getHomeworkTitle();
                    userContent=cricleMsgBean.getHomeworkContent();
                    // homeworkContent doubles as the comma-separated image URL list and as
                    // userContent.
                    String img = cricleMsgBean.getHomeworkContent();
                    starNum=cricleMsgBean.getStarNum();
                    tv_starNum.setText(starNum+"");
                    // Stored as the bizId that the like toggle sends.
                    userId=cricleMsgBean.getId()+"";
                    // getIsStar() equal to 1 marks the post as already liked; any other value
                    // shows the unliked icon and text color.
                    if(cricleMsgBean.getIsStar()==1){
                        img_dianzan.setBackgroundResource(R.mipmap.news_praise_pre);
                        tv_starNum.setTextColor( 0xffd79c34);
                        isFollow=true;
                    }else{
                        img_dianzan.setBackgroundResource(R.mipmap.news_praise);
                        tv_starNum.setTextColor( 0xff050301);
                        isFollow=false;
                    }
                    if (IsNull.isNullOrEmpty(img)) {
                        // Arrays.asList wraps the split result in a fixed-size list that replaces
                        // imgList. Example: "a,b,c,d,e" gives five URLs, so the first three load
                        // and tv_number shows the total of 5.
                        imgList = Arrays.asList(img.split(","));
                        /**图片只显示三张，同时在第三张显示多张字样提示*/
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
                            // INVISIBLE keeps the slot's space, and an invisible view takes no
                            // clicks, so img_3's listener never reads an index that is missing.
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
                        } else if (imgList.size() == 0) {
                            img_1.setVisibility(View.GONE);
                            img_2.setVisibility(View.GONE);
                            img_3.setVisibility(View.GONE);
                        }

                        // Listeners are attached again on each detail response; each looks up
                        // imgList at click time, not when attached.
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


                    // The correction block is shown when IsNull.isNullOrEmpty on the teacher id
                    // returns true, and hidden otherwise.
                    if(IsNull.isNullOrEmpty(cricleMsgBean.getTeacherId())){
                        ll_teacher.setVisibility(View.VISIBLE);
                        GlideUtil.loadCircleImage(cricleMsgBean.getTeacherImg(),img_teacher_head);
                        tv_teacher_name.setText(cricleMsgBean.getTeacherName());
                        tv_teacher_homeworkTime.setText(cricleMsgBean.getCorrectTime());
                        // correctType "1" shows the written correction; any other value shows the
                        // voice row with its duration. getCorrectType() must not be null here.
                        if(cricleMsgBean.getCorrectType().equals("1")){
                            tv_teacher_msg.setVisibility(View.VISIBLE);
                            ll_teacher_voice.setVisibility(View.GONE);
                            tv_teacher_msg.setText(cricleMsgBean.getCorrectTitle());
                        }else{
                            tv_teacher_msg.setVisibility(View.GONE);
                            ll_teacher_voice.setVisibility(View.VISIBLE);
                            tv_shichang.setText(cricleMsgBean.getCorrectVoiceDuration());
                        }
                        String correctImg = cricleMsgBean.getCorrectContent();
                        if (IsNull.isNullOrEmpty(correctImg)) {
                            ll_teacher_img.setVisibility(View.VISIBLE);
                            mRecyclerView_teacher_img.setVisibility(View.VISIBLE);

                            // This local allData shadows the comment-list field of the same name,
                            // so the comment list is untouched; only the correction images use it.
                            List<String> allData= Arrays.asList(correctImg.split(","));
                            // A new adapter is built on every detail response, including each
                            // refresh and each load-more.
                            CommonRecyclerAdapter<String> adapter = new CommonRecyclerAdapter<String>() {

                                @Override
                                protected void onBind(RecyclerViewHolder holder, int position, String item) {
                                    ImageView im_pic = holder.getView(R.id.im_pic);
                                    TextView tv_number = holder.getView(R.id.tv_number);
                                    GlideUtil.loadImage(im_pic, item);
                                    // The count label appears only on the third cell and only when
                                    // there are more than three images; five images show the total
                                    // 5 on position 2.
                                    if(allData.size()>3){
                                        if (position==2){
                                            tv_number.setVisibility(View.VISIBLE);
                                            tv_number.setText("共" + allData.size() + "张");
                                        }
                                    }else{
                                        tv_number.setVisibility(View.GONE);

                                    }

                                }

                                @Override
                                public int setLayoutId(int viewType) {
                                    return R.layout.item_first_turpice;
                                }
                            };

                            RecyclerManager.LinearLayoutManager(mContext, mRecyclerView_teacher_img, 3);
                            mRecyclerView_teacher_img.setAdapter(adapter);
                            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<String>() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position, String item) {
                                    Common.pictureViewer(mContext, item);
                                }
                            });
                            // Only the first three correction images go to the adapter; the full
                            // list stays in allData so onBind can still show the total count.
                            if(allData.size()>3){
                                List<String> datas=new ArrayList<>();
                                for (int i=0;i<3;i++){
                                    datas.add(allData.get(i));
                                }
                                adapter.setNewData(datas);

                            }else {
                                adapter.setNewData(allData);
                            }
                        }else{
                            mRecyclerView_teacher_img.setVisibility(View.GONE);
                        }
                    }else{
                        ll_teacher.setVisibility(View.GONE);
                    }

                }


            }


        });

    }


    /**
     * Posts Feeling as a comment on post Id. On code 200 it clears the box and reloads comments
     * from page 1 so the new comment is listed; the decrypted data is only logged.
     */
    public void feeling() {
        BaseParams baseParams = new BaseParams();
        baseParams.put("id", Id);
        baseParams.put("content", Feeling);
        OkUtil.postJsonRequest("https://api.service.example/zanWebapp/careu/app/homework/plHomeWork", baseParams.toEncryptString(), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String data1 = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + data1);
                int resCode = response.body().getCode();
                if (resCode == 200) {
                    et_msg.setText("");
                    pageNum = 1;
                    getPlList();

                }

            }
        });

    }
    /**
     * 初始化控件
     */
    private void initAdapter() {
        // Each comment row shows the commenter's avatar, name, creation time and text from one
        // RecordListBean.
        mAdapter = new CommonRecyclerAdapter<PlListBean.RecordListBean>() {
            @Override
            protected void onBind(RecyclerViewHolder holder, int position, PlListBean.RecordListBean item) {
                ImageView im_img= holder.getView(R.id.img_my_head);
                GlideUtil.loadCircleImage(item.getUserImg(),im_img);
                holder.setText(R.id.tv_my_name,item.getUserName());
                holder.setText(R.id.tv_my_homeworkTime,item.getCreateTime());
                holder.setText(R.id.tv_msg,item.getContent());

            }

            @Override
            public int setLayoutId(int viewType) {
                return R.layout.item_cricle_msg;
            }
        };
        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView_classmate, 1);
        mRecyclerView_classmate.setAdapter(mAdapter);
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Refresh resets to page 1, while load-more keeps pageNum as getPlList last left it. Both
        // also reload the detail, which rebuilds the correction adapter and resets the like state
        // from the server.
        mSmartRefreshLayout.
                setOnRefreshListener(refreshlayout -> {
                    pageNum=1;
                    getPlList();
                    getData();
                }).
                setOnLoadMoreListener(refreshlayout -> {
                    getPlList();
                    getData();
                });

    }


    /**
     * Requests page pageNum of the comments on post Id, pageSize records per page; pageNum and
     * pageSize are not declared here, so they come from BaseActivity.
     */
    public void getPlList() {
        BaseParams baseParams = new BaseParams();
        baseParams.put("id", Id);
        baseParams.put("pageIndex",pageNum);
        baseParams.put("pageSize",pageSize);
        OkUtil.postJsonRequest("https://api.service.example/zanWebapp/careu/app/homework/plList", baseParams.toEncryptString(), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String data1 = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + data1);
                // Parsing runs when IsNull.isNullOrEmpty(data1) returns true; otherwise only the
                // refresh and load-more indicators are stopped.
                if(IsNull.isNullOrEmpty(data1)){
                    PlListBean plListBean= GsonUtil.GsonToBean(data1, PlListBean.class);
                    allData = plListBean.getRecordList();
                    int total = plListBean.getTotal();
                    // The two branches apply the same check to allData with opposite results, so
                    // exactly one runs. In this one only page 1 is handled: the list is replaced,
                    // an empty view is attached and pageNum is not advanced.
                    if (!IsNull.isNullOrEmpty(allData)) {
                        if (pageNum == 1) {
                            mAdapter.setNewData(allData);
                            RecyclerEmptyView recyclerEmptyView = new RecyclerEmptyView(mContext);
                            recyclerEmptyView.setEmptyImage(R.mipmap.default_empty);
                            recyclerEmptyView.setEmptyContent("空空如也");
                            mAdapter.setEmptyView(recyclerEmptyView);

                        }

                    }else if(IsNull.isNullOrEmpty(allData)){
                        // Here page 1 replaces the list and moves to page 2; later pages append
                        // only while total exceeds the rows already held. Example: total 25 with
                        // 20 rows shown appends and advances; with 25 rows shown nothing changes.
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
                // Both finish calls run after success and after error, because one callback serves
                // both the refresh and the load-more gesture and whichever is active must stop.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onError(Response<ResponseBean<String>> response) {
                super.onError(response);
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }
        });
    }

    //参观点赞接口
    public  void  courseCollection(String status){
        // Sends the like toggle for the post whose id is in userId; status "0" removes the like
        // and "1" adds it, with bizType and sourceType fixed.
        BaseParams params = new BaseParams();
        params.put("bizType", "5");
        params.put("bizId", userId);
        params.put("status", status);
        params.put("sourceType", "1");
        OkUtil.postJsonRequest("https://api.service.example/zanWebapp/careu/app/followColl/currency", params.toEncryptString(),new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String data1 = response.body().getData();
                int code = response.body().getCode();
                if (code==200){
                    // starNum changes by one locally instead of being fetched again. Example: 7
                    // likes and status "1" give 8 with the highlighted icon; status "0" from 8
                    // gives 7 with the plain icon.
                    if (status.equals("0")){
                        img_dianzan.setBackgroundResource(R.mipmap.news_praise);
                        tv_starNum.setTextColor( 0xff050301);
                        isFollow=false;
                        starNum=starNum-1;
                    }else{
                        img_dianzan.setBackgroundResource(R.mipmap.news_praise_pre);
                        tv_starNum.setTextColor( 0xffd79c34);
                        isFollow=true;
                        starNum=starNum+1;
                    }
                    tv_starNum.setText(starNum+"");
                }

            }






        });



    }











}
