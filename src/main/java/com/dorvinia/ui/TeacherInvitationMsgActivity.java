/*
 * Shows a teacher the details of one training-camp invitation and lets them agree or decline while
 * it is pending. initView builds the course list adapter through courseList. initData reads the Id
 * and batchNo extras and calls getData, which posts them encrypted, AES-decrypts the reply, parses
 * it with Gson and fills the header views, the status area and the adapter. Pressing agree or
 * decline calls operationInvitation with status "1" or "0", and a reply code of 200 triggers
 * getData again so the page redraws with the new status.
 */
package com.dorvinia.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorvinia.R;
import com.dorvinia.adapter.CommonRecyclerAdapter;
import com.dorvinia.adapter.RecyclerViewHolder;
import com.dorvinia.base.BaseActivity;
import com.dorvinia.base.BaseParams;
import com.dorvinia.bean.TeacherInviationMsgBean;
import com.dorvinia.net.DialogCallback;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.util.AESUtils;
import com.dorvinia.util.GsonUtil;
import com.dorvinia.util.IsNull;
import com.dorvinia.util.recycle.RecyclerManager;
import com.blankj.utilcode.util.LogUtils;
import com.lzy.okgo.model.Response;

import java.util.List;

/*
老师端
 */
public class TeacherInvitationMsgActivity extends BaseActivity {

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_zixun)
    TextView tv_zixun;
    @BindView(R.id.shop_fencheng)
    TextView shop_fencheng;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.tv_agree)
    TextView tv_agree;
    @BindView(R.id.tv_jujue)
    TextView tv_jujue;
    /**
     * ll_l1 holds the agree and decline buttons and ll_l2 holds the outcome label. getData makes
     * exactly one of them visible for status 0, 1 or 2, and leaves both untouched for any other
     * status.
     */
    @BindView(R.id.ll_l1)
    LinearLayout ll_l1;//确认
    @BindView(R.id.ll_l2)
    LinearLayout ll_l2;//确认后状态

    /**
     * Created once in courseList and kept for the activity's life; getData only replaces its rows
     * through setNewData.
     */
    private CommonRecyclerAdapter<TeacherInviationMsgBean.CourseInfoBean> courseAdapter;
    /**
     * Holds the first 10 characters of the opening day. It starts as null and is assigned only
     * when the openDay branch runs, so it otherwise keeps whatever an earlier getData call stored.
     */
    private String substring;
    private String substring1;
    /**
     * Id and batchNo come from the launching Intent and are sent with both the detail request and
     * the confirm request.
     */
    private String Id;
    private String batchNo;

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_teacher_invitation_msg;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("详情");
        courseList();
    }

    @Override
    protected void initData() {
        mIntent = getIntent();
        Id = mIntent.getStringExtra("Id");
        batchNo = mIntent.getStringExtra("batchNo");
        getData();
    }

    private void courseList() {
        courseAdapter = new CommonRecyclerAdapter<TeacherInviationMsgBean.CourseInfoBean>() {
            @Override
            public int setLayoutId(int layoutId) {
                return R.layout.item_my_course;
            }

            @Override
            public void onBind(RecyclerViewHolder holder, int position, TeacherInviationMsgBean.CourseInfoBean item) {
                ImageView img_backet = holder.getView(R.id.img_backet);
                TextView tv_teacher_name = holder.getView(R.id.tv_teacher_name);
                holder.setText(R.id.tv_name, item.getHomeworkTitle());

                // Types 1 to 3 share one icon and differ only in the label suffix. Type 4 shows a
                // time range instead. Any other value sets neither view, so a recycled row keeps
                // the icon and subtitle it was bound with before.
                int type = item.getType();  //1图文 2音频 3视频 4按时间段
                if (IsNull.isNullOrEmpty(type)) {
                    if (type == 1) {
                        //图文
                        img_backet.setBackgroundResource(R.mipmap.catalog_list_video);
                        tv_teacher_name.setText(item.getTeacherName() + " · " + "图文课件");
                    } else if (type == 2) {
                        //音频
                        img_backet.setBackgroundResource(R.mipmap.catalog_list_video);
                        tv_teacher_name.setText(item.getTeacherName() + " · " + "音频课件");
                    } else if (type == 3) {
                        //视频
                        img_backet.setBackgroundResource(R.mipmap.catalog_list_video);
                        tv_teacher_name.setText(item.getTeacherName() + " · " + "视频课件");
                    } else if (type == 4) {
                        //显示开始和结束时间
                        img_backet.setBackgroundResource(R.mipmap.camp_list_live_yixue_weixue);
                        String startTime = item.getStartTime();
                        String endTime = item.getEndTime();
                        // Reads fixed character positions: month 5–6, day 8–9 and start clock
                        // 11–15 from startTime, and 11–15 from endTime. Both strings need at least
                        // 16 characters, or substring throws StringIndexOutOfBoundsException. For
                        // two strings laid out as yyyy-MM-dd HH:mm, the result is "MM月dd日
                        // HH:mm-HH:mm".
                        if (IsNull.isNullOrEmpty(startTime) && IsNull.isNullOrEmpty(endTime)) {
                            String stringBuilder = startTime.substring(5, 7) +
                                    "月" +
                                    startTime.substring(8, 10) +
                                    "日" + " " +
                                    startTime.substring(11, 16) +
                                    "-" +
                                    endTime.substring(11, 16);
                            LogUtils.e("begin=======" + stringBuilder);
                            tv_teacher_name.setText(item.getTeacherName() + " · " + stringBuilder);
                        }
                    }
                }
            }
        };
        //线性布局
        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView, 1);
        mRecyclerView.setAdapter(courseAdapter);
    }

    @Override
    protected void getData() {
        // Builds the request body with BaseParams.toEncryptString; the data field of the reply is
        // a string that has to be decrypted before parsing.
        BaseParams params = new BaseParams();
        params.put("id", Id);
        params.put("batchNo", batchNo);
        OkUtil.postJsonRequest(
                "https://app.example/zanWebapp/careu/app/trainingCamp/getTeacherTrainCampDeatil",
                params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
                    @Override
                    public void onSuccess(Response<ResponseBean<String>> response) {
                        String string = AESUtils.decrypt(response.body().getData());
                        // Parsing and all view updates run only when this check passes on the
                        // decrypted text.
                        if (IsNull.isNullOrEmpty(string)) {
                            TeacherInviationMsgBean teacherInviationMsgBean =
                                    GsonUtil.GsonToBean(string, TeacherInviationMsgBean.class);

                            TeacherInviationMsgBean.TeacherTrainCampInfoBean teacherTrainCampInfo =
                                    teacherInviationMsgBean.getTeacherTrainCampInfo();
                            // The header and the status area depend on the camp info check, while
                            // the course list below is handled separately. A reply with courses
                            // but no camp info can still refresh the list.
                            if (IsNull.isNullOrEmpty(teacherTrainCampInfo)) {
                                tv_name.setText(teacherTrainCampInfo.getName()); //课程名称
                                String openDay = teacherTrainCampInfo.getOpenDay();  //开课时间
                                if (IsNull.isNullOrEmpty(openDay)) {
                                    substring = openDay.substring(0, 10);
                                }
                                String closeDay = teacherTrainCampInfo.getCloseDay(); //结课时间
                                if (IsNull.isNullOrEmpty(closeDay)) {
                                    substring1 = closeDay.substring(0, 10);
                                }
                                //开课日期 共*课时
                                tv_time.setText(substring + "共" + teacherTrainCampInfo.getCourseTotalCount() + "课时");
                                tv_price.setText("¥" + teacherTrainCampInfo.getCurrentPrice()); //课程价格
                                // Both values are shown exactly as the server sends them, with a
                                // "%" appended and no scaling.
                                tv_zixun.setText(teacherTrainCampInfo.getCourseEndCount() + "%");  //结课率
                                shop_fencheng.setText(teacherTrainCampInfo.getDivide() + "%");   //分成比例
                                //状态 0已拒绝 1已同意 2待处理
                                int status = teacherTrainCampInfo.getStatus();
                                if (status == 0) {
                                    ll_l1.setVisibility(View.GONE);
                                    ll_l2.setVisibility(View.VISIBLE);
                                    tv_next.setText("已拒绝");
                                } else if (status == 1) {
                                    ll_l1.setVisibility(View.GONE);
                                    ll_l2.setVisibility(View.VISIBLE);
                                    tv_next.setText("已同意");
                                } else if (status == 2) {
                                    ll_l1.setVisibility(View.VISIBLE);
                                    ll_l2.setVisibility(View.GONE);
                                    // The listeners are attached only for status 2 and are set
                                    // again on every refresh. Each one reads the Id and batchNo
                                    // fields when it is clicked.
                                    tv_agree.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            operationInvitation(Id, batchNo, "1");
                                        }
                                    });
                                    tv_jujue.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            operationInvitation(Id, batchNo, "0");
                                        }
                                    });
                                }
                            }
                            List<TeacherInviationMsgBean.CourseInfoBean> courseInfo = teacherInviationMsgBean.getCourseInfo();
                            // setNewData runs only when isNotEmpty passes, so an empty or absent
                            // course list leaves the rows already on screen.
                            if (IsNull.isNotEmpty(courseInfo)) {
                                courseAdapter.setNewData(courseInfo);
                            }
                        }
                    }
                });
    }

    /**
     * Sends the teacher's decision: "1" from the agree button and "0" from the decline button. The
     * parameters shadow the Id and batchNo fields of the same name.
     */
    protected void operationInvitation(String Id, String batchNo, String status) {
        BaseParams params = new BaseParams();
        params.put("id", Id);
        params.put("batchNo", batchNo);
        params.put("status", status);
        OkUtil.postJsonRequest(
                "https://app.example/zanWebapp/careu/app/trainingCamp/teacherComfirm",
                params.toEncryptString(), new DialogCallback<ResponseBean<String>>(mContext) {
                    @Override
                    public void onSuccess(Response<ResponseBean<String>> response) {
                        String data = response.body().getData();
                        // Only code 200 reloads the page. Any other code changes nothing on
                        // screen, so the buttons stay visible.
                        if (response.body().getCode() == 200) {
                            getData();
                        }
                    }
                });
    }
}
