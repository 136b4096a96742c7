/*
 * Shows one training camp. initView builds the course list. initData reads the "Id" extra and,
 * when IsNull.isNullOrEmpty accepts it, posts it through SearchPage. The success callback decrypts
 * the response with AESUtils, parses it into MyTeacherOrdinaryBean, and fills the cover image,
 * name, course-count line, homework count and course adapter. Tapping a course of type 1, 2 or 3
 * opens the graphic, media or video screen with the course fields as extras. The homework row
 * opens TeacherHomeWorkMsgActivity with the same id passed as "trainingId".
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
import butterknife.OnClick;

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
import com.dorvinia.util.recycle.RecyclerManager;
import com.blankj.utilcode.util.LogUtils;
import com.lzy.okgo.model.Response;

import java.util.List;

public class MyTeacherOrdinaryMsgActivity extends BaseActivity {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_text)
    TextView tv_text;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.img_backet)
    ImageView img_backet;
    @BindView(R.id.tv_name)
    TextView tv_name;

    /**
     * Camp id from the "Id" extra; it is sent as the request "id" and passed on as "trainingId"
     * for homework.
     */
    private String Id;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("训练营");
        // The adapter must exist before SearchPage's callback calls setNewData on it.
        courseList();

    }


    @Override
    protected void initData() {

        mIntent = getIntent();
        Id = mIntent.getStringExtra("Id");
        // SearchPage runs only when the IsNull check on the id returns true.
        if (IsNull.isNullOrEmpty(Id)) {
            SearchPage();
        }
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

                // Types 1 to 3 set the video icon with a courseware label, and 4 sets the live
                // icon and a time range; for any other value, or when the check fails, neither the
                // icon nor the teacher line is set here.
                int type = item.getType();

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
                        // Both times need at least 16 characters, or substring throws.
                        if (IsNull.isNullOrEmpty(begin) && IsNull.isNullOrEmpty(endin)) {
                            int a1 = 5;
                            int b1 = 7;

                            int a2 = 8;
                            int b2 = 10;

                            int a3 = 11;
                            int b3 = 16;

                            // Characters 5–6 and 8–9 of the start become month and day, and 11–15
                            // of start and end become the times when laid out as yyyy-MM-dd HH:mm,
                            // giving MM月dd日 HH:mm-HH:mm.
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
                // Type 1 opens MyOrdinaryGraphicActivity rather than a WPS document; type 4 and
                // other values ignore the tap.
                int type = data.getType();

                if (type == 1) {

                    mIntent = new Intent(mContext, MyOrdinaryGraphicActivity.class);

                } else if (type == 2) {

                    mIntent = new Intent(mContext, MyOrdinaryMediaActivity.class);

                } else if (type == 3) {

                    mIntent = new Intent(mContext, MyOrdinaryVideoActivity.class);

                } else {
                    return;
                }

                // All three targets receive the same five keys, with the title taken from
                // getTitle.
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
        BaseParams baseParams = new BaseParams();
        baseParams.put("id", Id);
        String url = "https://api.example/zanWebapp/app/camp/teacher/detail";
        // The id goes out encrypted as a JSON POST, and the DialogCallback is bound to mContext.
        OkUtil.postJsonRequest(url, baseParams.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                int sta = response.body().getCode();
                String dime = response.body().getData();
                // data is decrypted and logged before the code is checked.
                String dec = AESUtils.decrypt(dime);
                LogUtils.e("解密结果========" + dec);

                // Only code 200 with decrypted text passing the IsNull check is parsed; otherwise
                // nothing on screen changes.
                if (sta == 200 && IsNull.isNullOrEmpty(dec)) {

                    MyTeacherOrdinaryBean bean = GsonUtil.GsonToBean(dec, MyTeacherOrdinaryBean.class);
                    if (IsNull.isNullOrEmpty(bean)) {

                        // The cover loads only when the image URL contains "https"; otherwise
                        // img_backet keeps its layout image, and a null URL would throw here.
                        if (bean.getImgUrl().contains("https")) {
                            GlideUtil.loadImage(img_backet, bean.getImgUrl());
                        }
                        tv_name.setText(bean.getName());
                        // Reads 课时N· followed by the open day and 开营.
                        tv_text.setText("课时" + bean.getCourseNum() + "· " + bean.getOpenDay() + "开营");
                        List<MyTeacherOrdinaryBean.CourseListBean> course_bean = bean.getCourseList();
                        // The course list is set only when the check passes, so an earlier list
                        // stays otherwise.
                        if (IsNull.isNullOrEmpty(course_bean)) {
                            courseAdapter.setNewData(course_bean);
                        }

                        // Shows the number of courses with homework after the 作业 label.
                        tv_number.setText("作业" + bean.getCourseWithHomeworkNum());

                    }
                }
            }
        });
    }

    /**
     * img_left closes the screen; ll_zuoye opens the homework list for this camp with request code
     * 100.
     */
    @OnClick({R.id.img_left, R.id.ll_zuoye})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.ll_zuoye:
                mIntent = new Intent(mContext, TeacherHomeWorkMsgActivity.class);
                mIntent.putExtra("trainingId", Id);
                startActivityForResult(mIntent, 100);
                break;
        }

    }

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_teacher_msg;
    }
}
