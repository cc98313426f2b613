package hospital.server;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Date;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the hospital's HTTP API server: the booking paths of OERegisterActivity and
 * SubmitRegisterActivity, answered from the schedules it makes at start from the "booking_rules",
 * "departments" and "doctors" sections of data.json (kept in memory as "schedules"), from
 * "patients", and from "bookings", where a booking is stored and its number is taken.
 * <p>
 * A schedule is one day of one department (ordinary, Type 1) or of one doctor (expert, Type 2) with
 * its numbers; a number is free while no booking holds its ScheduleId and OrderNumber. DayTime "-1"
 * means any part of the day.
 * <ul>
 * <li>/YY/GetGuaHaoKS_PT-v2.0, /YY/GetGuaHaoKS_ZJ-V2.0: the departments with ordinary, or expert,
 * schedules.</li>
 * <li>/YY/GetGuaHaoYS_ZJ-v2.0: the expert schedules of department KeShiYYID, by date.</li>
 * <li>/YY/GetGuaHaoYSMX_ZJ-v2.0: the free numbers of the doctor of schedule PaiBanId on all the
 * doctor's days, of part DayTime.</li>
 * <li>/YY/GetGuaHaoKSHYMX_PT-v1.0: the free numbers of department DeptId on OrderDate ("yyyy-M-d"),
 * of part DayTime.</li>
 * <li>/YH/GetYongHuGHR-v3.0: the patients of UserId.</li>
 * <li>/GH/AddGuaHaoXX-v2.0: books OrderNumber on OrderDate for UserId and the patient; ScheduleId
 * names the department or doctor (an expert booking sends the doctor's first schedule), DayTime2 the
 * part of the day. Answers OrderId and OrderSeq.</li>
 * </ul>
 * Unknown ids, a bad date, a missing patient field, a number not offered and a taken number answer
 * Errcode 1.
 */
public class BookingRoutes {

	/** 科室列表每一项的字段 (RegisterJsonUtils.pasingDepOrdinarys) */
	static final String[] DEPT_KEYS = { "DeptId", "DeptIdCode", "DeptCode", "DeptName" };

	/** 就诊人的字段 (RegisterJsonUtils.pasingRegisteredPersons) */
	static final String[] PATIENT_KEYS = { "PatientId", "PatName", "PatSex", "PatIDCardType", "PatIDCard",
			"PatMedIdType", "PatMedId", "PatPhone", "PatAddress", "UserId", "UpdateTime", "IsMyself", "IsAdult" };

	static final String ORDINARY = "1", EXPERT = "2";

	public static void register(final HospitalServer server) {
		try {
			makeSchedules(server);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		server.route("/YY/GetGuaHaoKS_PT-v2.0", form -> departments(server, ORDINARY));
		server.route("/YY/GetGuaHaoKS_ZJ-V2.0", form -> departments(server, EXPERT));
		server.route("/YY/GetGuaHaoYS_ZJ-v2.0", form -> doctors(server, form));
		server.route("/YY/GetGuaHaoYSMX_ZJ-v2.0", form -> doctorNumbers(server, form));
		server.route("/YY/GetGuaHaoKSHYMX_PT-v1.0", form -> departmentNumbers(server, form));
		server.route("/YH/GetYongHuGHR-v3.0", form -> patients(server, form));
		server.route("/GH/AddGuaHaoXX-v2.0", form -> book(server, form));
	}

	/** 从今天起按规则排班, 日期在前 (医生的第一个排班就是最早的一天) */
	static void makeSchedules(HospitalServer server) throws JSONException {
		JSONObject rules = server.data().getJSONObject("booking_rules");
		JSONObject expertDays = rules.getJSONObject("ExpertDays");
		JSONArray departments = server.table("departments");
		JSONArray doctors = server.table("doctors");
		JSONArray schedules = server.table("schedules");
		LocalDate today = LocalDate.now();
		for (int d = 0; d < rules.getInt("Days"); d++) {
			LocalDate date = today.plusDays(d);
			for (int i = 0; i < departments.length(); i++) {
				JSONObject dept = departments.getJSONObject(i);
				if ("1".equals(dept.optString("Registrable"))) {
					JSONObject s = schedule(schedules, ORDINARY, dept, date, rules);
					s.put("Fee", rules.getString("Fee"));
					s.put("Location", dept.optString("Location"));
				}
			}
			for (int i = 0; i < doctors.length(); i++) {
				JSONObject doctor = doctors.getJSONObject(i);
				String days = expertDays.optString(doctor.getString("DoctorId"));
				if (days.indexOf('0' + date.getDayOfWeek().getValue()) >= 0) {
					JSONObject s = schedule(schedules, EXPERT,
							server.find("departments", "DeptId", doctor.getString("DeptId")), date, rules);
					for (String key : new String[] { "DoctorId", "DoctorName", "DoctorTitle", "DoctorSex",
							"HeaderImage", "Description", "Fee" }) {
						s.put(key, doctor.optString(key));
					}
					s.put("Location", doctor.optString("WorkPlace"));
				}
			}
		}
	}

	private static JSONObject schedule(JSONArray schedules, String type, JSONObject dept, LocalDate date,
			JSONObject rules) throws JSONException {
		JSONObject s = new JSONObject();
		s.put("ScheduleId", String.valueOf(schedules.length() + 1));
		s.put("Type", type);
		s.put("DeptId", dept.getString("DeptId"));
		s.put("DeptName", dept.getString("DeptName"));
		s.put("DoctorId", "");
		s.put("Date", date.toString());
		s.put("ScheduleDate", date + " 00:00:00");
		s.put("WeekDays", "星期" + "一二三四五六日".charAt(date.getDayOfWeek().getValue() - 1));
		JSONArray numbers = new JSONArray();
		JSONArray rule = rules.getJSONArray("Numbers");
		for (int i = 0; i < rule.length(); i++) {
			JSONObject n = new JSONObject(rule.getJSONObject(i).toString());
			n.put("OrderNumber", String.valueOf(i + 1));
			numbers.put(n);
		}
		s.put("Numbers", numbers);
		schedules.put(s);
		return s;
	}

	/** 有某类排班的科室 */
	static String departments(HospitalServer server, String type) throws Exception {
		JSONArray departments = server.table("departments");
		JSONArray out = new JSONArray();
		for (int i = 0; i < departments.length(); i++) {
			JSONObject dept = departments.getJSONObject(i);
			if (first(server, type, "DeptId", dept.getString("DeptId")) != null) {
				out.put(HospitalServer.pick(dept, DEPT_KEYS));
			}
		}
		return HospitalServer.ok(out);
	}

	/** 科室的专家排班 */
	static String doctors(HospitalServer server, Map<String, String> form) throws Exception {
		String deptId = HospitalServer.value(form, "KeShiYYID");
		if (server.find("departments", "DeptId", deptId) == null) {
			return HospitalServer.error("科室不存在");
		}
		JSONArray schedules = server.table("schedules");
		JSONArray out = new JSONArray();
		for (int i = 0; i < schedules.length(); i++) {
			JSONObject s = schedules.getJSONObject(i);
			if (EXPERT.equals(s.getString("Type")) && deptId.equals(s.getString("DeptId"))) {
				JSONObject item = HospitalServer.pick(s, "ScheduleId", "WeekDays", "ScheduleDate", "DoctorId",
						"DoctorName", "DoctorTitle", "HeaderImage", "Description", "DoctorSex");
				item.put("NumberCountAM", free(server, s, "1").length());
				item.put("NumberCountPM", free(server, s, "2").length());
				out.put(item);
			}
		}
		return HospitalServer.ok(out);
	}

	/** 专家在所有出诊日的空号 */
	static String doctorNumbers(HospitalServer server, Map<String, String> form) throws Exception {
		JSONObject schedule = server.find("schedules", "ScheduleId", HospitalServer.value(form, "PaiBanId"));
		if (schedule == null || !EXPERT.equals(schedule.getString("Type"))) {
			return HospitalServer.error("排班不存在");
		}
		JSONArray schedules = server.table("schedules");
		JSONArray out = new JSONArray();
		for (int i = 0; i < schedules.length(); i++) {
			JSONObject s = schedules.getJSONObject(i);
			if (EXPERT.equals(s.getString("Type")) && s.getString("DoctorId").equals(schedule.getString("DoctorId"))) {
				JSONArray numbers = free(server, s, HospitalServer.value(form, "DayTime"));
				for (int j = 0; j < numbers.length(); j++) {
					JSONObject item = HospitalServer.pick(s, "WeekDays", "ScheduleDate", "DoctorId", "DoctorName",
							"DoctorTitle", "Fee", "HeaderImage");
					copy(numbers.getJSONObject(j), item);
					item.put("Descr", s.getString("Description"));
					out.put(item);
				}
			}
		}
		return HospitalServer.ok(out);
	}

	/** 科室某一天的普通号空号 */
	static String departmentNumbers(HospitalServer server, Map<String, String> form) throws Exception {
		String deptId = HospitalServer.value(form, "DeptId");
		if (server.find("departments", "DeptId", deptId) == null) {
			return HospitalServer.error("科室不存在");
		}
		LocalDate date = date(HospitalServer.value(form, "OrderDate"));
		if (date == null) {
			return HospitalServer.error("日期不正确");
		}
		JSONArray out = new JSONArray();
		JSONObject s = day(server, ORDINARY, "DeptId", deptId, date);
		if (s != null) {
			JSONArray numbers = free(server, s, HospitalServer.value(form, "DayTime"));
			for (int j = 0; j < numbers.length(); j++) {
				JSONObject item = HospitalServer.pick(s, "ScheduleId", "WeekDays", "ScheduleDate", "Fee");
				copy(numbers.getJSONObject(j), item);
				out.put(item);
			}
		}
		return HospitalServer.ok(out);
	}

	/** 用户的常用就诊人 */
	static String patients(HospitalServer server, Map<String, String> form) throws Exception {
		String userId = HospitalServer.value(form, "UserId");
		if (server.find("users", "UserId", userId) == null) {
			return HospitalServer.error("用户不存在");
		}
		JSONArray patients = server.table("patients");
		JSONArray out = new JSONArray();
		for (int i = 0; i < patients.length(); i++) {
			if (userId.equals(patients.getJSONObject(i).getString("UserId"))) {
				out.put(HospitalServer.pick(patients.getJSONObject(i), PATIENT_KEYS));
			}
		}
		return HospitalServer.ok(out);
	}

	/** 挂号: 找到那一天的排班和号, 号未被占用时保存挂号记录 */
	static String book(HospitalServer server, Map<String, String> form) throws Exception {
		String userId = HospitalServer.value(form, "UserId");
		if (server.find("users", "UserId", userId) == null) {
			return HospitalServer.error("用户不存在");
		}
		String patName = HospitalServer.value(form, "PatName");
		String patIdCard = HospitalServer.value(form, "PatIdCard");
		String patPhone = HospitalServer.value(form, "PatPhone");
		if (patName.isEmpty() || patIdCard.isEmpty() || patPhone.isEmpty()) {
			return HospitalServer.error("就诊人信息不完整");
		}
		JSONObject named = server.find("schedules", "ScheduleId", HospitalServer.value(form, "ScheduleId"));
		LocalDate date = date(HospitalServer.value(form, "OrderDate"));
		if (named == null || date == null) {
			return HospitalServer.error("排班不存在");
		}
		// 专家挂号送来的是医生的第一个排班, 按日期找到医生当天的排班
		String owner = EXPERT.equals(named.getString("Type")) ? "DoctorId" : "DeptId";
		JSONObject s = day(server, named.getString("Type"), owner, named.getString(owner), date);
		JSONObject number = null;
		if (s != null) {
			JSONArray numbers = s.getJSONArray("Numbers");
			for (int i = 0; i < numbers.length(); i++) {
				JSONObject n = numbers.getJSONObject(i);
				if (n.getString("OrderNumber").equals(HospitalServer.value(form, "OrderNumber"))
						&& part(n, HospitalServer.value(form, "DayTime2"))) {
					number = n;
				}
			}
		}
		if (number == null) {
			return HospitalServer.error("没有这个号");
		}
		if (taken(server, s, number)) {
			return HospitalServer.error("该号已被预约");
		}
		long orderId = server.nextId("bookings", "OrderId");
		String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		JSONObject booking = HospitalServer.pick(s, "ScheduleId", "DeptId", "DeptName", "DoctorId", "DoctorName",
				"DoctorTitle", "Fee", "Location");
		booking.put("OrderId", String.valueOf(orderId));
		booking.put("UserId", userId);
		booking.put("OrderType", s.getString("Type"));
		booking.put("OrderNumber", number.getString("OrderNumber"));
		booking.put("OrderSeq", String.format("%06d", orderId * 7919 % 1000000));
		booking.put("OrderDate", date.toString());
		booking.put("OrderTime", s.getString("ScheduleDate"));
		booking.put("DayTime", number.getString("DayTime"));
		booking.put("DayStartTime", number.getString("StartTime"));
		booking.put("DayEndTime", number.getString("EndTime"));
		booking.put("PatName", patName);
		booking.put("PatSex", HospitalServer.value(form, "PatSex"));
		booking.put("PatIDCardType", HospitalServer.value(form, "PatIdCardType"));
		booking.put("PatIDCard", patIdCard);
		booking.put("PatMedId", HospitalServer.value(form, "PatMedId"));
		booking.put("PatPhone", patPhone);
		booking.put("CreateTime", now);
		booking.put("UpdateTime", now);
		booking.put("Status", "1");
		booking.put("OrderFrom", HospitalServer.value(form, "OrderFrom"));
		server.table("bookings").put(booking);
		return HospitalServer.ok(new JSONArray().put(HospitalServer.pick(booking, "OrderId", "OrderSeq")));
	}

	/** 某类排班中 key 为 value 的第一个 */
	private static JSONObject first(HospitalServer server, String type, String key, String value)
			throws JSONException {
		JSONArray schedules = server.table("schedules");
		for (int i = 0; i < schedules.length(); i++) {
			JSONObject s = schedules.getJSONObject(i);
			if (type.equals(s.getString("Type")) && value.equals(s.getString(key))) {
				return s;
			}
		}
		return null;
	}

	/** 某类排班中 key 为 value 且在 date 那天的 */
	private static JSONObject day(HospitalServer server, String type, String key, String value, LocalDate date)
			throws JSONException {
		JSONArray schedules = server.table("schedules");
		for (int i = 0; i < schedules.length(); i++) {
			JSONObject s = schedules.getJSONObject(i);
			if (type.equals(s.getString("Type")) && value.equals(s.getString(key))
					&& date.toString().equals(s.getString("Date"))) {
				return s;
			}
		}
		return null;
	}

	/** 排班中 dayTime 时段("-1" 为全天)未被占用的号 */
	private static JSONArray free(HospitalServer server, JSONObject s, String dayTime) throws JSONException {
		JSONArray numbers = s.getJSONArray("Numbers");
		JSONArray out = new JSONArray();
		for (int i = 0; i < numbers.length(); i++) {
			JSONObject n = numbers.getJSONObject(i);
			if (part(n, dayTime) && !taken(server, s, n)) {
				out.put(n);
			}
		}
		return out;
	}

	private static boolean part(JSONObject number, String dayTime) throws JSONException {
		return "-1".equals(dayTime) || number.getString("DayTime").equals(dayTime);
	}

	private static boolean taken(HospitalServer server, JSONObject s, JSONObject number) throws JSONException {
		JSONArray bookings = server.table("bookings");
		for (int i = 0; i < bookings.length(); i++) {
			JSONObject b = bookings.getJSONObject(i);
			if (b.optString("ScheduleId").equals(s.getString("ScheduleId"))
					&& b.getString("OrderNumber").equals(number.getString("OrderNumber"))) {
				return true;
			}
		}
		return false;
	}

	private static void copy(JSONObject number, JSONObject item) throws JSONException {
		for (String key : new String[] { "DayTime", "OrderNumber", "StartTime", "EndTime" }) {
			item.put(key, number.getString(key));
		}
	}

	/** "yyyy-M-d" (也接受补零的写法), 不是日期时为 null */
	private static LocalDate date(String text) {
		try {
			return LocalDate.parse(text, DateTimeFormatter.ofPattern("yyyy-M-d"));
		} catch (DateTimeParseException e) {
			return null;
		}
	}
}
