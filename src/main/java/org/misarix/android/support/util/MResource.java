package org.misarix.android.support.util;

import android.content.Context;

/**
 * 按名字取得应用的资源id (库代码不直接引用应用的R).
 */
public class MResource {

	/**
	 * 取得资源id.
	 * 
	 * @param context
	 *            context
	 * @param type
	 *            资源类型, 如 "layout", "id"
	 * @param name
	 *            资源名
	 * @return 资源id, 没有时为0
	 */
	public static int getIdByName(Context context, String type, String name) {
		// getIdentifier returns 0 for an unknown name or type, so callers must check for 0 or a
		// null view.
		return context.getResources().getIdentifier(name, type,
				context.getPackageName());
	}
}
