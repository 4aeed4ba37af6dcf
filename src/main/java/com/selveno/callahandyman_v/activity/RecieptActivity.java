/*
 * Receipt screen that shows the amount and service name passed in the JOB_AMOUNT and JOB_SERVICE
 * string extras.
 */
package com.selveno.callahandyman_v.activity;

import com.selveno.callahandyman_v.R;
import com.selveno.callahandyman_v.custom.CustomBoldTextView;
import com.selveno.callahandyman_v.custom.CustomTextView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_reciept)
public class RecieptActivity extends BaseActivity {
    /**
     * Filled by the generated subclass before init runs.
     */
    @ViewById(R.id.txtAmount)
    CustomBoldTextView txtAmount;
    @ViewById(R.id.txtService)
    CustomTextView txtService;

    @AfterViews
    public void init() {
        // A missing extra gives null, which TextView displays as empty text.
        txtAmount.setText(getIntent().getStringExtra("JOB_AMOUNT"));
        txtService.setText(getIntent().getStringExtra("JOB_SERVICE"));
    }
}
