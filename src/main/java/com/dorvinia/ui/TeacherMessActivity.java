package com.dorvinia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorvinia.R;
import com.dorvinia.adapter.BaseQuickAdapter;
import com.dorvinia.adapter.CommonRecyclerAdapter;
import com.dorvinia.adapter.RecyclerViewHolder;
import com.dorvinia.base.BaseActivity;
import com.dorvinia.bean.TeacherMessBean;
import com.dorvinia.net.DialogCallback;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.util.AESUtils;
import com.dorvinia.util.GlideUtil;
import com.dorvinia.util.GsonUtil;
import com.dorvinia.util.IsNull;
import com.dorvinia.util.recycle.RecyclerManager;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * Message centre screen. It lists one row per message category with its unread count, and opens
 * the matching detail screen when a row is tapped.
 */
public class TeacherMessActivity extends BaseActivity {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private CommonRecyclerAdapter<TeacherMessBean> mAdapter;
    private String newsType;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleText("我的消息");
        initAdapter();
    }

    @Override
    protected void initData() {
        getData();
    }

    @Override
    protected void getData() {
        // The request body is empty. The response data is decrypted with AESUtils before it is
        // parsed as a list of TeacherMessBean.
        OkUtil.postJsonRequest("https://api.example/zanWebapp/careu/app/teacher/getNewInfoCount", "", new DialogCallback<ResponseBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String data = AESUtils.decrypt(response.body().getData());
                if (IsNull.isNullOrEmpty(data)) {
                    List<TeacherMessBean> list = GsonUtil.jsonToList(data, TeacherMessBean.class);
                    if (IsNull.isNotEmpty(list)) {
                        // setNewData replaces the whole list. This screen loads everything at once
                        // and does no paging.
                        mAdapter.setNewData(list);
                    }
                }
            }
        });

    }

    private void initAdapter() {
        mAdapter = new CommonRecyclerAdapter<TeacherMessBean>() {
            @Override
            protected void onBind(RecyclerViewHolder holder, int position, TeacherMessBean item) {
                ImageView img_head = (ImageView) holder.getView(R.id.img_head);
                if (IsNull.isNullOrEmpty(item.getIcon())) {
                    GlideUtil.loadCircleImage(item.getIcon(), img_head);
                }
                holder.setText(R.id.tv_name, item.getTypeName());
                holder.setText(R.id.tv_systemFilst, item.getNewsContent());
                TextView tv_time = (TextView) holder.getView(R.id.tv_date);
                TextView tv_order = (TextView) holder.getView(R.id.tv_system_order);

                int count = item.getNewsCount();
                // A zero count hides both the badge and the date. INVISIBLE rather than GONE keeps
                // their space, so the row layout does not shift.
                if (count == 0) {
                    tv_order.setVisibility(View.INVISIBLE);
                    tv_time.setVisibility(View.INVISIBLE);
                } else {
                    tv_order.setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_date, item.getCreateTime());
                    // The int is turned into a string first, because TextView.setText(int) would
                    // treat the number as a resource id.
                    tv_order.setText("" + count);
                }
            }

            @Override
            public int setLayoutId(int type) {
                return R.layout.item_teacher_message;
            }
        };


        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView, RecyclerView.VERTICAL);
        mRecyclerView.setAdapter(mAdapter);
        // Each newsType value maps to a screen: "1" system messages, "2" order notifications, "3"
        // TeacherInvitationActivity, "4" TimInvitationActivity. Any other value does nothing. The
        // type is passed on as the "newsType" extra, and request code 100 is used.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<TeacherMessBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i, TeacherMessBean TeacherMessBean) {
                // equals is called on the type, so an item with a null newsType throws
                // NullPointerException on tap.
                String types = TeacherMessBean.getNewsType();
                if (types.equals("1")) {
                    //系统消息
                    mIntent = new Intent(mContext, TeacherSystemMessageActivity.class);
                    mIntent.putExtra("newsType", TeacherMessBean.getNewsType());
                    startActivityForResult(mIntent, 100);
                } else if (types.equals("2")) {
                    //订单通知
                    mIntent = new Intent(mContext, TeacherMessageActivity.class);
                    mIntent.putExtra("newsType", TeacherMessBean.getNewsType());
                    startActivityForResult(mIntent, 100);
                } else if (types.equals("4")) {
                    mIntent = new Intent(mContext, TimInvitationActivity.class);
                    mIntent.putExtra("newsType", TeacherMessBean.getNewsType());
                    startActivityForResult(mIntent, 100);
                } else if (types.equals("3")) {
                    mIntent = new Intent(mContext, TeacherInvitationActivity.class);
                    mIntent.putExtra("newsType", TeacherMessBean.getNewsType());
                    startActivityForResult(mIntent, 100);
                }
            }
        });
    }

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_teacher_message;
    }
}
