/*
 * Shows one homework assignment: the course title and HTML body in a WebView, a strip of avatars
 * from the course's user image list, the current user's own submission with any teacher
 * correction, and a paged list of classmates' submissions. initData reads the launching intent's
 * extras and calls getData. getData posts an encrypted request, decrypts the reply and fills all
 * three areas, while pull-to-refresh and load-more call getData again with the shared pageNum. The
 * header like button and the header evaluation link act on userId, which getData takes from the
 * loaded submission, while each list row likes its own item through courseCollections. Screens
 * started with request code 100 cause a reload when they return RESULT_OK.
 */
package com.dorvinia.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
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
import com.dorvinia.net.DialogCallback;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.net.callbck.JsonCallback;
import com.dorvinia.util.AESUtils;
import com.dorvinia.util.GlideUtil;
import com.dorvinia.util.GsonUtil;
import com.dorvinia.util.IsNull;
import com.dorvinia.util.RecyclerEmptyView;
import com.dorvinia.util.StringUtils;
import com.dorvinia.util.imagewatcher.ImagePreview;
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

/**
 * Butter Knife binds the fields below to the activity layout. Several ids such as ll_teacher,
 * tv_starNum and img_dianzan also occur in the row layout, but these fields are the header's
 * views; rows look up their own copies through the holder.
 */
public class MyWorkMsgActivity extends BaseActivity {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.img_my_head)
    ImageView img_my_head;
    @BindView(R.id.tv_my_name)
    TextView tv_my_name;
    @BindView(R.id.tv_my_homeworkTime)
    TextView tv_my_homeworkTime;
    @BindView(R.id.tv_msg)
    TextView tv_msg;
    @BindView(R.id.mWebView)
    WebView mWebView;
    @BindView(R.id.tv_come)
    TextView tv_come;
    @BindView(R.id.mRecyclerView_head)
    RecyclerView mRecyclerView_head;
    @BindView(R.id.mRecyclerView_classmate)
    RecyclerView mRecyclerView_classmate;
    @BindView(R.id.tv_person_number)
    TextView tv_person_number;
    @BindView(R.id.ll_my_work)
    LinearLayout ll_my_work;
    @BindView(R.id.ll_teacher)
    LinearLayout ll_teacher;
    @BindView(R.id.ll_teacher_img)
    LinearLayout ll_teacher_img;
    @BindView(R.id.img_teacher_head)
    ImageView img_teacher_head;
    @BindView(R.id.tv_teacher_name)
    TextView tv_teacher_name;
    @BindView(R.id.tv_teacher_homeworkTime)
    TextView tv_teacher_homeworkTime;
    @BindView(R.id.tv_teacher_msg)
    TextView tv_teacher_msg;
    @BindView(R.id.tv_shichang)
    TextView tv_shichang;
    @BindView(R.id.ll_teacher_voice)
    LinearLayout ll_teacher_voice;
    @BindView(R.id.mRecyclerView_img)
    RecyclerView mRecyclerView_img;
    @BindView(R.id.mRecyclerView_teacher_img)
    RecyclerView mRecyclerView_teacher_img;
    @BindView(R.id.tv_evaluateNum)
    TextView tv_evaluateNum;
    @BindView(R.id.tv_starNum)
    TextView tv_starNum;
    @BindView(R.id.ll_evaluation)
    LinearLayout ll_evaluation;
    @BindView(R.id.img_dianzan)
    ImageView img_dianzan;
    @BindView(R.id.ll_dianzan)
    LinearLayout ll_dianzan;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_next)
    TextView tv_next;
    /**
     * Rows of the latest reply only; getData replaces it with each page and hands it to mAdapter,
     * which keeps the accumulated list.
     */
    private List<DeltailsJobBean.UserHandHomeworkPageBean.RecordListBean> allData;
    /**
     * Classmates' submissions; each row builds its own nested image adapters while binding.
     */
    private CommonRecyclerAdapter<DeltailsJobBean.UserHandHomeworkPageBean.RecordListBean> mAdapter;
    /**
     * Circular avatars from the course's user image list, shown in the header strip.
     */
    private CommonRecyclerAdapter<String> imgAdapter;
    /**
     * Images of the user's own submission; it holds at most three entries, while the count badge
     * and preview read the full imgList.
     */
    private CommonRecyclerAdapter<String> userImgAdapter;
    /**
     * Teacher correction images of the user's own submission, limited to three like
     * userImgAdapter, with the full list kept in imgList1.
     */
    private CommonRecyclerAdapter<String> userTeacherImgAdapter;
    /**
     * Full split list of the user's own image URLs. userImgAdapter reads its size for the badge
     * and its entries for the preview, so getData assigns it before giving the adapter new data.
     */
    private List<String> imgList = new ArrayList<>();
    /**
     * Full split list of the teacher correction image URLs, read by userTeacherImgAdapter for its
     * badge and preview.
     */
    private List<String> imgList1 = new ArrayList<>();

    /**
     * Course id from the "Id" extra; getData sends it as courseId and tv_next passes it to
     * CircleActivity.
     */
    private String Id;
    /**
     * Submission id used as bizId for likes and as the evaluation target. getData sets it, and a
     * like tap on a list item sets it only while sending its request.
     */
    private String userId;
    /**
     * Holds the user's submission id, the same value getData puts in userId; the edit popup and
     * the own-submission detail screen receive it as "Id".
     */
    private String courseId;
    /**
     * Raw "isSubmit" extra; the value "0" shows tv_next.
     */
    private String isSubmit;

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_my_work_msg;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The course body is loaded as HTML with JavaScript and DOM storage on; file URL access
        // stays off.
        WebSettings webSetting = mWebView.getSettings();
        //自适应屏幕，调整网页大小
        webSetting.setDatabaseEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setAllowFileAccess(false);
        webSetting.setAllowContentAccess(true);

        webSetting.setJavaScriptEnabled(true);
        //noinspection deprecation
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            webSetting.setBlockNetworkImage(false);
        }
        webSetting.setAllowFileAccessFromFileURLs(false);
        webSetting.setAllowUniversalAccessFromFileURLs(false);
        webSetting.setAppCacheEnabled(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setDomStorageEnabled(true);

        // getData's callback calls setNewData on imgAdapter, userImgAdapter and
        // userTeacherImgAdapter, so all four adapters are built here before any reply can arrive.
        headAdapter();
        initAdapter();
        userTeacherImgAdapter();
        userImgAdapter();
        setTitleText("全部作业");

    }

    @Override
    protected void initData() {

        // mIntent first holds the launching intent; every click handler below overwrites it with
        // the intent it starts.
        mIntent = getIntent();
        Id = mIntent.getStringExtra("Id");
        isSubmit = mIntent.getStringExtra("isSubmit");
        // The "isSubmit" extra must be present, since equals on a null value throws; "0" shows the
        // next button, anything else hides it.
        if (isSubmit.equals("0")) {
            tv_next.setVisibility(View.VISIBLE);
        } else {
            tv_next.setVisibility(View.GONE);
        }
        // First request uses the inherited pageNum; later pages come from the refresh listeners
        // set in initAdapter.
        getData();
        // Header evaluation and like act on userId, so they need a completed getData first.
        ll_evaluation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIntent = new Intent(mContext, WorkMsgEvalutionActivity.class);
                mIntent.putExtra("Id", userId);
                startActivityForResult(mIntent, 100);
            }
        });
        // isFollow reflects the header submission's like state: when liked the handler sends
        // status "0" to remove the like, otherwise "1"; courseCollection changes the icon and
        // count only after a successful reply.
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
    }

    /**
     * Binds circular avatar images into the header strip; the data arrives later from getData.
     */
    private void headAdapter() {
        imgAdapter = new CommonRecyclerAdapter<String>() {
            @Override
            public int setLayoutId(int position) {
                return R.layout.item_turpice;
            }

            @Override
            protected void onBind(RecyclerViewHolder holder, int position, String item) {
                ImageView img_view = holder.getView(R.id.im_pic);
                GlideUtil.loadCircleImage(item, img_view);
            }
        };

        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView_head, 3);
        mRecyclerView_head.setAdapter(imgAdapter);
    }

    /**
     * Builds the classmates' row adapter, attaches it with a divider, wires pull-to-refresh and
     * load-more to getData, and opens a detail screen on row taps.
     */
    private void initAdapter() {
        mAdapter = new CommonRecyclerAdapter<DeltailsJobBean.UserHandHomeworkPageBean.RecordListBean>() {
            @Override
            public int setLayoutId(int position) {
                return R.layout.item_home_work;
            }

            @Override
            protected void onBind(RecyclerViewHolder holder, int position, DeltailsJobBean.UserHandHomeworkPageBean.RecordListBean item) {

                // These locals shadow the activity fields of the same name, so inside onBind they
                // mean the row's own views.
                LinearLayout ll_evaluation = holder.getView(R.id.ll_evaluation);
                LinearLayout ll_item_dianzan = holder.getView(R.id.ll_item_dianzan);
                ImageView img_dianzan = holder.getView(R.id.img_dianzan);
                RecyclerView mRecyclerView_img = holder.getView(R.id.mRecyclerView_img);
                ImageView img_user_head = holder.getView(R.id.img_user_head);
                GlideUtil.loadCircleImage(item.getUserImg(), img_user_head);
                holder.setText(R.id.tv_user_name, item.getUserName());
                holder.setText(R.id.tv_user_homeworkTime, item.getHomeworkTime());
                holder.setText(R.id.tv_msg, item.getHomeworkTitle());
                String homeworkContent = item.getHomeworkContent();
                // homeworkContent is a comma-separated URL list; when the helper check passes, a
                // fresh nested adapter is built on each bind and shows at most three thumbnails.
                if (IsNull.isNullOrEmpty(homeworkContent)) {
                    // Kept as a local so the nested adapter and its click handler capture this
                    // row's list.
                    List<String> imgList = Arrays.asList(homeworkContent.split(","));
                    LogUtils.e("imgListSize===" + imgList.size());
                    CommonRecyclerAdapter<String> imgAdapter = new CommonRecyclerAdapter<String>() {
                        @Override
                        public int setLayoutId(int position) {
                            return R.layout.item_first_turpice;
                        }

                        @Override
                        protected void onBind(RecyclerViewHolder holder, int position, String item) {
                            ImageView img_view = holder.getView(R.id.im_pic);
                            TextView tv_number = holder.getView(R.id.tv_number);
                            GlideUtil.loadGrayscaleImage(img_view, item, 8);
                            // The count badge sits on the third cell only when there are more than
                            // three images; for "a,b,c,d,e" the row shows a, b and c and the third
                            // cell reads 共5张, while three or fewer images hide the badge.
                            if (imgList.size() > 3) {
                                if (position == 2) {
                                    tv_number.setVisibility(View.VISIBLE);
                                    tv_number.setText("共" + imgList.size() + "张");
                                }
                            } else {
                                tv_number.setVisibility(View.GONE);
                            }
                            img_view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Every index from the tapped cell's on maps to the tapped
                                    // view, so the preview opens at the tapped image. The URI list
                                    // still holds every image.
                                    SparseArray<ImageView> imgViews = new SparseArray<>();
                                    // The cast needs mContext to be a FragmentActivity.
                                    ImagePreview imagePreview = new ImagePreview((FragmentActivity) mContext);
                                    for (int i = position; i < imgList.size(); i++) {
                                        imgViews.put(i, img_view);
                                    }

                                    // The URI list comes from the full split list, so the preview
                                    // can page through images that the row does not display.
                                    List<Uri> imgUriList = new ArrayList<>();
                                    for (int i = 0; i < imgList.size(); i++) {
                                        imgUriList.add(Uri.parse(imgList.get(i)));
                                    }
                                    imagePreview.show(imgViews.get(position), imgViews, imgUriList);
                                }
                            });
                        }
                    };
                    RecyclerManager.LinearLayoutManager(mContext, mRecyclerView_img, 3);
                    mRecyclerView_img.setAdapter(imgAdapter);
                    // Only the first three URLs go to the nested adapter; the size check above
                    // still uses the full list.
                    if (imgList.size() > 3) {
                        List<String> mList = new ArrayList<>();
                        for (int i = 0; i < 3; i++) {
                            mList.add(imgList.get(i));
                        }
                        imgAdapter.setNewData(mList);
                    } else {
                        imgAdapter.setNewData(imgList);
                    }
                } else {
                    // Clearing the adapter keeps a recycled row from showing the previous item's
                    // thumbnails.
                    mRecyclerView_img.setAdapter(null);
                }

                // Status 1 shows the teacher correction section; any other status hides it.
                int status = item.getStatus();
                LinearLayout ll_teacher = holder.getView(R.id.ll_teacher);
                if (status == 1) {
                    ll_teacher.setVisibility(View.VISIBLE);
                    ImageView img_teacher_head = holder.getView(R.id.img_teacher_head);
                    GlideUtil.loadCircleImage(item.getTeacherImg(), img_teacher_head);
                    holder.setText(R.id.tv_teacher_name, item.getTeacherName());
                    holder.setText(R.id.tv_teacher_homeworkTime, item.getCorrectTime());
                    TextView tv_teacher_msg = holder.getView(R.id.tv_teacher_msg);
                    TextView tv_shichang = holder.getView(R.id.tv_shichang);
                    LinearLayout ll_teacher_voice = holder.getView(R.id.ll_teacher_voice);
                    // correctType 1 shows the correction as text; any other value shows the voice
                    // block with its duration.
                    if (item.getCorrectType() == 1) {
                        tv_teacher_msg.setVisibility(View.VISIBLE);
                        ll_teacher_voice.setVisibility(View.GONE);
                        tv_teacher_msg.setText(item.getCorrectTitle());
                    } else {
                        tv_teacher_msg.setVisibility(View.GONE);
                        ll_teacher_voice.setVisibility(View.VISIBLE);
                        tv_shichang.setText(item.getCorrectVoiceDuration());
                    }
                    LinearLayout ll_teacher_img = holder.getView(R.id.ll_teacher_img);
                    String correctContent = item.getCorrectContent();
                    RecyclerView mRecyclerView_teacher_img = holder.getView(R.id.mRecyclerView_teacher_img);
                    // Correction images follow the same three-thumbnail rule as the student's
                    // images; when the check fails the image list is hidden.
                    if (IsNull.isNullOrEmpty(correctContent)) {
                        mRecyclerView_teacher_img.setVisibility(View.VISIBLE);
                        List<String> imgList1 = Arrays.asList(correctContent.split(","));
                        CommonRecyclerAdapter<String> imgAdapter1 = new CommonRecyclerAdapter<String>() {
                            @Override
                            public int setLayoutId(int position) {
                                return R.layout.item_first_turpice;
                            }

                            @Override
                            protected void onBind(RecyclerViewHolder holder, int position, String item) {
                                ImageView img_view = holder.getView(R.id.im_pic);
                                TextView tv_number = holder.getView(R.id.tv_number);
                                GlideUtil.loadGrayscaleImage(img_view, item, 8);
                                if (imgList1.size() > 3) {
                                    if (position == 2) {
                                        tv_number.setVisibility(View.VISIBLE);
                                        tv_number.setText("共" + imgList1.size() + "张");
                                    }
                                } else {
                                    tv_number.setVisibility(View.GONE);
                                }
                                img_view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        SparseArray<ImageView> imgViews = new SparseArray<>();
                                        ImagePreview imagePreview = new ImagePreview((FragmentActivity) mContext);
                                        for (int i = position; i < imgList1.size(); i++) {
                                            imgViews.put(i, img_view);
                                        }

                                        List<Uri> imgUriList = new ArrayList<>();
                                        for (int i = 0; i < imgList1.size(); i++) {
                                            imgUriList.add(Uri.parse(imgList1.get(i)));
                                        }
                                        imagePreview.show(imgViews.get(position), imgViews, imgUriList);
                                    }
                                });
                            }
                        };
                        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView_teacher_img, 3);
                        mRecyclerView_teacher_img.setAdapter(imgAdapter1);
                        if (imgList1.size() > 3) {
                            List<String> mList = new ArrayList<>();
                            for (int i = 0; i < 3; i++) {
                                mList.add(imgList1.get(i));
                            }
                            imgAdapter1.setNewData(mList);
                        } else {
                            imgAdapter1.setNewData(imgList1);
                        }
                    } else {
                        mRecyclerView_teacher_img.setVisibility(View.GONE);
                    }
                } else {
                    ll_teacher.setVisibility(View.GONE);
                }
                TextView tv_evaluateNum = holder.getView(R.id.tv_evaluateNum);
                TextView tv_starNum = holder.getView(R.id.tv_starNum);
                // Counts are turned into text by concatenation; the like handler later parses this
                // text back to an int.
                tv_evaluateNum.setText(item.getEvaluateNum() + "");
                tv_starNum.setText(item.getStarNum() + "");

                // isStar 1 draws the liked icon with the gold ARGB color, otherwise the plain icon
                // with the dark color; the header and the like handlers use the same pair.
                if (item.getIsStar() == 1) {
                    img_dianzan.setBackgroundResource(R.mipmap.news_praise_pre);
                    tv_starNum.setTextColor(0xffd79c34);
                } else {
                    img_dianzan.setBackgroundResource(R.mipmap.news_praise);
                    tv_starNum.setTextColor(0xff050301);
                }
                // Evaluations open for this row's own submission id, not for userId.
                ll_evaluation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mIntent = new Intent(mContext, WorkMsgEvalutionActivity.class);
                        mIntent.putExtra("Id", item.getId() + "");
                        startActivityForResult(mIntent, 100);
                    }
                });

                // The row updates its icon, count and item state at once without waiting for the
                // server, because courseCollections does not report back.
                ll_item_dianzan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int isStar = item.getIsStar();
                        // courseCollections reads userId as bizId, so it must be assigned before
                        // that call. The header's id is put back once the request is built.
                        String ownId = userId;
                        userId = item.getId() + "";
                        // Reads the displayed count, which onBind set from getStarNum. Unliking at
                        // 4 shows 3 and unliking at 0 stays at 0, while liking at 4 shows 5.
                        int starNum = Integer.valueOf(tv_starNum.getText().toString().trim());
                        if (isStar == 1) {
                            courseCollections("0");
                            img_dianzan.setBackgroundResource(R.mipmap.news_praise);
                            tv_starNum.setTextColor(0xff050301);
                            if (starNum == 0) {
                                tv_starNum.setText("0");
                            } else {
                                starNum--;
                                tv_starNum.setText(starNum + "");
                            }
                            // Writing isStar back to the item keeps the new state when the row is
                            // bound again after scrolling.
                            item.setIsStar(0);
                        } else {
                            img_dianzan.setBackgroundResource(R.mipmap.news_praise_pre);
                            tv_starNum.setTextColor(0xffd79c34);
                            courseCollections("1");
                            starNum++;
                            tv_starNum.setText(starNum + "");
                            item.setIsStar(1);
                        }
                        userId = ownId;
                    }
                });
            }
        };

        // Vertical list with a 16-unit divider in the teacher background color.
        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView_classmate, 1);
        RecyclerManager.addItemDecoration(mRecyclerView_classmate, 16, Common.getColor(R.color.teacher_backcolor));
        mRecyclerView_classmate.setAdapter(mAdapter);
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));

        // Refresh resets pageNum to 1 before reloading; load-more reuses the current pageNum,
        // which getData's reply handler advances.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            getData();
        }).setOnLoadMoreListener(refreshLayout -> {
            getData();
        });

        // Tapping a row body opens its detail with type "2"; the user's own submission uses type
        // "1".
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<DeltailsJobBean.UserHandHomeworkPageBean.RecordListBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position, DeltailsJobBean.UserHandHomeworkPageBean.RecordListBean item) {
                mIntent = new Intent(mContext, CircleMsgActivity.class);
                mIntent.putExtra("Id", item.getId() + "");
                mIntent.putExtra("type", "2");
                startActivityForResult(mIntent, 100);

            }
        });

    }

    /**
     * Posts the course id and page, decrypts the reply and fills the course header, the user's own
     * submission and one page of classmates' rows; both outcomes stop the refresh and load-more
     * spinners.
     */
    @Override
    public void getData() {
        // toEncryptString turns the params into the encrypted request body that the endpoint
        // expects.
        BaseParams params = new BaseParams();
        params.put("courseId", Id);
        params.put("pageIndex", pageNum);
        params.put("pageSize", pageSize);

        OkUtil.postJsonRequest("https://api.example/zanWebapp/careu/app/homework/deltailsJob", params.toEncryptString(), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                //作业详情
                String data = AESUtils.decrypt(response.body().getData());
                LogUtils.e("解密结果========" + data);
                // When the helper check on the decrypted text does not pass, no view is updated,
                // but the spinners are still stopped below.
                if (IsNull.isNullOrEmpty(data)) {
                    DeltailsJobBean bean = GsonUtil.GsonToBean(data, DeltailsJobBean.class);
                    //课程信息
                    DeltailsJobBean.CourseBean course = bean.getCourse();
                    if (IsNull.isNullOrEmpty(course)) {
                        tv_title.setText(course.getHomeworkTitle());
                        tv_come.setText(course.getTitle());
                        String homeworkContent = course.getHomeworkContent();
                        // The body is rendered from a string with no base URL; the text zoom is
                        // fixed at 100 percent.
                        mWebView.loadDataWithBaseURL(null, StringUtils.getHtmlData(homeworkContent), "text/html", "UTF-8", null);
                        mWebView.getSettings().setTextZoom(100);
                        List<String> userImg = course.getUserImg();
                        // The avatar strip is replaced only when IsNull.isNotEmpty passes;
                        // otherwise it keeps its earlier images.
                        if (IsNull.isNotEmpty(userImg)) {
                            imgAdapter.setNewData(userImg);
                        }

                        tv_person_number.setText(course.getCompleteNum() + "人已完成");
                    }
                    //我的作业
                    DeltailsJobBean.UserHandHomeworkBean userHandHomework = bean.getUserHandHomework();
                    // A present submission fills and shows ll_my_work; otherwise the whole block
                    // is hidden.
                    if (IsNull.isNullOrEmpty(userHandHomework)) {
                        if (userHandHomework.getStatus() == 1) {
                            ll_teacher.setVisibility(View.VISIBLE);
                        } else {
                            ll_teacher.setVisibility(View.GONE);
                        }

                        // isFollow is taken from the server's isStar so the header like handler
                        // sends the right status on the next tap.
                        if (userHandHomework.getIsStar() == 1) {
                            img_dianzan.setBackgroundResource(R.mipmap.news_praise_pre);
                            tv_starNum.setTextColor(0xffd79c34);
                            isFollow = true;
                        } else {
                            img_dianzan.setBackgroundResource(R.mipmap.news_praise);
                            tv_starNum.setTextColor(0xff050301);
                            isFollow = false;
                        }

                        // userId and courseId both take the submission id: userId for likes and
                        // evaluation, courseId for the edit and detail screens.
                        userId = userHandHomework.getId() + "";
                        ll_my_work.setVisibility(View.VISIBLE);
                        GlideUtil.loadCircleImage(userHandHomework.getUserImg(), img_my_head);
                        tv_my_name.setText(userHandHomework.getUserName());
                        tv_my_homeworkTime.setText(userHandHomework.getHomeworkTime());
                        tv_msg.setText(userHandHomework.getHomeworkTitle());
                        // Title and content are cached for the edit popup in onViewClicked.
                        userMsg = userHandHomework.getHomeworkTitle();
                        userContent = userHandHomework.getHomeworkContent();
                        courseId = userHandHomework.getId() + "";

                        String homeworkContent = userHandHomework.getHomeworkContent();
                        if (IsNull.isNullOrEmpty(homeworkContent)) {
                            // The field must hold the full list because userImgAdapter reads its
                            // size and entries while binding; the local copy only feeds the
                            // truncation below.
                            imgList = Arrays.asList(homeworkContent.split(","));
                            List<String> imgList = Arrays.asList(homeworkContent.split(","));
                            LogUtils.e("imgListSize===" + imgList.size());

                            if (imgList.size() > 3) {
                                List<String> mList = new ArrayList<>();
                                for (int i = 0; i < 3; i++) {
                                    mList.add(imgList.get(i));
                                }
                                userImgAdapter.setNewData(mList);
                            } else {
                                userImgAdapter.setNewData(imgList);
                            }
                        }

                        // The teacher correction views are filled for every loaded submission.
                        GlideUtil.loadCircleImage(userHandHomework.getTeacherImg(), img_teacher_head);
                        tv_teacher_name.setText(userHandHomework.getTeacherName());
                        tv_teacher_homeworkTime.setText(userHandHomework.getCorrectTime());

                        // Same rule as the rows: correctType 1 means a text correction, any other
                        // value a voice correction.
                        if (userHandHomework.getCorrectType() == 1) {
                            tv_teacher_msg.setVisibility(View.VISIBLE);
                            ll_teacher_voice.setVisibility(View.GONE);
                            tv_teacher_msg.setText(userHandHomework.getCorrectTitle());
                        } else {
                            tv_teacher_msg.setVisibility(View.GONE);
                            ll_teacher_voice.setVisibility(View.VISIBLE);
                            tv_shichang.setText(userHandHomework.getCorrectVoiceDuration());
                        }
                        String correctContent = userHandHomework.getCorrectContent();
                        if (IsNull.isNullOrEmpty(correctContent)) {
                            ll_teacher_img.setVisibility(View.VISIBLE);
                            mRecyclerView_teacher_img.setVisibility(View.VISIBLE);
                            // Assigned before setNewData so the teacher image adapter's badge
                            // reads the new total.
                            imgList1 = Arrays.asList(correctContent.split(","));
                            LogUtils.e("sssssssssssssssss============" + GsonUtil.GsonString(imgList1));
                            if (imgList1.size() > 3) {
                                List<String> mList = new ArrayList<>();
                                for (int i = 0; i < 3; i++) {
                                    mList.add(imgList1.get(i));
                                }
                                userTeacherImgAdapter.setNewData(mList);
                            } else {
                                userTeacherImgAdapter.setNewData(imgList1);
                            }
                        } else {
                            mRecyclerView_teacher_img.setVisibility(View.GONE);
                        }

                        tv_evaluateNum.setText(userHandHomework.getEvaluateNum() + "");
                        tv_starNum.setText(userHandHomework.getStarNum() + "");
                        // Seeds the header count that courseCollection adjusts; with 7 stars a
                        // successful like shows 8 and a successful unlike shows 6.
                        starNum = userHandHomework.getStarNum();

                    } else {
                        ll_my_work.setVisibility(View.GONE);
                    }
                    //所有同学的作业
                    allData = bean.getUserHandHomeworkPage().getRecordList();
                    int total = bean.getUserHandHomeworkPage().getTotal();
                    // The first branch handles page 1 when the negated helper check passes: it
                    // replaces the list, attaches the empty view, and leaves pageNum as it is.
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
                        } else {
                            if (total > mAdapter.getData().size()) {
                                mAdapter.addData(allData);
                                pageNum++;
                            }
                        }
                    }
                }
                // Both spinners are finished whichever action started the request.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onError(Response<ResponseBean<String>> response) {
                super.onError(response);
                // Errors also stop both spinners so the refresh layout does not stay busy.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Handles the options icon, the user's own submission block and the next button.
     */
    @OnClick({R.id.img_set, R.id.ll_my_work, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //选项
            case R.id.img_set:
                // Choosing the popup option opens the editor with the submission id and the title
                // and content cached by getData.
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
                        .asCustom(popup).show();
                break;
            // Opens the user's own submission detail with type "1".
            case R.id.ll_my_work:
                mIntent = new Intent(mContext, CircleMsgActivity.class);
                mIntent.putExtra("Id", courseId);
                mIntent.putExtra("type", "1");
                startActivityForResult(mIntent, 100);
                break;
            // Opens CircleActivity with the course id rather than the submission id.
            case R.id.tv_next:
                mIntent = new Intent(mContext, CircleActivity.class);
                mIntent.putExtra("Id", Id);
                startActivityForResult(mIntent, 100);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any screen started here with code 100 that returns RESULT_OK hides tv_next and reloads
        // with the current pageNum.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            tv_next.setVisibility(View.GONE);
            getData();
        }
    }

    /**
     * Header like state: set from the server in getData and flipped by courseCollection after a
     * successful reply.
     */
    private boolean isFollow;
    /**
     * Header like count, adjusted by courseCollection and written to tv_starNum.
     */
    private int starNum;

    /**
     * Header like request: bizType "5", bizId from userId, status "1" to like and "0" to unlike.
     * Only a reply code of 200 changes the icon, color, count and isFollow; other codes leave the
     * header unchanged.
     */
    public void courseCollection(String status) {
        BaseParams params = new BaseParams();
        params.put("bizType", "5");
        params.put("bizId", userId);
        params.put("status", status);
        params.put("sourceType", "1");

        OkUtil.postJsonRequest("https://api.example/zanWebapp/careu/app/followColl/currency", params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String data = response.body().getData();
                int code = response.body().getCode();
                if (code == 200) {
                    if (status.equals("0")) {
                        img_dianzan.setBackgroundResource(R.mipmap.news_praise);
                        isFollow = false;
                        starNum--;
                        tv_starNum.setTextColor(0xff050301);
                    } else {
                        img_dianzan.setBackgroundResource(R.mipmap.news_praise_pre);
                        isFollow = true;
                        starNum++;
                        tv_starNum.setTextColor(0xffd79c34);
                    }
                    tv_starNum.setText(starNum + "");
                }
            }
        });

    }

    /**
     * Same request as courseCollection, used by list rows. The reply is read but drives no UI, so
     * the caller must update its views itself.
     */
    public void courseCollections(String status) {
        BaseParams params = new BaseParams();
        params.put("bizType", "5");
        params.put("bizId", userId);
        params.put("status", status);
        params.put("sourceType", "1");

        OkUtil.postJsonRequest("https://api.example/zanWebapp/careu/app/followColl/currency", params.toEncryptString(), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String data = response.body().getData();
                response.body().getCode();
            }
        });

    }

    /**
     * Title and content of the user's own submission, cached by getData and passed to the editor.
     */
    private String userMsg;
    private String userContent;

    /**
     * Binds the user's own submission images into the header list with plain loading, while list
     * rows use the grayscale loader.
     */
    private void userImgAdapter() {
        userImgAdapter = new CommonRecyclerAdapter<String>() {
            @Override
            public int setLayoutId(int position) {
                return R.layout.item_first_turpice;
            }

            @Override
            protected void onBind(RecyclerViewHolder holder, int position, String item) {
                ImageView img_view = holder.getView(R.id.im_pic);
                TextView tv_number = holder.getView(R.id.tv_number);
                GlideUtil.loadImage(img_view, item);
                // The size comes from the imgList field, not the adapter, so with 6 images the
                // third of the three shown cells reads 共6张.
                int size = imgList.size();
                if (size > 3) {
                    if (position == 2) {
                        tv_number.setVisibility(View.VISIBLE);
                        tv_number.setText("共" + imgList.size() + "张");
                    }
                } else {
                    tv_number.setVisibility(View.GONE);
                }

                img_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // As in the rows, every index from the tapped one on maps to the tapped
                        // view, and the URI list holds all images from imgList.
                        SparseArray<ImageView> imgViews = new SparseArray<>();
                        ImagePreview imagePreview = new ImagePreview((FragmentActivity) mContext);
                        for (int i = position; i < imgList.size(); i++) {
                            imgViews.put(i, img_view);
                        }

                        List<Uri> imgUriList = new ArrayList<>();
                        for (int i = 0; i < imgList.size(); i++) {
                            imgUriList.add(Uri.parse(imgList.get(i)));
                        }
                        imagePreview.show(imgViews.get(position), imgViews, imgUriList);
                    }
                });
            }
        };
        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView_img, 3);
        mRecyclerView_img.setAdapter(userImgAdapter);
    }

    /**
     * Binds the teacher correction images of the user's own submission, reading imgList1 for the
     * badge and the preview.
     */
    private void userTeacherImgAdapter() {
        userTeacherImgAdapter = new CommonRecyclerAdapter<String>() {
            @Override
            public int setLayoutId(int position) {
                return R.layout.item_first_turpice;
            }

            @Override
            protected void onBind(RecyclerViewHolder holder, int position, String item) {
                ImageView img_view = holder.getView(R.id.im_pic);
                TextView tv_number = holder.getView(R.id.tv_number);
                GlideUtil.loadImage(img_view, item);
                // The total comes from imgList1, which getData assigns before calling setNewData
                // on this adapter.
                int size1 = imgList1.size();
                LogUtils.e("size=======" + size1);
                if (size1 > 3) {
                    if (position == 2) {
                        tv_number.setVisibility(View.VISIBLE);
                        tv_number.setText("共" + imgList1.size() + "张");
                    }
                } else {
                    tv_number.setVisibility(View.GONE);
                }

                img_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Preview mapping and URI list work as in userImgAdapter, using imgList1.
                        SparseArray<ImageView> imgViews = new SparseArray<>();
                        ImagePreview imagePreview = new ImagePreview((FragmentActivity) mContext);
                        for (int i = position; i < imgList1.size(); i++) {
                            imgViews.put(i, img_view);
                        }

                        List<Uri> imgUriList = new ArrayList<>();
                        for (int i = 0; i < imgList1.size(); i++) {
                            imgUriList.add(Uri.parse(imgList1.get(i)));
                        }
                        imagePreview.show(imgViews.get(position), imgViews, imgUriList);
                    }
                });
            }
        };
        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView_teacher_img, 3);
        mRecyclerView_teacher_img.setAdapter(userTeacherImgAdapter);
    }

}
