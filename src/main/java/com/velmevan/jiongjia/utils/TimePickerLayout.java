/*
 * Builds three NumberPicker wheels in a row for year, month and day, starting on today's date.
 * Values pass in and out as numbers with a unit appended, and parse turns such text back into a
 * number. Any change on the year or month wheel calls updateDays, whether it comes from the user
 * or from setYearDefault or setMonthDefault. updateDays fits the day wheel's maximum to that
 * month's length and pulls the chosen day into range.
 */
package com.velmevan.jiongjia.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * Date wheels for year, month and day. Values are read and written as "yyyy年", "M月" and "d日".
 * The day wheel follows the length of the chosen month.
 */
public class TimePickerLayout extends LinearLayout {
    /**
     * Lowest year on the year wheel; the highest is the current year, read once when the view is
     * built.
     */
    private static final int MIN_YEAR = 1900;
    private NumberPicker mYearPicker;
    private NumberPicker mMonthPicker;
    private NumberPicker mDayPicker;

    public TimePickerLayout(Context context) {
        this(context, null);
    }

    public TimePickerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimePickerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        Calendar calendar = Calendar.getInstance();
        int maxYear = calendar.get(Calendar.YEAR);

        mYearPicker = createPicker(MIN_YEAR, maxYear, "年");
        mMonthPicker = createPicker(1, 12, "月");
        mDayPicker = createPicker(1, 31, "日");
        // Calendar.MONTH counts from 0, hence the + 1. updateDays runs before the day is set so
        // the day wheel's maximum already matches this month.
        mYearPicker.setValue(maxYear);
        mMonthPicker.setValue(calendar.get(Calendar.MONTH) + 1);
        updateDays();
        mDayPicker.setValue(calendar.get(Calendar.DAY_OF_MONTH));

        NumberPicker.OnValueChangeListener dayUpdater = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays();
            }
        };
        mYearPicker.setOnValueChangedListener(dayUpdater);
        mMonthPicker.setOnValueChangedListener(dayUpdater);

        // Weight 1 on zero width gives each wheel a third of the row; each wheel gets its own copy
        // of the params.
        LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        addView(mYearPicker, params);
        addView(mMonthPicker, new LayoutParams(params));
        addView(mDayPicker, new LayoutParams(params));
    }

    private NumberPicker createPicker(int min, int max, final String unit) {
        NumberPicker picker = new NumberPicker(getContext());
        // Keeping focus off the picker's inner text field means a tap does not open the keyboard,
        // so values are picked on the wheel rather than typed.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        // Without wrapping the wheel stops at its ends, so December does not roll over to January.
        picker.setWrapSelectorWheel(false);
        picker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return value + unit;
            }
        });
        return picker;
    }

    /** Day wheel range for the chosen year and month. */
    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        // clear() unsets every field so the day counts as 1. If today's day were left in, a
        // lenient Calendar given February and day 31 would roll into March and report 31 days.
        calendar.clear();
        calendar.set(Calendar.YEAR, mYearPicker.getValue());
        calendar.set(Calendar.MONTH, mMonthPicker.getValue() - 1);
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The day is clamped before the new maximum is set. For example, day 31 with February 2019
        // gives 28, and with February 2020 it gives 29.
        int day = Math.min(mDayPicker.getValue(), maxDay);
        mDayPicker.setMaxValue(maxDay);
        mDayPicker.setValue(day);
    }

    /** "2019年" */
    public void setYearDefault(String year) {
        mYearPicker.setValue(parse(year, mYearPicker.getValue()));
        updateDays();
    }

    /** "1月" */
    public void setMonthDefault(String month) {
        mMonthPicker.setValue(parse(month, mMonthPicker.getValue()));
        updateDays();
    }

    /** "1日" */
    public void setDayDefault(String day) {
        mDayPicker.setValue(parse(day, mDayPicker.getValue()));
    }

    public String getYear() {
        return mYearPicker.getValue() + "年";
    }

    public String getMonth() {
        return mMonthPicker.getValue() + "月";
    }

    public String getDay() {
        return mDayPicker.getValue() + "日";
    }

    /** Leading digits of the text, e.g. 2019 for "2019年". */
    private static int parse(String text, int fallback) {
        if (text == null) {
            return fallback;
        }
        // Every non-digit is dropped and the remaining digits are read as one number, so "2019年"
        // gives 2019. Null or digit-free text keeps the wheel's current value. Integer.parseInt
        // throws NumberFormatException for more digits than an int holds.
        String digits = text.replaceAll("[^0-9]", "");
        if (digits.isEmpty()) {
            return fallback;
        }
        return Integer.parseInt(digits);
    }
}
