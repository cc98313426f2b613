/*
 * Lays out one month as 42 cells in 6 rows of 7, starting on the Sunday on or before the 1st and
 * filling forward day by day into the next month. The constructor fills the cells and records
 * where the 1st and the last day fall. The getters then return those results.
 */
package com.example.internethospital.ui.oeregister;

import java.util.GregorianCalendar;

/**
 * 一个月的月历：6行×7列共42格，星期日在第一列。
 * 每格为"日.星期.年.月"(日、月不补零；星期为0-6，0是星期日)，上月和下月的格子带各自的年和月。
 */
public class Calendar {

	private String[] dates = new String[42];
	/** 本月1号所在的格子 */
	private int startPosition;
	/** 本月最后一天所在的格子 */
	private int endPosition;

	/**
	 * @param year  年，如2016
	 * @param month 月，1-12
	 */
	public Calendar(int year, int month) {
		// GregorianCalendar months are 0-based, so the 1-12 argument is shifted down by one.
		GregorianCalendar c = new GregorianCalendar(year, month - 1, 1);
		// DAY_OF_WEEK：星期日为1
		startPosition = c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
		int daysInMonth = c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
		// For February 2016 the 1st is a Monday, so start is 1, and with 29 days end is 29. The
		// latest possible end is 6+31-1=36, which always fits in 42 cells.
		endPosition = startPosition + daysInMonth - 1;

		// 从第一格对应的日期起逐日往后排
		c.add(java.util.Calendar.DAY_OF_MONTH, -startPosition);
		for (int i = 0; i < dates.length; i++) {
			// The column i%7 is the weekday, because column 0 is always a Sunday.
			dates[i] = c.get(java.util.Calendar.DAY_OF_MONTH) + "." + (i % 7) + "."
					+ c.get(java.util.Calendar.YEAR) + "." + (c.get(java.util.Calendar.MONTH) + 1);
			c.add(java.util.Calendar.DAY_OF_MONTH, 1);
		}
	}

	/**
	 * Returns the array itself, so a caller that writes into it changes this calendar's cells.
	 */
	public String[] getDates() {
		return dates;
	}

	public int getStartPositon() {
		return startPosition;
	}

	public int getEndPosition() {
		return endPosition;
	}

}
