package hospital.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the hospital's HTTP API server: the account paths, answered from the "users" and
 * "bookings" sections of data.json (and from what sign-up and the booking paths store).
 * <p>
 * /YH/Login-v1.1 (LoginActivity, RegistrationActivity): account is the NickName; a wrong password
 * or an unknown account answers Errcode 1. Data holds the one user, without its password.
 * /YH/RegYongHu-V2.0 (RegistrationActivity): stores a new user under the next UserId; an empty
 * NickName or Password, or a NickName already taken, answers Errcode 1.
 * /GH/GetGuaHaoXX-v2.12 (MyRegisterActivity): the bookings of UserId, newest CreateTime first (the
 * other filters and the paging fields are sent empty and ignored); an unknown UserId answers
 * Errcode 1. /GH/GetGuaHaoMX-v2.1 (MyRegisterDetailActivity): the booking OrderId; an unknown one
 * answers Errcode 1.
 */
public class AccountRoutes {

	/** 登录回复中用户的字段 (LoginUtils.pasingUserDTO 读取的全部字段) */
	static final String[] USER_KEYS = { "UserId", "Name", "Sex", "IDCardType", "IDCard", "PhoneNum", "EMail",
			"HeaderImage", "Type", "Type_Param", "RegTime", "RegFrom" };

	/** 挂号记录列表每一项的字段 (RegisterJsonUtils.pasingMyRegs) */
	static final String[] LIST_KEYS = { "OrderId", "OrderType", "DeptName", "DoctorName", "OrderTime", "OrderDate",
			"CreateTime", "DayStartTime", "DayEndTime" };

	/** 挂号详情的字段 (RegisterJsonUtils.pasingMyRegDetail) */
	static final String[] DETAIL_KEYS = { "OrderId", "OrderNumber", "OrderType", "PatName", "PatSex",
			"PatIDCardType", "PatIDCard", "PatMedId", "PatPhone", "OrderSeq", "OrderTime", "DayTime", "DayStartTime",
			"DayEndTime", "RegionId", "RegionName", "DeptId", "DeptName", "SectionId", "SectionName", "DoctorId",
			"DoctorName", "DoctorTitle", "Fee", "Location", "CreateTime", "UpdateTime", "Status", "UserId",
			"OrderFrom" };

	public static void register(final HospitalServer server) {
		server.route("/YH/Login-v1.1", form -> login(server, form));
		server.route("/YH/RegYongHu-V2.0", form -> signUp(server, form));
		server.route("/GH/GetGuaHaoXX-v2.12", form -> bookings(server, form));
		server.route("/GH/GetGuaHaoMX-v2.1", form -> booking(server, form));
	}

	/** 登录: 账号为用户名(NickName) */
	static String login(HospitalServer server, Map<String, String> form) throws Exception {
		JSONObject user = server.find("users", "NickName", HospitalServer.value(form, "account"));
		if (user == null) {
			return HospitalServer.error("用户不存在");
		}
		if (!user.getString("Password").equals(HospitalServer.value(form, "password"))) {
			return HospitalServer.error("密码错误");
		}
		return HospitalServer.ok(new JSONArray().put(HospitalServer.pick(user, USER_KEYS)));
	}

	/** 注册: 保存新用户, 用户名不可重复 */
	static String signUp(HospitalServer server, Map<String, String> form) throws Exception {
		String nickName = HospitalServer.value(form, "NickName");
		if (nickName.isEmpty() || HospitalServer.value(form, "Password").isEmpty()) {
			return HospitalServer.error("用户名和密码不能为空");
		}
		if (server.find("users", "NickName", nickName) != null) {
			return HospitalServer.error("用户名已存在");
		}
		JSONObject user = new JSONObject();
		user.put("UserId", server.nextId("users", "UserId"));
		user.put("NickName", nickName);
		for (String key : new String[] { "Password", "Name", "Sex", "IDCardType", "IDCard", "PhoneNum", "EMail" }) {
			user.put(key, HospitalServer.value(form, key));
		}
		user.put("HeaderImage", "");
		user.put("Type", 0);
		user.put("Type_Param", "");
		user.put("RegTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		int regFrom = 0;
		try {
			regFrom = Integer.parseInt(HospitalServer.value(form, "RegFrom"));
		} catch (NumberFormatException e) {
			// 未给出注册来源
		}
		user.put("RegFrom", regFrom);
		server.table("users").put(user);
		return HospitalServer.ok(new JSONArray());
	}

	/** 用户的挂号记录, 按下单时间从新到旧 */
	static String bookings(HospitalServer server, Map<String, String> form) throws Exception {
		String userId = HospitalServer.value(form, "UserId");
		if (server.find("users", "UserId", userId) == null) {
			return HospitalServer.error("用户不存在");
		}
		JSONArray all = server.table("bookings");
		List<JSONObject> mine = new ArrayList<JSONObject>();
		for (int i = 0; i < all.length(); i++) {
			if (userId.equals(all.getJSONObject(i).optString("UserId"))) {
				mine.add(all.getJSONObject(i));
			}
		}
		Collections.sort(mine, (a, b) -> {
			int c = b.optString("CreateTime").compareTo(a.optString("CreateTime"));
			return c != 0 ? c : b.optString("OrderId").compareTo(a.optString("OrderId"));
		});
		JSONArray out = new JSONArray();
		for (JSONObject booking : mine) {
			out.put(HospitalServer.pick(booking, LIST_KEYS));
		}
		return HospitalServer.ok(out);
	}

	/** 一条挂号记录的详情 */
	static String booking(HospitalServer server, Map<String, String> form) throws Exception {
		JSONObject booking = server.find("bookings", "OrderId", HospitalServer.value(form, "OrderId"));
		if (booking == null) {
			return HospitalServer.error("挂号记录不存在");
		}
		JSONObject item = HospitalServer.pick(booking, DETAIL_KEYS);
		JSONObject hospital = server.data().getJSONObject("hospital");
		item.put("ClientId", hospital.getString("ClientId"));
		item.put("ClientName", hospital.getString("ClientName"));
		return HospitalServer.ok(new JSONArray().put(item));
	}
}
