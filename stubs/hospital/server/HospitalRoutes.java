package hospital.server;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the hospital's HTTP API server: the paths of the hospital and doctors tab, answered
 * from the "departments" and "doctors" sections of data.json; follows and questions are kept in the
 * "follows" and "questions" sections (added empty at the first one), keyed by the posted UserId.
 * <p>
 * /YY/GetKeShiLB-v2.0: every department (DeptId, DeptName, DeptIdCode, DeptCode).
 * /YY/GetKeShiYSLB-V2.0: the doctors of department KeShiId. /YY/GetKeShiJJ-V2.1: its introduction
 * (Descr, HTML). /HPSPYY/GetYiShengXX-v1.0: one doctor with his department; FavorTime is the time
 * UserId followed him, "" when not. /YH/AddYongHuSC-v1.0: UserId follows doctor FValue (FType 2).
 * /YHZX/AddZiXunXX-v2.0: UserId's question (MsgTitle, MsgContent) to doctor DoctorId of DeptId.
 * Unknown ids, no UserId, a second follow and an empty question answer Errcode 1 with a Msg.
 */
public class HospitalRoutes {

	/** 科室医生列表每一项的字段 (DocInfoLableUtils 读取的全部字段) */
	static final String[] LIST_DOC_KEYS = { "DoctorId", "DoctorIdCode", "DoctorCode", "DoctorName", "DoctorSex",
			"Birthday", "DoctorTitle", "WorkPlace", "Introduction", "Description", "HeaderImage", "Fee" };

	/** 医生详情的字段 (DoctorUtils.pasingDoctorDetail), 其余的由科室和医院补上 */
	static final String[] DETAIL_KEYS = { "DoctorId", "DeptId", "DoctorIdCode", "DoctorCode", "DoctorName",
			"DoctorSex", "DoctorTitle", "WorkPlace", "Introduction", "Description", "Consultable", "HeaderImage" };

	public static void register(final HospitalServer server) {
		server.route("/YY/GetKeShiLB-v2.0", form -> departments(server));
		server.route("/YY/GetKeShiYSLB-V2.0", form -> departmentDoctors(server, form));
		server.route("/YY/GetKeShiJJ-V2.1", form -> departmentIntroduction(server, form));
		server.route("/HPSPYY/GetYiShengXX-v1.0", form -> doctorDetail(server, form));
		server.route("/YH/AddYongHuSC-v1.0", form -> follow(server, form));
		server.route("/YHZX/AddZiXunXX-v2.0", form -> ask(server, form));
	}

	/** 全部科室 */
	static String departments(HospitalServer server) throws Exception {
		JSONArray depts = server.table("departments");
		JSONArray out = new JSONArray();
		for (int i = 0; i < depts.length(); i++) {
			out.put(HospitalServer.pick(depts.getJSONObject(i), "DeptId", "DeptName", "DeptIdCode", "DeptCode"));
		}
		return HospitalServer.ok(out);
	}

	/** 科室 KeShiId 的医生 */
	static String departmentDoctors(HospitalServer server, Map<String, String> form) throws Exception {
		String deptId = HospitalServer.value(form, "KeShiId");
		if (server.find("departments", "DeptId", deptId) == null) {
			return HospitalServer.error("科室不存在");
		}
		JSONArray doctors = server.table("doctors");
		JSONArray out = new JSONArray();
		for (int i = 0; i < doctors.length(); i++) {
			JSONObject doctor = doctors.getJSONObject(i);
			if (deptId.equals(doctor.optString("DeptId"))) {
				out.put(HospitalServer.pick(doctor, LIST_DOC_KEYS));
			}
		}
		return HospitalServer.ok(out);
	}

	/** 科室 KeShiId 的介绍 */
	static String departmentIntroduction(HospitalServer server, Map<String, String> form) throws Exception {
		JSONObject dept = server.find("departments", "DeptId", HospitalServer.value(form, "KeShiId"));
		if (dept == null) {
			return HospitalServer.error("科室不存在");
		}
		return HospitalServer.ok(new JSONArray().put(HospitalServer.pick(dept, "Descr")));
	}

	/** 医生 DoctorId 的详情, FavorTime 为 UserId 关注他的时间 */
	static String doctorDetail(HospitalServer server, Map<String, String> form) throws Exception {
		JSONObject doctor = server.find("doctors", "DoctorId", HospitalServer.value(form, "DoctorId"));
		if (doctor == null) {
			return HospitalServer.error("医生不存在");
		}
		JSONObject dept = server.find("departments", "DeptId", doctor.optString("DeptId"));
		JSONObject hospital = server.data().getJSONObject("hospital");
		JSONObject item = HospitalServer.pick(doctor, DETAIL_KEYS);
		item.put("ClientId", hospital.getString("ClientId"));
		item.put("ClientName", hospital.getString("ClientName"));
		String birthday = doctor.optString("Birthday");
		item.put("Age", birthday.length() < 4 ? ""
				: String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(birthday.substring(0, 4))));
		item.put("DeptIdCode", dept == null ? "" : dept.optString("DeptIdCode"));
		item.put("DeptName", dept == null ? "" : dept.optString("DeptName"));
		item.put("DeptConsultable", dept == null ? "" : dept.optString("Consultable"));
		item.put("DeptRegistrable", dept == null ? "" : dept.optString("Registrable"));
		JSONObject favor = findFollow(server, HospitalServer.value(form, "UserId"), doctor.getString("DoctorId"));
		item.put("FavorTime", favor == null ? "" : favor.getString("FavorTime"));
		return HospitalServer.ok(new JSONArray().put(item));
	}

	/** 用户 UserId 关注医生 FValue (FType 2) */
	static String follow(HospitalServer server, Map<String, String> form) throws Exception {
		String userId = HospitalServer.value(form, "UserId");
		String doctorId = HospitalServer.value(form, "FValue");
		if (userId.isEmpty()) {
			return HospitalServer.error("请先登录");
		}
		if (!"2".equals(HospitalServer.value(form, "FType")) || server.find("doctors", "DoctorId", doctorId) == null) {
			return HospitalServer.error("医生不存在");
		}
		if (findFollow(server, userId, doctorId) != null) {
			return HospitalServer.error("您已关注该医生");
		}
		JSONObject favor = new JSONObject();
		favor.put("UserId", userId);
		favor.put("FType", "2");
		favor.put("FValue", doctorId);
		favor.put("FavorTime", now());
		server.table("follows").put(favor);
		return HospitalServer.ok(new JSONArray());
	}

	/** 用户 UserId 向科室 DeptId 的医生 DoctorId 提问 */
	static String ask(HospitalServer server, Map<String, String> form) throws Exception {
		String userId = HospitalServer.value(form, "UserId");
		JSONObject doctor = server.find("doctors", "DoctorId", HospitalServer.value(form, "DoctorId"));
		if (userId.isEmpty()) {
			return HospitalServer.error("请先登录");
		}
		if (doctor == null || !doctor.optString("DeptId").equals(HospitalServer.value(form, "DeptId"))) {
			return HospitalServer.error("医生不存在");
		}
		if (HospitalServer.value(form, "MsgContent").trim().isEmpty()) {
			return HospitalServer.error("请先填写提问");
		}
		JSONObject question = new JSONObject();
		question.put("UserId", userId);
		question.put("DeptId", doctor.getString("DeptId"));
		question.put("DoctorId", doctor.getString("DoctorId"));
		question.put("MsgTitle", HospitalServer.value(form, "MsgTitle"));
		question.put("MsgContent", HospitalServer.value(form, "MsgContent"));
		question.put("MsgFrom", HospitalServer.value(form, "MsgFrom"));
		question.put("MsgTime", now());
		server.table("questions").put(question);
		return HospitalServer.ok(new JSONArray());
	}

	/** 用户 userId 对医生 doctorId 的关注记录, 没有时为 null */
	private static JSONObject findFollow(HospitalServer server, String userId, String doctorId) {
		JSONArray follows = server.table("follows");
		for (int i = 0; i < follows.length(); i++) {
			JSONObject favor = follows.optJSONObject(i);
			if (userId.equals(favor.optString("UserId")) && doctorId.equals(favor.optString("FValue"))) {
				return favor;
			}
		}
		return null;
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
