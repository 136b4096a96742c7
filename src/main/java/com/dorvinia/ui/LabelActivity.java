/*
 * Lets a user build a list of up to five label names and submit them. Labels are added through
 * AddLabelNameActivity under request code 5, and a result code of 6 carries the name. Each row's
 * delete area removes its entry, and tv_next is grayed and disabled once the list empties.
 * Submitting joins the names with commas and posts them with the fields string taken from the
 * launching intent. A 200 reply stores goodatLabel, closes every activity and opens
 * TeacherMainActivity.
 */
package com.dorvinia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvinia.R;
import com.dorvinia.adapter.CommonRecyclerAdapter;
import com.dorvinia.adapter.RecyclerViewHolder;
import com.dorvinia.base.BaseActivity;
import com.dorvinia.base.BaseParams;
import com.dorvinia.bean.PictureSelectorBean;
import com.dorvinia.net.OkUtil;
import com.dorvinia.net.ResponseBean;
import com.dorvinia.net.callbck.JsonCallback;
import com.dorvinia.util.GsonUtil;
import com.dorvinia.util.ToastUtils;
import com.dorvinia.util.recycle.RecyclerManager;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择标签
 */
public class LabelActivity extends BaseActivity {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.ll_add)
    LinearLayout ll_add;

    /**
     * picStartList is the adapter's backing list; add and delete change it directly and then call
     * notifyDataSetChanged.
     */
    private CommonRecyclerAdapter<PictureSelectorBean> picStartAdapter;
    private List<PictureSelectorBean> picStartList = new ArrayList<>();
    private List<String> goodLabel = new ArrayList<>();

    private int[] labels;
    /**
     * Read from the launching intent's "label" extra in initData and sent unchanged as "fields".
     */
    private String fields;
    private String goods;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setLabelAdapter();
    }

    @Override
    protected void initData() {
        mIntent =getIntent();
        fields = mIntent.getStringExtra("label");
    }

    /**
     * Called from initView; the list is cleared so the adapter always starts empty.
     */
    private void setLabelAdapter() {
        picStartList.clear();
        picStartAdapter = new CommonRecyclerAdapter<PictureSelectorBean>(picStartList) {
            @Override
            public void onBind(RecyclerViewHolder holder, int position, PictureSelectorBean bean) {
                TextView tv_name = (TextView) holder.getView(R.id.tv_name);
                LinearLayout ll_delete = (LinearLayout) holder.getView(R.id.ll_delete);
                tv_name.setText(bean.getName());

                // Removes the bean bound to this row rather than an index. When the last label
                // goes, tv_next returns to the gray background and is disabled, so an empty list
                // cannot be submitted from the UI.
                ll_delete.setOnClickListener(v -> {
                    picStartList.remove(bean);
                    picStartAdapter.notifyDataSetChanged();
                    if (picStartList.size() == 0) {
                        tv_next.setBackgroundResource(R.drawable.shape_grayed_4dp_dialog_bg);
                        tv_next.setEnabled(false);
                    }
                });
            }

            @Override
            public int setLayoutId(int type) {
                return R.layout.item_label_add;
            }
        };
        // RecyclerManager sets the list's layout manager before the adapter is attached.
        RecyclerManager.LinearLayoutManager(mContext, mRecyclerView, 1);
        mRecyclerView.setAdapter(picStartAdapter);
    }

    @Override
    protected int setLayoutContent() {
        return R.layout.activity_choose_label;
    }

    @OnClick({R.id.ll_add, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_add:
                startActivityForResult(new Intent(this, AddLabelNameActivity.class), 5);
                break;
            case R.id.tv_next:   //修改基本信息
                updTeacherBaseInfo();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Intent intent = getIntent();
        // Only result code 6 for request 5 adds a label. Once five entries exist, the name is
        // refused and a toast says at most 5 may be added; for example, a sixth name leaves the
        // list at size 5. Each successful add re-enables tv_next.
        if (requestCode == 5 && resultCode == 6) { //添加标签
            if (intent != null) {
                String name = data.getStringExtra("Name");
                if (picStartList.size() < 5) {
                    picStartList.add(new PictureSelectorBean().setName(name));
                    picStartAdapter.notifyDataSetChanged();
                    tv_next.setBackgroundResource(R.drawable.shape_true_4dp_dialog_bg);
                    tv_next.setEnabled(true);
                } else {
                    ToastUtils.showShort("最多添加5个标签");
                }
            }
        }
    }


    /**
     * Builds goods from the current list by appending each name followed by a comma and then
     * cutting the last character. For example, ["a","b"] gives "a,b," and then "a,b".
     */
    private void updTeacherBaseInfo() {
        goodLabel.clear();
        for (int i = 0; i < picStartList.size(); i++) {
            goodLabel.add(picStartList.get(i).getName());
        }
        LogUtils.e("goodLabel======="+ GsonUtil.GsonString(goodLabel));
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < goodLabel.size(); i++) {
            sb.append(goodLabel.get(i)).append(",");
        }
        String text = sb.toString();
        goods= text.substring(0,text.length()-1);
        LogUtils.e("goods======"+goods);

        // Both values are encoded by BaseParams.toEncryptString, and that string is what gets
        // posted.
        BaseParams params=new BaseParams();
        params.put("fields",fields);
        params.put("goodLabel",goods);
        OkUtil.postJsonRequest("https://app.example/zanWebapp/careu/app/teacher/updTeacherBaseInfo", params.toEncryptString(), new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                String data=response.body().getData();
                LogUtils.e("data========"+data);
                // Only a 200 body code has any effect; other codes are only logged. The
                // goodatLabel flag written here is the one LaunchActivity reads when it routes to
                // TeacherMainActivity.
                if (response.body().getCode()==200) {
                    SPUtils.getInstance().put("goodatLabel",true);
                    // Every open activity is finished before TeacherMainActivity starts, leaving
                    // it as the only screen.
                    ActivityUtils.finishAllActivities();
                    startActivity(TeacherMainActivity.class);
                }
            }
        });

    }

}
