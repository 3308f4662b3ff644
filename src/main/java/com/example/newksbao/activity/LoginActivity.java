package com.example.newksbao.activity;

import android.app.Activity;
import android.os.Bundle;

import com.example.newksbao.utils.PageStackManager;

/**
 * 登录界面: the screen the app restarts into after its data has been cleared.
 */
public class LoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PageStackManager.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        PageStackManager.removeActivity(this);
        super.onDestroy();
    }
}
