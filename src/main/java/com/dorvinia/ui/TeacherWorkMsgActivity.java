/*
 * Shows one homework assignment in three parts. The course header has a title, a source line, an
 * HTML body in a WebView, finisher avatars and a completion count. Below it are the
 * userHandHomework submission card and a paged list of submitted records with optional teacher
 * corrections. initView sets up the WebView and builds both adapters, and initData reads the "Id"
 * extra and calls getData. getData posts the page parameters and fills every section from one
 * decrypted response, deciding whether to replace or append rows and when to advance pageNum.
 * Click handlers read userMsg, userContent and courseId, which getData stores, and every screen
 * they open uses request code 100 so that a RESULT_OK return reloads through getData.
 */
package com.dorvinia.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvinia.R;
import com.dorvinia.adapter.BaseQuickAdapter;
import com.dorvinia.adapter.CommonRecyclerAdapter;
import com.dorvinia.adapter.RecyclerViewHolder;
import com.dorvinia.base.BaseActivity;
import com.dorvinia.base.BaseParams;
import com.dorvinia.bean.DeltailsJobBean;
import com.dorvinia.common.Common;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.net.callbck.JsonCallback;
import com.dorvinia.util.AESUtils;
import com.dorvinia.util.GlideUtil;
import com.dorvinia.util.GsonUtil;
import com.dorvinia.util.IsNull;
import com.dorvinia.util.RecyclerEmptyView;
import com.dorvinia.util.StringUtils;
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

public class TeacherWorkMsgActivity extends BaseActivity {
    /**
     * Holds only the record list of the most recent response and is reassigned on each success;
     * the rows gathered across pages live in mAdapter, not here.
     */
    private List<DeltailsJobBean.UserHandHomeworkPageBean.RecordListBean> allData;
    private CommonRecyclerAdapter<DeltailsJobBean.UserHandHomeworkPageBean.RecordListBean> mAdapter;
    private CommonRecyclerAdapter<String> imgAdapter;
    /**
     * The "Id" intent extra, sent as the courseId parameter of every request and passed on to
     * CircleActivity.
     */
    private String Id;
    @BindView(R.id.ll_my_work)
    LinearLayout ll_my_work;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mRecyclerView_head)
    RecyclerView mRecyclerView_head;
    @BindView(R.id.mRecyclerView_classmate)
    RecyclerView mRecyclerView_classmate;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_come)
    TextView tv_come;
    @BindView(R.id.mWebView)
    WebView mWebView;
    @BindView(R.id.tv_person_number)
    TextView tv_person_number;
    @BindView(R.id.img_dianzan)
    ImageView img_dianzan;
    @BindView(R.id.tv_evaluateNum)
    TextView tv_evaluateNum;
    @BindView(R.id.tv_starNum)
    TextView tv_starNum;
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
    @BindView(R.id.tv_next)
    TextView tv_next;

    /**
     * userMsg, userContent and courseId are copied from userHandHomework in getData and read by
     * the ll_my_work and img_set click handlers. They stay null until a response takes that
     * branch.
     */
    private String userMsg;
    private String userContent;
    private String courseId;
    private String isSubmit;
    /**
     * getData replaces this with the split submission image URLs. The img_1 to img_3 listeners set
     * there read this field when tapped, so they use the list from the latest response rather than
     * one captured earlier.
     */
    private List<String> imgList =new ArrayList<>();

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_my_work_msg;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // Settings for the course HTML body: scripts, DOM storage and the database API are enabled
        // for the page loaded in getData.
        final WebSettings webSettings = mWebView.getSettings();
        webSettings.setDatabaseEnabled(true);
        webSettings.setGeolocationEnabled(true);
        // File and content URL access stay off here and at line 122; the page is loaded from a
        // string by loadDataWithBaseURL, not from a file.
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowContentAccess(false);
        webSettings.setJavaScriptEnabled(true);
        // setMixedContentMode exists only from API 21, so the guard keeps older devices from
        // calling it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //允许https页面加载http内容
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            //允许加载网络图片
            webSettings.setBlockNetworkImage(false);
        }

        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        //设置是否支持缓存
        webSettings.setAppCacheEnabled(true);
        //设置自适应屏幕，两者合用
        //将图片调整到适合WebView的大小
        webSettings.setUseWideViewPort(true);
        // NARROW_COLUMNS together with wide viewport and overview mode fits the page width to the
        // view.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // 缩放操作
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);

        // The callback in getData calls imgAdapter.setNewData and several mAdapter methods, so
        // both adapters have to exist before a response is handled.
        headAdapter();
        initAdapter();
        setTitleText("全部作业");
    }

    @Override
    protected void initData() {
        // mIntent is a shared field that the click handlers later overwrite with outgoing intents,
        // so the "Id" extra is copied out once, here.
        mIntent = getIntent();
        Id=mIntent.getStringExtra("Id");
        tv_next.setVisibility(View.GONE);
        // The first load uses pageNum as it currently stands; later loads come from the refresh
        // layout or from onActivityResult.
        getData();
    }

    /**
     * Builds the avatar strip: each item is a URL string drawn as a circular image. Its data
     * arrives only through setNewData in getData, from course.getUserImg().
     */
    private void headAdapter() {
        imgAdapter = new CommonRecyclerAdapter<String>() {
            @Override
            protected void onBind(RecyclerViewHolder holder, int position, String item) {
                ImageView im_pic = holder.getView(R.id.im_pic);
                GlideUtil.loadCircleImage(item, im_pic);
            }

            @Override
            public int setLayoutId(int type) {
                return R.layout.item_turpice;
            }
        };

        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView_head, 3);
        mRecyclerView_head.setAdapter(imgAdapter);
    }

    /**
     * Builds the submission row binding and the list layout, and wires pull-to-refresh, load-more
     * and item taps to getData and the detail screen.
     */
    private void initAdapter() {
        mAdapter = new CommonRecyclerAdapter<DeltailsJobBean.UserHandHomeworkPageBean.RecordListBean>() {

            @Override
            protected void onBind(RecyclerViewHolder holder, int position, DeltailsJobBean.UserHandHomeworkPageBean.RecordListBean bean) {
                ImageView img_1 = holder.getView(R.id.img_1);
                ImageView img_2 = holder.getView(R.id.img_2);
                ImageView img_3 = holder.getView(R.id.img_3);
                TextView tv_number = holder.getView(R.id.tv_number);

                ImageView img_user_head = holder.getView(R.id.img_user_head);
                GlideUtil.loadCircleImage(bean.getUserImg(), img_user_head);
                holder.setText(R.id.tv_user_name, bean.getUserName());
               holder.setText(R.id.tv_user_homeworkTime, bean.getHomeworkTime());
                holder.setText(R.id.tv_msg, bean.getHomeworkTitle());

                String homeworkContent = bean.getHomeworkContent();
                // Hidden first, so a recycled row that showed a count label only shows one again
                // when this item has more than three images.
                tv_number.setVisibility(View.GONE);
                if (IsNull.isNullOrEmpty(homeworkContent)) {
                    // Example: "a.jpg,b.jpg,c.jpg,d.jpg" splits into 4 entries. The first three go
                    // into img_1 to img_3 and the label reads "共4张"; later images are only
                    // counted, never drawn.
                    List<String> imgList = Arrays.asList(homeworkContent.split(","));
                    LogUtils.e("imgList==="+imgList.size());
                    // All three slots are made visible first, then the branches below hide unused
                    // ones. This undoes INVISIBLE states left by a previous item in a recycled
                    // row.
                    img_1.setVisibility(View.VISIBLE);
                    img_2.setVisibility(View.VISIBLE);
                    img_3.setVisibility(View.VISIBLE);
                    if (imgList.size() > 3) {
                        GlideUtil.loadGrayscaleImage(img_1, imgList.get(0), 8);
                        GlideUtil.loadGrayscaleImage(img_2, imgList.get(1), 8);
                        GlideUtil.loadGrayscaleImage(img_3, imgList.get(2), 8);
                        tv_number.setVisibility(View.VISIBLE);
                        tv_number.setText("共" +imgList.size()+"张");
                    } else if (imgList.size() == 3) {
                        GlideUtil.loadGrayscaleImage(img_1, imgList.get(0), 8);
                        GlideUtil.loadGrayscaleImage(img_2, imgList.get(1), 8);
                        GlideUtil.loadGrayscaleImage(img_3, imgList.get(2), 8);
                    }else if (imgList.size()==2){
                        GlideUtil.loadGrayscaleImage(img_1, imgList.get(0), 8);
                        GlideUtil.loadGrayscaleImage(img_2, imgList.get(1), 8);
                        // INVISIBLE keeps the empty slot's space, so the remaining images keep
                        // their positions in the row.
                        img_3.setVisibility(View.INVISIBLE);
                    }else if (imgList.size()==1){
                        GlideUtil.loadGrayscaleImage(img_1, imgList.get(0), 8);
                        img_2.setVisibility(View.INVISIBLE);
                        img_3.setVisibility(View.INVISIBLE);
                    }else if (imgList.size() == 0) {
                        img_1.setVisibility(View.INVISIBLE);
                        img_2.setVisibility(View.INVISIBLE);
                        img_3.setVisibility(View.INVISIBLE);
                    }
                    // The listeners are set on every bind so they capture this item's local list;
                    // each opens the image at its own index through Common.pictureViewer.
                    img_1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Common.pictureViewer(mContext,imgList.get(0));
                        }
                    });
                    img_2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Common.pictureViewer(mContext,imgList.get(1));
                        }
                    });
                    img_3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Common.pictureViewer(mContext,imgList.get(2));
                        }
                    });
                }
                //==============================老师修改====================================
                int teacherId = bean.getTeacherId();
                int status = bean.getStatus();
                LinearLayout ll_teacher = holder.getView(R.id.ll_teacher);
                // Only status 1 shows the teacher block with the corrector's avatar, name and
                // time; any other value hides the whole block.
                if (status == 1) {
                    ll_teacher.setVisibility(View.VISIBLE);
                    ImageView img_teacher_head = holder.getView(R.id.img_teacher_head);
                    GlideUtil.loadCircleImage(bean.getTeacherImg(), img_teacher_head);
                    holder.setText(R.id.tv_teacher_name, bean.getTeacherName());
                    holder.setText(R.id.tv_teacher_homeworkTime, bean.getCorrectTime());
                    TextView tv_teacher_msg = holder.getView(R.id.tv_teacher_msg);
                     TextView tv_shichang = holder.getView(R.id.tv_shichang);
                    LinearLayout ll_teacher_voice = holder.getView(R.id.ll_teacher_voice);
                    // correctType 1 shows the correction as text from getCorrectTitle. Any other
                    // value hides the text and shows the voice row with getCorrectVoiceDuration as
                    // its label.
                    if (bean.getCorrectType() == 1) {
                        tv_teacher_msg.setVisibility(View.VISIBLE);
                        ll_teacher_voice.setVisibility(View.GONE);
                        tv_teacher_msg.setText(bean.getCorrectTitle());
                    } else {
                        tv_teacher_msg.setVisibility(View.GONE);
                        ll_teacher_voice.setVisibility(View.VISIBLE);
                        tv_shichang.setText(bean.getCorrectVoiceDuration());
                    }
                    //===========修改图片===============
                    LinearLayout ll_teacher_img =holder.getView(R.id.ll_teacher_img);
                    String correctContent = bean.getCorrectContent();
                    ImageView img_teacher_1 = holder.getView(R.id.img_teacher_1);
                    ImageView img_teacher_2 = holder.getView(R.id.img_teacher_2);
                    ImageView img_teacher_3 = holder.getView(R.id.img_teacher_3);
                    // The correction image strip follows the same 0-to-3+ rules as the submission
                    // images. When this check fails, the strip is GONE as a whole.
                    if (IsNull.isNullOrEmpty(correctContent)) {
                        ll_teacher_img.setVisibility(View.VISIBLE);
                        // This branch writes into the same tv_number label as the submission
                        // images, so more than three correction images set that row label to the
                        // correction count.
                        List<String> imgList = Arrays.asList(correctContent.split(","));
                        img_teacher_1.setVisibility(View.VISIBLE);
                        img_teacher_2.setVisibility(View.VISIBLE);
                        img_teacher_3.setVisibility(View.VISIBLE);
                        LogUtils.e("imgList1==="+imgList.size());
                        if (imgList.size() > 3) {
                            GlideUtil.loadGrayscaleImage(img_teacher_1, imgList.get(0), 8);
                            GlideUtil.loadGrayscaleImage(img_teacher_2, imgList.get(1), 8);
                            GlideUtil.loadGrayscaleImage(img_teacher_3, imgList.get(2), 8);
                            tv_number.setVisibility(View.VISIBLE);
                            tv_number.setText("共" +imgList.size()+"张");
                        } else if (imgList.size() == 3) {
                            GlideUtil.loadGrayscaleImage(img_teacher_1, imgList.get(0), 8);
                            GlideUtil.loadGrayscaleImage(img_teacher_2, imgList.get(1), 8);
                            GlideUtil.loadGrayscaleImage(img_teacher_3, imgList.get(2), 8);
                        }else if (imgList.size()==2){
                            GlideUtil.loadGrayscaleImage(img_teacher_1, imgList.get(0), 8);
                            GlideUtil.loadGrayscaleImage(img_teacher_2, imgList.get(1), 8);
                            // Here the third correction slot uses GONE and collapses, while the
                            // submission grid above keeps it with INVISIBLE.
                            img_teacher_3.setVisibility(View.GONE);
                        }else if (imgList.size()==1){
                            GlideUtil.loadGrayscaleImage(img_teacher_1, imgList.get(0), 8);
                            img_teacher_2.setVisibility(View.INVISIBLE);
                            img_teacher_3.setVisibility(View.INVISIBLE);
                        }else if (imgList.size() == 0) {
                            img_teacher_1.setVisibility(View.INVISIBLE);
                            img_teacher_2.setVisibility(View.INVISIBLE);
                            img_teacher_3.setVisibility(View.INVISIBLE);
                        }

                        img_teacher_1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Common.pictureViewer(mContext,imgList.get(0));
                            }
                        });
                        img_teacher_2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Common.pictureViewer(mContext,imgList.get(1));
                            }
                        });
                        img_teacher_3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Common.pictureViewer(mContext,imgList.get(2));
                            }
                        });
                    }else {
                        ll_teacher_img.setVisibility(View.GONE);
                    }

                } else {
                    ll_teacher.setVisibility(View.GONE);
                }


                // Concatenating with an empty string turns the value into a String, so setText
                // receives text rather than a number.
                TextView tv_evaluateNum = holder.getView(R.id.tv_evaluateNum);

                TextView tv_starNum = holder.getView(R.id.tv_starNum);
                tv_evaluateNum.setText("" + bean.getEvaluateNum());
                tv_starNum.setText("" + bean.getStarNum());
            }

            @Override
            public int setLayoutId(int type) {
                return R.layout.item_home_work;
            }
        };
        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView_classmate, 1);
        RecyclerManager.addItemDecoration(mRecyclerView_classmate, 16, Common.getColor(R.color.teacher_backcolor));
        mRecyclerView_classmate.setAdapter(mAdapter);

        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Refresh sets pageNum to 1 so that the response replaces the list. Load-more keeps
        // pageNum as is; the callback in getData advances it after a page is applied.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            getData();
        }).setOnLoadMoreListener(refreshLayout -> {
            getData();
        });
        // Tapping a row opens TeacherCircleMsgActivity with the record id as a string. Request
        // code 100 makes onActivityResult reload when that screen returns RESULT_OK.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<DeltailsJobBean.UserHandHomeworkPageBean.RecordListBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position, DeltailsJobBean.UserHandHomeworkPageBean.RecordListBean bean) {
                mIntent = new Intent(mContext, TeacherCircleMsgActivity.class);

                mIntent.putExtra( "Id",""+bean.getId());
                startActivityForResult(mIntent, 100);
            }
        });
    }

    @Override
    public void getData() {
        // courseId comes from the "Id" extra, pageIndex from pageNum and pageSize from the shared
        // page size; the body is sent as baseParams.toEncryptString().
        BaseParams baseParams = new BaseParams();
        baseParams.put("courseId", Id);
        baseParams.put("pageIndex", pageNum);
        baseParams.put("pageSize", pageSize);

        OkUtil.postJsonRequest("https://app.example/zanWebapp/careu/app/homework/deltailsTeacherJob", baseParams.toEncryptString(), new JsonCallback<ResponseBean<String>>() {

            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                // The response's data string goes through AESUtils.decrypt, and the result is
                // parsed by Gson into DeltailsJobBean further down.
                String data = AESUtils.decrypt(response.body().getData());

                LogUtils.e("解密结果========" + data);
                // When this check fails, nothing on screen changes; the refresh and load-more
                // indicators are still stopped below.
                if (IsNull.isNullOrEmpty(data)) {
                    DeltailsJobBean jobBean = GsonUtil.GsonToBean(data, DeltailsJobBean.class);
                    //==================课程==========================
                    DeltailsJobBean.CourseBean course = jobBean.getCourse();
                    if (IsNull.isNullOrEmpty(course)) {
                        tv_title.setText(course.getHomeworkTitle());
                        tv_come.setText(course.getTitle());
                        String homeworkContent = course.getHomeworkContent();
                        // The body is wrapped by StringUtils.getHtmlData and loaded with a null
                        // base URL. Text zoom is then set to 300 percent for the rendered text.
                        mWebView.loadDataWithBaseURL(null, StringUtils.getHtmlData(homeworkContent), "text/html", "UTF-8", null);
                        mWebView.getSettings().setTextZoom(300);
                        List<String> userImg = course.getUserImg();
                        // Avatars are replaced only when the new list passes IsNull.isNotEmpty;
                        // otherwise the strip keeps what it showed before.
                        if (IsNull.isNotEmpty(userImg)) {
                            imgAdapter.setNewData(userImg);
                        }
                        // Example: completeNum 12 gives "12人已完成".
                        tv_person_number.setText(course.getCompleteNum() + "人已完成");
                    }

                    //老师作业
                    DeltailsJobBean.UserHandHomeworkBean userHandHomework = jobBean.getUserHandHomework();
                    // When this check passes, the card is shown and its title, content and id are
                    // kept for the click handlers; otherwise the card is GONE.
                    if (IsNull.isNullOrEmpty(userHandHomework)) {

                        ll_my_work.setVisibility(View.VISIBLE);
                        GlideUtil.loadCircleImage(userHandHomework.getUserImg(), img_my_head);
                        tv_my_name.setText(userHandHomework.getUserName());
                        tv_my_homeworkTime.setText(userHandHomework.getHomeworkTime());
                        tv_msg.setText(userHandHomework.getHomeworkTitle());
                        userMsg = userHandHomework.getHomeworkTitle();
                        userContent = userHandHomework.getHomeworkContent();
                        // courseId holds the submission's own id, not the Id extra. It becomes the
                        // "Id" extra for CircleMsgActivity and EditorCircleActivity.
                        courseId = "" + userHandHomework.getId();

                        String homeworkContent = userHandHomework.getHomeworkContent();
                        // Uses the same 0-to-3+ layout as the rows, but sets tv_number visibility
                        // in each shown branch. These views are refilled by every later getData
                        // rather than recycled.
                        if (IsNull.isNullOrEmpty(homeworkContent)) {
                            imgList = Arrays.asList(homeworkContent.split(","));
                            if (imgList.size() > 3) {
                                //修改状态
                                img_1.setVisibility(View.VISIBLE);
                                img_2.setVisibility(View.VISIBLE);
                                img_3.setVisibility(View.VISIBLE);
                                GlideUtil.loadGrayscaleImage(img_1, imgList.get(0), 8);
                                GlideUtil.loadGrayscaleImage(img_2, imgList.get(1), 8);
                                GlideUtil.loadGrayscaleImage(img_3, imgList.get(2), 8);
                                tv_number.setVisibility(View.VISIBLE);
                                tv_number.setText("共" +imgList.size()+"张");
                            } else if (imgList.size() == 3) {
                                img_1.setVisibility(View.VISIBLE);
                                img_2.setVisibility(View.VISIBLE);
                                img_3.setVisibility(View.VISIBLE);
                                tv_number.setVisibility(View.GONE);
                                GlideUtil.loadGrayscaleImage(img_1, imgList.get(0), 8);
                                GlideUtil.loadGrayscaleImage(img_2, imgList.get(1), 8);
                                GlideUtil.loadGrayscaleImage(img_3, imgList.get(2), 8);
                            }else if (imgList.size()==2){
                                img_1.setVisibility(View.VISIBLE);
                                img_2.setVisibility(View.VISIBLE);
                                img_3.setVisibility(View.INVISIBLE);
                                tv_number.setVisibility(View.GONE);
                                GlideUtil.loadGrayscaleImage(img_1, imgList.get(0), 8);
                                GlideUtil.loadGrayscaleImage(img_2, imgList.get(1), 8);
                             }else if (imgList.size()==1){
                                GlideUtil.loadGrayscaleImage(img_1, imgList.get(0), 8);
                                img_1.setVisibility(View.VISIBLE);
                                img_2.setVisibility(View.INVISIBLE);
                                img_3.setVisibility(View.INVISIBLE);
                                tv_number.setVisibility(View.GONE);
                            }else if (imgList.size() == 0) {
                                // GONE collapses the whole image area for this card.
                                img_1.setVisibility(View.GONE);
                                img_2.setVisibility(View.GONE);
                                img_3.setVisibility(View.GONE);
                            }
                            // These listeners read the imgList field at click time; each opens the
                            // entry at its fixed index.
                            img_1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Common.pictureViewer(mContext,imgList.get(0));
                                }
                            });
                            img_2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Common.pictureViewer(mContext,imgList.get(1));
                                }
                            });
                            img_3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Common.pictureViewer(mContext,imgList.get(2));
                                }
                            });
                        }

                        // The evaluate and star counts are set whether or not the card has images.
                        tv_evaluateNum.setText("" + userHandHomework.getEvaluateNum());

                        tv_starNum.setText("" + userHandHomework.getStarNum());
                    } else {
                        ll_my_work.setVisibility(View.GONE);
                    }
                    // The page section carries the records for the requested page and the server's
                    // total record count.
                    DeltailsJobBean.UserHandHomeworkPageBean handHomeworkPage = jobBean.getUserHandHomeworkPage();
                    allData = handHomeworkPage.getRecordList();
                    int total = handHomeworkPage.getTotal();
                    // On page 1 with this check negated, the rows are replaced and an empty view
                    // is attached, and pageNum is not advanced. In the else-if, page 1 replaces
                    // the rows and advances pageNum, and later pages append only while total
                    // exceeds the rows shown.
                    if (!IsNull.isNullOrEmpty(allData) && pageNum == 1) {

                        mAdapter.setNewData(allData);
                        RecyclerEmptyView emptyView = new RecyclerEmptyView(mContext);
                        emptyView.setEmptyImage(R.mipmap.default_empty);
                        emptyView.setEmptyContent("空空如也");
                        mAdapter.setEmptyView(emptyView);

                    } else if (IsNull.isNullOrEmpty(allData)) {
                        if (pageNum == 1) {
                            mAdapter.setNewData(allData);
                            pageNum++;
                        } else if (total > mAdapter.getData().size()) {
                            // Example: total 25, 20 rows shown, pageNum 3 appends this page and
                            // sets pageNum to 4. If 25 rows are already shown, nothing is appended
                            // and pageNum stays.
                            mAdapter.addData(allData);
                            pageNum++;
                        }
                    }
                }
                // Both indicators are stopped, so the same callback serves refresh, load-more and
                // the first load.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onError(Response<ResponseBean<String>> response) {
                // The error path stops both indicators as well, so a failed request never leaves a
                // spinner running.
                super.onError(response);
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Each target opens another screen with request code 100, so a RESULT_OK return reloads this
     * page.
     */
    @OnClick({R.id.img_set, R.id.ll_my_work,R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // tv_next opens CircleActivity for the course given by the Id extra.
            case R.id.tv_next:
                mIntent = new Intent(mContext, CircleActivity.class);
                mIntent.putExtra("Id",Id);
                startActivityForResult(mIntent, 100);
                break;
            // Opens CircleMsgActivity for the card's submission id with type "1". courseId is null
            // if no response has filled the card yet.
            case R.id.ll_my_work:
                mIntent = new Intent(mContext, CircleMsgActivity.class);
                mIntent.putExtra("Id", courseId);
                mIntent.putExtra("type", "1");
                startActivityForResult(mIntent, 100);
                break;
            // Shows WorkMsgPopup in an XPopup with a shadow background. Its onResult opens
            // EditorCircleActivity with the submission id, title and content kept from the last
            // response.
            case R.id.img_set://修改
                WorkMsgPopup popup = new WorkMsgPopup(mContext, new WorkMsgPopup.ChoseListener() {
                    @Override
                    public void onResult() {
                        mIntent = new Intent(mContext, EditorCircleActivity.class);
                        mIntent.putExtra("Id", courseId);
                        mIntent.putExtra("userMsg", userMsg);
                        mIntent.putExtra("userContent", userContent);
                        startActivityForResult(mIntent, 100);
                    }
                });
                new XPopup.Builder(mContext)
                        .hasShadowBg(true)
                        .asCustom(popup)
                        .show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            tv_next.setVisibility(View.GONE);
            getData();
        }
    }
}
