/*
 * Connects MainSHActivity to its layout: it finds the four tab radio buttons and the radio group
 * in a source view, assigns them to the activity's fields, and routes each button's clicks to
 * onViewClicked. unbind reverses this by clearing the fields and removing the listeners. It can
 * run only once per binding.
 */
package com.melneno.calendar;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainSHActivity_ViewBinding implements Unbinder {
  private MainSHActivity target;

  /**
   * These fields are kept only so unbind can remove each button's click listener. In constructor
   * order they hold the my_course, all_courses, shipin and setting buttons.
   */
  private View view1205;

  private View view1203;

  private View view1206;

  private View view1204;

  @UiThread
  public MainSHActivity_ViewBinding(final MainSHActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout. The message names the field
    // and the method that needed it.
    view = Utils.findRequiredView(source, R.id.radiobutton_activity_main_my_course, "field 'radiobuttonActivityMainMyCourse' and method 'onViewClicked'");
    target.radiobuttonActivityMainMyCourse = Utils.castView(view, R.id.radiobutton_activity_main_my_course, "field 'radiobuttonActivityMainMyCourse'", RadioButton.class);
    view1205 = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one from any such
    // listener is still pending, so quick taps on two tabs produce one switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radiobutton_activity_main_all_courses, "field 'radiobuttonActivityMainAllCourses' and method 'onViewClicked'");
    target.radiobuttonActivityMainAllCourses = Utils.castView(view, R.id.radiobutton_activity_main_all_courses, "field 'radiobuttonActivityMainAllCourses'", RadioButton.class);
    view1203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radiobutton_activity_main_shipin, "field 'radiobutton_activity_main_shipin' and method 'onViewClicked'");
    target.radiobutton_activity_main_shipin = Utils.castView(view, R.id.radiobutton_activity_main_shipin, "field 'radiobutton_activity_main_shipin'", RadioButton.class);
    view1206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radiobutton_activity_setting, "field 'radiobuttonActivitySetting' and method 'onViewClicked'");
    target.radiobuttonActivitySetting = Utils.castView(view, R.id.radiobutton_activity_setting, "field 'radiobuttonActivitySetting'", RadioButton.class);
    view1204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The radio group has no click handler, so it needs no view field for unbind.
    target.radioGroupActivityMain = Utils.findRequiredViewAsType(source, R.id.radio_group_activity_main, "field 'radioGroupActivityMain'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainSHActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radiobuttonActivityMainMyCourse = null;
    target.radiobuttonActivityMainAllCourses = null;
    target.radiobutton_activity_main_shipin = null;
    target.radiobuttonActivitySetting = null;
    target.radioGroupActivityMain = null;

    view1205.setOnClickListener(null);
    view1205 = null;
    view1203.setOnClickListener(null);
    view1203 = null;
    view1206.setOnClickListener(null);
    view1206 = null;
    view1204.setOnClickListener(null);
    view1204 = null;
  }
}
