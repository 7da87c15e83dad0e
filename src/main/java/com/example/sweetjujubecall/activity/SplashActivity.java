package com.example.sweetjujubecall.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.SPUtils;
import com.example.sweetjujubecall.ad.AdManager;
import com.example.sweetjujubecall.utils.StringConstant;
import com.example.sweetjujubecall.view.AgreementPop;
import com.lxj.xpopup.XPopup;

/**
 * Launcher. On first start it asks for consent through AgreementPop: agreeing stores "agreement",
 * starts the ad SDKs (MyApplication only does that at later starts) and opens MainActivity;
 * declining closes this screen from inside the popup. Later starts go straight to MainActivity.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (SPUtils.getInstance().getBoolean(StringConstant.AGREEMENT)) {
            goMain();
            return;
        }
        AgreementPop agreementPop = new AgreementPop(this);
        agreementPop.setItemClick(new AgreementPop.ItemClick() {
            @Override
            public void Item() {
                SPUtils.getInstance().put(StringConstant.AGREEMENT, true);
                AdManager.initAd(getApplicationContext());
                agreementPop.dismiss();
                goMain();
            }
        });
        // Consent is given or refused only through the two buttons.
        new XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(agreementPop)
                .show();
    }

    private void goMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
