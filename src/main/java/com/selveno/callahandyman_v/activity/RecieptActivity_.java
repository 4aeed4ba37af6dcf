/*
 * Generated subclass for RecieptActivity. onCreate registers it for view changes, runs the base
 * setup and then sets the layout. The change notification looks up both text views and then calls
 * init, which fills them.
 */
package com.selveno.callahandyman_v.activity;

import android.os.Bundle;
import android.view.View;

import com.selveno.callahandyman_v.R;
import com.selveno.callahandyman_v.custom.CustomBoldTextView;
import com.selveno.callahandyman_v.custom.CustomTextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecieptActivity_
        extends RecieptActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity's own notifier is installed only while init_ registers; afterwards the
        // previous notifier is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_reciept);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to whatever type the caller expects.
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both fields are assigned before init, and init uses them with no null check, so the
        // layout must contain views with these ids and types.
        txtAmount = ((CustomBoldTextView) hasViews.internalFindViewById(R.id.txtAmount));
        txtService = ((CustomTextView) hasViews.internalFindViewById(R.id.txtService));
        init();
    }
}
