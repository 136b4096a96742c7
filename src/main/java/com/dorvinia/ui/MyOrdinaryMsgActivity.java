/*
 * Shows one training camp's details and its course list, and opens a course when a row is tapped.
 * The Id extra drives SearchPage, which posts an encrypted request, decrypts the reply, and fills
 * the header views. It also stores the camp's type, status and organizationId in fields and hands
 * the course rows to the adapter built in courseList. The row click handler reads those camp
 * fields to decide whether a course may open. It then either opens a document through WpsUtil or
 * starts the audio or video screen and reports the visit through updateRecord.
 */
package com.dorvinia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.dorvinia.bean.TrainingMsgBean;
import com.dorvinia.common.Common;
import com.dorvinia.net.DialogCallback;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.net.callbck.JsonCallback;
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

public class MyOrdinaryMsgActivity extends BaseActivity {
    @BindView(R.id.img_backet)
    ImageView img_backet;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_text)
    TextView tv_text;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Created once in courseList; SearchPage's callback replaces its data, so the adapter must
     * already exist when the detail response arrives.
     */
    private CommonRecyclerAdapter<TrainingMsgBean.CourseListBean> courseAdapter;
    /**
     * Camp id taken from the launching intent; SearchPage sends it as id and updateRecord sends it
     * as campId.
     */
    private String Id;
    /**
     * Camp-level type and status copied from the detail response; both stay 0 until that response
     * arrives, so a tap before then takes the ungated branch of the click handler.
     */
    private int type;
    private int status;
    @BindView(R.id.tv_return)
    TextView tv_return;
    @BindView(R.id.ll_return)
    LinearLayout ll_return;
    private String courseName;
    @BindView(R.id.ll_home)
    LinearLayout ll_home;
    /**
     * Filled from the detail response and passed to InstitutionsActivity when the home row is
     * tapped; it is 0 before the response.
     */
    private int organizationId;
    @BindView(R.id.tv_courseNum)
    TextView tv_courseNum;
    /**
     * Holds the WpsUtil made by the most recent tap on a document course; each such tap replaces
     * it with a new one.
     */
    private WpsUtil wpsUtil;

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_my_ordinary;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("训练营");
        // Builds the adapter and attaches it to the list with no data yet; rows appear only when
        // SearchPage's callback calls setNewData.
        courseList();

        ll_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIntent = new Intent(mContext, InstitutionsActivity.class);
                // organizationId is turned into a String extra by concatenation, so a tap before
                // the detail response sends "0".
                mIntent.putExtra("InstitutionsId", organizationId + "");
                startActivity(mIntent);
            }
        });
    }

    @Override
    protected void initData() {
        mIntent = getIntent();
        Id = mIntent.getStringExtra("Id");
        courseName = mIntent.getStringExtra("courseName");
        // The return bar is made visible and given the course name only in the branch where
        // IsNull.isNullOrEmpty(courseName) is true; in the other branch it is hidden.
        if (IsNull.isNullOrEmpty(courseName)) {
            ll_return.setVisibility(View.VISIBLE);
            tv_return.setText(courseName);
        } else {
            ll_return.setVisibility(View.GONE);
        }

        // The detail request is sent only in the branch where IsNull.isNullOrEmpty(Id) is true;
        // otherwise the header stays as laid out and the list stays empty.
        if (IsNull.isNullOrEmpty(Id)) {
            SearchPage();
        }
    }

    private void courseList() {
        courseAdapter = new CommonRecyclerAdapter<TrainingMsgBean.CourseListBean>() {
            @Override
            public int setLayoutId(int type) {
                return R.layout.item_my_course;
            }

            @Override
            public void onBind(RecyclerViewHolder holder, int position, TrainingMsgBean.CourseListBean bean) {
                ImageView img_backet = holder.getView(R.id.img_backet);
                TextView tv_teacher_name = holder.getView(R.id.tv_teacher_name);
                TextView tv_name = holder.getView(R.id.tv_name);
                tv_name.setText(bean.getTitle());
                int type = bean.getType();
                int status = bean.getStatus();
                // Types 1 to 3 follow one rule: status 2 gives the yixue icon with
                // default_text_color, and any other status gives the catalog icon with textcolor;
                // only the subtitle suffix differs. A type outside 1 to 4 sets only the title, so
                // a reused holder keeps the icon, colours and subtitle of its previous row.
                if (IsNull.isNullOrEmpty(type)) {
                    if (type == 1) {
                        if (status == 2) {
                            img_backet.setBackgroundResource(R.mipmap.camp_list_video_yixue);
                            tv_name.setTextColor(Common.getColor(R.color.default_text_color));
                            tv_teacher_name.setTextColor(Common.getColor(R.color.default_text_color));
                        } else {
                            img_backet.setBackgroundResource(R.mipmap.catalog_list_video);
                            tv_name.setTextColor(Common.getColor(R.color.textcolor));
                            tv_teacher_name.setTextColor(Common.getColor(R.color.textcolor));

                        }

                        tv_teacher_name.setText(bean.getTeacherName() + " · " + "图文课件");
                    } else if (type == 2) {
                        if (status == 2) {
                            tv_name.setTextColor(Common.getColor(R.color.default_text_color));
                            tv_teacher_name.setTextColor(Common.getColor(R.color.default_text_color));
                            img_backet.setBackgroundResource(R.mipmap.camp_list_video_yixue);
                        } else {
                            img_backet.setBackgroundResource(R.mipmap.catalog_list_video);
                            tv_name.setTextColor(Common.getColor(R.color.textcolor));
                            tv_teacher_name.setTextColor(Common.getColor(R.color.textcolor));

                        }
                        tv_teacher_name.setText(bean.getTeacherName() + " · " + "音频课件");
                    } else if (type == 3) {
                        if (status == 2) {
                            tv_name.setTextColor(Common.getColor(R.color.default_text_color));
                            tv_teacher_name.setTextColor(Common.getColor(R.color.default_text_color));
                            img_backet.setBackgroundResource(R.mipmap.camp_list_video_yixue);
                        } else {
                            img_backet.setBackgroundResource(R.mipmap.catalog_list_video);
                            tv_name.setTextColor(Common.getColor(R.color.textcolor));
                            tv_teacher_name.setTextColor(Common.getColor(R.color.textcolor));
                        }
                        tv_teacher_name.setText(bean.getTeacherName() + " · " + "视频课件");
                    } else if (type == 4) {
                        // Live courses: status 2 gets the live yixue icon; for any other status
                        // the catalog icon set first is immediately replaced by the live weixue
                        // icon, so only that one is seen.
                        if (status == 2) {
                            tv_name.setTextColor(Common.getColor(R.color.default_text_color));
                            tv_teacher_name.setTextColor(Common.getColor(R.color.default_text_color));
                            img_backet.setBackgroundResource(R.mipmap.camp_list_live_yixue);
                        } else {
                            img_backet.setBackgroundResource(R.mipmap.catalog_list_video);
                            tv_name.setTextColor(Common.getColor(R.color.textcolor));
                            tv_teacher_name.setTextColor(Common.getColor(R.color.textcolor));
                            img_backet.setBackgroundResource(R.mipmap.camp_list_live_yixue_weixue);
                        }

                        String begin = bean.getStartTime();
                        String end = bean.getEndTime();
                        // The subtitle is replaced only when both times pass the IsNull check;
                        // each string needs at least 16 characters, or substring throws
                        // StringIndexOutOfBoundsException. With a value shaped like yyyy-MM-dd
                        // HH:mm:ss, the result reads MM月dd日 HH:mm-HH:mm. When the check fails, the
                        // subtitle keeps whatever the holder showed before.
                        if (IsNull.isNullOrEmpty(begin) && IsNull.isNullOrEmpty(end)) {
                            // month, day and start time from begin, end time from end
                            String date = begin.substring(5, 7) + "月" + begin.substring(8, 10) + "日 " + begin.substring(11, 16) + "-" + end.substring(11, 16);
                            LogUtils.e("begin=======" + date);
                            tv_teacher_name.setText(bean.getTeacherName() + " · " + date);
                        }
                    }

                }
            }
        };

        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView, LinearLayoutManager.VERTICAL);
        mRecyclerView.setAdapter(courseAdapter);
        courseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<TrainingMsgBean.CourseListBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position, TrainingMsgBean.CourseListBean bean) {
                if (type == 1) {
                    if (status >= 9) {
                        int courseType = bean.getType();
                        // Course type 1 is a document: its title and content go to WpsUtil with
                        // empty callbacks, and no updateRecord is sent for it. When checkWps
                        // fails, a toast asks the user to install WPS instead.
                        if (courseType == 1) {
                            if (StringUtils.checkWps()) {
                                wpsUtil = new WpsUtil(mContext, bean.getTitle(), bean.getContent(), false, new WpsUtil.WpsInterface() {
                                    @Override
                                    public void doRequest(String fileName) {

                                    }

                                    @Override
                                    public void doFinish() {

                                    }
                                });
                                wpsUtil.openDocument();
                            } else {
                                ToastUtils.showShort("请安装WPS软件！");
                            }
                        } else if (courseType == 2) {
                            mIntent = new Intent(mContext, MyOrdinaryMediaActivity.class);
                            mIntent.putExtra("homeworkTitle", bean.getTitle());
                            mIntent.putExtra("teacherName", bean.getTeacherName());
                            mIntent.putExtra("teacherId", bean.getTeacherId() + "");
                            mIntent.putExtra("teacherHead", bean.getTeacherLogo());
                            mIntent.putExtra("content", bean.getContent());
                            startActivityForResult(mIntent, 100);
                            updateRecord(bean.getId() + "", bean.getHomeworkTitle());
                        } else if (courseType == 3) {
                            mIntent = new Intent(mContext, MyOrdinaryVideoActivity.class);
                            mIntent.putExtra("homeworkTitle", bean.getTitle());
                            mIntent.putExtra("teacherName", bean.getTeacherName());
                            // teacherId is concatenated into a String because
                            // MyOrdinaryVideoActivity reads it with getStringExtra, which yields
                            // null for an extra stored as another type.
                            mIntent.putExtra("teacherId", bean.getTeacherId() + "");
                            mIntent.putExtra("teacherHead", bean.getTeacherLogo());
                            mIntent.putExtra("content", bean.getContent());
                            startActivityForResult(mIntent, 100);
                            updateRecord(bean.getId() + "", bean.getHomeworkTitle());
                        }
                    }
                } else {
                    // Same dispatch by course type as the gated branch, applied with no status
                    // check.
                    int courseType = bean.getType();
                    if (courseType == 1) {
                        if (StringUtils.checkWps()) {
                            wpsUtil = new WpsUtil(mContext, bean.getTitle(), bean.getContent(), false, new WpsUtil.WpsInterface() {
                                @Override
                                public void doRequest(String fileName) {

                                }

                                @Override
                                public void doFinish() {

                                }
                            });
                            wpsUtil.openDocument();
                        } else {
                            ToastUtils.showShort("请安装WPS软件！");
                        }
                    } else if (courseType == 2) {
                        mIntent = new Intent(mContext, MyOrdinaryMediaActivity.class);
                        mIntent.putExtra("homeworkTitle", bean.getTitle());
                        mIntent.putExtra("teacherName", bean.getTeacherName());
                        mIntent.putExtra("teacherId", bean.getTeacherId());
                        mIntent.putExtra("teacherHead", bean.getTeacherLogo());
                        mIntent.putExtra("content", bean.getContent());
                        startActivityForResult(mIntent, 100);
                        updateRecord(bean.getId() + "", bean.getHomeworkTitle());
                    } else if (courseType == 3) {
                        mIntent = new Intent(mContext, MyOrdinaryVideoActivity.class);
                        mIntent.putExtra("homeworkTitle", bean.getTitle());
                        mIntent.putExtra("teacherName", bean.getTeacherName());
                        mIntent.putExtra("teacherId", bean.getTeacherId() + "");
                        mIntent.putExtra("teacherHead", bean.getTeacherLogo());
                        mIntent.putExtra("content", bean.getContent());
                        startActivityForResult(mIntent, 100);
                        updateRecord(bean.getId() + "", bean.getHomeworkTitle());
                    }

                }

            }
        });
    }


    /**
     * Fetches the camp detail for Id: the parameters are encrypted by toEncryptString and posted
     * as JSON, and DialogCallback ties the request to this screen's context.
     */
    public void SearchPage() {
        BaseParams baseParams = new BaseParams();
        baseParams.put("id", Id);
        OkUtil.postJsonRequest("https://app.example/zanWebapp/app/camp/user/detail", baseParams.toEncryptString(),
                new DialogCallback<ResponseBean<String>>(mContext) {
                    @Override
                    public void onSuccess(Response<ResponseBean<String>> response) {
                        int code = response.body().getCode();
                        // The data field is decrypted and logged before the code is checked; only
                        // code 200 leads on to parsing and view updates, and any other code leaves
                        // the screen unchanged.
                        String decrypt = AESUtils.decrypt(response.body().getData());
                        LogUtils.e("解密结果========" + decrypt);
                        if (code == 200) {
                            if (IsNull.isNullOrEmpty(decrypt)) {
                                TrainingMsgBean jsonData = GsonUtil.GsonToBean(decrypt, TrainingMsgBean.class);
                                if (IsNull.isNullOrEmpty(jsonData)) {
                                    // Stored for the row click gate in courseList; taps made
                                    // before this point see 0 for both fields.
                                    type = jsonData.getType();
                                    status = jsonData.getStatus();
                                    // The cover is loaded only when the URL contains "https";
                                    // otherwise the layout's own image stays.
                                    if (jsonData.getImgUrl().contains("https")) {
                                        GlideUtil.loadImage(img_backet, jsonData.getImgUrl());
                                    }
                                    tv_name.setText(jsonData.getName());
                                    // Builds the subtitle from course count and open day, e.g.
                                    // courseNum 12 and openDay X give "课时12· X开营".
                                    tv_text.setText("课时" + jsonData.getCourseNum() + "· " + jsonData.getOpenDay() + "开营");

                                    List<TrainingMsgBean.CourseListBean> list = jsonData.getCourseList();
                                    // The adapter receives the list only when it passes the IsNull
                                    // check; otherwise any rows already shown remain.
                                    if (IsNull.isNullOrEmpty(list)) {
                                        courseAdapter.setNewData(list);
                                    }
                                    tv_courseNum.setText("" + jsonData.getCourseNum());
                                    organizationId = jsonData.getOrganizationId();
                                }
                            }

                        }

                    }
                });
    }

    /**
     * Reports that a course of this camp was opened, sending campId, courseId and the given name.
     * The reply's code is read but not used, and the decrypted data is only logged, so nothing on
     * screen depends on this call.
     */
    public void updateRecord(String courseId, String Name) {
        BaseParams baseParams = new BaseParams();
        baseParams.put("campId", Id);
        baseParams.put("courseId", courseId);
        baseParams.put("courseName", Name);
        OkUtil.postJsonRequest("https://app.example/zanWebapp/careu/app/trainingCamp/updateRecord", baseParams.toEncryptString(),
                new JsonCallback<ResponseBean<String>>() {
                    @Override
                    public void onSuccess(Response<ResponseBean<String>> response) {
                        response.body().getCode();
                        String decrypt = AESUtils.decrypt(response.body().getData());
                        LogUtils.e("解密结果========" + decrypt);

                    }
                });
    }
}
