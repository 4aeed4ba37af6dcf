/*
 * Shared base for the app's activities: onCreate builds a MessageUtil bound to this activity and
 * fetches the FastSave handle, so subclasses can use both once super.onCreate returns.
 */
package com.selveno.callahandyman_v.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.appizona.yehiahd.fastsave.FastSave;
import com.selveno.callahandyman_v.utills.MessageUtil;

public class BaseActivity extends AppCompatActivity {
    protected MessageUtil messageUtil;
    protected FastSave fastSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messageUtil = new MessageUtil(this);
        FastSave.init(getApplicationContext());
        fastSave = FastSave.getInstance();
    }
}
