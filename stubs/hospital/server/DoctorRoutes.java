package hospital.server;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the hospital's HTTP API server: the doctor list paths, answered from the
 * "doctors" and "departments" sections of data.json.
 * <p>
 * /YY/GetYiShengLB_ALL-v1.0 (the home tab's doctor preview, MainFunctionFragment, parsed by
 * DoctorUtils.pasingOrdRegInfoList): the hospital's doctors in data order, only those of DeptId
 * when that form field is not empty; an unknown DeptId answers Errcode 1. The paging fields are
 * sent empty and ignored. HeaderImage is a path relative to the server root ("img/doctor1.png"),
 * "" for a doctor without a picture.
 */
public class DoctorRoutes {

	/** 医生列表每一项的字段 (DoctorUtils.pasingOrdRegInfoList 读取的全部字段) */
	static final String[] DOCTOR_KEYS = { "DoctorId", "ClientId", "DeptId", "DoctorIdCode", "DoctorCode",
			"DoctorName", "DoctorSex", "Birthday", "DoctorTitle", "WorkPlace", "Introduction", "Description",
			"Consultable", "HeaderImage", "Sequence", "UpdateTime", "Updater", "Rank" };

	public static void register(final HospitalServer server) {
		server.route("/YY/GetYiShengLB_ALL-v1.0", form -> allDoctors(server, form));
	}

	/** 全部医生, DeptId 不为空时只取该科室的医生 */
	static String allDoctors(HospitalServer server, Map<String, String> form) throws Exception {
		String deptId = HospitalServer.value(form, "DeptId");
		if (!deptId.isEmpty() && server.find("departments", "DeptId", deptId) == null) {
			return HospitalServer.error("科室不存在");
		}
		String clientId = server.data().getJSONObject("hospital").getString("ClientId");
		JSONArray doctors = server.table("doctors");
		JSONArray out = new JSONArray();
		for (int i = 0; i < doctors.length(); i++) {
			JSONObject doctor = doctors.getJSONObject(i);
			if (deptId.isEmpty() || deptId.equals(doctor.optString("DeptId"))) {
				JSONObject item = HospitalServer.pick(doctor, DOCTOR_KEYS);
				item.put("ClientId", clientId);
				out.put(item);
			}
		}
		return HospitalServer.ok(out);
	}
}
