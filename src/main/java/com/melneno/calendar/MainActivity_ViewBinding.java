/*
 * Connects MainActivity to its layout. The constructor finds each tab view by ID, assigns it to
 * the activity's field and attaches a debouncing click listener that forwards to onViewClicked.
 * The four clickable views are kept in fields so that unbind can remove their listeners. unbind
 * clears the fields in the activity and may be called only once.
 */
package com.melneno.calendar;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melneno.calendar.other.defineview.TabRadioButton;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind, and serves as the marker that bindings are still
     * active.
     */
    private MainActivity target;

    private View myCourseView;

    private View allCoursesView;

    private View shipinView;

    private View settingView;

    /**
     * findRequiredView fails with the given description when the ID is missing from source, and
     * castView fails when the view has the wrong type.
     */
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.radiobutton_activity_main_my_course, "field 'radiobuttonActivityMainMyCourse' and method 'onViewClicked'");
        target.radiobuttonActivityMainMyCourse = Utils.castView(view, R.id.radiobutton_activity_main_my_course, "field 'radiobuttonActivityMainMyCourse'", RadioButton.class);
        myCourseView = view;
        // DebouncingOnClickListener ignores further clicks until its posted reset runs, so a fast
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.radiobutton_activity_main_all_courses, "field 'radiobuttonActivityMainAllCourses' and method 'onViewClicked'");
        target.radiobuttonActivityMainAllCourses = Utils.castView(view, R.id.radiobutton_activity_main_all_courses, "field 'radiobuttonActivityMainAllCourses'", RadioButton.class);
        allCoursesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.radiobutton_activity_main_shipin, "field 'radiobutton_activity_main_shipin' and method 'onViewClicked'");
        target.radiobutton_activity_main_shipin = Utils.castView(view, R.id.radiobutton_activity_main_shipin, "field 'radiobutton_activity_main_shipin'", TabRadioButton.class);
        shipinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.radiobutton_activity_setting, "field 'radiobuttonActivitySetting' and method 'onViewClicked'");
        target.radiobuttonActivitySetting = Utils.castView(view, R.id.radiobutton_activity_setting, "field 'radiobuttonActivitySetting'", RadioButton.class);
        settingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The radio group has no click handler, so it is not kept for unbind.
        target.radioGroupActivityMain = Utils.findRequiredViewAsType(source, R.id.radio_group_activity_main, "field 'radioGroupActivityMain'", RadioGroup.class);
    }

    /**
     * A second call throws because target is already null. Removing the listeners stops the views
     * from keeping a reference to the activity through the anonymous listeners.
     */
    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.radiobuttonActivityMainMyCourse = null;
        target.radiobuttonActivityMainAllCourses = null;
        target.radiobutton_activity_main_shipin = null;
        target.radiobuttonActivitySetting = null;
        target.radioGroupActivityMain = null;

        myCourseView.setOnClickListener(null);
        myCourseView = null;
        allCoursesView.setOnClickListener(null);
        allCoursesView = null;
        shipinView.setOnClickListener(null);
        shipinView = null;
        settingView.setOnClickListener(null);
        settingView = null;
    }
}
