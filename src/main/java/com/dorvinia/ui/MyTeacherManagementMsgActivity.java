/*
 * Shows the detail of one camp order. initView builds a vertical course list and a horizontal
 * teacher list. initData reads the "Id" extra and, when IsNull.isNullOrEmpty accepts it, posts an
 * encrypted request through SearchPage. The success callback decrypts the response with AESUtils
 * and parses it into MyTeacherOrdinaryBean. It then fills the header text views, pushes the course
 * and teacher lists into the two adapters, and sets the enrolment count and review-status badge.
 * Tapping a course opens a document through WpsUtil for type 1, or a media or video screen for
 * types 2 and 3, with the course fields as extras.
 */
package com.dorvinia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorvinia.R;
import com.dorvinia.adapter.BaseQuickAdapter;
import com.dorvinia.adapter.CommonRecyclerAdapter;
import com.dorvinia.adapter.RecyclerViewHolder;
import com.dorvinia.base.BaseActivity;
import com.dorvinia.base.BaseParams;
import com.dorvinia.bean.MyTeacherOrdinaryBean;
import com.dorvinia.net.DialogCallback;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.util.AESUtils;
import com.dorvinia.util.GlideUtil;
import com.dorvinia.util.GsonUtil;
import com.dorvinia.util.IsNull;
import com.dorvinia.util.StringUtils;
import com.dorvinia.util.ToastUtils;
import com.dorvinia.util.recycle.RecyclerManager;
import com.dorvinia.util.wps.WpsUtil;
import com.blankj.utilcode.util.LogUtils;
import com.lzy.okgo.model.Response;

import java.util.List;

public class MyTeacherManagementMsgActivity extends BaseActivity {


    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRecyclerView_teacher)
    RecyclerView mRecyclerView_teacher;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_zixun)
    TextView tv_zixun;
    @BindView(R.id.tv_person_number)
    TextView tv_person_number;
    @BindView(R.id.tv_poor_person_number)
    TextView tv_poor_person_number;
    @BindView(R.id.tv_ren)
    TextView tv_ren;
    @BindView(R.id.tv_charen)
    TextView tv_charen;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.shop_fencheng)
    TextView shop_fencheng;

    /**
     * Order id from the launching intent's "Id" extra; SearchPage sends it as the "id" request
     * parameter.
     */
    private String Id;
    /**
     * Holds the WpsUtil built on the last type-1 tap; each such tap replaces it with a new one.
     */
    private WpsUtil wpsUtil;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("订单详情");
        // Both adapters are created here because SearchPage's success callback calls setNewData on
        // them, so they must exist before a response arrives.
        courseList();
        teacherList();
    }

    @Override
    protected void initData() {
        mIntent = getIntent();
        Id = mIntent.getStringExtra("Id");
        // The request is sent only when IsNull.isNullOrEmpty returns true for this value;
        // otherwise the screen keeps its layout defaults and empty lists.
        if (IsNull.isNullOrEmpty(Id)) {
            SearchPage();
        }
    }

    /**
     * Feeds mRecyclerView_teacher and stays empty until SearchPage receives a teacher list that
     * passes isNotEmpty.
     */
    private CommonRecyclerAdapter<MyTeacherOrdinaryBean.TeacherListBean> teacherAdapter;

    private void teacherList() {
        teacherAdapter = new CommonRecyclerAdapter<MyTeacherOrdinaryBean.TeacherListBean>() {
            @Override
            public void onBind(RecyclerViewHolder holder, int position, MyTeacherOrdinaryBean.TeacherListBean item) {
                ImageView img_head = holder.getView(R.id.img_head);
                // Each teacher row shows the logo, cropped to a circle through GlideUtil, and the
                // name.
                GlideUtil.loadCircleImage(item.getLogo(), img_head);
                holder.setText(R.id.tv_name, item.getName());
                LogUtils.e("sss=======" + item.getName());
            }

            @Override
            public int setLayoutId(int type) {
                return R.layout.item_teacher_list;
            }
        };
        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView_teacher, LinearLayoutManager.HORIZONTAL);
        mRecyclerView_teacher.setAdapter(teacherAdapter);

    }


    /**
     * 课程接口数据
     */
    private CommonRecyclerAdapter<MyTeacherOrdinaryBean.CourseListBean> courseAdapter;

    private void courseList() {
        courseAdapter = new CommonRecyclerAdapter<MyTeacherOrdinaryBean.CourseListBean>() {
            @Override
            public void onBind(RecyclerViewHolder holder, int position, MyTeacherOrdinaryBean.CourseListBean item) {
                ImageView img_backet = holder.getView(R.id.img_backet);
                TextView tv_teacher_name = holder.getView(R.id.tv_teacher_name);
                holder.setText(R.id.tv_name, item.getHomeworkTitle());

                // type picks the icon and the suffix after the teacher name: 1, 2 and 3 share the
                // video icon with a courseware label, and 4 uses the live icon with a time range.
                int type = item.getType();

                // The icon and teacher line are cleared first, so types outside 1–4 show only the
                // teacher name and no icon.
                img_backet.setBackgroundResource(0);
                tv_teacher_name.setText(item.getTeacherName());
                if (IsNull.isNullOrEmpty(type)) {

                    if (type == 1) {
                        img_backet.setBackgroundResource(R.mipmap.catalog_list_video);
                        tv_teacher_name.setText(item.getTeacherName() + " · " + "图文课件");
                    } else if (type == 2) {
                        img_backet.setBackgroundResource(R.mipmap.catalog_list_video);
                        tv_teacher_name.setText(item.getTeacherName() + " · " + "音频课件");
                    } else if (type == 3) {
                        img_backet.setBackgroundResource(R.mipmap.catalog_list_video);
                        tv_teacher_name.setText(item.getTeacherName() + " · " + "视频课件");

                    } else if (type == 4) {
                        img_backet.setBackgroundResource(R.mipmap.camp_list_live_yixue_weixue);
                        String begin = item.getStartTime();
                        String endin = item.getEndTime();
                        // Both times must pass the check before slicing, and each must be at least
                        // 16 characters long, or substring throws StringIndexOutOfBoundsException.
                        if (IsNull.isNullOrEmpty(begin) && IsNull.isNullOrEmpty(endin)) {
                            int a1 = 5;
                            int b1 = 7;

                            int a2 = 8;
                            int b2 = 10;

                            int a3 = 11;
                            int b3 = 16;

                            // Takes characters 5–6, 8–9 and 11–15 of the start and 11–15 of the
                            // end. For values laid out as yyyy-MM-dd HH:mm:ss these are month,
                            // day, start time and end time, so the row reads MM月dd日 HH:mm-HH:mm
                            // after the teacher name.
                            String stringat1 = begin.substring(a1, b1);
                            String stringat2 = begin.substring(a2, b2);
                            String stringat3 = begin.substring(a3, b3);

                            String stringend = endin.substring(a3, b3);
                            String bet = stringat1 + "月" + stringat2 + "日" + " " + stringat3 + "-" + stringend;
                            LogUtils.e("begin=======" + bet);
                            tv_teacher_name.setText(item.getTeacherName() + " · " + bet);


                        }

                    }

                }
            }

            @Override
            public int setLayoutId(int type) {
                return R.layout.item_my_course;
            }
        };

        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView, LinearLayoutManager.VERTICAL);
        mRecyclerView.setAdapter(courseAdapter);

        /**
         * 跳转详情页面
         */
        courseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<MyTeacherOrdinaryBean.CourseListBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position, MyTeacherOrdinaryBean.CourseListBean data) {
                // Only types 1 to 3 react to a tap; type 4 and any other value return without
                // navigating.
                int type = data.getType();

                if (type == 1) {

                    // StringUtils.checkWps gates the document path; when it fails, the only result
                    // is a toast asking the user to install WPS.
                    if (StringUtils.checkWps()) {
                        // Title and content of the tapped course go to WpsUtil; its finish and
                        // request callbacks are empty, so nothing runs after the document is
                        // handled.
                        wpsUtil = new WpsUtil(mContext, data.getTitle(), data.getContent(), false, new WpsUtil.WpsInterface() {
                            @Override
                            public void doFinish() {

                            }

                            @Override
                            public void doRequest(String storePath) {

                            }
                        });
                        wpsUtil.openDocument();
                    } else {
                        ToastUtils.showShort("请安装WPS软件！");
                    }
                    // 图文课件由 WPS 打开，不再启动页面
                    return;

                } else if (type == 2) {

                    // Types 2 and 3 overwrite the inherited mIntent, the same field initData read
                    // the launch extras from, with an intent for the target screen.
                    mIntent = new Intent(mContext, MyOrdinaryMediaActivity.class);

                } else if (type == 3) {

                    mIntent = new Intent(mContext, MyOrdinaryVideoActivity.class);

                } else {
                    return;
                }

                // Both targets get the same five extras; the title comes from getTitle, not the
                // getHomeworkTitle shown in the row.
                mIntent.putExtra("homeworkTitle", data.getTitle());
                mIntent.putExtra("teacherName", data.getTeacherName());
                mIntent.putExtra("teacherId", data.getTeacherId());
                mIntent.putExtra("teacherHead", data.getTeacherLogo());
                mIntent.putExtra("content", data.getContent());
                startActivityForResult(mIntent, 100);
            }
        });
    }

    /**
     * 接口
     */

    public void SearchPage() {
        // The id is wrapped in BaseParams, encrypted with toEncryptString and sent as a JSON POST;
        // the DialogCallback is tied to mContext.
        BaseParams baseParams = new BaseParams();
        baseParams.put("id", Id);
        String url = "https://api.example/zanWebapp/app/camp/teacher/detail";
        OkUtil.postJsonRequest(url, baseParams.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                // The data field is ciphertext; it is decrypted and logged before the status code
                // is checked.
                int sta = response.body().getCode();
                String dime = response.body().getData();
                String dec = AESUtils.decrypt(dime);
                LogUtils.e("解密结果========" + dec);

                // Parsing goes ahead only when the code is 200 and the decrypted text passes the
                // IsNull check; any other response leaves the screen unchanged.
                if (sta == 200 && IsNull.isNullOrEmpty(dec)) {

                    MyTeacherOrdinaryBean bean = GsonUtil.GsonToBean(dec, MyTeacherOrdinaryBean.class);
                    if (IsNull.isNullOrEmpty(bean)) {

                        tv_name.setText(bean.getName());
                        // Keeps the first 10 characters of each enrolment time, the date part when
                        // the value starts yyyy-MM-dd; a value shorter than 10 characters makes
                        // substring throw.
                        String startTime = bean.getEnterStartTime().substring(0, 10);
                        String endTime = bean.getEnterEndTime().substring(0, 10);
                        // Reads start至end· 共N课时, where N is the course count that tv_zixun also
                        // shows.
                        tv_time.setText(startTime + "至" + endTime + "· 共" + bean.getCourseNum() + "课时");

                        tv_price.setText("¥" + bean.getCurrentPrice());
                        tv_zixun.setText(bean.getCourseNum() + "");
                        // The divide value is shown as a percentage, as received, without scaling.
                        shop_fencheng.setText(bean.getDivide() + "%");

                        List<MyTeacherOrdinaryBean.CourseListBean> course_bean = bean.getCourseList();
                        // The course list is pushed only when the check passes; otherwise the
                        // adapter keeps what it held.
                        if (IsNull.isNullOrEmpty(course_bean)) {
                            courseAdapter.setNewData(course_bean);
                        }

                        List<MyTeacherOrdinaryBean.TeacherListBean> teach = bean.getTeacherList();
                        // Teachers are checked with isNotEmpty, a different helper from the one
                        // used for the course list above.
                        if (IsNull.isNotEmpty(teach)) {
                            teacherAdapter.setNewData(teach);
                        }

                        // 报名
                        tv_person_number.setText(bean.getEnterNum() + "");

                        // Type 1 shows the remaining places after "人·还差"; every other type shows
                        // only "人" and hides the remaining count and its label.
                        if (bean.getType()==1){
                            tv_ren.setText("人·还差");
                            tv_poor_person_number.setText(bean.getSurplusNum() + "");
                            tv_charen.setVisibility(View.VISIBLE);
                        }else {
                            tv_ren.setText("人");
                            tv_poor_person_number.setVisibility(View.GONE);
                            tv_charen.setVisibility(View.GONE);

                        }

                        // 订单状态
                        int status = bean.getStatus();
                        // Status 3 shows the badge as under review and status 4 as review failed,
                        // each with its own background; every other status hides the badge.
                        if (status == 3) {
                            tv_next.setVisibility(View.VISIBLE);
                            tv_next.setBackgroundResource(R.drawable.shape_true_4dp_dialog_bg);
                            tv_next.setText("审核中");
                        } else if(status == 4){
                            tv_next.setVisibility(View.VISIBLE);
                            tv_next.setBackgroundResource(R.drawable.shape_grayed_4dp_dialog_bg);
                            tv_next.setText("审核失败");
                        }else {
                            tv_next.setVisibility(View.GONE);
                        }

                    }
                }
            }
        });
    }


    @Override
    protected int setLayoutContent() {
        // The @BindView ids above must exist in this layout.
        return R.layout.activity_teacher_ordinary;
    }
}
