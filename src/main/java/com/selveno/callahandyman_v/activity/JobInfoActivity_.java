/*
 * Subclass that carries out the wiring JobInfoActivity's annotations ask for. During onCreate it
 * registers itself with its own OnViewChangedNotifier, and each setContentView call then fires
 * onViewChanged. That method looks up every view field, attaches click listeners that forward to
 * txtGetDirection, txtStartJob and txtCancel, and finally calls init. The static intent methods
 * return an IntentBuilder_ aimed at this class, built from a Context, a framework Fragment or a
 * support Fragment.
 */
package com.selveno.callahandyman_v.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selveno.callahandyman_v.R;
import com.selveno.callahandyman_v.custom.CustomBoldTextView;
import com.selveno.callahandyman_v.custom.CustomTextView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class JobInfoActivity_
        extends JobInfoActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Owned by this instance. It is made the static current notifier only for the duration of
     * onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Swaps this instance's notifier in so that registerOnViewChangedListener in init_ attaches to
     * it, then restores the previous one. setContentView runs only after registration. If it ran
     * earlier, no listener would hear the notification and every view field would stay null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_job_info);
    }

    /**
     * The cast is unchecked, so a view of the wrong type only fails with ClassCastException where
     * onViewChanged assigns it.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Every setContentView overload notifies the listeners. Calling any of them again rebinds the
     * fields, reattaches the listeners and runs init a second time.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static JobInfoActivity_.IntentBuilder_ intent(Context context) {
        return new JobInfoActivity_.IntentBuilder_(context);
    }

    public static JobInfoActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new JobInfoActivity_.IntentBuilder_(fragment);
    }

    public static JobInfoActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new JobInfoActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * Fields are assigned even when a view is missing, leaving them null. Listeners are attached
     * only to views that were found.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        imgBack = ((ImageView) hasViews.internalFindViewById(R.id.imgBack));
        txtTitle = ((CustomBoldTextView) hasViews.internalFindViewById(R.id.txtTitle));
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        txtCancel = ((CustomBoldTextView) hasViews.internalFindViewById(R.id.txtCancel));
        txtGetDirection = ((CustomBoldTextView) hasViews.internalFindViewById(R.id.txtGetDirection));
        txtStartJob = ((CustomBoldTextView) hasViews.internalFindViewById(R.id.txtStartJob));
        txtBillingName = ((CustomTextView) hasViews.internalFindViewById(R.id.txtBillingName));
        txtBookingIdData = ((CustomTextView) hasViews.internalFindViewById(R.id.txtBookingIdData));
        txtDateTime = ((CustomTextView) hasViews.internalFindViewById(R.id.txtDateTime));
        txtAddressData = ((CustomTextView) hasViews.internalFindViewById(R.id.txtAddressData));
        imgStep1 = ((ImageView) hasViews.internalFindViewById(R.id.imgStep1));
        imgStep2 = ((ImageView) hasViews.internalFindViewById(R.id.imgStep2));
        imgStep3 = ((ImageView) hasViews.internalFindViewById(R.id.imgStep3));
        txtStep1 = ((CustomTextView) hasViews.internalFindViewById(R.id.txtStep1));
        txtStep2 = ((CustomTextView) hasViews.internalFindViewById(R.id.txtStep2));
        txtStep3 = ((CustomTextView) hasViews.internalFindViewById(R.id.txtStep3));
        {
            View view = hasViews.internalFindViewById(R.id.txtGetDirection);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        JobInfoActivity_.this.txtGetDirection();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.txtStartJob);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        JobInfoActivity_.this.txtStartJob();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.txtCancel);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        JobInfoActivity_.this.txtCancel();
                    }
                });
            }
        }
        // init runs last, after every field and click listener is in place, because it writes to
        // those views.
        init();
    }

    /**
     * Keeps the fragment it was built from, so results go back to that fragment instead of only
     * its activity.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<JobInfoActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, JobInfoActivity_.class);
        }

        /**
         * The fragment's activity serves as the Context for building the Intent.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), JobInfoActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragmentSupport) {
            super(fragmentSupport.getActivity(), JobInfoActivity_.class);
            fragmentSupport_ = fragmentSupport;
        }

        /**
         * Starts from the most specific caller: support fragment first, then framework fragment,
         * then an Activity context. A plain Context can't receive results, so it falls back to
         * startActivity and requestCode is ignored. The support-fragment path does not pass
         * lastOptions.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            }  else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
