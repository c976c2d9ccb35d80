/*
 * Shows a bottom popup with three wheels for year, month and day, and hands the picked date to an
 * IConfirmListener. initWheelView runs from the constructor and fills the wheels: the current year
 * and the next two, the months 1 to 12, and one of four day arrays chosen by month and leap year.
 * The three selection listeners share selectedYear, selectedMonth, isLeapYear, dayS and
 * localCalendar. They swap the day array and move a wheel back when an earlier month or day of the
 * current period is picked. setCurrentTime and setAppointTime preset the wheels after
 * construction. Confirm reads the wheel positions, builds a date string, parses it and passes the
 * Date to the listener set by setIConfirmListenre.
 */
package com.ixrinor.shop.ui.partner.view;

import android.annotation.SuppressLint;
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

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import timber.log.Timber;

/**
 * 选择时间的控件
 *
 */
public class SelectTimePopupWindow extends PopupWindow {

    private View mMenuView;
    private Context context;

    private IConfirmListener listener;

    private WheelView yearView, monthView, dayView;

    private int selectedYear, selectedMonth, selectedDay;

    /**
     * The reference "now" for every snap-back check; it is read once in initWheelView and read
     * again by setCurrentTime and setAppointTime.
     */
    private Calendar localCalendar;

    /**
     * The four day lists by month length. dayS points to one of them and the day adapter is
     * refreshed with the same array, so day wheel position p always stands for day p + 1.
     */
    private int[] februaryDays = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23,
            24, 25, 26, 27, 28 };
    private int[] thirtyOneDays = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23,
            24, 25, 26, 27, 28, 29, 30, 31 };
    private int[] thirtyDays = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24,
            25, 26, 27, 28, 29, 30 };
    private int[] februaryLeap = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23,
            24, 25, 26, 27, 28, 29 };

    /**
     * Leap flag for the year last handled by initWheelView or the year listener; the month
     * listener reads it to choose between 28 and 29 February days.
     */
    private boolean isLeapYear = false;

    /**
     * yearS holds three consecutive years starting at the current one, and monthS holds 1 to 12;
     * both are filled in initWheelView. dayS starts as the 31-day list, which matches the default
     * month of 0 falling to the 31-day branch.
     */
    private int[] yearS = new int[3], monthS = new int[12], dayS = thirtyOneDays;

    @SuppressWarnings("deprecation")
    public SelectTimePopupWindow(Activity context) {
        super(context);

        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pt_pop_select_time, null);

        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.pt_AnimBottom);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        // An ACTION_UP whose y lies above the content view's top edge dismisses the popup. Every
        // touch is consumed because the listener returns true.
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = mMenuView.getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });

        mMenuView.findViewById(R.id.tv_pop_time_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mMenuView.findViewById(R.id.tv_pop_time_confirm).setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SimpleDateFormat")
            @Override
            public void onClick(View v) {
                // 根据选中的年月日拼接时间
                StringBuilder time = new StringBuilder();
                // Each part is taken by wheel position from the same array its adapter shows. For
                // example, month position 1 gives monthS[1] = 2, and day position 4 gives dayS[4]
                // = 5.
                time.append(StringUtil.formateIntToStr(yearS[yearView.getSelectedItemPosition()]));
                time.append("-");
                time.append(StringUtil.formateIntToStr(monthS[monthView.getSelectedItemPosition()]));
                time.append("-");
                time.append(StringUtil.formateIntToStr(dayS[dayView.getSelectedItemPosition()]));
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                Date date;
                try {
                    // A parse failure logs and returns before dismiss, so the popup stays open and
                    // the listener is not called.
                    date = df.parse(time.toString());
                } catch (Exception ex) {
                    Timber.w(ex, "Fail to parse date");
                    return;
                }

                localCalendar.set(Calendar.HOUR_OF_DAY, 0);
                localCalendar.set(Calendar.MINUTE, 0);
                localCalendar.set(Calendar.SECOND, 0);
                localCalendar.set(Calendar.MILLISECOND, 0);

                dismiss();
                listener.onConfirm(date);
            }
        });

        initWheelView(context);
    }

    /**
     * 判断是否是闰年
     * @param year 年
     */
    private boolean isLeapYear(int year) {
        // Gregorian rule: a year divisible by 4 is leap unless it is divisible by 100, except that
        // years divisible by 400 are leap again.
        return (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0);
    }

    private void initWheelView(Context context) {
        localCalendar = Calendar.getInstance();
        int currentYear = localCalendar.get(Calendar.YEAR);
        isLeapYear = isLeapYear(currentYear);

        // temp starts one below the current year and each step adds one. For current year Y, yearS
        // becomes Y, Y + 1 and Y + 2.
        int temp = currentYear - 1;
        for (int i = 0; i < yearS.length; i++) {
            yearS[i] = temp + 1;
            temp = yearS[i];
        }

        for (int i = 0; i < monthS.length; i++) {
            monthS[i] = i + 1;
        }

        yearView = (WheelView)mMenuView.findViewById(R.id.wheel1);
        monthView = (WheelView)mMenuView.findViewById(R.id.wheel2);
        dayView = (WheelView)mMenuView.findViewById(R.id.wheel3);

        // 设置循环
        yearView.setScrollCycle(true);
        monthView.setScrollCycle(true);
        dayView.setScrollCycle(true);

        final PopTimeAdapter yearAdapter = new PopTimeAdapter(context, yearS);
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
                // A position past the end of yearS is clamped to the last index, 2, both on the
                // wheel and for the lookup.
                if (position >= yearS.length) {
                    yearView.setSelection(yearS.length - 1);
                    position = yearS.length - 1;
                }
                selectedYear = yearS[position];

                int current = localCalendar.get(Calendar.YEAR);
                // 若选择时间在当前时间之前
                if (selectedYear < current) {
                    yearView.setSelection(localCalendar.get(Calendar.YEAR));
                    selectedYear = current;
                } else {
                    // Recomputes the leap flag for the chosen year and refits the day list to
                    // selectedMonth. If the month is 2, a leap year gets 29 days and other years
                    // get 28. Before any month has been selected, selectedMonth is 0, which falls
                    // through to the 31-day branch.
                    isLeapYear = isLeapYear(selectedYear);
                    if (selectedMonth == 2) {
                        if (isLeapYear) {
                            dayS = februaryLeap;
                            dayAdapter.refreshData(dayS);
                        } else {
                            dayS = februaryDays;
                            dayAdapter.refreshData(dayS);
                        }
                    } else if (selectedMonth == 4 || selectedMonth == 6 || selectedMonth == 9 || selectedMonth == 11) {
                        // The 30- and 31-day lists are only swapped when the length differs, so
                        // the adapter is not refreshed needlessly. The February lists are always
                        // refreshed.
                        if (dayS.length != 30) {
                            dayS = thirtyDays;
                            dayAdapter.refreshData(dayS);
                        }
                    } else if (dayS.length != 31) {
                        dayS = thirtyOneDays;
                        dayAdapter.refreshData(dayS);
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
                selectedMonth = monthS[position];
                // The year is read from the year wheel's position, not from selectedYear, so it
                // holds even when the year listener has not run yet.
                int year = yearS[yearView.getSelectedItemPosition()];

                // 若选择时间在当前时间之前
                int currentMonth = localCalendar.get(Calendar.MONTH) + 1;
                // In the current year an earlier month is snapped back to the current one; a later
                // year is not limited, and the day list below follows the month in every year.
                // Calendar.MONTH is zero-based, which matches that month's index in monthS.
                if (year <= localCalendar.get(Calendar.YEAR) && selectedMonth < currentMonth) {
                    monthView.setSelection(localCalendar.get(Calendar.MONTH));
                    selectedMonth = currentMonth;
                }

                // February length depends on isLeapYear as last set by initWheelView or the year
                // listener.
                if (selectedMonth == 2) {
                    if (isLeapYear) {
                        dayS = februaryLeap;
                        dayAdapter.refreshData(dayS);
                    } else {
                        dayS = februaryDays;
                        dayAdapter.refreshData(dayS);
                    }
                } else if (selectedMonth == 4 || selectedMonth == 6 || selectedMonth == 9 || selectedMonth == 11) {
                    if (dayS.length != 30) {
                        dayS = thirtyDays;
                        dayAdapter.refreshData(dayS);
                    }
                } else if (dayS.length != 31) {
                    dayS = thirtyOneDays;
                    dayAdapter.refreshData(dayS);
                }
            }

            @Override
            public void onNothingSelected(TosAdapterView<?> parent) {
            }
        });

        dayView.setOnItemSelectedListener(new TosAdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(TosAdapterView<?> parent, View view, int position, long id) {
                // For a later year, days are not limited and selectedDay is left unchanged.
                // Confirm reads wheel positions, not selectedDay.
                int year = yearS[yearView.getSelectedItemPosition()];

                if (year > localCalendar.get(Calendar.YEAR)) {
                    return;
                }

                selectedDay = dayS[position];

                int currentMonth = localCalendar.get(Calendar.MONTH) + 1;
                int currentDay = localCalendar.get(Calendar.DAY_OF_MONTH);
                // Days are snapped back only when the current month is selected. The day's wheel
                // position is its value minus one.
                if (selectedMonth == currentMonth && selectedDay < currentDay) {
                    dayView.setSelection(currentDay - 1);
                    selectedDay = currentDay;
                }
            }

            @Override
            public void onNothingSelected(TosAdapterView<?> parent) {
            }
        });
    }

    /**
     * Reloads "now" and moves the month wheel to MONTH, which is zero-based like its monthS index,
     * and the day wheel to the day minus one. The year wheel is not moved. The fields are then set
     * directly to the same month and day.
     */
    public void setCurrentTime() {
        localCalendar = Calendar.getInstance();
        monthView.setSelection(localCalendar.get(Calendar.MONTH), true);
        dayView.setSelection(localCalendar.get(Calendar.DAY_OF_MONTH) - 1, true);

        selectedMonth = localCalendar.get(Calendar.MONTH) + 1;
        selectedDay = localCalendar.get(Calendar.DAY_OF_MONTH);
    }

    public void setIConfirmListenre(IConfirmListener listenre) {
        this.listener = listenre;
    }

    public interface IConfirmListener {
        void onConfirm(Date time);
    }

    /**
     * Presets the wheels to a given time parsed by DateTimeUtils. A time before now, including one
     * earlier today, is replaced by the current day as DateTimeUtils formats and parses it.
     */
    public void setAppointTime(String time) {
        localCalendar = Calendar.getInstance();

        Calendar calendar = Calendar.getInstance();

        calendar.setTime(DateTimeUtils.parseDate(time));
        if (calendar.before(localCalendar)) {
            calendar.setTime(DateTimeUtils.parseDate(DateTimeUtils.getDate(new Date())));
        }

        // The year wheel's position is the offset from the current year, so a time one year ahead
        // selects position 1. The month and day positions follow the same mapping as
        // setCurrentTime.
        yearView.setSelection(calendar.get(Calendar.YEAR) - localCalendar.get(Calendar.YEAR), true);
        monthView.setSelection(calendar.get(Calendar.MONTH), true);
        dayView.setSelection(calendar.get(Calendar.DAY_OF_MONTH) - 1, true);

        // The selected fields are set directly to the preset date.
        selectedYear = calendar.get(Calendar.YEAR);
        selectedMonth = calendar.get(Calendar.MONTH) + 1;
        selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
    }
}
