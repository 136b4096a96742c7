package com.dorvinia.ui;

import android.view.View;

import com.dorvinia.R;

/**
 * Teacher settings: the settings screen of MySetActivity, whose account row opens the teacher's
 * profile (TeacherPersonActivity) instead of the user's.
 */
public class TeacherSetActivity extends MySetActivity {

    @Override
    public void onViewClicked(View view) {
        if (view.getId() == R.id.rl_zhanghao) {
            startActivity(TeacherPersonActivity.class);
        } else {
            super.onViewClicked(view);
        }
    }
}
