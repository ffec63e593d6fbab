/*
 * Shows each month of a calendar product as a list row: the month's photo, its number and name,
 * and a Monday-first grid of day cells with holidays. The constructor turns the SKU into fixed
 * pixel sizes and loads holidays into a map. getView inflates and sizes a row once. On every bind
 * it reuses the row's week rows, adds rows only when a month needs more and hides the extras,
 * while walking one shared Calendar across the grid. Taps on the overlay report the bound edit
 * item.
 */
package com.altetec.polagram.adapter;

import android.content.res.Resources;
import android.util.Pair;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.altetec.polagram.App;
import com.altetec.polagram.R;
import com.altetec.polagram.domain.ProductEditItem;
import com.altetec.polagram.domain.ProductPhotoSize;
import com.altetec.polagram.service.ImageService;
import com.altetec.polagram.util.ProductHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public class CalendarAdapter extends BaseStyledProductEditAdapter {
    private final ItemClickListener<ProductEditItem> clickListener;
    private final int contentWidth;
    private final int contentHeight;
    private final int dayViewWidth;
    private final int dayViewHeight;
    private final int picWidth;
    private final int picHeight;
    private final int decorDrawableId;
    private final int headerFontSize;
    private final int dayHolidayFontSize;
    private final int dayNumberFontSize;
    private final int dayActiveNumberFontSize;
    private final int monthIndexFontSize;
    private final int monthNameFontSize;
    /**
     * Maps "<month>_<day>" to the holiday name and its drawable id; keys must use the zero-based
     * month that Calendar reports, because getView looks them up with Calendar.MONTH.
     */
    private HashMap<String, Pair<String, Integer>> holidays = new HashMap<>();
    private final Locale locale = App.getLocale();
    /**
     * Shared, mutable calendar used by getView and createDaysHeader; each call overwrites its
     * date, so the two must not run interleaved.
     */
    private final Calendar calendar = Calendar.getInstance(locale);
    private final LayoutInflater inflater;
    /**
     * One listener serves all rows; the bound item is read from the overlay's tag, which getView
     * sets on every bind.
     */
    private final View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ProductEditItem itemEditInfo = (ProductEditItem) v.getTag();
            clickListener.onItemClick(itemEditInfo);
        }
    };

    public CalendarAdapter(String productSku, LayoutInflater inflater, ItemClickListener<ProductEditItem> listener) {
        super(productSku);

        this.inflater = inflater;
        this.clickListener = listener;

        // Only this exact SKU gets the landscape scales; every other SKU uses 1.
        final boolean isLandscape = productSku.equals("calendar_landscape");
        float scaleWidth = 1;
        float scaleHeight = 1;
        float contentWidthCoeff = 1;

        if (isLandscape) {
            scaleWidth = 1.33f;
            scaleHeight = 0.846f;
            contentWidthCoeff = 1.2557f;
        }

        ProductPhotoSize photoSize = ProductHelper.getProductPhotoSize(productSku);

        final Resources resources = inflater.getContext().getResources();
        final float scaleK = resources.getDisplayMetrics().density;

        // Sizes are dp values scaled by density, e.g. landscape at density 2 gives a content width
        // of round((236 × 1.2557 + 34) × 2) = round(660.69) = 661 px.
        contentWidth = (int) Math.round((236f * contentWidthCoeff + 34f) * scaleK);
        contentHeight = (int) Math.round((474f * scaleHeight + 36f) * scaleK);
        dayViewWidth = (int) Math.round(27f * scaleWidth * scaleK);
        dayViewHeight = (int) Math.round(26f * scaleHeight * scaleK);

        picWidth = (int) Math.round(185f * scaleWidth * scaleK);
        // Height follows the photo's width-to-height ratio in cm, e.g. a width of 185 px and a
        // ratio of 1.25 gives 148 px.
        picHeight = Math.round(picWidth / (photoSize.getCmWidth() / photoSize.getCmHeight()));

        decorDrawableId = isLandscape ? R.drawable.calendar_month_page_landscape_decor2 : R.drawable.calendar_month_page_decor2;
        // Font sizes are pixel values applied with COMPLEX_UNIT_PX, and they scale only with
        // height.
        headerFontSize = Math.round(4f * scaleHeight * scaleK);
        dayHolidayFontSize = Math.round(2f * scaleHeight * scaleK);
        dayNumberFontSize = Math.round(4f * scaleHeight * scaleK);
        dayActiveNumberFontSize = Math.round(5.5f * scaleHeight * scaleK);
        monthIndexFontSize = Math.round(17f * scaleHeight * scaleK);
        monthNameFontSize = Math.round(31f * scaleHeight * scaleK);

        String[] strArray = resources.getStringArray(R.array.calendar_holidays);
        String pkgName = inflater.getContext().getPackageName();
        int colonIdx;
        String monthDay;
        String holidayName;
        int holidayPicId;

        // Entries are "<month>_<day>:<holiday name>"
        for (String str : strArray) {
            // An entry without ':' makes indexOf return -1 and substring throw, so every array
            // entry must contain one.
            colonIdx = str.indexOf(':');
            monthDay = str.substring(0, colonIdx);
            holidayName = str.substring(colonIdx + 1);
            // The drawable is found by name from the same key; getIdentifier yields 0 when none
            // exists, which later clears the holiday image.
            holidayPicId = resources.getIdentifier("calendar_month_day_holiday_" + monthDay, "drawable", pkgName);
            holidays.put(monthDay, new Pair<>(holidayName, holidayPicId));
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductEditItem item = getItem(position);

        final View view;
        final CalendarMonthHolder holder;

        // New rows get their fixed sizes and the click listener once; recycled rows keep them and
        // only rebind data.
        if (convertView == null) {
            view = inflater.inflate(R.layout.edit_calendar_item, parent, false);
            holder = new CalendarMonthHolder(view);

            ((ImageView)view.findViewById(R.id.edit_calendar_item_decor)).setImageResource(decorDrawableId);
            holder.monthIndexView.setTextSize(TypedValue.COMPLEX_UNIT_PX, monthIndexFontSize);
            holder.monthNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, monthNameFontSize);

            holder.contentView.getLayoutParams().width = contentWidth;
            holder.contentView.getLayoutParams().height = contentHeight;

            holder.picContentView.getLayoutParams().width = picWidth;
            holder.picContentView.getLayoutParams().height = picHeight;

            // The day grid is exactly seven day cells wide.
            holder.monthDaysView.getLayoutParams().width = dayViewWidth * 7;
            holder.overlayView.setOnClickListener(listener);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (CalendarMonthHolder)view.getTag();
        }

        // Re-tagging on every bind keeps a recycled row's click pointing at its current item.
        holder.overlayView.setTag(item);

        // Row 0 of the table is the weekday header, built once per row view; week rows start at
        // index 1.
        if (holder.monthDaysView.getChildCount() == 0) {
            createDaysHeader(holder.monthDaysView);
        }

        CharSequence holidayName;
        int holidayId;

        // The year is fixed at 2021 and the position is used as the zero-based month, so position
        // 0 is January, and the weekday layout follows that year.
        calendar.set(Calendar.YEAR, 2021);
        calendar.set(Calendar.MONTH, position);
        calendar.set(Calendar.DATE, 1);

        int date;
        int currentMonth;
        int dayIndex;
        boolean active;

        // Position 0 shows "01"; Locale.ENGLISH keeps the digits Western whatever the app locale
        // is.
        holder.monthIndexView.setText(String.format(Locale.ENGLISH,"%02d", position  + 1));
        // "LLLL" gives the standalone full month name, which is lowercased and then has its first
        // letter capitalized.
        holder.monthNameView.setText(StringUtils.capitalize(new SimpleDateFormat("LLLL", locale).format(calendar.getTime()).toLowerCase(locale)));

        // Move back to the Monday that starts the first week of the month
        int firstDayShift = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.MONDAY;
        // DAY_OF_WEEK minus MONDAY is 0 for Monday, 1 to 5 for Tuesday to Saturday, and -1 for
        // Sunday, which steps back six days; e.g. a month starting on Friday (6 - 2 = 4) starts
        // the grid four days earlier.
        if (firstDayShift > 0) {
            calendar.add(Calendar.DATE, -firstDayShift);
        } else if (firstDayShift == -1) {
            calendar.add(Calendar.DATE, -6);
        }

        int weekIndex = 1;

        // Each pass fills one week row; when that row does not exist yet, it is created and the
        // same weekIndex is tried again.
        for (; ; ) {
            if (weekIndex < holder.monthDaysView.getChildCount()) {
                TableRow weekRow = (TableRow)holder.monthDaysView.getChildAt(weekIndex);
                weekRow.setVisibility(View.VISIBLE);

                for (int i = 0; i < 7; i++) {
                    date = calendar.get(Calendar.DATE);
                    currentMonth = calendar.get(Calendar.MONTH);
                    // Only days of the shown month are selected, enlarged and given holidays;
                    // leading and trailing days from adjacent months stay plain.
                    active = currentMonth == position;

                    View dayView = weekRow.getChildAt(i);
                    CalendarDayHolder days = (CalendarDayHolder)dayView.getTag();

                    dayView.setSelected(active);
                    days.numberView.setText(Integer.toString(date));
                    days.numberView.setTextSize(TypedValue.COMPLEX_UNIT_PX, active ? dayActiveNumberFontSize : dayNumberFontSize);

                    // January 1 looks up "0_1".
                    final Pair<String, Integer> dayHolidays = active ? holidays.get(currentMonth + "_" + date) : null;
                    holidayName = dayHolidays == null ? null : dayHolidays.first;
                    holidayId = dayHolidays == null ? 0 : dayHolidays.second;

                    days.holidayNameView.setText(holidayName);
                    days.holidayPicView.setImageResource(holidayId);
                    calendar.add(Calendar.DATE, 1);
                }
            } else {
                createDaysWeek(holder.monthDaysView);
                continue;
            }

            weekIndex++;
            // Weeks keep being added while the next day still falls in the shown month, so a month
            // ending on a Sunday stops without a trailing week.
            if (calendar.get(Calendar.MONTH) == position) {
                continue;
            }

            // Hide week rows left over from a longer month
            for (dayIndex = weekIndex; dayIndex < holder.monthDaysView.getChildCount(); dayIndex++) {
                holder.monthDaysView.getChildAt(dayIndex).setVisibility(View.GONE);
            }
            break;
        }

        // Clearing first removes the previously bound photo from a recycled row.
        holder.picView.setImageDrawable(null);
        ImageService.INSTANCE.displayImage(item.getPathUri(), holder.picView);

        return view;
    }

    private void createDaysHeader(TableLayout monthDaysView) {
        final TableRow row = new TableRow(monthDaysView.getContext());
        // Setting DAY_OF_WEEK to Monday moves the shared calendar within its current week; the
        // header only needs seven consecutive weekday names starting from Monday.
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

        for (int i = 0; i < 7; i++) {
            TextView view = (TextView)inflater.inflate(R.layout.edit_calendar_item_day_header, row, false);
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, headerFontSize);
            view.setText(StringUtils.capitalize(calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, locale).toLowerCase(locale)));
            calendar.add(Calendar.DAY_OF_WEEK, 1);
            row.addView(view, dayViewWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        monthDaysView.addView(row);
    }

    /**
     * Appends one row of seven day cells, each tagged with the CalendarDayHolder that getView
     * reads when filling the days.
     */
    private void createDaysWeek(TableLayout monthDaysView) {
        final TableRow row = new TableRow(monthDaysView.getContext());

        for (int i = 0; i < 7; i++) {
            final View dayView = inflater.inflate(R.layout.edit_calendar_item_day, row, false);

            TextView view = (TextView)dayView.findViewById(R.id.edit_calendar_item_day_holiday_name);
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, dayHolidayFontSize);
            dayView.setTag(new CalendarDayHolder(dayView));
            row.addView(dayView, dayViewWidth, dayViewHeight);
        }

        monthDaysView.addView(row);
    }

    /**
     * Caches a row's views so that recycled rows skip the findViewById lookups.
     */
    private static class CalendarMonthHolder {
        private final View contentView;
        private final View picContentView;
        private final View overlayView;
        private final ImageView picView;
        private final TextView monthIndexView;
        private final TextView monthNameView;
        private final TableLayout monthDaysView;
        public CalendarMonthHolder(View view) {
            contentView = view.findViewById(R.id.edit_calendar_item_content);
            picContentView = view.findViewById(R.id.edit_calendar_item_image_content);
            overlayView = view.findViewById(R.id.edit_calendar_item_overlay);
            picView = (ImageView)view.findViewById(R.id.edit_calendar_item_image);
            monthIndexView = (TextView)view.findViewById(R.id.edit_calendar_item_month_index);
            monthNameView = (TextView)view.findViewById(R.id.edit_calendar_item_month_name);
            monthDaysView = (TableLayout)view.findViewById(R.id.edit_calendar_item_month_days);
        }
    }

    private static class CalendarDayHolder {
        private final ImageView holidayPicView;
        private final TextView holidayNameView;
        private final TextView numberView;

        public CalendarDayHolder(View view) {
            holidayPicView = (ImageView)view.findViewById(R.id.edit_calendar_item_day_holiday_pic);
            holidayNameView = (TextView)view.findViewById(R.id.edit_calendar_item_day_holiday_name);
            numberView = (TextView)view.findViewById(R.id.edit_calendar_item_day_number);
        }
    }
}
