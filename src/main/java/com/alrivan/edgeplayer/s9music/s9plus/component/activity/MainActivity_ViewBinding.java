/*
 * Connects MainActivity to its views. The constructor fills the tab layout, pager and media bottom
 * sheet fields and sends search-icon taps to the activity's onViewClicked, and unbind undoes both.
 * The binding holds the activity and the search view between these two calls; unbind must come
 * after the constructor and may run only once.
 */
package com.alrivan.edgeplayer.s9music.s9plus.component.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrivan.edgeplayer.s9music.s9plus.R;
import com.alrivan.edgeplayer.s9music.s9plus.screen.mediaPlay.MediaDetailBottomSheet;
import com.sjaramillo10.animatedtablayout.AnimatedTabLayout;

/**
 * Binds MainActivity's @BindView fields from its window and routes its @OnClick ids to
 * onViewClicked.
 */
public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind; null afterwards marks the binding as cleared.
     */
    private MainActivity target;

    /**
     * Kept so that unbind can remove the click listener set on it.
     */
    private View ivSearchView;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Looks up views under the decor view, so the content must be set before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups: a missing or wrongly typed view throws, naming the field or method.
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", AnimatedTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_media, "field 'bottomSheet'", MediaDetailBottomSheet.class);
        // The search icon has no field in the activity; it is looked up only to receive the click
        // listener.
        view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
        ivSearchView = view;
        // The debouncing listener drops further taps until the main thread has handled the current
        // one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // Unbind works only once: the first call clears target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the activity's view fields so that it stops holding these views after unbind.
        target.tabs = null;
        target.viewPager = null;
        target.bottomSheet = null;

        // Removing the listeners drops the views' references to the target.
        ivSearchView.setOnClickListener(null);
        ivSearchView = null;
    }
}
