package hospital.server;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the hospital's HTTP API server: the lab report (检验报告) paths of MyReportActivity
 * and ReportDetailActivity, answered from the "reports" section of data.json (one record per
 * report, with its result items in "Items").
 * <p>
 * /BGD/GetJianYanDLB-v2.0: the reports of patient PatName with outpatient number MenZhenHao, or
 * the one with test-sheet number JianYanID; none answers Errcode 1.
 * /BGD/GetJianYanDMX-v2.0: the items of the report of PatName with YangBenHao, SheBeiHao and
 * JianYanSJ; an unknown report answers Errcode 1 with no items.
 * UserId and the paging fields are ignored.
 */
public class ReportRoutes {

	public static void register(final HospitalServer server) {
		server.route("/BGD/GetJianYanDLB-v2.0", form -> list(server, form));
		server.route("/BGD/GetJianYanDMX-v2.0", form -> detail(server, form));
	}

	/** 病人的报告列表, 按门诊号或检验单号 */
	static String list(HospitalServer server, Map<String, String> form) throws Exception {
		String name = HospitalServer.value(form, "PatName");
		String key = form.containsKey("MenZhenHao") ? "MenZhenHao" : "JianYanID";
		String number = HospitalServer.value(form, key);
		JSONArray reports = server.table("reports");
		JSONArray out = new JSONArray();
		for (int i = 0; i < reports.length(); i++) {
			JSONObject report = reports.getJSONObject(i);
			if (!number.isEmpty() && name.equals(report.optString("PatName")) && number.equals(report.optString(key))) {
				out.put(HospitalServer.pick(report, "JianYanMC", "YangBenHao", "SheBeiHao", "JianYanSJ", "JianYanKSMC"));
			}
		}
		return out.length() == 0 ? HospitalServer.error("没有该病人的报告") : HospitalServer.ok(out);
	}

	/** 一份报告的检验项目 */
	static String detail(HospitalServer server, Map<String, String> form) throws Exception {
		JSONArray reports = server.table("reports");
		for (int i = 0; i < reports.length(); i++) {
			JSONObject report = reports.getJSONObject(i);
			boolean same = true;
			for (String key : new String[] { "PatName", "YangBenHao", "SheBeiHao", "JianYanSJ" }) {
				same = same && HospitalServer.value(form, key).equals(report.optString(key));
			}
			if (same) {
				return HospitalServer.ok(report.getJSONArray("Items"));
			}
		}
		return HospitalServer.error("报告不存在");
	}
}
