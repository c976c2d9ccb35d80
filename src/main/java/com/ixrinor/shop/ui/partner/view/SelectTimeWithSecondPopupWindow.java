/*
 * Shows a bottom popup with five wheels (year, month, day, hour, minute) for picking a date and
 * time no earlier than now, and passes the chosen moment to a confirm listener as a Date. The
 * constructor inflates the layout, wires cancel, confirm and outside-tap dismissal, then
 * initWheelView fills the value arrays and gives each wheel a selection listener. Those listeners
 * share the selected* fields, the leap flag, localCalendar and the dayS array. The year and month
 * listeners swap dayS to the right month length and refresh the day adapter, and the month, day,
 * hour and minute listeners snap their wheel back when a past value is picked. After construction,
 * setCurrentTime or setAppointTime positions the wheels, and confirm reads wheel positions rather
 * than the selected* fields.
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

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import timber.log.Timber;

public class SelectTimeWithSecondPopupWindow extends PopupWindow {
    private WheelView yearView;
    private WheelView monthView;
    private WheelView dayView;
    private WheelView hourView;
    private WheelView minuteView;

    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    private int selectHour;
    private int selectMinute;

    private View mMenuView;
    /**
     * Fixed day lists for each month length. dayS always points at one of these arrays, so its
     * length (28, 29, 30 or 31) tells which month shape is currently shown.
     */
    private int februaryDays[] = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14,
            15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28 };
    private int thirtyOneDays[] = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14,
            15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31 };
    private int thirtyDays[] = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15,
            16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30 };
    private int februaryLeap[] = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15,
            16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29};

    /**
     * Leap flag for the year shown on the year wheel. The year listener sets it, and the month
     * listener reads it when February is chosen.
     */
    private boolean isLeapYear = false;

    /**
     * Snapshot of "now" used for every past-time check. It is only refreshed by initWheelView,
     * setCurrentTime and setAppointTime, not on each wheel change.
     */
    private Calendar localCalendar;
    /**
     * Holds the current year and the next two years, so the year wheel never offers a past year.
     */
    private int[] yearS = new int[3];
    private int[] monthS = new int[12];
    /**
     * Starts as the 31-day list, matching the adapter built in initWheelView, and is replaced
     * whenever the year or month changes the month length.
     */
    private int[] dayS = thirtyOneDays;
    private int[] hours = new int[24];
    private int[] minutes = new int[60];

    private IConfirmListener listener;

    private Context context;

    /**
     * Needs an Activity because the popup inflates its own layout and can start from it. Call
     * setIConfirmListenre before the user can tap confirm, since listener is used without a null
     * check.
     */
    public SelectTimeWithSecondPopupWindow(Activity context) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null root, so the popup's own setWidth and setHeight decide the size
        // instead of layout params from a parent.
        mMenuView = inflater.inflate(R.layout.pt_pop_select_time_with_second, null);
        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // 设置弹出窗体可点击
        this.setFocusable(true);

        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.pt_AnimBottom);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // 设置触摸响应外部消失
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Compares the lift point's y with the menu view's top offset, and dismisses when
                // the finger is released above it. Returning true consumes every touch, including
                // those inside the content.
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

            @Override
            public void onClick(View v) {
                // Builds a "yyyy-MM-dd HH:mm" string from the values at each wheel's current
                // position. For example, positions giving year Y, month 3, day 7, hour 9 and
                // minute 5 are parsed back into that Date.
                StringBuilder sb = new StringBuilder();
                DateFormat sdf = null;
                sb.append(StringUtil.formateIntToStr(yearS[yearView.getSelectedItemPosition()]));
                sb.append("-");
                sb.append(StringUtil.formateIntToStr(monthS[monthView.getSelectedItemPosition()]));
                sb.append("-");
                sb.append(StringUtil.formateIntToStr(dayS[dayView.getSelectedItemPosition()]));
                sb.append(" ");
                sb.append(StringUtil.formateIntToStr(hours[hourView.getSelectedItemPosition()]));
                sb.append(":");
                sb.append(StringUtil.formateIntToStr(minutes[minuteView.getSelectedItemPosition()]));
                Date date = null;
                sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                try {
                    date = sdf.parse(sb.toString());
                } catch (Exception e) {
                    Timber.w(e, "Fail to parse date");
                    return;
                }
                // Dismisses before notifying, so the listener sees a closed popup.
                dismiss();
                listener.onConfirm(date);
            }
        });

        initWheelView(context);
    }

    private boolean isLeapYear(int year) {
        // Gregorian rule: a year divisible by 4 is leap unless it is divisible by 100, in which
        // case it must also be divisible by 400.
        return (year % 4 == 0 && year % 100 != 0 || year % 400 == 0);
    }

    private void initWheelView(Context context) {
        localCalendar = Calendar.getInstance();
        int currentYear = localCalendar.get(Calendar.YEAR);
        // The flag starts from the current year; the year listener sets it for the chosen year.
        isLeapYear = isLeapYear(currentYear);

        // Starting one below the current year Y, each step stores the previous value plus one,
        // which gives Y, Y+1, Y+2.
        int tempcurrentYear = currentYear - 1;
        for (int i = 0; i < yearS.length; i++) {
            yearS[i] = tempcurrentYear + 1;
            tempcurrentYear = yearS[i];
        }

        // Month values are 1..12 at positions 0..11. This lets a zero-based Calendar.MONTH be used
        // directly as a wheel position.
        for (int i = 0; i < monthS.length; i++) {
            monthS[i] = i + 1;
        }

        for (int i = 0; i < hours.length; i++) {
            hours[i] = i;
        }

        for (int i = 0; i < minutes.length; i++) {
            minutes[i] = i;
        }

        yearView = (WheelView) mMenuView.findViewById(R.id.wheel1);
        monthView = (WheelView) mMenuView.findViewById(R.id.wheel2);
        dayView = (WheelView) mMenuView.findViewById(R.id.wheel3);
        hourView = (WheelView) mMenuView.findViewById(R.id.wheel4);
        minuteView = (WheelView) mMenuView.findViewById(R.id.wheel5);

        yearView.setScrollCycle(true);
        monthView.setScrollCycle(true);
        dayView.setScrollCycle(true);
        hourView.setScrollCycle(true);
        minuteView.setScrollCycle(true);

        // The adapters are final so the listeners below can call refreshData on the day adapter
        // when dayS is replaced.
        final PopTimeAdapter yearadapter = new PopTimeAdapter(context, yearS);
        final PopTimeAdapter monthadapter = new PopTimeAdapter(context, monthS);
        final PopTimeAdapter dayadapter = new PopTimeAdapter(context, dayS);
        final PopTimeAdapter hourAdapter = new PopTimeAdapter(context, hours);
        final PopTimeAdapter minuteAdapter = new PopTimeAdapter(context, minutes);

        yearView.setAdapter(yearadapter);
        monthView.setAdapter(monthadapter);
        dayView.setAdapter(dayadapter);
        hourView.setAdapter(hourAdapter);
        minuteView.setAdapter(minuteAdapter);

        yearView.setCallbackDuringFling(false);
        monthView.setCallbackDuringFling(false);
        dayView.setCallbackDuringFling(false);
        hourView.setCallbackDuringFling(false);
        minuteView.setCallbackDuringFling(false);

        yearView.setUnselectedAlpha(0.5f);
        monthView.setUnselectedAlpha(0.5f);
        dayView.setUnselectedAlpha(0.5f);
        hourView.setUnselectedAlpha(0.5f);
        minuteView.setUnselectedAlpha(0.5f);

        yearView.setOnItemSelectedListener(new TosAdapterView.OnItemSelectedListener() {
            @Override
            public void onNothingSelected(TosAdapterView<?> parent) {
            }

            @Override
            public void onItemSelected(TosAdapterView<?> parent, View view, int position, long id) {
                // Clamps an out-of-range position to the last year, so the yearS lookup cannot
                // overflow.
                if (position >= yearS.length) {
                    yearView.setSelection(yearS.length - 1);
                    position = yearS.length - 1;
                }
                selectedYear = yearS[position];

                if (selectedYear < localCalendar.get(Calendar.YEAR)) {
                    yearView.setSelection(localCalendar.get(Calendar.YEAR));
                    selectedYear = localCalendar.get(Calendar.YEAR);
                    return;
                }

                // Recomputes the leap flag for the new year, then reshapes the day list for the
                // month already chosen. For example, with February selected, moving from a leap
                // year to a non-leap year swaps the 29-day list for the 28-day one. For 30 and
                // 31-day months the adapter is refreshed only when the length actually changes.
                isLeapYear = isLeapYear(selectedYear);
                if (selectedMonth == 2 && isLeapYear) {
                    dayS = februaryLeap;
                    dayadapter.refreshData(dayS);
                } else if (selectedMonth == 2 && !isLeapYear) {
                    dayS = februaryDays;
                    dayadapter.refreshData(dayS);
                } else if (selectedMonth == 4 || selectedMonth == 6 || selectedMonth == 9 || selectedMonth == 11) {
                    if (dayS.length != 30) {
                        dayS = thirtyDays;
                        dayadapter.refreshData(dayS);
                    }
                } else {
                    if (dayS.length != 31) {
                        dayS = thirtyOneDays;
                        dayadapter.refreshData(dayS);
                    }
                }

            }

        });

        monthView.setOnItemSelectedListener(new TosAdapterView.OnItemSelectedListener() {

            @Override
            public void onNothingSelected(TosAdapterView<?> parent) {

            }

            @Override
            public void onItemSelected(TosAdapterView<?> parent, View view, int position, long id) {
                selectedMonth = monthS[position];

                // The past-time limits apply only while the current year is selected; a later year
                // allows any month. The day list below follows the month in every year.
                boolean isLaterYear = yearS[yearView.getSelectedItemPosition()] > localCalendar.get(Calendar.YEAR);

                int cMonth = localCalendar.get(Calendar.MONTH) + 1;
                // Calendar.MONTH is zero-based and equals the wheel position of the current month.
                // For example, if the current month is 5 (MONTH 4), picking 3 snaps the wheel to
                // position 4, which holds the value 5.
                if (!isLaterYear && selectedMonth < cMonth) {
                    monthView.setSelection(localCalendar.get(Calendar.MONTH));
                    selectedMonth = cMonth;
                }

                // February uses the leap flag of the selected year.
                if (selectedMonth == 2 && isLeapYear) {
                    dayS = februaryLeap;
                    dayadapter.refreshData(dayS);
                } else if (selectedMonth == 2 && !isLeapYear) {
                    dayS = februaryDays;
                    dayadapter.refreshData(dayS);
                } else if (selectedMonth == 4 || selectedMonth == 6 || selectedMonth == 9 || selectedMonth == 11) {
                    if (dayS.length != 30) {
                        dayS = thirtyDays;
                        dayadapter.refreshData(dayS);
                    }
                } else {
                    if (dayS.length != 31) {
                        dayS = thirtyOneDays;
                        dayadapter.refreshData(dayS);
                    }
                }

            }
        });
        dayView.setOnItemSelectedListener(new TosAdapterView.OnItemSelectedListener() {

            @Override
            public void onNothingSelected(TosAdapterView<?> parent) {

            }

            @Override
            public void onItemSelected(TosAdapterView<?> parent, View view, int position, long id) {

                // 判断年月是当前月时以避免出现过去时间可选
                boolean isLaterYear = yearS[yearView.getSelectedItemPosition()] > localCalendar.get(Calendar.YEAR);
                // Days in a later year are never restricted. This returns before selectedDay is
                // stored, so selectedDay is not updated in that case.
                if (isLaterYear) {
                    return;
                }
                selectedDay = dayS[position];
                int cMonth = localCalendar.get(Calendar.MONTH) + 1;
                int cDay = localCalendar.get(Calendar.DAY_OF_MONTH);
                // Only the current month of the current year limits days, because later years have
                // already returned above. Position cDay-1 holds the value cDay, since the day
                // lists start at 1.
                if (selectedMonth == cMonth && selectedDay < cDay) {
                    dayView.setSelection(cDay - 1);
                    selectedDay = cDay;
                }

            }
        });
        hourView.setOnItemSelectedListener(new TosAdapterView.OnItemSelectedListener() {

            @Override
            public void onNothingSelected(TosAdapterView<?> parent) {

            }

            @Override
            public void onItemSelected(TosAdapterView<?> parent, View view, int position, long id) {
                // Hour values equal their positions (0..23), so the current hour is also its wheel
                // position. Past hours are refused only on today.
                selectHour = hours[position];
                int cHour = localCalendar.get(Calendar.HOUR_OF_DAY);
                // isToday reads all three date wheels, so moving to another day lifts the hour
                // limit.
                if (isToday() && selectHour < cHour) {
                    hourView.setSelection(localCalendar.get(Calendar.HOUR_OF_DAY));
                    selectHour = cHour;
                }
            }
        });
        minuteView.setOnItemSelectedListener(new TosAdapterView.OnItemSelectedListener() {

            @Override
            public void onNothingSelected(TosAdapterView<?> parent) {

            }

            @Override
            public void onItemSelected(TosAdapterView<?> parent, View view, int position, long id) {
                // Minute values equal their positions (0..59). Past minutes are refused only in
                // today's current hour.
                selectMinute = minutes[position];
                int cMin = localCalendar.get(Calendar.MINUTE);
                // The minute limit needs both today and the hour wheel sitting on the current
                // hour. A later hour today allows any minute.
                if (isToday() && hours[hourView.getSelectedItemPosition()] == localCalendar.get(Calendar.HOUR_OF_DAY)
                        && selectMinute < cMin) {
                    minuteView.setSelection(localCalendar.get(Calendar.MINUTE));
                    selectMinute = cMin;
                }
            }
        });
    }

    /**
     * 轮上所选日期是否为今天
     */
    private boolean isToday() {
        // Compares the values at the wheel positions against the localCalendar snapshot, not
        // against a fresh clock reading.
        return yearS[yearView.getSelectedItemPosition()] == localCalendar.get(Calendar.YEAR)
                && monthS[monthView.getSelectedItemPosition()] == localCalendar.get(Calendar.MONTH) + 1
                && dayS[dayView.getSelectedItemPosition()] == localCalendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 设置当前系统时间
     */
    public void setCurrentTime() {
        // Takes a fresh snapshot, then moves the month, day, hour and minute wheels to it; the
        // year wheel is left where it is. The selected* fields are set directly to the same
        // values, alongside whatever the wheel listeners store.
        localCalendar = Calendar.getInstance();
        monthView.setSelection(localCalendar.get(Calendar.MONTH), true);
        dayView.setSelection(localCalendar.get(Calendar.DAY_OF_MONTH) - 1, true);
        hourView.setSelection(localCalendar.get(Calendar.HOUR_OF_DAY), true);
        minuteView.setSelection(localCalendar.get(Calendar.MINUTE), true);
        selectedMonth = localCalendar.get(Calendar.MONTH) + 1;
        selectedDay = localCalendar.get(Calendar.DAY_OF_MONTH);
        selectHour = localCalendar.get(Calendar.HOUR_OF_DAY);
        selectMinute = localCalendar.get(Calendar.MINUTE);
    }

    /**
     * Must be set before confirm is tapped; the confirm handler calls the listener
     * unconditionally.
     */
    public void setIConfirmListenre(IConfirmListener listenre) {
        this.listener = listenre;
    }

    public interface IConfirmListener {
        /**
         * Receives the Date parsed from the wheels at the moment confirm succeeded.
         */
        void onConfirm(Date date);
    }

    public void setAppointTime(String time) {
        // Parses the appointment string with DateTimeUtils and falls back to the current time when
        // it is already in the past, so the wheels never open on a past moment.
        localCalendar = Calendar.getInstance();
        Calendar appointCalendar = Calendar.getInstance();
        appointCalendar.setTime(DateTimeUtils.parse(time));

        // 预约时间已过去时改用当前时间
        if (appointCalendar.before(localCalendar)){
            appointCalendar.setTime(DateTimeUtils.parse(DateTimeUtils.getDatetime(new Date())));
        }


        // The year wheel position is the offset from the current year. For example, an appointment
        // in the current year gives position 0, and one in the next year gives position 1.
        yearView.setSelection((appointCalendar.get(Calendar.YEAR) - localCalendar.get(Calendar.YEAR)), true);
        // Calendar.MONTH (zero-based) and DAY_OF_MONTH minus one match the positions in monthS and
        // dayS.
        monthView.setSelection(appointCalendar.get(Calendar.MONTH), true);
        dayView.setSelection(appointCalendar.get(Calendar.DAY_OF_MONTH) - 1, true);
        hourView.setSelection(appointCalendar.get(Calendar.HOUR_OF_DAY), true);
        minuteView.setSelection(appointCalendar.get(Calendar.MINUTE), true);

        selectedYear = appointCalendar.get(Calendar.YEAR);
        selectedMonth = appointCalendar.get(Calendar.MONTH) + 1;
        selectedDay = appointCalendar.get(Calendar.DAY_OF_MONTH);
        selectHour = appointCalendar.get(Calendar.HOUR_OF_DAY);
        selectMinute = appointCalendar.get(Calendar.MINUTE);
    }

}
