package org.misarix.android.support.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 使用当前时间和出生日期计算出年龄
 */
public class GetAge {
	
	/** 现在时间的以date类型, 每次计算年龄时更新. */
	public static Date now = new Date();

	/** 出生日期的date类型. */
	public static Date born;
	
	/**
	 * 得到年龄.
	 *
	 * @param nbirth 出生日期，格式为yyyyMMdd
	 * @return the age
	 */
	public static long getAge(long nbirth){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		now = new Date();
		try {
			// A parse failure is only logged. born keeps its old value, and the age is still
			// computed from nbirth.
			born = sdf.parse(nbirth+"");
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// yyyyMMdd 相减再除以 10000, 即已过的整年数(闰年也对)
		return (Long.parseLong(sdf.format(now)) - nbirth) / 10000;
	}
}
