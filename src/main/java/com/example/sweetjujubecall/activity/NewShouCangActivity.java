/*
 * Shows a menu screen titled 收藏记录. The back icon closes it, the first row opens
 * NewShouCangListActivity and the second opens CollectionActivity. A helper also sends a music id
 * to the unDiggMusic endpoint and parses the reply.
 */
package com.example.sweetjujubecall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.sweetjujubecall.R;
import com.example.sweetjujubecall.base.BaseActivity;
import com.example.sweetjujubecall.bean.NewHomeBean;
import com.example.sweetjujubecall.utils.myokgo.FastJsonUtils;
import com.example.sweetjujubecall.utils.myokgo.MyUrl;
import com.example.sweetjujubecall.utils.myokgo.OkGoUtils;
import com.example.sweetjujubecall.utils.myokgo.StrCallback;

import java.util.HashMap;
import java.util.Map;

public class NewShouCangActivity extends BaseActivity {
    @BindView(R.id.iv_toolbar_fanhui)
    ImageView ivToolbarFanhui;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.li1)
    LinearLayout li1;
    @BindView(R.id.li2)
    LinearLayout li2;
    /**
     * Reused for whichever row is tapped; each tap assigns a new Intent.
     */
    private Intent intent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_shou_cang;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title can be set only after binding has filled tvToolbarTitle.
        ButterKnife.bind(this);
        tvToolbarTitle.setText("收藏记录");
    }

    @OnClick({R.id.iv_toolbar_fanhui, R.id.li1, R.id.li2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_fanhui:
                finish();
                break;
            case R.id.li1:
                // The intent is built with the application context, but the launch goes through
                // this activity's startActivity.
                intent=new Intent(getApplicationContext(),NewShouCangListActivity.class);
                startActivity(intent);
                break;
            case R.id.li2:
                intent=new Intent(getApplicationContext(),CollectionActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Sends musicId as the music_id parameter to unDiggMusic. The reply is logged and parsed into
     * NewHomeBean.
     */
    private void quXiaoShouCang(String musicId) {
        Map<String, String> params = new HashMap<>();
        params.put("music_id", musicId);
        OkGoUtils.excuteGet(MyUrl.unDiggMusic, params, 1, new StrCallback() {
            @Override
            public void requestOk(String s) {
                Log.d("收藏", s);
                NewHomeBean newHomeBean = FastJsonUtils.getModel(s, NewHomeBean.class);
                newHomeBean.isSuccess();
            }

            @Override
            public void requestError(String result, String errMsg) {
            }
        });
    }
}
