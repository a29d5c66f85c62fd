/*
 * Converts a dd.MM.yyyy string to its week-of-year number and returns 1 when the text lacks three
 * dot-separated parts or a part is not a number.
 */
package com.lorvaria.easyfitworkoutcoach;

import java.util.GregorianCalendar;

class DateUtils {

    //Get the week of the year of a dd.MM.yyyy date
    static int getWeekOfYear(String date) {
        String[] dates = date.split("\\.");
        int week = 1;

        try {
            if (dates.length == 3) {
                int year = Integer.valueOf(dates[2]);
                // Calendar months start at 0, so "03" becomes 2, which is March; the week is
                // counted by the default locale's week rules.
                int month = Integer.valueOf(dates[1]) - 1;
                int day = Integer.valueOf(dates[0]);

                GregorianCalendar gc = new GregorianCalendar(year, month, day);
                week = gc.get(java.util.Calendar.WEEK_OF_YEAR);
            }
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
        }

        return week;
    }
}
