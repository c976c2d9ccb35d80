/*
 * Shows a bottom popup with three cyclic wheels for year, month and day, where the year wheel
 * holds the current year and the next two. Picking a year or a month points the day wheel's
 * backing array dayS at one of the 28-, 29-, 30- or 31-entry tables and refreshes the day adapter
 * with that same array, so the two stay in step. Confirm reads the three wheel positions, indexes
 * yearS, monthS and dayS, parses the hyphen-joined text into a Date, dismisses the popup and
 * passes the Date to the registered listener. setCurrentTime or setAppointTime can preset the
 * wheels once the constructor has built them.
 */
package com.ixrinor.shop.ui.partner.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.sylalor.app.common.util.DateTimeUtils;
import com.ixrinor.shop.ui.partner.R;
import com.ixrinor.shop.ui.partner.util.StringUtil;
import com.ixrinor.shop.ui.partner.view.wheelview.TosAdapterView;
import com.ixrinor.shop.ui.partner.view.wheelview.WheelView;

import java.util.Calendar;
import java.util.Date;

public class SelectTimeWithDayPopupWindow extends PopupWindow {
    private Context context;
    private View mMenuView;
    private WheelView yearView;
    private WheelView monthView;
    private WheelView dayView;
    private Calendar localCalendar;
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    private IConfirmListener listener;
    /**
     * The day tables are shared by reference: dayS points at one of them and the adapter gets the
     * same array, so writing into one would change every month that uses it.
     */
    private int[] februaryDays = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23,
            24, 25, 26, 27, 28};
    private int[] thirtyOneDays = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23,
            24, 25, 26, 27, 28, 29, 30, 31};
    private int[] thirtyDays = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24,
            25, 26, 27, 28, 29, 30};
    private int[] februaryLeap = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23,
            24, 25, 26, 27, 28, 29};

    private boolean isLeapYear = false;

    /**
     * Holds the current year and the two years after it, and is indexed by year wheel position.
     */
    private int[] yearS = new int[3];
    private int[] monthS = new int[12];
    /**
     * Starts with the 31-entry table until a year or month selection replaces it.
     */
    private int[] dayS = thirtyOneDays;

    public interface IConfirmListener {
        void onConfirm(Date date);
    }

    public SelectTimeWithDayPopupWindow(Activity context) {
        super(context);
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pt_pop_select_time_with_day, null);
        //设置弹出窗体的View
        this.setContentView(mMenuView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.pt_AnimBottom);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        //mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                // The touch y is compared with the content view's top, so an ACTION_UP above that
                // edge dismisses the popup.
                int height = mMenuView.getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        SelectTimeWithDayPopupWindow.this.dismiss();
                    }
                }
                // Returning true consumes every touch on the content view, not only the ones that
                // dismiss.
                return true;
            }
        });

        mMenuView.findViewById(R.id.tv_pop_time_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        mMenuView.findViewById(R.id.tv_pop_time_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each wheel position is used as an index into its array, so dayS must match the
                // array last given to the day adapter or the index can point past its end.
                Date date = DateTimeUtils.parseDate(StringUtil.formateIntToStr(yearS[yearView
                        .getSelectedItemPosition()]) + "-" + StringUtil.formateIntToStr(
                        monthS[monthView.getSelectedItemPosition()]) + "-" + StringUtil.formateIntToStr(
                        dayS[dayView.getSelectedItemPosition()]));
                dismiss();
                // The listener must be set through setIConfirmListenre before the user confirms,
                // because it is called without a null check.
                listener.onConfirm(date);
            }
        });
        initWheelView(context);
    }

    private boolean isLeapYear(int year) {
        // Divisible by 4 but not by 100, or divisible by 400: 8 gives true, 100 gives false, 400
        // gives true.
        if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
            return true;
        } else {
            return false;
        }
    }

    private void initWheelView(Context context) {
        localCalendar = Calendar.getInstance(); // 获取日历
        isLeapYear = isLeapYear(localCalendar.get(Calendar.YEAR)); // 是否为闰年
        //初始化选择项
        int temp = localCalendar.get(Calendar.YEAR) - 1;
        for (int i = 0; i < yearS.length; i++) {
            yearS[i] = temp + 1;
            temp = yearS[i];
        }

        for (int i = 0; i < monthS.length; i++) {
            monthS[i] = i + 1;
        }

        yearView = (WheelView) mMenuView.findViewById(R.id.wheel1);
        monthView = (WheelView) mMenuView.findViewById(R.id.wheel2);
        dayView = (WheelView) mMenuView.findViewById(R.id.wheel3);

        yearView.setScrollCycle(true);
        monthView.setScrollCycle(true);
        dayView.setScrollCycle(true);
        PopTimeAdapter yearAdapter = new PopTimeAdapter(context, yearS);
        final PopTimeAdapter monthAdapter = new PopTimeAdapter(context, monthS);
        final PopTimeAdapter dayAdapter = new PopTimeAdapter(context, dayS);
        yearView.setAdapter(yearAdapter);
        monthView.setAdapter(monthAdapter);
        dayView.setAdapter(dayAdapter);

        yearView.setCallbackDuringFling(false);
        monthView.setCallbackDuringFling(false);
        dayView.setCallbackDuringFling(false);
        yearView.setUnselectedAlpha(0.5f);
        monthView.setUnselectedAlpha(0.5f);
        dayView.setUnselectedAlpha(0.5f);
        yearView.setOnItemSelectedListener(new TosAdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(TosAdapterView<?> parent, View view, int position, long id) {
                // A position past the end of the three-entry year array is clamped to the last
                // index, and the wheel is moved to match.
                if(position >= yearS.length){
                    yearView.setSelection(yearS.length-1);
                    position = yearS.length-1;
                }
                selectedYear = yearS[position];
                int year = localCalendar.get(Calendar.YEAR);
                if (selectedYear < year) {
                    yearView.setSelection(localCalendar.get(Calendar.YEAR));
                    selectedYear = year;
                } else {
                    // The February length follows isLeapYear, set here for the chosen year.
                    isLeapYear = isLeapYear(selectedYear);
                    // This uses selectedMonth, so if no month has been recorded yet (it is still
                    // 0), the final branch picks 31 days.
                    if (selectedMonth == 2 && isLeapYear) {
                        dayS = februaryLeap;
                        dayAdapter.refreshData(dayS);
                    } else if (selectedMonth == 2 && !isLeapYear) {
                        dayS = februaryDays;
                        dayAdapter.refreshData(dayS);
                    } else if (selectedMonth == 4 || selectedMonth == 6 || selectedMonth == 9 || selectedMonth == 11) {
                        // The length check skips a needless refresh when the list already has 30
                        // entries; coming from either February table always refreshes.
                        if (dayS.length != 30) {
                            dayS = thirtyDays;
                            dayAdapter.refreshData(dayS);
                        }
                    } else {
                        if (dayS.length != 31) {
                            dayS = thirtyOneDays;
                            dayAdapter.refreshData(dayS);
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(TosAdapterView<?> parent) {

            }
        });

        monthView.setOnItemSelectedListener(new TosAdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(TosAdapterView<?> parent, View view, int position, long id) {
                // monthS holds 1-based months, so position 1 gives 2, which selects a February
                // table by the last computed isLeapYear.
                selectedMonth = monthS[position];
                // selectedMonth is recorded first. The day list follows the month in every year.
                if (selectedMonth == 2 && isLeapYear) {
                    dayS = februaryLeap;
                    dayAdapter.refreshData(dayS);

                } else if (selectedMonth == 2 && !isLeapYear) {
                    dayS = februaryDays;
                    dayAdapter.refreshData(dayS);
                } else if (selectedMonth == 4 || selectedMonth == 6 || selectedMonth == 9 || selectedMonth == 11) {
                    if (dayS.length != 30) {
                        dayS = thirtyDays;
                        dayAdapter.refreshData(dayS);

                    }
                } else {
                    if (dayS.length != 31) {
                        dayS = thirtyOneDays;
                        dayAdapter.refreshData(dayS);
                    }
                }
            }

            @Override
            public void onNothingSelected(TosAdapterView<?> parent) {

            }
        });
        dayView.setOnItemSelectedListener(new TosAdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(TosAdapterView<?> parent, View view, int position, long id) {
                // The year comes from the year wheel's current position, not from selectedYear,
                // and selectedDay is recorded only when that year is not later than the current
                // one.
                int year = yearS[yearView.getSelectedItemPosition()];
                if (year > localCalendar.get(Calendar.YEAR)) {
                    return;
                }
                selectedDay = dayS[position];
            }

            @Override
            public void onNothingSelected(TosAdapterView<?> parent) {

            }
        });
    }


    /**
     * 设置当前时间
     */
    public void setCurrentTime() {
        localCalendar = Calendar.getInstance();
        // Calendar.MONTH is 0-based, so it serves directly as the month wheel index; the day index
        // is the day of month minus one.
        monthView.setSelection(localCalendar.get(Calendar.MONTH), true);
        dayView.setSelection(localCalendar.get(Calendar.DAY_OF_MONTH) - 1, true);

        // Adding one stores the month in the same 1-based form that monthS holds.
        selectedMonth = localCalendar.get(Calendar.MONTH) + 1;
        selectedDay = localCalendar.get(Calendar.DAY_OF_MONTH);
    }

    public void setIConfirmListenre(IConfirmListener listener){
        this.listener = listener;
    }

    public void setAppointTime(String time) {
        localCalendar = Calendar.getInstance();
        Calendar selectedCalendar = Calendar.getInstance();
        selectedCalendar.setTime(DateTimeUtils.parse(time));

        // An earlier time is replaced by the current one, which is formatted with
        // DateTimeUtils.getDatetime and parsed back.
        if (selectedCalendar.before(localCalendar)) {// 如果设定时间早于当前时间，则设定时间为当前时间
            selectedCalendar.setTime(DateTimeUtils.parse(DateTimeUtils.getDatetime(new Date())));
        }

        // The year index is the offset from the current year: a time one year ahead gives index 1,
        // the second entry of yearS.
        yearView.setSelection(selectedCalendar.get(Calendar.YEAR) - localCalendar.get(Calendar.YEAR), true);
        monthView.setSelection(selectedCalendar.get(Calendar.MONTH), true);
        dayView.setSelection(selectedCalendar.get(Calendar.DAY_OF_MONTH) - 1, true);

        selectedYear = selectedCalendar.get(Calendar.YEAR);
        selectedMonth = selectedCalendar.get(Calendar.MONTH) + 1;
        selectedDay = selectedCalendar.get(Calendar.DAY_OF_MONTH);
    }

}
